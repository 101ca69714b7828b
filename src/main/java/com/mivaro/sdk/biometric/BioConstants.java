/*
 * Holds biometric status codes, which are negative, together with the names of the keystore key
 * and the shared-preferences file.
 */
package com.mivaro.sdk.biometric;

import org.jetbrains.annotations.NotNull;

public final class BioConstants {
    public static final int BIO_CODE_UNSET = -401;
    public static final int BIO_CODE_UNSUPPORTED = -404;
    @NotNull
    public static final String KEY_BIO_KEYSTORE = "key_mivaro_bio_key_store";
    @NotNull
    public static final String SHARED_PREFS_FILENAME = "mivaro_biometric_prefs";
}
