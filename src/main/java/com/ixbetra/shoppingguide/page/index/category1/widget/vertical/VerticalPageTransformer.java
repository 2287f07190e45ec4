/*
 * Page transformer that makes a ViewPager's pages move vertically.
 */
package com.ixbetra.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 把横向翻页变成竖直翻页：抵消横向位移，按位置竖直位移
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Example: at position 1 on a 400 by 800 page, x moves by -400 to undo the pager's
        // sideways offset and y by 800, so the page sits just below.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(position * page.getHeight());
    }
}
