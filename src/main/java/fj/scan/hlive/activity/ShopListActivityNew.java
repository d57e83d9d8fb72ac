/*
 * Shows a pageable list of shops from the server, filtered by category, section (from
 * API.GetSection), keyword and sort order, and opens a shop's details when a row is tapped. The
 * starting category, title, keyword and nearby flag come from the Intent extras. Two popup windows
 * offer the filter choices and are filled by two independent server requests. All filter state
 * (typeId, sectionID, orderBy) and paging state (pageIndex, totalcount) live in fields. Every
 * change resets pageIndex to 1 and goes through loadShopData, whose response rebuilds or extends
 * the shared shopInfoList behind ShopAdapter.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.CoTypeAdapter;
import fj.scan.hlive.adapter.ShopAdapter;
import fj.scan.hlive.adapter.SimpleAdapter2;
import fj.scan.hlive.bean.CoType;
import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.bean.Simple;
import fj.scan.hlive.libs.XListView;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to 商户列表
 */

public class ShopListActivityNew extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

    @ViewInject(R.id.fl_lay)
    private FrameLayout fl_lay;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    /**
     * Shows the current category name; clicking it drops down the first popup.
     */
    @ViewInject(R.id.tv_type)
    private TextView tv_type;

    @ViewInject(R.id.xlv_list)
    private XListView xlv_list;
    /**
     * Clicking this drops down the second popup, which then holds the section list.
     */
    @ViewInject(R.id.tv_range)
    private TextView tv_range;
    /**
     * Clicking this drops down the same second popup, which then holds the fixed sort options; it
     * is hidden in nearby mode.
     */
    @ViewInject(R.id.tv_sort)
    private TextView tv_sort;
    /**
     * The first popup holds two lists side by side: lv_sort_1a with top-level categories and
     * lv_sort_1b with the children of the last parent clicked.
     */
    private PopupWindow pop1Window;
    private View pop1View;

    /**
     * The second popup has a single list, lv_sort_2a, shared by the section and sort choices
     * through simpleAdapter2.
     */
    private PopupWindow pop2Window;
    private View pop2View;
    private ListView lv_sort_1a, lv_sort_1b;
    private ListView lv_sort_2a;

    private SimpleAdapter2 simpleAdapter2;
    /**
     * simpleList holds sections from the server and simpleList2 the three fixed sort entries;
     * simpleAdapter2 is switched between them by onClick.
     */
    private List<Simple> simpleList, simpleList2;

    private CoTypeAdapter typeAdapter1, typeAdapter2;
    /**
     * The adapters are built over these same list objects, so filling a list and calling
     * notifyDataSetChanged is enough to refresh a popup.
     */
    private List<CoType> coTypeList, rightList;
    private AnimationDrawable frameAnimation;
    private View loadingView;
    private View load_failed_lay;
    /**
     * Category filter sent with every store query; it is 0 when the Intent carries no type id.
     */
    private int typeId;
    private List<ShopInfo> shopInfoList;
    private ShopAdapter shopAdapter;

    /**
     * Only decides whether the sort button is shown; it is not sent to the server.
     */
    private boolean isNearby = false;

    /**
     * Sent unchanged as the search keyword of every store query and may be null when the extra is
     * absent.
     */
    private String keyWord;



    public static final String INTENT_EXTRA_TITLE = "title";

    public static final String INTENT_EXTRA_TYPEID = "typeid";

    public static final String INTENT_EXTRA_KEYWORD = "search_keyword";

    public static final String INTENT_EXTRA_NEARBY = "nearby";

    @Override
    public int setViewResource() {
        return R.layout.activity_shop_list;
    }

    /**
     * The order matters: initPopupWindows creates the lists and adapters that the loadPopupData
     * callbacks append to, so it must run first, and the first page of shops is requested last.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.layout_top_info).setVisibility(View.GONE);

        tv_title.setText(getIntent().getStringExtra(INTENT_EXTRA_TITLE) + "");
        tv_type.setText(getIntent().getStringExtra(INTENT_EXTRA_TITLE) + "");
        typeId = getIntent().getIntExtra(INTENT_EXTRA_TYPEID, 0);
        keyWord = getIntent().getStringExtra(INTENT_EXTRA_KEYWORD);
        isNearby = getIntent().getBooleanExtra(INTENT_EXTRA_NEARBY, false);

        shopInfoList = new ArrayList<ShopInfo>();
        shopAdapter = new ShopAdapter(shopInfoList);

        xlv_list.setAdapter(shopAdapter);

        xlv_list.setXListViewListener(this);
        xlv_list.setPullRefreshEnable(true);
        // Load-more stays off until the first response reports that more shops remain.
        xlv_list.setPullLoadEnable(false);

        xlv_list.setOnItemClickListener(this);

        initPopupWindows();
        loadPopupData();
        loadShopData();

    }

    // 装载列表数据
    private void loadPopupData() {
        // Fires two independent requests whose callbacks may finish in either order. Each one
        // appends to its list only when "result" is 1. Nothing is cleared first, so a second call
        // would add duplicates.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.GetCoType(""), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);

                            if (JSONUtil.getInt(jsonObject, "result") == 1) {

                                JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "list");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    CoType coType = new CoType();

                                    coType.setAppIcon(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "AppIcon"));
                                    coType.setFpanrentID(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "fpanrentID"));
                                    coType.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
                                    coType.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "name"));

                                    // The child list built here is what onItemClick tests: a
                                    // parent with children opens them in the right-hand list
                                    // instead of filtering by itself.
                                    JSONArray jsonArrayChild = JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(jsonArray, i), "lowerList");

                                    List<CoType> coTypeChildList = new ArrayList<CoType>();

                                    for (int j = 0; j < jsonArrayChild.length(); j++) {
                                        CoType coTypeChild = new CoType();
                                        coTypeChild.setAppIcon(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArrayChild, j), "AppIcon"));
                                        coTypeChild.setFpanrentID(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArrayChild, j), "fpanrentID"));
                                        coTypeChild.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(jsonArrayChild, j), "id"));
                                        coTypeChild.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArrayChild, j), "name"));

                                        LogUtils.i("name=" + coTypeChild.getName());
                                        coTypeChildList.add(coTypeChild);
                                    }

                                    coType.setLowerList(coTypeChildList);

                                    coTypeList.add(coType);

                                }
                                typeAdapter1.notifyDataSetChanged();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Only a toast is shown, so the category popup stays empty until the
                        // screen is opened again.
                        Tools.showTextToastLong(mContext, "分类数据加载失败" + s);

                    }
                });

        // Sections are requested for the current APP.cityId; their ids stay strings because they
        // are sent back unchanged as sectionID.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetSection(APP.cityId + ""), new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);

                    if (JSONUtil.getInt(jsonObject, "result") == 1) {

                        JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "list");

                        LogUtils.i("size=" + jsonArray.length());

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Simple simple = new Simple();

                            simple.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
                            simple.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "name"));
                            simpleList.add(simple);
                        }
                        simpleAdapter2.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Tools.showTextToastLong(mContext, "商圈数据加载失败" + s);


            }
        });
    }


    private void initPopupWindows() {

        // In nearby mode the sort option is not offered, so orderBy keeps its default.
        if (isNearby) {
            tv_sort.setVisibility(View.GONE);
        } else {
            tv_sort.setVisibility(View.VISIBLE);
        }


        coTypeList = new ArrayList<CoType>();
        typeAdapter1 = new CoTypeAdapter(coTypeList, true);

        rightList = new ArrayList<CoType>();
        typeAdapter2 = new CoTypeAdapter(rightList, false);

        simpleList = new ArrayList<Simple>();
        simpleList2 = new ArrayList<Simple>();
        // The shared adapter starts on the section list; onClick swaps its data before each
        // showing.
        simpleAdapter2 = new SimpleAdapter2(simpleList);


        pop1View = APP.mInflater.inflate(R.layout.pop_sort_1, null);
        // Taps on a popup's blank area go to this activity's onClick, which dismisses whichever
        // popup is open.
        pop1View.findViewById(R.id.v_shop_pop_blank).setOnClickListener(this);
        pop1Window = Tools.initPop(pop1View, true);

        pop2View = APP.mInflater.inflate(R.layout.pop_sort_2, null);
        pop2View.findViewById(R.id.v_shop_pop_blank).setOnClickListener(this);
        pop2Window = Tools.initPop(pop2View, true);
        lv_sort_1a = (ListView) pop1View.findViewById(R.id.lv_sort_1a);
        lv_sort_1b = (ListView) pop1View.findViewById(R.id.lv_sort_1b);
        lv_sort_2a = (ListView) pop2View.findViewById(R.id.lv_sort_2a);

        lv_sort_1a.setAdapter(typeAdapter1);
        lv_sort_1b.setAdapter(typeAdapter2);
        lv_sort_2a.setAdapter(simpleAdapter2);

        // All three popup lists and the shop list share onItemClick, which tells them apart by the
        // parent view's id.
        lv_sort_1a.setOnItemClickListener(this);
        lv_sort_1b.setOnItemClickListener(this);
        lv_sort_2a.setOnItemClickListener(this);

        // Fixed sort choices; each id is sent to the server as orderBy, and the default orderBy
        // "2" is the id of the second entry.
        Simple simple = new Simple();
        simple.setId("1");
        simple.setName("距离");
        simpleList2.add(simple);

        simple = new Simple();
        simple.setId("2");
        simple.setName("更新时间");
        simpleList2.add(simple);

        simple = new Simple();
        simple.setId("3");
        simple.setName("人气");
        simpleList2.add(simple);
    }

    /**
     * pageIndex is the next page to request, not the one last shown; headerNum is subtracted from
     * shop-list click positions before indexing shopInfoList.
     */
    private int pageIndex = 1;
    private int totalcount = 0;
    private final int headerNum = 1;

    private void loadStores() {
        // Page 1 clears the list first, so a refresh or filter change replaces the results; later
        // pages append and show a loading dialog instead.
        if (pageIndex == 1) {
            shopInfoList.clear();
            shopAdapter.notifyDataSetChanged();
        } else {
            Tools.ShowLoadingActivity(mContext);
        }

        // pageIndex++ sends the current value and then advances it: after a reset to 1, page 1 is
        // requested and the field holds 2, so the next onLoadMore asks for page 2.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetDiscountStores(APP.geoLat, APP.geoLng, pageIndex++, APP.cityId + "", typeId + "", keyWord, sectionID, "0", orderBy),

                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo.result);

                            if (JSONUtil.getInt(jsonObject, "result") == 1) {

                                totalcount = JSONUtil.getInt(jsonObject, "totalcount");

                                // Checked before this page's rows are added, so size counts only
                                // earlier pages. Example with pageSize 10 and totalcount 35: sizes
                                // 0, 10 and 20 all give 25 > size, so load-more stays on; the
                                // fourth response sees 25 > 30 false, shows the all-loaded toast
                                // and turns it off.
                                if (totalcount - API.pageSize > shopInfoList.size()) {
                                    xlv_list.setPullLoadEnable(true);
                                } else {
                                    Tools.showTextToast(mContext, "已经加载完所有数据");
                                    xlv_list.setPullLoadEnable(false);
                                }

                                JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "list");

                                // Each row becomes one ShopInfo; "attachList" is flattened to just
                                // its "attachPath" strings.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ShopInfo shopInfo = new ShopInfo();

                                    shopInfo.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
                                    shopInfo.setFdid(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "fdid"));
                                    shopInfo.setIconPath(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "iconPath"));
                                    shopInfo.setDistance(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "distance"));
                                    shopInfo.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "title"));
                                    shopInfo.setSpecial_id(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "special_id"));
                                    shopInfo.setSpecial_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "special_context"));
                                    shopInfo.setStore_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "store_context"));
                                    shopInfo.setAddress(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "address"));
                                    shopInfo.setTraffic(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "traffic"));
                                    shopInfo.setPhone(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "phone"));
                                    shopInfo.setSpecial_date(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "special_date"));

                                    shopInfo.setStoreName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "StoreName"));
                                    shopInfo.setFDName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "FDName"));
                                    shopInfo.setPerCapita(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jsonArray, i), "perCapita"));
                                    shopInfo.setFeature(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "feature"));
                                    shopInfo.setPrintimg(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "printimg"));
                                    shopInfo.setLowerCount(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "lowerCount"));
                                    shopInfo.setDpmsg(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dpmsg"));
                                    shopInfo.setDpuser(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dpuser"));
                                    shopInfo.setDptime(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dptime"));
                                    shopInfo.setDpHJ(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dpHJ"));
                                    shopInfo.setDpSS(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dpSS"));
                                    shopInfo.setDpFW(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "dpFW"));
                                    shopInfo.setDpZF(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(jsonArray, i), "dpZF"));

                                    shopInfo.setLat(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(jsonArray, i), "lat"));
                                    shopInfo.setLon(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(jsonArray, i), "lon"));

                                    JSONArray jsonAttachArray = JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(jsonArray, i), "attachList");
                                    List<String> attachList = new ArrayList<String>();

                                    for (int j = 0; j < jsonAttachArray.length(); j++) {
                                        attachList.add(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonAttachArray, j), "attachPath"));
                                    }

                                    shopInfo.setAttachList(attachList);
                                    shopInfoList.add(shopInfo);
                                }

                                shopAdapter.notifyDataSetChanged();

                            } else {

                                // A non-1 result with a message shows it and stops further paging;
                                // without a message the list is left as it was.
                                if (JSONUtil.getString(jsonObject, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(jsonObject, "msg"));
                                    xlv_list.setPullLoadEnable(false);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tools.showTextToast(mContext, "失败：" + e.getMessage());
                        }

                        // Reached after both the parsed and the JSON-error paths, so the loading
                        // dialog opened for later pages is always closed.
                        Tools.DismissLoadingActivity(mContext);

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The page that failed is asked for again by the next load.
                        pageIndex--;
                        Tools.showTextToast(mContext, "失败：" + s);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }

    /**
     * Single entry point for every reload; callers that want fresh results set pageIndex to 1
     * before calling.
     */
    private void loadShopData() {
        loadStores();
    }

    @Override
    @OnClick({R.id.tv_title_left, R.id.tv_type, R.id.tv_range, R.id.tv_sort})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_type:
                if (!pop1Window.isShowing()) {
                    pop1Window.showAsDropDown(tv_type);
                }
                break;
            case R.id.tv_range:
                // The flag must be set together with the data swap, because onItemClick reads it
                // to decide whether a pick is a section or a sort order.
                is2Not3 = true;
                simpleAdapter2.replaceData(simpleList);
                if (!pop2Window.isShowing()) {
                    pop2Window.showAsDropDown(tv_range);
                }
                break;

            case R.id.tv_sort:
                is2Not3 = false;
                simpleAdapter2.replaceData(simpleList2);
                if (!pop2Window.isShowing()) {
                    pop2Window.showAsDropDown(tv_sort);
                }
                break;
            case R.id.v_shop_pop_blank:
                if (pop1Window.isShowing()) {
                    pop1Window.dismiss();
                }

                if (pop2Window.isShowing()) {
                    pop2Window.dismiss();
                }
                break;
        }
    }

    /**
     * The loading view is inflated once and reused; it is detached from any earlier parent first,
     * because an Android view can have only one parent and adding it again would throw.
     */
    private void initLoadFrame(FrameLayout frameLayout) {
        if (loadingView == null) {
            loadingView = APP.mInflater.inflate(R.layout.loading_frame,
                    null);
            ImageView loadingImageView = (ImageView) loadingView
                    .findViewById(R.id.iv_loading);
            frameAnimation = (AnimationDrawable) loadingImageView
                    .getBackground();
        }

        ViewGroup parent = (ViewGroup) loadingView.getParent();

        if (parent != null) {
            parent.removeView(loadingView);
        }

        frameLayout.addView(loadingView);

        frameAnimation.start();

    }

    /**
     * Relies on initLoadFrame having run, since both the failed layout and frameAnimation come
     * from the loading view.
     */
    private void setLoadFailed() {

        if (load_failed_lay == null) {
            load_failed_lay = loadingView
                    .findViewById(R.id.ll_load_failed_lay);
        }

        load_failed_lay.setVisibility(View.VISIBLE);
        frameAnimation.stop();

        load_failed_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, so the list is cleared and refilled rather than
                // appended to.
                pageIndex = 1;
                loadShopData();
                frameAnimation.start();
                load_failed_lay.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Stops the animation and takes the loading view out of the given frame, so initLoadFrame can
     * add it again later.
     */
    private void setLoadSuccuess(FrameLayout frameLayout) {
        frameAnimation.stop();
        frameLayout.removeView(loadingView);
    }

    /**
     * The request is asynchronous, so the pull-to-refresh indicator is stopped as soon as the
     * request is sent rather than when the data arrives.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadShopData();
        xlv_list.stopRefresh();
    }

    /**
     * No reset here: pageIndex was already advanced by the previous loadStores, so this asks for
     * the following page.
     */
    @Override
    public void onLoadMore() {

        loadShopData();

        xlv_list.stopLoadMore();
    }

    /**
     * sectionID "0" and orderBy "2" are the filters before any choice; is2Not3 is true while the
     * second popup holds sections and false while it holds sort options.
     */
    private String sectionID = "0";
    private String orderBy = "2";
    private boolean is2Not3 = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_sort_1a:
                // Cleared on every parent click, so children of a previously clicked parent never
                // remain.
                rightList.clear();

                if (coTypeList.get(position).getLowerList().size() > 0) {

                    for (CoType coType : coTypeList.get(position).getLowerList()) {
                        rightList.add(coType);
                    }

                    typeAdapter2.notifyDataSetChanged();
                    return;
                }

                // A parent without children is selected directly: it becomes the filter, renames
                // the title and type label, and reloads from page 1.
                typeId = coTypeList.get(position).getId();
                tv_type.setText(coTypeList.get(position).getName());
                tv_title.setText(coTypeList.get(position).getName());
                if (pop1Window.isShowing()) {
                    pop1Window.dismiss();
                }

                pageIndex = 1;
                loadShopData();

                break;



            case R.id.lv_sort_1b:

                // A child pick filters by the child's id; typeId always ends up as a single
                // category id.
                typeId = rightList.get(position).getId();
                tv_type.setText(rightList.get(position).getName());
                tv_title.setText(rightList.get(position).getName());
                if (pop1Window.isShowing()) {
                    pop1Window.dismiss();
                }

                pageIndex = 1;
                loadShopData();

                break;

            case R.id.lv_sort_2a:
                // The id comes from the adapter and the label from the list named by is2Not3; both
                // point to the same list because onClick set them together.
                if (is2Not3) {
                    sectionID = simpleAdapter2.getItem(position).getId();
                    tv_range.setText(simpleList.get(position).getName());
                } else {
                    orderBy = simpleAdapter2.getItem(position).getId();
                    tv_sort.setText(simpleList2.get(position).getName());
                }

                if (pop2Window.isShowing()) {
                    pop2Window.dismiss();
                }

                pageIndex = 1;
                loadShopData();


                break;

            case R.id.xlv_list:

                // Positions are offset by headerNum, so with one header position 1 maps to
                // shopInfoList index 0, the first shop.
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra(ShopDetailActivity.INTENT_EXTRA_SHOPINFO, shopInfoList.get(position - headerNum)));

                break;
        }

    }
}
