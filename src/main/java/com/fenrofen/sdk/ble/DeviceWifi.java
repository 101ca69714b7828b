/*
 * Immutable record of one Wi-Fi network, with ssid, security, rssi and m fixed at construction.
 * Equality and hashing use only ssid and security. So the same network seen with a different rssi
 * or m counts as a duplicate in sets and in list lookups.
 */
package com.fenrofen.sdk.ble;

import androidx.annotation.NonNull;

import java.util.Objects;

public class DeviceWifi {
    private final String ssid;
    private final int security;
    private final int rssi;
    private final String m;

    public DeviceWifi(String ssid, int security, int rssi, String m) {
        this.ssid = ssid;
        this.security = security;
        this.rssi = rssi;
        this.m = m;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DeviceWifi that = (DeviceWifi) obj;
        return this.security == that.security && Objects.equals(this.ssid, that.ssid);
    }

    public String getM() {
        return m;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ssid, security);
    }

    @Override
    @NonNull
    public String toString() {
        // m is left out of the text form.
        return "DeviceWifi{ssid='" + ssid + '\'' + ", security=" + security + ", rssi=" + rssi + '}';
    }
}
