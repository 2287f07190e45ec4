/*
 * Loads the rush-buy rounds from ddq/rounds and turns them into a ViewPager with one
 * IndexDdqNewListFragment page per round. Each tab is titled by the round's time and status, and
 * the pager opens on the round whose status is current. The loading Subscription blocks
 * overlapping loads and lets cancel stop a pending one. On failure, the error layout's button runs
 * loadData again.
 */
package com.ixbetra.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.RushBuyRoundBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.ixbetra.shoppingguide.page.index.ddq.IndexDdqView;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 咚咚抢：场次做标签，每个场次一页商品，打开时停在正在抢购的场次
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqView view;
    /**
     * Pending rounds request, or null before the first load; loadData skips while it is still
     * subscribed.
     */
    private Subscription loading;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // A call made while a request is still open returns, so repeated retry taps start only one
        // request.
        if (loading != null && !loading.isUnsubscribed()) {
            return;
        }
        LoadViewHelper.showLoading(view.getLoadingLayout(), view.getErrorLayout());
        loading = ApiClientFactory.request(ApiClientFactory.create().getRounds(
                ApiParamUtil.buildParams(view.getHostActivity(), "ddq/rounds")),
                new Action1<List<RushBuyRoundBean>>() {
                    @Override
                    public void call(List<RushBuyRoundBean> rounds) {
                        LoadViewHelper.showContent(view.getLoadingLayout(), view.getErrorLayout());
                        setRounds(rounds);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadViewHelper.showError(view.getLoadingLayout(), view.getErrorLayout(), view.getErrorButton(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData();
                                    }
                                });
                    }
                });
    }

    @Override
    public void cancel() {
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    private void setRounds(final List<RushBuyRoundBean> rounds) {
        // Status names are indexed by round status, so every status value must fall inside the
        // ddq_round_status array.
        String[] statusNames = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_status);
        List<String> titles = new ArrayList<>();
        // Stays 0 when no round is current. If several rounds are current the last one wins, so
        // when rounds 1 and 2 are both current the pager opens on 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            // The newline puts the round time above its status in a two-line tab title.
            titles.add(round.getRound_show() + "\n" + statusNames[round.getStatus()]);
            if (round.getStatus() == RushBuyRoundBean.STATUS_CURRENT) {
                current = i;
            }
        }
        view.getViewPager().setAdapter(new PageFragmentAdapter(view.getFragmentManagerCompat(), titles) {
            @Override
            protected Fragment createPage(int position) {
                // Pages are built on demand from the final rounds list, which the adapter keeps
                // using after setRounds returns.
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }
        });
        view.getViewPager().setCurrentItem(current, false);
        // Bound last, once the pager has its adapter and current item.
        view.getIndicatorView().setViewPager(view.getViewPager());
    }
}
