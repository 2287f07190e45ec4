/*
 * A static list of hot search words, replaced whole by each successful home load.
 */
package com.ixbetra.shoppingguide.page.index.home1.data;

import com.ixbetra.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页加载的数据，供其他页面使用
 */
public class HomeDataHolder {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
