/*
 * Declares what a refreshable list page exposes: the swipe container, a plain RecyclerView with
 * its grid manager, the float button, the today and content layouts, the title views and the cut
 * line. It also includes the host activity and a reloadData hook.
 */
package com.garratia.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexRefreshView {

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getTodayLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getContentLayout();

    View getCutLineView();

    void reloadData();

    GridLayoutManager getGridLayoutManager();

    Activity getHostActivity();
}
