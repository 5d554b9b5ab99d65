/*
 * Binds the nineteen views of the DtkSearchFragment layout: the search header, the
 * layout_search_word_relative area with its list, the history scroll view, and the hot, category
 * and history keyword sections with the clear-history control. unbind clears the same nineteen
 * fields. ButterKnife selects this class by its name when the fragment calls bind and unbind.
 */
package com.garratia.shoppingguide.page.search;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app797400.R;

/**
 * Generic over T, so any subclass of DtkSearchFragment gets the same field assignments.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field in the given text, when the inflated layout
        // lacks the id, so a missing id fails at bind time. castView casts the found view to the
        // type of the target field.
        target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'"), R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.edtSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'"), R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.linearSearchTvBac = finder.castView(finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'"), R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.tvSearchKeyword = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'"), R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        // The right icon uses linear_right_icon_search, not the linear_right_icon_search_all id
        // bound for AllSearchFragment.
        target.linearRightIconSearch = finder.castView(finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'"), R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // castView gives these two views their field types, a RelativeLayout and a ListView; an id
        // placed on a view of another type fails at this cast.
        target.layout_search_word_relative = finder.castView(finder.findRequiredView(source, R.id.layout_search_word_relative, "field 'layout_search_word_relative'"), R.id.layout_search_word_relative, "field 'layout_search_word_relative'");
        target.list_relative_search_word = finder.castView(finder.findRequiredView(source, R.id.list_relative_search_word, "field 'list_relative_search_word'"), R.id.list_relative_search_word, "field 'list_relative_search_word'");
        // The scroll view is bound like the others, though the fragment never returns it through a
        // getter.
        target.searchHistoryScrollview = finder.castView(finder.findRequiredView(source, R.id.search_history_scrollview, "field 'searchHistoryScrollview'"), R.id.search_history_scrollview, "field 'searchHistoryScrollview'");
        // Each keyword section is bound as a triple of container, title TextView and
        // TagFlowLayout: hot here, then category and history below in the same pattern.
        target.linearHotList = finder.castView(finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'"), R.id.linear_hot_list, "field 'linearHotList'");
        target.tvSearchHot = finder.castView(finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'"), R.id.tv_search_hot, "field 'tvSearchHot'");
        target.flowlayoutSearchHot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'"), R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.linearCategoryList = finder.castView(finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'"), R.id.linear_category_list, "field 'linearCategoryList'");
        target.tvSearchCategory = finder.castView(finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'"), R.id.tv_search_category, "field 'tvSearchCategory'");
        target.flowlayoutSearchCategory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'"), R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.linearHistoryList = finder.castView(finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'"), R.id.linear_history_list, "field 'linearHistoryList'");
        target.tvSearchHistory = finder.castView(finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'"), R.id.tv_search_history, "field 'tvSearchHistory'");
        target.flowlayoutSearchHistory = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'"), R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // The clear-history control is bound as a LinearLayout and handed to the presenter through
        // getClearHistoryLayout.
        target.linearClearHistory = finder.castView(finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'"), R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    @Override
    public void unbind(T target) {
        // Must null the same nineteen fields that bind sets. A field added to bind but left out
        // here would keep pointing at the destroyed view tree after the fragment calls
        // ButterKnife.unbind.
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
