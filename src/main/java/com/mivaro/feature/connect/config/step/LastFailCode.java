/*
 * Enum of failure kinds, each bound to a fixed integer code.
 */
package com.mivaro.feature.connect.config.step;

public enum LastFailCode {
    CODE_NONE(0),
    CODE_PAIRED(1),
    CODE_UNBURN(2),
    CODE_WHITELIST(3),
    CODE_NETWORK(4),
    CODE_EMQ_LINE(5),
    /**
     * Codes do not follow declaration order: CODE_MQTT_404 maps to 404, while later constants use
     * 101 to 120, so compare with getCode rather than ordinal().
     */
    CODE_MQTT_404(404),
    CODE_WRONG_PASSWD(101),
    CODE_SSID_UNFOUND(102),
    CODE_NO_IP(103),
    CODE_WIFI_404(120);

    private final int code;

    LastFailCode(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
