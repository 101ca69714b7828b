/*
 * Splits outgoing bytes into BLE packets that each start with a four-byte header, and reassembles
 * incoming packets into whole messages. splitPackets clamps the requested size through
 * getRealPacketSize, builds the headers with generateHeaders0 and copies a payload slice behind
 * each header. A one-packet message carries flag 0; a longer one carries flag 1 on each packet and
 * flag 3 on the last, with a one-byte index that wraps after 255. On receipt, Parser delegates to
 * Parser0, which checks each header's payload size and index order, caches the payloads and
 * returns their concatenation once a message is complete. HeaderVersion registers the header
 * layout that both directions look up.
 */
package com.fenrofen.sdk.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrofen.sdk.utils.ArraysUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FenrofenBleTransProtocol {
    /**
     * A floor that getRealPacketSize applies on top of the header's own minimum, so packets are
     * never requested smaller than 20 bytes.
     */
    public static final int MIN_PACKET_SIZE = 20;
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    // 包头起始标识
    private static final byte START_FLAG_ALL = 0;
    private static final byte START_FLAG_CONTINUE = 1;
    private static final byte START_FLAG_END = 3;

    /**
     * 分包
     *
     * @param version 协议的版本[包头的版本]
     * @param data    待传输的数据
     * @param size    包的最大大小
     * @return 分包的结果
     */
    @Nullable
    public static List<byte[]> splitPackets(int version, @NonNull byte[] data, int size) {
        int dataLen = data.length;
        // For version 0 this is clamped to the range [20, 255]; 0 means the version is not
        // registered.
        int packetSize = getRealPacketSize(version, size);
        if (packetSize == 0) {
            BleLog.log("ERROR! real packetSize = 0");
            return null;
        }
        List<byte[]> headers = null;
        int headerSize = 0;
        // Headers are built only for the current version (0). Any other version, or empty data,
        // leaves headers null, and the method returns null.
        if (version == HeaderVersion.getVersion2(HeaderVersion.CURRENT)) {
            headerSize = HeaderVersion.getHeaderSize2(HeaderVersion.CURRENT);
            headers = generateHeaders0(dataLen, packetSize);
        }
        if (headers == null || headers.isEmpty()) {
            return null;
        }

        // With a 4-byte header, a packet size of 20 leaves 16 payload bytes per packet.
        final int payloadSize = packetSize - headerSize; // 有效载荷大小
        List<byte[]> packets = new ArrayList<>(); // 包
        int headerSum = headers.size(); // 包头数目
        int offset = 0; // 待传输数据偏移量
        for (int i = 0; i < headerSum; i++) {
            byte[] header = headers.get(i);
            //有效载荷的大小
            int copyLength = payloadSize;
            //最后一个包的有效载荷的大小
            if (i == headerSum - 1) {
                // Takes whatever data is left. For example, 40 bytes at size 20 gives payloads of
                // 16, 16 and then 40 - 32 = 8, so the last packet shrinks to 12 bytes.
                copyLength = (dataLen - 1) - offset + 1;
                packetSize = copyLength + headerSize;
            }
            byte[] packet = new byte[packetSize];

            // 包头填数据
            System.arraycopy(header, 0, packet, 0, headerSize);
            // 有效载荷填数据
            System.arraycopy(data, offset, packet, headerSize, copyLength);
            offset = offset + copyLength;

            packets.add(packet);
        }

        return packets;
    }

    @Nullable
    private static List<byte[]> generateHeaders0(int dataLen, int packetSize) {
        // Zero or negative length produces no headers, so splitPackets returns null.
        if (dataLen <= 0) {
            return null;
        }
        int payloadSize = packetSize - HeaderVersion.getHeaderSize2(HeaderVersion.CURRENT);
        int remain = dataLen % payloadSize;
        // Ceiling division. For example, 40 bytes over 16-byte payloads gives 2 + 1 = 3 headers.
        // remain becomes the last packet's payload size, or a full payload when the length divides
        // evenly (32 bytes gives 2 headers of 16).
        int headerSum = dataLen / payloadSize + (remain == 0 ? 0 : 1);
        if (remain == 0) {
            remain = payloadSize;
        }
        List<byte[]> headers;
        // A single packet gets flag 0 and keeps its index byte at its initial value.
        if (headerSum == 1) {
            Header0 header0 = new Header0();
            header0.setStartFlag(START_FLAG_ALL);
            header0.setPayloadSize((byte) remain);
            headers = Collections.singletonList(header0.toBytes());
        } else {
            headers = new ArrayList<>();
            int packetIndex = 0; // 包序号
            for (int i = 0; i < headerSum; i++) {
                Header0 header0 = new Header0();
                if (i == headerSum - 1) {
                    header0.setStartFlag(START_FLAG_END);
                } else {
                    header0.setStartFlag(START_FLAG_CONTINUE);
                }
                // The index counts 0..255 and then restarts at 0, which is the wrap that the
                // receiver's checkIndex accepts.
                header0.setIndex((byte) packetIndex);
                if (packetIndex == 255) {
                    packetIndex = 0;
                } else {
                    packetIndex++;
                }
                if (i == headerSum - 1) {
                    header0.setPayloadSize((byte) remain);
                } else {
                    // The payload size is at most 255 - 4 = 251, so it fits the one unsigned byte.
                    header0.setPayloadSize((byte) payloadSize);
                }

                headers.add(header0.toBytes());
            }
        }
        return headers;
    }

    /**
     * A stateful reassembler. header0 is reused for every packet, packets caches the payloads of
     * the message in progress, and preIndex holds the last index seen, or -1 when no multi-packet
     * message is open. Each call depends on the state left by the previous one, and these fields
     * are changed without synchronization.
     */
    public static class Parser0 implements IParser {
        private final byte[] empty = new byte[0];
        private final Header0 header0 = new Header0();
        public List<byte[]> packets = new ArrayList<>();
        private int preIndex = -1;

        /**
         * Private; the only construction shown is through Parser.
         */
        private Parser0() {
        }

        @Nullable
        @Override
        public byte[] parseData(byte[] data) {
            // 数据的长度-包头的长度=包体的长度
            if (data == null || data.length < header0.getSupportMinPacketSize()) {
                BleLog.log("version " + header0.getVersion() + " recv error data... too short! " + Arrays.toString(data));
                return null;
            }
            BleLog.log("--------data-len-----------" + data.length);
            BleLog.log(Arrays.toString(data));
            BleLog.log("-----------------------------------");
            // 解析头，主要目的是获取有效载荷大小
            // 包头的信息
            header0.setHeaderByte(data);
            // 包头中的有效载荷大小与实际大小不符时，丢弃缓存
            if (header0.getPayloadSize() != data.length - header0.getHeaderSize()) {
                // A header that claims, say, 16 payload bytes on a 15-byte packet lands here. The
                // whole cached partial message is dropped, not just this packet.
                BleLog.log("version " + header0.getVersion() + " recv error data... " + Arrays.toString(data));
                clearCache();
                return null;
            } else if (header0.getPayloadSize() == 0) {
                BleLog.log("version " + header0.getVersion() + " recv empty data...");
            }
            // 0 means a complete message in one packet, 1 a middle packet and 3 the last packet;
            // anything else is rejected below.
            byte startFlag = header0.getStartFlag();

            //准备聚合后的结果，即会话所传递的数据
            byte[] appData = null;
            switch (startFlag) {
                case START_FLAG_ALL: {
                    // 当作为完整包传输时，则直接提前缓存和直接组装数据，且不使用包序号和包头组号
                    //包体 除包头外的数据体
                    byte[] packet = getPayload(data, header0.getHeaderSize(), header0.getPayloadSize());
                    // 完整包时，为新的一组数据。所以需要把之前的包清除。
                    clearCache();
                    // The cache is cleared before adding, so any unfinished message is discarded,
                    // and cleared again after concatenation, so the next packet starts a new
                    // group.
                    packets.add(packet);
                    appData = makeAppData();
                    clearCache();
                    break;
                }
                case START_FLAG_CONTINUE:
                case START_FLAG_END:
                    //无序就不保存了
                    if (!checkIndex(header0.getIndex())) {
                        // An out-of-order index drops the partial message. Because clearCache
                        // resets preIndex to -1, the next flag 1 or 3 packet is accepted as the
                        // start of a new group.
                        clearCache();
                        return null;
                    }
                    //整合数据
                    if (startFlag == START_FLAG_END) {
                        byte[] packet = getPayload(data, header0.getHeaderSize(), header0.getPayloadSize());
                        packets.add(packet);
                        // Flag 3 completes the group: the cached payloads plus this one are joined
                        // in arrival order.
                        appData = makeAppData();
                        clearCache();
                    } else {
                        //更新全局变量的数据
                        byte[] packet = getPayload(data, header0.getHeaderSize(), header0.getPayloadSize());
                        // A middle packet only extends the cache, so the caller gets null until
                        // the final packet arrives.
                        packets.add(packet);
                    }
                    break;
                default: {
                    BleLog.log("version " + header0.getVersion() + " recv error data... " + Arrays.toString(data));
                    clearCache();
                    return null;
                }
            }
            // Null unless this packet completed a message.
            return appData;
        }

        private boolean checkIndex(int index) {
            // The first packet of a group is accepted with any index; for example, a group may
            // begin at index 7.
            if (preIndex == -1) {
                preIndex = index;
                return true;
            }

            boolean res = false;
            // 传输的时候，发送端没有结束符，而接收端是根据起始包确定整个数据包的范围，若出现少包则直接丢弃后面收到的数据包，以防两包合在一起的异常发
            if (preIndex == 255 && index == 0 || preIndex + 1 == index) {
                res = true;
            }
            // Recorded even when the check fails, though the caller then clears it with
            // clearCache.
            preIndex = index;
            return res;
        }

        private void clearCache() {
            packets.clear();
            preIndex = -1;
        }

        private byte[] getPayload(byte[] data, int offset, int size) {
            if (size == 0) {
                // One shared zero-length array is returned for empty payloads instead of
                // allocating a new one.
                return empty;
            }
            byte[] payload = new byte[size];
            System.arraycopy(data, offset, payload, 0, payload.length);
            return payload;
        }

        private byte[] makeAppData() {
            return ArraysUtil.concat(packets);
        }
    }

    public static class Parser implements IParser {
        private final IParser parser;

        public Parser(int version) {
            // Only version 0 exists; any other version throws IllegalArgumentException at
            // construction.
            if (version == 0) {
                parser = new Parser0();
            } else {
                throw new IllegalArgumentException("version [" + version + "] not support!");
            }
        }

        @Nullable
        @Override
        public byte[] parseData(byte[] data) {
            return parser.parseData(data);
        }
    }

    // ----------------------------------------------------------------
    // versions
    // ----------------------------------------------------------------

    public static class Header0 implements IHeader {
        //起始包标识
        // 单包：0，多包非结束包：1，多包结束包：3
        private final byte[] startFlag = new byte[1];
        /**
         * Each field is a one-byte array, so toBytes can concatenate them in wire order: flag,
         * index, payload size, reserve.
         */
        private final byte[] index = new byte[1]; // 包序号
        private final byte[] payloadSize = new byte[1];
        private final byte[] reserve = new byte[1]; // 预留字节

        private Header0() {
        }

        /**
         * 设置完整的包头数据
         *
         * @param headerBytes 包头数据
         */
        public void setHeaderByte(byte[] headerBytes) {
            // Reads bytes 0..3 without a length check; parseData ensures the packet holds at least
            // getHeaderSize() bytes before calling this.
            setStartFlag(headerBytes[0]);
            setIndex(headerBytes[1]);
            setPayloadSize(headerBytes[2]);
            setReserve(headerBytes[3]);
        }

        @Override
        public int getVersion() {
            return 0;
        }

        @Override
        public int getHeaderSize() {
            // Always 4.
            return startFlag.length + index.length + payloadSize.length + reserve.length;
        }

        public byte getStartFlag() {
            return startFlag[0];
        }

        public void setStartFlag(byte startFlag) {
            this.startFlag[0] = startFlag;
        }

        public int getIndex() {
            // Read as unsigned, so index 255 compares as 255, not -1, in checkIndex.
            return Byte.toUnsignedInt(index[0]);
        }

        public void setIndex(byte index) {
            this.index[0] = index;
        }

        public int getPayloadSize() {
            // Read as unsigned, so a size byte of (byte) 0xFB gives 251 rather than -5.
            return Byte.toUnsignedInt(payloadSize[0]);
        }

        public void setPayloadSize(int payloadSize) {
            // Keeps only the low 8 bits; 256 would become 0.
            this.payloadSize[0] = (byte) payloadSize;
        }

        /**
         * The value is discarded, so the reserve array keeps its initial content in toBytes.
         */
        public void setReserve(byte reserve) {
            //预留字段不保存
        }

        @Override
        public int getSupportMaxPacketSize() {
            // The largest packet allowed. With the 4-byte header this caps the payload at 251,
            // which still fits the one-byte size field.
            return 255;
        }

        @Override
        public int getSupportMinPacketSize() {
            // A packet must hold at least the header; getRealPacketSize raises this floor to
            // MIN_PACKET_SIZE.
            return getHeaderSize();
        }

        @Override
        public byte[] toBytes() {
            return ArraysUtil.concat(startFlag, index, payloadSize, reserve);
        }
    }

    /**
     * 解析器
     */
    public interface IParser {
        byte[] parseData(byte[] data);
    }

    public interface IHeader {
        byte[] toBytes();

        int getVersion();

        int getHeaderSize();

        int getSupportMaxPacketSize();

        int getSupportMinPacketSize();
    }

    public static class HeaderVersion {
        /**
         * A registry keyed by version number, filled once in the static block below.
         */
        public static Map<Integer, HeaderVersion> VERSIONS = new HashMap<>();
        public static HeaderVersion CURRENT;

        static {
            List<HeaderVersion> list = new ArrayList<>();
            Header0 header0 = new Header0();
            // Built from a Header0 instance, so CURRENT is version 0, header size 4, maximum 255,
            // minimum 4.
            CURRENT = new HeaderVersion(header0.getVersion(), header0.getHeaderSize(), header0.getSupportMaxPacketSize(), header0.getSupportMinPacketSize());
            list.add(CURRENT);
            for (HeaderVersion version : list) {
                HeaderVersion old = VERSIONS.put(version.version, version);
                // Registering two layouts with the same version throws, which fails class
                // initialization.
                if (old != null) {
                    throw new IllegalArgumentException("HeaderVersion " + old.version + " exist!");
                }
            }
        }

        private final int version;
        private final int size;
        private final int supportMaxPacketSize;
        private final int supportMinPacketSize;

        public HeaderVersion(int version, int size, int supportMaxPacketSize, int supportMinPacketSize) {
            this.version = version;
            this.size = size;
            this.supportMaxPacketSize = supportMaxPacketSize;
            this.supportMinPacketSize = supportMinPacketSize;
        }

        /**
         * Static accessors read the private fields of the given instance.
         */
        public static int getVersion2(HeaderVersion that) {
            return that.version;
        }

        public static int getHeaderSize2(HeaderVersion that) {
            return that.size;
        }

        public static int getSupportMaxPacketSize2(HeaderVersion that) {
            return that.supportMaxPacketSize;
        }

        public static int getSupportMinPacketSize2(HeaderVersion that) {
            return that.supportMinPacketSize;
        }
        public static HeaderVersion getByVersion(int version) {
            return VERSIONS.get(version);
        }
    }

    /**
     * Returns 0 for an unregistered version or when the maximum is below the minimum; otherwise it
     * clamps the size. For example, with version 0 a request of 10 becomes 20 and a request of 512
     * becomes 255.
     */
    private static int getRealPacketSize(int version, int packetSize) {
        HeaderVersion headerVersion = HeaderVersion.getByVersion(version);
        if (headerVersion == null) {
            return 0;
        }
        int max = HeaderVersion.getSupportMaxPacketSize2(headerVersion);
        int min = Math.max(HeaderVersion.getSupportMinPacketSize2(headerVersion), MIN_PACKET_SIZE);
        if (max < min) {
            return 0;
        }
        if (packetSize < min) {
            packetSize = min;
        } else if (packetSize > max) {
            packetSize = max;
        }
        return packetSize;
    }

    public FenrofenBleTransProtocol() {
    }

}
