/*
 * Robolectric tests of the 9.9 tab. They cover its navigation entries, category tabs, per-tab
 * goods counts and refresh, the gather list that a navigation entry opens, push intents whose URL
 * carries a cid, and leaving before the tabs arrive. openNineTab stores the fragment in nine,
 * which goodsCount and the assertions read, so it must run first in every test. Unlike the home
 * page's pager, viewpager here is an instance field, so a second IndexNineNewFragment has a pager
 * of its own. That is what the second-page test relies on.
 */
package com.ixbetra.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.aapush.bean.IntentDataBean;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.ui.adapter.PageFragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexNineNewFragmentTest extends AppTestBase {

    private IndexNineNewFragment nine;

    /**
     * Waits only for the tab adapter. The navigation list and the goods load separately, which is
     * why the tests add settle and further waits.
     */
    private IndexNineNewFragment openNineTab(IndexActivity activity) {
        activity.showTab(IndexActivity.TAB_NINE);
        nine = (IndexNineNewFragment) activity.getCurrentPage();
        waitUntil("the 9.9 tabs", () -> nine.viewpager.getAdapter() != null);
        return nine;
    }

    /**
     * Like the home test's helper, but it also returns -1 while the page fragment exists without a
     * view, so it never casts null.
     */
    private int goodsCount(int page) {
        PageFragmentAdapter pages = (PageFragmentAdapter) nine.viewpager.getAdapter();
        return pages.getPage(page) == null || pages.getPage(page).getView() == null ? -1
                : ((RecyclerView) pages.getPage(page).getView()).getAdapter().getItemCount();
    }

    @Test
    public void navigationEntriesAndTheFirstTabsNineGoods() {
        openNineTab(startIndex());
        settle();
        assertEquals(Arrays.asList("9.9零食", "9.9数码"), texts(nine.recyclerNineNewNavigation));
        assertEquals(Arrays.asList("全部", "女装", "美食", "数码"), texts(nine.getTabLayout()));
        // The first tab holds 4 goods and the fourth tab (index 3) holds 1. The fourth is counted
        // only after the pager is turned to it.
        waitUntil("the first tab's goods", () -> goodsCount(0) == 4);
        nine.viewpager.setCurrentItem(3);
        waitUntil("the 数码 tab's goods", () -> goodsCount(3) == 1);

        // Starting a refresh by hand calls the layout's onRefresh at once. The wait requires the
        // fragment to end the refresh, and the count staying at 1 shows that reloading did not add
        // duplicates.
        nine.getSwipeToLoadLayout().setRefreshing(true);
        waitUntil("the refresh to end", () -> !nine.getSwipeToLoadLayout().isRefreshing());
        assertEquals(1, goodsCount(3));
    }

    @Test
    public void aNavigationEntryOpensTheGatherListWithItsTitleAndGoods() {
        IndexActivity activity = startIndex();
        openNineTab(activity);
        settle();
        // Tapping the first navigation entry must start NineGatherGoodsListActivity, titled after
        // that entry and listing its 2 goods.
        nine.recyclerNineNewNavigation.getChildAt(0).performClick();
        NineGatherGoodsListActivity gather = startNext(activity, NineGatherGoodsListActivity.class).get();
        assertEquals("9.9零食", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        final RecyclerView list = gather.getGoodsRecyclerView();
        waitUntil("the gathered goods", () -> list.getAdapter().getItemCount() == 2);
        settle();
        assertTrue(texts(list).containsAll(Arrays.asList("辣条零食", "花果茶")));
        // The back button must finish the gather screen.
        gather.findViewById(R.id.linear_left_back).performClick();
        assertTrue(gather.isFinishing());
    }

    @Test
    public void aPushUrlWithACidTurnsToItsTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        openNineTab(controller.get());
        // A push URL with cid=2 must turn the pager to item 2. The item is read right after
        // newIntent, so the switch has to happen synchronously.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(1, "https://shopping.example/nine?cid=2")));
        assertEquals(2, nine.viewpager.getCurrentItem());
    }

    @Test
    public void aSecondNinePageLeavesTheFirstOnesPushToIt() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        openNineTab(controller.get());
        // A second 9.9 fragment is added to the same container. The push must then move only the
        // first page to item 2, while the second stays at 0.
        final IndexNineNewFragment second = IndexNineNewFragment.newInstance("second");
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_index_content, second, "second").commitNow();
        waitUntil("the second page's tabs", () -> second.viewpager.getAdapter() != null);
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(1, "https://shopping.example/nine?cid=2")));
        assertEquals(2, nine.viewpager.getCurrentItem());
        assertEquals(0, second.viewpager.getCurrentItem());
    }

    @Test
    public void leavingBeforeTheTabsArriveCrashesNothingAndKeepsNoViews() {
        // The float button getter of the 9.9 fragment must also be null after leaving early.
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(IndexActivity.TAB_NINE));
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }
}
