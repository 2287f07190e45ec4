/*
 * Adds a fixed gap below every list item, the last one included.
 */
package com.ixbetra.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixbetra.shoppingguide.util.common.DensityUtil;

/**
 * 列表条目间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int listType, int spaceDp) {
        // The dp value is converted once here, so a density change after construction does not
        // reach the gap.
        this.space = DensityUtil.dip2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
