package com.garratia.shoppingguide.model.db;

/**
 * 今日推荐分类: one category of the home tabs, as the server sends it.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
