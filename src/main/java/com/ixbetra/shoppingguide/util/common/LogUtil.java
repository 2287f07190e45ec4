/*
 * Writes messages to the Android log under one fixed tag at error, debug, info or verbose level;
 * log() is the verbose one.
 */
package com.ixbetra.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
