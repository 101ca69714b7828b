/*
 * Stateless singleton; the private constructor leaves INSTANCE as the only object.
 */
package com.mivaro.feature.connect;

import org.jetbrains.annotations.NotNull;

public final class ConnectNetworkCallback {
    @NotNull
    public static final ConnectNetworkCallback INSTANCE = new ConnectNetworkCallback();

    private ConnectNetworkCallback() {
    }
}
