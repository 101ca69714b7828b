package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;

import java.util.ArrayList;

/**
 * Wraps a cloud record callback so records collected from an earlier lookup are appended to the
 * new ones.
 */
class UserRequestManager$18 implements ICloudVideoTimeRecordCallback {
    public final UserRequestManager this$0;
    public final ICloudVideoTimeRecordCallback val$callback;
    public final ArrayList val$extraList;
    
    public UserRequestManager$18(final UserRequestManager this$0, final ArrayList val$extraList, final ICloudVideoTimeRecordCallback val$callback) {
        this.this$0 = this$0;
        this.val$extraList = val$extraList;
        this.val$callback = val$callback;
    }
    
    @Override
    public void onError(final int n, final String s) {
        this.val$callback.onError(n, s);
    }
    
    @Override
    public void onSuccess(final String s, final ArrayList<VideoTimeRecord> list) {
        final ArrayList val$extraList = this.val$extraList;
        // A null extra list means there is nothing to merge, and the fetched list passes through
        // unchanged.
        if (val$extraList != null) {
            list.addAll(val$extraList);
        }
        this.val$callback.onSuccess(s, list);
    }
}
