/*
 * Adapter for a list of strings, one per row, with rows inflated from item_listview_simple through
 * the shared APP.mInflater.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;

import java.util.List;

/**
 * 一行一个字符串（搜索历史）
 */
public class SimpleAdapter extends BaseAdapter {
    private List<String> list;

    public SimpleAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when no recycled row is given. The text below is set on every call, so
            // a reused row shows the right string.
            view = APP.mInflater.inflate(R.layout.item_listview_simple, null);
        }
        ((TextView) view.findViewById(R.id.item_tv_text1)).setText(getItem(position));
        return view;
    }
}
