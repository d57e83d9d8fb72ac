/*
 * Shows the login screen and its two helper popups: one to pick merchant or user registration, and
 * one shared by the user-registration and forgot-password flows. Every click is routed into one
 * onClick switch, whether the view was bound by the @OnClick annotation or by
 * setOnClickListener(this) in initView. Each network call shows a loading indicator first, and its
 * callback dismisses it. Popup text and the SMS target come from the server and are kept in
 * sendtel and sendsms until the popup button is pressed. A successful login replaces all stored
 * preferences with the returned profile, sets resultCode and closes the activity.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	/**
	 * Passed to setResult only after a successful login, so the launching screen can tell a
	 * completed login from a plain back or cancel.
	 */
	public static final int resultCode = 0x1111;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_title_right)
	private TextView tv_title_right;
	@ViewInject(R.id.et_account)
	private EditText et_account;
	@ViewInject(R.id.et_password)
	private EditText et_password;
	@ViewInject(R.id.ck_isMerchant)
	private CheckBox ck_isMerchant;
	@ViewInject(R.id.ll_login_lay)
	private LinearLayout ll_login_lay;

	/**
	 * pickPopView offers the registration choice under the title bar; userRegView is one popup
	 * reused by two flows, with its text and button label filled in by whichever request succeeded
	 * last.
	 */
	private View pickPopView, userRegView;
	private PopupWindow pickWindow, userRegWindow;

	private TextView tv_info;
	private Button btn_go_order;

	/**
	 * Phone number and message body for the popup's SMS button, taken from the latest successful
	 * loadUserRegInfo or loadForgetInfo response; both stay null until such a response arrives.
	 */
	private String sendtel, sendsms;

	@Override
	public int setViewResource() {
		return R.layout.activity_login;//设置布局
	}

	@Override
	public void initView(Bundle savedInstanceState) {

		tv_title.setText("登录");
		tv_title_right.setText("注册");
		tv_title_right.setVisibility(View.VISIBLE);
		// The title-bar register view and the popup views are not in the @OnClick list, so they
		// are wired here and still reach the same onClick switch.
		tv_title_right.setOnClickListener(this);

		// Inflated without a parent, because the view becomes the content of a PopupWindow and is
		// never added to the activity layout.
		pickPopView = APP.mInflater.inflate(R.layout.pop_pick_register, null);//popwindow的布局
		pickPopView.findViewById(R.id.tv_business).setOnClickListener(this);
		pickPopView.findViewById(R.id.tv_user).setOnClickListener(this);
		pickWindow = Tools.initPop(pickPopView, false);

		userRegView = APP.mInflater.inflate(R.layout.pop_user_register, null);
		userRegView.findViewById(R.id.btn_cancel).setOnClickListener(this);
		userRegView.findViewById(R.id.v_user_register_pop_blank_1).setOnClickListener(this);
		userRegView.findViewById(R.id.v_user_register_pop_blank_2).setOnClickListener(this);
		btn_go_order = (Button) userRegView.findViewById(R.id.btn_go_order);
		btn_go_order.setOnClickListener(this);
		// Kept as fields so the async callbacks can write the server message and button label
		// before showing userRegWindow.
		tv_info = (TextView) userRegView.findViewById(R.id.tv_info);
		userRegWindow = Tools.initPop(userRegView, true);
	}

	/**
	 * 点击事件分类处理
	 */
	@Override
	@OnClick({ R.id.btn_login, R.id.tv_title_left, R.id.tv_forgetPwd })//调用工具类注册监听器
	public void onClick(View v) {
		String account;
		String password;
		// Popup views and annotated views share this one switch, so every id wired in initView
		// needs a case here or its clicks are silently ignored by default.
		switch (v.getId()) {
		case R.id.tv_title_left://左上的取消按钮
			finish();
			break;
		case R.id.tv_title_right://右上 注册
			// The check stops a second tap from re-showing an already open dropdown anchored under
			// the register text.
			if (!pickWindow.isShowing()) {
				pickWindow.showAsDropDown(tv_title_right);
			}
			break;
		case R.id.v_user_register_pop_blank_1:
		case R.id.v_user_register_pop_blank_2:
		case R.id.btn_cancel:
			if (userRegWindow.isShowing()) {
				userRegWindow.dismiss();
			}
			break;
		case R.id.tv_forgetPwd:
			// The loading indicator is shown here, before the request, and loadForgetInfo's
			// callback dismisses it on both success and failure.
			Tools.ShowLoadingActivity(mContext);
			loadForgetInfo();
			break;
		case R.id.btn_go_order:
			if (userRegWindow.isShowing()) {
				userRegWindow.dismiss();
			}
			// The SMS composer only opens when both values came from a successful response;
			// otherwise the button just closes the popup.
			if (sendsms != null && sendtel != null) {
				// ACTION_SENDTO with an smsto: URI opens the messaging app addressed to sendtel,
				// and the sms_body extra pre-fills the text.
				Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sendtel));
				intent.putExtra("sms_body", sendsms);
				startActivity(intent);
			}
			break;
		case R.id.tv_business: //商家注册 跳转到注册页
			if (pickWindow.isShowing()) {
				pickWindow.dismiss();
			}
			// Merchant registration needs no server text, so it opens RegisterActivity directly
			// without a request.
			startActivity(new Intent(mContext, RegisterActivity.class));
			break;
		case R.id.tv_user:
			if (pickWindow.isShowing()) {
				pickWindow.dismiss();
			}
			Tools.ShowLoadingActivity(mContext);
			loadUserRegInfo();
			break;
		case R.id.btn_login://登录按钮
			// The account is trimmed, so an input of only spaces counts as empty; the password is
			// used exactly as typed, so "  " passes the empty check.
			account = et_account.getText().toString().trim();
			password = et_password.getText().toString();
			if ((account == null) || (account.equals(""))) {
				Tools.showTextToast(mContext, "账户不能为空");
				return;
			}
			if ((password == null) || (password.equals(""))) {
				Tools.showTextToast(mContext, "密码不能为空");
				return;
			}
			Tools.ShowLoadingActivity(mContext, "登录中……");
			toLogin(account, password);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches the user-registration message with GetBoxMsg(1), stores the SMS target, labels the
	 * popup button for ordering and shows the popup centred on the login layout.
	 */
	private void loadUserRegInfo() {
		APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetBoxMsg(1), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jo = new JSONObject(info.result);
					// A result of 1 means success; any other value shows the server msg as a toast
					// when one is present.
					if (JSONUtil.getInt(jo, "result") == 1) {
						tv_info.setText(JSONUtil.getString(jo, "msg"));
						sendtel = JSONUtil.getString(jo, "sendtel");
						sendsms = JSONUtil.getString(jo, "sendsms");
						btn_go_order.setText("短信订购");
						userRegWindow.showAtLocation(ll_login_lay, Gravity.CENTER, 0, 0);
					} else {
						if (JSONUtil.getString(jo, "msg") != null) {
							Tools.showTextToast(mContext, JSONUtil.getString(jo, "msg"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Tools.showTextToast(mContext, "失败：" + e.getMessage());
				}
				// Placed after the try/catch so the indicator is also dismissed when the response
				// body is not valid JSON.
				Tools.DismissLoadingActivity(mContext);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Tools.showTextToast(mContext, "失败：" + msg);
				Tools.DismissLoadingActivity(mContext);
			}
		});
	}

	/**
	 * Same flow as loadUserRegInfo but requests GetBoxMsg(2) and labels the button for password
	 * recovery, so both flows overwrite the same sendtel, sendsms and popup text.
	 */
	private void loadForgetInfo() {
		APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetBoxMsg(2), new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jo = new JSONObject(info.result);
					if (JSONUtil.getInt(jo, "result") == 1) {
						tv_info.setText(JSONUtil.getString(jo, "msg"));
						sendtel = JSONUtil.getString(jo, "sendtel");
						sendsms = JSONUtil.getString(jo, "sendsms");
						btn_go_order.setText("找回密码");
						userRegWindow.showAtLocation(ll_login_lay, Gravity.CENTER, 0, 0);
					} else {
						if (JSONUtil.getString(jo, "msg") != null) {
							Tools.showTextToast(mContext, JSONUtil.getString(jo, "msg"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Tools.showTextToast(mContext, "失败：" + e.getMessage());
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

	/**
	 * Posts the credentials with a 1 or 0 flag from the merchant checkbox; on success it writes
	 * the first profile in list to shared preferences and finishes with resultCode.
	 */
	private void toLogin(final String account, final String password) {//登录
		APP.mHttp.send(HttpRequest.HttpMethod.POST, API.url, API.UserLogin(account, password, ck_isMerchant.isChecked() ? 1 : 0), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				try {
					JSONObject jo = new JSONObject(info.result);
					if (JSONUtil.getInt(jo, "result") == 1) {
						// Only the object at index 0 of list is read; any further entries are
						// ignored.
						JSONArray ja = JSONUtil.getJSONArray(jo, "list");
						SharedPreferences.Editor e = APP.sharedPref.edit();
						// Clearing first removes every key from a previous session, including keys
						// that only the other account type writes.
						e.clear();
						// Readers check isMerchant to know which key set follows, since merchants
						// store FID and related fields while users store Fid, FName and others.
						e.putBoolean("isMerchant", ck_isMerchant.isChecked());
						if (ck_isMerchant.isChecked()) {
							e.putString("FID", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FID"));
							e.putString("FCoName", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCoName"));
							e.putString("FCoType", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCoType"));
							e.putString("FCoStype", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCoStype"));
							e.putString("FCityType", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCityType"));
							e.putString("FPic", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FPic"));
							e.putString("FPic1", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FPic1"));
							e.putString("FCard", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCard"));
							e.putString("FCardPic", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FCardPic"));
							e.putString("Fuser", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "Fuser"));
							e.putString("FFee", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FFee"));
							e.putString("FTxt", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FTxt"));
							e.putString("FTJ", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FTJ"));
							e.putString("FState", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FState"));
							e.putString("FIP", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FIP"));
							e.putString("FUpTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FUpTime"));
							e.putString("fispay", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "fispay"));
							e.putString("Mobile", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "Mobile"));
						} else {
							// The user branch writes Fid, while the merchant branch writes FID;
							// preference keys are case-sensitive, so these are separate entries.
							e.putString("Fid", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "Fid"));
							e.putString("FName", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FName"));
							e.putString("FBirth", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FBirth"));
							e.putString("FSex", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FSex"));
							e.putString("FFace", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FFace"));
							e.putString("FMobile", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMobile"));
							e.putString("Credits", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "Credits"));
							e.putString("FMobType", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMobType"));
							e.putString("PhoneType", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "PhoneType"));
							e.putString("FAreaCode", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FAreaCode"));
							e.putString("FRegTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FRegTime"));
							e.putString("FUnRegTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FUnRegTime"));
							e.putString("Ffrom", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "Ffrom"));
							e.putString("FState", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FState"));
							e.putString("FSendTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FSendTime"));
							e.putString("FLoginTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FLoginTime"));
							e.putString("FFeeTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FFeeTime"));
							e.putString("FVTime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FVTime"));

							e.putString("FMuser", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMuser"));
							e.putString("FMtel", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMtel"));
							e.putString("FMzip", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMzip"));
							e.putString("FMaddr", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "FMaddr"));

							e.putString("smsFirstSendtime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "smsFirstSendtime"));
							e.putString("TDsmsFirstSendtime", JSONUtil.getString(JSONUtil.getJSONObjectAt(ja, 0), "TDsmsFirstSendtime"));
						}
						// commit() writes synchronously, so the new profile is saved before the
						// result is set and the activity finishes.
						e.commit();
						setResult(resultCode);
						LoginActivity.this.finish();
					} else {
						// A login rejected by the server leaves the stored preferences unchanged,
						// because clear and commit only run when the result is 1.
						if (JSONUtil.getString(jo, "msg") != null) {
							Tools.showTextToast(mContext, JSONUtil.getString(jo, "msg"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Tools.showTextToast(mContext, "失败：" + e.getMessage());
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
}
