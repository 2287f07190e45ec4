/*
 * Views and host objects NineNewPresenter needs from the 9.9 screen: the pager and tabs, the
 * navigation row, pull-to-refresh, and the loading and error blocks.
 */
package com.ixbetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixbetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {

    Activity getHostActivity();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    RecyclerView getNavigationRecyclerView();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AppBarLayout getAppBarLayout();

    /**
     * Manager that holds the category pages given to PageFragmentAdapter.
     */
    FragmentManager getPagerFragmentManager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
