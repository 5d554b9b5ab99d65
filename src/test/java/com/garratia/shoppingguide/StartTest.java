/*
 * Builds two activities under Robolectric with no server started and checks that their layouts
 * hold the given view ids. On the index screen it also opens a pop-up with a click and checks that
 * the back key closes it again.
 */
package com.garratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.search.SearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void indexActivityShowsFourTabsAndBackClosesTodayPop() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Idling runs anything posted to the main thread during setup, so views added that way
        // exist before the lookups.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.custom_smart_text_tab));
        assertNotNull(activity.findViewById(R.id.recycler_nine_new_top_navigation));
        assertNotNull(activity.findViewById(R.id.linear_collect_manage));
        assertNotNull(activity.findViewById(R.id.linear_personal_to_setting));

        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // A true result means the activity reports the back press as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Advancing the looper's clock one second lets any posted or delayed hiding of up to 1 s
        // finish before the GONE check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void searchScreenShowsBothFragments() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Same reason as in the first test: work posted during setup has to run before the
        // lookups.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.flowlayout_search_hot));
        assertNotNull(activity.findViewById(R.id.linear_right_icon_search_all));
    }
}
