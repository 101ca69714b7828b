package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.ShareUserInfo;

import java.util.ArrayList;

/**
 * Gson type token that keeps the ArrayList<ShareUserInfo> element type through erasure during
 * parsing.
 */
class UserRequestManager$163 extends TypeToken<ArrayList<ShareUserInfo>> {
    public final UserRequestManager this$0;
    
    public UserRequestManager$163(final UserRequestManager this$0) {
        this.this$0 = this$0;
    }
}
