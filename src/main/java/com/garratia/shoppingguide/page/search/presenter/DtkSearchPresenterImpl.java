/*
 * Drives the platform search tab through DtkSearchView. loadData fetches hot words and wires the
 * search bar with live suggestions, and loadSearchInfo fetches categories and runs the keyword the
 * screen was opened with. onShow redraws the search history from GuideDb. Every keyword search
 * goes through searchKeyword, which saves the keyword, redraws the history and opens results
 * without no-coupon goods. Network answers touch the view only on success, because the Answer base
 * class does nothing on failure.
 */
package com.garratia.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garratia.shoppingguide.api.GuideApi;
import com.garratia.shoppingguide.cache.db.GuideDb;
import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.search.DtkSearchView;
import com.garratia.shoppingguide.page.search.SearchActivity;
import com.garratia.shoppingguide.page.search.SearchResultActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /** 热门搜索, and the search bar: suggestions while typing, the icon and the search key search. */
    @Override
    public void loadData() {
        GuideApi.hotWords(view.getHostActivity(), new Answer<List<Goods_Search_Hot_New>>() {
            @Override
            public void onSuccess(List<Goods_Search_Hot_New> words) {
                // An empty answer hides the whole hot section instead of leaving an empty tag
                // area.
                view.getHotListLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                tags(view.getHotFlowLayout(), words, Goods_Search_Hot_New::getName, DtkSearchPresenterImpl.this::searchKeyword);
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Captured for each edit so its answer can be compared with the field as it stands
                // when the answer arrives.
                final String prefix = s.toString().trim();
                if (prefix.isEmpty()) {
                    // Clearing the field hides the suggestions at once, without asking the server.
                    view.getRelativeWordLayout().setVisibility(View.GONE);
                    return;
                }
                GuideApi.suggestions(view.getHostActivity(), prefix, new Answer<List<String>>() {
                    @Override
                    public void onSuccess(List<String> words) {
                        // 只显示仍是当前输入的联想词
                        if (prefix.equals(view.getSearchEditText().getText().toString().trim())) {
                            // Example: typing "sh" and then "sho" starts two requests; if the "sh"
                            // answer arrives last, "sh" no longer equals "sho" and that answer is
                            // dropped.
                            view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                    android.R.layout.simple_list_item_1, words));
                            view.getRelativeWordLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tapped suggestion is wrapped by AllSearchPresenterImpl.word and goes through
                // searchKeyword, so it is saved to the history too.
                searchKeyword(AllSearchPresenterImpl.word((String) parent.getItemAtPosition(position)));
            }
        });
        // The icon and the search key share the trim and empty check of AllSearchPresenterImpl.
        AllSearchPresenterImpl.bindSearch(view.getSearchEditText(), view.getRightSearchIcon(), this::searchKeyword);
    }

    /** 分类 (a tap opens its goods), and the keyword the screen was opened with. */
    @Override
    public void loadSearchInfo() {
        final Activity activity = view.getHostActivity();
        GuideApi.categories(activity, new Answer<List<Today_Classify>>() {
            @Override
            public void onSuccess(List<Today_Classify> categories) {
                tags(view.getCategoryFlowLayout(), categories, Today_Classify::getName,
                        c -> SearchResultActivity.open(activity, c.getName(), c.getCid(), null, false));
            }
        });
        String keyword = view.getHostIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        // TextUtils.isEmpty covers both a missing extra and an empty one, so a plain open runs no
        // search.
        if (!TextUtils.isEmpty(keyword)) {
            // If loadData has already attached its text watcher, setting the text here also
            // requests suggestions for this keyword.
            view.getSearchEditText().setText(keyword);
            searchKeyword(AllSearchPresenterImpl.word(keyword));
        }
    }

    /** 搜索历史 from the phone's store; the clear row empties it. */
    @Override
    public void onShow() {
        List<String> history = GuideDb.listKeywords(view.getHostActivity());
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        // Function.identity() is used because the history entries are already the strings to
        // display.
        tags(view.getHistoryFlowLayout(), history, Function.identity(),
                keyword -> searchKeyword(AllSearchPresenterImpl.word(keyword)));
        // Setting the listener on every call simply replaces the previous one.
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuideDb.clearKeywords(view.getHostActivity());
                // Calling onShow again re-reads the now empty store, which hides the history
                // section.
                onShow();
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHotNew) {
        String keyword = searchHotNew.getName();
        // The keyword is saved before onShow, so the history redrawn next already shows it.
        GuideDb.addKeyword(view.getHostActivity(), keyword);
        onShow();
        view.getSearchKeywordTextView().setText(keyword);
        // false keeps this tab to goods with coupons, unlike the all-network tab.
        SearchResultActivity.open(view.getHostActivity(), keyword, 0, keyword, false);
    }

    /** Shows the items as tags; a tap hands the item on. */
    private static <T> void tags(TagFlowLayout flow, final List<T> items, final Function<T, String> name,
                                 final Consumer<T> onTap) {
        // Each tag is a plain TextView labelled by name; setPadding takes these values in pixels.
        flow.setAdapter(new TagAdapter<T>(items) {
            @Override
            public View getView(TagFlowLayout parent, int position, T t) {
                TextView tag = new TextView(parent.getContext());
                tag.setText(name.apply(t));
                tag.setPadding(24, 12, 24, 12);
                return tag;
            }
        });
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, TagFlowLayout parent) {
                // The tapped position indexes the same list the adapter was built from, so tags
                // and items stay aligned.
                onTap.accept(items.get(position));
                return true;
            }
        });
    }

    /** An answer whose failure leaves the screen as it is. */
    private abstract static class Answer<T> implements GuideApi.Callback<T> {
        @Override
        public void onFailure(String message) {
        }
    }
}
