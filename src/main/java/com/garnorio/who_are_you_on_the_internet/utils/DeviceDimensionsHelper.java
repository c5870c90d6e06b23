/*
 * Gives the screen width in pixels, read from a context's resources through one static method.
 */
package com.garnorio.who_are_you_on_the_internet.utils;

import android.content.Context;

public class DeviceDimensionsHelper {

    // Ширина экрана в пикселях
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
