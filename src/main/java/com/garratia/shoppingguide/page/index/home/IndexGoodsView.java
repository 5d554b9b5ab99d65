/*
 * Declares the getters a goods page built around a pull-to-refresh grid must offer. These cover
 * the swipe container, the recycler with its grid manager, the sort bar, and the empty, retry and
 * float-button views. They also cover the header, footer and sort layouts, the host activity and a
 * page tag.
 */
package com.garratia.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.garratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 包含
 * + （上/下拉）刷新容器
 * + 排序条件
 */
public interface IndexGoodsView {

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    GoodsListOrderByView getOrderByView();

    View getEmptyView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getTodayLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getHeaderLayout();

    LinearLayout getFooterLayout();

    LinearLayout getSortLayout();

    Button getRetryButton();

    Activity getHostActivity();

    String getPageTag();
}
