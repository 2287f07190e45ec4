/*
 * Loads 9.9 goods for the category named in the host activity's intent_tag extra and shows them in
 * a list with float buttons. initList sets the layout manager and binds the inherited adapter and
 * the float buttons. loadData sends that cid with nine set to "1" through the inherited loadGoods,
 * along with the view's loading, error and refresh widgets.
 */
package com.ixbetra.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.ixbetra.shoppingguide.model.GoodsBean;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.nine.NineGatherView;
import com.ixbetra.shoppingguide.ui.presenter.GoodsListPresenter;
import com.ixbetra.shoppingguide.util.recycler.FloatBtnHelper;

import java.util.List;

import rx.functions.Action1;

/**
 * 9.9采集商品列表：intent_tag 分类下价格不超过9.9的商品
 */
public class NineGatherListPresenter extends GoodsListPresenter implements NineGatherPresenter {

    private final NineGatherView view;

    public NineGatherListPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getGoodsRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsRecyclerView().setAdapter(adapter);
        FloatBtnHelper.attach(view.getGoodsRecyclerView(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getLinearFloatBtnToTop(), null);
    }

    @Override
    public void loadData(int loadType) {
        // The cid comes from the intent_tag extra that NineNewPresenter's navigation item puts on
        // the intent that opens this screen.
        String cid = view.getHostActivity().getIntent().getStringExtra("intent_tag");
        loadGoods(ApiParamUtil.buildParams(view.getHostActivity(), "goods/list", "cid", cid, "nine", "1"),
                loadType, view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                view.getSwipeToLoadLayout(), new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goods) {
                        adapter.setData(goods);
                    }
                });
    }
}
