/*
 * Lists the shops tied to the shop id passed in the launching Intent, fetched with GetCoInfo and
 * shown in a pull-to-refresh XListView. initView sets up the adapter over the lowerShops list and
 * starts the first load. Each load empties that shared list, then the callback refills it from the
 * server's list array. Load-more is disabled, and its callback only stops the footer.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.adapter.LowerShopAdapter;
import fj.scan.hlive.bean.LowerShop;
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

public class LowerShopList extends BaseActivity implements XListView.IXListViewListener {

	/**
	 * Intent extra key the caller must set to the shop id; without it, id is null and is passed to
	 * GetCoInfo as is.
	 */
	public static final String INTENT_EXTRA_SHOPID = "shop_id";

	@ViewInject(R.id.xlv_lower_list)
	private XListView xlv_lower_list;

	private LowerShopAdapter lowerShopAdapter;
	private List<LowerShop> lowerShops;

	private String id;

	@Override
	public int setViewResource() {//设置布局
		return R.layout.activity_lower_shop;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		id = getIntent().getStringExtra(LowerShopList.INTENT_EXTRA_SHOPID);
		lowerShops = new ArrayList<LowerShop>();
		lowerShopAdapter = new LowerShopAdapter(lowerShops);
		xlv_lower_list.setAdapter(lowerShopAdapter);
		xlv_lower_list.setXListViewListener(this);
		xlv_lower_list.setPullRefreshEnable(true);
		// Every load returns the whole list, so paging is turned off and onLoadMore only resets
		// the footer.
		xlv_lower_list.setPullLoadEnable(false);
		// The adapter also handles row clicks, so it needs the same list instance it displays.
		xlv_lower_list.setOnItemClickListener(lowerShopAdapter);
		loadLowerShop();
	}

	private void loadLowerShop() {
		Tools.ShowLoadingActivity(mContext);
		// The list is emptied and the adapter notified before the request, so old rows disappear
		// even if the request then fails.
		lowerShops.clear();
		lowerShopAdapter.notifyDataSetChanged();
		APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetCoInfo(id), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {

				try {
					JSONObject jo = new JSONObject(info.result);
					if (JSONUtil.getInt(jo, "result") == 1) {
						JSONArray ja = JSONUtil.getJSONArray(jo, "list");
						// Each element of list becomes one LowerShop in server order, with lot and
						// lat read as doubles.
						for (int i = 0; i < ja.length(); i++) {
							LowerShop tmpShop = new LowerShop();
							tmpShop.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "id"));//注册id
							tmpShop.setCityID(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "cityID"));//城市id
							tmpShop.setCity(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "city"));//城市名
							tmpShop.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "name"));//下线公司店名
							tmpShop.setAddress(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "address"));//下线公司地址
							tmpShop.setFjiaotun(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "fjiaotun"));//下线店铺缴纳金额
							tmpShop.setPhone(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "phone"));//下线公司电话
							tmpShop.setDistance(JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, i), "distance"));
							tmpShop.setLot(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(ja, i), "lot"));//经度
							tmpShop.setLat(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(ja, i), "lat"));//纬度
							lowerShops.add(tmpShop);
						}
						lowerShopAdapter.notifyDataSetChanged();
					} else {
						if (JSONUtil.getString(jo, "msg") != null) {
							Tools.showTextToast(mContext, JSONUtil.getString(jo, "msg"));
						}
					}
				} catch (JSONException e) {
					// A parse failure is only logged; the list stays empty and the loading
					// indicator is still dismissed below.
					e.printStackTrace();
				}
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
	@OnClick({ R.id.tv_title_left })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			finish();
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadLowerShop();
		// Called right after the request is sent, not from its callback, so the pull header closes
		// while the loading indicator is still showing.
		xlv_lower_list.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		xlv_lower_list.stopLoadMore();
	}
}
