/*
 * Pager adapter with one page per title. Subclasses build each page in createPage. The adapter
 * records the last page built for each position in a SparseArray so callers can reach it through
 * getPage. The page count and titles come straight from the titles list.
 */
package com.ixbetra.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import java.util.List;

/**
 * ViewPager的页面：一个标题一页，记住每个位置当前的页面
 */
public abstract class PageFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<String> titles;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public PageFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        // Kept by reference, and getCount and getPageTitle read it on every call.
        this.titles = titles;
    }

    protected abstract Fragment createPage(int position);

    @Override
    public Fragment getItem(int position) {
        Fragment page = createPage(position);
        // Overwrites any earlier page stored at this position. getPage returns null for a position
        // never built.
        pages.put(position, page);
        return page;
    }

    public Fragment getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
