/*
 * Forwards single volume-up and volume-down steps to MwAudioSdk through one lazily created
 * instance. getInstance is synchronized, so concurrent first calls create only one object. Both
 * listener callbacks have empty bodies, so callers receive no success or failure result.
 */
package com.fenrofen.sdk.utils;

import com.vc.audio.MwAudioListener;
import com.vc.audio.MwAudioSdk;

public class MwAudioUtil {

    private static MwAudioUtil instance = null;

    public static synchronized MwAudioUtil getInstance() {
        if (instance == null) {
            instance = new MwAudioUtil();
        }
        return instance;
    }

    private MwAudioUtil() {

    }

    public void addAudioVolume(){
        MwAudioSdk.addAudioVolume(new MwAudioListener() {
            @Override
            public void PPFailureError(int i, String s) {

            }

            @Override
            public void PPSuccessHandler(String s) {

            }
        });
    }

    public void downAudioVolume(){
        MwAudioSdk.downAudioVolume(new MwAudioListener() {
            @Override
            public void PPFailureError(int i, String s) {

            }

            @Override
            public void PPSuccessHandler(String s) {

            }
        });
    }
}
