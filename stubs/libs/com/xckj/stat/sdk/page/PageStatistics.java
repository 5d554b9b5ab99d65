// Stand-in for the page statistics SDK (no registry serves it): it records pages in memory, sends nothing.
package com.xckj.stat.sdk.page;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PageStatistics {

    public static final List<String> EVENTS = new ArrayList<>();

    public static void onPageStart(String pageName) {
        EVENTS.add("start:" + pageName);
    }

    public static void onPageEnd() {
        EVENTS.add("end");
    }

    public static void onClickEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }
}
