/*
 * Stand-in for the Douyin open SDK (not served here); the Douyin app is not on this host, so the API reports it as not installed and shares nothing.
 */
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request {
        public MediaContent mMediaContent;
        public ContactHtmlObject htmlObject;
        public ShareParam shareParam;
    }
}
