package com.fenrofen.ble;

/** One app packet, filled by MrNativeBle: its command, sequence number and payload. */
public class MrNativeBlePacket {
    /**
     * These fields are filled by createAppData and parseAppPacket.
     */
    public int cmd;
    public long seq;
    public byte[] data;
}
