/*
 * Holds the event names the JavaScript side listens for, plus the integer codes carried inside
 * remote-video and intercom state events. Codes run 0 to 3 in each nested group.
 */
package com.mivaro.sdk.alify.rn;

/**
 * @description: js侧注册的事件名称，自定义
 */
public interface IEventName {
    String SEI_INFO_UPDATE = "onSeiInfoUpdate";
    String INTERCOM_STATE_CHANGED = "onIntercomStateChanged";
    String CHANNEL_ERROR = "onChannelError";
    String VIDEO_SIZE_CHANGE = "onVideoSizeChanged";
    String JOIN_CHANNEL_SUCCESS = "onJoinChannelSuccess";
    String REMOTE_VIDEO_STATE_CHANGED = "onRemoteVideoStateChanged";


    /**
     * Ordered from idle through starting and decoding to failed.
     */
    interface RemoteVideoState {
        int REMOTE_VIDEO_STATE_IDLE = 0;
        int REMOTE_VIDEO_STATE_STARTING = 1;
        int REMOTE_VIDEO_STATE_DECODING = 2;
        int REMOTE_VIDEO_STATE_FAILED = 3;
    }


    interface IntercomState {
        /**
         * 就绪
         */
        int INTERCOM_STATE_READY = 0;
        /**
         * 错误
         */
        int INTERCOM_STATE_ERROR = 1;
        /**
         * 开始对讲
         */
        int INTERCOM_STATE_START = 2;
        /**
         * 结束对讲
         */
        int INTERCOM_STATE_END = 3;
    }
}
