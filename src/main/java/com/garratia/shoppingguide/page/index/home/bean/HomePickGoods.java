/*
 * Pairs a list of NormGoodsBean items with a long saving value. The list starts null and saving
 * starts at 0 until the setters run.
 */
package com.garratia.shoppingguide.page.index.home.bean;

import com.garratia.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;
    private long saving;


    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
