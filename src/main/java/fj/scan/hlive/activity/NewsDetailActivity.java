/*
 * Shows a title and an HTML body, both passed in the intent as "TITLE" and "CONTENT_", with the
 * body rendered in a WebView.
 */
package fj.scan.hlive.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixletra.hlive.R;

import fj.scan.hlive.server.API;
import fj.scan.hlive.utils.BaseActivity;

/**
 * 新闻、活动详情：标题和正文（HTML）
 */
public class NewsDetailActivity extends BaseActivity {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.webView_info)
    private WebView webView_info;

    @Override
    public int setViewResource() {
        return R.layout.activity_web_newsdetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tv_title.setText(getIntent().getStringExtra("TITLE"));
        // Relative image and link paths in the HTML resolve against API.url_image_base. The body
        // is declared as UTF-8 HTML, and no history URL is kept.
        webView_info.loadDataWithBaseURL(API.url_image_base, getIntent().getStringExtra("CONTENT_"),
                "text/html", "utf-8", null);
    }

    @Override
    @OnClick(R.id.tv_title_left)
    public void onClick(View v) {
        finish();
    }
}
