/*
 * Shows News entries as rows with a thumbnail, title and labelled author, source and time, and
 * opens NewsDetailActivity when a row is clicked. The click handler passes the item's title,
 * contents and thumbnail, together with the adapter's type flag, as extras. The type flag is read
 * at click time, so a later setType call affects only later clicks.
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

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.activity.NewsDetailActivity;
import fj.scan.hlive.bean.News;

import java.util.List;

public class NewsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<News> list;
	/**
	 * Defaults to false; onItemClick passes it as the TYPE extra, and nothing else in this adapter
	 * reads it.
	 */
	private boolean type = false;

	public boolean isType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}

	private Context context;

	public NewsAdapter(List<News> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Indexes the list directly by position, unlike onItemClick, which offsets by one.
	 */
	@Override
	public News getItem(int position) {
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
			view = APP.mInflater.inflate(R.layout.item_listview_news, null);
			holder.imageView = (ImageView) view.findViewById(R.id.item_iv_image);
			holder.textView1 = (TextView) view.findViewById(R.id.item_tv_text1);
			holder.textView2 = (TextView) view.findViewById(R.id.item_tv_text2);
			holder.textView3 = (TextView) view.findViewById(R.id.item_tv_text3);
			holder.textView4 = (TextView) view.findViewById(R.id.item_tv_text4);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		APP.mBmp.display(holder.imageView, getItem(position).getThumb());
		holder.textView1.setText(getItem(position).getTitle());
		// Each line joins a fixed Chinese label (author, source, time) to the raw field value;
		// Java string concatenation turns a null field into the text null.
		holder.textView2.setText("作者：" + getItem(position).getEditer());
		holder.textView3.setText("来源：" + getItem(position).getSource());
		holder.textView4.setText("时间：" + getItem(position).getAddTime());
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions are one ahead of the list (the XListView header), so only clicks past
		// getCount, on the footer, are ignored.
		if (position > getCount()) {
			return;
		}
		// The clicked position is shifted down by one, so click position p reads list item p - 1.
		// URL_ and CONTENT_ both carry getContents of the same item.
		context.startActivity(new Intent(context, NewsDetailActivity.class)
				.putExtra("TITLE", list.get(position - 1).getTitle())
				.putExtra("URL_", list.get(position - 1).getContents())
				.putExtra("TYPE", type)
				.putExtra("PICURL", list.get(position - 1).getThumb())
				.putExtra("CONTENT_", list.get(position - 1).getContents()));
	}

	private class ViewHolder {
		public ImageView imageView;

		public TextView textView1, textView2, textView3, textView4;

	}
}
