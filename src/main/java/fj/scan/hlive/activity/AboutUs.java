/*
 * Screen that fetches a text from the server when it starts and shows it in a single TextView,
 * with a title-bar button that closes the screen. A loading indicator is shown before the GET
 * request and dismissed in both the success and the failure callback.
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
import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.JSONUtil;
import fj.scan.hlive.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUs extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        loadAboutUs();
    }

    /**
     * Sends an asynchronous GET to API.url with the parameters from API.GetBoxMsg(3), so the text
     * view is filled some time after initView returns.
     */
    private void loadAboutUs() {
        Tools.ShowLoadingActivity(mContext);
        APP.mHttp.send(HttpRequest.HttpMethod.GET, API.url, API.GetBoxMsg(3),
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            JSONObject rootObj = new JSONObject(responseInfo.result);
                            // A "result" of 1 means success, and then the "msg" field is the text
                            // itself. Any other value treats "msg" as an error to toast, and the
                            // toast is skipped when "msg" is absent.
                            if(JSONUtil.getInt(rootObj, "result") == 1) {
                                tv_about_us.setText(JSONUtil.getString(rootObj, "msg"));
                            } else {
                                if(JSONUtil.getString(rootObj, "msg") != null)
                                    Tools.showTextToast(mContext, JSONUtil.getString(rootObj, "msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This sits outside the try, so the indicator is dismissed even when the
                        // body is not valid JSON.
                        Tools.DismissLoadingActivity(mContext);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Tools.showTextToast(mContext, "失败：" + s);
                        Tools.DismissLoadingActivity(mContext);
                    }
                });
    }

    @ViewInject(R.id.tv_about_us) private TextView tv_about_us;
    @Override
    @OnClick(R.id.tv_title_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
        }
    }

    @Override
    public int setViewResource() {
        return R.layout.activity_about_us;
    }
}
