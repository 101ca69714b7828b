package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenMusic;
import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IRefreshMusicStatusCallback {
    void onFailed(int code, String message);
    /**
     * Success carries a String, a flag and a music list, in that order.
     */
    void onSuccess(String arg0, boolean arg1, ArrayList<FenrofenMusic> arg2);
}
