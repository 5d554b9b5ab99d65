/*
 * Search fragment whose layout holds a search header, TagFlowLayout sections for hot, category and
 * history keywords, a clear-history control and a list under layout_search_word_relative. It
 * exposes all of these, plus the host activity and its intent, to a DtkSearchPresenterImpl through
 * the DtkSearchView getters. The presenter loads data once, the first time the fragment is both
 * visible and prepared, guarded by initialized. Every onStart calls the presenter's onShow.
 * applyKeyword fills both keyword views and starts a search, and page statistics start in onResume
 * and end in onInvisible.
 */
package com.garratia.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.garratia.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.garratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.garratia.shoppingguide.ui.widget.CleanableEditText;
import com.garratia.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.page.PageStatistics;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Page name passed to PageStatistics.onPageStart: the class's simple name.
     */
    private static String logTag = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    private DtkSearchPresenter presenter;
    /**
     * Set true after the first load, so later changes in visibility or a repeated initView do not
     * load again.
     */
    private boolean initialized = false;

    public static DtkSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        DtkSearchFragment f = new DtkSearchFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onShow runs on every start, apart from the one-time load. The presenter is used without
        // a null check, so initPresenter must have run before onStart.
        presenter.onShow();
    }

    /**
     * 完全不可见
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();

        // The statistics page is ended only once the view is prepared, pairing with onPageStart in
        // onResume.
        if(isPrepared){
            PageStatistics.onPageEnd();
        }
    }

    /**
     * 可见时候加载数据
     */
    @Override
    protected void lazyLoad() {
        // 如果希望懒加载,即当fragment可见时才加载数据,并且只加载一次
        if (isVisibleToUser && isPrepared && !initialized) {
            // Main data is requested before search info, and initialized is set only after both
            // calls return.
            presenter.loadData();
            presenter.loadSearchInfo();

            initialized = true;
        }
    }

    /**
     * 加载页面
     */
    @Override
    protected void initView() {
        // Back hides the soft keyboard first, if the edit view is still bound, then finishes the
        // host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != edtSearchKeyword) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });
        // isPrepared is set after the listener is attached. The lazyLoad call that follows loads
        // data at once only if the fragment is already visible and nothing has been loaded yet.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets through the getters
        // below.
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * 获取输入框中的搜索词
     */
    public String getKeywordText() {
        // Gives an empty string once the views are unbound; otherwise it gives the trimmed input.
        if (edtSearchKeyword != null) {
            return edtSearchKeyword.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public Intent getHostIntent() {
        // Reads the host activity's intent at call time, so the presenter sees whatever intent the
        // activity holds then. mActivity must be set.
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTextBackground() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightSearchIcon() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after the base class returns its view, so the @Bind fields are
        // filled from that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view); //绑定
        return view;
    }

    @Override
    protected void initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the statistics page on every resume; onInvisible ends it.
        PageStatistics.onPageStart(logTag);
    }

    /**
     * 填入搜索词并搜索
     */
    public void applyKeyword(String keyword){
        // Null and empty keywords are ignored. The length check repeats the empty-string check.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            //添加搜索词
            Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
            searchHotNew.setAct(1);
            searchHotNew.setName(keyword);
            searchHotNew.setDescribe(keyword);
            // Puts the keyword in both the edit view and the text view, then puts the cursor at
            // its end, e.g. index 5 for "shoes", before handing the entry to the presenter. These
            // views are used without null checks, so call this only while they are bound.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.searchKeyword(searchHotNew);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base call clears every bound field through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
