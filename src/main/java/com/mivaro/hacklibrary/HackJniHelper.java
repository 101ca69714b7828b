package com.mivaro.hacklibrary;

import android.dreame.module.util.SignUtil;

/**
 * Password signing. Its native library is not in the tree, so this is plain Java (scheme
 * inferred, see README): the lower-case hex SHA-256 of the password.
 */
public class HackJniHelper {

    public static String signPassword(String password) {
        // Equal passwords always give equal strings, so digests compare directly.
        return SignUtil.sha256(password);
    }
}
