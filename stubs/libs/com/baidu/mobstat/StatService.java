// Stand-in for the statistics SDK (no registry serves it): it records events in memory, sends nothing.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    public static final List<String> EVENTS = new ArrayList<>();

    public static void onPageStart(Context context, String pageName) {
        EVENTS.add("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        EVENTS.add("end:" + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId + ":" + label);
    }
}
