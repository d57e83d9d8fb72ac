/*
 * Supplies rows for a list of CoType entries in one of two layouts, chosen once at construction.
 * The left-side layout shows an icon and a name, and the right-side layout shows only the name.
 * getView dispatches on the isLeftSide flag. Each branch reuses a recycled row through a
 * ViewHolder stored in the view's tag, so inflation and view lookup happen only for new rows.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.CoType;

import java.util.List;

public class CoTypeAdapter extends BaseAdapter {
	private List<CoType> coTypeList;
	/**
	 * Fixed for the adapter's life; it decides which layout every row uses, so one instance never
	 * mixes the two kinds.
	 */
	private boolean isLeftSide;

	public CoTypeAdapter(List<CoType> coTypeList, boolean isLeftSide) {
		this.coTypeList = coTypeList;
		this.isLeftSide = isLeftSide;
	}

	@Override
	public int getCount() {
		// A null list yields a count of zero, so the list shows no rows.
		return coTypeList == null ? 0 : coTypeList.size();
	}

	@Override
	public CoType getItem(int position) {
		return coTypeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isLeftSide) {
			return getLeftSideItem(position, convertView, parent);
		} else {
			return getRightSideItem(position, convertView, parent);
		}
	}

	private View getLeftSideItem(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = APP.mInflater.inflate(R.layout.item_pop_list_left, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_iv_icon);
			holder.textView = (TextView) convertView.findViewById(R.id.item_tv_text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		APP.mBmp.display(holder.imageView, coTypeList.get(position).getAppIcon());
		holder.textView.setText(coTypeList.get(position).getName());
		return convertView;
	}

	private View getRightSideItem(int position, View convertView, ViewGroup parent) {
		ViewHolder holder_right;
		if (convertView == null) {
			// Only textView is looked up here, so this holder's imageView stays null and nothing
			// on this path reads it.
			holder_right = new ViewHolder();
			convertView = APP.mInflater.inflate(R.layout.item_pop_list_right, null);
			holder_right.textView = (TextView) convertView.findViewById(R.id.item_tv_text1);
			convertView.setTag(holder_right);
		} else {
			holder_right = (ViewHolder) convertView.getTag();
		}
		holder_right.textView.setText(coTypeList.get(position).getName());
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView textView;
	}
}
