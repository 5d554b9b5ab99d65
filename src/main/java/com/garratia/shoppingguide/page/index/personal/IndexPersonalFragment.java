/*
 * Shows the personal-center tab and forwards its clicks and lifecycle events to a presenter that
 * fills the views. initPresenter creates the presenter, and onCreateView binds the layout's views
 * into the @Bind fields. initView then wires the click listeners, calls presenter.init, installs
 * the scroll listener, marks the fragment prepared and calls lazyLoad, which runs
 * presenter.loadData once isVisibleToUser and isPrepared both hold. Each time the tab becomes
 * visible, or resumes while visible, the presenter refreshes, and the first visible moment also
 * opens the login page if no user is logged in. The presenter reads and writes the screen only
 * through the IndexPersonalView getters, which return the bound views.
 */
package com.garratia.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.garratia.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.garratia.shoppingguide.page.personal.login.UserLoginActivity;
import com.garratia.shoppingguide.page.personal.setting.UserSettingActivity;
import com.garratia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garratia.shoppingguide.ui.widget.NotifyingScrollView;
import com.garratia.shoppingguide.util.PageStatUtil;
import com.garratia.shoppingguide.util.ScrollTitleHelper;
import com.garratia.shoppingguide.util.common.AppLogger;
import com.garratia.shoppingguide.util.common.LoginChecker;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 首页-Tab-个人中心
 */
public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener,
        IndexPersonalView {

    /**
     * Created in initPresenter. The click, visibility, init and load paths all dereference it, so
     * it must exist before initView or onVisible runs.
     */
    private IndexPersonalPresenter presenter;

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base; // 标题栏布局

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting; // 设置

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal; // 滚动布局

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register; // 登录|注册

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name; //用户名

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base; // 累计节省布局

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value; // 累计节省的值

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder; // 跳转到我的订单

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar; // 跳转到我的购物车

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite; // 我的收藏

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot; // 我的足迹

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion; // 意见反馈

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService; // 客服咨询

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help; // 帮助中心

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare; // 分享APP

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld; // 应用更新

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro; // 应用更新

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    /**
     * Filled from R.id.linear_download_status; the presenter reaches it through
     * getDownloadStatusLayout.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro; // 下载状态的布局

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs; // 关于我们

    /**
     * Set true on the first visible check whatever the outcome and never reset, so the login page
     * opens at most once per fragment instance.
     */
    private boolean loginChecked = false; // 是否检测过登陆

    /**
     * Needs scrollPersonal bound, which is why initView calls it only after binding has run.
     */
    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Passes the new and previous vertical offsets (t, oldt) together with the title
                // bar so the helper can compare them; horizontal offsets are ignored.
                ScrollTitleHelper.updateTitleBar(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    // 检测用户是否登录 ~ 并且只检测一次
    private void checkLogin() {
        if (!loginChecked) {
            // Uses getContext and getActivity without null checks, so it must run while attached;
            // onVisible is its only caller.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                // Marked as soon as the login page is started, so coming back to the tab still
                // logged out does not open it again.
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Starts the settings page through the host activity; onResume refreshes the presenter on
     * return if the tab is still visible.
     */
    private void openUserSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other code, for example KEYCODE_MENU;
     * event is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Stores tag in the argument Bundle under the key "tag"; nothing in this class reads it back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the tab is hidden, so a resume in the background does not refresh a tab
        // the user cannot see.
        if (isVisibleToUser) {
            presenter.refreshData(); // 从登录或设置页返回时刷新
        }
        AppLogger.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexPersonalView, so the presenter reaches the views
        // through the getters below.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed: isPrepared guards against loading before initView has bound and
        // wired the views, and isVisibleToUser holds the load back until the tab is shown.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            // Any exception from loadData is logged and swallowed, so a failed first load leaves
            // the page shown without data instead of crashing.
            presenter.loadData();
            isVisibleToUser = true;
        } catch (Exception e) {
            AppLogger.error("IndexFragments-error-->" + e.toString());
        }
    }

    // 当页面可见时
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // Refreshes every time the tab becomes visible, then starts page timing with two
            // statistics services, checks login and records the page show, in that order.
            presenter.refreshData(); // 刷新数据

            AppLogger.debug("IndexPersonalFragment-onVisible->");

            StatService.onPageStart(getActivity(),"我的页面");
            PageStatistics.onPageStart(getClass().getSimpleName() + "_我的页面");

            // 检测用户是否登录
            checkLogin();
            // 增加统计
            PageStatUtil.onPageShow(getContext(), "我的");
        }
    }

    // 当页面不可见时
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            AppLogger.debug("IndexPersonalFragment-onInvisible->");
            try {
                // Ends the page timing started in onVisible; failures here are only logged,
                // whereas the start calls are not wrapped in a try.
                StatService.onPageEnd(getActivity(), "我的页面");
                PageStatistics.onPageEnd();
            } catch (Exception e) {
                AppLogger.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the superclass; the @Bind fields used by initView and
        // the getters stay null until this line runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the fragment's view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    protected void initView() {

        // 设置监听事件
        linear_personal_to_setting.setOnClickListener(this);
        // All twelve clickable rows route to onClick below; a row given a listener here needs a
        // case there, or its click falls to default and does nothing.
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // 初始化
        presenter.init();

        // 设置滚动监听
        setupScrollListener();

        // Must be set before lazyLoad, which returns early while isPrepared is false.
        isPrepared = true;
        // Runs loadData right away if the tab is already visible; otherwise lazyLoad returns
        // early.
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the generated binder after the superclass has torn down
        // the view.
        ButterKnife.unbind(this);
    }

    /**
     * The getters return the bound views unchanged, so they give null before binding or after
     * onDestroyView.
     */
    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameText() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public TextView getSaveMoneyValueText() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameRemindOldText() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameOldText() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldText() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProText() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProText() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProText() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusText() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: order and cart go to onOrderClick and the list rows go to
        // onItemClick, each with a fixed integer code, while share and the two update rows call
        // presenter methods of their own.
        switch (v.getId()) {

            case R.id.linear_personal_to_setting: // 设置
                openUserSetting();
                break;

            case R.id.linear_to_my_order: // 我的订单
                presenter.onOrderClick(30002);
                break;

            case R.id.linear_to_my_car: // 我的购物车
                presenter.onOrderClick(30001);
                break;

            case R.id.linear_personal_favorite: // 我的收藏
                presenter.onItemClick(20005);
                break;

            case R.id.linear_personal_foot: // 浏览足迹
                presenter.onItemClick(20006);
                break;

            case R.id.linear_personal_suggestion: // 意见反馈
                presenter.onItemClick(20007);
                break;

            case R.id.linear_personal_service: // 客服咨询
                presenter.onItemClick(20008);
                break;

            case R.id.linear_personal_about_us: // 关于我们
                presenter.onItemClick(20009);
                break;

            case R.id.linear_personal_help: // 帮助中心
                presenter.onItemClick(20010);
                break;
            case R.id.linear_personal_share: // 分享APP
                presenter.share();
                break;

            case R.id.linear_personal_update_old: // 检测更新
                presenter.updateOld();
                break;
            // The pro update row has its own presenter method, separate from the old row's
            // updateOld.
            case R.id.linear_personal_update_pro: // 检测更新
                presenter.updatePro();
                break;
            // Any other id is ignored.
            default:
                break;
        }
    }
}
