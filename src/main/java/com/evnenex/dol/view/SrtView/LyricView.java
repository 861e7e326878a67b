/*
 * Keeps the subtitle lines and a vertical scroll offset in pixels. updateTime picks the current
 * line from the playback time and, while no drag is under way, scrolls so that line sits at the
 * view's vertical centre. onDraw puts line i at centreY + i * lineHeight - offset, so an offset of
 * k * lineHeight centres line k. A drag moves the offset within the list and shows the timeline,
 * and hideTimeline later snaps the list back. Touch handling, the play tap and detaching all share
 * that one runnable.
 */
package com.evnenex.dol.view.SrtView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.avery.subtitle.Subtitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the subtitle lines of a video as a scrolling list with the line being spoken in the
 * middle, larger. When draggable, the user can drag the list: the video is paused (onPause), a
 * time line shows the start of the line in the middle, and a tap on the play mark at its right
 * hands that time to onPlayClick (-100 when there is no line); if that returns true the list
 * follows the video again.
 */
public class LyricView extends View {
    /**
     * Time after the finger lifts before the timeline hides and the list snaps back to the played
     * line.
     */
    private static final long HIDE_TIMELINE_MS = 4000;
    private static final int NO_TIME = -100;

    private final List<Subtitle> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path playMark = new Path();
    private final GestureDetector gestureDetector;
    private float currentTextSize;
    private float normalTextSize;
    private int currentLine;
    /**
     * Scroll in pixels. Dividing it by lineHeight and rounding gives the line at the centre, and a
     * drag keeps it between 0 and (size - 1) * lineHeight.
     */
    private float offset;
    private boolean draggable;
    /**
     * True from the first drag until hideTimeline runs. While it is set, updateTime still moves
     * currentLine but leaves offset alone, so the dragged position holds.
     */
    private boolean showTimeline;
    private OnPlayClickListener onPlayClickListener;

    private final Runnable hideTimeline = new Runnable() {
        @Override
        public void run() {
            showTimeline = false;
            // Snaps back to the played line; for example, currentLine 3 with 14 px normal text
            // gives 3 * 28 = 84.
            offset = currentLine * lineHeight();
            invalidate();
        }
    };

    public LyricView(Context context) {
        this(context, null);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity is used so the text follows the user's font size setting.
        float density = getResources().getDisplayMetrics().scaledDensity;
        currentTextSize = 16 * density;
        normalTextSize = 14 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false makes the detector drop the rest of the gesture, matching the
                // early return in onTouchEvent.
                return draggable && !lines.isEmpty();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only the first drag while the timeline is hidden pauses the video; later scrolls
                // only move the list.
                if (!showTimeline) {
                    showTimeline = true;
                    if (onPlayClickListener != null) {
                        onPlayClickListener.onPause();
                    }
                }
                // distanceY is positive when the finger moves up, which raises offset and brings
                // later lines to the centre. For example, with lineHeight 28 and 10 lines, offset
                // is clamped to 0..252.
                offset = Math.max(0, Math.min(offset + distanceY, (lines.size() - 1) * lineHeight()));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Only taps in the rightmost two mark widths, where the play mark is drawn, count
                // as play taps.
                if (showTimeline && e.getX() > getWidth() - playMarkWidth() * 2 && onPlayClickListener != null) {
                    int centerLine = centerLine();
                    // With no lines, index 0 is out of range and NO_TIME is sent.
                    long time = centerLine < lines.size() ? lines.get(centerLine).start : NO_TIME;
                    // A true answer hides the timeline at once, and the pending delayed hide is
                    // dropped so it does not run again.
                    if (onPlayClickListener.onPlayClick(time)) {
                        removeCallbacks(hideTimeline);
                        hideTimeline.run();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setCurrentTextSize(float size) {
        currentTextSize = size;
        invalidate();
    }

    public void setNormalTextSize(float size) {
        normalTextSize = size;
        invalidate();
    }

    public void setDraggable(boolean draggable, OnPlayClickListener listener) {
        this.draggable = draggable;
        this.onPlayClickListener = listener;
    }

    public void onLrcLoaded(List<Subtitle> lyrics) {
        lines.clear();
        if (lyrics != null) {
            lines.addAll(lyrics);
        }
        currentLine = 0;
        offset = 0;
        invalidate();
    }

    public void updateTime(long timeInMillis) {
        int line = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).start <= timeInMillis) {
                line = i;
            } else {
                break;
            }
        }
        // Also redraws when the line is unchanged but, outside a drag, the offset is off that
        // line, as after a text size change.
        if (line != currentLine || !showTimeline && offset != line * lineHeight()) {
            currentLine = line;
            if (!showTimeline) {
                offset = line * lineHeight();
            }
            invalidate();
        }
    }

    /**
     * Row pitch follows the normal text size, so setNormalTextSize changes where a given offset
     * lands until the offset is next recomputed.
     */
    private float lineHeight() {
        return normalTextSize * 2;
    }

    private float playMarkWidth() {
        return normalTextSize;
    }

    private int centerLine() {
        return Math.round(offset / lineHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < lines.size(); i++) {
            // drawText puts the baseline at y, so the centred line's baseline sits on the
            // timeline.
            float y = centerY + i * lineHeight() - offset;
            // Lines more than one row above or below the view are not drawn.
            if (y < -lineHeight() || y > getHeight() + lineHeight()) {
                continue;
            }
            boolean current = i == currentLine;
            paint.setTextSize(current ? currentTextSize : normalTextSize);
            paint.setColor(current ? Color.WHITE : 0x99FFFFFF);
            String text = lines.get(i).text;
            canvas.drawText(text == null ? "" : text, getWidth() / 2f, y, paint);
        }
        if (showTimeline) {
            paint.setColor(0x99FFFFFF);
            // The line starts four mark widths from the left, leaving room for the time text
            // centred at two mark widths, and ends where the play mark begins.
            canvas.drawLine(playMarkWidth() * 4, centerY, getWidth() - playMarkWidth() * 2, centerY, paint);
            int centerLine = centerLine();
            if (centerLine < lines.size()) {
                // The start time in ms becomes mm:ss; for example, 754000 ms is 754 s, shown as
                // 12:34.
                long seconds = lines.get(centerLine).start / 1000;
                paint.setTextSize(normalTextSize * 0.8f);
                canvas.drawText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60),
                        playMarkWidth() * 2, centerY, paint);
            }
            // A right-pointing triangle one mark width tall, with its tip half a mark width from
            // the right edge and centred on the timeline.
            float right = getWidth() - playMarkWidth() / 2;
            float size = playMarkWidth();
            playMark.reset();
            playMark.moveTo(right - size, centerY - size / 2);
            playMark.lineTo(right, centerY);
            playMark.lineTo(right - size, centerY + size / 2);
            playMark.close();
            canvas.drawPath(playMark, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off or no lines, the gesture detector sees nothing and normal View
        // handling applies.
        if (!draggable || lines.isEmpty()) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Each lift after a drag restarts the hide countdown, and a new touch-down cancels it so
        // the timeline stays while the finger is down.
        if (showTimeline && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(hideTimeline);
            postDelayed(hideTimeline, HIDE_TIMELINE_MS);
        } else if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(hideTimeline);
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending hide so it cannot run on a detached view.
        removeCallbacks(hideTimeline);
        super.onDetachedFromWindow();
    }

    public interface OnPlayClickListener {
        void onPause();

        boolean onPlayClick(long time);
    }
}
