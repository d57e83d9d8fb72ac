/*
 * Lets the user change their password. onClick checks that the old password is present, that the
 * new password is 6 to 32 characters long, and that the repeated entry matches it, then calls
 * updatePassword. updatePassword posts the request, closes the screen when the result is 1, and
 * otherwise shows the server's msg.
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
import com.lidroid.xutils.util.LogUtils;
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

public class UpdatePassword extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.et_old_passwd)
	private EditText et_old_passwd;
	@ViewInject(R.id.et_new_passwd)
	private EditText et_new_passwd;
	@ViewInject(R.id.et_re_passwd)
	private EditText et_re_passwd;

	@Override
	public int setViewResource() {
		return R.layout.activity_update_passwd;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		tv_title.setText("修改密码");
	}

	@Override
	@OnClick({ R.id.tv_title_left, R.id.btn_changePasswd })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_title_left:
			finish();
			break;
		case R.id.btn_changePasswd:
			String oldPasswd = et_old_passwd.getText().toString();
			// Editable.toString returns a string, so in practice this check rejects an empty
			// field.
			if (oldPasswd == null || oldPasswd.equals("")) {
				Tools.showTextToast(mContext, "旧密码不能为空");
				return;
			}

			String newPasswd = et_new_passwd.getText().toString();
			if (newPasswd == null || newPasswd.equals("")) {
				Tools.showTextToast(mContext, "新密码不能为空");
				return;
			}
			// The length is counted in chars: "abc12" (5) is rejected, while "abc123" (6) and any
			// length up to 32 pass.
			if (newPasswd.length() < 6 || newPasswd.length() > 32) {
				Tools.showTextToast(mContext, "密码长度应为6到32位字符");
				return;
			}
			String rePasswd = et_re_passwd.getText().toString();
			if (rePasswd == null || rePasswd.equals("")) {
				Tools.showTextToast(mContext, "请重复输入一次新密码");
				return;
			}
			// The match check runs only after the new password has passed the length rule, so a
			// mismatch is reported last.
			if (!rePasswd.equals(newPasswd)) {
				Tools.showTextToast(mContext, "两次输入的新密码不相同");
				return;
			}
			// The new password is passed before the old one, matching the parameter order of
			// updatePassword.
			updatePassword(newPasswd, oldPasswd);
			break;
		}
	}

	/**
	 * 修改密码
	 *
	 * @param newPasswd
	 * @param oldPasswd
     */
	private void updatePassword(String newPasswd, String oldPasswd) {
		Tools.ShowLoadingActivity(mContext, "修改密码中");
		// The isMerchant flag picks the request. Merchants send the "FID" preference with flag 1,
		// and everyone else sends the "Fid" preference with flag 0. Both callbacks handle the
		// response the same way.
		if (APP.sharedPref.getBoolean("isMerchant",false)){
			APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.RevisePassword(APP.sharedPref.getString("FID",""), newPasswd, oldPasswd,1), new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						LogUtils.i(responseInfo.result);
						JSONObject jo=new JSONObject(responseInfo.result);
						if (JSONUtil.getInt(jo,"result")==1){
							Tools.showTextToast(mContext,"密码修改成功");
							// On success the activity finishes, and the loading dialog is still
							// dismissed below.
							UpdatePassword.this.finish();
						}else if(JSONUtil.getString(jo,"msg")!=null){
							Tools.showTextToast(mContext,JSONUtil.getString(jo,"msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Tools.showTextToast(mContext, "失败：" + e.getMessage());
					}
					// This runs after the try/catch, so a parse failure still hides the dialog
					// after its error toast.
					Tools.DismissLoadingActivity(mContext);
				}

				@Override
				public void onFailure(HttpException e, String s) {
					Tools.showTextToast(mContext, "失败：" + s);
					Tools.DismissLoadingActivity(mContext);
				}
			});
		}
		else {
			APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.RevisePassword(APP.sharedPref.getString("Fid",""), newPasswd, oldPasswd,0), new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					try {
						LogUtils.i(responseInfo.result);
						JSONObject jo=new JSONObject(responseInfo.result);
						if (JSONUtil.getInt(jo,"result")==1){
							Tools.showTextToast(mContext,"密码修改成功");
							UpdatePassword.this.finish();
						}else if(JSONUtil.getString(jo,"msg")!=null){
							Tools.showTextToast(mContext,JSONUtil.getString(jo,"msg"));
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

}
