/*
 * Builds an app configuration object from a reply's JSON text through GsonUtil.
 */
package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.utils.GsonUtil;

/** The app configuration (/v2/app/cfg). */
public class AppConfigInfo {

    public static AppConfigInfo objectFromData(String str) {
        return GsonUtil.fromJson(str, AppConfigInfo.class);
    }
}
