/*
 * Shows a paged, pull-to-refresh list of shops that the user can narrow by category, by business
 * section and by sort order. initView reads the launch extras, builds the two drop-down popups,
 * then fetches the popup data and the first shop page. Every filter pick, pull-down or retry sets
 * pageIndex back to 1 and calls loadShopData again, which clears the list and refills it from the
 * response. The shop list, the filter values (typeId, sectionID, orderBy, keyWord) and the page
 * counter are activity fields shared by all these callbacks. A single loading overlay in fl_lay
 * marks each request as in progress or failed.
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
import com.lidroid.xutils.http.RequestParams;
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
 * 商家列表界面
 */
public class ShopListActivity extends BaseActivity implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    /**
     * Keys for the launching Intent's extras read in initView: the search keyword, the title used
     * for both the header and the category label, the category id (int, default 0) and the nearby
     * flag (default false).
     */
    public static final String INTENT_EXTRA_KEYWORD = "search_keyword";
    public static final String INTENT_EXTRA_TITLE = "title";
    public static final String INTENT_EXTRA_TYPEID = "typeid";
    public static final String INTENT_EXTRA_NEARBY = "nearby";
    @ViewInject(R.id.fl_lay)
    private FrameLayout fl_lay;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_sort)
    private TextView tv_sort;
    @ViewInject(R.id.tv_range)
    private TextView tv_range;
    @ViewInject(R.id.xlv_list)
    private XListView xlv_list;
    /**
     * The adapter is handed the shopInfoList object once, so loads must change that list in place
     * and then call notifyDataSetChanged rather than replace it.
     */
    private ShopAdapter shopAdapter;
    private List<ShopInfo> shopInfoList;
    /**
     * pop1 holds the two-level category picker (lv_sort_1a for top categories, lv_sort_1b for the
     * tapped one's subcategories); pop2 holds the single list lv_sort_2a, shared by the section
     * and sort pickers.
     */
    private View pop1View;
    private PopupWindow pop1Window;
    private View pop2View;
    private PopupWindow pop2Window;
    private ListView lv_sort_1a;
    private ListView lv_sort_1b;
    private ListView lv_sort_2a;
    //一级分类第一个listview数据源
    private List<CoType> coTypeList;
    //一级分类第二个listview数据源
    private List<CoType> rightList;
    private CoTypeAdapter typeAdapter1;
    private CoTypeAdapter typeAdapter2;
    /**
     * Taken from the loading image's background the first time the overlay is inflated; started in
     * initLoadFrame and stopped on success or failure.
     */
    private AnimationDrawable frameAnimation;
    private boolean is2Not3 = true;//true表示点击的是“附近”，false表示点击的是“排序”
    /**
     * simpleList holds business sections from the server and simpleList2 the three fixed sort
     * choices; simpleAdapter2 shows whichever one onClick last swapped in.
     */
    private List<Simple> simpleList;
    private List<Simple> simpleList2;
    private SimpleAdapter2 simpleAdapter2;
    /**
     * Set from the launch Intent; when true, the GetStores request, which sends no orderBy, is
     * used instead of GetDiscountStores.
     */
    private boolean isNearby = false;
    /**
     * Page to request next: loadShopData sends it and then increments it, and a value of 1 means
     * start over and clear the list first.
     */
    private int pageIndex = 1;//页码
    /**
     * Total reported by the latest successful page, compared with the list size to decide whether
     * pull-up loading stays enabled.
     */
    private int totalcount = 0;//总数
    /**
     * Category filter; starts from the Intent extra (0 if absent) and is replaced by a category or
     * subcategory picked in pop1.
     */
    private int typeId;//行业ID
    private final int headerNum = 1;//ListView的表头个数
    /**
     * Sent unchanged with every shop request; null when the extra is missing.
     */
    private String keyWord = null;
    /**
     * 商圈ID，默认为0
     */
    private String sectionID = "0";
    /**
     * 排序方式
     */
    private String orderBy = "2";
    /**
     * Overlay inflated once and reused; load_failed_lay is looked up inside it on the first
     * failure.
     */
    private View loadingView;
    private View load_failed_lay;

    @Override
    public int setViewResource() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Header and category label start from the same extra and stay equal, since both are
        // updated together when a category is picked.
        tv_title.setText(getIntent().getStringExtra(INTENT_EXTRA_TITLE) + "");
        tv_type.setText(getIntent().getStringExtra(INTENT_EXTRA_TITLE) + "");
        typeId = getIntent().getIntExtra(INTENT_EXTRA_TYPEID, 0);
        keyWord = getIntent().getStringExtra(INTENT_EXTRA_KEYWORD);
        isNearby = getIntent().getBooleanExtra(INTENT_EXTRA_NEARBY, false);
        // The list and its adapter must exist before loadShopData runs, since it clears and fills
        // shopInfoList.
        shopInfoList = new ArrayList<>();
        shopAdapter = new ShopAdapter(shopInfoList);
        xlv_list.setAdapter(shopAdapter);
        xlv_list.setXListViewListener(this);
        xlv_list.setPullRefreshEnable(true);
        // Pull-up loading starts off and is turned on only after a response shows more pages
        // remain.
        xlv_list.setPullLoadEnable(false);
        xlv_list.setOnItemClickListener(this);
        // initPopupWindows has to come before loadPopupData: the popup callbacks append to
        // coTypeList and simpleList and notify typeAdapter1 and simpleAdapter2, all of which are
        // created there.
        initPopupWindows();
        loadPopupData();
        loadShopData();
    }

    //加载分类和商圈数据
    private void loadPopupData() {

        // Two independent GET requests fill the popups: the category tree and the sections for
        // APP.cityId. Items are appended without clearing, so this runs once; nothing is added
        // unless result is 1, and a parse error only prints a stack trace.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetCoType(""), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject JSON = new JSONObject(responseInfo.result);
                    if (JSONUtil.getInt(JSON, "result") == 1) {
                        JSONArray jsonArray = JSONUtil.getJSONArray(JSON, "list");
                        // Each top-level category carries a lowerList of subcategories, parsed
                        // into a nested list; lv_sort_1a shows only the top level, and onItemClick
                        // copies a lowerList into rightList when its category is tapped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CoType coType = new CoType();
                            coType.setAppIcon(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "AppIcon"));
                            coType.setFpanrentID(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "fpanrentID"));
                            coType.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(jsonArray, i), "id"));
                            coType.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "name"));
                            JSONArray jsonArray1 = JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(jsonArray, i), "lowerList");
                            List<CoType> lowerList = new ArrayList<>();
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                CoType coType1 = new CoType();
                                coType1.setAppIcon(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray1, j), "AppIcon"));
                                coType1.setFpanrentID(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray1, j), "fpanrentID"));
                                coType1.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(jsonArray1, j), "id"));
                                coType1.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray1, j), "name"));
                                LogUtils.i("name=" + coType1.getName());
                                lowerList.add(coType1);
                            }
                            coType.setLowerList(lowerList);
                            //分类第一个ListView的数据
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
                // A failure leaves the category picker empty; the shop list request is separate
                // and still runs.
                Tools.showTextToastLong(mContext, "分类数据加载失败" + s);
            }
        });

        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.GetSection(APP.cityId + ""), new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject JSON = new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(JSON, "result") == 1) {
                                JSONArray jsonArray = JSONUtil.getJSONArray(JSON, "list");
                                LogUtils.i("size=" + jsonArray.length());
                                // Each section becomes a Simple with the server's id and name; the
                                // id is later sent as sectionID when the user taps it.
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

    /**
     * Builds the data lists, adapters and both popups; the blank area v_shop_pop_blank in each
     * popup is routed to this activity's onClick, which dismisses whichever popup is open.
     */
    private void initPopupWindows() {
        if (isNearby) {
            tv_sort.setVisibility(View.GONE);
        } else {
            tv_sort.setVisibility(View.GONE);
        }
        coTypeList = new ArrayList<>();
        typeAdapter1 = new CoTypeAdapter(coTypeList, true);
        rightList = new ArrayList<>();
        typeAdapter2 = new CoTypeAdapter(rightList, false);

        simpleList = new ArrayList<>();
        simpleList2 = new ArrayList<>();

        // simpleAdapter2 starts on simpleList, matching the initial true value of is2Not3.
        simpleAdapter2 = new SimpleAdapter2(simpleList);
        pop1View = APP.mInflater.inflate(R.layout.pop_sort_1, null);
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
        lv_sort_1a.setOnItemClickListener(this);
        lv_sort_1b.setOnItemClickListener(this);
        lv_sort_2a.setOnItemClickListener(this);

        // Fixed sort options whose ids are the values sent as orderBy, so the default orderBy of
        // "2" matches the second entry.
        Simple simple;
        simple = new Simple();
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

    //加载商家优惠数据
    private void loadShopData() {
        // The loading overlay covers fl_lay for every request, including load-more pages.
        initLoadFrame(fl_lay);
        // A first-page request clears the old shops before the response arrives, so a refresh or
        // new filter never mixes old and new results.
        if (pageIndex == 1) {
            shopInfoList.clear();
            shopAdapter.notifyDataSetChanged();
        }
        RequestParams params;
        // pageIndex++ sends the current page and leaves the next one ready: the first load sends 1
        // and leaves 2, so a following onLoadMore asks for page 2. Both requests send the current
        // typeId, keyWord and sectionID; only the discount request adds orderBy.
        if (isNearby) {
            params = API.GetStores(APP.geoLat, APP.geoLng, pageIndex++, APP.cityId + "", "" + typeId, keyWord, sectionID, "0");
        } else {
            params = API.GetDiscountStores(APP.geoLat, APP.geoLng, pageIndex++, APP.cityId + "", typeId + "", keyWord, sectionID, "0", orderBy);
        }
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject JSON = new JSONObject(responseInfo.result);
                    if (JSONUtil.getInt(JSON, "result") == 1) {
                        totalcount = JSONUtil.getInt(JSON, "totalcount");
                        // The check uses the list size before this page is appended. With a page
                        // size of 10 and totalcount 25: page 1 sees 15 > 0 and page 2 sees 15 >
                        // 10, so loading stays on; page 3 sees 15 > 20 and turns it off with the
                        // toast.
                        if (totalcount - API.pageSize > shopInfoList.size()) {
                            //只有总数减去数据源容量后的正数，才可以上拉加载新数据。
                            xlv_list.setPullLoadEnable(true);
                        } else {
                            Tools.showTextToast(mContext, "已经加载完所有数据");
                            xlv_list.setPullLoadEnable(false);
                        }

                        JSONArray jsonArray = JSONUtil.getJSONArray(JSON, "list");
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
                            // attachList is an array of objects each holding an attachPath; only
                            // those paths are kept, in server order.
                            JSONArray jsonarray2 = JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(jsonArray, i), "attachList");
                            List<String> attachList = new ArrayList<>();
                            for (int j = 0; j < jsonarray2.length(); j++) {
                                attachList.add(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonarray2, j), "attachPath"));
                            }
                            shopInfo.setAttachList(attachList);
                            shopInfoList.add(shopInfo);
                        }
                        shopAdapter.notifyDataSetChanged();
                    } else {
                        if (JSONUtil.getString(JSON, "msg") != null) {
                            Tools.showTextToast(mContext, JSONUtil.getString(JSON, "msg"));
                            xlv_list.setPullLoadEnable(false);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON leaves the overlay up in its failed state; the return skips
                    // setLoadSuccuess so that state is not removed.
                    e.printStackTrace();
                    Tools.showTextToast(mContext, "失败：" + e.getMessage());
                    setLoadFailed();
                    return;
                }
                setLoadSuccuess(fl_lay);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Tools.showTextToast(mContext, "失败：" + msg);
                setLoadFailed();
            }
        });
    }

    /**
     * The overlay is detached from any earlier parent before being added, because Android refuses
     * to add a view that already has one, which happens when a new request starts while the failed
     * overlay is still shown.
     */
    private void initLoadFrame(FrameLayout frameLayout) {
        if (loadingView == null) {
            loadingView = APP.mInflater.inflate(R.layout.loading_frame, null);
            ImageView loading_img = (ImageView) loadingView.findViewById(R.id.iv_loading);
            frameAnimation = (AnimationDrawable) loading_img.getBackground();
        }
        ViewGroup parent = (ViewGroup) loadingView.getParent();
        if (parent != null) {
            parent.removeView(loadingView);
        }
        frameLayout.addView(loadingView);
        frameAnimation.start();
    }

    /**
     * Shows the failed layout inside the overlay and stops the animation; the overlay stays on
     * fl_lay until a tap retries.
     */
    private void setLoadFailed() {
        if (load_failed_lay == null) {
            load_failed_lay = loadingView.findViewById(R.id.ll_load_failed_lay);
        }
        load_failed_lay.setVisibility(View.VISIBLE);
        frameAnimation.stop();
        //加载失败后再点击，重新加载数据
        load_failed_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, clearing the list, because pageIndex was already
                // advanced past the page that failed.
                pageIndex = 1;
                loadShopData();
                frameAnimation.start();
                load_failed_lay.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Called only after a parsed response; removes the overlay from the given layout, which is
     * fl_lay at the one call site.
     */
    private void setLoadSuccuess(FrameLayout frameLayout) {
        frameAnimation.stop();
        frameLayout.removeView(loadingView);
    }

    /**
     * Handles the title-bar views through the annotation and the popups' blank areas through the
     * listeners set in initPopupWindows.
     */
    @OnClick({R.id.tv_type, R.id.tv_sort, R.id.tv_range, R.id.tv_title_left})
    @Override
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
            // tv_sort and tv_range share pop2Window: the flag records which one opened it and
            // replaceData swaps the matching list into simpleAdapter2, so onItemClick knows
            // whether a tap sets orderBy or sectionID.
            case R.id.tv_sort:
                is2Not3 = false;
                simpleAdapter2.replaceData(simpleList2);
                if (!pop2Window.isShowing()) {
                    pop2Window.showAsDropDown(tv_sort);
                }
                break;
            case R.id.tv_range:
                is2Not3 = true;
                simpleAdapter2.replaceData(simpleList);
                if (!pop2Window.isShowing()) {
                    pop2Window.showAsDropDown(tv_range);
                }
                break;
            // Tapping outside the lists in either popup closes any popup that is open.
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

    @Override
    public void onRefresh() {
        // A pull-down starts over from page 1; the pull header is stopped at once while the
        // overlay shows the request's progress.
        pageIndex = 1;
        loadShopData();
        xlv_list.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Loads the page the previous request left in pageIndex and appends it to the list.
        loadShopData();
        xlv_list.stopLoadMore();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.xlv_list:
                // The XListView has one header row at position 0, so position 1 maps to
                // shopInfoList index 0.
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra(ShopDetailActivity.INTENT_EXTRA_SHOPINFO, shopInfoList.get(position - headerNum)));
                break;
            case R.id.lv_sort_2a:
                // getItem reads from the list replaceData last installed, and the label is read
                // from the list that is2Not3 points to, so the id and the name come from the same
                // entry.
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
                // Any filter change resets paging and reloads from the first page.
                pageIndex = 1;
                loadShopData();
                break;
            case R.id.lv_sort_1a:
                // A top category with subcategories only refills the right-hand list and keeps the
                // popup open; one without subcategories is applied directly as the filter.
                // Clearing first drops the previously shown subcategories.
                rightList.clear();
                if (coTypeList.get(position).getLowerList().size() > 0) {
                    for (CoType coType : coTypeList.get(position).getLowerList()) {
                        rightList.add(coType);
                    }
                    typeAdapter2.notifyDataSetChanged();//修改listView中的对象之后，需要通知适配器更新视图
                } else {
                    typeId = coTypeList.get(position).getId();
                    tv_type.setText(coTypeList.get(position).getName());
                    tv_title.setText(coTypeList.get(position).getName());
                    if (pop1Window.isShowing()) {
                        pop1Window.dismiss();
                    }
                    pageIndex = 1;
                    loadShopData();
                }
                break;
            // Picking a subcategory sets typeId to its id, updates both labels, closes pop1 and
            // reloads from page 1.
            case R.id.lv_sort_1b:
                // 第二个列表显示的是rightList
                typeId = rightList.get(position).getId();
                tv_type.setText(rightList.get(position).getName());
                tv_title.setText(rightList.get(position).getName());
                if (pop1Window.isShowing()) {
                    pop1Window.dismiss();
                }
                pageIndex = 1;
                loadShopData();
                break;
        }
    }
}
