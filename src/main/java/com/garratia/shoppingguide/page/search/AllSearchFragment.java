/*
 * Search fragment that inflates a search header and hands its views to an AllSearchPresenterImpl
 * through the AllSearchView getters. The presenter loads data whenever the fragment is visible and
 * prepared. On resume it reads the clipboard and, if the text differs from the last keyword kept
 * by ClipboardKeywordStore, offers it in a confirm dialog whose positive button searches through
 * the presenter. pendingRefresh links onResume, onInvisible and onStart, so the clipboard check
 * also runs on start when the fragment was resumed earlier and has not gone invisible since.
 * applyKeyword fills in a keyword and searches at once.
 */
package com.garratia.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.cache.prefs.ClipboardKeywordStore;
import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.garratia.shoppingguide.page.search.presenter.SearchPresenter;
import com.garratia.shoppingguide.ui.fragment.base.BaseFragment;
import com.garratia.shoppingguide.ui.widget.CleanableEditText;
import com.garratia.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.garratia.shoppingguide.util.common.ClipboardUtils;
import com.garratia.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.page.PageStatistics;

/**
 * 全网搜索
 */
public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    /**
     * Page name passed to PageStatistics.onPageStart: the class's simple name.
     */
    private static String logTag = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    private SearchPresenter presenter;
    /**
     * Set true in onResume and false in onInvisible. onStart reads it to decide whether to check
     * the clipboard.
     */
    private boolean pendingRefresh = false;

    /**
     * 获取粘贴板内容，与上次不同则提示
     */
    private void promptClipboardKeyword() {
        // The clipboard text is offered only when it differs from the stored keyword. The new text
        // is saved right after the dialog is shown, so a later call with the same clipboard, e.g.
        // "tea" twice, shows nothing the second time.
        String lastClipboardKeyword = ClipboardKeywordStore.getLastKeyword();
        String currentClipboardKeyword = ClipboardUtils.getClipboardText();
        if (!lastClipboardKeyword.equals(currentClipboardKeyword)
                && currentClipboardKeyword != null
                && !currentClipboardKeyword.equals("")) {
            showSaveKeywordDialog(currentClipboardKeyword);
            ClipboardKeywordStore.setLastKeyword(currentClipboardKeyword);
        }
    }

    /**
     * The tag goes into the argument bundle, which the framework keeps across fragment
     * re-creation. Nothing in this class reads it back.
     */
    public static AllSearchFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        AllSearchFragment f = new AllSearchFragment();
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
        // True only if onResume ran and onInvisible has not run since. The check then runs here
        // too, and because it saves the text, the following onResume call finds the same text and
        // shows no second dialog.
        if (pendingRefresh) {
            promptClipboardKeyword();
        }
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
        pendingRefresh = false;
    }

    /**
     * 可见时候加载数据
     */
    @Override
    protected void lazyLoad() {
        // There is no load-once flag here, so every call made while the fragment is visible and
        // prepared reloads through the presenter.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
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
        // isPrepared is set only after the listener is attached. Calling lazyLoad right after lets
        // data load at once if the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the widgets through the getters
        // below.
        presenter = new AllSearchPresenterImpl(this);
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
        return linearRightIconSearchAll;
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onResume() {
        // The order is: check the clipboard, then set pendingRefresh, then start page statistics.
        super.onResume();

        // 获取粘贴板内容，与上次不同则提示
        promptClipboardKeyword();

        pendingRefresh = true;

        PageStatistics.onPageStart(logTag);
    }

    /**
     *  显示搜索剪贴板关键词的弹出框
     */
    private void showSaveKeywordDialog(final String keyword) {
        // The dialog needs the host activity. Without it nothing is shown, but
        // promptClipboardKeyword still saves the keyword afterwards.
        if(null != mActivity){
            //自定义文本
            String dialogContent = "" + keyword + "";
            SpannableString ssb = new SpannableString(dialogContent);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, dialogContent.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialogBuilder builder = new ConfirmDialogBuilder(mActivity);
            builder.setMessage(ssb);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Builds the same entry as applyKeyword: act 1, with the clipboard text as
                    // both name and description.
                    Goods_Search_Hot_New searchHotNew = new Goods_Search_Hot_New();
                    searchHotNew.setAct(1);
                    searchHotNew.setName(keyword);
                    searchHotNew.setDescribe(keyword);
                    // If the presenter is missing, the dialog just closes without searching.
                    if (null != presenter) {
                        presenter.searchClipboardKeyword(searchHotNew);
                    }
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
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
            // Puts the keyword in both the edit view and the text view, then moves the cursor to
            // its end before searching; for "tea" the selection goes to 3. The views and presenter
            // are used without null checks, so call this only while the views are bound.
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
        // Unbinding after the base call clears the fields through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
