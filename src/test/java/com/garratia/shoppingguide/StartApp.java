/*
 * Builds the index screen against a local GuideServer and gives the main looper about three
 * seconds to take in the server's answers. It then walks the window's view tree depth first and
 * prints each visible non-empty text, indented by two spaces.
 */
package com.garratia.shoppingguide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.server.GuideServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): IndexActivity under Robolectric with the server stand-in running; prints the
 * texts the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GuideServer server = TestSupport.startServer(RuntimeEnvironment.getApplication());
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            // Each of the thirty rounds does one waitUntil and then sleeps 100 ms; the condition
            // is true at once, so waitUntil idles the main looper a single time. That makes
            // roughly 3 s for replies from the server's thread to be handled.
            for (int i = 0; i < 30; i++) {
                TestSupport.waitUntil(() -> true);
                Thread.sleep(100);
            }
            StringBuilder out = new StringBuilder("IndexActivity shows:\n");
            print(activity.getWindow().getDecorView(), out);
            System.out.println(out);
        } finally {
            // Runs even when setup or printing throws, so the server's port is released.
            server.stop();
        }
    }

    private static void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager shows only the page at its scroll position
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    print(child, out);
                }
            }
        }
    }
}
