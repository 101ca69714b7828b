/*
 * Stand-in for the Lark/Feishu share SDK (a vendor AAR, not served here); the Feishu app is not on this host, so the API reports no support and sends nothing.
 */
package com.ss.android.lark.share;

public class LarkShareApiFactory {
    public static ILarkShareApi createLarkShareApi(android.content.Context context) {
        return new ILarkShareApi() {
            @Override
            public boolean isLarkSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(com.ss.android.lark.share.message.SendMessageToLark.Req req) {
                return false;
            }
        };
    }
}
