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

    /** An e-mail address: a local part, "@", a domain with a dot. */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A mainland China mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");

    /** Any other country's number: 5 to 15 digits. */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");

    private ValidateUtils() {
    }

    public static boolean isValidPassword(String password) {
        // Null or "" is never valid. "abc12345" passes; "abcdefgh" fails for lack of a digit.
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /** Whether the text is written like a phone number at all (used to tell it from an e-mail). */
    public static boolean isPhoneNumber(String text) {
        // Only digits are allowed, so a "+" prefix, spaces or dashes make it false.
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    /** A phone number as the country of {@code countryCode} (ISO, e.g. "CN") writes it. */
    public static boolean isPhoneValid(String phone, String countryCode) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Only "CN", in any case, takes the 11-digit rule. Any other or null code takes 5 to 15
        // digits.
        return ("CN".equalsIgnoreCase(countryCode) ? PHONE_CN : PHONE).matcher(phone).matches();
    }
}
