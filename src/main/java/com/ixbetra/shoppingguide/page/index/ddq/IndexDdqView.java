/*
 * Contract IndexDdqNewFragment implements and hands to IndexDdqPresenterImpl: the host activity, a
 * child fragment manager, the tab background, indicator and view pager, plus loading and error
 * views.
 */
package com.ixbetra.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixbetra.shoppingguide.ui.widget.HackyViewPager;
import com.ixbetra.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getErrorLayout();

    Button getErrorButton();

    Activity getHostActivity();

    FragmentManager getFragmentManagerCompat();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();
}
