/*
 * Wraps a StyledPlayerView that fills the row and passes touches to a GestureDetector, turning
 * them into single-tap, double-tap and can-play callbacks on one OnRelativeClickListener.
 * setPlayer() moves a ready listener from the previous player to the new one. As a result only the
 * attached player can report, and it reports at most once until setPlayer() is called again.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evnenex.dol.data.bean.EpisodeModel;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * One full-screen page of the short video list: it shows the player handed to it, tells a single
 * tap from a double tap, and reports once per player when that player is ready to play.
 */
public class HistoryRowView extends RelativeLayout {
    private final StyledPlayerView playerView;
    private final GestureDetector gestureDetector;
    private OnRelativeClickListener onRelativeClickListener;
    private EpisodeModel.DataType dataType;
    private int source;
    private Player player;
    /**
     * Guards onCanPlay so that repeated READY states, such as after a seek or a buffering pause,
     * report only once per setPlayer() call.
     */
    private boolean readyReported;

    private final Player.Listener readyListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_READY && !readyReported) {
                readyReported = true;
                if (onRelativeClickListener != null) {
                    onRelativeClickListener.onCanPlay();
                }
            }
        }
    };

    public HistoryRowView(Context context) {
        this(context, null);
    }

    public HistoryRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        // Index 0 keeps the player view beneath any children added later, such as overlays
        // inflated from XML.
        addView(playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown makes the detector keep receiving the gesture;
                // without it no tap would be recognised.
                return true;
            }

            // onSingleTapConfirmed waits out the double-tap timeout, so a double tap never also
            // fires a single tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onRelativeClickListener != null) {
                    onRelativeClickListener.onSinClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onRelativeClickListener != null) {
                    onRelativeClickListener.doubleClick();
                }
                return true;
            }
        });
    }

    public void setData(int source, EpisodeModel.DataType dataType) {
        this.source = source;
        this.dataType = dataType;
    }

    public void setDataType(EpisodeModel.DataType dataType) {
        this.dataType = dataType;
    }

    public void setPlayer(Player newPlayer) {
        if (player != null) {
            // Removing the listener from the old player stops it from reporting readiness for a
            // row that no longer shows it.
            player.removeListener(readyListener);
        }
        player = newPlayer;
        // Cleared on every call, so handing over even the same player lets it report again.
        readyReported = false;
        if (newPlayer != null) {
            newPlayer.addListener(readyListener);
        }
        playerView.setPlayer(newPlayer);
        // onPlaybackStateChanged fires only on a change, so a player that is already READY when
        // handed over would never report; calling the listener directly covers that case.
        if (newPlayer != null && newPlayer.getPlaybackState() == Player.STATE_READY) {
            readyListener.onPlaybackStateChanged(Player.STATE_READY);
        }
    }

    public void setOnRelativeClickListener(OnRelativeClickListener onRelativeClickListener) {
        this.onRelativeClickListener = onRelativeClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result tells the parent whether the row
        // consumed the event.
        return gestureDetector.onTouchEvent(event);
    }

    public interface OnRelativeClickListener {
        void onSinClick();

        void doubleClick();

        void onCanPlay();
    }
}
