/*
 * Stand-in for the Aliyun IoT link SDK's TmpSdk (not served here): only the member the app calls.
 */
package com.aliyun.alink.linksdk.tmp;

import java.util.HashMap;
import java.util.Map;

/** The link SDK's ability switches, kept by name. */
public class TmpSdk {
    private static final Map<String, String> ABILITY_CONFIG = new HashMap<>();

    public static void setTmpAbilityConfigMap(String key, String value) {
        ABILITY_CONFIG.put(key, value);
    }
}
