/*
 * Defines biometric encryption. A cipher set up for encryption under a named key encrypts a string
 * into a CiphertextWrapper. That wrapper is saved to shared preferences and later loaded back. A
 * decryption cipher is then built from the same key name plus the stored initialization vector to
 * recover the string. Decryption therefore needs the vector saved at encryption time.
 */
package com.mivaro.sdk.biometric;

import android.content.Context;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CryptographyManager {
    @NotNull
    Cipher getInitializedCipherForEncryption(@NotNull String keyName);

    @NotNull
    Cipher getInitializedCipherForDecryption(@NotNull String keyName,
                                             @NotNull byte[] initializationVector);


    @NotNull
    String decryptData(@NotNull byte[] ciphertext, @NotNull Cipher cipher);

    @NotNull
    CiphertextWrapper encryptData(@NotNull String plaintext,
                                  @NotNull Cipher cipher);

    /**
     * Accepts a null wrapper.
     */
    void persistCiphertextWrapperToSharedPrefs(@Nullable CiphertextWrapper ciphertextWrapper,
                                               @NotNull Context context,
                                               @NotNull String filename, int mode,
                                               @NotNull String prefKey);

    /**
     * Returns null when nothing is stored.
     */
    @Nullable
    CiphertextWrapper getCiphertextWrapperFromSharedPrefs(@NotNull Context context,
                                                          @NotNull String filename, int mode,
                                                          @NotNull String prefKey);
}
