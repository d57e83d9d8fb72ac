/*
 * Builds a home screen with a pull-to-refresh shop list, a header holding an auto-playing image
 * banner and a grid of category icons, and a drop-down city picker. initView wires the views and
 * starts three separate GET requests, for cities, banner ads and icons. The first shop request is
 * only sent from a successful city load, which first sets the current city to the first city
 * returned. Each callback parses the JSON reply into the shared lists and notifies the matching
 * adapter. A failure sets that request's bit in errorCode, and a pull-to-refresh reruns only the
 * requests whose bits are set.
 */
package fj.scan.hlive.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import fj.scan.hlive.activity.MapActivity;
import fj.scan.hlive.activity.SearchActivity;
import fj.scan.hlive.activity.ShopDetailActivity;
import fj.scan.hlive.adapter.CityAdapter;
import fj.scan.hlive.adapter.IconAdapter;
import fj.scan.hlive.adapter.ShopAdapter;
import fj.scan.hlive.bean.City;
import fj.scan.hlive.bean.Icons;
import fj.scan.hlive.bean.IndexAd;
import fj.scan.hlive.bean.ShopInfo;
import fj.scan.hlive.libs.AutoPlayManager;
import fj.scan.hlive.libs.ImageIndicatorView;
import fj.scan.hlive.libs.NoScrollGridView;
import fj.scan.hlive.libs.XListView;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseFragment;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 * 四种错误分别对应1、16、256、4096（十六进制的0x1、0x10、0x100、0x1000）
 * 1：无法获取城市信息
 * 16：无法获取商铺列表
 * 256：无法获取广告信息
 * 4096：无法获取分类信息
 */
public class HSHFragment extends BaseFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, ImageIndicatorView.OnItemClickListener {
    /**
     * headerView holds the banner and icon grid and is added as a list header; cityView is the
     * content of the city popup.
     */
    private View headerView, cityView;
    /**
     * initView uses this view without assigning it, so xUtils view injection must have filled it
     * before initView runs.
     */
    @ViewInject(R.id.tv_city)
    private TextView tv_city;
    /**
     * Injected like tv_city and used directly in initView.
     */
    @ViewInject(R.id.xlv_index)
    private XListView xlv_index;
    /**
     * Shown under tv_city by onClick once cityList has entries, and dismissed by a city pick or a
     * tap on the blank area.
     */
    private PopupWindow cityWindow;

    private ImageIndicatorView iiv_indicater;//顶部轮播图组件
    private GridView cityGridView;
    private NoScrollGridView gv_types;
    private AutoPlayManager playManager;//自动播放管理器

    /**
     * resList and resList2 are filled in step by loadAd, so a banner index picks the same entry in
     * both; OnItemClick relies on this to find the ad's store ID.
     */
    private List<String> resList;//轮播图地址列表
    private List<IndexAd> resList2;//轮播图广告列表
    private List<Icons> iconList;
    private IconAdapter iconAdapter;

    private List<City> cityList;
    private CityAdapter cityAdapter;

    /**
     * Backs the shop list and is sent whole to MapActivity; it is cleared whenever pageIndex is 1
     * at the start of loadStores.
     */
    private List<ShopInfo> list;
    private ShopAdapter adapter;
    /**
     * pageIndex is the page the next loadStores call will request; totalcount is the server's shop
     * total from the last successful reply.
     */
    private int pageIndex = 1,totalcount=0;
    /**
     * Count of list rows ahead of the first shop, which onItemClick subtracts to turn a row
     * position into an index in list.
     */
    private final int headerNum=2;
    /**
     * Bit flags, one per request. A failure ORs its bit in, and a success ANDs with a mask of the
     * other three bits. For example, with 0x1011 set, a city success applies 0x1110 and leaves
     * 0x1010. onRefresh retries each request whose bit is set.
     */
    private int errorCode=0x00000000;


    /**
     * The layout is inflated without a parent, so the fragment's containing view gets no layout
     * parameters from it.
     */
    @Override
    public View setView() {
        return APP.mInflater.inflate(R.layout.fragment_hsh, null);
    }

