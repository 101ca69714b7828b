package com.fenrofen.sdk.bean.iot;

/** Data of the camera SDK, as its callers use it. */
public class NewIoTDeviceInfo {
}
