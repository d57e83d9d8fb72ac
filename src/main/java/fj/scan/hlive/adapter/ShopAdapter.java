/*
 * Binds ShopInfo entries to shop rows with an image, name, description, shortened distance,
 * rating, per-person price and a marker icon. Where a value is zero or less, getView shows a fixed
 * one instead: five stars for the rating and a set per-person price. The marker shows only when
 * the shop has a special id.
 */
package fj.scan.hlive.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.bean.ShopInfo;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
    private List<ShopInfo> list;

    public ShopAdapter(List<ShopInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ShopInfo getItem(int position) {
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
            view = APP.mInflater.inflate(R.layout.item_listview_shop, null);
            holder.imageView = (ImageView) view.findViewById(R.id.item_iv_image);
            holder.item_tv_icon = (ImageView) view.findViewById(R.id.item_tv_icon);
            holder.textView1 = (TextView) view.findViewById(R.id.item_tv_text1);
            holder.textView2 = (TextView) view.findViewById(R.id.item_tv_text2);
            holder.textView3 = (TextView) view.findViewById(R.id.item_tv_text3);
            holder.textView4 = (TextView) view.findViewById(R.id.item_tv_text4);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.item_rb_score);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // distance is used without a null check, so each ShopInfo must carry a non-null distance
        // string.
        String distance = getItem(position).getDistance();
        APP.mBmp.display(holder.imageView, getItem(position).getIconPath());
        holder.textView1.setText(getItem(position).getStoreName());
        holder.textView2.setText(getItem(position).getStore_context());
        // The distance string is cut one character after its first '.', so "3.1415" shows as "3.1
        // KM"; one with no '.' shows whole.
        int dot = distance.indexOf(".");
        holder.textView3.setText((dot < 0 ? distance : distance.substring(0, Math.min(dot + 2, distance.length()))) + " KM");
        // A score above zero is shown as is, e.g. 3.5 gives 3.5 stars; zero or a negative score
        // falls back to 5 stars.
        if (getItem(position).getDpZF() > 0.0f) {
            holder.ratingBar.setRating(getItem(position).getDpZF());
        } else {
            holder.ratingBar.setRating(5.0f);
        }
        // The float is concatenated directly, so a value of 45 shows as 人均45.0元; zero or less
        // shows the fixed 人均100元 text.
        if (getItem(position).getPerCapita() > 0.0f) {
            holder.textView4.setText(
                    "人均" + getItem(position).getPerCapita() + "元");
        } else {
            holder.textView4.setText("人均100元");
        }

        // TextUtils.isEmpty treats null and an empty string alike as missing. Visibility is set in
        // both branches, so a recycled row never keeps the previous shop's marker.
        if (TextUtils.isEmpty(getItem(position).getSpecial_id())) {
            holder.item_tv_icon.setVisibility(View.GONE);
        } else {
            holder.item_tv_icon.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private class ViewHolder {
        public ImageView imageView;
        public ImageView item_tv_icon;
        public TextView textView1, textView2, textView3, textView4;
        RatingBar ratingBar;
    }
}
