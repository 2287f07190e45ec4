/*
 * Pager adapter that creates one CategoryLevel2Fragment per CategoryLevel2Base, building each
 * fragment from the list entry at its position.
 */
package com.ixbetra.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixbetra.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.ixbetra.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 一个一级分类一页
 */
public class CategoryLevel2Adapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> data;

    public CategoryLevel2Adapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    /**
     * Swaps in the new list and tells the pager to refresh.
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page after setData, so no page
        // keeps old data.
        return POSITION_NONE;
    }
}
