/*
 * Serializable record of one service order. It holds an order number and price string, several
 * start and end time pairs, bind counts and device lists, and int codes for package, storage,
 * cloud and trial settings, plus an optional refund record. No method computes or checks anything:
 * getters return the stored value and setters replace it. Any agreement between fields, such as
 * bindedNum against bindDeviceNum or a count against a list size, is up to the code that fills the
 * object. List fields start as empty ArrayLists, while String and object fields start null.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOrderInfo implements Serializable {

    private String orderNum;
    /**
     * startTime and endTime are plain longs, and nothing here fixes their unit or requires endTime
     * to be at or after startTime.
     */
    private long startTime;
    private long endTime;
    private long cloudServerStartTime;//云服开始时间
    private long cloudServerEndTime;//云服结束时间
    private long simServerStartTime;//云卡套餐开始时间
    private long simServerEndTime;//云卡套餐结束时间
    /**
     * bindDeviceNum and bindedNum are independent ints; nothing ties bindedNum to the size of
     * bindedDeviceList or bindDeviceIDList.
     */
    private int bindDeviceNum;//可绑定设备数量
    private int bindedNum;//已经绑定设备数量
    /**
     * supportCancelSub is an int rather than a boolean, so its meaning depends on the values the
     * filler assigns.
     */
    private int supportCancelSub;
    private String subID;
    /**
     * money is kept as a String, while ServicePackageBean uses BigDecimal for price, so arithmetic
     * on this value needs parsing first.
     */
    private String money;
    private String currencySymbol;//货币符号
    /**
     * The IDs are boxed Long values, so comparing two elements with == compares references; use
     * equals or unbox them first.
     */
    private List<Long> bindDeviceIDList = new ArrayList<>();

    /**
     * mealType and mealQuantity are Strings here, while ServicePackageBean stores mealQuantity as
     * an int, so copying between the two types needs a conversion.
     */
    private String mealType;
    private String mealQuantity;

    private int quantity;

    /**
     * deviceList, bindedDeviceList and bindableDeviceList are three separate lists, and nothing
     * keeps a device out of more than one of them. Each setter replaces the reference, so a null
     * argument removes the empty default.
     */
    private List<ServiceDevice> deviceList = new ArrayList<>();

    private boolean reBindDeviceSupport;
    private List<ServiceDevice> bindedDeviceList = new ArrayList<>();
    private List<ServiceDevice> bindableDeviceList = new ArrayList<>();
    private int storageType;//储存类型
    private int serverTime;
    private int cloudType;//云服服务类型
    private int AiType;//绑定属于智能套餐还是云存套餐
    private int packageType;
    private int trialDays;//试用天数
    private int unlimited;//普通包无限续费

    private int isSubPackage;

    private String trafficPackage;

    /**
     * Starts null and stays null unless setRefundInfo is called, so readers must check it before
     * use.
     */
    private RefundInfo refundInfo;

    public int getAiType() {
        return AiType;
    }

    /**
     * The field name starts with a capital letter, so the parameter aiType does not shadow it and
     * no this prefix is needed.
     */
    public void setAiType(int aiType) {
        AiType = aiType;
    }

    public String getTrafficPackage() {
        return trafficPackage;
    }

    public void setTrafficPackage(String trafficPackage) {
        this.trafficPackage = trafficPackage;
    }

    public int getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(int unlimited) {
        this.unlimited = unlimited;
    }

    public int getTrialDays() {
        return trialDays;
    }

    public void setTrialDays(int trialDays) {
        this.trialDays = trialDays;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public int getIsSubPackage() {
        return isSubPackage;
    }

    public void setIsSubPackage(int isSubPackage) {
        this.isSubPackage = isSubPackage;
    }

    public List<Long> getBindDeviceIDList() {
        return bindDeviceIDList;
    }

    public void setBindDeviceIDList(List<Long> bindDeviceIDList) {
        this.bindDeviceIDList = bindDeviceIDList;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public long getCloudServerStartTime() {
        return cloudServerStartTime;
    }

    public void setCloudServerStartTime(long cloudServerStartTime) {
        this.cloudServerStartTime = cloudServerStartTime;
    }

    public long getCloudServerEndTime() {
        return cloudServerEndTime;
    }

    public void setCloudServerEndTime(long cloudServerEndTime) {
        this.cloudServerEndTime = cloudServerEndTime;
    }

    public long getSimServerStartTime() {
        return simServerStartTime;
    }

    public void setSimServerStartTime(long simServerStartTime) {
        this.simServerStartTime = simServerStartTime;
    }

    public long getSimServerEndTime() {
        return simServerEndTime;
    }

    public void setSimServerEndTime(long simServerEndTime) {
        this.simServerEndTime = simServerEndTime;
    }

    /**
     * The accessors for allServerEndTime come before its declaration; Java resolves a field
     * declared anywhere in the class body.
     */
    public long getAllServerEndTime() {
        return allServerEndTime;
    }

    public void setAllServerEndTime(long allServerEndTime) {
        this.allServerEndTime = allServerEndTime;
    }

    private long allServerEndTime;//全部套餐结束时间

    public int getBindedNum() {
        return bindedNum;
    }

    public void setBindedNum(int bindedNum) {
        this.bindedNum = bindedNum;
    }

    public boolean isReBindDeviceSupport() {
        return reBindDeviceSupport;
    }

    public void setReBindDeviceSupport(boolean reBindDeviceSupport) {
        this.reBindDeviceSupport = reBindDeviceSupport;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<ServiceDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<ServiceDevice> deviceList) {
        this.deviceList = deviceList;
    }

    public List<ServiceDevice> getBindedDeviceList() {
        return bindedDeviceList;
    }

    public void setBindedDeviceList(List<ServiceDevice> bindedDeviceList) {
        this.bindedDeviceList = bindedDeviceList;
    }

    public List<ServiceDevice> getBindableDeviceList() {
        return bindableDeviceList;
    }

    public void setBindableDeviceList(List<ServiceDevice> bindableDeviceList) {
        this.bindableDeviceList = bindableDeviceList;
    }

    public int getBindDeviceNum() {
        return bindDeviceNum;
    }

    public void setBindDeviceNum(int bindDeviceNum) {
        this.bindDeviceNum = bindDeviceNum;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getMealQuantity() {
        return mealQuantity;
    }

    public void setMealQuantity(String mealQuantity) {
        this.mealQuantity = mealQuantity;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSubID() {
        return subID;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public int getSupportCancelSub() {
        return supportCancelSub;
    }

    public void setSupportCancelSub(int supportCancelSub) {
        this.supportCancelSub = supportCancelSub;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public RefundInfo getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfo refundInfo) {
        this.refundInfo = refundInfo;
    }

}
