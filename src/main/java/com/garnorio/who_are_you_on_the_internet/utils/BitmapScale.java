/*
 * Scales a bitmap so one side hits a target size, multiplying the other side by the same factor to
 * keep the aspect ratio.
 */
package com.garnorio.who_are_you_on_the_internet.utils;

import android.graphics.Bitmap;

public class BitmapScale {

    public static Bitmap scaleToFitWidth(Bitmap b, int width)
    {
        float factor = width / (float) b.getWidth();
        // For example, 200x100 scaled to width 50 gives factor 0.25 and height 25; the int cast
        // truncates any fraction.
        return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
    }

    public static Bitmap scaleToFitHeight(Bitmap b, int height)
    {
        float factor = height / (float) b.getHeight();
        return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
    }
}
