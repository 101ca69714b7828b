/*
 * Carries 24 string values: a general group (iotVersion, subTopic, iotId, protocol, clientId,
 * port, crtUrls, keepalive, host, iotToken, productKey, deviceName, deviceSecret, region) followed
 * by an AWS-prefixed group ending in awsPort, accessKey and accessId. It is Parcelable:
 * writeToParcel and CREATOR.createFromParcel write and read every field in the same fixed order.
 * It is Cloneable through a field-by-field copy. Its names differ from MqttInfo (host against
 * hostname, clientId against clientid), and it has no pubTopic or tlsPort field. Accessors only
 * read and assign, so unset fields stay null.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class  MqttIotInfo implements Parcelable, Cloneable {
    private String iotVersion;
    private String subTopic;
    private String iotId;
    private String protocol;
    private String clientId;
    /**
     * port and awsPort are separate strings; neither is parsed or range-checked here, and setting
     * one leaves the other untouched.
     */
    private String port;
    private String crtUrls;
    private String keepalive;
    private String host;
    private String iotToken;
    private String productKey;
    private String deviceName;
    private String deviceSecret;
    private String region;

    //aws
    private String awsClientId;
    private String endpoint;
    private String cognitoPoolId;
    private String cognitoRegion;
    private String iotPolicyName;
    private String thingName;
    private String awsSubTopic;
    /**
     * These last three fields are also the last three values in the parcel layout, so a new field
     * must be added at the same position in both writeToParcel and createFromParcel.
     */
    private String awsPort;
    private String accessKey;
    private String accessId;

    /**
     * Object.clone copies each String reference into a new instance, which needs no deeper copy
     * because Strings are immutable. Since the class implements Cloneable, the catch branch is not
     * reached and the returned object is non-null.
     */
    @Override
    public Object clone() {
        MqttIotInfo o = null;
        try {
            o = (MqttIotInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Zero signals that no file descriptors are written; every value in the parcel is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel has no field names, only positions. This sequence of 24 writes must stay in step
     * with the 24 reads in createFromParcel, or every value after the first mismatch lands in the
     * wrong field. Null values are written and read back as null.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(this.iotVersion);
        parcel.writeString(this.subTopic);
        parcel.writeString(this.iotId);
        parcel.writeString(this.protocol);
        parcel.writeString(this.clientId);
        parcel.writeString(this.port);
        parcel.writeString(this.crtUrls);
        parcel.writeString(this.keepalive);
        parcel.writeString(this.host);
        parcel.writeString(this.iotToken);
        parcel.writeString(this.productKey);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.deviceSecret);
        parcel.writeString(this.region);
        parcel.writeString(this.awsClientId);
        parcel.writeString(this.endpoint);
        parcel.writeString(this.cognitoPoolId);
        parcel.writeString(this.cognitoRegion);
        parcel.writeString(this.iotPolicyName);
        parcel.writeString(this.thingName);
        parcel.writeString(this.awsSubTopic);
        parcel.writeString(this.awsPort);
        parcel.writeString(this.accessKey);
        parcel.writeString(this.accessId);
    }

    /**
     * Android finds this factory through the public static field named CREATOR when turning a
     * parcel back into MqttIotInfo objects.
     */
    public static final Creator<MqttIotInfo> CREATOR = new Creator<MqttIotInfo>() {
        @Override
        public MqttIotInfo createFromParcel(Parcel in) {
            // Starts from the no-argument constructor and fills the private fields directly, in
            // write order. For example, the fourteenth readString returns the region value, and
            // the fifteenth returns awsClientId.
            MqttIotInfo info = new MqttIotInfo();
            info.iotVersion = in.readString();
            info.subTopic = in.readString();
            info.iotId = in.readString();
            info.protocol = in.readString();
            info.clientId = in.readString();
            info.port = in.readString();
            info.crtUrls = in.readString();
            info.keepalive = in.readString();
            info.host = in.readString();
            info.iotToken = in.readString();
            info.productKey = in.readString();
            info.deviceName = in.readString();
            info.deviceSecret = in.readString();
            info.region = in.readString();
            info.awsClientId = in.readString();
            info.endpoint = in.readString();
            info.cognitoPoolId = in.readString();
            info.cognitoRegion = in.readString();
            info.iotPolicyName = in.readString();
            info.thingName = in.readString();
            info.awsSubTopic = in.readString();
            info.awsPort = in.readString();
            info.accessKey = in.readString();
            info.accessId = in.readString();
            return info;
        }

        // Allocates a typed array for unparcelling arrays of MqttIotInfo; its slots start null.
        @Override
        public MqttIotInfo[] newArray(int size) {
            return new MqttIotInfo[size];
        }
    };


    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getAwsClientId() {
        return awsClientId;
    }

    public void setAwsClientId(String awsClientId) {
        this.awsClientId = awsClientId;
    }

    public String getAwsPort() {
        return awsPort;
    }

    public void setAwsPort(String awsPort) {
        this.awsPort = awsPort;
    }

    public String getAwsSubTopic() {
        return awsSubTopic;
    }

    public void setAwsSubTopic(String awsSubTopic) {
        this.awsSubTopic = awsSubTopic;
    }

    /**
     * Named getClientId here, unlike getClientid in MqttInfo, so code moving values between the
     * two classes calls different method names.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCognitoPoolId() {
        return cognitoPoolId;
    }

    public void setCognitoPoolId(String cognitoPoolId) {
        this.cognitoPoolId = cognitoPoolId;
    }

    public String getCognitoRegion() {
        return cognitoRegion;
    }

    public void setCognitoRegion(String cognitoRegion) {
        this.cognitoRegion = cognitoRegion;
    }

    public String getCrtUrls() {
        return crtUrls;
    }

    public void setCrtUrls(String crtUrls) {
        this.crtUrls = crtUrls;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIotPolicyName() {
        return iotPolicyName;
    }

    public void setIotPolicyName(String iotPolicyName) {
        this.iotPolicyName = iotPolicyName;
    }

    public String getIotToken() {
        return iotToken;
    }

    public void setIotToken(String iotToken) {
        this.iotToken = iotToken;
    }

    public String getIotVersion() {
        return iotVersion;
    }

    public void setIotVersion(String iotVersion) {
        this.iotVersion = iotVersion;
    }

    public String getKeepalive() {
        return keepalive;
    }

    public void setKeepalive(String keepalive) {
        this.keepalive = keepalive;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * subTopic and awsSubTopic are separate fields; changing one does not change the other.
     */
    public String getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }
}
