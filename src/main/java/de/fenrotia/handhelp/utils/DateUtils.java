/*
 * Formats the current moment as text in the device's default time zone and locale, to minute
 * precision, with the numeric zone offset from pattern letter Z (such as +0100) after a trailing
 * colon.
 */
package de.fenrotia.handhelp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static String getCurrentTimeAsISO8601() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:Z", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date());
    }

    public static String getCurrentTimeAsCustomFormat() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:Z", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date());
    }
}
