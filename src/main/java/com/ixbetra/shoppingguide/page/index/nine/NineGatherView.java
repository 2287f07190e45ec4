/*
 * Views NineGatherListPresenter needs from the 9.9 gather list screen: the goods list,
 * pull-to-refresh, the float buttons, and the loading and error blocks.
 */
package com.ixbetra.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherView {

    Activity getHostActivity();

    RecyclerView getGoodsRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * Float button container, passed to FloatBtnHelper with its number and to-top parts.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
