/*
 * Base for fragments. onCreateView stores the activity as mContext and builds the root from
 * setView. It then injects annotated views found under that root, runs initView and returns the
 * root.
 */
package fj.scan.hlive.utils;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;

/**
 * 所有fragment的基类：setView给出根布局，注入控件后调用initView
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        rootView = setView();
        // Injection needs the root built first, since views are looked up under it.
        ViewUtils.inject(this, rootView);
        initView(savedInstanceState);
        return rootView;
    }

    public abstract View setView();

    public abstract void initView(Bundle savedInstanceState);
}
