package android.dreame.module.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts: re-format a date text from one pattern to another, and tell whether a day is today. */
public class DateUtils {

    /** The date text read with {@code fromPattern} and written with {@code toPattern}; "" when it doesn't parse. */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        return formatDateWithLocale(date, fromPattern, toPattern, Locale.getDefault());
    }

    /** As {@link #formatDate}, written in the given locale. */
    public static String formatDateWithLocale(String date, String fromPattern, String toPattern, Locale locale) {
        try {
            // Parsing always uses the default locale; only the output uses the given one, so names
            // in fromPattern must be in the device's language.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, locale).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** Whether a "yyyy-MM-dd" day is today's date. */
    public static boolean isToday(String day) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = format.parse(day);
        return format.format(date).equals(format.format(new Date()));
    }

    /** The time (milliseconds since the epoch) in the given pattern, in the device's time zone. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The same for a time sent as text; text that is not a number is returned as it is. */
    public static String formatTime(String millis, String pattern) {
        if (millis == null || millis.isEmpty()) {
            return "";
        }
        try {
            // Trimmed first, so surrounding spaces still parse.
            return formatTime(Long.parseLong(millis.trim()), pattern);
        } catch (NumberFormatException e) {
            // Unlike formatDate, text that doesn't parse is returned unchanged, not as "".
            return millis;
        }
    }
}
