/*
 * Plain bean for an announcement: content, id, start and end values, a jump state and URL, a
 * result code, and a protocol version kept as a string but read as an int. @Keep shields it from
 * shrinking, and every field is private with a matching getter and setter.
 */
package com.fenrofen.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class Announcement {
    /**
     * 补充/更新说明
     */
    private String announcementContent;
    /**
     * 补充/更新ID
     */
    private int announcementId;
    /**
     * APP Protocol_version
     */
    private String appProtocolVersion;
    /**
     * 结束时间
     */
    private long end;
    /**
     * 跳转状态
     */
    private int jumpState;
    /**
     * 跳转url
     */
    private String jumpUrl;
    /**
     * 通告返回码
     */
    private String resultCode;
    /**
     * 开始时间
     */
    private long start;

    /**
     * Parses the stored string to an int. A null or empty value is first written back into the
     * field as "0", so this getter changes state. Unparseable text such as "1.2" prints a stack
     * trace and returns 0, while "12" returns 12.
     */
    public int getAppProtocolVersion() {
        if (TextUtils.isEmpty(appProtocolVersion)) {
            appProtocolVersion = "0";
        }
        int result = 0;
        try {
            result = Integer.parseInt(appProtocolVersion);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public int getAnnouncementId() {
        return announcementId;
    }

    public long getEnd() {
        return end;
    }

    public int getJumpState() {
        return jumpState;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getResultCode() {
        return resultCode;
    }

    public long getStart() {
        return start;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    /**
     * Stores the raw string; it is checked only when getAppProtocolVersion reads it.
     */
    public void setAppProtocolVersion(String appProtocolVersion) {
        this.appProtocolVersion = appProtocolVersion;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setJumpState(int jumpState) {
        this.jumpState = jumpState;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setStart(long start) {
        this.start = start;
    }

}
