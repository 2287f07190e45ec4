/*
 * Hosts a tabbed page with a top navigation list, a tab strip inflated into a frame, a view pager,
 * and loading and network-error panels, all exposed to a NineNewPresenter through the
 * IndexNineView getters. inflateRootView inflates the layout and finds the refresh, coordinator
 * and app-bar views by hand, while ButterKnife fills the @Bind fields. initViews then builds the
 * tab strip and caches the floating-button views in static fields. It also enables pull-to-refresh
 * only while the app bar offset is at or above zero, sets pageReady and calls lazyLoad. Push
 * intents forwarded to onNewIntent pass their URL to the presenter, and onDestroyView unbinds,
 * cancels the presenter and clears the static views.
 */
package com.ixbetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.aapush.bean.IntentDataBean;
import com.ixbetra.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.ui.widget.HackyViewPager;
import com.ixbetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;
import com.ixbetra.shoppingguide.util.intent.IntentHelper;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;

/**
 * @des 9块9新版
 */
public class IndexNineNewFragment extends BaseChildFragment implements
        View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab) FrameLayout indicatorBase;
    /**
     * Found inside the view that initViews inflates into indicatorBase, so getTabLayout returns
     * null until initViews has run.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * @des 下拉刷新控件SwipeToLoadLayout
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * @des 适配SwipeToLoadLayout控件和AppbarLayout的CoordinatorLayout
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * @des 适配SwipeToLoadLayout的AppBarLayout
     */
    public AppBarLayout appBarLayout;
    /**
     * @des 当前垂直偏移量
     */
    public static int verticalOffset = 0;//当前垂直偏移量

    /**
     * @des 数据加载组件
     */
    private NineNewPresenter presenter;

    /**
     * @des push意图携带的跳转地址
     */
    private String jumpPage = "";
    /**
     * @des 是否有待处理的push跳转
     */
    private boolean hasPendingJump = false;

    /**
     * Returns true for every key code except KEYCODE_BACK, and the event is not consulted. For
     * example, KEYCODE_MENU gives true and KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public Activity getHostActivity() {
        // activity is inherited from BaseChildFragment, not set in this class.
        return activity;
    }

    /**
     * @des 悬浮按钮
     */
    private static RelativeLayout relativeFloatBtn;
    /**
     * @des 悬浮数字
     */
    private static LinearLayout linearFloatBtnNum;
    /**
     * @des 回顶悬浮按钮
     */
    private static LinearLayout linearFloatBtnToTop;
    /**
     * @des 悬浮按钮当前位置
     */
    private static TextView tvFloatBtnNumCurrent;
    /**
     * @des 总数字
     */
    private static TextView tvFloatBtnNumTotal;
    /**
     * These views are static, so they are shared by every instance. Whichever instance ran
     * initViews last owns them, and the getters return null before that or after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }
    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Stores page under the "tag" argument key. Creating the fragment through setArguments lets
     * the framework restore the value when it recreates the fragment.
     */
    public static IndexNineNewFragment newInstance(String page) {
        Bundle args = new Bundle();
        args.putString("tag", page);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** 接收Activity的onNewIntent，解析Push数据 */
    @Override
    public void onNewIntent(Intent intent){
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->"+intent);
        String intentFromType =
                intent.getStringExtra("INTENT_FROM_TYPE");/**获取意图来源*/
        IntentDataBean intentDataBean =
                (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->"+intentFromType);
        // Both the INTENT_FROM_TYPE extra and the intentBean extra must be present. An intent
        // lacking either leaves jumpPage and hasPendingJump unchanged. presenter is dereferenced,
        // so initPresenter must already have run.
        if (intentFromType != null && intentDataBean != null){
            jumpPage = intentDataBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->"+jumpPage);
            // hasPendingJump was set just above, so the URL goes to the presenter within this same
            // call and the flag is false again on return.
            if (hasPendingJump) {
                presenter.handlePushUrl(jumpPage);// 跳转与请求的参数
                hasPendingJump = false;
            }
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void lazyLoad() {
        // viewCreated comes from the base class and pageReady is set in initViews, so loading
        // waits for both. A pager that already has an adapter means data is in place, so later
        // calls do not reload. Any exception is logged, not rethrown.
        if (viewCreated && pageReady) {
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(LoadViewHelper.LOAD_FIRST);
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Records one page view with an empty page name when the fragment first becomes visible.
        PageStatUtil
                .recordPageView(getContext(), "");
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (dataLoaded) {

        }
    }


    @Override
    public void onRefresh() {
        // Reached only through swipeToLoadLayout, whose refresh is enabled only while the app bar
        // offset is at or above zero.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Order matters: ButterKnife clears the @Bind fields, then the presenter is cancelled,
        // then the static float-button views are nulled. Without that last step, the static fields
        // would keep this destroyed view hierarchy reachable.
        ButterKnife.unbind(this);
        presenter.cancel();
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    // 无网络组件重新加载&网络异常处理组件

    /**
     * @des 网络异常界面点击无网络时前往设置页面
     */
    public void initNetSettingClick() {
        // tvNetErrorGoNetSetting must already be bound, which is why initViews calls this method
        // last.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.openNetworkSettings(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
    }



    // IndexNineView
    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public android.support.v4.app.FragmentManager getPagerFragmentManager() {
        // The child fragment manager nests the pager's page fragments in this fragment's lifecycle
        // rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and then added explicitly. custom_smart_text_tab can
        // only be found inside indicatorBase after this addView.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,indicatorBase,false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14,14);
        tabLayout.setScrollOffset(5);
        // 下拉刷新与appBarLayout间歇显示的设置
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and only the offset listener below turns it on.
        swipeToLoadLayout.setRefreshEnabled(false);

        // These lookups overwrite the static fields, replacing views cached by any other instance.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // The AppBarLayout offset is 0 when fully expanded and negative once collapsed. For
        // example, an offset of 0 enables refresh and -120 disables it. The static verticalOffset
        // keeps the latest value across all instances.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 当滚动偏移量大于等于0时候，可以进行下拉刷新
                IndexNineNewFragment.verticalOffset = verticalOffset;
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // 页面装载数据可以开始的标志
        pageReady = true;
        // Called right after pageReady is set, so the first load can start here as soon as
        // viewCreated is also true.
        lazyLoad();
        initNetSettingClick();
    }

    @Override
    protected void inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false. The three views found here are dereferenced by
        // initViews, so this lookup must happen first.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        // onNewIntent, lazyLoad, onRefresh and onDestroyView all dereference presenter.
        presenter = new NineNewPresenter(this);
    }

}
