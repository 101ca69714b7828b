/*
 * Describes the data plans on one SIM: the plan now in force and a list of earlier plans, each a
 * PackageInfo. PackageInfo only stores values as received, with usage and quota amounts kept as
 * strings and plan kinds kept as integer or string codes, so any arithmetic or code lookup happens
 * in callers. Both classes are Serializable, so the whole object, list included, can be written as
 * one unit.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Traffic4gInfo implements Serializable {
    private String simID;
    /**
     * Null until set; nothing here derives it from the earlier-plan list.
     */
    private PackageInfo currentPackageInfo;
    /**
     * Starts empty, so the getter is non-null by default. setPrePackageInfoList can replace it
     * with any List, and Java serialization then needs that list's class to be Serializable too.
     */
    private List<PackageInfo> prePackageInfoList = new ArrayList<>();

    public PackageInfo getCurrentPackageInfo() {
        return currentPackageInfo;
    }

    public List<PackageInfo> getPrePackageInfoList() {
        return prePackageInfoList;
    }

    public String getSimID() {
        return simID;
    }

    public void setCurrentPackageInfo(PackageInfo currentPackageInfo) {
        this.currentPackageInfo = currentPackageInfo;
    }

    public void setPrePackageInfoList(List<PackageInfo> prePackageInfoList) {
        this.prePackageInfoList = prePackageInfoList;
    }

    public void setSimID(String simID) {
        this.simID = simID;
    }

    /**
     * Must stay Serializable because Traffic4gInfo holds it in fields that are serialized with the
     * outer object.
     */
    public static class PackageInfo implements Serializable {
        private int cloudType;//云服务 云存类型 0不支持云存；1支持旧版云存天数(CloudDays)；2支持新版云存月份(expireTime)
        /**
         * Held as a long; this class does no conversion.
         */
        private long expireTime;//云存到期 到期时间的日期格式
        private String groupFlag;//云存类别 用于绑定相册、相册服务 1:免费云存 2:基础云存 3:新手云存 4:高级云存 5:对对体验云存 6:720天云存  7:15天以上的体验套餐 8:两年以上的套餐 9:3年以上的套餐 10:5年以上的套餐
        private int quantity;//后续套餐 剩余多少个月套餐的接口
        /**
         * The amount fields are strings, so comparing or summing them needs parsing first, and no
         * rule here ties the used and remaining amounts to the total.
         */
        private String qtaconsumption;//当前套餐已经使用了多少流量，单位MB
        private String qtabalance;//当前套餐剩余流量，单位MB
        private int trialType;//当前是不是4G试用 0不是4G试用，1是4G试用，只有云存和文件时，该字段才有意义
        private String trafficPackage;//套餐名称  如果是礼包则直接提示是礼包 “国内51G的通用流量礼包”  普通套餐是 “国内5G流量套餐”
        private int unlimited;//是否无线流量  0不是无限流量，1是无线流量
        private String qtavalue;//当前套餐总流量，单位MB
        private String packageId;//套餐编号  如果是流量包，包括套餐编号，流量1G，流量500M，区分不同的流量包

        public int getCloudType() {
            return cloudType;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getGroupFlag() {
            return groupFlag;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getQtabalance() {
            return qtabalance;
        }

        public String getQtaconsumption() {
            return qtaconsumption;
        }

        public String getQtavalue() {
            return qtavalue;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getTrafficPackage() {
            return trafficPackage;
        }

        public int getTrialType() {
            return trialType;
        }

        public int getUnlimited() {
            return unlimited;
        }

        public void setCloudType(int cloudType) {
            this.cloudType = cloudType;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setGroupFlag(String groupFlag) {
            this.groupFlag = groupFlag;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setQtabalance(String qtabalance) {
            this.qtabalance = qtabalance;
        }

        public void setQtaconsumption(String qtaconsumption) {
            this.qtaconsumption = qtaconsumption;
        }

        public void setQtavalue(String qtavalue) {
            this.qtavalue = qtavalue;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setTrafficPackage(String trafficPackage) {
            this.trafficPackage = trafficPackage;
        }

        public void setTrialType(int trialType) {
            this.trialType = trialType;
        }

        public void setUnlimited(int unlimited) {
            this.unlimited = unlimited;
        }
    }
}
