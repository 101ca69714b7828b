package com.fenrofen.sdk.ble;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

/**
 * Walks raw BLE advertising data as a sequence of length-type-data structures and returns the
 * first manufacturer-specific structure found.
 */
public class BleAdParser {

    @Nullable
    public static BleManufacturer getManufacturerData(byte[] advData) {
        // Null input yields null, the same as data with no manufacturer structure.
        if (advData == null) {
            return null;
        }

        // The 16, 32 and 64 bit reads below take the least significant byte first.
        ByteBuffer buffer = ByteBuffer.wrap(advData).order(ByteOrder.LITTLE_ENDIAN);

        BleManufacturer manufacturerData = null;

        // While there's data to read
        while(buffer.remaining() > 2) {
            // Length of the AD structure (type byte + data length)
            int length = buffer.get() & 0xFF;
            // A zero length byte ends parsing, so any bytes after it are ignored.
            if(length == 0) {
                break;
            }

            // AD type
            byte type = buffer.get();

            // Data length (AD structure's data length = length - 1 byte)
            --length;
            // A structure claiming more bytes than remain stops parsing instead of reading past
            // the end. For example, 02 01 06 gives length 2, type 0x01 and one data byte 0x06.
            if (length > buffer.remaining()) {
                break;
            }

            switch(type) {
                case 0x01:  // Flags
                    if (length >= 1) {
                        byte flags = buffer.get();
                        --length;
                        BleLog.log(length + "-------flags-" + flags);
                    }
                    break;
                case 0x02: // 16 bit Service Class UUIDs (more available)
                case 0x03: // 16 bit Service Class UUIDs
                    while (length >= 2) {
                        BleLog.log("服务搜寻16 bit UUID列表: " + UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;

                case 0x04:  // 32 bit Service Class UUIDs (more available)
                case 0x05:  // 32 bit Service Class UUIDs
                    while (length >= 4) {
                        BleLog.log("完整的32 bit UUID列表: " + UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getInt())));
                        length -= 4;
                    }
                    break;

                case 0x06:  // 128 bit Service Class UUIDs (more available)
                case 0x07:  // 128 bit Service Class UUIDs
                    while (length >= 16) {
                        long mostSigBits = buffer.getLong();
                        long leastSigBits = buffer.getLong();
                        BleLog.log("服务搜寻128 bit UUID列表: " + new UUID(leastSigBits, mostSigBits));
                        length -= 16;
                    }
                    break;
                case 0x08:  // Shortened Local Name
                case 0x09:  // Complete Local Name
                    byte[] nameBytes = new byte[length];
                    buffer.get(nameBytes, 0, length);
                    String name = new String(nameBytes);
                    BleLog.log("type-" + type + " 名字: " + name.trim());
                    length = 0;
                    break;
                case 0x14:  // List of Service Solicitation UUIDs (16-bit UUIDs)
                    while (length >= 2) {
                        BleLog.log("服务搜寻16 bit UUID列表: " + UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort())));
                        length -= 2;
                    }
                    break;
                case 0x15:  // List of Service Solicitation UUIDs (128-bit UUIDs)
                    while (length >= 16) {
                        long mostSigBits = buffer.getLong();
                        long leastSigBits = buffer.getLong();
                        BleLog.log("服务搜寻128 bit UUID列表: " + new UUID(leastSigBits, mostSigBits));
                        length -= 16;
                    }
                    break;
                // Only the first manufacturer structure is returned, with id 0 and the whole
                // payload as data. The payload is null when the structure carries no bytes.
                case (byte) 0xFF:  // Manufacturer Specific data
                    byte[] data = null;
                    if (length > 0) {
                        data = new byte[length];
                        buffer.get(data, 0, length);
                    }
                    manufacturerData = new BleManufacturer((short)0, data);
                    BleLog.log("manufacturer data: " + manufacturerData);
                    return manufacturerData;
            }

            // Skip any unread data
            if(length > 0)
                ((Buffer) buffer).position(buffer.position() + length);
        }

        // Reached when the data ends or stops early without any manufacturer structure.
        return null;
    }
}
