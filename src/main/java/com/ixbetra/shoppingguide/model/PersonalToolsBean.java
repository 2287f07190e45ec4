/*
 * Payload of the personal tools route: three LinkBean lists, tools, activity and tk_tools, each
 * parsed from the JSON key of the same name.
 */
package com.ixbetra.shoppingguide.model;

import java.util.List;

/**
 * 个人中心的工具 personal/tools
 */
public class PersonalToolsBean {

    private List<LinkBean> tools;
    private List<LinkBean> activity;
    private List<LinkBean> tk_tools;

    public List<LinkBean> getTools() {
        return tools;
    }

    public List<LinkBean> getActivity() {
        return activity;
    }

    public List<LinkBean> getTk_tools() {
        return tk_tools;
    }
}
