/*
 * Describes one Wi-Fi network: its name, connection state, security flag, password, signal level
 * and frequency, with no checks on any value.
 */
package com.fenrofen.sdk.bean;

public class WifiBean {
    private String ssid;
    private int state;//0未连接，1当前连接
    private int wpa;//是否有密码0无密码
    private String pwd;
    private int level;//信号强度
    private String frequency;//频率

    /**
     * Sets only the name. state, wpa and level stay 0, which by the field comments means not
     * connected and no password, while pwd and frequency stay null.
     */
    public WifiBean(String ssid) {
        this.ssid = ssid;
    }

    public WifiBean() {
    }

    public String getFrequency() {
        return frequency;
    }

    public int getLevel() {
        return level;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public int getState() {
        return state;
    }

    public int getWpa() {
        return wpa;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWpa(int wpa) {
        this.wpa = wpa;
    }
}
