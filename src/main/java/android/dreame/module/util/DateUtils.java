package android.dreame.module.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats the times the server sends (milliseconds since the epoch) for display. */
public final class DateUtils {

    private DateUtils() {
    }

    /** The time in the given pattern, in the device's time zone. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The same for a time sent as text; text that is not a number is returned as it is. */
    public static String formatTime(String millis, String pattern) {
        if (millis == null || millis.isEmpty()) {
            return "";
        }
        try {
            return formatTime(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
