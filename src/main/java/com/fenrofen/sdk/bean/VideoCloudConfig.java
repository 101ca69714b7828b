/*
 * Holds two integer settings for cloud video, a playback type and a storage-compatibility code,
 * set through the constructor or setters with no range checks.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class VideoCloudConfig implements Serializable {
    private int type; //0点播；1直播。
    private int awsCompat; //0oss；1kvs。

    /**
     * Leaves both codes at 0.
     */
    public VideoCloudConfig() {
    }

    public VideoCloudConfig(int type, int awsCompat) {
        this.type = type;
        this.awsCompat = awsCompat;
    }

    public int getAwsCompat() {
        return awsCompat;
    }

    public int getType() {
        return type;
    }

    public void setAwsCompat(int awsCompat) {
        this.awsCompat = awsCompat;
    }

    public void setType(int type) {
        this.type = type;
    }
}
