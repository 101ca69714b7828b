package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.ICloudShortVideoTimeRecordCallback;

import java.util.ArrayList;

/**
 * Pass-through adapter that hands both the error and success results on to the wrapped callback
 * unchanged.
 */
class UserRequestManager$171 implements ICloudShortVideoTimeRecordCallback {
    public final UserRequestManager this$0;
    public final ICloudShortVideoTimeRecordCallback val$callback;
    
    public UserRequestManager$171(final UserRequestManager this$0, final ICloudShortVideoTimeRecordCallback val$callback) {
        this.this$0 = this$0;
        this.val$callback = val$callback;
    }
    
    @Override
    public void onError(final int n, final String s) {
        this.val$callback.onError(n, s);
    }
    
    @Override
    public void onSuccess(final long n, final long n2, final String s, final String s2, final ArrayList<VideoTimeRecord> list, final ArrayList<VideoTimeRecord> list2) {
        this.val$callback.onSuccess(n, n2, s, s2, list, list2);
    }
}
