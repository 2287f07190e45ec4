/*
 * Base for presenters that load a goods list. loadGoods switches the loading, error and content
 * views around one goods/list request and hands the result to a caller-supplied callback. It also
 * holds a GoodsListAdapter for subclasses to use.
 */
package com.ixbetra.shoppingguide.ui.presenter;

import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 商品列表页面的加载：首次加载显示加载中，刷新结束收起刷新，失败显示网络错误和重新加载
 */
public abstract class GoodsListPresenter {

    protected final GoodsListAdapter adapter = new GoodsListAdapter();

    protected void loadGoods(final Map<String, String> params, int loadType, final View loading, final View error,
                             final View reload, final SwipeToLoadLayout swipe, final Action1<List<GoodsBean>> onLoaded) {
        // A refresh keeps the current content on screen with only the swipe indicator; every other
        // load type, such as LOAD_FIRST, shows the loading view.
        if (loadType != LoadViewHelper.LOAD_REFRESH) {
            LoadViewHelper.showLoading(loading, error);
        }
        ApiClientFactory.request(ApiClientFactory.create().getGoodsList(params),
                new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        // Content is shown before onLoaded runs, even when goods is empty.
                        LoadViewHelper.showContent(loading, error);
                        // Refreshing is stopped on both the success and failure paths, so swipe
                        // must not be null even for a first load.
                        swipe.setRefreshing(false);
                        onLoaded.call(goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipe.setRefreshing(false);
                        // The reload action repeats the same params as LOAD_FIRST, so a retry
                        // after a failed refresh shows the loading view rather than the swipe
                        // indicator.
                        LoadViewHelper.showError(loading, error, reload, new Runnable() {
                            @Override
                            public void run() {
                                loadGoods(params, LoadViewHelper.LOAD_FIRST, loading, error, reload, swipe, onLoaded);
                            }
                        });
                    }
                });
    }
}
