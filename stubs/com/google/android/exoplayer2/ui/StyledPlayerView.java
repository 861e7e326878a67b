// Stand-in for ExoPlayer 2.17's StyledPlayerView: a plain FrameLayout that keeps its player; it shows nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Drops the resize mode, whereas StyledPlayerView passes it to its content frame.
     */
    public void setResizeMode(int resizeMode) {
    }

    public View getVideoSurfaceView() {
        return null;
    }
}
