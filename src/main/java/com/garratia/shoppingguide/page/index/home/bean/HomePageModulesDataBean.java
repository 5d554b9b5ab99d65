package com.garratia.shoppingguide.page.index.home.bean;

/**
 * 首页模块数据: one entry of a home module (named by HomePageModulesListBean; nothing reads it yet).
 */
public class HomePageModulesDataBean {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
