package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface ICloudShortVideoTimeRecordCallback {
    void onError(int code, String message);
    /**
     * Two longs, two strings and two record lists, in that order; the names do not say which is
     * which.
     */
    void onSuccess(long arg0, long arg1, String arg2, String arg3, ArrayList<VideoTimeRecord> arg4, ArrayList<VideoTimeRecord> arg5);
}
