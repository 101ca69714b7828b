package com.fenrofen.ble;

/** Data of the camera SDK, as its callers use it. */
public class MrNativeBlePacket {
}
