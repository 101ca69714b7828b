/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media;

import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;

/** The SDK's entry point: remembers which device a pre-connection was asked for. */
public class LVMedia {
    private static final LVMedia INSTANCE = new LVMedia();
    private String preConnectedIotId;
    private LVStreamType preConnectedStream;

    public static LVMedia getInstance() {
        return INSTANCE;
    }

    public void preConnectByIotId(String iotId, LVStreamType streamType) {
        preConnectedIotId = iotId;
        preConnectedStream = streamType;
    }
}
