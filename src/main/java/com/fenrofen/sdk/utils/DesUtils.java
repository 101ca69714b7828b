package com.fenrofen.sdk.utils;

import android.util.Base64;

import com.fenrofen.sdk.FenrofenSmartSdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5 of a password before it is sent; the key is the first 8 bytes of the app secret
 * (manifest meta-data FENROFEN_SECRET), the cipher text travels as Base64.
 */
public class DesUtils {

    public static String encode(String text) {
        String secret = FenrofenSmartSdk.mAppSecret == null ? "" : FenrofenSmartSdk.mAppSecret;
        // Arrays.copyOf cuts or pads the secret to exactly 8 bytes, the DES key size.
        byte[] key = Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 8);
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Cipher failures become an unchecked exception; a null text throws
            // NullPointerException, which is not caught here.
            throw new IllegalStateException(e);
        }
    }
}
