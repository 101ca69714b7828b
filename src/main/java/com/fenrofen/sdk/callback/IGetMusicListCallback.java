package com.fenrofen.sdk.callback;

import java.util.ArrayList;
import com.fenrofen.sdk.bean.FenrofenMusic;
/** Result callback of the camera SDK, as its callers use it. */
public interface IGetMusicListCallback {
    /**
     * Music entries arrive as an ArrayList of FenrofenMusic.
     */
    void onSuccess(ArrayList<FenrofenMusic> result);
    void onError(int code, String message);
}
