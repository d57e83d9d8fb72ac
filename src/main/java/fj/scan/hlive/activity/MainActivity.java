/*
 * Shows three tab fragments in R.id.tab_host, starting with the first. Each fragment is created
 * the first time its tab is chosen and is afterwards only hidden or shown, so it keeps its state
 * across tab changes. The selected state of the three tab views follows the current index.
 */
package fj.scan.hlive.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.fragment.HSHFragment;
import fj.scan.hlive.fragment.WDFragment;
import fj.scan.hlive.fragment.ZXYLFragment;
import fj.scan.hlive.utils.BaseActivity;

/**
 * 主界面：首页、这厢有礼、我的 三个标签
 */
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.tab1)
    private TextView tab1;
    @ViewInject(R.id.tab2)
    private TextView tab2;
    @ViewInject(R.id.tab3)
    private TextView tab3;

    /**
     * Slots 0 to 2 belong to tab1 to tab3. A null slot means that tab has not been opened yet.
     */
    private final Fragment[] fragments = new Fragment[3];
    /**
     * -1 means no tab is showing yet, so the first showTab call has nothing to hide.
     */
    private int current = -1;

    @Override
    public int setViewResource() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showTab(0);
    }

    @Override
    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab1:
                showTab(0);
                break;
            case R.id.tab2:
                showTab(1);
                break;
            case R.id.tab3:
                showTab(2);
                break;
        }
    }

    /**
     * 每个标签的fragment只创建一次，切换时隐藏其它标签
     */
    private void showTab(int index) {
        // Tapping the tab that is already showing returns early and builds no transaction.
        if (index == current) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            // Hides rather than removes the old fragment, so its views and state stay alive.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // Index 0 gives HSHFragment and 1 gives ZXYLFragment; 2, or any other index, gives
            // WDFragment.
            fragments[index] = index == 0 ? new HSHFragment() : index == 1 ? new ZXYLFragment() : new WDFragment();
            transaction.add(R.id.tab_host, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // current is updated after the commit is queued, so the next call hides this fragment.
        current = index;
        tab1.setSelected(index == 0);
        tab2.setSelected(index == 1);
        tab3.setSelected(index == 2);
    }
}
