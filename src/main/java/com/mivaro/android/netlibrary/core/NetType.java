/*
 * Fixed set of network-kind constants, including AUTO and NONE.
 */
package com.mivaro.android.netlibrary.core;

public enum NetType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    MOBILE,
    BLE,
    OTHER,
    NONE;
    }
