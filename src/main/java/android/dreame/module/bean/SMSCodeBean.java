package android.dreame.module.bean;

import java.io.Serializable;

/**
 * The reply to a verification-code request: the key that the code is later verified with and the
 * seconds to wait before another code may be asked for.
 */
public class SMSCodeBean implements Serializable {

    private String codeKey;
    /**
     * Seconds, not milliseconds: 60 means a 60000 ms wait.
     */
    private long interval;

    public String getCodeKey() {
        return codeKey;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
