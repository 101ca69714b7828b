/*
 * Constants for the event names the video plugin emits, with the integer codes carried for channel
 * errors, intercom state changes and remote video state changes.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn;

public interface IEventName {
    String CHANNEL_ERROR = "onChannelError";
    String INTERCOM_STATE_CHANGED = "onIntercomStateChanged";
    String JOIN_CHANNEL_SUCCESS = "onJoinChannelSuccess";
    String REMOTE_VIDEO_STATE_CHANGED = "onRemoteVideoStateChanged";
    String SEI_INFO_UPDATE = "onSeiInfoUpdate";
    String VIDEO_SIZE_CHANGE = "onVideoSizeChanged";

    /**
     * These error codes are negative, unlike the state values in the interfaces below.
     */
    interface ChannelErrorCode {
        int CHECK_STATE_ERROR = -9021;
        int PLAY_EVENT_ERROR = -9022;
        int START_SERVICE_ERROR = -9023;
    }

    interface IntercomState {
        /**
         * 对讲状态 readyState = 0
         */
        int INTERCOM_STATE_READY = 0;

        /**
         * 对讲状态 errorState = 1
         */
        int INTERCOM_STATE_ERROR = 1;

        /**
         * 对讲状态 startState = 2
         */
        int INTERCOM_STATE_START = 2;

        /**
         * 对讲状态 endState = 3
         */
        int INTERCOM_STATE_END = 3;
    }

    /**
     * Values run from 0 to 4 in declaration order, and P2P_READY (4) comes after FAILED (3), so a
     * larger value does not mean later progress.
     */
    interface RemoteVideoState {
        int REMOTE_VIDEO_STATE_IDLE = 0;
        int REMOTE_VIDEO_STATE_STARTING = 1;
        int REMOTE_VIDEO_STATE_DECODING = 2;
        int REMOTE_VIDEO_STATE_FAILED = 3;
        int REMOTE_VIDEO_STATE_P2P_READY = 4;
    }
}
