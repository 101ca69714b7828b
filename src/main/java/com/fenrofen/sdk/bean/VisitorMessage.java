/*
 * Holds one visitor voice message: IDs for the message and the device, a type string, an audio
 * link, a duration, a creation time and two display flags. The full constructor fills every field
 * except isPlayAnimation, which stays false until setPlayAnimation is called.
 */
package com.fenrofen.sdk.bean;

/**
 * 访客留言
 */
public class VisitorMessage {

    private long msgID;

    private long deviceID;

    private String msgType;

    private String voiceUrl;

    private long voiceDuration;

    private long createDate;

    /**
     * Follows the bean rule for boolean fields that start with "is": the accessors are
     * isPlayAnimation and setPlayAnimation, and likewise isShowTime and setShowTime below.
     */
    private boolean isPlayAnimation;

    private boolean isShowTime;

    public VisitorMessage() {
    }

    /**
     * createDate and voiceDuration are stored as given, with no unit conversion; the super() call
     * only runs Object's constructor.
     */
    public VisitorMessage(long msgID, long deviceID, String msgType, String voiceUrl, long voiceDuration,long createDate, boolean isShowTime) {
        super();
        this.msgID = msgID;
        this.deviceID = deviceID;
        this.msgType = msgType;
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.createDate = createDate;
        this.isShowTime = isShowTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public boolean isPlayAnimation() {
        return isPlayAnimation;
    }

    public void setPlayAnimation(boolean playAnimation) {
        isPlayAnimation = playAnimation;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }
}
