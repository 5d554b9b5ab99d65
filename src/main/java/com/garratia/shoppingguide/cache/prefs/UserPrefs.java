/*
 * Reads and writes the signed-in user's name and token in the private "user" preferences;
 * GuideApi.login calls save after a successful sign-in, and clear removes both keys at once.
 */
package com.garratia.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户: the signed-in user's name and token in the phone's preferences.
 */
public class UserPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void save(Context context, String name, String token) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new values.
        prefs(context).edit().putString("name", name).putString("token", token).apply();
    }

    public static String getName(Context context) {
        return prefs(context).getString("name", "");
    }

    public static String getToken(Context context) {
        // Null when no token is stored; GuideApi's query builder then leaves the token parameter
        // out of the request.
        return prefs(context).getString("token", null);
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
