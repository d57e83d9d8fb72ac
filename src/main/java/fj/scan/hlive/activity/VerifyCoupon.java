/*
 * Lets a merchant look up a coupon by the typed id and then mark it used or expired. searchCoupon
 * fetches the coupon for the stored FID, copies the first list entry into fields and onto the
 * detail views, and sets isCouponCorrect only when the server reports result 1. Both mark buttons
 * do nothing until that flag is true. setCouponState then posts the coupon_id and phone saved by
 * that search together with state code 25 or 26. Each request shows a loading dialog that its
 * callbacks dismiss.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCoupon extends BaseActivity {

    //优惠券信息
    private String coupon_id;
    private String store_name;
    private String over_time;
    private String title;
    private String phone;
    private String state;
    private String statemsg;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    //用户输入的优惠券id
    @ViewInject(R.id.et_coupon_id)
    private EditText et_coupon_id;

    //优惠券详细信息
    @ViewInject(R.id.tv_coupon_id)
    private TextView tv_coupon_id;
    @ViewInject(R.id.tv_coupon_title)
    private TextView tv_coupon_title;
    @ViewInject(R.id.tv_coupon_username)
    private TextView tv_coupon_username;
    @ViewInject(R.id.tv_coupon_limit_time)
    private TextView tv_coupon_limit_time;
    @ViewInject(R.id.tv_coupon_state)
    private TextView tv_coupon_state;

    //优惠券是否正确
    private boolean isCouponCorrect = false;

    @Override
    public int setViewResource() {
        return R.layout.activity_verify_coupon;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("优惠券验证");
    }

    @Override
    @OnClick({R.id.tv_title_left, R.id.btn_search_coupon, R.id.btn_set_coupon_used, R.id.btn_set_coupon_out_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_search_coupon:
                // TextUtils.isEmpty covers both null and zero-length text, so no search goes out
                // without an id.
                if (TextUtils.isEmpty(et_coupon_id.getText())) {
                    Tools.showTextToast(mContext, "优惠券id不能为空");
                    return;
                }
                searchCoupon();
                break;
            case R.id.btn_set_coupon_used:
                // Skipped silently, with no toast, unless the latest search succeeded, so only the
                // coupon currently loaded can be marked.
                if (!isCouponCorrect) {
                    return;
                }
                //状态码：25 标记为已使用，26标记为过期
                setCouponState(25);
                break;
            case R.id.btn_set_coupon_out_date:
                if (!isCouponCorrect) {
                    return;
                }
                setCouponState(26);
                break;
            default:
                break;
        }
    }

    private void setCouponState(int stateCode) {
        Tools.ShowLoadingActivity(mContext);
        // The coupon id and phone come from the last successful search, not from the text field,
        // so editing the field after searching does not change which coupon is marked.
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.SetCouponState(APP.sharedPref.getString("FID", ""), coupon_id, phone, stateCode), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);

                    LogUtils.i("-----" + responseInfo.result);

                    // Any other result shows the server's msg if present; a JSON parse error is
                    // only logged, with no toast, before the dialog is dismissed.
                    if (JSONUtil.getInt(jsonObject, "result") == 1) {
                        Tools.showTextToastLong(mContext, "设置优惠券状态成功");
                    } else if (JSONUtil.getString(jsonObject, "msg") != null) {
                        Tools.showTextToast(mContext, JSONUtil.getString(jsonObject, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.DismissLoadingActivity(mContext);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Tools.showTextToastLong(mContext, "设置优惠券状态失败\n" + s);
                Tools.DismissLoadingActivity(mContext);
            }
        });
    }

    private void searchCoupon() {
        // Until this search succeeds, the mark buttons have no coupon to change.
        isCouponCorrect = false;
        Tools.ShowLoadingActivity(mContext);
        // Sent as GET with the text currently in the field as the coupon id.
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetCoupon(APP.sharedPref.getString("FID", ""), et_coupon_id.getText().toString()), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Only result 1 enables the mark buttons; the flag is set before the list
                    // entry is read.
                    if (JSONUtil.getInt(jsonObject, "result") == 1) {
                        isCouponCorrect = true;
                        JSONArray jsonArray = JSONUtil.getJSONArray(jsonObject, "list");
                        // Every field is read from entry 0 of list, so any further entries are
                        // ignored.
                        coupon_id = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "coupon_id");
                        store_name = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "store_name");
                        over_time = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "over_time");
                        title = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "title");
                        phone = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "phone");
                        state = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "state");
                        statemsg = JSONUtil.getString(JSONUtil.getJSONObjectAt(jsonArray, 0), "statemsg");

                        //显示到界面
                        tv_coupon_id.setText(coupon_id);
                        tv_coupon_limit_time.setText(over_time);
                        tv_coupon_state.setText(statemsg);
                        tv_coupon_title.setText(title);
                        tv_coupon_username.setText(phone);
                    } else if (JSONUtil.getString(jsonObject, "msg") != null) {
                        Tools.showTextToast(mContext, JSONUtil.getString(jsonObject, "msg"));
                        isCouponCorrect = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Tools.DismissLoadingActivity(mContext);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Tools.showTextToastLong(mContext, "查询优惠券id失败\n" + s);
                Tools.DismissLoadingActivity(mContext);
                // Clearing the flag on a transport failure keeps the mark buttons inactive until a
                // later search succeeds.
                isCouponCorrect = false;
            }
        });
    }
}
