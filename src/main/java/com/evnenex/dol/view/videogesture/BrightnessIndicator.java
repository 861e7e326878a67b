/*
 * Builds its own children in the constructor: an icon, white text and a 0 to 100 horizontal bar,
 * stacked and centred on a rounded, translucent dark panel. The setters only pass values on to
 * those children. Each show() restarts a one-second timer that sets the panel to GONE, so calls
 * repeated during a gesture keep it up.
 */
package com.evnenex.dol.view.videogesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnenex.dol.ui.widget.IconImageView;

/**
 * The hint shown in the middle of the player while a gesture changes brightness, volume or
 * position: an icon, a text and a bar. show() makes it visible; it hides itself shortly after the
 * last show().
 */
public class BrightnessIndicator extends LinearLayout {
    private static final long HIDE_DELAY_MS = 1000;

    private final IconImageView iconView;
    private final TextView progressText;
    private final ProgressBar progressBar;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public BrightnessIndicator(Context context) {
        this(context, null);
    }

    public BrightnessIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Sizes are given in dp and turned into pixels; for example, at density 3 the padding is
        // 36 px and the icon 108 px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);
        setBackground(background);

        iconView = new IconImageView(context);
        int iconSize = (int) (36 * density);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        addView(progressText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Because the range is 0 to 100, setProgress takes a percentage.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams((int) (100 * density), LayoutParams.WRAP_CONTENT));
    }

    public void setMyImageDrawable(int icon) {
        iconView.setMyImageDrawable(icon);
    }

    public void setTvProgress(String text) {
        progressText.setText(text);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing the pending hide first stops an earlier timer from hiding the panel less than a
        // second after this call.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }
}
