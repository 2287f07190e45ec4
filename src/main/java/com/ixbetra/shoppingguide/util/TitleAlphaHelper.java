/*
 * Fades a title in as the page scrolls: alpha is scrollY over 120dp, clamped to 0..1, so at
 * density 2 a 120px scroll gives 0.5, and at 0 the title turns invisible.
 */
package com.ixbetra.shoppingguide.util;

import android.app.Activity;
import android.view.View;

import com.ixbetra.shoppingguide.util.common.DensityUtil;

/**
 * 滚动时标题栏渐显
 */
public class TitleAlphaHelper {

    public static void updateAlpha(Activity activity, int scrollY, int oldScrollY, View title) {
        float alpha = Math.min(1f, Math.max(0f, scrollY / (float) DensityUtil.dip2px(120)));
        title.setAlpha(alpha);
        title.setVisibility(alpha > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
