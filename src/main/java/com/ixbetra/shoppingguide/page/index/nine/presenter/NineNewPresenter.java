/*
 * Drives the 9.9 screen. loadData fetches nine/index and builds two things: a grid of navigation
 * entries that open NineGatherGoodsListActivity, and a pager with one nine-flagged
 * IndexHomePageFragment per tab link. refresh reloads only the visible page, and falls back to a
 * full load before any pages exist. A push url's cid selects the matching tab, or waits in
 * pendingCid until setPages can select it.
 */
package com.ixbetra.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.IndexDataBean;
import com.ixbetra.shoppingguide.model.LinkBean;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomePageFragment;
import com.ixbetra.shoppingguide.page.index.nine.IndexNineView;
import com.ixbetra.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 9块9：顶部导航，每个分类一页9.9商品
 */
public class NineNewPresenter {

    private final IndexNineView view;
    /**
     * Tab links in pager order, read by createPage and selectTab.
     */
    private final List<LinkBean> tabs = new ArrayList<>();
    private PageFragmentAdapter pagerAdapter;
    /**
     * Pending nine/index request; loadData skips while it is still subscribed.
     */
    private Subscription loading;
    /** 数据加载前收到的push分类 */
    private String pendingCid;

    public NineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int loadType) {
        if (loading != null && !loading.isUnsubscribed()) {
            return;
        }
        // A refresh load skips the loading block, so the current content stays on screen.
        if (loadType != LoadViewHelper.LOAD_REFRESH) {
            LoadViewHelper.showLoading(view.getLinearLoading(), view.getLinearErrorReload());
        }
        loading = ApiClientFactory.request(ApiClientFactory.create().getIndexData(
                ApiParamUtil.buildParams(view.getHostActivity(), "nine/index")),
                new Action1<IndexDataBean>() {
                    @Override
                    public void call(IndexDataBean data) {
                        LoadViewHelper.showContent(view.getLinearLoading(), view.getLinearErrorReload());
                        setNavigation(data.getNav());
                        setPages(data.getTabs());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LoadViewHelper.showError(view.getLinearLoading(), view.getLinearErrorReload(),
                                view.getBtnErrorReload(), new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData(LoadViewHelper.LOAD_FIRST);
                                    }
                                });
                    }
                });
    }

    /**
     * 视图销毁时取消未完成的请求
     */
    public void cancel() {
        if (loading != null) {
            loading.unsubscribe();
        }
    }

    private void setNavigation(final List<LinkBean> nav) {
        RecyclerView recyclerView = view.getNavigationRecyclerView();
        // Columns are the entry count clamped to 1..5: 3 entries give 3 columns, 8 give 5, and 0
        // still gives 1, because GridLayoutManager needs at least one span.
        recyclerView.setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, Math.min(5, nav.size()))));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // item_text must inflate to a TextView, because onBindViewHolder casts itemView to
                // one.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final LinkBean entry = nav.get(position);
                ((TextView) holder.itemView).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        // intent_tag carries the cid that NineGatherListPresenter reads to load
                        // that category.
                        intent.putExtra("intent_title", entry.getName());
                        intent.putExtra("intent_tag", entry.getCid());
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return nav.size();
            }
        });
    }

    private void setPages(List<LinkBean> data) {
        tabs.clear();
        tabs.addAll(data);
        pagerAdapter = new PageFragmentAdapter(view.getPagerFragmentManager(), LinkBean.names(tabs)) {
            @Override
            protected Fragment createPage(int position) {
                // Unlike the home pager, position 0 here uses its own cid, and nine is true for
                // every page.
                return IndexHomePageFragment.newInstance(tabs.get(position).getCid(), true);
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
        // A push that arrived before the tabs loaded is applied now. If no tab matches, it stays
        // pending for the next load.
        if (pendingCid != null) {
            selectTab(pendingCid);
        }
    }

    /**
     * 重新加载当前页，结束后收起下拉刷新
     */
    public void refresh() {
        // With no adapter yet, or no page at the current index, there is nothing to reload, so the
        // whole screen loads again.
        IndexHomePageFragment page = pagerAdapter == null ? null
                : (IndexHomePageFragment) pagerAdapter.getPage(view.getViewPager().getCurrentItem());
        if (page == null) {
            // Stopped here because loadData's callbacks never touch the refresh spinner.
            view.getSwipeToLoadLayout().setRefreshing(false);
            loadData(LoadViewHelper.LOAD_REFRESH);
            return;
        }
        // The spinner stops in the page's callback, which runs after success or failure.
        page.loadData(new Runnable() {
            @Override
            public void run() {
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    /**
     * push地址的cid参数指定要显示的分类
     */
    public void handlePushUrl(String url) {
        // A url without a cid query parameter leaves the current tab unchanged.
        String cid = Uri.parse(url).getQueryParameter("cid");
        if (cid != null) {
            selectTab(cid);
        }
    }

    private void selectTab(String cid) {
        // Stored first and cleared only on a match, so an unknown cid waits for setPages. With
        // several matches, the last matching tab is selected.
        pendingCid = cid;
        for (int i = 0; i < tabs.size(); i++) {
            if (cid.equals(tabs.get(i).getCid())) {
                view.getViewPager().setCurrentItem(i);
                pendingCid = null;
            }
        }
    }
}
