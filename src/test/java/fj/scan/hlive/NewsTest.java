/*
 * Robolectric tests of NewsListActivity and of MainActivity's second tab. They cover the category
 * buttons, paging, the detail screen and the retry panel after a failed load, and the second tab's
 * activities, which open in the same detail screen. count and title read an XListView by adapter
 * position, where position 0 is the header and the last position the footer. assertDetail follows
 * the started detail screen and checks its title and the HTML loaded into its WebView.
 */
package fj.scan.hlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixletra.hlive.R;

import fj.scan.hlive.activity.MainActivity;
import fj.scan.hlive.activity.NewsDetailActivity;
import fj.scan.hlive.activity.NewsListActivity;
import fj.scan.hlive.bean.News;
import fj.scan.hlive.libs.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

    /** The news a list shows, between its XListView header and footer. */
    private static int count(XListView list) {
        return list.getAdapter().getCount() - 2;
    }

    private static String title(XListView list, int position) {
        // The position is an adapter position, so 1 is the first news after the header.
        return ((News) list.getAdapter().getItem(position)).getTitle();
    }

    private static void assertDetail(Activity from, String title, String content) {
        NewsDetailActivity detail = follow(from, NewsDetailActivity.class);
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        WebView web = detail.findViewById(R.id.webView_info);
        // The body is checked as the data string last passed to loadDataWithBaseURL.
        assertEquals(content, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void categoriesLoadAndEachShowsItsNewsWithPagingAndDetail() {
        NewsListActivity news = start(NewsListActivity.class);
        XListView list = news.findViewById(R.id.xlv_news_list);
        RadioGroup sorts = news.findViewById(R.id.rg_news_sort);
        // The test waits for four category buttons and the first category's three news; the first
        // button is expected to start checked.
        waitFor(() -> sorts.getChildCount() == 4 && count(list) == 3);
        RadioButton first = (RadioButton) sorts.getChildAt(0);
        assertEquals("本地新闻", first.getText().toString());
        assertTrue(first.isChecked());
        assertEquals("本地新闻1", title(list, 1));

        RadioButton second = (RadioButton) sorts.getChildAt(2);
        // Switching category replaces the list instead of adding to it: the count becomes 15 and
        // the first title 生活资讯4.
        second.performClick();
        waitFor(() -> count(list) == 15 && title(list, 1).equals("生活资讯4"));
        // the first category was asked for once, so one answer (of 3 news) said all had loaded
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(second.isChecked());
        assertTrue(!first.isChecked());

        // The footer loads the next page, 2 more news, so the last one sits at adapter position
        // 17.
        click(news.getWindow().getDecorView(), R.id.xlistview_footer_content);
        waitFor(() -> count(list) == 17);
        clickItem(list, 17);
        assertDetail(news, "生活资讯20", "<p>生活资讯20的正文。</p>");
        clickItem(list, 1);
        assertDetail(news, "生活资讯4", "<p>生活资讯4的正文。</p>");
    }

    @Test
    public void aFailedLoadShowsTheRetryPanelAndATapLoadsAgain() throws Exception {
        // While the server is down the load fails and the retry panel becomes visible; tapping it
        // after the restart loads both the categories and the news.
        stopServer();
        NewsListActivity news = start(NewsListActivity.class);
        View failed = news.findViewById(R.id.ll_load_failed_lay);
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        restartServer();
        click(news.getWindow().getDecorView(), R.id.ll_load_failed_lay);
        XListView list = news.findViewById(R.id.xlv_news_list);
        waitFor(() -> count(list) == 3 && ((RadioGroup) news.findViewById(R.id.rg_news_sort)).getChildCount() == 4);
    }

    @Test
    public void giftsTabListsActivitiesAndOpensOne() {
        MainActivity main = start(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.tab2);
        XListView list = main.findViewById(R.id.xlv_news_list);
        waitFor(() -> count(list) == 15);
        clickItem(list, 1);
        NewsDetailActivity detail = follow(main, NewsDetailActivity.class);
        assertEquals("有礼活动1", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Entries opened from this tab carry a true TYPE extra.
        assertTrue(detail.getIntent().getBooleanExtra("TYPE", false));
    }
}
