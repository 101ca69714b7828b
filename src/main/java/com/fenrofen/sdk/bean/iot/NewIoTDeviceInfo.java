package com.fenrofen.sdk.bean.iot;

import com.fenrofen.sdk.bean.CameraInfo;

/** A device of the new IoT platform in the device list. */
public class NewIoTDeviceInfo extends CameraInfo {
}
