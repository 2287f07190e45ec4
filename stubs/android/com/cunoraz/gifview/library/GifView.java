/*
 * Stand-in for the GifView library (not served by any registry here): an ImageView that shows the GIF's picture.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only shows the resource as a still picture, while the library's GifView plays the
     * GIF's animation.
     */
    public void setGifResource(int resId) {
        setImageResource(resId);
    }
}