    /**
     * The lists and adapters are created before any request is sent, because the callbacks write
     * into them; listeners go on only after their views exist.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The banner and icon grid come from this header layout, not from the fragment layout, so
        // they are found through headerView.
        headerView = APP.mInflater.inflate(R.layout.header_listview_index, null);
        iiv_indicater = (ImageIndicatorView) headerView.findViewById(R.id.iiv_indicater);
        gv_types = (NoScrollGridView) headerView.findViewById(R.id.ngv_types);
        //popwindow
        cityView = APP.mInflater.inflate(R.layout.pop_citylist, null);
        cityList = new ArrayList<>();
        cityAdapter = new CityAdapter(mContext, cityList);
        cityGridView = (GridView) cityView.findViewById(R.id.gv_citys);
        //popwindow结束
        playManager = new AutoPlayManager(iiv_indicater);
        resList = new ArrayList<>();
        resList2=new ArrayList<>();
        iconList = new ArrayList<>();
        iconAdapter = new IconAdapter(iconList, getActivity());
        list = new ArrayList<>();
        adapter = new ShopAdapter(list);
        // The blank area of the popup is not in the @OnClick list, so it is wired to onClick here
        // by hand.
        cityView.findViewById(R.id.v_city_pop_blank).setOnClickListener(this);
        iiv_indicater.setOnItemClickListener(this);
        cityGridView.setAdapter(cityAdapter);
        cityGridView.setOnItemClickListener(this);
        // The city popup is built around cityView once its grid already has its adapter and click
        // listener.
        cityWindow = Tools.initPop(cityView, true);
        gv_types.setAdapter(iconAdapter);
        gv_types.setOnItemClickListener(iconAdapter);
        xlv_index.setAdapter(adapter);
        xlv_index.setOnItemClickListener(this);
        xlv_index.setPullRefreshEnable(true);
        // Loading more stays off until a shop reply shows that more pages exist.
        xlv_index.setPullLoadEnable(false);
        // Adding the header makes it the second row ahead of the shops, the reason headerNum is 2.
        xlv_index.addHeaderView(headerView);
        xlv_index.setXListViewListener(this);
        playManager.setBroadcastEnable(true);
        // Sets the banner's auto-play timing to 3000 for both values; the loop itself starts only
        // after ads arrive in loadAd.
        playManager.setBroadcastTimeIntevel(3000, 3000);
        // Shops are not requested here; loadCity requests them once a city is known.
        loadCity();
        loadAd();
        loadIcon();
    }

    /**
     * Empties the icon grid, then refills it from the server; on any failure the grid stays empty
     * and bit 0x1000 is set.
     */
    private void loadIcon() {
        iconList.clear();
        iconAdapter.notifyDataSetChanged();
        APP.mHttp.send(HttpRequest.HttpMethod.GET,
                API.url,
                API.GetIndexIcon(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            // A reply counts as good only when its result field is 1; any other
                            // value takes the msg branch.
                            if (JSONUtil.getInt(object,"result")==1) {
                                JSONArray array = JSONUtil.getJSONArray(object,"list");
                                for (int i=0;i<array.length();i++) {
                                    Icons icon = new Icons();
                                    icon.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(array, i), "id"));
                                    icon.setIcon(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "icon"));
                                    icon.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "name"));
                                    iconList.add(icon);
                                }
                                // For example, 0x1100 & 0x111 gives 0x100, so the icon error is
                                // gone and the ad error stays.
                                errorCode&=0x111;//清除分类信息错误
                                iconAdapter.notifyDataSetChanged();
                            } else {
                                // The error bit is set only inside this check, so a reply with no
                                // msg leaves errorCode as it was.
                                if (JSONUtil.getString(object,"msg")!=null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(object,"msg"));
                                    errorCode|=0x1000;//无法获取分类信息
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorCode|=0x1000;//无法获取分类信息
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToastLong(mContext, "获取首页分类失败\n" + s);
                        errorCode|=0x1000;//无法获取分类信息
                    }
                });
    }

    /**
     * Appends each ad's picture URL and ad record to the banner lists, shows the pictures, and
     * starts the auto-play loop.
     */
    private void loadAd() {
        APP.mHttp.send(HttpRequest.HttpMethod.GET,
                API.url,
                API.GetAD(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(object,"result")==1) {
                                JSONArray array = JSONUtil.getJSONArray(object,"list");
                                for (int i=0;i<array.length();i++) {
                                    IndexAd ad=new IndexAd();
                                    String ads=JSONUtil.getString(JSONUtil.getJSONObjectAt(array,i),"Pic");
                                    ad.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(array,i),"id"));
                                    ad.setPic(ads);
                                    ad.setStoreID(JSONUtil.getString(JSONUtil.getJSONObjectAt(array,i),"storeID"));
                                    ad.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(array,i),"title"));
                                    // Adding to both lists in the same step keeps their indices
                                    // matched.
                                    resList2.add(ad);
                                    resList.add(ads);
                                }
                                // For example, 0x1110 & 0x1011 gives 0x1010, so the ad bit is
                                // cleared and the icon and shop bits stay.
                                errorCode&=0x1011;//清除广告信息错误
                                // The banner is shown only after the whole array has been read, so
                                // it gets every picture at once.
                                iiv_indicater.show(resList);
                                playManager.loop();
                            } else {
                                if (JSONUtil.getString(object,"msg")!=null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(object,"msg"));
                                    errorCode|=0x100;//无法获取广告信息
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorCode|=0x100;//无法获取广告信息
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToastLong(mContext, "获取轮播图片失败\n" + s);
                        errorCode|=0x100;//无法获取广告信息
                    }
                });
    }

    @Override
    @OnClick({R.id.et_search, R.id.iv_location, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                // The map screen receives the shops already loaded, so it shows only the pages
                // fetched so far.
                startActivity(new Intent(mContext, MapActivity.class)
                        .putExtra("will_be_showed_shop_list", (Serializable) list));
                break;
            case R.id.tv_city:
                // While the city list is still empty the popup is not opened; a toast asks the
                // user to wait.
                if (!cityWindow.isShowing()) {
                    if (cityList.size() == 0) {
                        Tools.showTextToastLong(mContext, "城市列表加载中，请稍后……");
                    } else {
                        cityWindow.showAsDropDown(tv_city);
                    }
                }
                break;
            case R.id.et_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            // A tap outside the city grid closes the popup.
            case R.id.v_city_pop_blank:
                if (cityWindow.isShowing()) {
                    cityWindow.dismiss();
                }
                break;
        }
    }

    //xListView接口start
    @Override
    public void onRefresh() {
        // Each request whose bit is set is retried. A city retry reloads the shops itself, because a
        // successful loadCity calls loadStores; otherwise the shops reload when their bit is set or
        // when nothing failed at all. Paging restarts only where the shops reload.
        if ((errorCode & 0x1) != 0) {//城市信息错误
            // Resetting to page 1 makes the shop load that follows a city success clear the list
            // and start again.
            pageIndex = 1;
            loadCity();//loadCity在成功回调中调用loadStores
        } else if ((errorCode & 0x10) != 0 || errorCode == 0) {//列表信息错误，或无错
            pageIndex = 1;
            loadStores();
        }
        if ((errorCode & 0x100) != 0) {//广告信息错误
            loadAd();
        }
        if ((errorCode & 0x1000) != 0) {//分类信息错误
            loadIcon();
        }
        LogUtils.i("errorCode = 0x"+Integer.toHexString(errorCode));
        // The refresh indicator is stopped right after the requests are sent, without waiting for
        // their replies.
        xlv_index.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        loadStores();
        xlv_index.stopLoadMore();
    }
    //xListView接口end

    private void loadCity() {
        // The old cities are cleared first, so while the request runs onClick sees an empty list
        // and will not open the popup.
        cityList.clear();
        cityAdapter.notifyDataSetChanged();
        APP.mHttp.send(HttpRequest.HttpMethod.GET,
                API.url,
                API.GetCity(),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(object,"result")==1) {
                                JSONArray array = JSONUtil.getJSONArray(object,"list");
                                for (int i=0;i<array.length();i++) {
                                    City city = new City();
                                    city.setId(JSONUtil.getInt(JSONUtil.getJSONObjectAt(array, i), "id"));
                                    city.setCityName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "cityName"));
                                    city.setCityNo(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "cityNo"));
                                    cityList.add(city);
                                }
                                cityAdapter.notifyDataSetChanged();
                                // For example, 0x1011 & 0x1110 gives 0x1010, so only the city bit
                                // is cleared.
                                errorCode&=0x1110;//清除城市信息错误
                                // The first city in the reply becomes the current city before
                                // shops are requested, so the shop query uses it.
                                APP.cityId = cityList.get(0).getId();
                                // Only reached after a city success, which is why a city retry in
                                // onRefresh also reloads the shops.
                                loadStores();//城市列表加载完成后加载商铺列表
                            } else {
                                if (JSONUtil.getString(object,"msg")!=null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(object,"msg"));
                                    errorCode|=0x1;//无法获取城市信息
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorCode|=0x1;//无法获取城市信息
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToastLong(mContext, "获取城市列表失败\n" + s);
                        errorCode|=0x1;//无法获取城市信息
                    }
                });
    }

    /**
     * Requests one page of shops for the current city and location and appends them to list; the
     * first page replaces the list and later pages show a loading dialog.
     */
    private void loadStores() {
        // Page 1 clears the old shops before the request goes out, so a refresh or city change
        // starts from an empty list.
        if (pageIndex == 1) {
            list.clear();
        } else {
            Tools.ShowLoadingActivity(mContext);
        }
        // pageIndex++ sends the current page and then advances it, so with pageIndex 1 this asks
        // for page 1 and leaves 2 for the next call.
        APP.mHttp.send(HttpRequest.HttpMethod.GET,
                API.url,
                API.GetDiscountStores(APP.geoLat, APP.geoLng, pageIndex++, APP.cityId + "", "0", "", "0", "0", "2"),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(object,"result")==1) {
                                // totalcount is compared with the list size before this page is
                                // added.
                                totalcount=JSONUtil.getInt(object,"totalcount");
                                // For example, with a page size of 10, totalcount 25 and 10 shops
                                // already listed, 15 > 10 keeps loading on; with 20 listed, 5 > 20
                                // fails and loading turns off.
                                if (totalcount-API.pageSize>list.size()) {
                                    xlv_index.setPullLoadEnable(true);
                                } else {
                                    Tools.showTextToast(mContext, "已经加载完所有数据");
                                    xlv_index.setPullLoadEnable(false);
                                }
                                JSONArray array = JSONUtil.getJSONArray(object,"list");
                                for (int i=0;i<array.length();i++) {
                                    ShopInfo shop = new ShopInfo();
                                    shop.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "id"));
                                    shop.setFdid(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "fdid"));
                                    shop.setIconPath(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "iconPath"));
                                    shop.setDistance(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "distance"));
                                    shop.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "title"));
                                    shop.setSpecial_id(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "special_id"));
                                    shop.setSpecial_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "special_context"));
                                    shop.setStore_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "store_context"));
                                    shop.setAddress(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "address"));
                                    shop.setTraffic(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "traffic"));
                                    shop.setPhone(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "phone"));
                                    shop.setSpecial_date(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "special_date"));
                                    shop.setStoreName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "StoreName"));
                                    shop.setFDName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "FDName"));
                                    shop.setPerCapita(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(array, i), "perCapita"));
                                    shop.setFeature(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "feature"));
                                    shop.setPrintimg(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "printimg"));
                                    shop.setLowerCount(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "lowerCount"));
                                    shop.setDpmsg(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dpmsg"));
                                    shop.setDpuser(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dpuser"));
                                    shop.setDptime(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dptime"));
                                    shop.setDpHJ(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dpHJ"));
                                    shop.setDpSS(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dpSS"));
                                    shop.setDpFW(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, i), "dpFW"));
                                    shop.setDpZF(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(array, i), "dpZF"));
                                    shop.setLat(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(array, i), "lat"));
                                    shop.setLon(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(array, i), "lon"));
                                    // Each shop's attachList entries are reduced to their
                                    // attachPath strings.
                                    JSONArray attach=JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(array,i),"attachList");
                                    List<String> attachList=new ArrayList<String>();
                                    for (int j=0;j<attach.length();j++) {
                                        attachList.add(JSONUtil.getString(JSONUtil.getJSONObjectAt(attach, j), "attachPath"));
                                    }
                                    shop.setAttachList(attachList);
                                    list.add(shop);
                                }
                                adapter.notifyDataSetChanged();
                                // For example, 0x1011 & 0x1101 gives 0x1001, so only the shop bit
                                // is cleared.
                                errorCode&=0x1101;//清除列表信息错误
                            } else {
                                if (JSONUtil.getString(object,"msg")!=null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(object,"msg"));
                                    xlv_index.setPullLoadEnable(false);
                                    errorCode|=0x10;//无法获取列表信息
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            errorCode|=0x10;//无法获取列表信息
                        }
                        // The loading dialog is dismissed on every success path, including after a
                        // parse error, since it may have been shown for a later page.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToast(mContext, "失败：" + s);
                        Tools.DismissLoadingActivity(mContext);
                        errorCode|=0x10;//无法获取列表信息
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.xlv_index:
                // Row position i counts the two rows ahead of the shops, so i = 2 opens the shop
                // at index 0 in list.
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra(ShopDetailActivity.INTENT_EXTRA_SHOPINFO, list.get(i - headerNum)));
                break;
            case R.id.gv_citys:
                if (cityWindow.isShowing()) {
                    cityWindow.dismiss();
                }
                // Picking the city already selected only closes the popup and keeps the loaded
                // shops.
                if (APP.cityId == cityAdapter.getItem(i).getId()) return;
                // Set before loadStores so the new city's shops replace the list rather than being
                // appended.
                pageIndex = 1;
                tv_city.setText(cityAdapter.getItem(i).getCityName());
                // The new city is stored before loadStores builds its request, which reads it.
                APP.cityId = cityAdapter.getItem(i).getId();
                loadStores();
                break;
            default:
                LogUtils.i("It's impossible");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        iconAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnItemClick(View view, int currentPosition) {
        // An ad with an empty or null store ID is not linked to a shop, so the tap does nothing.
        if (TextUtils.isEmpty(resList2.get(currentPosition).getStoreID())) return;
        Tools.ShowLoadingActivity(mContext);
        // Asks for page 1 of stores in the current city filtered by the ad's store ID, and uses
        // only the first entry of the reply.
        APP.mHttp.send(HttpRequest.HttpMethod.GET,
                API.url,
                API.GetStores(APP.geoLat,APP.geoLng,1,""+APP.cityId,"0","","0",resList2.get(currentPosition).getStoreID()),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject object=new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(object,"result")==1) {
                                JSONArray array=JSONUtil.getJSONArray(object,"list");
                                // The first entry is parsed field by field in the same way as in
                                // loadStores, so the detail screen gets the same kind of ShopInfo
                                // as from a list row.
                                ShopInfo shop = new ShopInfo();
                                shop.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "id"));
                                shop.setFdid(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "fdid"));
                                shop.setIconPath(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "iconPath"));
                                shop.setDistance(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "distance"));
                                shop.setTitle(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "title"));
                                shop.setSpecial_id(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "special_id"));
                                shop.setSpecial_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "special_context"));
                                shop.setStore_context(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "store_context"));
                                shop.setAddress(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "address"));
                                shop.setTraffic(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "traffic"));
                                shop.setPhone(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "phone"));
                                shop.setSpecial_date(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "special_date"));
                                shop.setStoreName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "StoreName"));
                                shop.setFDName(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "FDName"));
                                shop.setPerCapita(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(array, 0), "perCapita"));
                                shop.setFeature(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "feature"));
                                shop.setPrintimg(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "printimg"));
                                shop.setLowerCount(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "lowerCount"));
                                shop.setDpmsg(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dpmsg"));
                                shop.setDpuser(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dpuser"));
                                shop.setDptime(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dptime"));
                                shop.setDpHJ(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dpHJ"));
                                shop.setDpSS(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dpSS"));
                                shop.setDpFW(JSONUtil.getString(JSONUtil.getJSONObjectAt(array, 0), "dpFW"));
                                shop.setDpZF(JSONUtil.getFloat(JSONUtil.getJSONObjectAt(array, 0), "dpZF"));
                                shop.setLat(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(array, 0), "lat"));
                                shop.setLon(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(array, 0), "lon"));
                                JSONArray attach=JSONUtil.getJSONArray(JSONUtil.getJSONObjectAt(array,0),"attachList");
                                List<String> attachList=new ArrayList<String>();
                                for (int j=0;j<attach.length();j++) {
                                    attachList.add(JSONUtil.getString(JSONUtil.getJSONObjectAt(attach, j), "attachPath"));
                                }
                                shop.setAttachList(attachList);
                                // The detail screen opens only after a good reply; a bad one just
                                // shows the server's msg if present.
                                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra(ShopDetailActivity.INTENT_EXTRA_SHOPINFO, shop));
                            } else {
                                if (JSONUtil.getString(object, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(object, "msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Dismissed after both good and bad replies, matching the dialog shown
                        // before the request.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToast(mContext, "失败：" + s);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }
}
