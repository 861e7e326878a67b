/*
 * Plays one video, named by a title and a path or URI, through a VideoPlayer of the ExoPlayer
 * type. onCreate reads the extras, wires click, seek and gesture listeners, then initPlayer
 * builds, prepares and starts a player. The retry button reruns the same steps. While playing, a
 * main-thread loop refreshes the seek bar and times every 500 ms. Gestures record brightness,
 * volume and position on touch-down and apply the whole drag relative to that snapshot. Lock mode
 * swaps gesture listeners and blocks every click except the lock itself, and blocks back.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.io.File;

/**
 * Plays a video file of the device (opened from outside the app): play/pause, seek, skip, lock,
 * speed, full screen, and brightness, volume and seek gestures.
 */
public class LocalPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener {

    /**
     * Milliseconds between progress refreshes while playing.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Tapping the speed view moves to the next entry and wraps, so the order is 1, 1.25, 1.5, 2,
     * 0.75 and back to 1.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PATH = "path";

    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;
    @BindView(R.id.dCHc)
    ImageView backImage;
    @BindView(R.id.ddfR)
    ImageView coverImage;
    @BindView(R.id.dIeD)
    TextView titleText;
    @BindView(R.id.dBWw)
    ProgressBar progressBar;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dFje)
    LinearLayout errorLayout;
    @BindView(R.id.dfuU)
    IconImageView playButton;
    @BindView(R.id.dFYv)
    TextView currentTimeText;
    @BindView(R.id.dcoB)
    SeekBar seekBar;
    @BindView(R.id.ddvQ)
    TextView durationText;
    @BindView(R.id.dEyQ)
    IconImageView rewindButton;
    @BindView(R.id.dhqB)
    VideoGestureView gestureView;
    @BindView(R.id.dEaC)
    BrightnessIndicator brightnessIndicator;
    @BindView(R.id.dhhE)
    IconImageView forwardButton;
    @BindView(R.id.dCjy)
    ImageView lockImage;
    @BindView(R.id.ddoK)
    LinearLayout bottomLayout;
    @BindView(R.id.dgAA)
    ImageView fullscreenImage;
    @BindView(R.id.dCrg)
    TextView speedText;

    private String mTitle;
    private String mPath;
    private VideoPlayer player;
    /**
     * Kept across player rebuilds: initPlayer reapplies it to the new player.
     */
    private float mPlaySpeed = 1;
    /**
     * While true, clicks other than the lock and the back key do nothing, and only the lock
     * gesture listener is active.
     */
    private boolean isScreenLockStatus;
    /**
     * Window brightness captured at touch-down; negative means the window follows the system
     * setting, and the gesture then starts from 0.5.
     */
    private float brightness = -1;
    /**
     * Stream volume at touch-down; the volume gesture adds the drag to this, not to the current
     * volume.
     */
    private int startVolume;
    /**
     * Position at touch-down, or -1 when there was no player; a negative value makes the seek
     * gesture do nothing.
     */
    private long seekStartPosition = -1;
    private AudioManager audioManager;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes, then reposts itself, so it runs until some caller removes it; each start removes
     * it first so two loops never run at once.
     */
    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(this, PROGRESS_LOOP_INTERVAL);
        }
    };

    public static void startMyActivity(Context context, String title, String path) {
        Intent intent = new Intent(context, LocalPlayerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_player;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        titleText.setText(mTitle);
        playButton.setMyImageDrawable(249);
        speedText.setText(mPlaySpeed + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate; setViewText reads mTitle.
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mPath = getIntent().getStringExtra(EXTRA_PATH);
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        seekBar.setOnSeekBarChangeListener(this);
        backImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        lockImage.setOnClickListener(this);
        fullscreenImage.setOnClickListener(this);
        speedText.setOnClickListener(this);
        gestureView.setVideoGestureListener(this);
        initPlayer();
    }

    private void initPlayer() {
        // Releasing first lets retry call this again without leaving the old player and its
        // listener alive.
        releasePlayer();
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Decoder fallback lets ExoPlayer try another decoder when the preferred one fails to
        // initialize.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setEnableDecoderFallback(true);
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, new PlayerConfig(""), null, null, renderersFactory);
        playerView.setPlayer(player.getPlayer());
        player.addListener(this);
        // A value starting with "/" is taken as a file path and turned into a file URI; anything
        // else, such as a content URI, is parsed as given.
        Uri uri = mPath != null && mPath.startsWith("/") ? Uri.fromFile(new File(mPath)) : Uri.parse(mPath);
        player.setDataSource(this, uri);
        player.prepare();
        // Speed is applied after prepare and before start, so a rebuilt player keeps the speed
        // chosen earlier.
        setPlaySpeed(mPlaySpeed);
        // Playback starts right after prepare; the loading bar stays visible until the player
        // reports STATE_READY.
        onVideoPlayStart();
    }

    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Starts playback, switches the play icon and restarts the progress loop; with no player it
     * does nothing.
     */
    public void onVideoPlayStart() {
        if (player == null) return;
        player.start();
        playButton.setMyImageDrawable(248);
        progressHandler.removeCallbacks(progressLoop);
        progressHandler.post(progressLoop);
    }

    /**
     * Pausing also stops the progress loop, so the seek bar stays where playback stopped.
     */
    public void onVideoPlayPause() {
        if (player == null) return;
        player.pause();
        playButton.setMyImageDrawable(249);
        progressHandler.removeCallbacks(progressLoop);
    }

    private void setPlaySpeed(float speed) {
        mPlaySpeed = speed;
        speedText.setText(speed + "");
        if (player != null) {
            // Pitch stays 1.0, so only the speed changes.
            player.getExoPlayer().setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    private void seekTo(long position) {
        if (player == null) return;
        // The target is clamped to 0..duration, so rewinding 10 s from 4000 ms seeks to 0; if
        // getDuration is negative, any target becomes 0.
        player.seekTo(Math.max(0, Math.min(position, player.getDuration())));
        // Refreshes at once so the seek bar and time show the new position without waiting for the
        // loop.
        updateProgress();
    }

    private void updateProgress() {
        if (player == null) return;
        // A negative duration is shown as 0.
        long duration = Math.max(0, player.getDuration());
        long position = player.getCurrentPosition();
        // Seek bar units are milliseconds, so its progress maps straight back to a seek position.
        seekBar.setMax((int) duration);
        seekBar.setProgress((int) position);
        // Times are passed in whole seconds, e.g. 125400 ms becomes 125.
        currentTimeText.setText(DateUtil.formatTime(position / 1000));
        durationText.setText(DateUtil.formatTime(duration / 1000));
    }

    private void setLocked(boolean locked) {
        isScreenLockStatus = locked;
        lockImage.setSelected(locked);
        controlsLayout.setVisibility(locked ? View.GONE : View.VISIBLE);
        // Locked, the normal gestures stop and only the lock tap listener runs, so drags change
        // nothing until unlocked.
        gestureView.setVideoGestureListener(locked ? null : this);
        gestureView.setVideoLockGestureListener(locked ? this : null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The lock toggle is handled before the lock check, so it still works while locked.
        if (id == R.id.dCjy) {
            setLocked(!isScreenLockStatus);
            return;
        }
        // Every other click is ignored while locked.
        if (isScreenLockStatus) return;
        if (id == R.id.dfuU) {
            if (isPlaying()) {
                onVideoPlayPause();
            } else {
                onVideoPlayStart();
            }
        } else if (id == R.id.dEyQ) {
            // Rewind and forward move by 10000 ms, clamped by seekTo.
            if (player != null) seekTo(player.getCurrentPosition() - 10000);
        } else if (id == R.id.dhhE) {
            if (player != null) seekTo(player.getCurrentPosition() + 10000);
        } else if (id == R.id.dCrg) {
            // With no entry matching the current speed, next stays 0 and the speed becomes 1.
            // Example: at 2, i is 3 and next is 4, giving 0.75; at 0.75, next wraps to 0.
            int next = 0;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (SPEEDS[i] == mPlaySpeed) next = (i + 1) % SPEEDS.length;
            }
            setPlaySpeed(SPEEDS[next]);
        } else if (id == R.id.dgAA) {
            // Toggles between forced portrait and forced landscape based on the orientation now in
            // effect.
            boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (id == R.id.ddCf) {
            initPlayer();
        } else if (id == R.id.dCHc) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while locked.
        if (isScreenLockStatus) return;
        // In landscape, the first back press only returns to portrait; a second press leaves the
        // page.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text; the loop already handles the other changes.
        if (fromUser) {
            currentTimeText.setText(DateUtil.formatTime(progress / 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The loop is stopped while the thumb is held so it cannot move the thumb from under the
        // finger.
        progressHandler.removeCallbacks(progressLoop);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only on release, and the loop resumes only if playback is running.
        seekTo(seekBar.getProgress());
        if (isPlaying()) {
            progressHandler.post(progressLoop);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // READY hides the loading bar and shows the duration, which may not have been known
        // before.
        if (playbackState == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
            updateProgress();
        } else if (playbackState == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_ENDED) {
            // At the end, playback is paused through the same path as a user pause, so the icon
            // and loop match.
            onVideoPlayPause();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The error layout holds the retry button, which rebuilds the player.
        progressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDown(MotionEvent e) {
        // Snapshot of brightness, volume and position at touch-down, used by all three drag
        // gestures.
        brightness = getWindow().getAttributes().screenBrightness;
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekStartPosition = player != null ? player.getCurrentPosition() : -1;
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        controlsLayout.setVisibility(controlsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
        if (isPlaying()) {
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onEndLongPress(MotionEvent e) {
    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Dragging up over the whole view height raises the window brightness by 1.
        float start = brightness < 0 ? 0.5f : brightness;
        // Example: from 0.5 on a 1000 px tall view, dragging up 200 px gives 0.5 + 200/1000 = 0.7;
        // the result is clamped to 0..1.
        float value = Math.max(0f, Math.min(1f, start + (e1.getY() - e2.getY()) / gestureView.getHeight()));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = value;
        getWindow().setAttributes(lp);
        // The brightness indicator shows the value as a percentage, here 70.
        int progress = (int) (value * 100);
        brightnessIndicator.setProgress(progress);
        brightnessIndicator.setTvProgress(progress + "%");
        brightnessIndicator.show();
    }

    @Override
    public void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: max 15 and start 5 on a 1000 px view; dragging up 400 px adds (int)(0.4 × 15) =
        // 6, giving 11, clamped to 0..max.
        int value = Math.max(0, Math.min(max, startVolume + (int) ((e1.getY() - e2.getY()) / gestureView.getHeight() * max)));
        // Flag 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
        // The same indicator shows volume as a percentage, 11 × 100 / 15 = 73; a zero max shows 0
        // instead of dividing by zero.
        int progress = max == 0 ? 0 : value * 100 / max;
        brightnessIndicator.setProgress(progress);
        brightnessIndicator.setTvProgress(progress + "%");
        brightnessIndicator.show();
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The loop is stopped so it cannot overwrite the preview while dragging.
        if (player == null || seekStartPosition < 0) return;
        progressHandler.removeCallbacks(progressLoop);
        // A drag over the whole view width moves the position by a tenth of the duration.
        long offset = (long) ((e2.getX() - e1.getX()) / gestureView.getWidth() * player.getDuration() / 10);
        // Example: 1000 px wide, 600000 ms long, dragging 500 px right gives 0.5 × 600000 / 10 =
        // 30000, so 30 s after the start position, clamped to 0..duration.
        long target = Math.max(0, Math.min(seekStartPosition + offset, player.getDuration()));
        currentTimeText.setText(DateUtil.formatTime(target / 1000));
        // Only the seek bar and time text move during the drag; the real seek waits for
        // onEndFF_REW.
        seekBar.setProgress((int) target);
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        // The seek goes to the seek bar's value, where the drag left it, and the loop restarts
        // only if playing.
        seekTo(seekBar.getProgress());
        progressHandler.removeCallbacks(progressLoop);
        if (isPlaying()) {
            progressHandler.post(progressLoop);
        }
    }

    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        // The lock icon is made visible so a locked screen can still be unlocked.
        lockImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses playback and stops the loop.
        onVideoPlayPause();
    }

    @Override
    protected void onDestroy() {
        // The loop is removed before the player is released, so no queued refresh runs against a
        // released player.
        progressHandler.removeCallbacks(progressLoop);
        releasePlayer();
        super.onDestroy();
    }
}
