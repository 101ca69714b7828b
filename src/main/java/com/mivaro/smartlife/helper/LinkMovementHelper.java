package com.mivaro.smartlife.helper;

import android.text.method.LinkMovementMethod;

/** One shared movement method that hands taps on clickable spans to the spans. */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
