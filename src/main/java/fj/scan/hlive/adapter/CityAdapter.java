/*
 * Adapter that shows each City's name in a centred TextView built in code, reusing the views the
 * list hands back.
 */
package fj.scan.hlive.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fj.scan.hlive.bean.City;

import java.util.List;

/**
 * 城市弹窗里的城市名
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private List<City> list;

    public CityAdapter(Context context, List<City> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public City getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast directly, which relies on the list recycling only views that this
        // adapter created.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // Gravity and padding are set only when a view is created; recycled views keep them.
            textView.setPadding(0, 20, 0, 20);
        }
        // The text is set on every call, so a recycled view shows the city at its new position.
        textView.setText(getItem(position).getCityName());
        return textView;
    }
}
