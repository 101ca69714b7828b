package com.fenrofen.sdk.ble;

/**
 * FENROFEN 蓝牙广播解析工具
 */
class FenrofenBleManufactureHandler {
    // 蓝牙厂商 id
    public static final Short FENROFEN_BLE_ID = 0;

    /**
     * 获取设备的TP
     *
     * @param bleManufacturer {@link BleManufacturer}
     * @return tp
     */
    public static String getDeviceTP(BleManufacturer bleManufacturer) {
        if (bleManufacturer == null) {
            return null;
        }

        short id = bleManufacturer.getId();
        // FENROFEN_BLE_ID is a boxed Short, so this compares by numeric value after unboxing, not by
        // reference.
        if (id != FENROFEN_BLE_ID) {
            BleLog.log("not fenrofen ble id[" + FENROFEN_BLE_ID + "]! id=" + id);
            return null;
        }

        String tp = null;
        byte[] data = bleManufacturer.getData();
        if (data != null) {
            try {
                // The whole manufacturer payload is decoded as UTF-8; a null or foreign id gives
                // null rather than an empty string.
                tp = new String(data, FenrofenBleTransProtocol.CHARSET);
            } catch (Exception e) {
                BleLog.log("not fenrofen ble! data is not " + FenrofenBleTransProtocol.CHARSET);
            }
        } else {
            BleLog.log("not fenrofen ble! data is null");
        }

        return tp;
    }

    public FenrofenBleManufactureHandler() {
    }
}
