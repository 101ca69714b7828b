/*
 * Holds connection settings for an MQTT broker and a platform open API: hosts, port, signatures,
 * an access id and key, an enable flag and a cache end time. Each field has a getter and a setter
 * that stores the value as given.
 */
package com.fenrofen.sdk.bean;

/** Data of the camera SDK, as its callers use it. */
public class FenrofenIotInfo {
    private String fenrofenMqttHost;
    /**
     * The port is a String, so it must be parsed before use as a number; for example,
     * Integer.parseInt("8080") gives 8080, and non-numeric text would throw there.
     */
    private String fenrofenMqttPort;
    /**
     * An int, not a boolean; no check limits it to 0 or 1.
     */
    private int aliIotEnable;
    /**
     * A long with no unit given in the code; it reads 0 until set.
     */
    private long cacheEndTime;
    /**
     * Signatures are kept as given text; this class neither computes nor checks them.
     */
    private String fenrofenMqttSignature;
    private String fenrofenPlatOpenApiServer;
    private String fenrofenPlatDomain;
    private String fenrofenPlatSignature;
    private String accessKey;
    private String accessId;

    public String getFenrofenMqttHost() {
        return fenrofenMqttHost;
    }

    public void setFenrofenMqttHost(String fenrofenMqttHost) {
        this.fenrofenMqttHost = fenrofenMqttHost;
    }

    public String getFenrofenMqttPort() {
        return fenrofenMqttPort;
    }

    public void setFenrofenMqttPort(String fenrofenMqttPort) {
        this.fenrofenMqttPort = fenrofenMqttPort;
    }

    public int getAliIotEnable() {
        return aliIotEnable;
    }

    public void setAliIotEnable(int aliIotEnable) {
        this.aliIotEnable = aliIotEnable;
    }

    public void setCacheEndTime(long cacheEndTime) {
        this.cacheEndTime = cacheEndTime;
    }

    public String getFenrofenMqttSignature() {
        return fenrofenMqttSignature;
    }

    public void setFenrofenMqttSignature(String fenrofenMqttSignature) {
        this.fenrofenMqttSignature = fenrofenMqttSignature;
    }

    public void setFenrofenPlatOpenApiServer(String fenrofenPlatOpenApiServer) {
        this.fenrofenPlatOpenApiServer = fenrofenPlatOpenApiServer;
    }

    public void setFenrofenPlatDomain(String fenrofenPlatDomain) {
        this.fenrofenPlatDomain = fenrofenPlatDomain;
    }

    public void setFenrofenPlatSignature(String fenrofenPlatSignature) {
        this.fenrofenPlatSignature = fenrofenPlatSignature;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getFenrofenPlatOpenApiServer() {
        return fenrofenPlatOpenApiServer;
    }

    public String getFenrofenPlatDomain() {
        return fenrofenPlatDomain;
    }

    public String getFenrofenPlatSignature() {
        return fenrofenPlatSignature;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessId() {
        return accessId;
    }

    public long getCacheEndTime() {
        return cacheEndTime;
    }
}
