/*
 * Converts dp to pixels with the system density, rounding to the nearest pixel: 3dp at density 1.5
 * gives 5px.
 */
package com.ixbetra.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp与px转换
 */
public class DensityUtil {

    public static int dip2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
