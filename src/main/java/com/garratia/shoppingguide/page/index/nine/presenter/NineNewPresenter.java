/*
 * Loads the nine tab's categories and refreshes its current page.
 */
package com.garratia.shoppingguide.page.index.nine.presenter;

public interface NineNewPresenter {

    void loadData(int type);

    void refreshData();
}
