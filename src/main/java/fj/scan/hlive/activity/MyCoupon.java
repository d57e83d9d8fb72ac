/*
 * Lists the user's coupons page by page, using API.GetUserCenter with the stored "FMobile".
 * couponList is shared with the adapter: page 1 clears it, each answered page appends its items,
 * and the adapter is then told to redraw. Pull-to-refresh starts over from page 1. Load-more stays
 * off until the first answer shows there are more items on the server than are held.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.CounponAdapter;
import fj.scan.hlive.bean.Coupon;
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
 * 我的礼券
 */
public class MyCoupon extends BaseActivity implements XListView.IXListViewListener {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.xlv_coupon)
    private XListView xlv_coupon;
    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<Coupon> couponList;
    private CounponAdapter couponAdapter;
    /**
     * The next page to request, starting at 1. onRefresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * The total item count reported by the server in the last successful answer.
     */
    private int totalcount = 0;

    @Override
    public int setViewResource() {
        return R.layout.activity_mycoupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("我的礼券");
        couponList = new ArrayList<Coupon>();
        couponAdapter = new CounponAdapter(couponList);
        xlv_coupon.setAdapter(couponAdapter);
        xlv_coupon.setXListViewListener(this);
        xlv_coupon.setPullRefreshEnable(true);
        xlv_coupon.setPullLoadEnable(false);
        loadCoupons();
    }

    private void loadCoupons() {
        Tools.ShowLoadingActivity(mContext);
        // Clearing happens before the request, so the list is already empty while page 1 loads.
        if (pageIndex == 1) {
            couponList.clear();
            couponAdapter.notifyDataSetChanged();
        }
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.GetUserCenter(APP.sharedPref.getString("FMobile", ""), pageIndex++), new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            if (JSONUtil.getInt(json, "result") == 1) {
                                totalcount = JSONUtil.getInt(json, "totalcount");
                                // Computed before this page's items are added. It compares the
                                // total minus one page against the items already held. For
                                // example, with totalcount 25, a page size of 10 and 10 items
                                // held, 15 > 10 turns load-more on; with 20 held, 15 > 20 turns it
                                // off.
                                xlv_coupon.setPullLoadEnable(totalcount - API.pageSize > couponList.size());
                                JSONArray jsonArray = JSONUtil.getJSONArray(json, "list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Coupon coupon = new Coupon();
                                    // Each coupon's four string fields are read from the i-th
                                    // object of "list".
                                    coupon.setStore_name(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "store_name"));
                                    coupon.setSmsmsg(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "smsmsg"));
                                    coupon.setCoupon_id(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "coupon_id"));
                                    coupon.setOver_time(JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, i), "over_time"));
                                    couponList.add(coupon);
                                }
                                couponAdapter.notifyDataSetChanged();
                            } else if (JSONUtil.getString(json, "msg") != null) {
                                Tools.showTextToast(mContext, JSONUtil.getString(json, "msg"));
                                // A non-1 result that carries a message shows the message and also
                                // switches load-more off.
                                xlv_coupon.setPullLoadEnable(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after success, after a non-1 result and after a parse error.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.showTextToast(mContext, "失败：" + msg);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }

    @Override
    @OnClick(R.id.tv_title_left)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadCoupons();
        // The refresh header is stopped as soon as the request is sent; the loading screen covers
        // the wait.
        xlv_coupon.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Continues from the page number left by the previous request.
        loadCoupons();
        xlv_coupon.stopLoadMore();
    }
}
