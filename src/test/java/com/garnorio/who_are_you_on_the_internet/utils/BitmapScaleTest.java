/*
 * Checks that scaling a 200 by 300 bitmap to a target width or height keeps its 2:3 ratio.
 */
package com.garnorio.who_are_you_on_the_internet.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapScaleTest {

    @Test
    public void scalesToAWidthOrAHeightKeepingTheRatio() {
        Bitmap source = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);

        // Width 100 halves the bitmap, so the height becomes 150; height 450 scales by 1.5, so the
        // width becomes 300, covering both shrinking and enlarging.
        Bitmap toWidth = BitmapScale.scaleToFitWidth(source, 100);
        assertEquals(100, toWidth.getWidth());
        assertEquals(150, toWidth.getHeight());

        Bitmap toHeight = BitmapScale.scaleToFitHeight(source, 450);
        assertEquals(300, toHeight.getWidth());
        assertEquals(450, toHeight.getHeight());
    }
}
