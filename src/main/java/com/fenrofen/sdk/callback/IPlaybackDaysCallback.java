package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/** Result callback of the camera SDK, as its callers use it. */
public interface IPlaybackDaysCallback {
    void onSuccess(ArrayList<Integer> result);
    /**
     * Failure carries only a text, with no numeric code.
     */
    void onFailed(String result);
}
