/*
 * NineNewPresenterImpl uses these to toggle the loading and error layouts and to wire the error
 * button to a retry. It also fills the navigation list and tab layout, sets the pager's adapter
 * through the fragment manager, and ends the pull when there is no page to refresh.
 */
package com.garratia.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9块9页面视图: the presenter reaches the fragment's views through these getters.
 */
public interface IndexNineView {

    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getFragmentManagerCompat();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
