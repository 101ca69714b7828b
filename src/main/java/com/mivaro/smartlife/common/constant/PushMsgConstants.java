/*
 * Holds the string keys and values used with push message data: the key naming the message type,
 * the type values, the jump-type values, the system-message field keys, the body key and an action
 * string for message clicks. No instance is needed to read them, since every field is a static
 * constant.
 */
package com.mivaro.smartlife.common.constant;

import org.jetbrains.annotations.NotNull;

public final class PushMsgConstants {
    private PushMsgConstants() {
    }

    /**
     * Singleton kept beside the static constants; the private constructor leaves this as the only
     * instance created by normal code.
     */
    @NotNull
    public static final PushMsgConstants INSTANCE = new PushMsgConstants();

    @NotNull
    public static final String PUSH_MESSAGE_TYPE = "type";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_VIDEO_CALL = "VIDEOCALL";

    @NotNull
    public static final String PUSH_MESSAGE_TYPE_SERVICE = "system_msg";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_DEVICE = "DEVICE";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_ORDER = "order_msg";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_ACTIVITY = "activity_msg";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_MEMBER = "member_msg";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_DEVICE_SHARE = "DEVICE_SHARE";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_USER_DELETE = "USER_DELETE";

    /**
     * Values for the jump-type field, read with the key PUSH_MESSAGE_SYSTEM_JUMP_TYPE below.
     */
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_JUMP_WEB = "WEB";
    /**
     * Same string as PUSH_MESSAGE_TYPE_DEVICE, so a plain string comparison cannot tell the two
     * apart; which one applies depends on the key the value was read from.
     */
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_JUMP_DEVICE = "DEVICE";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_JUMP_APP = "APP";
    @NotNull
    public static final String PUSH_MESSAGE_TYPE_JUMP_MALL = "MALL";

    /**
     * Keys for the uid, category, link and jump-type fields of system messages.
     */
    @NotNull
    public static final String PUSH_MESSAGE_SYSTEM_UID = "uid";
    @NotNull
    public static final String PUSH_MESSAGE_SYSTEM_TYPE = "msg_category";
    @NotNull
    public static final String PUSH_MESSAGE_SYSTEM_LINK = "link";
    @NotNull
    public static final String PUSH_MESSAGE_SYSTEM_JUMP_TYPE = "msg_jump_type";

    @NotNull
    public static final String PUSH_MESSAGE_BODY = "body";


    @NotNull
    public static final String ACTION_PUSH_MESSAGE_CLICK = "com.mivaro.smartlife.push.MSG_CLICK";

}
