/*
 * Describes one purchasable service package. It holds identifiers, a price and discounted price as
 * BigDecimal with currency symbol and code, storage and service durations, subscription and
 * discount flags, trial, start and end times, and a selection flag. Every member is a plain
 * accessor except compareTo, which orders packages by storageTime, smallest first, so a list of
 * them can be passed to Collections.sort or List.sort. Instances are Serializable, so every field,
 * including the selection flag, is written along with the rest.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ServicePackageBean implements Serializable, Comparable<ServicePackageBean> {

    private String id;
    private String productId;
    private int storageTime;
    private int storageType;
    private int cloudType;//云服服务类型
    private String discountProductId;
    private int serverTime;
    private int quantity;
    /**
     * money and discountMoney are BigDecimal, so compare amounts with compareTo rather than
     * equals; equals also checks scale, so 2.0 and 2.00 are unequal.
     */
    private BigDecimal money;
    private BigDecimal discountMoney;
    private String currencySymbol;//货币符号
    private String currencyCode;//货币code
    /**
     * discount is a separate String and is not derived from money and discountMoney; no setter
     * keeps the three consistent.
     */
    private String discount;
    private int payType;
    private int subState; //用户订阅状态
    private boolean subscribe;//是否支持订阅
    /**
     * discountSale and discountSaleNew are independent flags, and neither setter changes the
     * other.
     */
    private boolean discountSale;
    private boolean discountSaleNew;
    private int bindDeviceNum;
    private long startTime;
    private long endTime;
    private long trialTime;
    private String originalPackageId;//原套餐id
    private int useState;
    /**
     * mealQuantity is an int here but a String in ServiceOrderInfo.
     */
    private int mealQuantity;//套餐时间
    private int unlimited;//普通包无限续费
    private String groupFlag;// 组标记
    private String packageAiType;//套餐类型
    private int packageType;
    private String mealType;
    /**
     * The threshold is stored as a String, so checking it against the BigDecimal money value means
     * parsing it first, for example with new BigDecimal(moneyThreshold).
     */
    private String moneyThreshold;//优惠券满足金额标准
    private String couponSign;//优惠券标记

    private String trafficPackage;
    private int AiType;//绑定属于智能识别还是云存

    /**
     * Defaults to false and is serialized along with the data fields.
     */
    private boolean check;//是否选中状态


    public int getAiType() {
        return AiType;
    }

    public void setAiType(int aiType) {
        AiType = aiType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCouponSign() {
        return couponSign;
    }

    public void setCouponSign(String couponSign) {
        this.couponSign = couponSign;
    }

    public String getTrafficPackage() {
        return trafficPackage;
    }

    public void setTrafficPackage(String trafficPackage) {
        this.trafficPackage = trafficPackage;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public String getMoneyThreshold() {
        return moneyThreshold;
    }

    public void setMoneyThreshold(String moneyThreshold) {
        this.moneyThreshold = moneyThreshold;
    }

    public String getPackageAiType() {
        return packageAiType;
    }

    public void setPackageAiType(String packageAiType) {
        this.packageAiType = packageAiType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getUnlimited() {
        return unlimited;
    }

    public void setUnlimited(int unlimited) {
        this.unlimited = unlimited;
    }

    public int getMealQuantity() {
        return mealQuantity;
    }

    public void setMealQuantity(int mealQuantity) {
        this.mealQuantity = mealQuantity;
    }

    public int getUseState() {
        return useState;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    public String getOriginalPackageId() {
        return originalPackageId;
    }

    public void setOriginalPackageId(String originalPackageId) {
        this.originalPackageId = originalPackageId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public long getTrialTime() {
        return trialTime;
    }

    public void setTrialTime(long trialTime) {
        this.trialTime = trialTime;
    }

    public String getDiscountProductId() {
        return discountProductId;
    }

    public void setDiscountProductId(String discountProductId) {
        this.discountProductId = discountProductId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * clientId is declared after its accessors; Java allows that position.
     */
    private String clientId;

    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    public boolean isDiscountSaleNew() {
        return discountSaleNew;
    }

    public void setDiscountSaleNew(boolean discountSaleNew) {
        this.discountSaleNew = discountSaleNew;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSubState() {
        return subState;
    }

    public void setSubState(int subState) {
        this.subState = subState;
    }

    public boolean isDiscountSale() {
        return discountSale;
    }

    public void setDiscountSale(boolean discountSale) {
        this.discountSale = discountSale;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public int getBindDeviceNum() {
        return bindDeviceNum;
    }

    public void setBindDeviceNum(int bindDeviceNum) {
        this.bindDeviceNum = bindDeviceNum;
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

    public int getStorageTime() {
        return storageTime;
    }

    public void setStorageTime(int storageTime) {
        this.storageTime = storageTime;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int compareTo(ServicePackageBean o) {
        return this.storageTime - o.storageTime;
    }

}
