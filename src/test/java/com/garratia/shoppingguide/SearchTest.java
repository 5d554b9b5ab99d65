/*
 * Robolectric tests of DtkSearchFragment inside the search screen and of the result screen it
 * opens. setUp starts a GuideServer, builds SearchActivity, keeps the fragment's view in dtk, and
 * waits until six hot words and five categories have loaded. results builds SearchResultActivity
 * from a started intent, checks that its title is the keyword and that every goods title contains
 * it, and returns how many goods came back. The tests cover the hot and category tags,
 * suggestions, empty input, history order and clearing, the switch to all-network search, and a
 * keyword passed in the launching intent.
 */
package com.garratia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.db.GuideDb;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.page.index.home.GoodsAdapter;
import com.garratia.shoppingguide.page.search.DtkSearchFragment;
import com.garratia.shoppingguide.page.search.SearchActivity;
import com.garratia.shoppingguide.page.search.SearchResultActivity;
import com.garratia.shoppingguide.server.GuideServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private GuideServer server;
    private SearchActivity activity;
    private View dtk;

    @Before
    public void setUp() {
        server = TestSupport.startServer(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        dtk = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DtkSearchFragment).findFirst().get().getView();
        ViewGroup hot = dtk.findViewById(R.id.flowlayout_search_hot);
        ViewGroup categories = dtk.findViewById(R.id.flowlayout_search_category);
        // Both tag rows fill asynchronously, so each test starts only once 6 hot tags and 5
        // category tags are present.
        TestSupport.waitUntil(() -> hot.getChildCount() == 6 && categories.getChildCount() == 5);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchFindsMatchingGoodsKeepsHistoryAndAllNetworkFindsMore() {
        assertEquals("连衣裙", tag(R.id.flowlayout_search_hot, 0));
        assertEquals("数码", tag(R.id.flowlayout_search_category, 2));
        // History starts hidden because no keyword has been stored yet.
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
        ((ViewGroup) dtk.findViewById(R.id.flowlayout_search_category)).getChildAt(2).performClick();
        // Category tag 2 opens a screen with cid 3, one above the tag's index.
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("cid", 0));

        EditText edit = dtk.findViewById(R.id.edt_search_keyword);
        ListView words = dtk.findViewById(R.id.list_relative_search_word);
        // Typing a prefix shows matching suggestions, here the hot word that starts with it.
        edit.setText("连");
        TestSupport.waitUntil(() -> words.getAdapter() != null);
        assertEquals("连衣裙", words.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, dtk.findViewById(R.id.layout_search_word_relative).getVisibility());

        // Input of only whitespace hides the suggestions, and searching with it starts nothing and
        // shows the empty-search toast.
        edit.setText(" ");
        assertEquals(View.GONE, dtk.findViewById(R.id.layout_search_word_relative).getVisibility());
        dtk.findViewById(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());

        edit.setText("耳机");
        // The keyboard's search action works like the button: it gives one matching result and
        // makes the keyword the newest history tag.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, results(shadowOf(activity).getNextStartedActivity()));
        assertEquals("耳机", tag(R.id.flowlayout_search_history, 0));

        // 切到全网搜索: the keyword comes along and goods without coupons are found too
        ((ViewPager) activity.findViewById(R.id.search_viewpager)).setCurrentItem(1);
        // All-network search finds two goods for the same keyword, where the first search found
        // one.
        assertEquals(2, results(shadowOf(activity).getNextStartedActivity()));

        dtk.findViewById(R.id.linear_clear_history).performClick();
        // Clearing the history empties the stored keywords and hides the history list.
        assertTrue(GuideDb.listKeywords(activity).isEmpty());
        assertEquals(View.GONE, dtk.findViewById(R.id.linear_history_list).getVisibility());
    }

    @Test
    public void historyIsLatestFirstWithoutRepeats() {
        ViewGroup hot = dtk.findViewById(R.id.flowlayout_search_hot);
        // Hot tags 1 and 2 are searched, giving history [坚果, 耳机]; clicking history tag 1 (耳机)
        // moves it to the front without a duplicate, giving [耳机, 坚果].
        hot.getChildAt(1).performClick();
        hot.getChildAt(2).performClick();
        ((ViewGroup) dtk.findViewById(R.id.flowlayout_search_history)).getChildAt(1).performClick();
        assertEquals(List.of("耳机", "坚果"), GuideDb.listKeywords(activity));
        assertEquals("坚果", tag(R.id.flowlayout_search_history, 1));
    }

    @Test
    public void keywordOfTheIntentIsSearched() {
        // EXTRA_KEYWORD makes the screen search as soon as it opens.
        SearchActivity opened = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra(SearchActivity.EXTRA_KEYWORD, "耳机")).setup().get();
        assertEquals(1, results(shadowOf(opened).getNextStartedActivity()));
    }

    private String tag(int flowId, int index) {
        return ((TextView) ((ViewGroup) dtk.findViewById(flowId)).getChildAt(index)).getText().toString();
    }

    /** Opens the result screen the intent names; checks its title and that every goods matches. */
    private int results(Intent intent) {
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals("耳机", ((TextView) result.findViewById(R.id.tv_search_result_title)).getText().toString());
        RecyclerView list = result.findViewById(R.id.swipe_target);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        List<NormGoodsBean> goods = ((GoodsAdapter) list.getAdapter()).getGoodsList();
        goods.forEach(g -> assertTrue(g.getTitle().contains("耳机")));
        return goods.size();
    }
}
