/*
 * Builds a SpannableString of the text in which each listed part is coloured wherever it occurs,
 * with bold added on request; every other method here calls highlightAll with fixed arguments.
 */
package com.evnenex.dol.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Text with parts in another colour.
 */
public class SpanUtil {

    /** The text with every occurrence of each part coloured (and bold when asked). */
    public static SpannableString highlightAll(int color, String text, String[] parts, boolean bold) {
        // Null text gives an empty string with no spans, and null parts give the plain text.
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || parts == null) {
            return span;
        }
        for (String part : parts) {
            // An empty part would match at the same index again and again and loop forever, so it
            // is skipped.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            int from = text.indexOf(part);
            while (from >= 0) {
                int to = from + part.length();
                // Each match gets its own span objects, since setting one span object again would
                // move it rather than add a copy.
                span.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold) {
                    span.setSpan(new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Searching on from the end of a match keeps matches from overlapping: "aa" in
                // "aaa" colours only the first two letters.
                from = text.indexOf(part, to);
            }
        }
        return span;
    }

    public static SpannableString highlightAll(int color, String text, String[] parts) {
        return highlightAll(color, text, parts, false);
    }

    public static SpannableString highlightWords(int color, String text, String[] parts) {
        return highlightAll(color, text, parts, false);
    }

    public static SpannableString buildColoredSpan(int color, String text, String[] parts) {
        return highlightAll(color, text, parts, false);
    }

    public static SpannableString colorSpans(int color, String text, String[] parts, boolean bold) {
        return highlightAll(color, text, parts, bold);
    }

    public static SpannableString highlight(int color, String text, String part) {
        return highlightAll(color, text, new String[]{part}, false);
    }

    public static SpannableString colorPart(int color, String text, String part) {
        return highlight(color, text, part);
    }

    public static SpannableString colorSpan(int color, String text, String part) {
        return highlight(color, text, part);
    }

    public static SpannableString buildHighlightSpan(int color, String text, String part) {
        return highlight(color, text, part);
    }
}
