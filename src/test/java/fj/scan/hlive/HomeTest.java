/*
 * Robolectric tests of MainActivity's three tabs and of the home tab. They cover loading the city,
 * ad banner, icon grid and paged shop list, switching city, retrying after failed requests, and
 * the screens that rows, icons, the search box, the location button and ads open. openHome starts
 * the screen and returns once the first page is in. shopCount and shopName turn shop indexes into
 * adapter positions on the home list, which has two header rows and a footer around the shops.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.MapActivity;
import fj.scan.hlive.activity.NewsListActivity;
import fj.scan.hlive.activity.SearchActivity;
import fj.scan.hlive.activity.ShopDetailActivity;
import fj.scan.hlive.activity.ShopListActivity;
import fj.scan.hlive.activity.ShopListActivityNew;
import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.libs.ImageIndicatorView;
import fj.scan.hlive.libs.XListView;

import org.junit.Test;

public class HomeTest extends AppTest {

    /** The home tab: 2 header rows (the list's own and the ads/icons header) before the shops. */
    private MainActivity home;
    private XListView shops;
    private GridView icons;

    /**
     * Returns only once there are 15 shops and 4 icons, so every test that calls it starts from
     * the same fully loaded first page.
     */
    private void openHome() {
        home = start(MainActivity.class);
        shops = home.findViewById(R.id.xlv_index);
        icons = home.findViewById(R.id.ngv_types);
        waitFor(() -> shopCount() == 15 && icons.getAdapter().getCount() == 4);
    }

    /**
     * Subtracts the two header rows and the one footer row, so an adapter count of 18 gives 15
     * shops.
     */
    private int shopCount() {
        return shops.getAdapter().getCount() - 3;
    }

    /**
     * Shop index 0 is adapter position 2, the first row after the two headers.
     */
    private String shopName(int index) {
        return ((ShopInfo) shops.getAdapter().getItem(index + 2)).getStoreName();
    }

    @Test
    public void tabsSwitchBetweenTheThreeFragments() {
        // The third tab is expected to show its not-logged-in panel, and the home list stops being
        // shown while another tab is selected.
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab3);
        assertTrue(main.findViewById(R.id.tab3).isSelected());
        assertTrue(main.findViewById(R.id.ll_no_login_lay).isShown());
        assertFalse(main.findViewById(R.id.xlv_index).isShown());
        click(main.getWindow().getDecorView(), R.id.tab2);
        assertTrue(main.findViewById(R.id.xlv_news_list).isShown());
        click(main.getWindow().getDecorView(), R.id.tab1);
        assertTrue(main.findViewById(R.id.xlv_index).isShown());
        assertFalse(main.findViewById(R.id.ll_no_login_lay).isShown());
    }

    @Test
    public void homeLoadsCitiesAdsIconsAndShopsAndLoadMoreAppendsTheNextPage() {
        openHome();
        // Loading the cities is expected to leave city id 1 selected in the app state.
        assertEquals(1, APP.cityId);
        assertEquals("白马酒楼", shopName(0));
        ImageIndicatorView ads = home.findViewById(R.id.iiv_indicater);
        assertEquals(2, ads.getTotalCount());
        assertEquals("新闻资讯", ((fj.scan.hlive.bean.Icons) icons.getAdapter().getItem(0)).getName());

        // Tapping the list footer asks for the next page, which adds one shop, so the new shop
        // sits at index 15 after the first 15.
        click(home.getWindow().getDecorView(), R.id.xlistview_footer_content);
        waitFor(() -> shopCount() == 16);
        assertEquals("老街火锅", shopName(15));
    }

    @Test
    public void choosingAnotherCityReloadsTheShops() {
        openHome();
        // The city picker is a popup grid of two cities; choosing the second replaces the list
        // with that city's single shop and relabels the city button.
        click(home.getWindow().getDecorView(), R.id.tv_city);
        GridView cities = latestPopup().getContentView().findViewById(R.id.gv_citys);
        assertEquals(2, cities.getAdapter().getCount());
        clickItem(cities, 1);
        waitFor(() -> shopCount() == 1);
        assertEquals("中山路小吃", shopName(0));
        assertEquals("厦门", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void refreshRetriesEveryRequestThatFailed() throws Exception {
        // With the server down the test waits for at least three toasts from the failed requests;
        // the finally block brings the server back even if that wait fails, so later steps and
        // tests still reach it.
        stopServer();
        try {
            home = start(MainActivity.class);
            shops = home.findViewById(R.id.xlv_index);
            waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() >= 3);
        } finally {
            restartServer();
        }
        assertEquals(0, shopCount());
        // One pull-down refresh must reload shops, icons and ads together, not only the list it
        // was pulled on.
        pullDown(shops);
        GridView icons = home.findViewById(R.id.ngv_types);
        ImageIndicatorView ads = home.findViewById(R.id.iiv_indicater);
        waitFor(() -> shopCount() == 15 && icons.getAdapter().getCount() == 4 && ads.getTotalCount() == 2);
    }

    @Test
    public void homeTapsOpenTheirScreens() {
        openHome();
        // Position 2 is the first shop, 白马酒楼, after the two header rows.
        clickItem(shops, 2);
        ShopDetailActivity detail = follow(home, ShopDetailActivity.class);
        assertEquals("白马酒楼", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        clickItem(icons, 0);
        follow(home, NewsListActivity.class);
        // getNextStartedActivity removes the intent it returns, so reading the nearby icon's
        // intent here leaves the queue clear for the typed icon's intent below.
        clickItem(icons, 1);
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("nearby", false));
        clickItem(icons, 2);
        Intent typed = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals(1, typed.getIntExtra(ShopListActivity.INTENT_EXTRA_TYPEID, 0));

        click(home.getWindow().getDecorView(), R.id.et_search);
        follow(home, SearchActivity.class);

        // The map screen is expected to name the shop and show its coordinates as text.
        click(home.getWindow().getDecorView(), R.id.iv_location);
        MapActivity map = follow(home, MapActivity.class);
        String text = ((TextView) map.findViewById(R.id.map)).getText().toString();
        assertTrue(text.contains("白马酒楼") && text.contains("(26.096, 119.316)"));
    }

    @Test
    public void anAdWithAShopOpensThatShop() {
        openHome();
        ImageIndicatorView ads = home.findViewById(R.id.iiv_indicater);
        click(ads, R.id.icon);
        // The shop start is not queued at once after the tap, so the test waits for it;
        // peekNextStartedActivity leaves the intent in place for follow to take.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ShopDetailActivity detail = follow(home, ShopDetailActivity.class);
        assertEquals("老街火锅", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theNearbyIconOpensTheNearbyList() {
        openHome();
        clickItem(icons, 1);
        ShopListActivityNew nearby = follow(home, ShopListActivityNew.class);
        ListView list = nearby.findViewById(R.id.xlv_list);
        // The nearby list has one header and one footer, so 2 is subtracted to count its 15 shops.
        waitFor(() -> list.getAdapter().getCount() - 2 == 15);
    }
}
