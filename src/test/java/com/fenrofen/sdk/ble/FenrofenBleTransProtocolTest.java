package com.fenrofen.sdk.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The BLE link's framing: a message is split into MTU-sized packets with 4-byte headers and joined again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenrofenBleTransProtocolTest {

    private static byte[] bytes(int n) {
        byte[] data = new byte[n];
        for (int i = 0; i < n; i++) data[i] = (byte) (i + 1);
        return data;
    }

    @Test
    public void messageIsSplitIntoHeaderedPacketsAndJoinedAgain() {
        byte[] data = bytes(50);
        // At MTU 20 each packet has 4 header bytes and 16 of payload: 50 = 16 + 16 + 16 + 2, so
        // four packets.
        List<byte[]> packets = BlePacket.create(0, data, 20).getDataList();

        assertEquals(4, packets.size());
        // In the header, the first byte is 1 while more packets follow, 3 on the last and 0 for a
        // one-packet message. It is followed by the packet index, the payload length and 0.
        assertArrayEquals(new byte[]{1, 0, 16, 0}, java.util.Arrays.copyOf(packets.get(0), 4));
        assertArrayEquals(new byte[]{1, 2, 16, 0}, java.util.Arrays.copyOf(packets.get(2), 4));
        assertArrayEquals(new byte[]{3, 3, 2, 0, 49, 50}, packets.get(3));

        FenrofenBleTransProtocol.Parser parser = new FenrofenBleTransProtocol.Parser(0);
        // The parser returns null until the last packet completes the message.
        assertNull(parser.parseData(packets.get(0)));
        assertNull(parser.parseData(packets.get(1)));
        assertNull(parser.parseData(packets.get(2)));
        assertArrayEquals(data, parser.parseData(packets.get(3)));
    }

    @Test
    public void packetSizeIsClampedAndShortMessageIsOnePacket() {
        // An MTU of 5 can't hold a 4-byte header plus payload, so the size is raised and all 10
        // bytes fit in one packet.
        List<byte[]> packets = BlePacket.create(0, bytes(10), 5).getDataList();
        assertEquals(1, packets.size());
        assertArrayEquals(new byte[]{0, 0, 10, 0}, java.util.Arrays.copyOf(packets.get(0), 4));
        assertArrayEquals(bytes(10), new FenrofenBleTransProtocol.Parser(0).parseData(packets.get(0)));

        // 600 bytes at a requested MTU of 512: packets are capped at 255 bytes (251 of payload).
        List<byte[]> big = BlePacket.create(0, bytes(600), 512).getDataList();
        assertEquals(3, big.size());
        assertEquals(255, big.get(0).length);
        // The last packet carries 600 − 2 × 251 = 98 bytes of payload plus the 4-byte header: 102.
        assertEquals(4 + 600 - 2 * 251, big.get(2).length);
    }

    @Test
    public void lostOrMalformedPacketDropsTheMessage() {
        List<byte[]> packets = BlePacket.create(0, bytes(50), 20).getDataList();
        FenrofenBleTransProtocol.Parser parser = new FenrofenBleTransProtocol.Parser(0);
        parser.parseData(packets.get(0));
        // packet 1 lost: packet 2 is out of sequence and the gathered part is dropped
        assertNull(parser.parseData(packets.get(2)));
        // the next message comes out whole, with nothing of the dropped one
        assertArrayEquals(new byte[]{7, 8}, parser.parseData(new byte[]{0, 0, 2, 0, 7, 8}));

        // a header whose payload size doesn't match the bytes received
        assertNull(parser.parseData(new byte[]{0, 0, 5, 0, 1, 2}));
        // Two bytes are too short to hold a header.
        assertNull(parser.parseData(new byte[]{0, 0}));
        // unsupported protocol versions give no packets
        assertNull(BlePacket.create(1, bytes(10), 20).getDataList());
    }

    @Test(expected = IllegalArgumentException.class)
    public void parserRejectsUnknownVersion() {
        // The parser refuses version 2 at construction, while BlePacket answers version 1 with a
        // null list instead of throwing.
        new FenrofenBleTransProtocol.Parser(2);
    }

    @Test
    public void advertisingDataGivesTheManufacturerPayload() {
        // flags, complete local name "DM_A", manufacturer data 0x5A 0x01 0x02
        byte[] adv = {2, 0x01, 0x06, 5, 0x09, 'D', 'M', '_', 'A', 4, (byte) 0xFF, 0x5A, 1, 2, 0, 0};
        BleManufacturer m = BleAdParser.getManufacturerData(adv);
        // The walk reads length-prefixed structures, each length counting its type byte, and
        // returns the payload of the 0xFF structure.
        assertArrayEquals(new byte[]{0x5A, 1, 2}, m.getData());

        // a structure claiming more bytes than remain stops the walk
        assertNull(BleAdParser.getManufacturerData(new byte[]{2, 0x01, 0x06, 9, (byte) 0xFF, 1, 2}));
        // Null input gives null, not an exception.
        assertNull(BleAdParser.getManufacturerData(null));
    }

    @Test
    public void productNameGivesSeriesAndDeviceType() {
        assertEquals(DeviceSeriesTypeHelper.BATTERY_CAMERA, DeviceSeriesTypeHelper.getDeviceSeriesId("BWC"));
        assertEquals(5, DeviceSeriesTypeHelper.getDeviceTypeId("BWC"));
        assertEquals(DeviceSeriesTypeHelper.CAMERA_4G_BATTERY, DeviceSeriesTypeHelper.getDeviceSeriesId("BSC"));
        // Names match regardless of case: "bsc" gives the same type as "BSC".
        assertEquals(7, DeviceSeriesTypeHelper.getDeviceTypeId("bsc"));
        // unknown names with B or A in the middle are BLE 5G cameras; others are unknown
        assertEquals(DeviceSeriesTypeHelper.IPC_BLUE_TOOTH_5G, DeviceSeriesTypeHelper.getDeviceSeriesId("XBZ"));
        assertEquals(-1, DeviceSeriesTypeHelper.getDeviceTypeId("XQZ"));
        assertEquals(-1, DeviceSeriesTypeHelper.getDeviceSeriesId("LWCX"));
    }
}
