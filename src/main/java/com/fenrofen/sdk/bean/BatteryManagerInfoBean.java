/*
 * Maps Gson JSON {"204": [{"t": n, "value": "..."}]} to a list of entries, each holding a long and
 * a string; the list is null when "204" is absent.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BatteryManagerInfoBean {
    /**
     * A Java name cannot start with a digit, so the key "204" is bound here by annotation.
     */
    @SerializedName("204")
    private List<_$204DTO> $204;

    public List<_$204DTO> get$204() {
        return $204;
    }

    public void set$204(List<_$204DTO> $204) {
        this.$204 = $204;
    }

    public static class _$204DTO {
        @SerializedName("t")
        private long t;
        @SerializedName("value")
        private String value;

        public long getT() {
            return t;
        }

        public String getValue() {
            return value;
        }

        public void setT(long t) {
            this.t = t;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
