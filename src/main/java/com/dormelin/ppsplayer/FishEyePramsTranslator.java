/*
 * Wraps a FishEyeParams given to from() and derives a zoom from it once, caching it with -1 as the
 * not-yet-computed marker.
 */
package com.dormelin.ppsplayer;

import androidx.annotation.NonNull;

public class FishEyePramsTranslator {

    private final FishEyeParams params;
    private float zoom = -1;

    private FishEyePramsTranslator(FishEyeParams params) {
        this.params = params;
    }

    public float getZoom() {
        if (zoom == -1) {
            // Both branches give 3.5, so params.a does not change the result.
            if (params.a >= 0.7) {
                zoom = 3.5f;
            } else {
                zoom = 3.5f;
            }
        }
        return zoom;
    }

    public static FishEyePramsTranslator from(@NonNull FishEyeParams params) {
        return new FishEyePramsTranslator(params);
    }

    public FishEyeParams getParams() {
        return params;
    }

}
