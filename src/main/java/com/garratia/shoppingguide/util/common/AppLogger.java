/*
 * Writes debug and error messages to the Android log, all under the single tag ShoppingGuide.
 */
package com.garratia.shoppingguide.util.common;

import android.util.Log;

public class AppLogger {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
