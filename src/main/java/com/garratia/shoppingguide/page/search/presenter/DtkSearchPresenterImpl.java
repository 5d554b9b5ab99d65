package com.garratia.shoppingguide.page.search.presenter;

import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garratia.shoppingguide.page.search.DtkSearchView;

public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void loadSearchInfo() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New searchHotNew) {
    }
}
