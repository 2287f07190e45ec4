/*
 * User payload shared by login, profile and sign-in replies. Gson fills the fields and they are
 * read-only afterwards; the two estimate amounts stay strings as received, while point is an int
 * and signed is a boolean.
 */
package com.ixbetra.shoppingguide.model;

/**
 * 用户：登录、信息与签到的返回
 */
public class UserBean {

    private String token;
    private String nickname;
    private int point;
    private String estimate_month;
    private String estimate_today;
    private boolean signed;

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoint() {
        return point;
    }

    public String getEstimate_month() {
        return estimate_month;
    }

    public String getEstimate_today() {
        return estimate_today;
    }

    public boolean isSigned() {
        return signed;
    }
}
