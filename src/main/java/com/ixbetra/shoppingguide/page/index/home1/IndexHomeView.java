/*
 * Views and host objects the home presenter needs from its fragment; IndexHomePresenter reaches
 * widgets only through these getters.
 */
package com.ixbetra.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixbetra.shoppingguide.ui.widget.HackyViewPager;
import com.ixbetra.shoppingguide.ui.widget.MyGridView;
import com.ixbetra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    View getHolderView();

    LinearLayout getStrategyContainer();

    LinearLayout getStrategyButton();

    /**
     * Used for its child fragment manager, which holds the category pages.
     */
    Fragment asFragment();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadBase();

    LinearLayout getFloatAdContainer();

    TextView getSearchRecommend();

    RelativeLayout getSignContainer();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    Activity getHostActivity();

    /**
     * Pager of category pages, paired with getTabLayout after each home load.
     */
    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();

    LinearLayout getFloatCloseBase();

    ImageView getFloatContentImage();
}
