/*
 * Shows a two-level category browser: a vertical tab strip of top-level categories beside a
 * vertical pager with one page per category, plus a search bar labelled with a hot search term.
 * initView finds the strip and pager and keeps them and the activity in static fields. It then
 * marks the fragment prepared and calls lazyLoad, which fetches only while the fragment is visible
 * and the pager has no adapter yet. loadCategories requests the list on an IO thread and builds
 * tabs and pages on the main thread, passing them to the static setters. Failure shows a reload
 * panel, and onDestroyView unbinds views, cancels the request and clears the statics.
 */
package com.ixbetra.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixbetra.shoppingguide.network.ApiClientFactory;
import com.ixbetra.shoppingguide.network.ApiParamUtil;
import com.ixbetra.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.ixbetra.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.ixbetra.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.ixbetra.shoppingguide.page.index.category1.adapter.CategoryLevel2Adapter;
import com.ixbetra.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.ixbetra.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.ixbetra.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.ixbetra.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout.TabItem;
import com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.ixbetra.shoppingguide.page.index.home1.data.HomeDataHolder;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.util.common.DensityUtil;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.intent.IntentNavigator;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页-分类
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * These four are static so that the static setLevel1Tabs and setLevel2Data can reach them.
     * They are assigned in initView and loadCategories and set to null in onDestroyView, so they
     * only hold values between those calls.
     */
    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;
    static FragmentActivity activity;
    static CategoryLevel2Adapter categoryAdapter;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * The hot search entry chosen by updateSearchHint. The search bar click passes it to the
     * search screen, so it is null until updateSearchHint has run with tvSearch bound.
     */
    Goods_Search_Hot_New hotSearch;
    /**
     * The pending category request, kept so onDestroyView can unsubscribe it before the views it
     * updates are released.
     */
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void lazyLoad() {
        // isPrepared is only set at the end of initView, so this guard keeps the body from
        // touching tabLayout or viewPager before they exist.
        if (isUserVisible && isPrepared) {
            updateSearchHint();
            try {
                // The pager has no adapter only before the first load, because loadCategories sets
                // an empty adapter before sending the request. Each later visit skips the fetch,
                // even if that request failed; reloading then goes through the error button or
                // onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();
        PageStatUtil.recordPageView(getContext(), "");
    }

    @Override
    protected void onPageEnd() {
        super.onPageEnd();
        if (hasPageStarted) {

        }
    }

    @Override
    protected void bindListeners() {
        // Opens the search screen with the hot search entry currently shown in the bar, not the
        // one from the time of binding.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.toSearch(activity, "intent_search_from_normal_start", hotSearch);
            }
        });
        // setTabListeners uses tabLayout and viewPager directly, so it needs initView to have
        // assigned them first.
        setTabListeners();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (XVerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // false selects the normal drawing order of pages while VerticalPageTransformer animates
        // them.
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        /*执行懒加载*/
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onFragmentHidden() {

    }

    /**
     * 设置一级分类数据
     *
     * @param data 一级分类数据
     */
    public static void setLevel1Tabs(List<CategoryLevel1> data) {
        // Tabs are 45dp tall, converted to pixels for the screen density. The adapter is built
        // from the static activity, so this needs initView to have run and onDestroyView not yet.
        tabLayout.setTabHeight(DensityUtil.dip2px(45));
        CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(activity, data);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * 设置二级分类数据
     *
     * @param data 二级分类数据
     */
    public static void setLevel2Data(List<CategoryLevel2Base> data) {
        // Does nothing when the adapter is absent, for example once onDestroyView has cleared it.
        // The data is then dropped rather than stored for later.
        if (categoryAdapter != null) {
            categoryAdapter.setData(data);
        }
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling here keeps a late response from calling setVisibility on views that
        // ButterKnife.unbind has just set to null.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The static fields would otherwise keep the destroyed views and activity reachable after
        // the view is gone.
        tabLayout = null;
        viewPager = null;
        activity = null;
        categoryAdapter = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_net_error_go_net_setting:
                break;
            case R.id.btn_net_error_reload:
                break;
        }
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
    }

    /**
     * 更新热门搜索词
     */
    private void updateSearchHint() {
        // tvSearch is null after ButterKnife.unbind, and the hint is then left unchanged and
        // hotSearch keeps its old value.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // A fresh, empty entry is the fallback when no item has assign equal to 1, so the name
            // check below leaves the bar blank.
            hotSearch = new Goods_Search_Hot_New();
            // The loop does not break, so the last match wins. For assign values [0, 1, 1] on
            // entries a, b, c, hotSearch ends as c.
            for (Goods_Search_Hot_New h : hotSearchList) {
                if (h.getAssign() == 1) {
                    hotSearch = h;
                }
            }
            String name = hotSearch.getName();
            if (!TextUtils.isEmpty(name)) {
                tvSearch.setText(name);
            } else {
                tvSearch.setText("");
            }
        }
    }

    private void setTabListeners() {
        // These two listeners keep the strip and the pager in step. Selecting tab 3 moves the
        // pager to page 3, and swiping to page 3 marks tab 3 selected. This works because
        // loadCategories builds tabs and pages in the same order.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabItem tab, int position) {
            }
        });

        viewPager.setOnPageChangeListener(new XVerticalViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载分类接口数据
     */
    private void loadCategories() {
        // INVISIBLE rather than GONE keeps the category area's layout space while the loading view
        // shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        /*预初始化*/
        List<CategoryLevel2Base> levell2BaseList = new ArrayList<>();
        // The empty adapter is set before the request so setLevel2Data has a target when the
        // response arrives. Setting it also makes viewPager.getAdapter() non-null, which stops
        // lazyLoad from loading again.
        categoryAdapter = new CategoryLevel2Adapter(getChildFragmentManager(), levell2BaseList);
        viewPager.setAdapter(categoryAdapter);
        // The gap between pages is 80dp in pixels, filled with the white drawable below.
        viewPager.setPageMargin(DensityUtil.dip2px(80));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error panel in case this call came from its reload button.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("", ApiParamUtil.wrapParam("home/agg-class"));
        paramsMap.put("type", ApiParamUtil.wrapParam("0"));
        // The request runs on an IO thread, and the callbacks below run on the main thread so they
        // can change views.
        subscription = ApiClientFactory.create("http://api.shopping.example/").getCategoryPro(ApiParamUtil.buildParams(paramsMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + (responseCategoryPro != null ? responseCategoryPro.getStatus() : null));
                        // A null response takes the same path as a network error.
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> dataBeanList = responseCategoryPro.getData();
                            /*一级分类*/
                            List<CategoryLevel1> level1List = new ArrayList<>();
                            List<CategoryLevel2Base> level2BaseList = new ArrayList<>();
                            // Each category at index i yields tab i and page i, and every entry on
                            // that page stores i as its parent position.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = dataBeanList.get(i);
                                /*一级数据*/
                                CategoryLevel1 l1 = new CategoryLevel1();
                                l1.setC_id(dataBean.getCid());
                                l1.setTitle(dataBean.getName());
                                level1List.add(l1);

                                /*二级数据*/
                                String categoryName = dataBean.getName();
                                // The page's id and name are set only when the category name is
                                // non-empty.
                                CategoryLevel2Base l2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2List = new ArrayList<>();
                                /*类别名称*/
                                if (!TextUtils.isEmpty(categoryName)) {
                                    l2Base.setC_id(dataBean.getCid());
                                    l2Base.setC_name(categoryName);
                                    CategoryLevel2 categoryLevel2Name = new CategoryLevel2();
                                    categoryLevel2Name.setParentPosition(i);
                                    categoryLevel2Name.setC_id(dataBean.getCid());
                                    categoryLevel2Name.setItem_type(4);
                                    categoryLevel2Name.setTitle(dataBean.getName());
                                    categoryLevel2Name.setJump_type(dataBean.getJump_type());
                                    categoryLevel2Name.setJump_value(dataBean.getJump_value());
                                    level2List.add(categoryLevel2Name);
                                }

                                /*类别海报*/
                                String categoryPoster = dataBean.getBanner();
                                if (!TextUtils.isEmpty(categoryPoster)) {
                                    CategoryLevel2 categoryLevel2Poster = new CategoryLevel2();
                                    categoryLevel2Poster.setParentPosition(i);
                                    categoryLevel2Poster.setC_id(dataBean.getCid());
                                    categoryLevel2Poster.setItem_type(2);
                                    categoryLevel2Poster.setTitle(dataBean.getName());
                                    categoryLevel2Poster.setPic(categoryPoster);
                                    categoryLevel2Poster.setJump_type(dataBean.getJump_type());
                                    categoryLevel2Poster.setJump_value(dataBean.getJump_value());
                                    level2List.add(categoryLevel2Poster);
                                }

                                /*三级类别*/
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeanList = dataBean.getSub_class();
                                // Sub-class entries take their title, icon and jump fields from
                                // the sub-class, but their id is the parent category's cid.
                                for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassBeanList) {
                                    CategoryLevel2 categoryLevel2SubClass = new CategoryLevel2();
                                    categoryLevel2SubClass.setParentPosition(i);
                                    categoryLevel2SubClass.setC_id(dataBean.getCid());
                                    categoryLevel2SubClass.setItem_type(1);
                                    categoryLevel2SubClass.setTitle(subClassBean.getName());
                                    categoryLevel2SubClass.setPic(subClassBean.getIcon());
                                    categoryLevel2SubClass.setJump_type(subClassBean.getJump_type());
                                    categoryLevel2SubClass.setJump_value(subClassBean.getJump_value());
                                    level2List.add(categoryLevel2SubClass);
                                }
                                l2Base.setCategoryLevel2(level2List);
                                level2BaseList.add(l2Base);
                            }
                            // The content is shown before the setters run, so the tabs and pages
                            // fill in while already visible.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setLevel1Tabs(level1List);
                            setLevel2Data(level2BaseList);

                        } else {
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // showErrorReload checks that linearErrorReload is still bound first, so
                        // an error after the views are unbound changes nothing.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorReload() {
        // The views are null after ButterKnife.unbind, and the check covers only
        // linearErrorReload, on the assumption that the other bound views are bound or unbound
        // along with it.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // The button reruns the whole load, which shows the loading view and hides this panel
            // again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }
}
