/*
 * Groups package offers into three ServicePackageBean lists: regular, trial and discounted. It
 * adds a flag for whether a device exists, a discount flag with its end timestamp, and a list of
 * int codes for payment channels that are not supported. All lists start as empty ArrayLists, but
 * each setter stores whatever reference it is given, including null.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServicePackageInfo implements Serializable {

    // true 存在设备 false 不存在设备
    private boolean deviceExists;

    //套餐列表
    private List<ServicePackageBean> packageList = new ArrayList<>();

    //试用套餐列表
    private List<ServicePackageBean> trialPackageList = new ArrayList<>();

    // 是否有折扣
    private boolean discountSale;
    // 折扣结束时间戳
    private long discountExpirationDate;
    // 折扣套餐列表
    private List<ServicePackageBean> discountsPackageList = new ArrayList<>();

    //不支持支付的渠道
    private List<Integer> notSupportPayList = new ArrayList<>();

    public boolean isDeviceExists() {
        return deviceExists;
    }

    public void setDeviceExists(boolean deviceExists) {
        this.deviceExists = deviceExists;
    }

    public List<ServicePackageBean> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<ServicePackageBean> packageList) {
        this.packageList = packageList;
    }

    public List<ServicePackageBean> getTrialPackageList() {
        return trialPackageList;
    }

    public void setTrialPackageList(List<ServicePackageBean> trialPackageList) {
        this.trialPackageList = trialPackageList;
    }

    public boolean getDiscountSale() {
        return discountSale;
    }

    public void setDiscountSale(boolean discountSale) {
        this.discountSale = discountSale;
    }

    /**
     * Stays 0 when the value is never set, and nothing here relates it to the discountSale flag.
     */
    public long getDiscountExpirationDate() {
        return discountExpirationDate;
    }

    public void setDiscountExpirationDate(long discountExpirationDate) {
        this.discountExpirationDate = discountExpirationDate;
    }

    public List<ServicePackageBean> getDiscountsPackageList() {
        return discountsPackageList;
    }

    public void setDiscountsPackageList(List<ServicePackageBean> discountsPackageList) {
        this.discountsPackageList = discountsPackageList;
    }

    /**
     * The list holds boxed Integer values, so remove(int) removes by index, not by value; use
     * remove(Integer.valueOf(code)) to drop a channel code.
     */
    public List<Integer> getNotSupportPayList() {
        return notSupportPayList;
    }

    public void setNotSupportPayList(List<Integer> notSupportPayList) {
        this.notSupportPayList = notSupportPayList;
    }
}
