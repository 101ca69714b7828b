package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;

import java.util.ArrayList;

/**
 * Chains lookups: when type is 3, it starts a second day lookup in place of returning.
 */
class UserRequestManager$19 implements ICloudVideoTimeRecordCallback {
    public final UserRequestManager this$0;
    public final ICloudVideoTimeRecordCallback val$callback;
    public final String val$dateStr;
    public final String val$deviceSn;
    public final Object val$extra;
    public final ArrayList val$extraList;
    public final int val$intervalA;
    public final int val$intervalB;
    public final int val$intervalC;
    public final int val$type;
    
    public UserRequestManager$19(final UserRequestManager this$0, final int val$type, final String val$deviceSn, final int val$intervalA, final int val$intervalB, final int val$intervalC, final String val$dateStr, final Object val$extra, final ICloudVideoTimeRecordCallback val$callback, final ArrayList val$extraList) {
        this.this$0 = this$0;
        this.val$type = val$type;
        this.val$deviceSn = val$deviceSn;
        this.val$intervalA = val$intervalA;
        this.val$intervalB = val$intervalB;
        this.val$intervalC = val$intervalC;
        this.val$dateStr = val$dateStr;
        this.val$extra = val$extra;
        this.val$callback = val$callback;
        this.val$extraList = val$extraList;
    }
    
    @Override
    public void onError(final int n, final String s) {
        this.val$callback.onError(n, s);
    }
    
    @Override
    public void onSuccess(final String s, final ArrayList<VideoTimeRecord> list) {
        // Any type other than 3 finishes here, with the extra records added after the fetched
        // ones.
        if (this.val$type == 3) {
            this.this$0.getCloudVideoTimeRecordInDayAli(3, list, this.val$deviceSn, this.val$intervalA, this.val$intervalB, this.val$intervalC, this.val$dateStr, this.val$extra, this.val$callback);
        }
        else {
            final ArrayList val$extraList = this.val$extraList;
            if (val$extraList != null) {
                list.addAll(val$extraList);
            }
            this.val$callback.onSuccess(s, list);
        }
    }
}
