/*
 * Renders the app's first screen in Robolectric's native graphics mode at a 360x640dp size and
 * saves it as an image.
 */
package com.ixbetra.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixbetra.shoppingguide.page.index.IndexActivity;
import com.ixbetra.shoppingguide.page.index.home1.IndexHomeNewFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example, not a test: starts the API stand-in, launches IndexActivity, lets its first load
 * finish and writes a screenshot of the window to target/app-start.png.
 * Run: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        IndexActivity activity = startIndex();
        // Waits on the home fragment's static pager: an adapter alone is not enough, because the
        // pager must also have laid out a page.
        waitUntil("the home page's goods", () -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && IndexHomeNewFragment.viewPager.getChildCount() > 0);
        // settle runs the main looper a while longer so late callbacks, such as pictures, land
        // before the drawing.
        settle();
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's size, so the whole window is drawn; PNG ignores the
        // quality argument.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot written to " + png.getAbsolutePath());
    }
}
