/*
 * Holds a short id and a raw byte payload; the advertising parser builds one with id 0 from a
 * manufacturer-specific block, and toString prints the bytes through Arrays.toString.
 */
package com.fenrofen.sdk.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

class BleManufacturer {

    private final short id;
    private final byte[] data;

    public BleManufacturer(short id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    @NonNull
    @Override
    public String toString() {
        return "BleManufacturer{" +
                "id=" + id +
                ", data=" + Arrays.toString(data) +
                '}';
    }

    /**
     * Null when the manufacturer block carried no bytes; the stored array itself is returned.
     */
    @Nullable
    public byte[] getData() {
        return data;
    }

    public short getId() {
        return id;
    }
}
