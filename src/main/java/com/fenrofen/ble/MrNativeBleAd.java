package com.fenrofen.ble;

import android.os.Parcel;
import android.os.Parcelable;

/** The device's advertised data as MrNativeBle.parseAd reads it. */
public class MrNativeBleAd implements Parcelable {
    private int version;
    private String sn;
    private int btWifiMode;
    private byte[] reserved;

    public MrNativeBleAd() {
    }

    protected MrNativeBleAd(Parcel in) {
        version = in.readInt();
        sn = in.readString();
        btWifiMode = in.readInt();
        reserved = in.createByteArray();
    }

    public int getVersion() {
        return version;
    }

    public String getSn() {
        return sn;
    }

    public int getBtWifiMode() {
        return btWifiMode;
    }

    public byte[] getReserved() {
        return reserved;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(sn);
        dest.writeInt(btWifiMode);
        dest.writeByteArray(reserved);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MrNativeBleAd> CREATOR = new Creator<MrNativeBleAd>() {
        @Override
        public MrNativeBleAd createFromParcel(Parcel in) {
            return new MrNativeBleAd(in);
        }

        @Override
        public MrNativeBleAd[] newArray(int size) {
            return new MrNativeBleAd[size];
        }
    };
}
