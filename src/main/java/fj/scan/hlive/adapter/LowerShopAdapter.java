/*
 * Lists LowerShop entries as collapsible rows showing the name, address, phone and a further text
 * field, plus a hidden panel that a tap reveals. getView binds the data and resets the panel to
 * collapsed. onItemClick toggles the panel and arrow icon directly on the tapped row's views.
 * Expansion is held only in view visibility, not per item, so rebinding a row collapses it again.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.LowerShop;

import java.util.List;

public class LowerShopAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<LowerShop> list;

	public LowerShopAdapter(List<LowerShop> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public LowerShop getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = APP.mInflater.inflate(R.layout.item_lower_shop_list, null);
			holder.title = (TextView) view.findViewById(R.id.item_tv_title);
			holder.text1 = (TextView) view.findViewById(R.id.item_tv_text1);
			holder.text2 = (TextView) view.findViewById(R.id.item_tv_text2);
			holder.text3 = (TextView) view.findViewById(R.id.item_tv_text3);
			holder.fake_expend = (LinearLayout) view.findViewById(R.id.item_ll_fake_expend);
			holder.arrow = (ImageView) view.findViewById(R.id.item_iv_arrow);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A recycled row may have been expanded by an earlier tap. Hiding the panel here makes
		// every freshly bound row start collapsed, with its arrow to match.
		holder.fake_expend.setVisibility(View.GONE);
		holder.arrow.setImageResource(R.drawable.open);
		holder.title.setText(getItem(position).getName());
		holder.text1.setText(getItem(position).getAddress());
		holder.text2.setText(getItem(position).getPhone());
		holder.text3.setText(getItem(position).getFjiaotun());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The views are looked up on the clicked row itself rather than through the ViewHolder
		// tag; both reach the same children.
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.item_ll_fake_expend);
		ImageView arrow = (ImageView) view.findViewById(R.id.item_iv_arrow);
		// Visibility is the only record of state: GONE becomes VISIBLE with the close icon, and
		// VISIBLE becomes GONE with the open icon. INVISIBLE, which nothing here sets, leaves the
		// row unchanged.
		switch (ll.getVisibility()) {
		case View.GONE:
			ll.setVisibility(View.VISIBLE);
			arrow.setImageResource(R.drawable.close);
			break;
		case View.VISIBLE:
			ll.setVisibility(View.GONE);
			arrow.setImageResource(R.drawable.open);
			break;
		}
	}

	private class ViewHolder {
		TextView title, text1, text2, text3;
		LinearLayout fake_expend;
		ImageView arrow;
	}
}
