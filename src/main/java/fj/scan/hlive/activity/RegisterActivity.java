/*
 * Runs the store sign-up screen: the user asks the server for an SMS code, fills in phone number,
 * code and a password entered twice, accepts the agreement and submits, or opens the agreement
 * page in WebActivity. Each request goes out through APP.mHttp and is answered in a
 * RequestCallBack, which parses the JSON reply and checks its "result" field against 1. getCode
 * keeps the returned code in the _code field, and the register branch of onClick compares the
 * typed code against it before goRegister is called. After a code request succeeds, the runnable
 * counts down on the code button through the shared handler and timer, and onDestroy cancels it.
 */
package fj.scan.hlive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class RegisterActivity extends BaseActivity {

    @ViewInject(R.id.et_phone)
    private EditText et_phone;

    @ViewInject(R.id.et_code)
    private EditText et_code;

    @ViewInject(R.id.et_password)
    private EditText et_password;

    @ViewInject(R.id.et_re_passwd)
    private EditText et_re_passwd;

    @ViewInject(R.id.ck_agree)
    private CheckBox ck_agree;

    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    @ViewInject(R.id.btn_get_code)
    private Button btn_get_code;

    /**
     * Created with the activity, so the countdown posts run on the main thread and may update the
     * button directly.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left in the countdown; getCode resets it to 60 before each new countdown starts.
     */
    private int timer = 60;
    /**
     * Verification code from the last successful SMS request; it stays null until one succeeds.
     */
    private String _code;
    @Override
    public int setViewResource() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText("商家入驻");
    }

    @OnClick({R.id.tv_title_left,R.id.tv_agreement,R.id.btn_get_code,R.id.btn_register})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_agreement:
                delegate();
                break;
            case R.id.btn_get_code:
                String phone = et_phone.getText().toString();
                // Only an 11-character input passes; an empty string already fails the length
                // test.
                if(phone == null || phone.equals("") || phone.length() != 11){
                    Tools.showTextToast(mContext,"手机号格式错误");
                }else{
                    // Disabled until the request fails or the countdown ends, so repeated taps
                    // cannot send more SMS requests meanwhile.
                    btn_get_code.setEnabled(false);
                    btn_get_code.setText("发送中……");
                    getCode(phone);
                }
                break;
            case R.id.btn_register:
                // This local shadows the _code field, so the field is reached below as this._code.
                String _code = et_code.getText().toString();
                String _pwd = et_password.getText().toString();
                String _rePwd = et_re_passwd.getText().toString();
                String _phone = et_phone.getText().toString();
                if(_phone == null || _phone.equals("") || _phone.length() != 11){
                    Tools.showTextToast(mContext,"手机号格式错误");
                    return;
                }
                if(_code == null || _code.equals("")){
                    Tools.showTextToast(mContext,"验证码不能为空");
                    return;
                }
                if(_pwd == null || _pwd.equals("")){
                    Tools.showTextToast(mContext,"密码不能为空");
                    return;
                }
                if(!_pwd.equals(_rePwd)){
                    Tools.showTextToast(mContext,"两次输入的新密码不相同");
                    return;
                }
                // Compares the typed code with the one the server returned; if no code was fetched
                // yet, this._code is null and any input is rejected.
                if(!_code.equals(this._code)){
                    Tools.showTextToast(mContext,"验证码错误");
                    return;
                }
                if(!ck_agree.isChecked()){
                    Tools.showTextToast(mContext,"请阅读并接受“慧生活用户注册协议”");
                    return;
                }
                Tools.showTextToast(mContext,"注册中……");
                goRegister(_phone,_pwd,_code);
                break;
        }
    }

    /**
     * Asks the server for the agreement page address and opens it in WebActivity when result is 1;
     * any other result only hides the loading view.
     */
    private void delegate(){
        Tools.ShowLoadingActivity(mContext);
        APP.mHttp.send(HttpRequest.HttpMethod.GET ,
                API.url,
                API.delegate(),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try{
                            JSONObject joResult = new JSONObject(responseInfo.result);
                            if(JSONUtil.getInt(joResult,"result")==1){
                                startActivity(new Intent(mContext,WebActivity.class)
                                        .putExtra(WebActivity.URL_INTENT,JSONUtil.getString(joResult,"url")));
                            }
                        }catch(JSONException jsonEx){
                            jsonEx.printStackTrace();
                        }
                        // Runs after both the success path and a JSON parse error, so the loading
                        // view shown above is always hidden.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.showTextToast(mContext,"失败："+msg);
                        Tools.DismissLoadingActivity(mContext);
                    }
                }
        );
    }

    private void getCode(String phone){
        APP.mHttp.send(HttpRequest.HttpMethod.POST,
                API.url,
                API.GetRegisterSMS(phone),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try{
                            JSONObject joResult = new JSONObject(responseInfo.result);
                            if(JSONUtil.getInt(joResult,"result")==1){
                                // Resetting here makes a second successful request count down from
                                // the full 60 again.
                                timer = 60;
                                // The first tick runs one second after success and shows 60.
                                handler.postDelayed(runnable, 1000);
                                // Stored for the check in onClick; the register request also sends
                                // the typed code, which has matched this value by then.
                                _code = JSONUtil.getString(joResult,"code");
                            }else {
                                if(JSONUtil.getString(joResult,"msg") != null){
                                    Tools.showTextToast(mContext,JSONUtil.getString(joResult,"msg"));
                                    btn_get_code.setEnabled(true);
                                    btn_get_code.setText("发送验证码");
                                }
                            }
                        }catch(JSONException jsonEx){
                            jsonEx.printStackTrace();
                            Tools.showTextToast(mContext, "失败：" + jsonEx.getMessage());
                            btn_get_code.setEnabled(true);
                            btn_get_code.setText("发送验证码");
                        }
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.showTextToast(mContext,"失败："+msg);
                        Tools.DismissLoadingActivity(mContext);
                        btn_get_code.setEnabled(true);
                        btn_get_code.setText("发送验证码");
                    }
                }
        );
    }

    // Counts down once per second on the code button, then re-enables it
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            // The label shows timer before the decrement, so a countdown started at 60 takes 60
            // runs, about 60 seconds.
            btn_get_code.setText(timer+"秒后重发");
            timer--;
            // On the run where timer is 1, it drops to 0 and the else branch restores the button
            // at once, so the label never stays on 1.
            if(timer>0){
                handler.postDelayed(this, 1000);
            }else{
                btn_get_code.setEnabled(true);
                btn_get_code.setText("发送验证码");
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable cannot touch the button after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Sends phone, password and code to create the store account; on result 1 the screen closes,
     * otherwise the server's msg, if present, is shown.
     */
    private void goRegister(String phone,String pwd,String code){
        APP.mHttp.send(HttpRequest.HttpMethod.POST,
                API.url,
                API.RegisterStore(phone,pwd,code),
                new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try{
                            JSONObject joResult = new JSONObject(responseInfo.result);
                            if(JSONUtil.getInt(joResult,"result")==1){
                                Tools.showTextToast(mContext,"注册成功");
                                finish();
                            }else {
                                if(JSONUtil.getString(joResult,"msg") != null){
                                    Tools.showTextToast(mContext,JSONUtil.getString(joResult,"msg"));
                                }
                            }
                        }catch(JSONException jsonEx){
                            jsonEx.printStackTrace();
                            Tools.showTextToast(mContext, "失败：" + jsonEx.getMessage());
                        }
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Tools.showTextToast(mContext,"失败："+msg);
                        Tools.DismissLoadingActivity(mContext);
                    }
                }
        );
    }
}
