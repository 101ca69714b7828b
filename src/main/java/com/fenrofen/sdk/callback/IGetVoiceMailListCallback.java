package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.VisitorMessage;
/** Result callback of the camera SDK, as its callers use it. */
public interface IGetVoiceMailListCallback {
    /**
     * Voice mails arrive as VisitorMessage entries.
     */
    void onSuccess(ArrayList<VisitorMessage> result);
    void onError(int code, String message);
}
