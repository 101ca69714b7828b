/*
 * Stand-in for the Douyin open SDK (not served here); the Douyin app is not on this host, so the API reports it as not installed and shares nothing.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApiFactory {
    private static DouYinOpenSDKConfig config;

    public static boolean initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppInstalled() {
                return false;
            }

            @Override
            public boolean isAppSupportShareToContacts() {
                return false;
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                return false;
            }
        };
    }
}
