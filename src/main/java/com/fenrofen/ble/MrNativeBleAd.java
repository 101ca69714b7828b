package com.fenrofen.ble;

/** Data of the camera SDK, as its callers use it. */
public class MrNativeBleAd {
    private int version;
    private String reserved;
    private String sn;
    private int btWifiMode;

    public int getVersion() {
        return version;
    }

    public String getReserved() {
        return reserved;
    }

    public String getSn() {
        return sn;
    }

    public int getBtWifiMode() {
        return btWifiMode;
    }
}
