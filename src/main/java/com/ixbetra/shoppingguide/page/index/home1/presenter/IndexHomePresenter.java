/*
 * Drives the home screen. loadHomeData fetches home/index and hands the result to the category
 * pager and tabs, the recommended search word, the strategy entry and the floating ad; on failure
 * it shows a retry block. Sign-in state is loaded on its own from user/info at init and each time
 * the page becomes visible. The two SerialSubscriptions keep at most one request of each kind
 * live, and cancel stops both. initViews and initFloatView set the hidden starting state.
 * initCategoryGrid hands the grid the tabNames list itself, which setPages later clears and
 * refills.
 */
package com.ixbetra.shoppingguide.page.index.home1.presenter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixbetra.shoppingguide.model.IndexDataBean;
import com.ixbetra.shoppingguide.model.LinkBean;
import com.ixbetra.shoppingguide.model.UserBean;
import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomePageFragment;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeView;
import com.ixbetra.shoppingguide.page.index.home1.data.HomeDataHolder;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.common.LoginUtil;
import com.ixbetra.shoppingguide.util.intent.IntentHelper;
import com.ixbetra.shoppingguide.util.intent.IntentNavigator;
import com.ixbetra.shoppingguide.util.common.PicLoader;

import java.util.ArrayList;
import java.util.List;

import com.dataoke.shoppingguide.app1154959.R;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

/**
 * 首页：分类标签与页面、热门搜索词、签到状态、攻略、悬浮广告
 */
public class IndexHomePresenter {

    private final IndexHomeView view;
    /**
     * Tab links of the last load, in pager order; createPage reads each page's cid from here.
     */
    private final List<LinkBean> tabs = new ArrayList<>();
    /**
     * The same list object for life, because the category grid's ArrayAdapter keeps a reference to
     * it.
     */
    private final List<String> tabNames = new ArrayList<>();
    private PageFragmentAdapter pagerAdapter;
    /**
     * Recommended hot word passed to search. It starts as an empty bean until a word with assign 1
     * arrives.
     */
    private Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
    /**
     * Setting a new request unsubscribes the previous one, so a retry replaces a load rather than
     * doubling it.
     */
    private final SerialSubscription homeLoading = new SerialSubscription();
    private final SerialSubscription signLoading = new SerialSubscription();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadHomeData() {
        // Hides any earlier error block before retrying.
        view.getErrorReloadBase().setVisibility(View.GONE);
        homeLoading.set(ApiClientFactory.request(ApiClientFactory.create().getIndexData(
                ApiParamUtil.buildParams(view.getHostActivity(), "home/index")),
                new Action1<IndexDataBean>() {
                    @Override
                    public void call(IndexDataBean data) {
                        setPages(data.getTabs());
                        setHotSearch(data.getHot_search());
                        setStrategy(data.getStrategy_url());
                        setFloatAd(data.getFloat_ad());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter-home/index-->" + throwable);
                        view.getErrorReloadBase().setVisibility(View.VISIBLE);
                        // The reload listener is set again on each failure. It calls loadHomeData,
                        // which hides the block first.
                        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadHomeData();
                                    }
                                });
                    }
                }));
    }

    private void setPages(List<LinkBean> data) {
        tabs.clear();
        tabs.addAll(data);
        tabNames.clear();
        tabNames.addAll(LinkBean.names(tabs));
        pagerAdapter = new PageFragmentAdapter(view.asFragment().getChildFragmentManager(), tabNames) {
            // Position 0 ignores its link's cid and sends an empty one. Every other position sends
            // its own link's cid, so position 2 uses the third link's cid.
            @Override
            protected Fragment createPage(int position) {
                // 第一页是精选：全部商品
                return IndexHomePageFragment.newInstance(position == 0 ? "" : tabs.get(position).getCid(), false);
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void setHotSearch(List<Goods_Search_Hot_New> hotSearchList) {
        // The shared holder gets this same list object, so other screens read exactly this load's
        // words.
        HomeDataHolder.hotSearchList = hotSearchList;
        for (Goods_Search_Hot_New h : hotSearchList) {
            // If several words have assign 1, the last one sets both the search hint and
            // hotSearch. If none does, both keep their earlier values.
            if (h.getAssign() == 1) {
                hotSearch = h;
                view.getSearchRecommend().setText(h.getName());
            }
        }
    }

    private void setStrategy(final String url) {
        // An empty or null url hides the strategy entry, but the click listener is set either way.
        view.getStrategyContainer().setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        view.getStrategyButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        });
    }

    private void setFloatAd(final LinkBean ad) {
        // With no ad, or an ad without a picture, the whole ad container is hidden.
        if (ad == null || TextUtils.isEmpty(ad.getPic())) {
            view.getFloatAdContainer().setVisibility(View.GONE);
            return;
        }
        view.getFloatAdContainer().setVisibility(View.VISIBLE);
        PicLoader.load(view.getFloatContentImage(), ad.getPic());
        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(ad.getUrl());
            }
        });
    }

    public void initViews() {
        view.getStrategyContainer().setVisibility(View.GONE);
        view.getErrorReloadBase().setVisibility(View.GONE);
    }

    public void initData() {
        loadSignState();
    }

    public void initFloatView() {
        view.getFloatAdContainer().setVisibility(View.GONE);
        view.getFloatCloseBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatAdContainer().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 分类弹窗：每个标签一项
     */
    public void initCategoryGrid() {
        // The adapter is given the tabNames list itself, which setPages clears and refills on each
        // home load.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_text, tabNames));
    }

    public void toSearch() {
        IntentNavigator.toSearch(view.getHostActivity(), "intent_search_from_home", hotSearch);
    }

    public void openUrl(String url) {
        IntentHelper.openUrl(view.getHostActivity(), url);
    }

    public IndexHomePageFragment getPageFragment(int position) {
        // Valid only after a home load has built pagerAdapter.
        return (IndexHomePageFragment) pagerAdapter.getPage(position);
    }

    public void onPageVisible() {
        loadSignState();
    }

    /**
     * 已登录时按 user/info 的 signed 显示已签到或未签到；未登录显示未签到
     */
    private void loadSignState() {
        // Not-signed is shown first, so a logged-out user or a failed request leaves the
        // not-signed block visible.
        showSigned(false);
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            return;
        }
        // Replacing signLoading drops any earlier user/info request, so only the latest answer is
        // shown.
        signLoading.set(ApiClientFactory.request(ApiClientFactory.create().getUser(
                ApiParamUtil.buildParams(view.getHostActivity(), "user/info")),
                new Action1<UserBean>() {
                    @Override
                    public void call(UserBean user) {
                        showSigned(user.isSigned());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, the not-signed state set above stays.
                        LogUtil.error("IndexHomePresenter-user/info-->" + throwable);
                    }
                }));
    }

    /**
     * 视图销毁时取消未完成的请求
     */
    public void cancel() {
        homeLoading.unsubscribe();
        signLoading.unsubscribe();
    }

    private void showSigned(boolean signed) {
        // Exactly one of the two sign blocks is visible at a time.
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }
}
