package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudVideoTimeRecordCallback {
    void onError(int code, String message);
    /**
     * Records arrive as an ArrayList of VideoTimeRecord.
     */
    void onSuccess(ArrayList<VideoTimeRecord> records);
}
