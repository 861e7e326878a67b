/*
 * Plays a video whose stream address is pulled out of a web page. The page at the given URL is
 * fetched on a background thread, a regular expression passed in by the caller picks the address
 * out of its HTML, and the address is turned into an ExoPlayer media source on the main thread.
 * The player is built in onCreate before the fetch begins and is released in onDestroy.
 * Playback-state callbacks toggle the loading spinner and retry button and start or stop a 500 ms
 * Rx loop that copies position, duration and buffered share onto the seek bar and time label,
 * while taps toggle pause and play.
 */
package com.evnenex.dol.ui.search.results;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.AppStateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, View.OnClickListener {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread.
     */
    private final Handler handler = new Handler();
    // Reposts itself every 300 ms while playback is running.
    private final Runnable runnable = new Runnable() {
        // It only reschedules itself. Each onVideoPlayStart call posts one more chain of it, and
        // onVideoPlayPause removes every pending post of it.
        public void run() {
            handler.postDelayed(this, 300);
        }
    };
    /**
     * These view fields are assigned by VideoPlayerActivity_ViewBinding from the layout ids, and
     * its unbind sets them back to null.
     */
    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dcoB)
    SeekBar seekBar;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.ddvQ)
    TextView durationView;
    @BindView(R.id.dFYv)
    TextView positionView;
    @BindView(R.id.dDBZ)
    TextView releaseView;
    @BindView(R.id.dIeD)
    TextView titleView;
    @BindView(R.id.dFfT)
    TextView genresView;
    @BindView(R.id.dbWF)
    TextView descriptionView;
    @BindView(R.id.dfuU)
    IconImageView playPauseButton;
    @BindView(R.id.dFje)
    LinearLayout controlsLayout;
    @BindView(R.id.dCHc)
    ImageView closeButton;
    /**
     * Tick period, in milliseconds, of the Observable built in getProgressReactor.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * The loop counts as running only while this is non-null and not disposed. startProgressLoop
     * replaces it and stopProgressLoop disposes it and nulls it.
     */
    protected Disposable progressUpdateReactor;
    /**
     * Created in initExoPlayer and set to null by releasePlayer. Every method that uses it checks
     * for null first.
     */
    private SimpleExoPlayer player;
    private String title;
    private String description;
    private String genres;
    private String release;
    private String pageUrl;
    /**
     * Pattern whose first capture group is read as the video address. It arrives as an intent
     * extra.
     */
    private String vreg;

    /**
     * Hides the retry button, then downloads and parses the page off the main thread and hands the
     * extracted address back to the main thread for initPlayer.
     */
    private void getPlayerUrl() {
        retryButton.setVisibility(View.GONE);
        TaskRunner.runInBackground(new Runnable() {
            public void run() {
                try {
                    String html = getWebHtml(
                            "GET",
                            pageUrl,
                            null
                    );
                    // A failed download gives "" and a missing match gives "", so in both cases an
                    // empty address goes on to initPlayer instead of into the catch block.
                    final String motherstring = getString(vreg, html);
                    final String vidstring = motherstring.replaceAll("", "&");
                    final int lastIndexOf = motherstring.lastIndexOf("\\");
                    // If the match has no backslash it is played as found. Otherwise the altered
                    // copy, vidstring, is played.
                    if (lastIndexOf == -1) {
                        TaskRunner.runOnMainThread(new Runnable() {
                            public void run() {
                                initPlayer(motherstring);
                            }
                        });
                    } else {
                        motherstring.substring(0, lastIndexOf);
                        TaskRunner.runOnMainThread(new Runnable() {
                            public void run() {
                                initPlayer(vidstring);
                            }
                        });
                    }
                } catch (Exception e) {
                    loadingProgress.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Observable.interval ticks on RxJava's computation scheduler, and each tick is moved to the
     * main thread before it touches views. The filter drops ticks once isProgressLoopRunning is
     * false, and every remaining tick refreshes the progress views.
     */
    private Disposable getProgressReactor() {
        return Observable.interval((long) PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    public boolean test(Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    // Returns the first group of the last match of the pattern in the text.
    private String getString(String regular, String str) {
        // The result stays "" when the pattern is null or empty or when nothing matches. If group
        // 1 did not take part in the last match, the result is null. A pattern with no group makes
        // group(1) throw IndexOutOfBoundsException.
        String str2 = "";
        if (regular != null && !regular.isEmpty()) {
            Matcher matcher = Pattern.compile(regular).matcher(str);
            while (matcher.find()) {
                str2 = matcher.toMatchResult().group(1);
                System.out.println();
            }
        }
        return str2;
    }

    /**
     * A POST request sends the map as form fields with a 10 s timeout. Any other method is a GET
     * with a gzip header, a desktop browser user agent and a 600000 ms timeout. In jsoup,
     * maxBodySize(0) removes the body size limit. Every exception is turned into "", so callers
     * cannot tell a failed request from an empty page.
     */
    private String getWebHtml(String method, String url, HashMap<String, String> data) {
        try {
            return (method.equals("POST") ? org.jsoup.Jsoup.connect(url).data(data).maxBodySize(0).timeout(10000).post() : org.jsoup.Jsoup.connect(url).header("Accept-Encoding", "gzip, deflate").userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0").maxBodySize(0).timeout(600000).get()).html();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Adaptive track selection lets the player switch between stream variants. Setting
     * playWhenReady to true makes playback start as soon as initPlayer prepares a source and
     * enough of it is buffered. Adding the activity as listener routes state changes and errors to
     * onPlaybackStateChanged and onPlayerError.
     */
    private void initExoPlayer() {
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        SimpleExoPlayer build = new SimpleExoPlayer.Builder(this).setTrackSelector(defaultTrackSelector).build();
        this.player = build;
        playerView.setPlayer(build);
        playerView.setOnClickListener(this);
        this.player.addListener(this);
        this.player.setPlayWhenReady(true);
        this.player.seekToDefaultPosition();
    }

    /**
     * If the player was already released, for example because the activity was destroyed before
     * the background fetch ended, nothing is prepared. An unrecognised content type throws from
     * buildMediaSource here on the main thread, outside getPlayerUrl's try block.
     */
    private void initPlayer(String vidstring) {
        MediaSource buildMediaSource = buildMediaSource(vidstring, null);
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.prepare(buildMediaSource);
        }
    }

    /**
     * Fills the text views from the intent extras, wires the click handlers and starts the first
     * fetch. The retry button repeats the same fetch.
     */
    private void initview() {
        controlsLayout.setVisibility(View.VISIBLE);
        playerView.setOnClickListener(this);
        controlsLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        titleView.setText(title);
        genresView.setText(genres);
        releaseView.setText(release);
        descriptionView.setText(description);

        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getPlayerUrl();
            }
        });
        getPlayerUrl();
    }

    /**
     * The listener is removed before stop so that the state change stop causes does not reach this
     * activity. Nulling the field turns later player calls into no-ops.
     */
    private void releasePlayer() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        if (simpleExoPlayer != null) {
            simpleExoPlayer.removeListener(this);
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Each key comes from StringResolver.decode. onCreate must read every extra with the matching
     * key, so a change on one side needs the same change on the other.
     */
    public static void startMyActivity(Context context, String pageUrl, String title, String genres, String release, String description,
                                       String vreg) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), genres);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), pageUrl);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), release);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), description);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), vreg);
        context.startActivity(intent);
    }

    /**
     * The seek bar works in milliseconds. For example, with a duration of 120000, a 25% buffer and
     * a position of 45000, the secondary progress is 120000 × 0.25 = 30000, the progress is 45000
     * and the label shows DateUtil.format(45).
     */
    private void triggerProgressUpdate() {
        BasePlayer basePlayer = this.player;
        if (basePlayer != null) {
            int bufferedPercentage = basePlayer.getBufferedPercentage();
            long contentPosition = this.player.getContentPosition();
            long duration = this.player.getDuration();
            String position = DateUtil.format(contentPosition / 1000L);
            this.positionView.setText(position);
            this.seekBar.setMax((int) duration);
            this.seekBar.setSecondaryProgress((int) (((float) this.seekBar.getMax()) * (((float) bufferedPercentage) / 100.0f)));
            this.seekBar.setProgress((int) contentPosition);
        }
    }

    // Picks the media source type from the URI, or from the given extension when there is one.
    public MediaSource buildMediaSource(String uri, String overrideExtension) {
        int type;
        // The codes 0, 1, 2 and 4 are ExoPlayer's DASH, SmoothStreaming, HLS and other content
        // types, and the last is played as a progressive file. A URI ending in ".m3u8" gives 2,
        // and an override of "mpd" becomes ".mpd" and gives 0.
        Uri parse = Uri.parse(uri);
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(parse);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(this);
        // The HTTP factory waits 8 s to connect and 8 s per read and follows redirects between
        // http and https. DefaultDataSource wraps it so non-HTTP URIs can be opened as well, and
        // the bandwidth meter's listener sees every transfer made through factory2.
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setConnectTimeoutMs(8000);
        factory.setReadTimeoutMs(8000);
        factory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory factory2 = new DefaultDataSource.Factory(this, factory);
        factory2.setTransferListener(builder.build().getTransferListener());
        WeakReference weakReference;
        // DASH and SmoothStreaming load media chunks through factory2 but load their manifests
        // through the plain HTTP factory. Any code other than 0, 1, 2 or 4 throws
        // IllegalStateException.
        if (type == 0) {
            weakReference = new WeakReference<>(new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(factory2), factory).createMediaSource(MediaItem.fromUri(parse)));
        } else if (type == 1) {
            weakReference = new WeakReference<>(new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(factory2), factory).createMediaSource(MediaItem.fromUri(parse)));
        } else if (type == 2) {
            weakReference = new WeakReference<>(new HlsMediaSource.Factory(factory2).createMediaSource(MediaItem.fromUri(parse)));
        } else if (type == 4) {
            weakReference = new WeakReference<>(new ProgressiveMediaSource.Factory(factory2).createMediaSource(MediaItem.fromUri(parse)));
        } else {
            throw new IllegalStateException(" " + type);
        }
        return (MediaSource) weakReference.get();
    }

    /**
     * State 3 is Player.STATE_READY. A player that is buffering or has ended counts as not playing
     * even when playWhenReady is true.
     */
    public boolean isPlaying() {
        SimpleExoPlayer simpleExoPlayer = this.player;
        return simpleExoPlayer != null && simpleExoPlayer.getPlaybackState() == 3 && this.player.getPlayWhenReady();
    }

    public boolean isProgressLoopRunning() {
        Disposable reactor = this.progressUpdateReactor;
        return reactor != null && !reactor.isDisposed();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onClick(View view) {
        // A tap on the player view acts only when ClickGuard.canClick(500L) returns true. A tap on
        // the controls layout toggles with no such guard. The close button finishes the activity.
        switch (view.getId()) {
            case R.id.dBfT:
                if (ClickGuard.canClick(500L)) {
                    if (isPlaying()) {
                        onVideoPlayPause();
                        return;
                    } else {
                        onVideoPlayStart();
                        return;
                    }
                } else {
                    return;
                }
            case R.id.dFje:
                if (this.player == null) {
                    return;
                }
                if (isPlaying()) {
                    onVideoPlayPause();
                    return;
                } else {
                    onVideoPlayStart();
                    return;
                }
            case R.id.dCHc:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 128 is Android's WindowManager FLAG_KEEP_SCREEN_ON.
        getWindow().addFlags(128);
        genres = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        pageUrl = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        title = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        release = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        description = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        vreg = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The player is built before initview starts the fetch, so initPlayer normally finds a
        // player to prepare.
        initExoPlayer();
        initview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress loop is disposed first, then the player is released and nulled.
        stopProgressLoop();
        releasePlayer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The codes are 1 idle, 2 buffering, 3 ready and 4 ended. Every entry into ready,
        // including the one after each buffering pause, restarts the progress loop and rewrites
        // the duration label in seconds. Ended stops the loop, and idle changes nothing.
        if (playbackState != 1) {
            if (playbackState == 2) {
                loadingProgress.setVisibility(View.VISIBLE);
                System.out.println();
            } else if (playbackState == 3) {
                retryButton.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                SimpleExoPlayer simpleExoPlayer = this.player;
                if (simpleExoPlayer != null) {
                    durationView.setText(DateUtil.format(simpleExoPlayer.getDuration() / 1000L));
                    this.player.getContentPosition();
                }
                startProgressLoop();
            } else if (playbackState == 4) {
                stopProgressLoop();
            }
        } else {
            System.out.println();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        loadingProgress.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        System.out.println();
    }

    @Override
    protected void onResume() {
        // Before a source is prepared, this only sets playWhenReady and posts the runnable.
        super.onResume();
        onVideoPlayStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback pauses whenever the activity stops being visible, and onResume starts it again.
        onVideoPlayPause();
    }

    public void onVideoPlayPause() {
        // The calls do nothing while the player is null, so it is safe to reach this after
        // releasePlayer.
        if (this.player != null) {
            AppStateUtils.clearKeepScreenOn(this);
            this.player.setPlayWhenReady(false);
            this.playPauseButton.setMyImageDrawable(249);
            this.handler.removeCallbacks(this.runnable);
        }
    }

    public void onVideoPlayStart() {
        if (this.player != null) {
            AppStateUtils.setKeepScreenOn(this);
            this.player.setPlayWhenReady(true);
            this.playPauseButton.setMyImageDrawable(248);
            this.handler.post(this.runnable);
        }
    }

    /**
     * Any previous loop is disposed before a new one is built, so only one subscription updates
     * the views at a time.
     */
    protected void startProgressLoop() {
        Disposable reactor = this.progressUpdateReactor;
        if (reactor != null) {
            reactor.dispose();
        }
        this.progressUpdateReactor = getProgressReactor();
    }

    /**
     * Setting the field to null makes isProgressLoopRunning return false, and startProgressLoop
     * can build a fresh loop later.
     */
    protected void stopProgressLoop() {
        Disposable reactor = this.progressUpdateReactor;
        if (reactor != null) {
            reactor.dispose();
        }
        this.progressUpdateReactor = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8verbose_article;
    }

    @Override
    protected String pageName() {
        return null;
    }
}
