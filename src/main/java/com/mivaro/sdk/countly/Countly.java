/*
 * Keeps one process-wide Countly object, built when its nested holder class is first used, which
 * stores an optional IConfigProvider that lifecycle tracking reads to forward events.
 */
package com.mivaro.sdk.countly;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

public class Countly {
    private IConfigProvider configProvider;

    public static Countly sharedInstance() {
        return SingletonHolder.instance;
    }

    private Countly() {}

    public static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        public static final Countly instance = new Countly();

        private SingletonHolder() {}
    }

    @Nullable
    public IConfigProvider getConfigProvider() {
        return configProvider;
    }

    public void setConfigProvider(IConfigProvider configProvider) {
        this.configProvider = configProvider;
    }
}
