/*
 * Robolectric tests of the 9.9 tab, the second bottom tab of IndexActivity, run against a
 * GuideServer. The server is started in the field initializer, and since JUnit creates one
 * instance per test, each test gets its own server, which stop closes. openNine clicks the tab and
 * finds the IndexNineNewFragment among the activity's fragments. pageGoods searches that
 * fragment's child fragments for the GoodsListFragment whose cid argument matches and returns its
 * adapter, or null while that page does not exist yet. The first test covers one-time loading,
 * navigation to each category, the price cap and refresh gating by the app bar; the second covers
 * the error panel and reload.
 */
package com.garratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.index.home.GoodsAdapter;
import com.garratia.shoppingguide.page.index.home.GoodsListFragment;
import com.garratia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.garratia.shoppingguide.server.GuideServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineTest {

    private GuideServer server = TestSupport.startServer(RuntimeEnvironment.getApplication());
    private ViewGroup bottomTabs;

    @After
    public void stop() {
        server.stop();
    }

    private IndexNineNewFragment openNine() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        bottomTabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
        bottomTabs.getChildAt(1).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNewFragment) return (IndexNineNewFragment) f;
        }
        throw new AssertionError("no 9.9 tab");
    }

    private static GoodsAdapter pageGoods(IndexNineNewFragment nine, int cid) {
        // Only the nine fragment's child manager is searched, and a page that has not been created
        // yet gives null, which the callers keep polling past.
        for (Fragment f : nine.getFragmentManagerCompat().getFragments()) {
            if (f.getArguments().getInt("cid") == cid) {
                return (GoodsAdapter) ((GoodsListFragment) f).getRecyclerView().getAdapter();
            }
        }
        return null;
    }

    @Test
    public void loadsOnceListsCappedGoodsAndRefreshesWhenExpanded() {
        IndexNineNewFragment nine = openNine();
        ViewPager pager = nine.getViewPager();
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        RecyclerView navigation = nine.getNavigationRecycler();
        // The navigation lists five categories, one for each pager page.
        assertEquals(5, navigation.getAdapter().getItemCount());

        // 再次显示: no reload
        bottomTabs.getChildAt(0).performClick();
        bottomTabs.getChildAt(1).performClick();
        // The loading layout staying gone after switching back is how the test detects that
        // nothing was fetched again.
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

        // each page, from its navigation entry: its category only, at most 9.9
        int count = 0;
        for (int i = 0; i < 5; i++) {
            navigation.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(i, pager.getCurrentItem());
            // Page i holds category i + 1, so navigation entry 0 shows cid 1.
            int cid = i + 1;
            // Polled because each page fragment and its goods arrive asynchronously.
            TestSupport.waitUntil(() -> pageGoods(nine, cid) != null && pageGoods(nine, cid).getItemCount() > 0);
            for (NormGoodsBean g : pageGoods(nine, cid).getGoodsList()) {
                assertEquals(cid, g.getCid());
                assertTrue(g.getPrice() <= 9.9);
                count++;
            }
        }
        // Across all five pages the server supplies nine goods in total, each priced at or below
        // 9.9.
        assertEquals(9, count);

        // pull to refresh only while the app bar is fully expanded
        SwipeToLoadLayout swipe = nine.getSwipeLayout();
        // The app bar is collapsed without animation, and a manual layout pass follows, so the new
        // state takes effect before refresh is checked.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        layout(nine);
        assertFalse(swipe.isRefreshEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        layout(nine);
        assertTrue(swipe.isRefreshEnabled());

        // refresh reloads the page on screen and stops
        GoodsAdapter last = pageGoods(nine, 5);
        // The last page is emptied first, so a count of 1 afterwards can only come from the
        // refresh reloading it.
        last.setGoods(new ArrayList<>(), false);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        TestSupport.waitUntil(() -> last.getItemCount() == 1 && !swipe.isRefreshing());
    }

    /**
     * Forces a measure and layout pass of the fragment view at its current size and position.
     */
    private static void layout(IndexNineNewFragment nine) {
        View v = nine.getView();
        v.measure(View.MeasureSpec.EXACTLY | v.getWidth(), View.MeasureSpec.EXACTLY | v.getHeight());
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    @Test
    public void serverDownShowsErrorAndItsButtonRecovers() {
        // The server is stopped before the tab opens, so the first load fails.
        server.stop();
        IndexNineNewFragment nine = openNine();
        TestSupport.waitUntil(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // A new server replaces the stopped one, so the reload button can succeed and stop still
        // has a server to close.
        server = TestSupport.startServer(RuntimeEnvironment.getApplication());
        nine.getErrorReloadButton().performClick();
        TestSupport.waitUntil(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
    }
}
