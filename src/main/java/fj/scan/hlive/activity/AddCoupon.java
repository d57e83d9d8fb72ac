/*
 * Form screen for creating a coupon. When it starts it loads the list of branch shops into a
 * multi-select drop-down popup, and it offers a date dialog for the deadline. On submit it checks
 * the required fields, then sends everything in one GET request. Shops are picked in the popup,
 * and when the popup is dismissed onDismiss turns the checked rows into a comma-joined id string
 * for the request and a name string shown in tv_lowershop. The shouldRefresh flag, set by the load
 * callbacks, lets a tap on the shop field retry a failed load instead of opening an empty popup.
 */
package fj.scan.hlive.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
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
import fj.scan.hlive.adapter.SimpleDropDownAdapter;
import fj.scan.hlive.bean.LowerShop;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCoupon extends BaseActivity implements PopupWindow.OnDismissListener{
    /**
     * Filled only by loadLowerShops. Its positions must line up with the adapter's checked list,
     * which onDismiss reads by index.
     */
    private List<LowerShop> lowerShops;
    private SimpleDropDownAdapter<LowerShop> adapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("添加优惠");
        lowerShops = new ArrayList<LowerShop>();
        adapter = new SimpleDropDownAdapter<LowerShop>(lowerShops, true);
        loadLowerShops();
        // The popup content is inflated without a parent and its ListView is bound to this
        // adapter, so the popup shows the rows that loadLowerShops adds later.
        View v = APP.mInflater.inflate(R.layout.pop_drop_down_list, null);
        ((ListView) v.findViewById(R.id.lv_fake_drop_down)).setAdapter(adapter);
        // This activity is the dismiss listener, so closing the popup is what commits the shop
        // selection.
        popFakeSpinnerWindow = Tools.initPop(v, false);
        popFakeSpinnerWindow.setOnDismissListener(this);
    }

    /**
     * True after a failed load; only the tv_lowershop click handler reads it.
     */
    private boolean shouldRefresh = false;
    /**
     * Fetches the branch list for the "FID" stored in preferences, or an empty string if it is
     * missing. It appends one LowerShop per "list" element and then notifies the adapter. Rows are
     * appended and never cleared, and a reload happens only while the list is empty, so rows do
     * not get duplicated.
     */
    private void loadLowerShops() {
        Tools.ShowLoadingActivity(mContext);
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetDList(APP.sharedPref.getString("FID", "")),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject rootObj = new JSONObject(responseInfo.result);
                            if(JSONUtil.getInt(rootObj, "result") == 1) {
                                // Cleared on success so later taps open the popup.
                                shouldRefresh = false;
                                JSONArray list = JSONUtil.getJSONArray(rootObj, "list");
                                for(int i = 0;i < list.length();i++) {
                                    LowerShop lowerShop = new LowerShop();
                                    lowerShop.setId(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "id"));
                                    lowerShop.setCityID(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "cityID"));
                                    lowerShop.setCity(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "city"));
                                    lowerShop.setName(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "name"));
                                    lowerShop.setAddress(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "address"));
                                    lowerShop.setFjiaotun(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "fjiaotun"));
                                    lowerShop.setPhone(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "phone"));
                                    lowerShop.setDistance(JSONUtil.getString(JSONUtil.getJSONObjectAt(list, i), "distance"));
                                    lowerShop.setLot(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(list, i), "lot"));
                                    lowerShop.setLat(JSONUtil.getDouble(JSONUtil.getJSONObjectAt(list, i), "lat"));
                                    lowerShops.add(lowerShop);
                                }
                                // Needed after appending so the popup's ListView redraws with the
                                // new rows.
                                adapter.notifyDataSetChanged();
                            } else {
                                if(JSONUtil.getString(rootObj, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(rootObj, "msg"));
                                    // Set only when the server sent a "msg"; a non-1 result
                                    // without one leaves the flag unchanged.
                                    shouldRefresh = true;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Tools.showTextToast(mContext, "失败：" + e.getMessage());
                            shouldRefresh = true;
                        }
                        // Runs after both a parsed reply and a JSON error, so the indicator closes
                        // in either case.
                        Tools.DismissLoadingActivity(mContext);
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToastLong(mContext, "获取分店列表失败\n" + s);
                        Tools.DismissLoadingActivity(mContext);
                        // A network failure also allows a retry on the next tap.
                        shouldRefresh = true;
                    }
                });
    }

    @ViewInject(R.id.tv_title) private TextView tv_title;
    @ViewInject(R.id.et_coupon_content) private EditText et_coupon_content;
    @ViewInject(R.id.et_coupon_numbers) private EditText et_coupon_numbers;
    @ViewInject(R.id.et_coupon_other) private EditText et_coupon_other;
    @ViewInject(R.id.et_coupon_title) private EditText et_coupon_title;
    @ViewInject(R.id.et_coupon_warnning) private EditText et_coupon_warnning;
    @ViewInject(R.id.tv_limit_time) private TextView tv_limit_time;
    @ViewInject(R.id.tv_lowershop) private TextView tv_lowershop;
    /**
     * Created on the first tap and reused afterwards.
     */
    private DatePickerDialog pickerDialog;
    /**
     * Captured when the activity is created; it supplies the dialog's initial year, month and day.
     */
    private final Calendar calendar = Calendar.getInstance();
    private PopupWindow popFakeSpinnerWindow;
    @Override
    @OnClick({R.id.tv_title_left, R.id.tv_lowershop, R.id.tv_limit_time, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks stop at the first empty field, in this order: content, count, title, notes,
            // deadline and shops. The request goes out only when every one of them is filled. The
            // shop check uses tv_lowershop, which only onDismiss fills, so shopIds has been built
            // by the time addCoupon runs.
            case R.id.btn_submit:
                if(TextUtils.isEmpty(et_coupon_content.getText())) {
                    Tools.showTextToast(mContext, "优惠内容不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_coupon_numbers.getText())) {
                    Tools.showTextToast(mContext, "促销数量不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_coupon_title.getText())) {
                    Tools.showTextToast(mContext, "优惠标题不能为空");
                    return;
                }
                if(TextUtils.isEmpty(et_coupon_warnning.getText())) {
                    Tools.showTextToast(mContext, "注意事项不能为空");
                    return;
                }
                if(TextUtils.isEmpty(tv_limit_time.getText())) {
                    Tools.showTextToast(mContext, "截止日期不能为空");
                    return;
                }
                if(TextUtils.isEmpty(tv_lowershop.getText())) {
                    Tools.showTextToast(mContext, "门店不能为空");
                    return;
                }
                addCoupon();
                break;
            case R.id.tv_lowershop:
                // Only when the last load failed and no rows are listed does the tap retry the
                // download instead of opening the popup.
                if(shouldRefresh && lowerShops.size() == 0) {
                    loadLowerShops();
                    return;
                }
                // This guard keeps an already visible popup from being shown a second time.
                if(!popFakeSpinnerWindow.isShowing()) {
                    popFakeSpinnerWindow.showAsDropDown(tv_lowershop);
                }
                break;
            case R.id.tv_limit_time:
                if(pickerDialog == null) {
                    pickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, so monthOfYear 2 with dayOfMonth 7
                            // gives "-3-7" after the year. The parts are not zero-padded.
                            tv_limit_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                pickerDialog.show();
                break;
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    /**
     * Sends the form as one GET built by API.AddCoSend. It uses the stored "FID", the title, the
     * comma-joined shopIds, the content, the count, the notes and the deadline text. A result of 1
     * shows a success toast, and the screen stays open either way.
     */
    private void addCoupon() {
        Tools.ShowLoadingActivity(mContext);
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url,
                API.AddCoSend(APP.sharedPref.getString("FID", ""), et_coupon_title.getText().toString(), shopIds,
                        et_coupon_content.getText().toString(), et_coupon_numbers.getText().toString(),
                        et_coupon_warnning.getText().toString(), tv_limit_time.getText().toString()),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject rootObj = new JSONObject(responseInfo.result);
                            LogUtils.i(responseInfo.result);
                            if(JSONUtil.getInt(rootObj, "result") == 1) {
                                Tools.showTextToast(mContext, "添加优惠成功！");
                            } else {
                                if(JSONUtil.getString(rootObj, "msg") != null) {
                                    Tools.showTextToast(mContext, JSONUtil.getString(rootObj, "msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Dismissed after both a parsed reply and a JSON error; onFailure
                        // dismisses it for network errors.
                        Tools.DismissLoadingActivity(mContext);
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToastLong(mContext, "失败\n" + s);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }

    /**
     * Both strings are rebuilt on every popup dismissal and are null until the first one.
     */
    private String shopIds, shopNames;

    /**
     * lowerShops里面有shopName,shopId
     */
    @Override
    public void onDismiss() {
        // Reset first so that each dismissal reflects only the current checks and not earlier
        // ones.
        shopNames = "";
        shopIds = "";
        tv_lowershop.setText("");
        int index = 0;
        // The checked list is indexed like lowerShops. For checks [true, false, true] and ids "5",
        // "8" and "9", the loop builds "5,9," and the matching names.
        for(boolean b:adapter.getCheckedList()) {
            if(b) {
                shopIds += lowerShops.get(index).getId() + ",";
                shopNames += lowerShops.get(index).getName() + ",";
            }
            index++;
        }
        // Ids and names always gain a comma together, so testing one string decides both. With
        // nothing checked, both stay empty and tv_lowershop is cleared, which the submit check
        // then rejects.
        if(shopIds.endsWith(",")) {
            shopIds = shopIds.substring(0, shopIds.length() - 1);
            shopNames = shopNames.substring(0, shopNames.length() - 1);
        }
        LogUtils.i("shopIds " + shopIds);
        LogUtils.i("shopNames " + shopNames);
        tv_lowershop.setText(shopNames);
    }

    @Override
    public int setViewResource() {
        return R.layout.activity_add_coupon;
    }
}
