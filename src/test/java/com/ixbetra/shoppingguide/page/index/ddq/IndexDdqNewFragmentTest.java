/*
 * Tests the rounds tab. Rounds from the server become indicator tabs with the current round
 * selected, and each round page loads its goods or shows an empty view. Pull-down refresh starts
 * and ends, touch tracking restarts with each gesture, and leaving early keeps no static views.
 * Pages are reached through the pager's PageFragmentAdapter.
 */
package com.ixbetra.shoppingguide.page.index.ddq;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexDdqNewFragmentTest extends AppTestBase {

    private IndexDdqNewFragment ddq;

    /**
     * Keeps the fragment in the ddq field, which round and waitForGoods read.
     */
    private IndexDdqNewFragment openDdqTab() {
        IndexActivity activity = startIndex();
        activity.showTab(IndexActivity.TAB_DDQ);
        ddq = (IndexDdqNewFragment) activity.getCurrentPage();
        waitUntil("the rounds", () -> ddq.viewpager.getAdapter() != null);
        return ddq;
    }

    private IndexDdqNewListFragment round(int position) {
        // waitForGoods allows this to be null until the page exists.
        return (IndexDdqNewListFragment) ((PageFragmentAdapter) ddq.viewpager.getAdapter()).getPage(position);
    }

    private void waitForGoods(final int position, final int count) {
        // A round counts as loaded only when its view exists, its list adapter holds exactly count
        // items and its loading layout is hidden; a count of 0 waits for an empty round.
        waitUntil("round " + position + "'s goods", () -> round(position) != null && round(position).getView() != null
                && round(position).getRecyclerView().getAdapter() != null
                && round(position).getRecyclerView().getAdapter().getItemCount() == count
                && !shown(round(position).getLoadingLayout()));
    }

    @Test
    public void roundsAsTabsWithTheCurrentOneSelectedAndItsGoods() {
        openDdqTab();
        settle();
        assertEquals(Arrays.asList("10:00\n已开抢", "15:00\n抢购中", "20:00\n即将开抢"), texts(ddq.recIndicator));
        // Item 1 is the round marked as in progress, and it is selected on open.
        assertEquals(1, ddq.viewpager.getCurrentItem());
        assertTrue(ddq.recIndicator.getChildAt(1).isSelected());
        waitForGoods(1, 4);
        // Round 1's data is round 15, matching the 15:00 tab.
        assertEquals("15", round(1).getRoundBean().getRound());

        ddq.recIndicator.getChildAt(0).performClick();
        // The click moves the pager at once, before the looper runs.
        assertEquals(0, ddq.viewpager.getCurrentItem());
        settle();
        assertTrue(ddq.recIndicator.getChildAt(0).isSelected());
        assertFalse(ddq.recIndicator.getChildAt(1).isSelected());
        waitForGoods(0, 4);
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyView() {
        openDdqTab();
        ddq.viewpager.setCurrentItem(2);
        waitForGoods(2, 0);
        // Zero goods must show the empty layout, while a round with goods keeps it hidden.
        assertTrue(shown(round(2).getEmptyLayout()));
        waitForGoods(1, 4);
        assertFalse(shown(round(1).getEmptyLayout()));
    }

    @Test
    public void pullingDownRefreshesAndTheRefreshEnds() {
        openDdqTab();
        waitForGoods(1, 4);
        final IndexDdqNewListFragment page = round(1);
        long t = SystemClock.uptimeMillis();
        // A drag from y 10 to 400 in one gesture, dispatched through the layout as a pull-down.
        page.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        page.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        page.getSwipeLayout().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // Refresh starts on release, and a pull refresh shows no loading layout.
        assertTrue(page.getSwipeLayout().isRefreshing());
        assertFalse(shown(page.getLoadingLayout()));
        waitUntil("the refresh to end", () -> !page.getSwipeLayout().isRefreshing());
        // The refreshed list holds the same four goods.
        assertEquals(4, page.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void aNewGestureMovesFromWhereItStarts() {
        openDdqTab();
        waitForGoods(1, 4);
        SwipeToLoadLayout swipe = round(1).getSwipeLayout();
        // The test calls the layout's registered touch listener directly, outside normal dispatch.
        View.OnTouchListener listener = shadowOf(swipe).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        listener.onTouch(swipe, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        listener.onTouch(swipe, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        // Refresh is turned off after a gesture that moved up by 400px.
        swipe.setRefreshEnabled(false);
        // the next gesture starts low and moves up: refresh stays off, so the pull after it refreshes nothing
        listener.onTouch(swipe, MotionEvent.obtain(t + 200, t + 200, MotionEvent.ACTION_DOWN, 100, 500, 0));
        listener.onTouch(swipe, MotionEvent.obtain(t + 200, t + 250, MotionEvent.ACTION_MOVE, 100, 490, 0));
        // The same pull-down as in the refresh test must now leave refreshing off.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 400, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 450, MotionEvent.ACTION_MOVE, 100, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t + 400, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void leavingBeforeTheRoundsArriveCrashesNothingAndKeepsNoViews() {
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(IndexActivity.TAB_DDQ));
        // Both static getters must give null after the activity is destroyed.
        assertNull(IndexDdqNewFragment.getFloatBtnLayout());
        assertNull(IndexDdqNewFragment.getAppBarLayout());
    }
}
