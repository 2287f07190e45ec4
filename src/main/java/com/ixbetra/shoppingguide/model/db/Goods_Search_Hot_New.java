/*
 * A hot search word parsed from hot_search in IndexDataBean; assign stays a raw int for callers to
 * compare.
 */
package com.ixbetra.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热门搜索词，assign为1的是推荐词
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
