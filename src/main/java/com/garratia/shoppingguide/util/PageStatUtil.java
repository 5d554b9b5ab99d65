/*
 * Reports a page view to the statistics service as a page_show event labelled with the page name.
 */
package com.garratia.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class PageStatUtil {

    /**
     * 页面展示统计
     */
    public static void onPageShow(Context context, String pageName) {
        StatService.onEvent(context, "page_show", pageName);
    }
}
