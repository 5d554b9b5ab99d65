/*
 * Actions of the personal tab: login state, orders and menu entries, sharing and update checks.
 */
package com.garratia.shoppingguide.page.index.personal.presenter;

public interface IndexPersonalPresenter {

    void init();

    void loadData();

    void refreshData();

    void onOrderClick(int type);

    void onItemClick(int type);

    void share();

    void updateOld();

    void updatePro();
}
