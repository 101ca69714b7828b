package android.dreame.module.dto;

import java.util.List;

/** The attribute keys to read from a device. */
public class IoTKeyReq {

    /**
     * Goes out under the JSON key "key" as a list of names.
     */
    private List<String> key;

    public void setKey(List<String> key) {
        this.key = key;
    }
}
