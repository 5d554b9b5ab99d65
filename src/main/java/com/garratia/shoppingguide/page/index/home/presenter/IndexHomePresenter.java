package com.garratia.shoppingguide.page.index.home.presenter;

import com.garratia.shoppingguide.model.db.Today_Classify;
import com.garratia.shoppingguide.page.index.home.IndexHomeView;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadTabs() {
    }

    public void refreshCurrentTab() {
    }

    public void loadExtras() {
    }

    public void initIndicator() {
    }

    public void setupTodayGrid() {
    }

    public void toSearch() {
    }
}
