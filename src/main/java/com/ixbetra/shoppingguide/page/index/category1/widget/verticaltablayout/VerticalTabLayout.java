/*
 * A scrollable column of TabItems in which one tab is selected at a time once tabs exist.
 * setTabAdapter rebuilds the column from an adapter, wires each tab's click to setTabSelected and
 * selects the first tab. setTabSelected unchecks the old tab and tells listeners, then checks the
 * new one, scrolls to it and tells listeners again. setTabHeight only affects tabs added by a
 * later setTabAdapter call.
 */
package com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的标签，同一时间选中一个
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int position);

        void onTabUnselected(TabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        TabItem getTab(int position);
    }

    /**
     * The single direct child a ScrollView allows; the tabs are its children in adapter order, so
     * a child index equals a tab position.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab, or -1 when none is selected, as before any adapter is set.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset so the setTabSelected(0) below is not ignored as a repeat of the old selection.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem tab = adapter.getTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public TabItem getTabAt(int position) {
        return (TabItem) tabStrip.getChildAt(position);
    }


    public void setTabSelected(int position) {
        // Re-clicks on the selected tab and out-of-range positions return at once, so listeners
        // fire only on a real change; with 3 tabs, -1 or 3 does nothing.
        if (position == selectedPosition || position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        int old = selectedPosition;
        // Updated before any listener runs, so a listener that calls setTabSelected again sees the
        // new position.
        selectedPosition = position;
        if (old >= 0) {
            getTabAt(old).setChecked(false);
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(getTabAt(old), old);
            }
        }
        TabItem tab = getTabAt(position);
        tab.setChecked(true);
        smoothScrollTo(0, tab.getTop());
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }
}
