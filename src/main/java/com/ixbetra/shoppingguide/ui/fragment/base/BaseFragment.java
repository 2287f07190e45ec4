/*
 * Base fragment that turns creation and visibility changes into a fixed series of overridable
 * hooks. onCreateView runs the presenter and layout hooks, binds views to rootView, records the
 * host Activity and marks the view ready. After that, both setUserVisibleHint and onHiddenChanged
 * go through changeVisibility, which sets the visibility flags and calls either the visible hooks
 * or the invisible ones. Resume, pause and view destruction each call their own hooks. The base
 * class writes only the flags commented as base-set.
 */
package com.ixbetra.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：创建视图的各个步骤，以及对用户可见、不可见时的回调
 */
public abstract class BaseFragment extends Fragment {

    /** 宿主Activity */
    public static Activity hostActivity;
    /**
     * activity, mActivity and the static hostActivity are assigned only in onCreateView, so they
     * are null until a view has been created. hostActivity is shared by all instances and holds
     * the Activity of whichever fragment created its view last.
     */
    protected Activity activity;
    protected Activity mActivity;
    protected View rootView;

    /** 子类自己设置的标志 */
    protected boolean isPrepared;
    protected boolean isInitialized;
    protected boolean isVisible;
    protected boolean pageReady;
    protected boolean isDataLoaded;
    protected boolean isViewCreated;

    /** 基类设置的标志：视图已创建 */
    protected boolean isViewReady;
    /**
     * Always equal to isViewReady: both are set true in onCreateView and false in onDestroyView.
     */
    protected boolean viewCreated;
    /** 基类设置的标志：对用户可见 */
    protected boolean isUserVisible;
    /**
     * isUserVisible, isVisibleToUser and isCurrentPage always take the same value in
     * changeVisibility, and isHiddenPage takes the opposite.
     */
    protected boolean isVisibleToUser;
    protected boolean isCurrentPage;
    protected boolean isHiddenPage;
    /**
     * Set only by the default onPageStart and never reset, so an override that skips super leaves
     * it false.
     */
    protected boolean hasPageStarted;
    /** 基类设置的标志：已经显示过 */
    protected boolean isLoaded;
    /**
     * Always set together with isLoaded after a visible pass, and never reset, even when the view
     * is destroyed.
     */
    protected boolean dataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Presenter hooks run before any layout hook, so a presenter exists when the view is
        // built.
        initPresenter();
        createPresenter();
        // All six layout hooks run in order. One of them must set rootView before binding, because
        // rootView is also what this method returns.
        initView(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        inflateRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Assigned only here, not on attach.
        activity = mActivity = hostActivity = getActivity();
        // Set before the hooks and the visibility check below, so from now on any hint or hidden
        // change reaches changeVisibility.
        isViewReady = viewCreated = true;
        bindListeners();
        initView();
        initViews();
        initData();
        // Handles a fragment that is already visible when its view is created. Hint or hidden
        // callbacks that arrived before isViewReady was true were skipped, so the visible pass
        // runs here instead.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
        return rootView;
    }

    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until the view exists; onCreateView replays the current state at that point.
        if (isViewReady) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewReady) {
            // hidden is inverted, so onHiddenChanged(true) means not visible.
            changeVisibility(!hidden);
        }
    }

    /**
     * Doesn't compare with the previous state, so two visible calls in a row run the whole visible
     * sequence twice.
     */
    private void changeVisibility(boolean visible) {
        isUserVisible = isVisibleToUser = isCurrentPage = visible;
        isHiddenPage = !visible;
        if (visible) {
            lazyLoad();
            onLazyLoad();
            onVisible();
            onShow();
            onPageStart();
            // isLoaded is set only after this check, so onFragmentFirstVisible runs once per
            // instance; for example, show, hide, show calls it once.
            if (!isLoaded) {
                onFragmentFirstVisible();
            }
            onFragmentVisible();
            // Set after the hooks, so the first pass's onFragmentVisible still sees isLoaded as
            // false.
            isLoaded = dataLoaded = true;
        } else {
            onInvisible();
            onHide();
            onHidden();
            onPageEnd();
            onFragmentHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeFragment();
        onShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseFragment();
        onPaused();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so hint or hidden changes are ignored until a new view exists.
        // isLoaded stays true, so a recreated view doesn't get onFragmentFirstVisible again.
        isViewReady = viewCreated = false;
        releaseViews();
    }

    /**
     * Not a Fragment callback: it runs only when other code forwards an intent here, and it just
     * passes the intent to handleIntent.
     */
    public void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
    }

    // ---------------- 创建视图 ----------------

    public void initPresenter() {
    }

    public void createPresenter() {
    }

    /** 以下六个由子类选一个覆写，加载布局并设置rootView */
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    /** 绑定控件之后 */
    protected void bindListeners() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    // ---------------- 可见 ----------------

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onShow() {
    }

    protected void onPageStart() {
        // Overrides should call super to keep hasPageStarted updated.
        hasPageStarted = true;
    }

    protected void onFragmentFirstVisible() {
    }

    protected void onFragmentVisible() {
    }

    // ---------------- 不可见 ----------------

    protected void onInvisible() {
    }

    protected void onHide() {
    }

    protected void onHidden() {
    }

    protected void onPageEnd() {
    }

    public void onFragmentHidden() {
    }

    // ---------------- onResume / onPause / onDestroyView ----------------

    public void onResumeFragment() {
    }

    public void onShown() {
    }

    public void onPauseFragment() {
    }

    public void onPaused() {
    }

    /**
     * Runs during onDestroyView, after the view-ready flags are already false.
     */
    public void releaseViews() {
    }
}
