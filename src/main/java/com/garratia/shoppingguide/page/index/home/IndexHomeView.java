/*
 * Lists the views and objects IndexHomeFragment exposes. The fragment implements this interface
 * and passes itself to the IndexHomePresenter constructor, giving access to the pager, tab strip,
 * today grid, float ad and error views.
 */
package com.garratia.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratia.shoppingguide.ui.widget.DragFloatView;
import com.garratia.shoppingguide.ui.widget.HackyViewPager;
import com.garratia.shoppingguide.ui.widget.MyGridView;
import com.garratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {

    MyGridView getTodayGridView();

    TextView getSearchKeywordView();

    ImageView getFloatImageView();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    /**
     * In IndexHomeFragment this returns the child fragment manager, not the activity's.
     */
    FragmentManager getFragmentManagerCompat();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
