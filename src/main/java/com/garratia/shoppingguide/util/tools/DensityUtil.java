/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel: 10dp at
 * density 3 gives 30.5, which becomes 30.
 */
package com.garratia.shoppingguide.util.tools;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp转px, with the screen's density.
     */
    public static int dip2px(double dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
