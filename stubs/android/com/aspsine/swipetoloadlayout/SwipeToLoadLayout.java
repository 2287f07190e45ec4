/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry here): a layout around its
 * swipe_target child. A drag down from the top of the target past a threshold, while refresh is enabled,
 * calls onRefresh(); setRefreshing(false) ends the refresh.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    /**
     * Fixed at 64dp in this stub, while the library reads its refresh trigger offset from the
     * layout's attributes.
     */
    private final int threshold;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && refreshListener != null) {
            this.refreshing = true;
            refreshListener.onRefresh();
        }
        this.refreshing = refreshing;
    }

    private boolean targetAtTop() {
        return getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
                && ev.getY() - downY > 0 && targetAtTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshEnabled && ev.getY() - downY > threshold) {
            setRefreshing(true);
        }
        return true;
    }
}
