/*
 * Holds one Gson-parsed record of three numbers, read as-is by the getters; any missing key leaves
 * its field at 0.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BatteryManagerItemInfoBean {

    @SerializedName("bt")
    private int bt = 0; //实际电量

    /**
     * Declared long, so values past the int range parse without loss.
     */
    @SerializedName("t")
    private long t; //时间

    @SerializedName("wifi")
    private int wifi;//信号强度

    public int getBt() {
        return bt;
    }

    public long getT() {
        return t;
    }

    public int getWifi() {
        return wifi;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }

}
