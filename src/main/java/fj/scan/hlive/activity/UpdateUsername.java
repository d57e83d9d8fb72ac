/*
 * Lets the user change a nickname. The old name arrives as an intent extra and prefills the text
 * field, and the submit button rejects empty or unchanged input before updateNickname posts the
 * new name to the server. Only a response whose result field is 1 hands the new name back to the
 * caller with result code 1 and closes the screen. Any other outcome leaves the screen open, with
 * at most a toast.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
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

public class UpdateUsername extends BaseActivity {

    /**
     * Extra keys shared with the caller: the old name comes in, and the new name goes back on the
     * result intent.
     */
    public static final String INTENT_EXTRA_OLD_NAME = "old_user_nickname";
    public static final String INTENT_EXTRA_NEW_NAME = "new_user_nickname";

    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_nickname)
    private EditText et_nickname;

    private String oldNickname;

    @Override
    public int setViewResource() {
        return R.layout.activity_update_username;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("修改昵称");
        oldNickname = getIntent().getStringExtra(INTENT_EXTRA_OLD_NAME);
        et_nickname.setText(oldNickname);
    }

    @Override
    @OnClick({R.id.tv_title_left, R.id.btn_changeNickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_changeNickname:
                String nickname = et_nickname.getText().toString();
                if (nickname == null || nickname.equals("")) {
                    Tools.showTextToast(mContext, "昵称不能为空");
                    return;
                } else {
                    // Comparing with the name received at start avoids a server call when nothing
                    // changed; a missing old name is null and never equals the typed text.
                    if (nickname.equals(oldNickname)) {
                        Tools.showTextToast(mContext, "昵称没有变化");
                        return;
                    } else {
                        updateNickname(nickname);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void updateNickname(final String nickname) {
        Tools.ShowLoadingActivity(mContext, "修改昵称中……");
        // The stored Fid is sent as the user id, or an empty string when it is absent.
        APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.SetNickNameOrImage(APP.sharedPref.getString("Fid", ""), nickname, 1), new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    // A result other than 1 shows nothing and keeps the screen open; only the
                    // loading dialog is dismissed below.
                    if (JSONUtil.getInt(object, "result") == 1) {
                        Tools.showTextToast(mContext, "修改昵称成功！");
                        // The activity's own launch intent is reused as the result data, so the
                        // caller reads INTENT_EXTRA_NEW_NAME from it together with result code 1.
                        setResult(1, getIntent().putExtra(INTENT_EXTRA_NEW_NAME, nickname));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tools.showTextToast(mContext, "失败：" + e.getMessage());
                }
                // Reached after both the success and the parse-failure paths, so the dialog is
                // dismissed whichever way the response was handled.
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
