/*
 * A ViewPager driven by vertical swipes. Touch coordinates are mapped from the vertical axis to
 * the horizontal one before the base class sees them.
 */
package com.ixbetra.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直翻页的ViewPager：触摸的横纵坐标对调，配合VerticalPageTransformer显示
 */
public class XVerticalViewPager extends ViewPager {

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales as well as swaps, so the point stays inside the view: on a 400 by 800 view, (100,
        // 400) becomes (200, 200).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The same event object then goes on to child views, so the mapping is applied again to
        // restore it, here turning (200, 200) back into (100, 400).
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
