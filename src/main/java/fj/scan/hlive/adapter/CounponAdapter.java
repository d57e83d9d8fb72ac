/*
 * Binds Coupon entries to list rows of four text fields, reusing recycled rows through a
 * ViewHolder kept in the view's tag.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.Coupon;

import java.util.List;

public class CounponAdapter extends BaseAdapter {
	private List<Coupon> list;

	public CounponAdapter(List<Coupon> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields a count of zero.
		return list == null ? 0 : list.size();
	}

	@Override
	public Coupon getItem(int position) {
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
			view = APP.mInflater.inflate(R.layout.item_listview_coupon, null);
			holder.textView1 = (TextView) view.findViewById(R.id.item_tv_coupon_1);
			holder.textView2 = (TextView) view.findViewById(R.id.item_tv_coupon_2);
			holder.textView3 = (TextView) view.findViewById(R.id.item_tv_coupon_3);
			holder.textView4 = (TextView) view.findViewById(R.id.item_tv_coupon_4);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Fields map in reverse slot order: textView4 gets the over_time value, textView3 the
		// coupon id, textView2 the SMS message and textView1 the store name.
		holder.textView4.setText(getItem(position).getOver_time());
		holder.textView3.setText(getItem(position).getCoupon_id());
		holder.textView2.setText(getItem(position).getSmsmsg());
		holder.textView1.setText(getItem(position).getStore_name());
		return view;
	}

	private class ViewHolder {
		/**
		 * Named by slot rather than meaning; the binding in getView shows which Coupon field each
		 * slot holds.
		 */
		TextView textView1, textView2, textView3, textView4;
	}
}
