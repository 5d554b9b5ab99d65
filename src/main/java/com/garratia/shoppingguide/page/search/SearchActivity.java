package com.garratia.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app797400.R;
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
                return position == 0 ? dtkSearchFragment : allSearchFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        final ViewGroup tabs = (ViewGroup) findViewById(R.id.linear_search_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabs.getChildCount(); i++) {
                    ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                            i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                }
                if (position == 0) {
                    dtkSearchFragment.applyKeyword(allSearchFragment.getKeywordText());
                } else {
                    allSearchFragment.applyKeyword(dtkSearchFragment.getKeywordText());
                }
            }
        });
        ((TextView) tabs.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_goods_detail_name_lab));
    }
}
