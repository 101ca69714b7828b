package com.fenrofen.sdk;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.sdk.bean.FamilyShareMsg;

import java.util.List;

/**
 * Gson type token so the generic element type survives erasure when a list of FamilyShareMsg is
 * parsed.
 */
class UserRequestManager$162 extends TypeToken<List<FamilyShareMsg>> {
    public final UserRequestManager this$0;
    
    public UserRequestManager$162(final UserRequestManager this$0) {
        this.this$0 = this$0;
    }
}
