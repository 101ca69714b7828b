/*
 * Stand-in for the Douyin open SDK (not served here); the Douyin app is not on this host, so the API reports it as not installed and shares nothing.
 */
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean isAppInstalled();

    boolean isAppSupportShareToContacts();

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);
}
