/*
 * Plain data holder for one goods item. Gson fills it from server JSON in GuideApi, and GuideDb
 * fills it from footprint rows. Gson matches the field names to JSON keys, so renaming a field
 * breaks parsing, and GuideDb's columns read and write through these accessors.
 */
package com.garratia.shoppingguide.model;

/**
 * 商品: one goods item as the server sends it (snake_case fields are the JSON names).
 * Prices are in yuan; coupon_end is epoch seconds (0 when the goods has no coupon).
 */
public class NormGoodsBean {

    /**
     * Key for favorite checks and deletion, and for footprint deduplication; GuideDb.addBrowsed
     * skips an item whose id is null.
     */
    private String id;
    private String title;
    private double price;
    private double original_price;
    private double coupon_value;
    /**
     * CollectAdapter.setGoods compares this with the current time in seconds: a value at or below
     * it, including 0, marks a favorite invalid.
     */
    private long coupon_end;
    private int cid;
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public double getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(double coupon_value) {
        this.coupon_value = coupon_value;
    }

    public long getCoupon_end() {
        return coupon_end;
    }

    public void setCoupon_end(long coupon_end) {
        this.coupon_end = coupon_end;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
