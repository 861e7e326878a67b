package com.evnenex.dol.util;

import com.evnenex.dol.base.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates and play times as text (also called as TimeFormatter).
 */
public class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** A day in milliseconds: the cast hint stays away this long after being closed. */
    private static final long CAST_HINT_PAUSE = TimeUnit.DAYS.toMillis(1);

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** "2024-05-31" for a time in milliseconds. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date(millis));
    }

    /** "2024-05-31 08:00:00" in UTC for a time in milliseconds. */
    public static String formatUtcTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Whole days from the first date to the second, both as formatDate gives them; 0 when unreadable. */
    public static int daysBetween(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
            long diff = format.parse(second).getTime() - format.parse(first).getTime();
            return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** "mm:ss", or "h:mm:ss" from an hour on, for a play time in seconds. */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String format(long seconds) {
        return formatTime(seconds);
    }

    public static String formatSeconds(long seconds) {
        return formatTime(seconds);
    }

    /** The big home card shows once a day: true until it has been shown today. */
    public static boolean isInShowPeriod() {
        String shown = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_BIG_CARD_SHOW_DATE, "");
        return !formatDate(System.currentTimeMillis()).equals(shown);
    }

    /** The cast hint shows unless it was closed within the last day. */
    public static boolean isCastEnabled() {
        long closed = PreferenceUtils.getLongPref(App.getAppContext(), EncodedStringConstants.CAST_HINT_CLOSE_TIME, 0L);
        return System.currentTimeMillis() - closed > CAST_HINT_PAUSE;
    }
}
