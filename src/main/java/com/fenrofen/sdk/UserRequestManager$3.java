package com.fenrofen.sdk;

import com.fenrofen.sdk.callback.IResultCallback;

/**
 * Callback that ignores both error and success, for calls whose outcome does not matter.
 */
class UserRequestManager$3 implements IResultCallback {
    public final UserRequestManager this$0;
    
    public UserRequestManager$3(final UserRequestManager this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onError(final int n, final String s) {
    }
    
    @Override
    public void onSuccess() {
    }
}
