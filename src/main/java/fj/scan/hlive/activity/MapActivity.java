/*
 * Reads the shop list passed under "will_be_showed_shop_list" and writes one line per shop into a
 * single text view: the store name, then latitude and longitude in brackets. The title's back
 * arrow closes the screen.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.utils.BaseActivity;

import java.util.List;

/**
 * 地图：项目里没有地图库，按名称和经纬度列出传来的每个商家
 */
public class MapActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.map)
    private TextView map;

    @Override
    public int setViewResource() {
        return R.layout.activity_map;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("商家位置");
        // The cast is unchecked. A missing extra gives null, and the view is then set to empty
        // text.
        List<ShopInfo> shops = (List<ShopInfo>) getIntent().getSerializableExtra("will_be_showed_shop_list");
        StringBuilder text = new StringBuilder();
        if (shops != null) {
            for (ShopInfo shop : shops) {
                // For a shop named "A" with lat 26.1 and lon 119.3, this appends "A  (26.1,
                // 119.3)" and a newline. Latitude comes first.
                text.append(shop.getStoreName()).append("  (").append(shop.getLat()).append(", ")
                        .append(shop.getLon()).append(")\n");
            }
        }
        map.setText(text);
    }

    @Override
    @OnClick(R.id.tv_title_left)
    public void onClick(View v) {
        finish();
    }
}
