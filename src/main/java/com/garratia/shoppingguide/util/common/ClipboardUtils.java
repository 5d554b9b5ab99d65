package com.garratia.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    private static Context appContext;

    /**
     * The search screen hands its context over before its fragments read the clipboard.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 粘贴板文字, or null when it holds none.
     */
    public static String getClipboardText() {
        ClipboardManager cm = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
