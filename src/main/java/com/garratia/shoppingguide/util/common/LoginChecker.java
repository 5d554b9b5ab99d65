/*
 * Treats the user as logged in exactly when the stored user preferences hold a non-null token.
 */
package com.garratia.shoppingguide.util.common;

import android.content.Context;

import com.garratia.shoppingguide.cache.prefs.UserPrefs;

public class LoginChecker {

    /**
     * 是否已登录: a sign-in token is stored.
     */
    public static boolean isLoggedIn(Context context) {
        return UserPrefs.getToken(context) != null;
    }
}
