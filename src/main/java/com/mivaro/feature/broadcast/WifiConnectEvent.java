/*
 * Immutable holder for a single SSID string, which may be null, set once at construction.
 */
package com.mivaro.feature.broadcast;

import org.jetbrains.annotations.Nullable;

public final class WifiConnectEvent {
    @Nullable
    private final String ssid;

    @Nullable
    public final String getSsid() {
        return this.ssid;
    }

    public WifiConnectEvent(@Nullable String ssid) {
        this.ssid = ssid;
    }
}
