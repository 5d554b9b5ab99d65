/*
 * Hosts the main screen: four tab fragments are created once in onCreate and served to a
 * ViewPager, and bindTabBar ties a bar of labels to that pager so taps switch pages and the
 * selected label is coloured. A notification's category extra is stored in PushCidCache and
 * flagged in the static isFromPush, which the home presenter reads once its tabs load. Back and
 * other keys go first to a static handler of the visible tab, chosen by pager position. They fall
 * through to the activity only when that handler returns false.
 */
package com.garratia.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.push.PushCidCache;
import com.garratia.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.garratia.shoppingguide.page.index.home.IndexHomeFragment;
import com.garratia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.garratia.shoppingguide.page.index.personal.IndexPersonalFragment;

/**
 * 首页: the four tabs (home, 9.9, favorites, personal) in a pager with a bottom bar.
 */
public class IndexActivity extends AppCompatActivity {

    /**
     * Extra of a notification's intent: the category the home tab opens on.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";

    /**
     * Static, so the home presenter can read it without a reference to this activity; it is set
     * true here when the intent carries EXTRA_PUSH_CID.
     */
    public static boolean isFromPush = false;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            isFromPush = true;
            PushCidCache.setCid(pushCid);
        }
        // The array order fixes the pager positions: 0 home, 1 nine, 2 favorites, 3 personal.
        // onKeyDown and showTab rely on these positions.
        final Fragment[] fragments = {IndexHomeFragment.newInstance("home"), IndexNineNewFragment.newInstance("nine"),
                IndexCollectFragment.newInstance("collect"), IndexPersonalFragment.newInstance("personal")};
        viewPager = (ViewPager) findViewById(R.id.index_viewpager);
        // With four pages, a limit of three keeps every other page alive, so no tab is destroyed
        // and rebuilt when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        bindTabBar((ViewGroup) findViewById(R.id.linear_index_tabs), viewPager);
    }

    /**
     * A bar of tab labels over a pager: a tap shows its page, the current page's label is coloured.
     */
    public static void bindTabBar(final ViewGroup tabs, final ViewPager pager) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position, false);
                }
            });
        }
        ViewPager.SimpleOnPageChangeListener colours = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    ((TextView) tabs.getChildAt(i)).setTextColor(tabs.getResources().getColor(
                            i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                }
            }
        };
        pager.addOnPageChangeListener(colours);
        // A newly added listener is not told of the page that is already current, so the colours
        // are painted once by hand here; every child of tabs must be a TextView or the cast fails.
        colours.onPageSelected(pager.getCurrentItem());
    }

    /**
     * Shows the tab at position (2: favorites).
     */
    public void showTab(int position) {
        viewPager.setCurrentItem(position, false);
    }

    /**
     * The current tab's handler decides first; the activity acts only on a key it leaves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        switch (viewPager.getCurrentItem()) {
            case 0:
                consumed = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                consumed = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                consumed = false;
                break;
        }
        // Favorites (position 2) has no handler and falls through to the activity at once.
        return consumed || super.onKeyDown(keyCode, event);
    }
}
