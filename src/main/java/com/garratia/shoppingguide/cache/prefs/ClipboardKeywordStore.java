/*
 * Keeps one keyword in a static field, so it is lost when the process ends; setting null stores an
 * empty string instead.
 */
package com.garratia.shoppingguide.cache.prefs;

/**
 * 上次提示过的粘贴板搜索词, "" until one was prompted.
 */
public class ClipboardKeywordStore {

    private static String lastKeyword = "";

    public static String getLastKeyword() {
        return lastKeyword;
    }

    public static void setLastKeyword(String keyword) {
        lastKeyword = keyword == null ? "" : keyword;
    }
}
