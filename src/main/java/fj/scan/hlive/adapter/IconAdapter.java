/*
 * Serves a grid of Icons, each showing an image and a name, and also acts as the grid's click
 * listener. getItemId returns the icon's own id rather than its position. onItemClick uses that id
 * to choose which screen to open: -2 and -1 are special entries, and any other id is passed on as
 * a shop type id. The Context given to the constructor starts those activities.
 */
package fj.scan.hlive.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.activity.NewsListActivity;
import fj.scan.hlive.activity.ShopListActivity;
import fj.scan.hlive.activity.ShopListActivityNew;
import fj.scan.hlive.bean.Icons;

import java.util.List;

public class IconAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<Icons> list;
	private Context context;

	public IconAdapter(List<Icons> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Icons getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the Icons object, so onItemClick can recover it from the clicked
		// position.
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = APP.mInflater.inflate(R.layout.item_gridview_icons, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_iv_res);
			holder.textView = (TextView) convertView.findViewById(R.id.item_tv_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		APP.mBmp.display(holder.imageView, getItem(position).getIcon());
		holder.textView.setText(getItem(position).getName());
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The long id is narrowed to int for the switch; for example, an icon with id 7 opens
		// ShopListActivity with type id 7, its own name as title and nearby set to false.
		int typeId = (int) getItemId(position);
		LogUtils.i("------------" + typeId);
		switch (typeId) {
		case -2:
			// Id -2 opens ShopListActivityNew with type id 0 and the nearby flag set, titled with
			// the icon's name.
			context.startActivity(new Intent(context, ShopListActivityNew.class).putExtra(ShopListActivityNew.INTENT_EXTRA_TYPEID, 0)
					.putExtra(ShopListActivityNew.INTENT_EXTRA_TITLE, getItem(position).getName()).putExtra(ShopListActivityNew.INTENT_EXTRA_NEARBY, true));
			break;
		case -1:
			context.startActivity(new Intent(context, NewsListActivity.class));
			break;
		default:
			context.startActivity(new Intent(context, ShopListActivity.class).putExtra(ShopListActivity.INTENT_EXTRA_TYPEID, typeId)
					.putExtra(ShopListActivity.INTENT_EXTRA_TITLE, getItem(position).getName()).putExtra(ShopListActivity.INTENT_EXTRA_NEARBY, false));
		}
	}

	private class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
}
