package com.garratia.shoppingguide.page.index.nine.presenter;

import com.garratia.shoppingguide.page.index.nine.IndexNineView;

public class NineNewPresenterImpl implements NineNewPresenter {

    private final IndexNineView view;

    public NineNewPresenterImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int type) {
    }

    @Override
    public void refreshData() {
    }
}
