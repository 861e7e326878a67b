package com.evnenex.dol.util;

import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Text formatting.
 */
public class StringFormatter {

    /** String.format in the device locale; a pattern that does not fit its arguments comes back as it is. */
    public static String format(String pattern, Object... args) {
        if (pattern == null) {
            return "";
        }
        try {
            return String.format(Locale.getDefault(), pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    /** The text cut to maxLength characters, with "..." when it was longer. */
    public static String truncate(Context context, String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }

    /** The web addresses found in the text, in order. */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
