/*
 * Abstract tab cell: a FrameLayout that also implements Checkable, so each concrete subclass must
 * supply the checked-state methods.
 */
package com.ixbetra.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {


    public VerticalTabItemView(Context context) {
        super(context);
    }
}
