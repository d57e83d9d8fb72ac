/*
 * Base for the app's screens. onCreate sets the layout from setViewResource, lets xUtils inject
 * annotated views, and only then calls initView, so injected fields are ready inside initView.
 */
package fj.scan.hlive.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;

/**
 * 所有界面的基类：设置布局、注入控件，然后调用initView
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setViewResource());
        ViewUtils.inject(this);
        initView(savedInstanceState);
    }

    public abstract int setViewResource();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Empty default, so subclasses override it only when they register clicks.
     */
    @Override
    public void onClick(View v) {
    }
}
