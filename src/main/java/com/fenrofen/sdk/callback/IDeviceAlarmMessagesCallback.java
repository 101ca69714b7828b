package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import java.util.List;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceAlarmMessagesCallback {
    /**
     * The messages arrive together with a CameraInfo.
     */
    void onSuccess(List<DeviceAlarmMessage> arg0, CameraInfo arg1);
    void onError(int code, String message);
}
