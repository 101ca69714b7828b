/*
 * Carries the signed-in user's profile, token, server addresses and settings, and moves them three
 * ways: Java serialization, Android Parcel and JSON through create. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel has no
 * field names. clientId and promotion are not in that sequence, so after a parcel round trip
 * clientId is null and promotion is back to -1. clone gives a shallow copy that shares field
 * references with the original, and the password field has two accessor pairs.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户的基本信息
 */
public class UserInfo implements Parcelable, Cloneable, Serializable {
    /**
     * Starts at -1 rather than Java's default of 0, and keeps that value until it is set, parsed
     * or read from a parcel.
     */
    private int emailAuthFlag = -1;//用户邮箱认证
    private String jpushAlias;

    private long userID;//用户ID
    /**
     * Stored separately from clientId below: setting one leaves the other unchanged, and only this
     * one is written to a parcel.
     */
    @Deprecated
    private String clientID;
    private String clientId;

    private String nickName;
    private String userAccount;//手机号或邮箱
    private String password;

    private String createDate;//创建时间
    private String updateDate;
    @Deprecated
    private String status;
    @Deprecated
    private String desc;
    private String userToken;//用户token
    private String imageUrl;
    private String soundFlag;//是否开启声音

    private String countryCode;//国家码
    private String phoneCode;//国家名
    private String apiServer;
    private String logServer;
    private String audioServer;
    private String partnerId;//合作商ID用于分享设备
    private int loginType;//登录类型。1邮箱，2手机
    private String loginTime;//登陆时间
    private String ringDuration;//振铃时长
    private int iotType;
    private String fenrofenPlatOpenApiServer;// 美瑞平台相关
    private String fenrofenPlatDomain;
    private String fenrofenPlatSignature;
    /**
     * Also starts at -1. It is not parceled, so createFromParcel leaves it at -1 whatever value
     * the sender held.
     */
    private int promotion = -1;

    public UserInfo() {
    }

