package com.garratia.shoppingguide.page.search.presenter;

import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.page.search.AllSearchView;

public class AllSearchPresenterImpl implements SearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHotNew) {
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New searchHotNew) {
    }
}
