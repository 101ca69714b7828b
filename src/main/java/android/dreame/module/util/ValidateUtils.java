package android.dreame.module.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types into account forms.
 */
public final class ValidateUtils {

    /** 8 to 20 characters without spaces, holding at least one letter and one digit. */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$");

    private ValidateUtils() {
    }

    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
