/*
 * Turns request arguments into the string map that ApiService sends as query parameters, and adds
 * the login token when there is one.
 */
package com.ixbetra.shoppingguide.network;

import android.content.Context;

import com.ixbetra.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class ApiParamUtil {

    /**
     * Maps null to an empty string, so the later String.valueOf never yields the text null.
     */
    public static String wrapParam(String value) {
        return value == null ? "" : value;
    }

    /**
     * 请求参数；用户已登录时带上token
     */
    public static Map<String, String> buildParams(Map<String, Object> paramsMap, Context context) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            // Every value becomes text through String.valueOf, so a null value passed here
            // directly turns into the word null.
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (LoginUtil.isLogin(context)) {
            // Added after the caller's entries, so it replaces any token key the caller passed.
            params.put("token", LoginUtil.getToken(context));
        }
        return params;
    }

    /**
     * 路由与成对的参数名、参数值
     */
    public static Map<String, String> buildParams(Context context, String route, String... pairs) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The route goes under the empty parameter name, which ApiService treats as the route.
        paramsMap.put("", wrapParam(route));
        // Pairs are read as name then value; with an odd count the last name is dropped, e.g.
        // a,1,b gives only a=1.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            paramsMap.put(pairs[i], wrapParam(pairs[i + 1]));
        }
        return buildParams(paramsMap, context);
    }
}
