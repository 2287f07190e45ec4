/*
 * RecyclerView that stops intercepting a move event once horizontal travel since the down event
 * exceeds vertical travel.
 */
package com.ixbetra.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 竖直列表：横向滑动多于竖直滑动时不拦截，交给外层ViewPager翻页
 */
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down position is recorded at the start of every gesture, and the event still
            // reaches super below.
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // For example, down at (100,100) and a move to (130,110) gives dx 30 > dy 10, so false
            // leaves the move to the children or the parent.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
