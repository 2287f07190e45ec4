/*
 * Shows one rush-buy round as a pull-to-refresh goods list, one page per round inside
 * IndexDdqNewFragment. newInstance stores the round bean and page position; initRootView reads
 * them back, and initData configures the recycler and touch handling, marks the page initialized
 * and calls onShow, which starts the first load through IndexDdqListPresenterImpl or reports the
 * scroll position. The presenter reaches views through the IndexDdqListView getters, several of
 * which borrow the parent's static views, and a pull on the swipe layout reloads with
 * LoadViewHelper.LOAD_REFRESH. A touch listener uses the parent's app-bar offset to decide whether
 * a downward drag expands the header or refreshes.
 */
package com.ixbetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.model.RushBuyRoundBean;
import com.ixbetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.ixbetra.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixbetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.ixbetra.shoppingguide.util.common.LoadViewHelper;
import com.ixbetra.shoppingguide.util.common.LogUtil;
import com.ixbetra.shoppingguide.util.stat.PageStatUtil;
import com.ixbetra.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {

    private IndexDdqListPresenter presenter;
    /**
     * Copies of the round's display value and page position, used for page statistics in
     * onVisible.
     */
    private String roundShow;
    private int pageIndex;

    private LinearLayoutManager layoutManager;   // RecyclerView布局管理器

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;  // RecyclerView
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Raw screen coordinates of the previous touch event, so each move is measured against the
     * step before it.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    /**
     * Starts non-null so getRoundBean has a value before initRootView replaces it with the
     * argument.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int currentPage = 0;

    /**
     * 1 after onResume and 0 after onPause; being static, it is shared by every page, so whichever
     * page ran onResume or onPause last decides its value.
     */
    public static int isPageShown = 0;

    /**
     * position goes in as a boxed Integer via putSerializable; Bundle.getInt in initRootView still
     * reads it because the stored value is an Integer.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean, int position) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", position);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isVisibleToUser && roundBean.getRound_show() != null) {

        }
    }

    /**
     * Does nothing until the view is ready and initData has set isInitialized. It first reports
     * position 1; without an adapter it builds the list and starts a load when an activity is
     * attached, otherwise it then reports the first visible item, e.g. 12 if item 12 is at the
     * top.
     */
    @Override
    protected void onShow() {

        if (isViewReady && isInitialized){
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }

    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * This page supplies no extra title or subtitle; callers get null.
     */
    @Override
    public String getExtraTitle() {
        return null;
    }

    @Override
    public String getExtraSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * Floating and app-bar views come from IndexDdqNewFragment's statics, so these return null
     * while the parent has no view.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The layout manager is created here, so getLayoutManager returns null until initData has run;
     * isInitialized is set just before onShow so that this first call passes its guard and starts
     * loading.
     */
    @Override
    protected void initData() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10018, 15));

        isInitialized = true;
        onShow();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Watches drags on the swipe layout: a downward move while the parent's app bar is partly
        // collapsed expands it and disables refresh, so the drag reveals the header instead of
        // refreshing. E.g. Y going from 400 to 430 gives offsetY 30; with scrollOffset -120 the
        // bar expands, with 0 refresh is enabled. Upward moves leave the refresh setting
        // unchanged.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = (int) ev.getRawX();
                        lastTouchY = (int) ev.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int viewX = (int) ev.getRawX();
                        int viewY = (int) ev.getRawY();
                        int offsetX = viewX - lastTouchX;
                        int offsetY = viewY - lastTouchY;

                        // Updating after each move makes offsetY the step since the last event,
                        // not the distance from the initial press.
                        lastTouchX = viewX;
                        lastTouchY = viewY;

                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false; // 继续传递事件
            }
        });

    }

    /**
     * Depends on the arguments from newInstance: a missing bundle or round bean would throw here,
     * since both are dereferenced.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    /**
     * Re-reads the arguments only if roundBean is null, then records the view and an event whose
     * position is 1-based, e.g. pageIndex 0 is sent as "1"; the "" + prefix turns a null roundShow
     * into the text "null".
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }

            PageStatUtil.recordPageView(getContext(), "" + roundShow);
            PageStatUtil.recordPageEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    /**
     * Called by SwipeToLoadLayout when the user pulls down; the touch listener disables this while
     * the parent's app bar is collapsed.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(LoadViewHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageShown = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageShown = 0;
    }
}
