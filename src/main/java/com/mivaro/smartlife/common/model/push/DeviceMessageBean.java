/*
 * Carries one device's message entry as a Parcelable: id, name, icon, model, a MsgListContent
 * message and a nullable unread count. writeToParcel and the Parcel constructor form a matched
 * pair, and CREATOR lets Android rebuild single objects and arrays from a Parcel.
 */
package com.mivaro.smartlife.common.model.push;

import android.dreame.module.bean.MsgListContent;
import android.os.Parcel;
import android.os.Parcelable;

public class DeviceMessageBean implements Parcelable {

    private String deviceId;
    private String deviceName;
    private String icon;
    private String model;
    private MsgListContent message;
    private Integer unread;

    public DeviceMessageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * misaligns every later field. The message is read with MsgListContent's class loader so its
     * nested Parcelable class can be resolved.
     */
    public DeviceMessageBean(Parcel in) {
        this.deviceId = in.readString();
        this.deviceName = in.readString();
        this.icon = in.readString();
        this.model = in.readString();
        this.message = in.readParcelable(MsgListContent.class.getClassLoader());
        // A flag byte comes before the count. 0 means null and no int follows; any other byte
        // means an int follows. For example, unread 3 is stored as byte 1 and then int 3.
        if(in.readByte() == 0)
            this.unread = null;
        else
            this.unread = in.readInt();

    }

    public static final Creator<DeviceMessageBean> CREATOR = new Creator<DeviceMessageBean>() {
        @Override
        public DeviceMessageBean createFromParcel(Parcel in) {
            return new DeviceMessageBean(in);
        }

        @Override
        public DeviceMessageBean[] newArray(int size) {
            return new DeviceMessageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.icon);
        dest.writeString(this.model);
        // The caller's flags are passed on so the nested MsgListContent is written under the same
        // parcel flags.
        dest.writeParcelable(this.message,flags);
        // A nullable Integer cannot be written as a bare int, so a presence byte records whether
        // the count exists.
        if(this.unread == null){
            dest.writeByte((byte) 0);
        }else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.unread);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public MsgListContent getMessage() {
        return message;
    }

    public String getModel() {
        return model;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMessage(MsgListContent message) {
        this.message = message;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

}
