/*
 * Shows the user center, whose content depends on the isMerchant preference. Merchants see the
 * company name under a merchant title, with the top info block hidden and the rename entry inert.
 * Others see their own name and can open UpdateUsername. Name and title are reloaded from
 * preferences on each resume, and a rename result with request and result code 1 is written both
 * to the label and to the FName preference. Logout clears every preference and closes the screen,
 * and the sign button posts a sign-in request for the stored Fid.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class UserCenterActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.ll_user_info_top)
    private LinearLayout ll_user_info_top;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;

    @Override
    public int setViewResource() {
        return R.layout.activity_usercenter;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //判断是否为商户模式
        if (APP.sharedPref.getBoolean("isMerchant", false)) {
            // Applied once in initView, whereas setViewContent reruns on every resume.
            ll_user_info_top.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.tv_title_left, R.id.btn_logout, R.id.tv_sign, R.id.ll_change_username, R.id.ll_update_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_logout:
                // Clearing everything also removes Fid, FName and isMerchant; commit writes
                // synchronously before the screen closes.
                APP.sharedPref.edit().clear().commit();
                finish();
                break;
            case R.id.tv_sign:
                sign();
                break;
            case R.id.ll_change_username:
                // Merchants get no rename; others open UpdateUsername with the label's current
                // text as the old name and request code 1, which onActivityResult matches.
                if (APP.sharedPref.getBoolean("isMerchant", false)) {
                    //是商家不处理
                } else {
                    //不是商家可修改昵称
                    startActivityForResult(new Intent(mContext, UpdateUsername.class).putExtra(UpdateUsername.INTENT_EXTRA_OLD_NAME, tv_username.getText().toString()), 1);
                }
                break;
            case R.id.ll_update_password:
                startActivity(new Intent(mContext, UpdatePassword.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setViewContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //更新昵称
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match what UpdateUsername sets on success, so leaving that screen with
        // the back key leaves the name untouched.
        if (requestCode == 1 && resultCode == 1) {
            // Appending an empty string turns a missing extra into the text "null" instead of a
            // null reference.
            String nickname = data.getStringExtra(UpdateUsername.INTENT_EXTRA_NEW_NAME) + "";
            tv_username.setText(nickname);
            // Persisting matters because Android calls onResume after this callback, and
            // setViewContent there reloads the label from FName.
            APP.sharedPref.edit().putString("FName", nickname).commit();
        }
    }

    private void setViewContent() {
        // With an empty preference store, such as right after logout, the labels keep whatever
        // they last showed.
        if (APP.sharedPref.getAll().size() == 0) {
            return;
        }

        if (APP.sharedPref.getBoolean("isMerchant", false)) {
            tv_username.setText(APP.sharedPref.getString("FCoName", ""));
            tv_title.setText("商家中心");
        } else {
            tv_username.setText(APP.sharedPref.getString("FName", ""));
            tv_title.setText("个人中心");
        }
    }

    private void sign() {
        Tools.ShowLoadingActivity(mContext, "签到中");
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.SetSign(APP.sharedPref.getString("Fid", "")), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // On any other result the server's msg is shown when present; otherwise the
                    // user only sees the dialog disappear.
                    if (JSONUtil.getInt(jsonObject, "result") == 1) {
                        Tools.showTextToast(mContext, "签到成功");
                    } else if (JSONUtil.getString(jsonObject, "msg") != null) {
                        Tools.showTextToast(mContext, JSONUtil.getString(jsonObject, "msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTextToast(mContext, "失败：" + e.getMessage());
                }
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
