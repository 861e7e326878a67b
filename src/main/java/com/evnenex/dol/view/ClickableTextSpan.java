package com.evnenex.dol.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tappable, not underlined part of a text; a tap calls onClockRestore.clockRestore(). Built
 * with a colour it draws in that colour, built with a Context in the text view's link colour.
 */
public class ClickableTextSpan extends ClickableSpan {
    private final Integer color;
    private final onClockRestore listener;

    public ClickableTextSpan(Context context, String tag, onClockRestore listener) {
        this.color = null;
        this.listener = listener;
    }

    public ClickableTextSpan(int color, String tag, onClockRestore listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.clockRestore();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color != null ? color : ds.linkColor);
        ds.setUnderlineText(false);
    }

    public interface onClockRestore {
        void clockRestore();
    }
}
