/*
 * A vertical tab entry that fills itself with one centred title TextView and keeps a checked flag.
 * setChecked stores the flag and repaints the background and text colour, and isChecked and toggle
 * read and flip that same flag.
 */
package com.ixbetra.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154959.R;
import com.ixbetra.shoppingguide.page.index.category2.widget.verticaltablayout.VerticalTabItemView;

/**
 * 竖直标签的一项：标题，选中时白底主题色字
 */
public class TabItem extends VerticalTabItemView {

    private final TextView titleView;
    private boolean checked;

    public TabItem(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts unchecked, so a new tab shows the unselected colours until VerticalTabLayout
        // selects one.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundResource(checked ? R.color.color_white : R.color.color_bac);
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours always follow the flag.
        setChecked(!checked);
    }
}
