/*
 * Opens outside screens through implicit intents: the system wireless settings, or a URL handed to
 * whichever app views it.
 */
package com.ixbetra.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentHelper {

    /**
     * 打开系统的无线网络设置
     */
    public static void openNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
