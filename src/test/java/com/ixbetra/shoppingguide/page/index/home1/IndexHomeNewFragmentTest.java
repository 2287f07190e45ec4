/*
 * Robolectric tests of the home tab. They cover the tabs, goods counts and hot word from the
 * server, the category popup and its back-key handling, a push intent of type 6, leaving before
 * the answers arrive, and the error layout with reload. IndexHomeNewFragment.viewPager is a static
 * field, so every check goes through it rather than through a fragment instance. startLoaded waits
 * for that field's adapter before any test reads pages. goodsCount reaches into the
 * PageFragmentAdapter's page fragments and reads the item counts of their RecyclerViews.
 */
package com.ixbetra.shoppingguide.page.index.home1;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.aapush.bean.IntentDataBean;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;
import com.ixbetra.shoppingguide.ui.fragment.base.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexHomeNewFragmentTest extends AppTestBase {

    /**
     * Returns -1 while the adapter has not yet made the page at that index, so a waitUntil on a
     * count keeps waiting instead of failing on null. Otherwise the page's root view is taken to
     * be the RecyclerView.
     */
    private static int goodsCount(int page) {
        PageFragmentAdapter pages = (PageFragmentAdapter) IndexHomeNewFragment.viewPager.getAdapter();
        return pages.getPage(page) == null ? -1
                : ((RecyclerView) pages.getPage(page).getView()).getAdapter().getItemCount();
    }

    private static IndexActivity startLoaded() {
        IndexActivity activity = startIndex();
        // An adapter on the static pager means the tab list has been applied, so goodsCount and
        // the tab texts can be read.
        waitUntil("the home tabs", () -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        return activity;
    }

    @Test
    public void homeShowsTheServersTabsGoodsAndHotWord() {
        IndexActivity activity = startLoaded();
        View home = activity.getCurrentPage().getView();
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码"), texts(home.findViewById(R.id.index_home_custom_tab)));
        assertEquals("连衣裙", ((TextView) home.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        // Page 0 holds 8 goods. Page 2 is only counted after the pager is turned to it, because
        // its count stays -1 until the adapter has made that page.
        waitUntil("the featured goods", () -> goodsCount(0) == 8);
        IndexHomeNewFragment.viewPager.setCurrentItem(2);
        waitUntil("the 美食 goods", () -> goodsCount(2) == 3);
        assertTrue(shown(home.findViewById(R.id.index_home_strategy_base)));
        // The floating ad is shown on load, and its close button must hide it.
        assertTrue(shown(home.findViewById(R.id.drag_float_view_index_ad)));
        home.findViewById(R.id.linear_float_close).performClick();
        assertFalse(shown(home.findViewById(R.id.drag_float_view_index_ad)));
    }

    @Test
    public void categoryPopupPickTurnsThePageAndBackClosesIt() {
        IndexActivity activity = startLoaded();
        View home = activity.getCurrentPage().getView();
        View popup = home.findViewById(R.id.index_home_category_pop_base);
        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(shown(popup));
        GridView grid = (GridView) home.findViewById(R.id.index_home_grid_pop_category);
        // Four grid entries, one per tab above. Clicking position 3 must turn the pager to item 3
        // and close the popup.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 3, 3);
        // Idling the main looper for a second lets delayed main-thread work, such as the popup's
        // close, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, IndexHomeNewFragment.viewPager.getCurrentItem());
        assertFalse(shown(popup));

        home.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(shown(popup));
        // A key other than back is not consumed (onKeyDown returns false) and leaves the popup
        // open. Back is consumed and closes it; the second idle lets that close finish.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(shown(popup));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(popup));
    }

    @Test
    public void pushIntentOfType6OpensItsUrl() {
        // Built with its own controller so that newIntent can deliver a second intent to the
        // running activity, as a tap on a push would.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        waitUntil("the home tabs", () -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        // A push of type 6 carrying a URL must start an ACTION_VIEW intent whose data is that URL.
        Intent push = new Intent(controller.get(), IndexActivity.class)
                .putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "https://shopping.example/activity/1"));
        controller.newIntent(push);
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://shopping.example/activity/1"), opened.getData());
    }

    @Test
    public void leavingBeforeTheAnswersCrashesNothingAndKeepsNoViews() {
        login();
        // leaveBeforeTheAnswers must return an empty list. Afterwards the home fragment's static
        // views and BaseFragment.hostActivity must all be null, so no static field still points at
        // a left view or activity.
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(IndexActivity.TAB_HOME));
        assertNull(IndexHomeNewFragment.viewPager);
        assertNull(IndexHomeNewFragment.getFloatBtnBase());
        assertNull(BaseFragment.hostActivity);
    }

    @Test
    public void failedLoadShowsTheErrorLayoutAndReloadLoads() throws Exception {
        // Stopping the server before startIndex makes the first load fail. startServer brings it
        // back, so the reload click can succeed and hide the error layout.
        server.stop();
        IndexActivity activity = startIndex();
        // The error view is fetched once and checked again after the reload, so the final
        // assertion is on the same view the fragment showed.
        final View error = activity.getCurrentPage().getView().findViewById(R.id.linear_net_error_reload);
        waitUntil("the error layout", () -> error.getVisibility() == View.VISIBLE);

        startServer();
        error.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil("the home tabs", () -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        assertFalse(shown(error));
    }
}
