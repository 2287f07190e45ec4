/*
 * Tests the category tab against the ApiServer. The server's level-1 categories become tabs and
 * pager pages, and a dead server shows the error layout until reload recovers. Leaving before the
 * answers keeps no views, and search lists results but refuses a blank keyword. The fragment's
 * pager, tab layout and activity are static fields and are read directly.
 */
package com.ixbetra.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.ixbetra.shoppingguide.page.search.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IndexCategoryPro1FgTest extends AppTestBase {

    /** The page of the vertical pager that lists the given sub-category. */
    private static View pageWith(String text) {
        // Only pages the pager has created are children, so null also means the page is not built
        // yet.
        for (int i = 0; i < IndexCategoryPro1Fg.viewPager.getChildCount(); i++) {
            if (texts(IndexCategoryPro1Fg.viewPager.getChildAt(i)).contains(text)) {
                return IndexCategoryPro1Fg.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void categoriesFromTheServerAsTabsAndPages() {
        IndexActivity activity = startIndex();
        // The home tab is waited on first because its recommended word is what the category search
        // bar shows later.
        waitUntil("the home's hot word", () -> IndexHomeNewFragment.viewPager.getAdapter() != null);
        activity.showTab(IndexActivity.TAB_CATEGORY);
        // Child 0 of the tab layout holds the tab views, so three children means all three
        // categories arrived.
        waitUntil("the level-1 tabs", () -> ((ViewGroup) IndexCategoryPro1Fg.tabLayout.getChildAt(0)).getChildCount() == 3);
        assertEquals(Arrays.asList("女装", "美食", "数码"), texts(IndexCategoryPro1Fg.tabLayout));
        assertTrue(IndexCategoryPro1Fg.tabLayout.getTabAt(0).isChecked());

        IndexCategoryPro1Fg.tabLayout.getTabAt(2).performClick();
        // The tapped page is created after the click, so the test waits for its sub-category text.
        waitUntil("the 数码 page", () -> pageWith("耳机") != null);
        assertEquals(2, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        assertFalse(IndexCategoryPro1Fg.tabLayout.getTabAt(0).isChecked());
        final RecyclerView page = (RecyclerView) pageWith("耳机");
        assertEquals(Arrays.asList("数码", "耳机", "充电器"), texts(page));
        // Done when the page has four children and none of its level-2 pictures is still without a
        // drawable.
        waitUntil("the poster and icons", () -> {
            for (int i = 0; i < page.getChildCount(); i++) {
                ImageView pic = (ImageView) page.getChildAt(i).findViewById(R.id.img_category_level2_pic);
                if (pic != null && pic.getDrawable() == null) {
                    return false;
                }
            }
            return page.getChildCount() == 4;
        });

        // Moving the pager directly must check the matching tab without any waiting.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(1);
        assertTrue(IndexCategoryPro1Fg.tabLayout.getTabAt(1).isChecked());

        // the search bar shows the home's recommended word and opens search with it
        assertEquals("连衣裙", ((android.widget.TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        SearchActivity search = startNext(activity, SearchActivity.class).get();
        assertEquals("连衣裙", ((EditText) search.findViewById(R.id.et_search_keyword)).getText().toString());
    }

    @Test
    public void unreachableServerShowsTheErrorLayoutAndReloadLoads() throws Exception {
        // Stopping the server before the activity starts makes the first request fail.
        server.stop();
        IndexActivity activity = startIndex();
        activity.showTab(IndexActivity.TAB_CATEGORY);
        View category = activity.getCurrentPage().getView();
        final View errorLayout = category.findViewById(R.id.linear_net_error_reload);
        waitUntil("the error layout", () -> errorLayout.getVisibility() == View.VISIBLE);
        assertFalse(shown(category.findViewById(R.id.linear_loading)));

        // Calling startServer again brings up a new server on a new port and repoints api.base, so
        // the reload reaches it; the @After method stops this one.
        startServer();
        category.findViewById(R.id.btn_net_error_reload).performClick();
        waitUntil("the tabs after reload", () -> ((ViewGroup) IndexCategoryPro1Fg.tabLayout.getChildAt(0)).getChildCount() == 3);
        assertTrue(shown(category.findViewById(R.id.linear_category_base)));
        assertFalse(shown(errorLayout));
    }

    @Test
    public void leavingBeforeTheCategoriesArriveTouchesNoViewAndKeepsNone() {
        assertEquals(Collections.emptyList(), leaveBeforeTheAnswers(IndexActivity.TAB_CATEGORY));
        // The static references must be null once the activity is destroyed.
        assertNull(IndexCategoryPro1Fg.viewPager);
        assertNull(IndexCategoryPro1Fg.activity);
    }

    @Test
    public void searchListsGoodsForAWordAndRefusesAnEmptyKeyword() {
        // Started with an empty intent, so no search extras are given.
        final SearchActivity search = org.robolectric.Robolectric.buildActivity(SearchActivity.class,
                new Intent()).setup().get();
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_search_result);
        EditText keyword = (EditText) search.findViewById(R.id.et_search_keyword);
        keyword.setText("零食");
        search.findViewById(R.id.btn_search).performClick();
        waitUntil("search results", () -> results.getAdapter().getItemCount() == 2);
        // settle lets the result rows bind so their texts can be read.
        settle();
        assertTrue(texts(results).containsAll(Arrays.asList("坚果零食大礼包", "辣条零食")));

        // Whitespace alone counts as empty: a toast appears, and the earlier two results stay.
        keyword.setText("  ");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        assertNotNull(results.getAdapter());
        assertEquals(2, results.getAdapter().getItemCount());
    }
}
