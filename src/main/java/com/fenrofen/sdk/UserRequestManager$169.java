package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;

import java.util.ArrayList;

/**
 * Gson type token that keeps the ArrayList<DevicesWithNewestMsg> element type through erasure
 * during parsing.
 */
class UserRequestManager$169 extends TypeToken<ArrayList<DevicesWithNewestMsg>> {
    public final UserRequestManager this$0;
    
    public UserRequestManager$169(final UserRequestManager this$0) {
        this.this$0 = this$0;
    }
}
