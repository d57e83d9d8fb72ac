/*
 * Binds a list of Comment entries to rows showing the message, time, mobile number and a rating.
 * On first use, getView inflates a row and caches its four child views in a ViewHolder tag.
 * Recycled rows only get their values rebound from getItem(position).
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.Comment;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	private List<Comment> list;

	public CommentAdapter(List<Comment> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields a count of zero.
		return list == null ? 0 : list.size();
	}

	@Override
	public Comment getItem(int position) {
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
			view = APP.mInflater.inflate(R.layout.item_listview_comment, null);
			holder.content = (TextView) view.findViewById(R.id.item_tv_content);
			holder.time = (TextView) view.findViewById(R.id.item_tv_time);
			holder.user = (TextView) view.findViewById(R.id.item_tv_user);
			holder.score = (RatingBar) view.findViewById(R.id.item_rb_score);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.content.setText(getItem(position).getMsg());
		holder.time.setText(getItem(position).getAdd_time());
		holder.user.setText(getItem(position).getMobile());
		// getAllvalue goes straight into the RatingBar, so it is shown on whatever star scale the
		// layout's bar uses, with no clamping or conversion here.
		holder.score.setRating(getItem(position).getAllvalue());
		return view;
	}

	private class ViewHolder {
		TextView content, time, user;
		RatingBar score;
	}
}
