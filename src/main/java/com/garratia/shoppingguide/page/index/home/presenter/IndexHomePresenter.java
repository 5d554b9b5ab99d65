/*
 * Drives the home tab through IndexHomeView. loadTabs fetches the categories, keeps them in the
 * static todayClassifyList and builds a pager adapter with one GoodsListFragment per category; if
 * the activity was opened from a notification, it then shows the pushed page. refreshCurrentTab
 * reaches the fragment on screen through that adapter, so it does nothing until loadTabs has
 * succeeded. loadExtras fills the search hint and a draggable float ad whose image is downloaded
 * to the cache directory. setupTodayGrid reads the static list, so it shows names only after a
 * successful loadTabs.
 */
package com.garratia.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.index.home.GoodsListFragment;
import com.garratia.shoppingguide.page.index.home.IndexHomeFragment;
import com.garratia.shoppingguide.page.index.home.IndexHomeView;
import com.garratia.shoppingguide.page.search.SearchActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {

    /**
     * Starts empty and is replaced, not edited, by each successful loadTabs.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Null until loadTabs succeeds; refreshCurrentTab checks for that.
     */
    private FragmentStatePagerAdapter adapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * 分类标签: one goods page per server category; on failure the error layout offers a reload.
     */
    public void loadTabs() {
        GuideApi.categories(view.getHostActivity(), new GuideApi.Callback<List<Today_Classify>>() {
            @Override
            public void onSuccess(final List<Today_Classify> data) {
                todayClassifyList = data;
                // A state adapter builds a fresh fragment from getItem whenever a page has to be
                // created, so page arguments come from the category list captured at this load.
                adapter = new FragmentStatePagerAdapter(view.getFragmentManagerCompat()) {
                    @Override
                    public Fragment getItem(int position) {
                        // 0 and null mean no price cap and no keyword; false leaves out goods
                        // without coupons.
                        return GoodsListFragment.newInstance(GoodsListFragment.HOST_HOME, data.get(position).getCid(), 0, null, false);
                    }

                    @Override
                    public int getCount() {
                        return data.size();
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return data.get(position).getName();
                    }
                };
                view.getViewPager().setAdapter(adapter);
                // The tab layout learns of the new page titles only through this call.
                view.getCustomTabLayout().notifyDataSetChanged();
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Runs after the adapter is set, since the pushed page can only be shown once the
                // pages exist.
                if (IndexActivity.isFromPush) {
                    IndexHomeFragment.showPushedPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // The listener is set again on each failure; every tap starts a full loadTabs
                // again.
                view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabs();
                    }
                });
            }
        });
    }

    /**
     * 当前页重新加载商品
     */
    public void refreshCurrentTab() {
        // For the position on screen the adapter already holds the fragment, and instantiateItem
        // returns that fragment rather than creating a new one.
        if (adapter != null) {
            ((GoodsListFragment) adapter.instantiateItem(view.getViewPager(), view.getViewPager().getCurrentItem())).refresh();
        }
    }

    /**
     * 搜索提示与浮层广告
     */
    public void loadExtras() {
        final Activity activity = view.getHostActivity();
        GuideApi.homeExtras(activity, new GuideApi.Callback<GuideApi.HomeExtras>() {
            @Override
            public void onSuccess(final GuideApi.HomeExtras data) {
                view.getSearchKeywordView().setHint(data.getSearch_hint());
                // Shown before the image arrives; a failed download is ignored and the float stays
                // shown.
                view.getDragFloatView().setVisibility(View.VISIBLE);
                GuideApi.download(activity, data.getFloat_image(), new File(activity.getCacheDir(), "float_ad"), new GuideApi.Callback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        view.getFloatImageView().setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
                view.getFloatImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getFloat_link())));
                    }
                });
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 标签栏跟随ViewPager; 分割线始终显示
     */
    public void initIndicator() {
        view.getCustomTabLayout().setViewPager(view.getViewPager());
        view.getCutLineIndicator().setVisibility(View.VISIBLE);
    }

    /**
     * 今日推荐grid: the category names in pager order
     */
    public void setupTodayGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    public void toSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
