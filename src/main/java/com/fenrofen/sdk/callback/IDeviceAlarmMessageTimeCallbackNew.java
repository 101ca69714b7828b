package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IDeviceAlarmMessageTimeCallbackNew {
    /**
     * A long follows the records; this interface does not name its meaning.
     */
    void onSuccess(ArrayList<VideoTimeRecord> arg0, long arg1);
    void onError(int code, String message);
}
