/*
 * Drives the goods list of one rush-buy round shown by IndexDdqListView. initList binds the
 * inherited adapter and the float buttons to the view's list. loadData asks the inherited
 * loadGoods for goods/list filtered by the view's round, passing the loading, error and refresh
 * widgets. updatePosition shows the float counter against the adapter's item count. initList comes
 * before loadData so fetched goods land in a bound adapter.
 */
package com.ixbetra.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.ddq.IndexDdqListView;
import com.ixbetra.shoppingguide.ui.presenter.GoodsListPresenter;
import com.ixbetra.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 咚咚抢一个场次的商品列表
 */
public class IndexDdqListPresenterImpl extends GoodsListPresenter implements IndexDdqListPresenter {

    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(adapter);
        FloatBtnHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getFloatToTopLayout(), new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable handed to FloatBtnHelper expands the app bar with
                        // animation.
                        view.getAppBarLayout().setExpanded(true, true);
                    }
                });
    }

    @Override
    public void loadData(int loadType) {
        // Goods are filtered by the round of this page's RushBuyRoundBean.
        loadGoods(ApiParamUtil.buildParams(view.getHostActivity(), "goods/list", "round", view.getRoundBean().getRound()),
                loadType, view.getLoadingLayout(), view.getErrorLayout(), view.getErrorButton(), view.getSwipeLayout(),
                new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        adapter.setData(goods);
                        // An empty result shows the empty layout instead of a blank list, and any
                        // goods hide it again.
                        view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        FloatBtnHelper.showPosition(view.getFloatBtnLayout(), view.getFloatNumLayout(), position, adapter.getItemCount());
    }
}
