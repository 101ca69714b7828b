/*
 * Carries a flat set of MQTT connection values as strings (hostname, port and tlsPort, cacert,
 * username and password, client id, keepalive, protocol, topics), device identifiers, and a group
 * of AWS- and Cognito-prefixed fields, so the set can be passed between Android components.
 * writeToParcel and CREATOR.createFromParcel form a pair: one writes all 21 fields in a fixed
 * order, and the other reads them back in that same order into a new instance. clone gives a
 * field-by-field copy. The getters and setters only read and assign fields, with no checks, so a
 * field never set stays null.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttInfo implements Parcelable, Cloneable {
    /**
     * Every field is a String, including port, tlsPort and keepalive, so no numeric range or
     * format is checked anywhere in this class.
     */
    private String hostname;
    private String tlsPort;
    private String port;
    private String cacert;
    private String username;
    private String password;
    private String clientid;
    private String keepalive;
    private String protocol;
    private String subTopic;
    private String pubTopic;
    private String iotSecret;
    private String deviceName;
    private String productKey;
    private String awsClientId;
    private String endpoint;
    private String cognitoPoolId;
    private String cognitoRegion;
    private String iotPolicyName;
    private String thingName;
    private String awsSubTopic;

    /**
     * Object.clone copies each field reference into a new instance, and sharing them is harmless
     * because the fields are immutable Strings. The class implements Cloneable, so Object.clone
     * does not throw here and the result is non-null.
     */
    @Override
    public Object clone() {
        MqttInfo o = null;
        try {
            o = (MqttInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors, since every value written is a
     * String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A parcel carries no field names, so this order must match createFromParcel exactly.
     * Inserting a field here without a matching read at the same position shifts every later value
     * into the wrong field. Null strings are allowed and read back as null.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(this.hostname);
        parcel.writeString(this.tlsPort);
        parcel.writeString(this.port);
        parcel.writeString(this.cacert);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        parcel.writeString(this.clientid);
        parcel.writeString(this.keepalive);
        parcel.writeString(this.protocol);
        parcel.writeString(this.subTopic);
        parcel.writeString(this.pubTopic);
        parcel.writeString(this.iotSecret);
        parcel.writeString(this.deviceName);
        parcel.writeString(this.productKey);
        parcel.writeString(this.awsClientId);
        parcel.writeString(this.endpoint);
        parcel.writeString(this.cognitoPoolId);
        parcel.writeString(this.cognitoRegion);
        parcel.writeString(this.iotPolicyName);
        parcel.writeString(this.thingName);
        parcel.writeString(this.awsSubTopic);
    }

    /**
     * The platform locates this by the public static field name CREATOR when it rebuilds MqttInfo
     * objects from a parcel.
     */
    public static final Creator<MqttInfo> CREATOR = new Creator<MqttInfo>() {
        @Override
        public MqttInfo createFromParcel(Parcel in) {
            // Assigns the private fields directly, which the nested class is allowed to do. The
            // reads follow the write order: for example, the third readString returns what
            // writeToParcel wrote from port, so it lands in port.
            MqttInfo info = new MqttInfo();
            info.hostname = in.readString();
            info.tlsPort = in.readString();
            info.port = in.readString();
            info.cacert = in.readString();
            info.username = in.readString();
            info.password = in.readString();
            info.clientid = in.readString();
            info.keepalive = in.readString();
            info.protocol = in.readString();
            info.subTopic = in.readString();
            info.pubTopic = in.readString();
            info.iotSecret = in.readString();
            info.deviceName = in.readString();
            info.productKey = in.readString();
            info.awsClientId = in.readString();
            info.endpoint = in.readString();
            info.cognitoPoolId = in.readString();
            info.cognitoRegion = in.readString();
            info.iotPolicyName = in.readString();
            info.thingName = in.readString();
            info.awsSubTopic = in.readString();
            return info;
        }

        // Allocates a typed array for unparcelling arrays of MqttInfo; its slots start null.
        @Override
        public MqttInfo[] newArray(int size) {
            return new MqttInfo[size];
        }
    };

    public String getAwsClientId() {
        return awsClientId;
    }

    public void setAwsClientId(String awsClientId) {
        this.awsClientId = awsClientId;
    }

    public String getAwsSubTopic() {
        return awsSubTopic;
    }

    public void setAwsSubTopic(String awsSubTopic) {
        this.awsSubTopic = awsSubTopic;
    }

    public String getCacert ()
    {
        return cacert;
    }

    public void setCacert (String cacert)
    {
        this.cacert = cacert;
    }

    public String getClientid ()
    {
        return clientid;
    }

    public void setClientid (String clientid)
    {
        this.clientid = clientid;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIotPolicyName() {
        return iotPolicyName;
    }

    public void setIotPolicyName(String iotPolicyName) {
        this.iotPolicyName = iotPolicyName;
    }

    public String getIotSecret() {
        return iotSecret;
    }

    public void setIotSecret(String iotSecret) {
        this.iotSecret = iotSecret;
    }

    public String getKeepalive ()
    {
        return keepalive;
    }

    public void setKeepalive (String keepalive)
    {
        this.keepalive = keepalive;
    }

    public String getPassword ()
    {
        return password;
    }

    public void setPassword (String password)
    {
        this.password = password;
    }

    public String getPort ()
    {
        return port;
    }

    public void setPort (String port)
    {
        this.port = port;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProtocol ()
    {
        return protocol;
    }

    public void setProtocol (String protocol)
    {
        this.protocol = protocol;
    }

    public String getPubTopic() {
        return pubTopic;
    }

    public void setPubTopic(String pubTopic) {
        this.pubTopic = pubTopic;
    }

    public String getSubTopic ()
    {
        return subTopic;
    }

    public void setSubTopic (String subTopic)
    {
        this.subTopic = subTopic;
    }

    public String getThingName() {
        return thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    /**
     * Returns tlsPort; getTlsport below returns the same field, so both names read one value.
     */
    public String getTlSport() {
        return tlsPort;
    }

    /**
     * Alias of getTlSport that reads the same field.
     */
    @Deprecated
    public String getTlsport() {
        return tlsPort;
    }

    /**
     * Sets tlsPort. The deprecated setTlsport writes the same field, so whichever of the two is
     * called last wins.
     */
    public void setTlsPort(String tlsport) {
        this.tlsPort = tlsport;
    }

    /**
     * Alias of setTlsPort that writes the same field.
     */
    @Deprecated
    public void setTlsport(String tlsport) {
        this.tlsPort = tlsport;
    }

    public String getUsername ()
    {
        return username;
    }

    public void setUsername (String username)
    {
        this.username = username;
    }
}
