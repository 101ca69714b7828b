package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.FamilyMember;
/** Result callback of the camera SDK, as its callers use it. */
public interface IFamilyMemberListCallback {
    /**
     * Members arrive as a mutable ArrayList of FamilyMember.
     */
    void onSuccess(ArrayList<FamilyMember> result);
    void onError(int code, String message);
}
