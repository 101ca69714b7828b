/*
 * Holds one sharing message read-only: ids, time, picture, whether an answer is needed, and the
 * answer code. It also holds two string-to-string maps, one of localized texts and one of device
 * names.
 */
package android.dreame.module.bean;

import java.io.Serializable;
import java.util.Map;

/** A sharing message: who shared which device, and whether and how the user answered. */
public class ShareMessageContent implements Serializable {

    private String messageId;
    private String sendTime;
    private String img;
    private boolean needAck;
    /** 0 not answered, 1 accepted, 2 refused. */
    private int ackResult;
    private Map<String, String> localizationContents;
    /**
     * Kept apart from the content texts. Either map may be null when it was not filled.
     */
    private Map<String, String> localizationDeviceNames;

    public String getMessageId() {
        return messageId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getImg() {
        return img;
    }

    public boolean isNeedAck() {
        return needAck;
    }

    public int getAckResult() {
        return ackResult;
    }

    public Map<String, String> getLocalizationContents() {
        return localizationContents;
    }

    public Map<String, String> getLocalizationDeviceNames() {
        return localizationDeviceNames;
    }
}
