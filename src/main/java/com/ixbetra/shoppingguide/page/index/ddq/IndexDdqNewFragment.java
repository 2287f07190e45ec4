/*
 * Hosts the rush-buy round screen: a tab indicator, a view pager of rounds, and loading and error
 * panels, filled by an IndexDdqPresenterImpl through the IndexDdqView getters. initRootView
 * inflates the layout and stores the floating buttons, coordinator and app bar in static fields
 * that IndexDdqNewListFragment pages read. initData then records the app-bar offset in
 * scrollOffset and triggers lazyLoad, which asks the presenter for data while the pager has no
 * adapter. onDestroyView unbinds views, cancels the presenter and clears the statics, so only one
 * live instance at a time can serve them.
 */
package com.ixbetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.ixbetra.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixbetra.shoppingguide.ui.widget.HackyViewPager;
import com.ixbetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {

    private IndexDdqPresenter presenter;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * Static so child list pages can reach these views without a reference to this fragment; set
     * in initRootView and cleared in onDestroyView, so they are null outside that window, and a
     * newer instance overwrites an older one's views.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    /**
     * Last vertical offset reported by appBarLayout: 0 when fully expanded and negative as it
     * collapses, e.g. -120 after the bar scrolled up 120 px; list pages check it before allowing
     * pull-to-refresh.
     */
    public static int scrollOffset = 0;


    /**
     * True for every key code except KEYCODE_BACK, e.g. KEYCODE_MENU gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Passes tag through the arguments bundle, which the framework restores when it re-creates the
     * fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Loads only when the view is ready, the page is visible and the pager has no adapter yet, so
     * calls after the first load has set an adapter do nothing; any exception is logged instead of
     * propagating out of the lifecycle callback.
     */
    @Override
    protected void lazyLoad() {
        if (isViewReady && isVisibleToUser) {
            try {
                if (viewpager.getAdapter() == null && viewpager != null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

        PageStatUtil.recordPageView(getContext(), "");

    }

    @Override
    protected void onHide() {
        super.onHide();
        if (isHiddenPage) {
        }
    }

    /**
     * Runs after initRootView has set appBarLayout, which it dereferences here; forcing
     * isVisibleToUser to true lets lazyLoad start the first load without waiting for a visibility
     * callback.
     */
    @Override
    protected void initData() {

        // 监听AppBar偏移--刷新时候用
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                scrollOffset = i;
            }
        });

        isVisibleToUser = true;
        lazyLoad();

    }

    /**
     * Besides the root view, fills the static view fields; findViewById returns null for an id the
     * layout lacks, and the list pages would then receive null.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * The presenter receives this fragment as its IndexDdqView, so it works through the getters
     * below rather than the fields.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        presenter.cancel();
        floatBtnLayout = null;
        floatNumLayout = floatToTopLayout = null;
        floatNumCurrent = floatNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    // -------------------------------------------------------IndexDdqView start----------------------------------------------
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Returns the child manager, so fragments managed through it are nested in this fragment and
     * follow its lifecycle.
     */
    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
    // -------------------------------------------------------IndexDdqView end----------------------------------------------

}
