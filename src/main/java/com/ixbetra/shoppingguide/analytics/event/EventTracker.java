/*
 * Records an event only by logging its name behind an EventTracker--> prefix.
 */
package com.ixbetra.shoppingguide.analytics.event;

import com.ixbetra.shoppingguide.util.common.LogUtil;

/**
 * 事件统计
 */
public class EventTracker {

    public static void record(String event) {
        LogUtil.info("EventTracker-->" + event);
    }
}
