/*
 * Stand-in for the Lark/Feishu share SDK (a vendor AAR, not served here); the Feishu app is not on this host, so the API reports no support and sends nothing.
 */
package com.ss.android.lark.share;

public interface ILarkShareApi {
    boolean isLarkSupportAPI();

    boolean sendReq(com.ss.android.lark.share.message.SendMessageToLark.Req req);
}
