/*
 * Drives a floating list button. While the list scrolls, the button shows the first visible item's
 * number over the total; when scrolling stops, it shows a back-to-top button; near the top the
 * whole float hides. attach wires all of this through one scroll listener, and showPosition is the
 * shared step that sets visibility and numbers.
 */
package com.ixbetra.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;

/**
 * 列表的悬浮按钮：滚动时显示 当前/总数，停下时显示回顶按钮
 */
public class FloatBtnHelper {

    /**
     * @param onToTop 回顶之后另外要做的事，可以为null
     */
    public static void attach(final RecyclerView list, final View floatBase, final LinearLayout numBase,
                              final LinearLayout toTopBase, final Runnable onToTop) {
        // Made once per attach and reused on every rebind, so a click scrolls this list and runs
        // onToTop after hiding the float.
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                floatBase.setVisibility(View.GONE);
                if (onToTop != null) {
                    onToTop.run();
                }
            }
        };
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numBase.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTopBase.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast needs a LinearLayoutManager or a subclass of it.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Adds 1 to the zero-based position: a list at its top gives 1 and hides the
                // float, and an empty list gives -1 + 1 = 0, which is also hidden.
                showPosition(floatBase, numBase, layoutManager.findFirstVisibleItemPosition() + 1,
                        recyclerView.getAdapter().getItemCount());
                // 多个列表共用一组悬浮按钮时，回顶的是正在滚动的列表
                toTopBase.setOnClickListener(toTop);
            }
        });
    }

    /**
     * @param position 列表顶部条目的序号，从1开始；大于1时显示悬浮按钮
     */
    public static void showPosition(View floatBase, LinearLayout numBase, int position, int total) {
        floatBase.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        ((TextView) numBase.findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(position));
        ((TextView) numBase.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
    }
}
