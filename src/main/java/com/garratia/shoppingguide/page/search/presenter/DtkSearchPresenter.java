/*
 * Actions of the platform search tab: initial loading, loading search info, refreshing when shown,
 * and searching one keyword.
 */
package com.garratia.shoppingguide.page.search.presenter;

import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void loadData();

    void loadSearchInfo();

    void onShow();

    void searchKeyword(Goods_Search_Hot_New searchHotNew);
}
