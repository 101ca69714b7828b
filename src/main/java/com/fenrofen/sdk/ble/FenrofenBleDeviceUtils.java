/*
 * Reads device details out of a BLE advertisement. When the ad's version is 1, the first three
 * bytes of its reserved array are read as a string and passed to DeviceSeriesTypeHelper to get a
 * type or series id, and single bits of the fourth byte give capability flags. A null device or
 * ad, any other version, or an exception while reading yields -1 or false.
 */
package com.fenrofen.sdk.ble;

import com.fenrofen.ble.MrNativeBleAd;

public class FenrofenBleDeviceUtils {

    /**
     * 获取设备type
     * @param device BleDevice
     * @return 返回设备type -1代表error
     */
    public static int getDeviceType(final FenrofenBleDevice device) {
        if (device == null || device.getAd() == null) {
            return -1;
        }
        final MrNativeBleAd ad = device.getAd();
        if (ad.getVersion() == 1) {
            byte[] reserved = ad.getReserved();
            try {
                // Bytes 0..2 are decoded with the platform default charset. A reserved array
                // shorter than three bytes throws here, and the method falls through to -1.
                return DeviceSeriesTypeHelper.getDeviceTypeId(new String(reserved, 0, 3));
            }catch (Exception ignored) {
            }
        }
        return -1;
    }

    /**
     * 获取系列Id
     *
     * @param device Device
     * @return series id, -1 on error
     */
    public static int getdeviceTypeSeriesId(final FenrofenBleDevice device) {
        if (device == null || device.getAd() == null) {
            return -1;
        }
        final MrNativeBleAd ad = device.getAd();
        if (ad.getVersion() == 1) {
            byte[] reserved = ad.getReserved();
            try {
                return DeviceSeriesTypeHelper.getDeviceSeriesId(new String(reserved, 0, 3));
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /**
     * 判断是否支持Base
     *
     * @param device Device
     * @return true if base is supported
     */
    public static boolean isSupportBase(final FenrofenBleDevice device) {
        boolean isSupport = false;
        if (device == null || device.getAd() == null) {
            return isSupport;
        }
        final MrNativeBleAd ad = device.getAd();
        if (ad.getVersion() == 1) {
            byte[] reserved = ad.getReserved();
            try {
                // Tests bit 7 of byte 3. For example, (byte) 0xA0 is -96, and -96 >> 7
                // sign-extends to -1, whose low bit is 1, so the result is true.
                isSupport = ((reserved[3] >> 7) & 1) == 1;
            } catch (Exception ignored) {
            }
        }
        return isSupport;
    }

    /**
     * 判断是否支持DHCP
     *
     * @param device Device
     * @return true if DHCP is supported
     */
    public static boolean isSupportDHCP(final FenrofenBleDevice device) {
        boolean isSupport = false;
        if (device == null || device.getAd() == null) {
            return isSupport;
        }
        final MrNativeBleAd ad = device.getAd();
        if (ad.getVersion() == 1) {
            byte[] reserved = ad.getReserved();
            try {
                // Tests bit 5 of byte 3. For example, -96 >> 5 = -3 and -3 & 1 = 1, so the result
                // is true; (byte) 0x80 gives -4, which yields false.
                isSupport = ((reserved[3] >> 5) & 1) == 1;
            } catch (Exception ignored) {
            }
        }
        return isSupport;
    }
}
