/*
 * Clicks each of the six bottom tabs in turn. After each click it checks that the current page has
 * the expected class, that the tab is selected, and that only that tab's fragment is shown.
 */
package com.ixbetra.shoppingguide.page.index;

import android.view.ViewGroup;

import com.ixbetra.shoppingguide.AppTestBase;
import com.ixbetra.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.ixbetra.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.ixbetra.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.ixbetra.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.ixbetra.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void eachTabShowsItsPageAndHidesTheOthers() {
        IndexActivity activity = startIndex();
        ViewGroup tabBar = (ViewGroup) activity.findViewById(com.dataoke.shoppingguide.app1154959.R.id.linear_index_tab_bar);
        Class<?>[] pages = {IndexHomeNewFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexCollectFragment.class, IndexPersonalCenterFragment.class};
        for (int tab = 0; tab < pages.length; tab++) {
            tabBar.getChildAt(tab).performClick();
            // settle lets the fragment transaction from the click run before the checks.
            settle();
            assertEquals(pages[tab], activity.getCurrentPage().getClass());
            assertTrue(tabBar.getChildAt(tab).isSelected());
            // Only the tabs visited so far have fragments, found by the tag index_tab_ plus the
            // index, so the loop stops at the current tab; every earlier page must now be hidden.
            for (int other = 0; other <= tab; other++) {
                android.support.v4.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag("index_tab_" + other);
                assertEquals(page.getClass().getSimpleName(), other == tab, shown(page.getView()));
            }
        }
    }
}
