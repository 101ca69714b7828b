/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.player.bean;

public enum LVVideoScalingMode {
    LV_VIDEO_SCALING_MODE_FIT, LV_VIDEO_SCALING_MODE_FILL
}
