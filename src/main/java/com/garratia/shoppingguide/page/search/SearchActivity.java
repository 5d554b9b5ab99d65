/*
 * Hosts two search tabs in a ViewPager: page 0 is the platform search fragment and page 1 the
 * all-network one. Both fragments are created once in onCreate and kept in fields, so the adapter
 * always returns the same two instances. The page listener reads the keyword from one and writes
 * it into the other. The tab bar is bound to the pager through IndexActivity.bindTabBar.
 */
package com.garratia.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.util.common.ClipboardUtils;

/**
 * 搜索: the platform search and the all-network search as two tabs; switching tabs carries the
 * typed keyword into the other one.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Extra: a keyword to search at once.
     */
    public static final String EXTRA_KEYWORD = "keyword";

    /**
     * Held in fields so the page-change listener can pass the keyword between the same instances
     * the adapter returns.
     */
    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardUtils.init(this);
        setContentView(R.layout.activity_search);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        final ViewPager viewPager = (ViewPager) findViewById(R.id.search_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the all-network fragment; getCount limits
                // positions to 0 and 1.
                return position == 0 ? dtkSearchFragment : allSearchFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        IndexActivity.bindTabBar((ViewGroup) findViewById(R.id.linear_search_tabs), viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On entering page 0 the keyword typed on page 1 is copied in, and the reverse for
                // page 1. For example, typing "shoes" on the platform tab and then swiping shows
                // "shoes" on the all-network tab.
                if (position == 0) {
                    dtkSearchFragment.applyKeyword(allSearchFragment.getKeywordText());
                } else {
                    allSearchFragment.applyKeyword(dtkSearchFragment.getKeywordText());
                }
            }
        });
    }
}
