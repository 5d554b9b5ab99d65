/*
 * Declares three presenter actions: loading data, searching a keyword entry, and searching a
 * clipboard keyword entry.
 */
package com.garratia.shoppingguide.page.search.presenter;

import com.garratia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface SearchPresenter {

    void loadData();

    void searchKeyword(Goods_Search_Hot_New searchHotNew);

    void searchClipboardKeyword(Goods_Search_Hot_New searchHotNew);
}
