/*
 * Shows the "gifts" tab as a paged pull-to-refresh list of News items fetched with API.GetActive.
 * loadNewsData is the single load path. It lays an animated loading frame over fl_lay and clears
 * the list when pageIndex is 1. It then requests the current page, advances pageIndex, appends the
 * parsed items and uses totalcount to decide whether load-more stays on. onRefresh restarts at
 * page 1, and onLoadMore continues from the page already advanced. A failed request or an
 * unparsable response leaves the frame up with a tappable failure layout that retries from page 1.
 */
package fj.scan.hlive.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.NewsAdapter;
import fj.scan.hlive.bean.News;
import fj.scan.hlive.libs.XListView;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseFragment;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这厢有礼  fragment
 */
public class ZXYLFragment extends BaseFragment implements XListView.IXListViewListener {

    @ViewInject(R.id.tv_title_left)
    private TextView tv_title_left;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.xlv_news_list)
    private XListView xlv_news_list;
    /**
     * Backing list shared with zxylAdapter; it is cleared and appended in place so the adapter
     * sees each change after notifyDataSetChanged.
     */
    private List<News> zxylList;
    private NewsAdapter zxylAdapter;
    /**
     * Taken from the loading image's background in initLoadFrame, so it is set only once a load
     * has started.
     */
    private AnimationDrawable frameAnimation;
    @ViewInject(R.id.fl_lay)
    private FrameLayout fl_lay;
    /**
     * Inflated once and reused; it is added to fl_lay for each load and removed after a successful
     * parse.
     */
    private View loadingView;
    private View load_failed_lay;
    /**
     * Next page to request; loadNewsData sends the current value and then increments it, so after
     * the first load it is 2.
     */
    private int pageIndex = 1;
    /**
     * Total item count reported by the last successful response, used to decide whether more pages
     * exist.
     */
    private int totalcount = 0;

    @Override
    public View setView() {
        return APP.mInflater.inflate(R.layout.fragment_zxyl, null);
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("这厢有礼");
        tv_title_left.setVisibility(View.INVISIBLE);
        zxylList = new ArrayList<News>();
        zxylAdapter = new NewsAdapter(zxylList, mContext);
        zxylAdapter.setType(true);
        xlv_news_list.setAdapter(zxylAdapter);
        xlv_news_list.setXListViewListener(this);
        xlv_news_list.setPullRefreshEnable(true);
        // Load-more stays off until the first response shows that more items exist than one page.
        xlv_news_list.setPullLoadEnable(false);
        // The adapter also handles item taps.
        xlv_news_list.setOnItemClickListener(zxylAdapter);
        // First load runs as the view is set up, with pageIndex at 1.
        loadNewsData();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 初始化加载框
     *
     * @param fl_lay
     */
    private void initLoadFrame(FrameLayout fl_lay) {
        // Reusing one loading view keeps the failure layout and animation the same across reloads.
        if (loadingView == null) {
            loadingView = APP.mInflater.inflate(R.layout.loading_frame, null);
        }
        ImageView iv_loading_img = (ImageView) loadingView
                .findViewById(R.id.iv_loading);
        // Requires the iv_loading background in loading_frame to be an AnimationDrawable, or this
        // cast fails.
        frameAnimation = (AnimationDrawable) iv_loading_img.getBackground();
        // A View can have only one parent, so it is detached from any earlier container before
        // being added again.
        ViewGroup parent = (ViewGroup) loadingView.getParent();
        if (parent != null) {
            parent.removeView(loadingView);
        }
        fl_lay.addView(loadingView);
        frameAnimation.start();
    }

    /**
     * 设置加载失败布局
     */
    private void setLoadFailed() {
        // The failure layout lives inside loadingView, so it is shown over fl_lay with the loading
        // frame still attached.
        if (load_failed_lay == null)
            load_failed_lay = loadingView
                    .findViewById(R.id.ll_load_failed_lay);
        load_failed_lay.setVisibility(View.VISIBLE);
        frameAnimation.stop();
        // Tapping retries from page 1, since pageIndex was already advanced by the failed call,
        // and restarts the animation.
        load_failed_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                loadNewsData();
                frameAnimation.start();
                load_failed_lay.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 设置加载成功
     *
     * @param fl_lay
     */
    private void setLoadSuccuess(FrameLayout fl_lay) {
        // Only called after a parse without errors; on failure the frame stays up to hold the
        // retry layout.
        frameAnimation.stop();
        fl_lay.removeView(loadingView);
    }

    /**
     * 加载数据
     */
    private void loadNewsData() {
        initLoadFrame(fl_lay);
        // Page 1 means a fresh list, so old items are cleared and the adapter refreshed before the
        // request is sent.
        if (pageIndex == 1) {
            zxylList.clear();
            zxylAdapter.notifyDataSetChanged();
        }
        // pageIndex++ sends the current page and advances it in the same step.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.GetActive(pageIndex++), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            int isSuccess = JSONUtil.getInt(json, "result");
                            if (isSuccess == 1) {
                                totalcount = JSONUtil.getInt(json, "totalcount");
                                // Checked against the list size before this page is appended; with
                                // a page size of 10 and totalcount 25, sizes 0 and 10 keep
                                // load-more on (15 > 0, 15 > 10), while size 20 turns it off and
                                // shows the "all loaded" toast.
                                if (totalcount - API.pageSize > zxylList.size()) {
                                    xlv_news_list.setPullLoadEnable(true);
                                } else {
                                    Tools.showTextToast(mContext, "已经加载完所有数据");
                                    xlv_news_list.setPullLoadEnable(false);
                                }
                                // Each list entry is read into a new News object and appended
                                // after the existing items.
                                JSONArray jsonArray = JSONUtil.getJSONArray(json, "list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    News news = new News();
                                    news.setId(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
                                    news.setTitle(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "title"));
                                    news.setSource(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "source"));
                                    news.setAddTime(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "addTime"));
                                    news.setEditer(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "editer"));
                                    news.setContents(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "contents"));
                                    news.setThumb(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "thumb"));
                                    news.setUrl(JSONUtil.getString(
                                            JSONUtil.getJSONObjectAt(jsonArray, i), "url"));
                                    zxylList.add(news);
                                }
                                zxylAdapter.notifyDataSetChanged();
                            } else {
                                // A non-success result shows the server msg and disables
                                // load-more, but the loading frame is still removed below.
                                if (JSONUtil.getString(json, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(json, "msg"));
                                    xlv_news_list.setPullLoadEnable(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tools.showTextToast(mContext, "失败：" + e.getMessage());
                            // Returns early so the loading frame and failure layout stay visible
                            // for a retry.
                            setLoadFailed();
                            return;
                        }
                        setLoadSuccuess(fl_lay);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.showTextToast(mContext, "失败：" + msg);
                        // Network failures use the same retry layout as parse errors.
                        setLoadFailed();
                    }
                });
    }

    /* 刷新and加载 */
    @Override
    public void onRefresh() {
        // Resets paging so loadNewsData clears the list and asks for page 1 again.
        pageIndex = 1;
        loadNewsData();
        // The request is asynchronous, so the refresh header stops before the new data arrives.
        xlv_news_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Continues from pageIndex, which already points at the next page.
        loadNewsData();
        xlv_news_list.stopLoadMore();
    }
}
