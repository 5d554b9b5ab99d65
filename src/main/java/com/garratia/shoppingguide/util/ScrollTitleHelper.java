package com.garratia.shoppingguide.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garratia.shoppingguide.util.tools.DensityUtil;

public class ScrollTitleHelper {

    /**
     * 标题栏随滚动渐显: transparent at the top, opaque white once scrolled down 100dp.
     */
    public static void updateTitleBar(Context context, int t, int oldt, View titleBar) {
        int range = DensityUtil.dip2px(100);
        int alpha = Math.max(0, Math.min(255, t * 255 / range));
        titleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
