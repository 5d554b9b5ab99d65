/*
 * Gives the platform-search presenter every widget of the search page. These are the search bar,
 * the hot, category and history tag sections with their containers, the clear-history row and the
 * suggestion list; getHostIntent supplies the extras the screen was opened with.
 */
package com.garratia.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garratia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面视图: the presenter reaches the fragment's views through these getters.
 */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordTextView();

    LinearLayout getRightSearchIcon();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    /**
     * The presenter shows or hides this container as a whole, while the list inside gets a new
     * adapter for each suggestion answer.
     */
    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
