/*
 * Hosts the home tab: a pager of category pages under a custom tab strip, a search bar, a
 * footprint entry and a today pop whose grid jumps to a page. initLayout stores many views in
 * static fields, ButterKnife fills the @Bind fields, initPresenter creates the shared static
 * presenter, and initView then wires clicks and asks the presenter to load tabs, the current tab
 * and extras. The statics let other code refresh tabs, open a pushed page or handle the back key
 * without an instance, and onDestroyView clears them all. toggleTodayPop and popState keep the
 * pop's visibility and animations in step.
 */
package com.garratia.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.push.PushCidCache;
import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.garratia.shoppingguide.page.index.aindex.IndexActivity;
import com.garratia.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.garratia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garratia.shoppingguide.ui.widget.DragFloatView;
import com.garratia.shoppingguide.ui.widget.HackyViewPager;
import com.garratia.shoppingguide.ui.widget.MyGridView;
import com.garratia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garratia.shoppingguide.util.PageStatUtil;
import com.garratia.shoppingguide.util.tools.DensityUtil;
import com.garratia.shoppingguide.util.common.AppLogger;
import com.xckj.stat.sdk.page.PageStatistics;

import java.util.List;

/**
 * 首页模块
 * 包括 头部分类标签 & 首页tab & 首页今日推荐layout浮层(打开/关闭)
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Static so the static helpers such as showPushedPage can reach it without an instance. Each
     * initLayout call overwrites it with the pager of the newest layout, and onDestroyView clears it.
     */
    public static HackyViewPager viewPager;

    /**
     * Set by showPushedPage: true only when the pop layout exists and IndexActivity.isFromPush is
     * set. onDestroyView resets it to false.
     */
    public static boolean popShown = false;

    /**
     * These views are static so toggleTodayPop and the static getters can use them. Each initLayout
     * call replaces them with the views of the newest inflation, so they always belong to the
     * latest view. onDestroyView clears them.
     */
    private static LinearLayout linearFloatToTop;//浮层TO TOP
    private static RelativeLayout relativeFloatBtn;//浮层主按钮
    private static View viewCutLine;//头部分割线
    private static LinearLayout layoutTodayPop;//今日弹出POP
    private static ImageView imgTodayDeploy;//今日弹出收起按钮
    private static MyGridView gridTodayDeployPop;//今日弹起pop内的grid控件
    /**
     * Both branches of toggleTodayPop call reset on this, so it must be non-null before the first
     * toggle.
     */
    private static Animation rotateAnimation;//旋转动画
    private static Animation gridPopAnimation;//grid控件弹起动画
    private static Animation layoutDismissAnimation;//layout动画
    private static TextView tvTodayChoseType;//今日推荐选择分类TV
    private static View viewPopClose;//今日推荐显示时，点击空白区域关闭视图

    /**
     * 0 means the today pop is collapsed and 1 means it is shown. Only toggleTodayPop and
     * initView write it, and the deploy click reads it to choose which way to toggle.
     */
    private static int popState;//gird, layout pop展示状态
    private static LinearLayout linearTitleTodayNew;
    /**
     * Created in initPresenter. initView and the static refresh methods dereference it, so
     * they must not run before that.
     */
    private static IndexHomePresenter presenter;
    /**
     * Other code reaches these three views only through the static getters below. initLayout sets
     * them and onDestroyView clears them.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;

    /**
     * 控件集
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;//搜索 LINEAR
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;//搜索说明 TV
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;//足迹 LINEAR
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//今日推荐弹出
    @Bind(R.id.tab)
    FrameLayout tab;//分类ViewPager之上的栏目分类
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;//分类ViewPager之上的栏目分类
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;//小编选
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;//小编选
    /**
     * data-error-bar
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /**
     * Inflated into tab by initView, so getCustomTabLayout returns null before that.
     */
    private CustomTabLayout customTabLayout;

    /**
     * The static getters hand views from the latest initLayout to code without a fragment
     * reference. They return null until initLayout has run and again after onDestroyView.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatToTop() {
        return linearFloatToTop;
    }

    /**
     * 刷新当前tab数据
     */
    public static void refreshCurrentTab() {
        presenter.refreshCurrentTab();
    }

    /**
     * 刷新数据，但是不改变当前viewpager tab位置
     */
    public static void refreshAllTabs() {
        // Runs the same presenter calls as initView except initIndicator, so the indicator set up
        // there is kept.
        presenter.loadTabs();
        presenter.refreshCurrentTab();
        presenter.refreshCurrentTab();
        presenter.loadExtras();
    }

    /**
     * 展示推送进入的指定页，即“今日推荐”集合内对应指定页
     */
    public static void showPushedPage() {
        // layoutTodayPop is non-null only between initLayout and onDestroyView, so outside that
        // window this method does nothing.
        popShown = !(layoutTodayPop == null || !IndexActivity.isFromPush);
        if (popShown) {
            // Collapses the pop if it is showing. toggleTodayPop(false) does nothing when the pop
            // is already hidden.
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            AppLogger.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Stays at the first page when the list is empty or no cid matches.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = PushCidCache.getCid();
                // The loop has no break, so the last match wins. With cids 5, 8, 5 and a cached
                // cid of "5", currentPage ends at 2.
                for (int s = 0; s < todayClassifyList.size(); s++) {
                    //判断cid内容匹配
                    String tempCid = "" + todayClassifyList.get(s).getCid();
                    if (tempCid.equals(currentCid)) {
                        currentPage = s;
                    }
                }
            }
            AppLogger.debug("push-currentPage-->" + currentPage);
            // Clearing the flag makes later calls return without acting until a push sets it
            // again.
            IndexActivity.isFromPush = false;//终止操作
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 收起今日推荐浮层并切换到指定页
     */
    private void selectPage(int position) {
        // position is used as a pager index. The grid click passes the item position here, and the
        // pick tab passes 0.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 页面物理按钮响应
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Starts as true, so keys other than back are also reported as consumed. For back, false
        // is returned only when the pop is not shown, which leaves the key to the caller.
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reads the static pop layout, so this needs initLayout to have run and onDestroyView
            // not yet.
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    /**
     * 设置今日推荐grid的点击事件
     */
    private void setupGridItemClick() {
        // Runs on every expand. The presenter prepares the grid again, and setOnItemClickListener
        // replaces the previous listener.
        presenter.setupTodayGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The float button is already hidden by toggleTodayPop(true), and this keeps it
                // hidden after the jump.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 首页点击搜索事件处理
     */
    private void openSearch() {
        PageStatistics.onClickEvent(activity, "linear_click_index_to_search", "index_to_search");
        // The pop is closed before the search page opens. openFootprint follows the same pattern.
        toggleTodayPop(false);
        presenter.toSearch();
    }

    /**
     * 首页点击足迹事件处理
     * 首页栏目下跳转“足迹”页
     */
    private void openFootprint() {
        PageStatistics.onClickEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getActivity(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under the key "tag". Arguments are restored when
        // the system re-creates the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 展示或收起今日推荐pop浮层
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            gridPopAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(gridPopAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // isShown is true only when the pop and all its ancestors are visible. Hiding an
            // already hidden pop is therefore a no-op and leaves popState unchanged.
            if (layoutTodayPop.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnimation);
                gridPopAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(gridPopAnimation);
                layoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached after startAnimation. This still takes effect because
                // the animation only begins on the next drawing pass.
                gridPopAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The pop stays visible until the grid's dismiss animation ends, and only
                        // then goes GONE. viewPopClose becomes clickable again at the same moment.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                // popState drops to 0 immediately, before the animation ends, so a deploy click
                // during the dismiss takes the show path.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // initView and the static refresh methods all use presenter, so this must have run
        // first.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Fragment可见
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Each visible transition records a page start. onInvisible records the matching end, but
        // only once isPrepared is set.
        PageStatistics.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.onPageShow(getActivity(), "首页");
        AppLogger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    /**
     * Fragment不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            PageStatistics.onPageEnd();
            AppLogger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind runs here on the view the base class
        // returns. The static views come from initLayout instead.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        AppLogger.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getFloatImageView() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        // With attachToRoot false, tab only supplies the layout params. The child is then added
        // explicitly, so inflate returns the strip itself.
        View inflate = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(inflate);
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTextSizes(14.0F, 14.0F);
        int scrollOffset = -DensityUtil.dip2px(28.0);
        customTabLayout.setScrollOffset(scrollOffset);

        presenter.loadTabs();
        presenter.refreshCurrentTab();
        presenter.loadExtras();
        presenter.initIndicator();

        //搜索内容点击监听
        linearTitleSearchBac.setOnClickListener(this);
        //足迹点击监听
        linearTitleFoot.setOnClickListener(this);
        //今日推荐浮层初始为收起状态
        popState = 0;
        //点击空白区域关闭今日推荐浮层
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh rotation is set on the image before either toggle. This guarantees
                // rotateAnimation is non-null when toggleTodayPop resets it, and toggleTodayPop
                // then replaces it with the animation for the chosen direction.
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnimation);
                // Grid click handling is set up again just before each show.
                if (popState == 0) {
                    setupGridItemClick();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // The pick label is highlighted only while page 0 is selected, which is the page
        // linear_tab_pick jumps to.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getContext().getResources().getColor(R.color.color_big_title));
                }
            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customTabLayout.scrollTo(0,0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife cannot bind static fields, so each static view is looked up by id here.
        // Every new inflation overwrites the previous ones.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout)rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getFragmentManagerCompat() {
        // Fragments added through the child manager are nested in this fragment rather than in the
        // activity.
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        //退出今日推荐指定页逻辑:退出时即取消跳转
        PushCidCache.setCid("-1");
        popShown = false;
        // The static views and presenter belong to this view tree, so they are released with it.
        viewPager = null;
        linearFloatToTop = null;
        relativeFloatBtn = null;
        viewCutLine = null;
        layoutTodayPop = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        tvTodayChoseType = null;
        viewPopClose = null;
        linearTitleTodayNew = null;
        // With presenter null, refreshCurrentTab and refreshAllTabs must not be called until
        // initPresenter runs again.
        presenter = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        linearFloatBtnNum = null;
        AppLogger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the search and footprint areas register this fragment as their click listener in
        // initView. Any other id falls through with no action.
        switch (view.getId()) {
            case R.id.linear_title_search_bac:
                this.openSearch();
                break;
            case R.id.linear_title_foot:
                this.openFootprint();
                break;
        }
    }

    /**
     * 首页视图可见性接口
     */
    public interface VisibilityListener {
        /**
         * Called with true from onVisible and with false from onInvisible.
         */
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * Every callback checks this for null first, so leaving it unset is allowed.
     */
    private VisibilityListener visibilityListener;
}
