/*
 * Mutable holder for one device's binding details. It is built empty and filled through setters,
 * and @Keep keeps its names through code shrinking.
 */
package com.mivaro.sdk.alify.callback;

import androidx.annotation.Keep;

@Keep
public class DeviceBindInfo {
    private String deviceName;
    /**
     * Stays 0 when never set.
     */
    private long gmtModified;
    private String identityAlias;
    private String identityId;
    private String iotId;
    private String netType;
    private String nickName;
    private String nodeType;
    /**
     * owned and status start at -1 rather than 0, so a value that was never set stays distinct
     * from a real 0.
     */
    private int owned = -1;
    private String productKey;
    private String productName;
    private int status = -1;
    private String thingType;

    public DeviceBindInfo() {
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public long getGmtModified() {
        return this.gmtModified;
    }

    public String getIdentityAlias() {
        return this.identityAlias;
    }

    public String getIdentityId() {
        return this.identityId;
    }

    public String getIotId() {
        return this.iotId;
    }

    public String getNetType() {
        return this.netType;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getNodeType() {
        return this.nodeType;
    }

    public int getOwned() {
        return this.owned;
    }

    public String getProductKey() {
        return this.productKey;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getStatus() {
        return this.status;
    }

    public String getThingType() {
        return this.thingType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setIdentityAlias(String identityAlias) {
        this.identityAlias = identityAlias;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThingType(String thingType) {
        this.thingType = thingType;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, in an order that differs from the declarations. Unset
        // strings appear as null, and unset owned and status appear as -1.
        return "DeviceBindInfo{iotId='" + this.iotId + '\'' + ", netType='" + this.netType + '\'' + ", identityId='" + this.identityId + '\'' + ", thingType='" + this.thingType + '\'' + ", nodeType='" + this.nodeType + '\'' + ", productKey='" + this.productKey + '\'' + ", deviceName='" + this.deviceName + '\'' + ", productName='" + this.productName + '\'' + ", status=" + this.status + ", nickName='" + this.nickName + '\'' + ", owned=" + this.owned + ", identityAlias='" + this.identityAlias + '\'' + ", gmtModified=" + this.gmtModified + '}';
    }
}
