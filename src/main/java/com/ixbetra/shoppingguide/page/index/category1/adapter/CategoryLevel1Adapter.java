/*
 * Feeds a VerticalTabLayout with one tab per first-level category, labelled with its title. The
 * list is held by reference, so changes to it appear on the next count or tab request.
 */
package com.ixbetra.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.ixbetra.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout.TabItem;
import com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * 一级分类的竖直标签
 */
public class CategoryLevel1Adapter implements VerticalTabLayout.TabAdapter {

    private final Activity activity;
    private final List<CategoryLevel1> data;

    public CategoryLevel1Adapter(Activity activity, List<CategoryLevel1> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TabItem getTab(int position) {
        // Builds a new TabItem on every call.
        return new TabItem(activity, data.get(position).getTitle());
    }
}
