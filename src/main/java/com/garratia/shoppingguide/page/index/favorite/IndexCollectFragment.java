/*
 * Shows the user's favorites page and hands its views to a presenter that drives loading,
 * selection and deletion. The layout is inflated in initLayout, fields are bound in onCreateView,
 * and initView wires the refresh and login listeners, sets the title and starts the first load
 * with code 70002. After that, becoming visible, resuming while visible and pulling to refresh all
 * reload with code 70001. The presenter gets this fragment as its CollectView and reaches every
 * widget through the getters, so those getters return null outside the bind-to-unbind window. The
 * first time the page becomes visible, a logged-out user is sent once to the login screen.
 */
package com.garratia.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.favorite.CollectView;
import com.garratia.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.garratia.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.garratia.shoppingguide.page.personal.login.UserLoginActivity;
import com.garratia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garratia.shoppingguide.util.PageStatUtil;
import com.garratia.shoppingguide.util.common.AppLogger;
import com.garratia.shoppingguide.util.common.LoginChecker;
import core.state.PageStateHolder;

/**
 * The class acts as its own refresh listener, click listener and CollectView, so registering this
 * with a widget routes the events to the methods below.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    /*Base*/
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;    //登录按钮
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;    //收藏列表全选勾选框
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;    //失效列表全选勾选框
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;    //收藏列表底部布局
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;    //收藏列表全选布局
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;    //收藏列表删除布局
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;    //“管理”布局
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;    //失效列表底部布局
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;    //失效列表全选布局
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;    //未登录显示界面
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;    //文案括号
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;    //文案括号
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;    //收藏 大括号中的数量
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;    //收藏 大括号中的文案
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;    //文案括号
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;    //文案括号
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;    //失效 大括号中的数量
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;    //失效 大括号中的文案
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;    //“管理”中的文字部分
    /**
     * Created in initLayout, so it is null before the view is inflated.
     */
    protected PageStateHolder stateHolder;
    /**
     * Reported by onVisible through PageStatUtil.onPageShow, so the recorded page name depends on
     * whether initView has already replaced this default.
     */
    private String title = "Title";
    /**
     * Assigned only in initPresenter. initView, onVisible and onRefresh all call into it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Per instance only and never saved to the Bundle, so a recreated fragment checks login again.
     */
    private boolean loginChecked = false;
    /**
     * Like every getter below, this returns the field as it stands, so it returns null before
     * onCreateView binds the views and after onDestroyView unbinds them.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }
    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }
    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }
    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }
    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }
    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }
    /**
     * Only reacts when isVisibleToUser and isPrepared are both already true. The catch only logs, so
     * nothing is rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                AppLogger.error("IndexFragments-error-->" + e.toString());
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // Uses the same load code as onVisible and onRefresh. Code 70002 is passed only by
            // initView.
            presenter.loadData(70001);
        }
        AppLogger.debug("IndexPersonalFragment-onResume->");
    }
    @Override
    protected void initView() {
        // Set before lazyLoad at the end of this method, because lazyLoad does nothing unless
        // isPrepared is already true.
        isPrepared = true;
        // Registers this class as the pull-to-refresh listener; a pull then calls onRefresh, which
        // reloads with code 70001.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        btn_to_login.setOnClickListener(this);
        // This replaces the "Title" default. If onVisible runs before this, onPageShow records
        // "Title".
        title = "我的收藏";//设置标题栏标题
        tvGoodsListTitle.setText(title);
        // presenter.init runs before the first loadData call, and both dereference presenter,
        // which throws NullPointerException if initPresenter has not run.
        presenter.init();
        presenter.loadData(70002);
        lazyLoad();
    }
    @Override
    protected void onVisible() {
        // Does nothing beyond super unless isVisibleToUser is true. The order is reload, then the
        // one-time login check, then the page-show statistic, so the data request starts even when
        // the login screen is about to open.
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadData(70001);
            AppLogger.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.onPageShow(getContext(), title);
        }
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only logs; hiding the page cancels no load and resets no state.
        if (isVisibleToUser) {
            AppLogger.debug("IndexPersonalFragment-onInvisible->");
        }
    }
    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is stored in rootView without being added to
        // container.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        // A new PageStateHolder is created each time the layout is inflated, so a recreated view
        // gets a fresh state holder.
        stateHolder = new PageStateHolder();
    }
    @Override
    public void onDestroyView() {
        // Unbinding after super.onDestroyView nulls every bound field, and the presenter's getters
        // then return null until the view is bound again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onRefresh() {
        // Starts the same load as becoming visible. Nothing here stops the refresh animation on
        // mSwipeToLoadLayout.
        presenter.loadData(70001);
    }
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
    @Override
    public void onClick(View v) {
        // Within this class only btn_to_login is given this listener; any other id falls through
        // the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), UserLoginActivity.class));
                break;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("IndexPersonalFragment-onPause->");
    }
    /**
     * Stores tag in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
    // Opens the login page once if the user is not logged in
    private void checkLogin() {
        // loginChecked is set to true on both branches, so the check runs at most once per
        // instance. A logged-out user who returns from the login page without logging in is not
        // sent there again.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }
}
