/*
 * Name, picture and jump target of one link, reused for tabs, navigation, the floating ad and
 * personal tools.
 */
package com.ixbetra.shoppingguide.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称与跳转：首页与9块9的分类标签、导航、悬浮广告、个人中心的工具
 */
public class LinkBean {

    private String cid;
    private String name;
    private String pic;
    private String url;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the names in the same order as the links; null names are kept, and a null list
     * throws NullPointerException.
     */
    public static List<String> names(List<LinkBean> links) {
        List<String> names = new ArrayList<>();
        for (LinkBean link : links) {
            names.add(link.getName());
        }
        return names;
    }
}
