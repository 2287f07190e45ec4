/*
 * Switches a screen between a loading view, an error view and the content by visibility alone; the
 * content counts as shown when both loading and error are gone.
 */
package com.ixbetra.shoppingguide.util.common;

import android.view.View;

/**
 * 加载中、网络错误与内容的切换
 */
public class LoadViewHelper {

    /** 下拉刷新，结束时收起刷新 */
    public static final int LOAD_REFRESH = 70001;
    /** 首次加载，显示加载中（70004也是） */
    public static final int LOAD_FIRST = 70002;

    public static void showLoading(View loading, View error) {
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    public static void showContent(View loading, View error) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    /**
     * 显示网络错误，点击重新加载按钮时执行retry
     */
    public static void showError(View loading, final View error, View reload, final Runnable retry) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated errors never stack
        // retries; the error view is hidden before retry runs.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error.setVisibility(View.GONE);
                retry.run();
            }
        });
    }
}
