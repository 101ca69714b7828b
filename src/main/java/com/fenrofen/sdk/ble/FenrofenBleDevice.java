/*
 * Describes one BLE device: sn, name, mac, btWifiMode and the native advertisement object ad. It
 * can be passed between Android components as a Parcelable, serialized, and cloned. equals and
 * hashCode cover all five fields, so two instances match only when every field matches.
 */
package com.fenrofen.sdk.ble;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrofen.ble.MrNativeBleAd;

import java.io.Serializable;
import java.util.Objects;

public class FenrofenBleDevice implements Serializable, Parcelable, Cloneable {
    private String sn;
    private String name;
    private String mac;
    private int btWifiMode;
    private MrNativeBleAd ad;

    public FenrofenBleDevice(String name, String mac, String sn) {
        // Through the chained constructors, btWifiMode defaults to -1 and ad to null.
        this(name, mac, sn, -1);
    }

    public FenrofenBleDevice(String name, String mac, String sn, int btWifiMode) {
        this(name, mac, sn, btWifiMode, null);
    }

    public FenrofenBleDevice(String name, String mac, String sn, int btWifiMode, MrNativeBleAd ad) {
        this.sn = sn;
        this.name = name;
        this.mac = mac;
        this.btWifiMode = btWifiMode;
        this.ad = ad;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            FenrofenBleDevice that = (FenrofenBleDevice)obj;
            // Compares sn, name, mac and ad with Objects.equals, so a null in any of them
            // on either side is tolerated.
            return this.btWifiMode != that.btWifiMode ? false : (!Objects.equals(this.sn, that.sn) ? false : (!Objects.equals(this.name, that.name) ? false : (!Objects.equals(this.mac, that.mac) ? false : Objects.equals(this.ad, that.ad))));
        } else {
            return false;
        }
    }

    @Override
    public FenrofenBleDevice clone() {
        try {
            return (FenrofenBleDevice)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MrNativeBleAd getAd() {
        return ad;
    }

    public int getBtWifiMode() {
        return btWifiMode;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getSn() {
        return sn;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sn, name, mac, btWifiMode, ad);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("FenrofenBleDevice{");
        sb.append("sn='").append(sn).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", mac='").append(mac).append('\'');
        sb.append(", btWifiMode=").append(btWifiMode);
        sb.append(", ad=").append(ad);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(btWifiMode);
        dest.writeParcelable(ad, flags);
    }

    /**
     * Rebuilds an instance written by writeToParcel, reading fields in the same order. ad is read
     * with MrNativeBleAd's class loader so its class can be found.
     */
    public FenrofenBleDevice(Parcel source) {
        this.btWifiMode = -1;
        this.sn = source.readString();
        this.name = source.readString();
        this.mac = source.readString();
        this.btWifiMode = source.readInt();
        this.ad = source.readParcelable(MrNativeBleAd.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android uses it to recreate single instances and arrays from a
     * Parcel.
     */
    public static final Creator<FenrofenBleDevice> CREATOR = new Creator<FenrofenBleDevice>() {
    @Override
    public FenrofenBleDevice createFromParcel(Parcel source) {
            return new FenrofenBleDevice(source);
        }

    @Override
    public FenrofenBleDevice[] newArray(int size) {
            return new FenrofenBleDevice[size];
        }
    };
}
