/*
 * Reply payload shared by the home and nine-yuan index routes: category tabs, navigation links,
 * hot search words, a floating ad and a strategy URL. Field names match the JSON keys, so renaming
 * one breaks parsing.
 */
package com.ixbetra.shoppingguide.model;

import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 首页 home/index 与 9块9 nine/index 的返回
 */
public class IndexDataBean {

    private List<LinkBean> tabs;
    private List<LinkBean> nav;
    private List<Goods_Search_Hot_New> hot_search;
    private LinkBean float_ad;
    private String strategy_url;

    public List<LinkBean> getTabs() {
        return tabs;
    }

    public List<LinkBean> getNav() {
        return nav;
    }

    public List<Goods_Search_Hot_New> getHot_search() {
        return hot_search;
    }

    public LinkBean getFloat_ad() {
        return float_ad;
    }

    public String getStrategy_url() {
        return strategy_url;
    }
}
