/*
 * Robolectric tests of the home tab of the index screen: the category tabs, the category pop-up,
 * the pick tab's colors, search and footprint navigation, push category ids, and recovery after a
 * failed load. start builds IndexActivity with a push cid extra and idles the main looper. page
 * waits for the tabs and the goods, then checks that every goods on the current pager page has the
 * expected cid. viewPager is a static field of IndexHomeFragment, so it follows the most recently
 * built activity, and it is expected to be null once that activity is destroyed. Each test starts
 * its own server, because one test first points the API at an address where nothing answers.
 */
package com.garratia.shoppingguide;

import static com.garratia.shoppingguide.page.index.home.IndexHomeFragment.viewPager;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.cache.push.PushCidCache;
import com.garratia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.index.home.GoodsAdapter;
import com.garratia.shoppingguide.page.index.home.GoodsListFragment;
import com.garratia.shoppingguide.page.search.SearchActivity;
import com.garratia.shoppingguide.server.GuideServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private GuideServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() {
        // isFromPush and the cached push cid are static state shared between tests, so each test
        // resets them before it starts.
        IndexActivity.isFromPush = false;
        PushCidCache.setCid("-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(String pushCid) {
        controller = Robolectric.buildActivity(IndexActivity.class,
                new Intent(context, IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, pushCid)).setup();
        activity = controller.get();
        // Runs the main-looper tasks that setup queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup tabs() {
        // The tab strip's first child holds one title view per category.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    // 当前页的商品列表（等到商品到达），其商品都属于 cid
    private RecyclerView page(int cid) {
        TestSupport.waitUntil(() -> tabs().getChildCount() > 0);
        // instantiateItem at the current position yields that page's GoodsListFragment, whose list
        // is then checked.
        RecyclerView list = ((GoodsListFragment) viewPager.getAdapter()
                .instantiateItem(viewPager, viewPager.getCurrentItem())).getRecyclerView();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ((GoodsAdapter) list.getAdapter()).getGoodsList().forEach(g -> assertEquals(cid, g.getCid()));
        return list;
    }

    private View click(int id) {
        View v = activity.findViewById(id);
        v.performClick();
        // Advances the main looper by one second of simulated time, so work posted by the click
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return v;
    }

    @Test
    public void homeTabShowsCategoriesPopSearchAndFootprint() {
        server = TestSupport.startServer(context);
        start(null);
        // The first page must be category 1, and the tab titles joined in order must spell out the
        // five category names.
        page(1);
        String titles = "";
        for (int i = 0; i < tabs().getChildCount(); i++) {
            titles += ((TextView) tabs().getChildAt(i)).getText();
        }
        assertEquals("女装美食数码居家美妆", titles);

        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        click(R.id.linear_today_deploy);
        // The pop-up grid lists all five categories, and clicking position 2 moves the pager to
        // the page for cid 3.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        page(3);
        // 空白区域与再次点击展开按钮都收起浮层
        for (int close : new int[]{R.id.view_pop_close, R.id.linear_today_deploy}) {
            // Each round reopens the pop-up and then closes it with one of the two controls.
            click(R.id.linear_today_deploy);
            assertEquals(View.VISIBLE, pop.getVisibility());
            click(close);
            assertEquals(View.GONE, pop.getVisibility());
        }

        TextView pick = activity.findViewById(R.id.tv_tab_pick);
        // The pick tab starts in the big-title color, and once clicked it takes the goods-name
        // color with the pager on page 0.
        assertEquals(context.getColor(R.color.color_big_title), pick.getCurrentTextColor());
        click(R.id.linear_tab_pick);
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals(context.getColor(R.color.color_goods_detail_name_lab), pick.getCurrentTextColor());

        click(R.id.linear_title_search_bac);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView list = page(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the goods at position 1 opens it with an ACTION_VIEW intent and is expected to
        // record it as browsed.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        click(R.id.linear_title_foot);
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        GoodsAdapter browsed = (GoodsAdapter) ((RecyclerView) browse.findViewById(R.id.recycler_browse_goods)).getAdapter();
        // The footprint screen holds exactly one goods, matched to the clicked one by id.
        assertEquals(1, browsed.getItemCount());
        assertEquals(((GoodsAdapter) list.getAdapter()).getGoodsList().get(1).getId(), browsed.getGoodsList().get(0).getId());
        controller.destroy(); // the static views go with the view tree
        assertNull(viewPager);
    }

    @Test
    public void pushCidOpensItsPageElsePage0() {
        server = TestSupport.startServer(context);
        for (String cid : new String[]{"4", "99"}) {
            start(cid);
            // Waits until the activity clears isFromPush before the page is checked.
            TestSupport.waitUntil(() -> !IndexActivity.isFromPush);
            // A push cid of 4 opens the page for category 4, while the unknown cid 99 falls back
            // to the first page, whose goods have cid 1.
            page(cid.equals("4") ? 4 : 1);
        }
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() {
        // Nothing answers on port 1 of the loopback address, so the first load fails and the error
        // panel shows; once a server starts, pressing reload must fill page 1 and hide the panel.
        GuideApi.setBaseUrl(context, "http://127.0.0.1:1/");
        start(null);
        View error = activity.findViewById(R.id.linear_error_reload);
        TestSupport.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        server = TestSupport.startServer(context);
        click(R.id.btn_error_reload);
        page(1);
        assertEquals(View.GONE, error.getVisibility());
    }
}
