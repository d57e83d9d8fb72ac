/*
 * Adds a branch shop. The four text fields are checked in turn, and the first empty one stops the
 * submit with a toast. When all are filled, a POST is built through API.AddCoD from the stored
 * "FID", the form text, and the city id and coordinates held in APP. A loading screen covers the
 * request and is removed in both callbacks. A result of 1 closes the screen, and any other result
 * shows the server's "msg".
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
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.APP;
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加分店：城市和位置取当前的APP.cityId、APP.geoLng、APP.geoLat
 */
public class AddLowerShop extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_shop_name)
    private EditText et_shop_name;
    @ViewInject(R.id.et_shop_address)
    private EditText et_shop_address;
    @ViewInject(R.id.et_shop_phone)
    private EditText et_shop_phone;
    @ViewInject(R.id.et_transfer)
    private EditText et_transfer;

    @Override
    public int setViewResource() {
        return R.layout.activity_add_lower_shop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("添加分店");
    }

    /**
     * Handles the back arrow and the submit button. The submit branch reads the fields only at the
     * moment of the tap, so nothing is sent until every field has text.
     */
    @Override
    @OnClick({R.id.tv_title_left, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_submit:
                // Checks run in field order and stop at the first empty field, so each tap shows
                // at most one toast. For example, an empty name and an empty phone show only the
                // name message. TextUtils.isEmpty counts null and "" as empty, but a field holding
                // only spaces passes.
                if (TextUtils.isEmpty(et_shop_name.getText())) {
                    Tools.showTextToast(mContext, "分店名称不能为空");
                } else if (TextUtils.isEmpty(et_shop_address.getText())) {
                    Tools.showTextToast(mContext, "分店地址不能为空");
                } else if (TextUtils.isEmpty(et_shop_phone.getText())) {
                    Tools.showTextToast(mContext, "联系电话不能为空");
                } else if (TextUtils.isEmpty(et_transfer.getText())) {
                    Tools.showTextToast(mContext, "交通信息不能为空");
                } else {
                    addLowerShop();
                }
                break;
        }
    }

    private void addLowerShop() {
        Tools.ShowLoadingActivity(mContext, "提交中……");
        // City id, longitude and latitude come from APP at the moment of the tap, not from the
        // form. "FID" falls back to "" when it is not stored.
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url,
                API.AddCoD(APP.sharedPref.getString("FID", ""), et_shop_name.getText().toString(),
                        et_shop_address.getText().toString(), APP.cityId, APP.geoLng, APP.geoLat,
                        et_shop_phone.getText().toString(), et_transfer.getText().toString()),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject json = new JSONObject(responseInfo.result);
                            // Only a result of exactly 1 finishes the screen. For any other result
                            // the screen stays open so the user can edit and resubmit; the toast
                            // appears only when "msg" is non-null.
                            if (JSONUtil.getInt(json, "result") == 1) {
                                Tools.showTextToast(mContext, "添加分店成功");
                                finish();
                            } else if (JSONUtil.getString(json, "msg") != null) {
                                Tools.showTextToast(mContext, JSONUtil.getString(json, "msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged. Control still falls
                            // through to the dismiss below, so the loading screen does not stay
                            // up.
                            e.printStackTrace();
                        }
                        // Reached after success, after a non-1 result and after a parse error, so
                        // the loading screen is removed whenever the server answers.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // On a transport failure the screen stays open, and the library's message
                        // is shown after a failure label.
                        Tools.showTextToast(mContext, "失败：" + msg);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }
}
