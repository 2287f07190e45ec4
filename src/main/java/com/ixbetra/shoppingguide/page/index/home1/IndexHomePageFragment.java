/*
 * One page of goods for the home or 9.9 screen, built from its cid and nine arguments. initData
 * makes the RecyclerView root a list bound to the adapter, hooks up the float buttons of the host
 * screen the nine flag names, then loads once. loadData can be called again later, as
 * NineNewPresenter.refresh does, with a callback that runs after success or failure.
 */
package com.ixbetra.shoppingguide.page.index.home1;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixbetra.shoppingguide.ui.adapter.GoodsListAdapter;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 首页与9块9的一页：一个分类的商品（cid为空时是全部商品），驱动所在页面的悬浮按钮
 */
public class IndexHomePageFragment extends BaseFragment {

    /**
     * Kept for the fragment's life, so each reload replaces the data in the same adapter.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    /**
     * An empty cid asks for all goods. nine picks both the 9.9 filter and the 9.9 host's float
     * buttons.
     */
    public static IndexHomePageFragment newInstance(String cid, boolean nine) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putBoolean("nine", nine);
        IndexHomePageFragment fragment = new IndexHomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole page is a bare RecyclerView, which is why initData casts rootView back to one.
        rootView = new RecyclerView(inflater.getContext());
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = (RecyclerView) rootView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        if (getArguments().getBoolean("nine")) {
            // The float buttons live in the host screen and are reached through the host
            // fragment's static getters; no extra to-top action is passed.
            FloatBtnHelper.attach(recyclerView, IndexNineNewFragment.getRelativeFloatBtn(),
                    IndexNineNewFragment.getLinearFloatBtnNum(), IndexNineNewFragment.getLinearFloatBtnToTop(), null);
        } else {
            FloatBtnHelper.attach(recyclerView, IndexHomeNewFragment.getFloatBtnBase(),
                    IndexHomeNewFragment.getFloatNumBase(), IndexHomeNewFragment.getFloatToTopBase(), null);
        }
        loadData(null);
    }

    /**
     * 加载商品，结束后执行done（可以为null）
     */
    public void loadData(final Runnable done) {
        String cid = getArguments().getString("cid");
        // The server flag is a string: "1" for 9.9 pages and "0" otherwise.
        String nine = getArguments().getBoolean("nine") ? "1" : "0";
        ApiClientFactory.request(ApiClientFactory.create().getGoodsList(
                ApiParamUtil.buildParams(activity, "goods/list", "cid", cid, "nine", nine)),
                new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        adapter.setData(goods);
                        // done runs on success and failure alike, so a host can always stop its
                        // refresh spinner.
                        if (done != null) {
                            done.run();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only logs, and the adapter keeps its previous data.
                        LogUtil.error("IndexHomePageFragment-goods/list-->" + throwable);
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }
}
