/*
 * One rush-buy round with its key, display text and status, where only status 1 has a named
 * constant. It is Serializable, so it can be passed in a Bundle.
 */
package com.ixbetra.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢场次
 */
public class RushBuyRoundBean implements Serializable {

    /** 场次状态：0 已开抢，1 正在抢购，2 即将开抢 */
    public static final int STATUS_CURRENT = 1;

    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
