/*
 * Horizontal tab strip that mirrors a ViewPager. setViewPager listens for page changes, stores the
 * selected position and builds an adapter whose items are the pager's page titles. Tapping a tab
 * only moves the pager; the pager's page change then highlights that tab and scrolls the strip to
 * it, so selection always flows from the pager. The pager must already have its adapter, because
 * the tab count and titles are read from it.
 */
package com.ixbetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.util.common.DensityUtil;

/**
 * 横向列表做的指示器，一项对应ViewPager的一页：点击翻页，翻页标记选中项
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    /**
     * Position of the highlighted tab. It starts at the pager's current item and then follows
     * onPageSelected.
     */
    private int selectedPosition;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so the strip is horizontal with no XML setup.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                // Rebinds every tab so the old tab loses its highlight and the new one gains it.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        // onPageSelected doesn't fire for the page already showing, so the initial highlight is
        // read from the pager here.
        selectedPosition = pager.getCurrentItem();
        setAdapter(new IndicatorAdapter());
    }


    private class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            // Each tab is 80dp wide and as tall as the strip.
            tab.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dip2px(80), ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView tab = (TextView) holder.itemView;
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            tab.setText(pagerAdapter.getPageTitle(position));
            // Selected state, text color and background all depend on selectedPosition. For
            // example, with selectedPosition 2, tab 2 gets white text on the theme color and the
            // others get normal text on the background color.
            tab.setSelected(position == selectedPosition);
            tab.setTextColor(getResources().getColor(position == selectedPosition ? R.color.color_white : R.color.color_text));
            tab.setBackgroundResource(position == selectedPosition ? R.color.color_theme : R.color.color_bac);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the highlight changes when onPageSelected fires.
                    viewPager.setCurrentItem(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Read live from the pager adapter, so the tab count follows the page count each time
            // this adapter is queried.
            return viewPager.getAdapter().getCount();
        }
    }
}
