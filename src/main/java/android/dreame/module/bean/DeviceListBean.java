/*
 * Data classes for the device-list reply. A page wraps a list of devices, and each device holds
 * its identity, ownership, online and sharing state plus a nested product description with two
 * pictures. Device, DeviceInfo and Image are Parcelable, so a device and its product info can be
 * passed to another screen in one piece. Each writes its fields in a fixed order, and its Parcel
 * constructor reads them back in the same order. DeviceListBean and Page are not Parcelable and
 * only give the reply its shape.
 */
package android.dreame.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the account's device list as the device-list call returns it: {@code page.records}
 * holds the devices, each with its product info ({@link DeviceInfo}).
 */
public class DeviceListBean {

    /**
     * Null when the reply carries no page object, so callers check it before calling getRecords.
     */
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /** A page of the list. */
    public static class Page {

        /**
         * Null until it is set or filled from the reply; it holds only the devices of this page.
         */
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
    public static class Device implements Parcelable {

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

        /**
         * Leaves the strings and deviceInfo null, both flags false and the ints 0 until the
         * setters fill them.
         */
        public Device() {
        }

        /**
         * Reads the fields in writeToParcel's order: four strings, the master and online bytes,
         * latestStatus, the two owner strings, sharedStatus and sharedTimes, updateTime, and then
         * the nested DeviceInfo. Both sides must change together, or every later field shifts.
         */
        protected Device(Parcel in) {
            did = in.readString();
            model = in.readString();
            customName = in.readString();
            bindDomain = in.readString();
            // Each flag travels as one byte. An owned, online device writes 1 and 1, and each
            // non-zero byte reads back as true.
            master = in.readByte() != 0;
            online = in.readByte() != 0;
            latestStatus = in.readInt();
            masterUid = in.readString();
            masterName = in.readString();
            sharedStatus = in.readInt();
            sharedTimes = in.readInt();
            updateTime = in.readString();
            // DeviceInfo's class loader is passed so the nested class can be found by the name
            // writeParcelable stored. A DeviceInfo written as null reads back as null.
            deviceInfo = in.readParcelable(DeviceInfo.class.getClassLoader());
        }

        /**
         * The framework looks this field up by name to rebuild a Device, or an array of them, from
         * a Parcel.
         */
        public static final Creator<Device> CREATOR = new Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel in) {
                return new Device(in);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(did);
            dest.writeString(model);
            dest.writeString(customName);
            dest.writeString(bindDomain);
            dest.writeByte((byte) (master ? 1 : 0));
            dest.writeByte((byte) (online ? 1 : 0));
            dest.writeInt(latestStatus);
            dest.writeString(masterUid);
            dest.writeString(masterName);
            dest.writeInt(sharedStatus);
            dest.writeInt(sharedTimes);
            dest.writeString(updateTime);
            // The same flags are passed on to DeviceInfo, which passes them on to its two Images,
            // so the whole tree is written in one context.
            dest.writeParcelable(deviceInfo, flags);
        }

        /**
         * Returns 0 because none of the nested objects writes a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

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
    public static class DeviceInfo implements Parcelable {

        private String displayName;
        private String feature;
        private Image popup;
        private Image mainImage;

        public DeviceInfo() {
        }

        /**
         * Mirrors writeToParcel: displayName, feature, then popup, then mainImage. Either picture
         * reads back as null if it was null when written.
         */
        protected DeviceInfo(Parcel in) {
            displayName = in.readString();
            feature = in.readString();
            popup = in.readParcelable(Image.class.getClassLoader());
            mainImage = in.readParcelable(Image.class.getClassLoader());
        }

        public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
            @Override
            public DeviceInfo createFromParcel(Parcel in) {
                return new DeviceInfo(in);
            }

            @Override
            public DeviceInfo[] newArray(int size) {
                return new DeviceInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayName);
            dest.writeString(feature);
            // writeParcelable stores each Image's class name before its data, so readParcelable
            // can rebuild it with the class loader given on the reading side.
            dest.writeParcelable(popup, flags);
            dest.writeParcelable(mainImage, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    public static class Image implements Parcelable {

        /**
         * Image carries only this string, so its parcel holds just one value.
         */
        private String imageUrl;

        public Image() {
        }

        /**
         * Reads the single string that writeToParcel writes.
         */
        protected Image(Parcel in) {
            imageUrl = in.readString();
        }

        /**
         * Looked up by name, like the other CREATOR fields, when DeviceInfo's constructor calls
         * readParcelable for popup and mainImage.
         */
        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
