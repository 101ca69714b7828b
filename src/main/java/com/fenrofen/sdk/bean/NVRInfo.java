package com.fenrofen.sdk.bean;

/** An NVR of the device list. */
public class NVRInfo extends BaseDeviceInfo {
}
