package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.VideoTimeRecord;
/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceAlarmMessageTimeCallback {
    /**
     * Same shape as ICloudAlarmMessageTimeCallback, but a separate type.
     */
    void onSuccess(ArrayList<VideoTimeRecord> result);
    void onError(int code, String message);
}
