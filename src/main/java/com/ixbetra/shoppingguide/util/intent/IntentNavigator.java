/*
 * Starts SearchActivity with the source label and the hot search word as extras; the keys are
 * plain strings, so the reading side must use the same names.
 */
package com.ixbetra.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ixbetra.shoppingguide.page.search.SearchActivity;

public class IntentNavigator {

    /**
     * 打开搜索页，带上热门搜索词
     */
    public static void toSearch(Context context, String from, Goods_Search_Hot_New hotSearch) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("intent_search_from", from);
        intent.putExtra("intent_hot_search", hotSearch);
        context.startActivity(intent);
    }
}
