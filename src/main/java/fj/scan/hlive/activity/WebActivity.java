/*
 * Shows a web page in a WebView whose address and optional title arrive as intent extras. A passed
 * title wins; without one, the page's own title is shown once it is received. A loading dialog
 * appears before the page loads and is dismissed when a page finishes loading. Both the title-bar
 * back button and the system back key step back through the WebView history before closing the
 * screen.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.utils.BaseActivity;
import fj.scan.hlive.utils.Tools;

public class WebActivity extends BaseActivity {
    public static final String URL_INTENT = "URL_";
    public static final String TITLE_INTENT = "TITLE";

    @ViewInject(R.id.wv_webView)
    private WebView webView;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;

    private String title;
    private String url_;

    @Override
    public int setViewResource() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //接收传递过来的信息

        title = getIntent().getStringExtra(TITLE_INTENT);
        url_ = getIntent().getStringExtra(URL_INTENT);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title + "");
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript and the app cache are enabled before the first load so the page runs with
        // them from the start.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.i(title);
                // Checks the field, not the parameter: the page title replaces the header only
                // when no title was passed in.
                if (TextUtils.isEmpty(WebActivity.this.title)) {
                    tv_title.setText(title);
                }
            }
        });
        Tools.ShowLoadingActivity(mContext);
        webView.loadUrl(url_);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Tools.DismissLoadingActivity(mContext);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                // Same rule as onBackPressed, so the title-bar button and the back key behave
                // alike.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
