/*
 * Drives the all-network search tab: loadData wires the search bar, and each search shows the
 * keyword and opens the results with no-coupon goods included. The static helpers word and
 * bindSearch are shared with DtkSearchPresenterImpl, which builds its keyword objects and wires
 * its own search bar through them.
 */
package com.garratia.shoppingguide.page.search.presenter;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app797400.R;
import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.page.search.AllSearchView;
import com.garratia.shoppingguide.page.search.SearchResultActivity;

import java.util.function.Consumer;

public class AllSearchPresenterImpl implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // this::searchKeyword receives each non-empty trimmed keyword, whether it comes from the
        // icon or from the keyboard's search key.
        bindSearch(view.getSearchEditText(), view.getRightSearchIcon(), this::searchKeyword);
    }

    /** 全网搜索: the results include goods without coupons. */
    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHotNew) {
        String keyword = searchHotNew.getName();
        view.getSearchKeywordTextView().setText(keyword);
        SearchResultActivity.open(view.getHostActivity(), keyword, 0, keyword, true);
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New searchHotNew) {
        // A clipboard keyword is searched exactly like a typed one.
        searchKeyword(searchHotNew);
    }

    static Goods_Search_Hot_New word(String keyword) {
        // Only the name is read by the search methods shown; act is set to 1 and describe repeats
        // the keyword.
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(keyword);
        word.setDescribe(keyword);
        return word;
    }

    /** The search icon and the keyboard's search key search the typed text; an empty one is refused. */
    static void bindSearch(final EditText edit, View icon, final Consumer<Goods_Search_Hot_New> search) {
        // One runnable so the icon and the search key follow the same trim-and-check path.
        final Runnable go = () -> {
            String keyword = edit.getText().toString().trim();
            if (keyword.isEmpty()) {
                Toast.makeText(edit.getContext(), R.string.search_empty, Toast.LENGTH_SHORT).show();
            } else {
                search.accept(word(keyword));
            }
        };
        icon.setOnClickListener(v -> go.run());
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other actions leaves them to the keyboard; returning true marks
            // the search key as consumed.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            go.run();
            return true;
        });
    }
}
