/*
 * Shows a horizontally scrolling row of text tabs, one per page of a ViewPager, and keeps the two
 * in step. A tab click sets the pager's item, and the pager's page-selected callback restyles the
 * tabs and scrolls the chosen one into view. setViewPager builds the tabs from the adapter's page
 * titles and applies the current selection at once. The text sizes and scroll offset are read only
 * when a page is selected, so set them before setViewPager or they wait for the next page change.
 */
package com.ixbetra.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.util.common.DensityUtil;

/**
 * 横向滚动的文字标签，一个标签对应ViewPager的一页：点击标签翻页，翻页选中标签
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds only the TextViews that setViewPager adds, which is what lets onPageSelected cast
     * every child.
     */
    private final LinearLayout tabsContainer;
    private float selectedTextSize = 14;
    private float normalTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // The row wraps its width so it can grow past the screen and be scrolled, and it fills the
        // height.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
    }

    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Removing first keeps a second call for the same pager from registering this view twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the tabs for the pager's current item right away; without this, no tab looks
        // selected until the first page change.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_theme : R.color.color_text));
        }
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Scrolls so the view starts scrollOffset from the tab's left edge: a tab at 300px
            // with offset -100 scrolls to 200, and one at 50px clamps to 0.
            smoothScrollTo(Math.max(0, selected.getLeft() + scrollOffset), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
