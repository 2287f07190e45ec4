/*
 * Records page views and events by writing them to the info log; nothing is sent anywhere else.
 */
package com.ixbetra.shoppingguide.util.stat;

import android.content.Context;

import com.ixbetra.shoppingguide.util.common.LogUtil;

/**
 * 页面统计
 */
public class PageStatUtil {

    public static void recordPageView(Context context, String page) {
        // A null context drops the class name and leaves only the page.
        LogUtil.info("PageStat-view-->" + (context == null ? "" : context.getClass().getSimpleName()) + page);
    }

    public static void recordPageEvent(Context context, String position, String type, String title, String value) {
        LogUtil.info("PageStat-event-->" + position + "|" + type + "|" + title + "|" + value);
    }
}
