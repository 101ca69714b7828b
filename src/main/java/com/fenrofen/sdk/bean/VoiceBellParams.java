/*
 * Holds three integer timing values for a voice bell. The fields are public as well as having
 * accessors, so direct writes bypass the setters, and nothing checks ranges or units.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class VoiceBellParams implements Serializable {
    public int maxMessageTime;//最大留言时间
    public int enterMessageTime;//进入留言时间
    public int sleetDelay;

    public int getEnterMessageTime() {
        return enterMessageTime;
    }

    public int getMaxMessageTime() {
        return maxMessageTime;
    }

    public int getSleetDelay() {
        return sleetDelay;
    }

    public void setEnterMessageTime(int enterMessageTime) {
        this.enterMessageTime = enterMessageTime;
    }

    public void setMaxMessageTime(int maxMessageTime) {
        this.maxMessageTime = maxMessageTime;
    }

    public void setSleetDelay(int sleetDelay) {
        this.sleetDelay = sleetDelay;
    }
}
