/*
 * Holds the jump type and URL carried by a push message; being Serializable, it can be stored in
 * an Intent or Bundle.
 */
package com.ixbetra.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * 推送携带的跳转数据
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
