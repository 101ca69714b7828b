/*
 * Carries one member of a family as a serializable value object with only getters and setters. The
 * four-argument constructor fills account, nickname, image URL and the master flag. It leaves
 * msgId, userId and joinStatus null or 0 until their setters run, as every field is after the
 * no-argument constructor.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class FamilyMember implements Serializable {

    private String userAccount;
    private String nickName;
    /**
     * The master flag is an int, not a boolean, and nothing here limits it to 0 and 1.
     */
    private int isMaster;
    private String imageUrl;
    private String msgId;
    private String userId;
    /**
     * joinStatus stays 0 until setJoinStatus runs, so an unset status reads the same as a reported
     * 0.
     */
    private int joinStatus;


    public FamilyMember() {
    }

    public FamilyMember(String userAccount, String nickName, String imageUrl, int isMaster) {
        this.userAccount = userAccount;
        this.nickName = nickName;
        this.imageUrl = imageUrl;
        this.isMaster = isMaster;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

}
