/*
 * Builds the nine tab: loadData shows the loading layout and fetches the categories. On success it
 * hands them to showCategories; on failure it shows the error layout with a button that repeats
 * the same load. showCategories creates one GoodsListFragment per category, capped at MAX_PRICE,
 * keeps them in pages and serves them to the pager, the tab layout and a horizontal navigation
 * list, which all share the category order. refreshData then reaches the page on screen through
 * pages, by the pager's current index.
 */
package com.garratia.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.index.home.GoodsListFragment;
import com.garratia.shoppingguide.page.index.nine.IndexNineView;

import java.util.List;

/**
 * 9块9: the categories become navigation entries and tabs over one goods page (at most 9.9) each.
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    private static final double MAX_PRICE = 9.9;

    private final IndexNineView view;
    /**
     * Null until the first successful load; index i is the page for category i and for pager
     * position i.
     */
    private GoodsListFragment[] pages;

    public NineNewPresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // Cleared on each attempt so that a retry starts from the loading state.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        GuideApi.categories(view.getHostActivity(), new GuideApi.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> data) {
                view.getLoadingLayout().setVisibility(View.GONE);
                showCategories(data);
            }

            @Override
            public void onFailure(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(type);
                    }
                });
            }
        });
    }

    private void showCategories(final List<Today_Classify> categories) {
        // Built in advance, so refreshData can call the same instances that getItem hands out.
        pages = new GoodsListFragment[categories.size()];
        for (int i = 0; i < pages.length; i++) {
            // A null keyword means no search; false leaves out goods without coupons.
            pages[i] = GoodsListFragment.newInstance(GoodsListFragment.HOST_NINE, categories.get(i).getCid(),
                    MAX_PRICE, null, false);
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // Bound after the adapter is set so that the tabs read its titles.
        view.getTabLayout().setViewPager(view.getViewPager());

        // 导航: one entry per category; a tap shows its page
        RecyclerView navigation = view.getNavigationRecycler();
        navigation.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        navigation.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView entry = new TextView(parent.getContext());
                // 12 dp turned into pixels, e.g. a density of 3 gives 36 px on each side.
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                entry.setPadding(padding, padding, padding, padding);
                return new RecyclerView.ViewHolder(entry) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(categories.get(position).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same index as the category, since pager and navigation share
                        // one list.
                        view.getViewPager().setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }

    /**
     * The page on screen loads again and stops the pull when it answers (no pages yet: nothing to
     * reload, the error button does that).
     */
    @Override
    public void refreshData() {
        if (pages != null) {
            pages[view.getViewPager().getCurrentItem()].refresh();
        } else {
            // No page can answer here, so the pull is ended at once.
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
