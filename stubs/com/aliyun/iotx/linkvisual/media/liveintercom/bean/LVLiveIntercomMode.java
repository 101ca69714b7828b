/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public enum LVLiveIntercomMode {
    SingleTalk, DoubleTalk, DoubleTalkWithLive, HalfDuplexTalk, HalfDuplexTalkWithLive
}
