/*
 * Base for the app's activities. onCreate runs a fixed setup sequence whose hooks subclasses fill
 * in, and onResume records a page view. The activity is also its own click listener, with an empty
 * default onClick.
 */
package com.ixbetra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    /** 页面统计名称的后缀 */
    protected String tagSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before any hook runs, so initTagSuffix, initView and initData can all read
        // intent.
        intent = getIntent();
        // Runs before the layout is set, so an override must not touch views.
        initTagSuffix();
        setContentView(getLayoutId());
        // Binding needs the content view, so it comes after setContentView.
        ButterKnife.bind(this);
        initPresenter();
        // initView runs after the presenter hook and before initData, so data loading can rely on
        // both views and presenter.
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, not just the first, using whatever tagSuffix holds at that
        // time.
        PageStatUtil.recordPageView(this, tagSuffix);
    }

    @Override
    public void onClick(View v) {
    }

    protected void initTagSuffix() {
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }
}
