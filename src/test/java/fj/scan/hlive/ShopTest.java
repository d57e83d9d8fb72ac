/*
 * Robolectric tests of the shop screens: the typed and nearby lists with their type and range
 * popups, and paging. They also cover ShopAdapter's distance label, search with its saved history,
 * and the detail screen with comments, branches, calling, coupon download and a new comment.
 * names, waitForShops and home read lists by adapter position. typeList and touch reach into or
 * press on a list directly. firstAdShop opens 老街火锅 through the home banner as the starting point
 * of the detail tests.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.LoginActivity;
import fj.scan.hlive.activity.LowerShopList;
import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.MyCoupon;
import fj.scan.hlive.activity.SearchActivity;
import fj.scan.hlive.activity.ShopCommentActivity;
import fj.scan.hlive.activity.ShopDetailActivity;
import fj.scan.hlive.activity.ShopListActivity;
import fj.scan.hlive.activity.ShopListActivityNew;
import fj.scan.hlive.adapter.ShopAdapter;
import fj.scan.hlive.bean.Comment;
import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.libs.XListView;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopTest extends AppTest {

    /** The shops a list shows, between its XListView header and footer. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Positions 1 to count-2 skip the header and the footer; for an adapter count of 17 that
        // is positions 1 to 15, 15 names.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            names.add(((ShopInfo) list.getAdapter().getItem(i)).getStoreName());
        }
        return names;
    }

    private static void waitForShops(ListView list, int count) {
        // The second argument builds the failure message from what the list shows at that moment.
        waitFor(() -> names(list).size() == count, () -> "shops shown: " + names(list));
    }

    /** The home tab with its first page of shops loaded. */
    private static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        ListView shops = main.findViewById(R.id.xlv_index);
        // 18 rows are two headers, 15 shops and one footer; the icon grid must also hold its 4
        // icons.
        waitFor(() -> shops.getAdapter().getCount() == 18 && ((AdapterView<?>) main.findViewById(R.id.ngv_types)).getCount() == 4);
        return main;
    }

    /** The first list of the type popup, which a shop list keeps before the popup opens. */
    private static ListView typeList(Activity screen) throws ReflectiveOperationException {
        // The field is private, so setAccessible is needed; getDeclaredField throws
        // NoSuchFieldException if the activity class has no field of that name.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField("lv_sort_1a");
        field.setAccessible(true);
        return (ListView) field.get(screen);
    }

    /** Puts a finger on a row of the list and lifts it off again, as a user about to scroll does. */
    private static void touch(View list) {
        // Both events are at the same point, 100 by 300; the press is cancelled 50 ms later
        // instead of lifted, so no click follows.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_CANCEL, 100, 300, 0));
    }

    /** 老街火锅, the shop of the first ad, opened from the home tab. */
    private static ShopDetailActivity firstAdShop() {
        MainActivity main = home();
        click(main.findViewById(R.id.iiv_indicater), R.id.icon);
        // The shop start is not queued at once after the tap, so the test waits;
        // peekNextStartedActivity leaves the intent for follow.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, ShopDetailActivity.class);
    }

    @Test
    public void theTypedListFiltersByTypeAndRange() throws Exception {
        MainActivity main = home();
        clickItem(main.findViewById(R.id.ngv_types), 2);
        ShopListActivity list = follow(main, ShopListActivity.class);
        ListView shops = list.findViewById(R.id.xlv_list);
        // The third icon opens a list titled 美食 with 11 shops.
        waitForShops(shops, 11);
        assertEquals("美食", text(root(list), R.id.tv_title));

        ListView parents = typeList(list);
        waitFor(() -> parents.getCount() == 2); // the categories reach the list while its popup is closed
        click(root(list), R.id.tv_type);
        View types = latestPopup().getContentView();
        ListView children = types.findViewById(R.id.lv_sort_1b);
        // Choosing a parent only fills the child list with 2 entries and keeps the popup open;
        // choosing a child then filters the shops and retitles the screen.
        clickItem(parents, 0);
        assertEquals(2, children.getAdapter().getCount());
        assertTrue(latestPopup().isShowing());
        clickItem(children, 0);
        waitForShops(shops, 4);
        assertEquals("火锅", text(root(list), R.id.tv_title));
        assertEquals(List.of("白马酒楼", "金山火锅", "东街口火锅", "老街火锅"), names(shops));

        click(root(list), R.id.tv_range);
        ListView sections = latestPopup().getContentView().findViewById(R.id.lv_sort_2a);
        assertEquals("鼓楼区", ((fj.scan.hlive.bean.Simple) sections.getAdapter().getItem(1)).getName());
        // Range item 1 is 鼓楼区; choosing it narrows the 4 shops to the 2 there and relabels the
        // range button.
        clickItem(sections, 1);
        waitForShops(shops, 2);
        assertEquals(List.of("金山火锅", "老街火锅"), names(shops));
        assertEquals("鼓楼区", text(root(list), R.id.tv_range));

        click(root(list), R.id.tv_type);
        // The reopened type popup uses the same parent list, and its second parent is chosen with
        // no child, which loads 3 shops.
        clickItem(parents, 1);
        waitForShops(shops, 3);
        assertEquals(List.of("屏山桌游", "温泉咖啡", "左海KTV"), names(shops));
    }

    @Test
    public void theListPagesAndARowOpensTheShop() {
        // The city is set before start, as no home tab runs first here to load one.
        APP.cityId = 1;
        ShopListActivity list = start(ShopListActivity.class, new Intent().putExtra("title", "全部").putExtra("typeid", 0));
        XListView shops = list.findViewById(R.id.xlv_list);
        waitForShops(shops, 15);
        click(root(list), R.id.xlistview_footer_content);
        waitForShops(shops, 16);
        assertEquals("老街火锅", names(shops).get(15));
        // Adapter position 16 is the 16th shop, 老街火锅, after the header.
        clickItem(shops, 16);
        ShopDetailActivity detail = follow(list, ShopDetailActivity.class);
        assertEquals("老街火锅", text(root(detail), R.id.tv_title));
    }

    @Test
    public void aDistanceShowsWithOneDecimalWhateverItsForm() {
        List<ShopInfo> shops = new ArrayList<>();
        // A long fraction is cut to one decimal, 3.1415 giving 3.1, while 12 and 3. keep the form
        // they came in; each gets a KM suffix.
        for (String distance : new String[]{"3.1415", "12", "3."}) {
            ShopInfo shop = new ShopInfo();
            shop.setDistance(distance);
            shops.add(shop);
        }
        ShopAdapter adapter = new ShopAdapter(shops);
        assertEquals("3.1 KM", text(adapter.getView(0, null, null), R.id.item_tv_text3));
        assertEquals("12 KM", text(adapter.getView(1, null, null), R.id.item_tv_text3));
        assertEquals("3. KM", text(adapter.getView(2, null, null), R.id.item_tv_text3));
    }

    @Test
    public void theNearbyListAppliesItsFilters() {
        MainActivity main = home();
        clickItem(main.findViewById(R.id.ngv_types), 1);
        ShopListActivityNew nearby = follow(main, ShopListActivityNew.class);
        ListView shops = nearby.findViewById(R.id.xlv_list);
        waitForShops(shops, 15);
        click(root(nearby), R.id.tv_type);
        // Here the parent list is read from the open popup, which must first receive its 2
        // parents.
        ListView parents = latestPopup().getContentView().findViewById(R.id.lv_sort_1a);
        waitFor(() -> parents.getAdapter().getCount() == 2);
        clickItem(parents, 1);
        touch(shops); // before the answer comes
        // A finger placed on the list before the answer must not stop the list from showing the
        // second parent's 5 shops.
        waitForShops(shops, 5);
        click(root(nearby), R.id.tv_range);
        // Range item 2 then narrows the 5 shops to 2.
        clickItem(latestPopup().getContentView().findViewById(R.id.lv_sort_2a), 2);
        waitForShops(shops, 2);
        assertEquals(List.of("五一影城", "闽江茶社"), names(shops));
    }

    @Test
    public void searchSavesHistoryShowsMatchesAndRefusesAnEmptyKeyword() {
        SearchActivity search = start(SearchActivity.class);
        // An empty keyword is refused with a toast and starts no screen.
        search.findViewById(R.id.tv_title_right).performClick();
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        type(search, R.id.et_search_keyword, "火锅");
        click(root(search), R.id.tv_title_right);
        APP.cityId = 1;
        ShopListActivity results = follow(search, ShopListActivity.class);
        ListView shops = results.findViewById(R.id.xlv_list);
        // Three shops match, each with the keyword in its name.
        waitForShops(shops, 3);
        assertTrue(names(shops).stream().allMatch(n -> n.contains("火锅")));

        SearchActivity again = start(SearchActivity.class);
        ListView history = again.findViewById(R.id.lv_search_history);
        // The earlier search was saved, so a fresh search screen lists one history entry.
        assertEquals(1, history.getAdapter().getCount());
        clickItem(history, 0);
        // Tapping an entry starts the result list with its keyword; the intent is taken but not
        // followed.
        assertEquals("火锅", shadowOf(again).getNextStartedActivity().getStringExtra(ShopListActivity.INTENT_EXTRA_KEYWORD));
        // Searching again from history adds no duplicate, so a third search screen still shows one
        // entry.
        assertEquals(1, start(SearchActivity.class).<ListView>findViewById(R.id.lv_search_history).getAdapter().getCount());
    }

    @Test
    public void detailShowsTheShopItsCommentsItsBranchesAndCalls() {
        ShopDetailActivity detail = firstAdShop();
        XListView comments = detail.findViewById(R.id.xlv_comment_list);
        // Comments start at adapter position 2; with the shop's 2 comments the adapter holds 5
        // rows.
        waitFor(() -> comments.getAdapter().getCount() == 5);
        assertEquals("老街火锅", text(root(detail), R.id.tv_shop_title));
        assertEquals("共有2评论", text(root(detail), R.id.tv_comment_number));
        assertEquals("排队有点久。", ((Comment) comments.getAdapter().getItem(2)).getMsg());
        assertEquals("查看全部2家分店", text(root(detail), R.id.tv_check_lower_shop));

        // The call button opens the dialer with the shop's number instead of placing the call.
        click(root(detail), R.id.iv_call);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:0591-88000001"), call.getData());

        click(root(detail), R.id.tv_check_lower_shop);
        LowerShopList branches = follow(detail, LowerShopList.class);
        ListView list = branches.findViewById(R.id.xlv_lower_list);
        // Four rows are a header, the 2 branches and a footer.
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("老街火锅鼓楼店", text(row, R.id.item_tv_title));
        // The same row view gets both clicks, so the second click hides the panel the first one
        // showed.
        list.performItemClick(row, 1, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_ll_fake_expend).getVisibility());
        list.performItemClick(row, 1, 0);
        assertEquals(View.GONE, row.findViewById(R.id.item_ll_fake_expend).getVisibility());
    }

    @Test
    public void couponDownloadAsksToLogInRefusesMerchantsAndGoesToTheUsersCoupons() {
        ShopDetailActivity detail = firstAdShop();
        // Without a login the download is refused and the login screen is started.
        click(root(detail), R.id.btn_download_coupon);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        follow(detail, LoginActivity.class);

        // The account changes while the detail screen stays open, so the next tap is made as the
        // merchant and refused.
        login("13900000001", "123456", true);
        click(root(detail), R.id.btn_download_coupon);
        assertEquals("只有普通会员能下载优惠券", ShadowToast.getTextOfLatestToast());

        login("13800000002", "123456", false);
        click(root(detail), R.id.btn_download_coupon);
        waitForToast("下载成功，您的优惠券号为100002");
        // A second download of the same coupon is refused.
        click(root(detail), R.id.btn_download_coupon);
        waitForToast("您已经下载过该优惠券");

        MyCoupon mine = start(MyCoupon.class);
        ListView coupons = mine.findViewById(R.id.xlv_coupon);
        // The user's coupon list holds one coupon between header and footer, numbered as the toast
        // said.
        waitFor(() -> coupons.getAdapter().getCount() == 3);
        assertEquals("100002", text(coupons.getAdapter().getView(1, null, coupons), R.id.item_tv_coupon_3));
    }

    @Test
    public void aUsersCommentAppearsAtTheTop() {
        login("13800000002", "123456", false);
        ShopDetailActivity detail = firstAdShop();
        XListView comments = detail.findViewById(R.id.xlv_comment_list);
        waitFor(() -> comments.getAdapter().getCount() == 5);
        click(root(detail), R.id.btn_comment);
        Intent request = shadowOf(detail).getNextStartedActivity();
        // The comment screen is started with the detail's own request, so its result can be handed
        // back against that request below.
        ShopCommentActivity write = start(ShopCommentActivity.class, request);
        click(root(write), R.id.btn_submit);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(write, R.id.et_content, "锅底很香");
        click(root(write), R.id.btn_submit);
        waitFor(write::isFinishing);
        TimeZone zone = TimeZone.getDefault(); // a zone where it is 15:xx now, so a 12-hour clock shows
        // The offset is 15 minus the current UTC hour, so local time reads 15:xx; at 09:xx UTC the
        // zone is +6.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - LocalTime.now(ZoneOffset.UTC).getHour())));
        shadowOf(detail).receiveResult(request, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        // The default zone is put back right after the result is handled.
        TimeZone.setDefault(zone);
        assertEquals("锅底很香", ((Comment) comments.getAdapter().getItem(2)).getMsg());
        // Characters 10 to 13 are the space and hour after a 10-character date, so a 24-hour time
        // shows a space then 15 and a colon.
        assertEquals(" 15:", ((Comment) comments.getAdapter().getItem(2)).getAdd_time().substring(10, 14));

        // Opening the shop again reads the comments afresh: 6 rows now, with the new comment first
        // under the user's phone.
        ShopDetailActivity reopened = firstAdShop();
        XListView stored = reopened.findViewById(R.id.xlv_comment_list);
        waitFor(() -> stored.getAdapter().getCount() == 6);
        assertEquals("锅底很香", ((Comment) stored.getAdapter().getItem(2)).getMsg());
        assertEquals("13800000002", ((Comment) stored.getAdapter().getItem(2)).getMobile());
    }
}
