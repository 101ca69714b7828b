/*
 * Parcelable holder of the advertised fields; the class has no setters, so apart from the parcel
 * constructor nothing here assigns them.
 */
package com.fenrofen.ble;

import android.os.Parcel;
import android.os.Parcelable;

/** The device's advertised data as MrNativeBle.parseAd reads it. */
public class MrNativeBleAd implements Parcelable {
    private int version;
    private String sn;
    private int btWifiMode;
    private byte[] reserved;
    private boolean hasOwner;
    private boolean supportBtAddDevice;

    public MrNativeBleAd() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other
     * misreads every field after the change.
     */
    protected MrNativeBleAd(Parcel in) {
        version = in.readInt();
        sn = in.readString();
        btWifiMode = in.readInt();
        // A null array written by writeByteArray comes back as null.
        reserved = in.createByteArray();
        // Booleans travel as ints 1 or 0; any nonzero value reads back as true.
        hasOwner = in.readInt() != 0;
        supportBtAddDevice = in.readInt() != 0;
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

    /**
     * Returns the stored array itself, so a caller's changes show up in this object.
     */
    public byte[] getReserved() {
        return reserved;
    }

    /** The device is already bound to an account. */
    public boolean isHasOwner() {
        return hasOwner;
    }

    public boolean isSupportBtAddDevice() {
        return supportBtAddDevice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(sn);
        dest.writeInt(btWifiMode);
        dest.writeByteArray(reserved);
        dest.writeInt(hasOwner ? 1 : 0);
        dest.writeInt(supportBtAddDevice ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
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
