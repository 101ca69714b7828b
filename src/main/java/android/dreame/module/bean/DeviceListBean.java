package android.dreame.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the account's device list as the device-list call returns it: {@code page.records}
 * holds the devices, each with its product info ({@link DeviceInfo}).
 */
public class DeviceListBean implements Serializable {

    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /** A page of the list. */
    public static class Page implements Serializable {

        private List<Device> records;

        public List<Device> getRecords() {
            return records;
        }

        public void setRecords(List<Device> records) {
            this.records = records;
        }
    }

    /**
     * A device bound to the account or shared with it. {@code master} is true for the owner's own
     * devices; shared ones carry the owner ({@code masterUid}, {@code masterName}) and the share
     * state. {@code latestStatus} is the last reported work state (1 cleaning, 2 standby, ...).
     */
    public static class Device implements Serializable {

        private String did;
        private String model;
        private String customName;
        private String bindDomain;
        private boolean master;
        private boolean online;
        private int latestStatus;
        private String masterUid;
        private String masterName;
        private int sharedStatus;
        private int sharedTimes;
        private String updateTime;
        private DeviceInfo deviceInfo;

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getBindDomain() {
            return bindDomain;
        }

        public void setBindDomain(String bindDomain) {
            this.bindDomain = bindDomain;
        }

        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public int getLatestStatus() {
            return latestStatus;
        }

        public void setLatestStatus(int latestStatus) {
            this.latestStatus = latestStatus;
        }

        public String getMasterUid() {
            return masterUid;
        }

        public void setMasterUid(String masterUid) {
            this.masterUid = masterUid;
        }

        public String getMasterName() {
            return masterName;
        }

        public void setMasterName(String masterName) {
            this.masterName = masterName;
        }

        public int getSharedStatus() {
            return sharedStatus;
        }

        public void setSharedStatus(int sharedStatus) {
            this.sharedStatus = sharedStatus;
        }

        public int getSharedTimes() {
            return sharedTimes;
        }

        public void setSharedTimes(int sharedTimes) {
            this.sharedTimes = sharedTimes;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }

    /** The product a device is: its display name, feature list ("video", ...) and pictures. */
    public static class DeviceInfo implements Serializable {

        private String displayName;
        private String feature;
        private Image popup;
        private Image mainImage;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public Image getPopup() {
            return popup;
        }

        public void setPopup(Image popup) {
            this.popup = popup;
        }

        public Image getMainImage() {
            return mainImage;
        }

        public void setMainImage(Image mainImage) {
            this.mainImage = mainImage;
        }
    }

    /** A product picture. */
    public static class Image implements Serializable {

        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
