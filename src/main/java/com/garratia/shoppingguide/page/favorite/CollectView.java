/*
 * View contract for the favorites page. The presenter calls these getters each time rather than
 * caching the views, then wires listeners and toggles visibility on them. They cover the list and
 * its refresh layout, the loading, error-with-reload and not-signed-in panes, the manage toggle,
 * and the two check-all rows with their counts.
 */
package com.garratia.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页面视图: the presenter reaches the fragment's views through these getters.
 */
public interface CollectView {

    CheckBox getCheckboxCollectAll();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    TextView getTvCollectManage();

    Button getBtnErrorReload();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    TextView getTvLoadingMessage();

    TextView getTvCollectInvalidNum();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    /**
     * Serves as the Context for API calls, preferences and the list's layout manager.
     */
    Activity getHostActivity();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvCollectInvalidRemind();
}
