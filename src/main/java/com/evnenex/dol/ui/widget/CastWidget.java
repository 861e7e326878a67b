/*
 * Reveals a text one character at a time. start resets the state and posts typeNext, which shows
 * one more character per run and reposts itself every TYPE_DELAY_MS until the whole text is
 * visible, then calls the listener once. fullText and typedCount are shared between start and the
 * runnable, both running on the view's UI thread.
 */
package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its text one character at a time. start(text) begins typing; when the
 * last character is shown the OnTypeViewListener is told.
 */
public class CastWidget extends AppCompatTextView {
    private static final long TYPE_DELAY_MS = 60;

    private OnTypeViewListener onTypeViewListener;
    private String fullText = "";
    private int typedCount;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // The first run after start shows one character; with empty or null text nothing is
            // typed and the listener is called at once.
            if (typedCount < fullText.length()) {
                typedCount++;
                setText(fullText.substring(0, typedCount));
            }
            if (typedCount < fullText.length()) {
                postDelayed(this, TYPE_DELAY_MS);
            } else if (onTypeViewListener != null) {
                onTypeViewListener.onTypeFinished();
            }
        }
    };

    public CastWidget(Context context) {
        super(context);
    }

    public CastWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CastWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(String text) {
        // Dropping the pending run first keeps an older text from going on typing into the new
        // one.
        removeCallbacks(typeNext);
        fullText = text == null ? "" : text;
        typedCount = 0;
        setText("");
        post(typeNext);
    }

    public void setOnTypeViewListener(OnTypeViewListener onTypeViewListener) {
        this.onTypeViewListener = onTypeViewListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending typing is dropped on detach and is not resumed on reattach.
        removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }

    public interface OnTypeViewListener {
        void onTypeFinished();
    }
}
