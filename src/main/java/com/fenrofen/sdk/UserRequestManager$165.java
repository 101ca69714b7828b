package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.AppUpdateVersion1;

/**
 * Gson type token for parsing a single AppUpdateVersion1 object.
 */
class UserRequestManager$165 extends TypeToken<AppUpdateVersion1> {
    public final UserRequestManager this$0;
    
    public UserRequestManager$165(final UserRequestManager this$0) {
        this.this$0 = this$0;
    }
}
