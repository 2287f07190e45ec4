/*
 * Contract between one round's list page and its presenter. IndexDdqNewListFragment implements it
 * and hands itself to IndexDdqListPresenterImpl, which then reaches the recycler, swipe layout,
 * layout manager and empty, loading and error views through these getters. The floating-button,
 * coordinator and app-bar getters return views owned by the enclosing IndexDdqNewFragment, so they
 * are null while that fragment has no view.
 */
package com.ixbetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixbetra.shoppingguide.model.RushBuyRoundBean;
import com.ixbetra.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getExtraTitle();

    String getExtraSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getErrorButton();


}
