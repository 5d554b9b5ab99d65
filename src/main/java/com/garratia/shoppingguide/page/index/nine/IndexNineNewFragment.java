/*
 * Shows a tabbed page made of a top navigation list, a pager, loading and error views,
 * pull-to-refresh and floating buttons. Data loading is handed to a NineNewPresenter, which gets
 * at the views through the IndexNineView getters. initLayout inflates the root and finds the
 * refresh, coordinator and app bar views. onCreateView binds the annotated fields onto the view
 * that super.onCreateView returns. initView builds the tab strip, wires refresh and the offset
 * listener, and marks the page prepared. lazyLoad starts the first load only when the pager has no
 * adapter, and onRefresh asks the presenter to reload.
 */
package com.garratia.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.garratia.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.garratia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garratia.shoppingguide.ui.widget.HackyViewPager;
import com.garratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garratia.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 新9块9
 *
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineView {
    /**
     * These views are static, so every instance shares them. The most recent initLayout or
     * initView call decides which views they and the static getters refer to; onDestroyView
     * clears them.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    /**
     * tabLayout belongs to each instance and stays null until initView finds it inside the
     * inflated indicator, so getTabLayout returns null before then.
     */
    private CustomTabLayout tabLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    /**
     * floatBtnNumCurrent and floatBtnNumTotal have no getters here. initView sets them and
     * onDestroyView clears them.
     */
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;


    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * initLayout assigns coordinatorLayout and appBarLayout. verticalOffset keeps the last
     * offset the listener reported, and stays 0 until the first callback.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    public static int verticalOffset = 0;

    /**
     * Returns true for every key except back and ignores keyEvent. For example, KEYCODE_BACK gives
     * false and KEYCODE_ENTER gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent keyEvent) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Stores tag under the key "tag" and hands the bundle to setArguments.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment indexNineFragment = new IndexNineNewFragment();
        indexNineFragment.setArguments(bundle);
        return indexNineFragment;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    ///////////////////////////////////////  MVP方式加载数据///////////////////////////////////////
    NineNewPresenter presenter;


    @Override
    public void initPresenter() {
        // The presenter is built with this fragment as its view. lazyLoad and onRefresh both call
        // it, so initPresenter must run before either of them.
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Loading needs the page to be visible and the views to be ready. initView sets the flag
        // and then calls lazyLoad, so whichever of the two happens last starts the load.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // A pager that already has an adapter means the data was loaded, so coming back to the
        // page does not reload it. Any exception, such as a null viewpager or presenter, is
        // swallowed and no load starts.
        try {
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The stat name joins the class's simple name with a fixed suffix. PageStatUtil records a
        // separate show event with the context.
        PageStatistics.onPageStart(this.getClass().getSimpleName() + "_\u4e5d\u5757\u4e5d");
        PageStatUtil.onPageShow(getContext(), "9\u57579");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page-start stat from onVisible is ended only when isPrepared is true.
        if (isPrepared) {
            PageStatistics.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the view. Binding on it fills the eight @Bind fields and
        // fails if any of their ids is absent from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    ///////////////////////////////////////  MVP方式加载数据///////////////////////////////////////

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added explicitly, so
        // indicatorBase must already be bound at this point.
        indicatorBase.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase
                .findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // swipeToLoadLayout comes from initLayout, so that must run first. Refresh starts
        // disabled until the offset listener reports the bar fully expanded.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // 浮动按钮
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // onInvisible also reads isPrepared, so from this point on, hiding the page ends the page
        // stat.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // attachToRoot is false, so the returned root is not yet inside container. The static
        // fields assigned below point into this root.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getFragmentManagerCompat() {
        // Returns the child manager, so fragments managed through it belong to this fragment
        // rather than to the activity.
        return getChildFragmentManager();
    }

    @Override
    public void onRefresh() {
        // This is called by the swipe layout, which only allows a refresh while the offset
        // listener has it enabled.
        presenter.refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the eight @Bind fields are null, so getters such as getViewPager return
        // null. The static view fields are cleared too, which also lets go of the app bar listener.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = null;
        floatToTopLayout = null;
        floatBtnNumCurrent = null;
        floatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * These fields are package-private because the binder in the same package writes to them
     * directly.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
}
