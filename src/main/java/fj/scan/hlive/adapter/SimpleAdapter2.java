/*
 * Adapter that shows each Simple's name in rows inflated from item_pop_list_right. replaceData
 * swaps the whole backing list for another set of options.
 */
package fj.scan.hlive.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.Simple;

import java.util.List;

/**
 * 商圈、排序弹窗的选项；replaceData换成另一组选项
 */
public class SimpleAdapter2 extends BaseAdapter {
    private List<Simple> list;

    public SimpleAdapter2(List<Simple> list) {
        this.list = list;
    }

    public void replaceData(List<Simple> list) {
        // Stores the new reference, then notifies, so the list view redraws with the new options.
        // Passing null gives zero rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Simple getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = APP.mInflater.inflate(R.layout.item_pop_list_right, null);
        }
        ((TextView) view.findViewById(R.id.item_tv_text1)).setText(getItem(position).getName());
        return view;
    }
}
