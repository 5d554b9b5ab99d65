/*
 * Holds one category id as a string in a static field, "-1" until set; setCid stores null as
 * given.
 */
package com.garratia.shoppingguide.cache.push;

/**
 * 推送跳转的分类cid, "-1" when there is none.
 */
public class PushCidCache {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String value) {
        cid = value;
    }
}
