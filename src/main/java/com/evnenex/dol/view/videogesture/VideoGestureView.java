/*
 * Feeds every touch to one GestureDetector and turns its callbacks into VideoGestureListener
 * calls, while the lock listener hears only confirmed single taps. The first scroll event of a
 * drag fixes its kind in scrollMode until the finger lifts or the gesture is cancelled. At that
 * point onTouchEvent sends the end callbacks for seeking and long presses and resets the state.
 * Single taps are confirmed only after the double-tap timeout, so a double tap is not also
 * reported as a single tap.
 */
package com.evnenex.dol.view.videogesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The touch layer over the player. With a VideoGestureListener set it reports taps, double taps,
 * long presses and drags: a sideways drag seeks, an up/down drag on the left half sets brightness
 * and on the right half volume. With only a VideoLockGestureListener set (locked or portrait
 * screen) it reports single taps alone.
 */
public class VideoGestureView extends RelativeLayout {
    private static final int NONE = 0;
    private static final int VOLUME = 1;
    private static final int BRIGHTNESS = 2;
    private static final int FF_REW = 3;

    private final GestureDetector gestureDetector;
    private VideoGestureListener videoGestureListener;
    private VideoLockGestureListener videoLockGestureListener;
    /**
     * Reset on every down and on every lift or cancel, so each drag chooses its kind afresh.
     */
    private int scrollMode = NONE;
    /**
     * Set only when a long press was reported, so the lift sends onEndLongPress once.
     */
    private boolean longPressing;

    public VideoGestureView(Context context) {
        this(context, null);
    }

    public VideoGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                if (videoGestureListener != null) {
                    videoGestureListener.onDown(e);
                }
                // Returning true makes onTouchEvent claim the down, so the view keeps getting the
                // rest of the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // e1 can be null when the detector missed the down. Without a full listener, drags
                // are not handled.
                if (videoGestureListener == null || e1 == null) {
                    return false;
                }
                if (scrollMode == NONE) {
                    // A mostly sideways first movement means seeking. Otherwise the side where the
                    // drag began decides: for example, on a 1080 px wide view, a start at x 300
                    // sets brightness.
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        scrollMode = FF_REW;
                    } else if (e1.getX() < getWidth() / 2f) {
                        scrollMode = BRIGHTNESS;
                    } else {
                        scrollMode = VOLUME;
                    }
                }
                // Later events keep going to the chosen kind even if the finger turns, so a seek
                // never changes volume partway through.
                if (scrollMode == FF_REW) {
                    videoGestureListener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                } else if (scrollMode == BRIGHTNESS) {
                    videoGestureListener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                } else {
                    videoGestureListener.onVolumeGesture(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onSingleTapGesture(e);
                }
                // When both listeners are set, both hear the tap.
                if (videoLockGestureListener != null) {
                    videoLockGestureListener.onSingleLockTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onDoubleTapGesture(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (videoGestureListener != null) {
                    // The flag is set only with a full listener, so lock mode never sends
                    // onEndLongPress.
                    longPressing = true;
                    videoGestureListener.onLongPress(e);
                }
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener videoGestureListener) {
        this.videoGestureListener = videoGestureListener;
    }

    public void setVideoLockGestureListener(VideoLockGestureListener videoLockGestureListener) {
        this.videoLockGestureListener = videoLockGestureListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // End callbacks follow the detector's handling of the lift and are sent for a cancelled
        // gesture too.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (scrollMode == FF_REW && videoGestureListener != null) {
                videoGestureListener.onEndFF_REW(event);
            }
            if (longPressing && videoGestureListener != null) {
                videoGestureListener.onEndLongPress(event);
            }
            scrollMode = NONE;
            longPressing = false;
        }
        // Falls back to RelativeLayout handling when the detector did not take the event.
        return handled || super.onTouchEvent(event);
    }

    public interface VideoGestureListener {
        void onDown(MotionEvent e);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onLongPress(MotionEvent e);

        void onEndLongPress(MotionEvent e);

        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onEndFF_REW(MotionEvent e);
    }

    public interface VideoLockGestureListener {
        void onSingleLockTapGesture(MotionEvent e);
    }
}
