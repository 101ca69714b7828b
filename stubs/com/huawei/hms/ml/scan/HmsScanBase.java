/*
 * Stand-in for Huawei ScanKit (not served here): the code types the QR scan core asks for.
 * ScanUtil decodes and draws them with ZXing.
 */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int CODE128_SCAN_TYPE = 1 << 6;
}
