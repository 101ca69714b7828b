/*
 * Pairs a protocol version with the byte chunks that FenrofenBleTransProtocol.splitPackets makes
 * from one payload, with each chunk logged when the packet is built.
 */
package com.fenrofen.sdk.ble;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

class BlePacket {
    private int v;
    private List<byte[]> dataList;

    public BlePacket(int v) {
        this.v = v;
    }

    /**
     * Encodes with the protocol's charset before splitting; a null string throws here instead of
     * giving an empty packet.
     */
    public static BlePacket create(int version, String data, int encrypt) {
        return create(version, data.getBytes(FenrofenBleTransProtocol.CHARSET), encrypt);
    }

    public BlePacket(int v, List<byte[]> dataList) {
        this.v = v;
        this.dataList = dataList;
    }

    public static BlePacket create(int version, byte[] data, int encrypt) {
        BlePacket packet = new BlePacket(version);
        // A null payload gives a packet carrying only the version, with a null data list.
        if (data == null) {
            return packet;
        }

        List<byte[]> list = FenrofenBleTransProtocol.splitPackets(version, data, encrypt);
        // When splitPackets returns null, dataList stays null, so callers of getDataList must
        // check for it.
        if (list != null) {
            for (byte[] arr : list) {
                BleLog.log("----blePacket:" + Arrays.toString(arr));
            }
        }
        packet.dataList = list;

        return packet;
    }

    @Nullable
    public List<byte[]> getDataList() {
        return dataList;
    }

    public int getV() {
        return v;
    }
}
