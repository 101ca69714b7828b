/*
 * Factory that returns a new CryptographyManagerImpl on each call.
 */
package com.mivaro.sdk.biometric;

import org.jetbrains.annotations.NotNull;

public final class CryptographyManagerKt {
    @NotNull
    public static final CryptographyManager CryptographyManager() {
        return new CryptographyManagerImpl();
    }
}