    /**
     * Object.clone copies each field's reference, so the copy shares strings with the original;
     * strings are immutable, so a later setter call on one object does not change the other. The
     * class implements Cloneable, so Object.clone does not throw here and the null return is not
     * reached.
     */
    @Override
    public Object clone() {
        UserInfo stu = null;
        try {
            stu = (UserInfo) super.clone();//super.clone()是浅拷贝
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Reads the same field as getPassword below; both accessor pairs read and write password.
     */
    public String getPassWord() {
        return password;
    }

    public void setPassWord(String passWord) {
        this.password = passWord;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public String getLogServer() {
        return logServer;
    }

    public void setLogServer(String logServer) {
        this.logServer = logServer;
    }

    public String getAudioServer() {
        return audioServer;
    }

    public void setAudioServer(String audioServer) {
        this.audioServer = audioServer;
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call appends one value in a fixed order, and createFromParcel reads the values back by
     * position. Adding, removing or reordering a line here needs the same change there, or every
     * later field shifts. nickName is written twice, and the reader reads it twice to stay
     * aligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jpushAlias);
        // userID is a long, so writeLong here must pair with readLong at the same position; a
        // mismatched width would misalign every later read.
        dest.writeLong(userID);
        dest.writeString(clientID);
        dest.writeString(nickName);
        dest.writeString(userAccount);
        dest.writeString(password);
        dest.writeString(this.nickName);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.status);
        dest.writeString(this.desc);
        dest.writeString(this.userToken);
        dest.writeString(this.imageUrl);
        dest.writeString(this.soundFlag);
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneCode);
        dest.writeString(this.apiServer);
        dest.writeString(this.logServer);
        dest.writeString(this.audioServer);
        dest.writeString(this.partnerId);
        // loginType and iotType are ints and use writeInt, paired with readInt at the same
        // positions.
        dest.writeInt(this.loginType);
        dest.writeString(this.loginTime);
        dest.writeString(this.ringDuration);
        dest.writeInt(this.iotType);
        dest.writeString(this.fenrofenPlatOpenApiServer);
        dest.writeString(this.fenrofenPlatDomain);
        dest.writeString(this.fenrofenPlatSignature);
        // Last field written; a field appended after it must also be read after emailAuthFlag.
        dest.writeInt(this.emailAuthFlag);
    }

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            // Builds through the no-arg constructor, so fields missing from the parcel keep their
            // initial values, such as promotion at -1 and clientId null.
            UserInfo user = new UserInfo();
            user.jpushAlias = source.readString();
            user.userID = source.readLong();
            user.clientID = source.readString();
            user.nickName = source.readString();
            user.userAccount = source.readString();
            user.password = source.readString();
            // Second read of nickName, matching the repeated write. Dropping one read without its
            // matching write would shift createDate and every later field by one.
            user.nickName = source.readString();
            user.createDate = source.readString();
            user.updateDate = source.readString();
            user.status = source.readString();
            user.desc = source.readString();
            user.userToken = source.readString();
            user.imageUrl = source.readString();
            user.soundFlag = source.readString();
            user.countryCode = source.readString();
            user.phoneCode = source.readString();
            user.apiServer = source.readString();
            user.logServer = source.readString();
            user.audioServer = source.readString();
            user.partnerId = source.readString();
            user.loginType = source.readInt();
            user.loginTime = source.readString();
            user.ringDuration = source.readString();
            user.iotType = source.readInt();
            user.fenrofenPlatOpenApiServer = source.readString();
            user.fenrofenPlatDomain = source.readString();
            user.fenrofenPlatSignature = source.readString();
            user.emailAuthFlag = source.readInt();
            return user;
        }

        // Math.max clamps a negative size to 0, so the array is never created with a negative
        // length and NegativeArraySizeException is never thrown.
        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[Math.max(size, 0)];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The parameter name differs, but it sets imageUrl.
     */
    public void setImageUrl(String header_url) {
        this.imageUrl = header_url;
    }

    public String getSoundFlag() {
        return soundFlag;
    }

    public void setSoundFlag(String soundFlag) {
        this.soundFlag = soundFlag;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }

    public void setJpushAlias(String jpushAlias) {
        this.jpushAlias = jpushAlias;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public int getPromotion() {
        return promotion;
    }

    public void setPromotion(int promotion) {
        this.promotion = promotion;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }


    /**
     * 振铃时长
     */
    public String getRingDuration() {
        return ringDuration;
    }

    public void setRingDuration(String ringDuration) {
        this.ringDuration = ringDuration;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getIotType() {
        return iotType;
    }

    public void setIotType(int iotType) {
        this.iotType = iotType;
    }


    public String getFenrofenPlatOpenApiServer() {
        return fenrofenPlatOpenApiServer;
    }

    public void setFenrofenPlatOpenApiServer(String fenrofenPlatOpenApiServer) {
        this.fenrofenPlatOpenApiServer = fenrofenPlatOpenApiServer;
    }

    public String getFenrofenPlatDomain() {
        return fenrofenPlatDomain;
    }

    public void setFenrofenPlatDomain(String fenrofenPlatDomain) {
        this.fenrofenPlatDomain = fenrofenPlatDomain;
    }

    public String getFenrofenPlatSignature() {
        return fenrofenPlatSignature;
    }

    public void setFenrofenPlatSignature(String fenrofenPlatSignature) {
        this.fenrofenPlatSignature = fenrofenPlatSignature;
    }


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getEmailAuthFlag() {
        return emailAuthFlag;
    }

    public void setEmailAuthFlag(int emailAuthFlag) {
        this.emailAuthFlag = emailAuthFlag;
    }

    /** The user read from a reply's JSON text. */
    public static UserInfo create(String json) {
        // Parsing, including what happens on a null or malformed string, is left entirely to
        // GsonUtil.fromJson; this method adds no check or default.
        return com.fenrofen.sdk.utils.GsonUtil.fromJson(json, UserInfo.class);
    }
}
