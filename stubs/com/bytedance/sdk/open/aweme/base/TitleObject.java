/*
 * Stand-in for the Douyin open SDK (not served here); the Douyin app is not on this host, so the API reports it as not installed and shares nothing.
 */
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
    public String title;
}
