package com.garratia.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratia.shoppingguide.ui.widget.CleanableEditText;

/**
 * 全网搜索页面视图: the presenter reaches the fragment's views through these getters.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchTextBackground();

    TextView getSearchKeywordTextView();

    LinearLayout getRightSearchIcon();
}
