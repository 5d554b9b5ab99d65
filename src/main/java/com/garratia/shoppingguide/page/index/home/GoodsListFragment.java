/*
 * Lists goods a page at a time in a two-column grid: load asks GuideApi for one page using the
 * category, price cap, keyword and coupon filter kept in the arguments. The answer replaces the
 * list for page 1 and appends to it for later pages. The fields page, loading and hasMore are
 * shared between load's callbacks and the scroll listener, which asks for the next page once the
 * last item is visible. A reload comes from the pull, the retry button or refresh() called by the
 * presenters. When hosted by the home or nine tab, the scroll state drives that tab's static float
 * button, and on the nine tab a finished load also ends the tab's own pull.
 */
package com.garratia.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.cache.db.GuideDb;
import com.garratia.shoppingguide.model.NormGoodsBean;
import com.garratia.shoppingguide.page.index.home.bean.HomePickGoods;
import com.garratia.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.garratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.garratia.shoppingguide.ui.widget.GoodsListOrderByView;
import com.garratia.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表页: the goods of a category, optionally capped in price or matching a keyword, a page at
 * a time. Pull to refresh reloads; the host tab's float button shows the position while scrolling
 * and scrolls back to the top.
 */
public class GoodsListFragment extends BaseFragment implements IndexGoodsView, OnRefreshListener,
        GoodsAdapter.OnGoodsClickListener {

    /**
     * Values of the tag argument; getPageTag is compared against them to pick the tab whose float
     * button and pull this page drives.
     */
    public static final String HOST_HOME = "home";
    public static final String HOST_NINE = "nine";

    private SwipeToLoadLayout swipeLayout;
    private BetterRecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private GoodsAdapter adapter;
    /**
     * The last page loaded with success; it changes only on success, so a failed next page is
     * asked for again by the next scroll.
     */
    private int page;
    /**
     * True while a request is out; it stops the scroll listener from firing a second next-page
     * request.
     */
    private boolean loading;
    /**
     * False until the first answer, so no next-page request can start before page 1 arrives.
     */
    private boolean hasMore;

    /**
     * host: HOST_HOME or HOST_NINE for the tab whose float button the page drives, else none;
     * cid <= 0 any category, maxPrice <= 0 no cap, keyword null for no search, all: goods without
     * coupons too.
     */
    public static GoodsListFragment newInstance(String host, int cid, double maxPrice, String keyword, boolean all) {
        Bundle args = new Bundle();
        args.putString("tag", host);
        args.putInt("cid", cid);
        args.putDouble("max_price", maxPrice);
        args.putString("keyword", keyword);
        args.putBoolean("all", all);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void initView() {
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(this);
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);
        getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                // Fires when the last visible position is the last item, e.g. 20 items with
                // position 19 on screen loads page + 1.
                if (hasMore && !loading && last >= adapter.getItemCount() - 1) {
                    load(page + 1);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only changes of scroll state update the float button, so it switches between
                // counter and to-top when scrolling starts and stops.
                updateFloatButton(newState);
            }
        });
        refresh();
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        load(1);
    }

    private void load(final int pageToLoad) {
        // Cleared at the top of both callbacks, even when the view is gone, so a late answer does
        // not leave paging blocked.
        loading = true;
        Bundle args = getArguments();
        GuideApi.goods(getContext(), args.getInt("cid"), args.getDouble("max_price"), args.getString("keyword"),
                args.getBoolean("all"), pageToLoad, new GuideApi.Callback<HomePickGoods>() {
                    @Override
                    public void onSuccess(HomePickGoods data) {
                        loading = false;
                        // The answer can arrive after the view is destroyed, and then the UI is
                        // not touched.
                        if (getView() == null) {
                            return;
                        }
                        stopRefreshing();
                        getRetryButton().setVisibility(View.GONE);
                        page = pageToLoad;
                        // A full page suggests that more may follow: with a PAGE_SIZE of 20, an
                        // answer of 20 goods keeps paging on and an answer of 13 ends it.
                        hasMore = data.getList().size() >= GuideApi.PAGE_SIZE;
                        // Page 1 replaces the list, so a refresh drops what was shown; later pages
                        // append.
                        adapter.setGoods(data.getList(), pageToLoad > 1);
                        getEmptyView().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(String message) {
                        loading = false;
                        if (getView() == null) {
                            return;
                        }
                        stopRefreshing();
                        // Retry shows only when nothing is listed; a failed next page leaves the
                        // existing goods on screen and no button.
                        getRetryButton().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void stopRefreshing() {
        swipeLayout.setRefreshing(false);
        // 9块9: the tab's own pull refreshes the page on screen
        if (HOST_NINE.equals(getPageTag())) {
            // A static field of the nine tab; refreshData on that tab leaves the pull running
            // until this call.
            IndexNineNewFragment.swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * While the list moves the float button shows position/total; at rest it offers to-top, which
     * scrolls back. Near the top it hides.
     */
    private void updateFloatButton(int scrollState) {
        final RelativeLayout floatBtn = getFloatBtnLayout();
        if (floatBtn == null) {
            return;
        }
        boolean home = HOST_HOME.equals(getPageTag());
        LinearLayout numLayout = home ? IndexHomeFragment.getFloatBtnNumLayout() : IndexNineNewFragment.getFloatBtnNumLayout();
        LinearLayout toTop = home ? IndexHomeFragment.getLinearFloatToTop() : IndexNineNewFragment.getFloatToTopLayout();
        // Also hides when the list is empty, since the first visible position is then -1
        // (RecyclerView.NO_POSITION).
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            floatBtn.setVisibility(View.GONE);
            return;
        }
        floatBtn.setVisibility(View.VISIBLE);
        // Dragging and settling both count as moving; only SCROLL_STATE_IDLE shows the to-top
        // button.
        boolean moving = scrollState != RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTop.setVisibility(moving ? View.GONE : View.VISIBLE);
        if (home) {
            // The counter is one-based: with positions 0..9 visible and 40 goods it reads 10 / 40.
            // Only the home tab's counter is filled.
            IndexHomeFragment.getTvFloatBtnNumCurrent().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
            IndexHomeFragment.getTvFloatBtnNumTotal().setText(String.valueOf(adapter.getItemCount()));
        }
        // Replaced on each state change, so the latest floatBtn is the one hidden on tap.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 足迹: the tapped goods is recorded, then its link opens.
     */
    @Override
    public void onGoodsClick(NormGoodsBean goods) {
        // Recorded before opening, so the goods is in the history even if starting the link's
        // activity fails.
        GuideDb.addBrowsed(getContext(), goods);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(goods.getLink())));
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        // Looked up in rootView on each call, as are the other view getters below, so they need
        // initLayout to have run.
        return (GoodsListOrderByView) rootView.findViewById(R.id.goods_order_by);
    }

    @Override
    public View getEmptyView() {
        return rootView.findViewById(R.id.tv_goods_empty);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        String host = getPageTag();
        return HOST_HOME.equals(host) ? IndexHomeFragment.getRelativeFloatBtn()
                : HOST_NINE.equals(host) ? IndexNineNewFragment.getFloatBtnLayout() : null;
    }

    @Override
    public LinearLayout getTodayLayout() {
        // The today layout is the same view as the header.
        return getHeaderLayout();
    }

    @Override
    public TextView getTitleView() {
        return (TextView) rootView.findViewById(R.id.tv_goods_list_title);
    }

    @Override
    public TextView getSubtitleView() {
        return (TextView) rootView.findViewById(R.id.tv_goods_list_subtitle);
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_goods_header);
    }

    @Override
    public LinearLayout getFooterLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_goods_footer);
    }

    @Override
    public LinearLayout getSortLayout() {
        return (LinearLayout) rootView.findViewById(R.id.linear_goods_sort);
    }

    @Override
    public Button getRetryButton() {
        return (Button) rootView.findViewById(R.id.btn_goods_retry);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public String getPageTag() {
        // Null when the host argument was null; every host comparison then fails and
        // getFloatBtnLayout returns null.
        return getArguments().getString("tag");
    }
}
