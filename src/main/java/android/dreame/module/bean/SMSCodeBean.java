package android.dreame.module.bean;

import java.io.Serializable;

/** A sent verification code: the key to verify it with and the seconds before another may be sent. */
public class SMSCodeBean implements Serializable {

    private String codeKey;
    private long interval;

    public String getCodeKey() {
        return codeKey;
    }

    public long getInterval() {
        return interval;
    }
}
