/*
 * Keeps the login state in a private SharedPreferences file: login stores the token and nickname,
 * logout clears the file, and a user counts as logged in while a non-empty token is stored.
 */
package com.ixbetra.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态：token与昵称保存在SharedPreferences
 */
public class LoginUtil {

    private static final String PREFS = "user_login";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        // A missing key reads as an empty string, which isLogin treats as logged out.
        return prefs(context).getString("token", "");
    }

    public static String getNickname(Context context) {
        return prefs(context).getString("nickname", "");
    }

    public static void login(Context context, String token, String nickname) {
        prefs(context).edit().putString("token", token).putString("nickname", nickname).apply();
    }

    public static void logout(Context context) {
        prefs(context).edit().clear().apply();
    }
}
