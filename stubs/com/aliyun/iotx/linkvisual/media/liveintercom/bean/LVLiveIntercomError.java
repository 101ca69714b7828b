/*
 * Stand-in for the Aliyun LinkVisual media SDK (not served here), a renderer and device link:
 * it keeps the player's state and answers the calls the app makes; it decodes and connects nothing.
 */
package com.aliyun.iotx.linkvisual.media.liveintercom.bean;

public class LVLiveIntercomError {
    private final int code;
    private final int subCode;
    private final String message;

    public LVLiveIntercomError(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LVLiveIntercomError{code=" + code + ", subCode=" + subCode + ", message=" + message + "}";
    }
}
