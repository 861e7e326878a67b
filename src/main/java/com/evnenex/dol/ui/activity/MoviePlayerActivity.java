/*
 * Plays one movie from a stream address fetched by its id. onCreate reads the launch extras,
 * restores the saved position from history, puts the comment list in place and calls loadPlayLink.
 * Its response hands the hd or else the sd link to initPlayer; a failure or an empty link shows
 * the error panel, whose retry button runs the request again. Play, pause, seek, speed and lock
 * all act on the one player field, and a main-thread loop refreshes both progress bars while
 * playing. Pausing, reaching the end and leaving the page write the current position back to
 * history, and onDestroy releases the player.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.mvc.view.ClassicsFooterView;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.popwindow.comment.SignInPopWindow;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Plays a movie: loads the movie's stream address by its id, plays it with play/pause, seek, lock
 * and speed, hosts the movie's comments and keeps the watch progress in the history.
 */
public class MoviePlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Delay in milliseconds between progress refreshes; progressLoop posts itself again with it,
     * so the bars move twice a second while the loop runs.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Speeds the speed button steps through in this order, wrapping from 0.75 back to 1; a speed
     * not in this list restarts the cycle at 1.
     */
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.75f};
    /**
     * Intent extra keys shared by startMyActivity, which writes them, and onCreate, which reads
     * them.
     */
    private static final String EXTRA_MOVIE_ID = "movie_id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_INDEX_POS = "index_pos";
    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_COVER = "cover";
    private static final String EXTRA_SEARCH_SOURCE = "search_source";
    private static final String EXTRA_AUTO_PLAY = "auto_play";
    private static final String EXTRA_PLAY_SPEED = "play_speed";

    /**
     * Surface that shows the frames; initPlayer attaches the ExoPlayer held by the wrapper to it.
     */
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dDSB)
    RelativeLayout playerRoot;
    @BindView(R.id.dbYX)
    FrameLayout playerFrame;
    @BindView(R.id.dEqs)
    RelativeLayout controlLayout;
    @BindView(R.id.dFYv)
    TextView currentTimeText;
    /**
     * Seek bars for the normal and full-screen layouts; both use this activity as listener and are
     * kept in step by updateProgress, with max and progress in milliseconds.
     */
    @BindView(R.id.dcoB)
    SeekBar progressSeekBar;
    @BindView(R.id.dhNE)
    SeekBar fullProgressSeekBar;
    @BindView(R.id.ddvQ)
    TextView totalTimeText;
    @BindView(R.id.dEyQ)
    IconImageView playButton;
    @BindView(R.id.dApw)
    LinearLayout bottomControlBar;
    @BindView(R.id.dCHc)
    ImageView fullscreenImage;
    @BindView(R.id.dIgn)
    IconImageView backButton;
    @BindView(R.id.ddfR)
    ImageView lockImage;
    @BindView(R.id.ddET)
    ImageView unlockImage;
    @BindView(R.id.ddgy)
    ImageView screenshotImage;
    @BindView(R.id.deLm)
    IconImageView nextButton;
    @BindView(R.id.dfuU)
    IconImageView settingButton;
    @BindView(R.id.dBWw)
    ProgressBar loadingProgressBar;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.ddlU)
    FrameLayout adContainer;
    @BindView(R.id.dbAj)
    View loadingView;
    @BindView(R.id.dbjV)
    LinearLayout errorLayout;
    @BindView(R.id.dgct)
    TextView errorText;
    @BindView(R.id.dIeD)
    TextView titleText;
    @BindView(R.id.dgyn)
    View topShadow;
    @BindView(R.id.dbwO)
    View bottomShadow;
    @BindView(R.id.dFje)
    LinearLayout topControlBar;
    @BindView(R.id.decb)
    RelativeLayout fullControlLayout;
    @BindView(R.id.dfaE)
    ImageView fullPlayImage;
    @BindView(R.id.dfas)
    ImageView fullLockImage;
    @BindView(R.id.dCMW)
    IconImageView fullBackButton;
    @BindView(R.id.dfsH)
    IconImageView fullNextButton;
    @BindView(R.id.dFbc)
    IconImageView fullSettingButton;
    @BindView(R.id.dbYH)
    ImageView fullExitImage;
    @BindView(R.id.dgDa)
    LinearLayout fullBottomBar;
    @BindView(R.id.dHts)
    RelativeLayout fullTopLayout;
    @BindView(R.id.dgDn)
    ImageView episodeImage;
    @BindView(R.id.ddoK)
    RelativeLayout episodeLayout;
    @BindView(R.id.dgAA)
    ImageView subtitleImage;
    @BindView(R.id.dCbi)
    RelativeLayout subtitleLayout;
    @BindView(R.id.dHdq)
    IconImageView speedButton;
    @BindView(R.id.ddWd)
    RelativeLayout speedLayout;
    @BindView(R.id.dhwC)
    IconImageView qualityButton;
    @BindView(R.id.dGHa)
    LinearLayout qualityLayout;
    @BindView(R.id.dcWk)
    IconImageView downloadButton;
    @BindView(R.id.dDRW)
    LinearLayout downloadLayout;
    @BindView(R.id.dfuy)
    ImageView favoriteImage;
    @BindView(R.id.dBUH)
    View maskView;
    @BindView(R.id.dCao)
    TextView fullTitleText;
    @BindView(R.id.ddvm)
    TextView fullCurrentTimeText;
    @BindView(R.id.dEMo)
    TextView fullTotalTimeText;
    @BindView(R.id.dcGB)
    CastWidget castWidget;
    @BindView(R.id.dAgK)
    TextView castTitleText;
    @BindView(R.id.dCEf)
    LinearLayout castLayout;
    @BindView(R.id.dcvc)
    LinearLayout commentBar;
    @BindView(R.id.diHK)
    CommentMarqueeView commentMarqueeView;
    @BindView(R.id.ddHg)
    ImageView commentImage;
    @BindView(R.id.dhqB)
    VideoGestureView gestureView;
    @BindView(R.id.dEaC)
    BrightnessIndicator brightnessIndicator;
    @BindView(R.id.dhhE)
    IconImageView rewindButton;
    @BindView(R.id.dfEz)
    IconImageView forwardButton;
    @BindView(R.id.dhMP)
    RelativeLayout gestureLayout;
    @BindView(R.id.deWB)
    View gestureCover;
    @BindView(R.id.dIbx)
    TextView seekTimeText;
    @BindView(R.id.dBtM)
    TextView seekTotalText;
    @BindView(R.id.dcdk)
    ImageView seekDirectionImage;
    @BindView(R.id.debs)
    View seekPanel;
    @BindView(R.id.dCSK)
    TextView volumeText;
    @BindView(R.id.dCpY)
    ImageView volumeImage;
    @BindView(R.id.deci)
    LinearLayout volumeLayout;
    @BindView(R.id.dFMp)
    TextView brightnessText;
    @BindView(R.id.dEVS)
    TextView speedText;
    @BindView(R.id.dEwJ)
    TextView qualityText;
    @BindView(R.id.dbXi)
    IconImageView audioButton;
    @BindView(R.id.dblP)
    IconImageView subtitleButton;
    @BindView(R.id.dEOb)
    TextView subtitleText;
    @BindView(R.id.dFkb)
    IconImageView episodeButton;
    @BindView(R.id.dhdq)
    TextView episodeText;
    @BindView(R.id.dHbV)
    View episodePanel;
    @BindView(R.id.dHFC)
    TextView bufferText;
    @BindView(R.id.dcav)
    SeekBar volumeSeekBar;
    @BindView(R.id.depi)
    TextView resolutionText;
    @BindView(R.id.dfRE)
    IconImageView pipButton;
    @BindView(R.id.dBzD)
    IconImageView rotateButton;
    @BindView(R.id.dHIa)
    IconImageView shareButton;
    @BindView(R.id.dACa)
    TextView shareText;
    @BindView(R.id.dBgQ)
    LinearLayout shareLayout;
    @BindView(R.id.ddYw)
    View sharePanel;
    @BindView(R.id.dGDK)
    IconImageView favoriteButton;
    @BindView(R.id.deWK)
    IconImageView fullDownloadButton;
    @BindView(R.id.dang)
    IconImageView fullFavoriteButton;
    @BindView(R.id.dCrg)
    TextView favoriteText;
    @BindView(R.id.dgNZ)
    IconImageView closeButton;
    @BindView(R.id.dGMl)
    IconImageView fullCloseButton;
    @BindView(R.id.dcqH)
    RelativeLayout castControlLayout;
    @BindView(R.id.dapa)
    RelativeLayout castPanel;
    @BindView(R.id.dAEK)
    TextView castDeviceText;
    @BindView(R.id.dghR)
    View castCover;
    @BindView(R.id.dGqF)
    MediaRouteButton mediaRouteButton;
    @BindView(R.id.dgGA)
    MediaRouteButton fullMediaRouteButton;
    @BindView(R.id.deKm)
    IconImageView castStopButton;
    @BindView(R.id.dgNi)
    TextView castStateText;
    @BindView(R.id.decs)
    ImageView coverImage;
    @BindView(R.id.dHbC)
    LinearLayout infoLayout;
    @BindView(R.id.dhEI)
    TextView infoTitleText;
    @BindView(R.id.dazg)
    IconImageView infoMoreButton;
    @BindView(R.id.dDzA)
    LinearLayout rateLayout;
    @BindView(R.id.dfgZ)
    TextView rateText;
    @BindView(R.id.dbCw)
    ImageView rateImage;
    @BindView(R.id.dfXl)
    IconImageView likeButton;
    @BindView(R.id.dhjI)
    TextView likeCountText;
    @BindView(R.id.dEft)
    TextView descriptionText;
    @BindView(R.id.dElO)
    RelativeLayout descriptionLayout;
    @BindView(R.id.dbam)
    IconImageView expandButton;
    @BindView(R.id.dfGT)
    IconImageView collectButton;
    @BindView(R.id.dFWK)
    IconImageView reportButton;
    @BindView(R.id.dDKi)
    IconImageView feedbackButton;
    @BindView(R.id.dFoU)
    FrameLayout bannerContainer;
    @BindView(R.id.dayz)
    FrameLayout nativeAdContainer;
    @BindView(R.id.dDli)
    TextView genreText;
    @BindView(R.id.dDKP)
    TextView yearText;
    @BindView(R.id.dfNA)
    TextView countryText;
    @BindView(R.id.ddzU)
    TextView durationText;
    @BindView(R.id.dBHW)
    TabLayout tabLayout;
    @BindView(R.id.dBSr)
    RecyclerView recyclerView;
    @BindView(R.id.dFdq)
    FrameLayout listContainer;
    @BindView(R.id.dCeh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dgCK)
    ClassicsFooterView footerView;
    @BindView(R.id.deCg)
    TextView emptyText;
    @BindView(R.id.dEqh)
    public LinearLayout ll_container;
    @BindView(R.id.dEKQ)
    IconImageView iv_show_comment;
    @BindView(R.id.dhgV)
    FrameLayout h_comment_layout;
    @BindView(R.id.dEBc)
    TextView tv_h_comment_count;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;
    @BindView(R.id.dBWL)
    FrameLayout fl_h_c;
    @BindView(R.id.dhTn)
    RelativeLayout nextTipLayout;
    @BindView(R.id.dCjL)
    LinearLayout nextTipContent;
    @BindView(R.id.ddPd)
    ImageView nextTipImage;
    @BindView(R.id.dfik)
    ImageView nextTipCloseImage;
    @BindView(R.id.dbuk)
    TextView nextTipTitleText;
    @BindView(R.id.dDYG)
    TextView nextTipSubtitleText;
    @BindView(R.id.diRJ)
    TextView nextTipCountdownText;
    @BindView(R.id.dbss)
    TextView nextTipActionText;
    @BindView(R.id.dggJ)
    IconImageView nextTipPlayButton;
    @BindView(R.id.dcAL)
    IconImageView nextTipCancelButton;

    /**
     * Movie id from the launch intent; it keys the play-link request, the history entry, the
     * comment list and each reported event.
     */
    private String movie_id;
    private String mtitle;
    private String coverImg;
    private String searchSource;
    /**
     * indexPos defaults to 1 and mSource to 0 when the extras are missing; mSource goes into each
     * reported play event.
     */
    private int indexPos;
    private int mSource;
    private boolean isAutoPlay;
    /**
     * Current playback speed; it starts from the launch extra (default 1) and is applied to every
     * new player by initPlayer.
     */
    private float mPlaySpeed = 1;
    /**
     * Null until a play link arrives and again after releasePlayer, so the methods that use it
     * check for null first.
     */
    private VideoPlayer player;
    /**
     * True while the screen is locked; onClick, onBackPressed and the seek-bar release ignore
     * input while it is set.
     */
    private boolean isScreenLockStatus;
    /**
     * Position in milliseconds to start from, taken from the saved history entry; it stays 0 when
     * there is none, and then no initial seek is made.
     */
    private long resumePosition;
    public int loginFrom;
    private SignInPopWindow loginDetailPop;
    private CallbackManager myCallbackManager;
    CommentFragment2 commentFragment;
    /**
     * Bound to the main looper so the loop's view updates run on the UI thread.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the bars and posts itself again, so it keeps running until a caller removes it
     * from the handler.
     */
    private final Runnable progressLoop = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            progressHandler.postDelayed(this, PROGRESS_LOOP_INTERVAL);
        }
    };

    /**
     * Only movieId, title, indexPos, source, coverImg, searchSource, autoPlay and playSpeed go
     * into the intent. When called from a player page, that page is finished so the new one takes
     * its place.
     */
    public static void startMyActivity(Context context, String movieId, String title, int indexPos, int source, String coverImg, String searchSource, boolean nextSub, boolean isRotate, boolean isHideWithDrawView, boolean isHideEx, String forumId, boolean autoPlay, float playSpeed, boolean withHome) {
        Intent intent = new Intent(context, MoviePlayerActivity.class);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INDEX_POS, indexPos);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_COVER, coverImg);
        intent.putExtra(EXTRA_SEARCH_SOURCE, searchSource);
        intent.putExtra(EXTRA_AUTO_PLAY, autoPlay);
        intent.putExtra(EXTRA_PLAY_SPEED, playSpeed);
        context.startActivity(intent);
        if (context instanceof MoviePlayerActivity) {
            ((MoviePlayerActivity) context).finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_player;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        // Starts with icon 249, the one onVideoPlayPause also sets. The speed is shown through
        // float-to-string, so 1.25 reads "1.25" and 1 reads "1.0".
        playButton.setMyImageDrawable(249);
        titleText.setText(mtitle);
        fullTitleText.setText(mtitle);
        speedText.setText(mPlaySpeed + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields already hold them in case base
        // setup, such as setViewText, reads mtitle or mPlaySpeed. Views are only touched after
        // super returns.
        movie_id = getIntent().getStringExtra(EXTRA_MOVIE_ID);
        mtitle = getIntent().getStringExtra(EXTRA_TITLE);
        indexPos = getIntent().getIntExtra(EXTRA_INDEX_POS, 1);
        mSource = getIntent().getIntExtra(EXTRA_SOURCE, 0);
        coverImg = getIntent().getStringExtra(EXTRA_COVER);
        searchSource = getIntent().getStringExtra(EXTRA_SEARCH_SOURCE);
        isAutoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
        mPlaySpeed = getIntent().getFloatExtra(EXTRA_PLAY_SPEED, 1);
        super.onCreate(savedInstanceState);

        // Both seek bars and every button that onClick tells apart by id use this activity as
        // listener.
        progressSeekBar.setOnSeekBarChangeListener(this);
        fullProgressSeekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        fullPlayImage.setOnClickListener(this);
        lockImage.setOnClickListener(this);
        rewindButton.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        fullBackButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        // The saved position is read before the link request, so initPlayer can seek to it as soon
        // as the player exists.
        HistoryItem2 history = DownloadManager3.getInstance().findHistory(movie_id);
        if (history != null) {
            resumePosition = history.playProgress;
        }
        // The comment list goes into the list container. commitAllowingStateLoss lets the commit
        // go through even after state was saved, and any exception is swallowed so the link still
        // loads.
        try {
            commentFragment = CommentFragment2.newInstance(movie_id);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.dFdq, commentFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // a failed fragment transaction is ignored
        }
        loadPlayLink();
    }

    private void loadPlayLink() {
        // Shows the spinner and hides any earlier error, so a retry starts from the loading state.
        loadingProgressBar.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // The request carries the current Unix time in seconds alongside the movie id.
        long time = System.currentTimeMillis() / 1000;
        ApiRequests.submitTypeSix(movie_id, "" + time, new ApiCallback<DetailResponse>() {
            @Override
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                // A response that arrives after the page started finishing is dropped, so no
                // player is built for a closing screen.
                if (isFinishing()) return;
                // Once details arrive, the comment list gets the movie id, with an empty first
                // argument.
                if (commentFragment != null) {
                    commentFragment.setWatchID("", movie_id);
                }
                // Picks the hd link when it is non-empty, otherwise the sd link. A null body, null
                // data or two empty links leave link empty and show the error panel.
                String link = "";
                DetailResponse detail = response.body();
                if (detail != null && detail.data != null) {
                    if (detail.data.hd != null && !TextUtils.isEmpty(detail.data.hd.link)) {
                        link = detail.data.hd.link;
                    } else if (detail.data.sd != null && !TextUtils.isEmpty(detail.data.sd.link)) {
                        link = detail.data.sd.link;
                    }
                }
                if (TextUtils.isEmpty(link)) {
                    showPlayError();
                } else {
                    initPlayer(link);
                }
            }

            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                // A network failure shows the same error panel unless the page is finishing.
                if (!isFinishing()) showPlayError();
            }
        });
    }

    /**
     * Hides the spinner, shows the error panel with its retry button and reports event 5.
     */
    private void showPlayError() {
        loadingProgressBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        sendPoint(5);
    }

    /**
     * Any earlier player is released first, so a retry doesn't leave two players running. Decoder
     * fallback lets ExoPlayer try another decoder when the preferred one fails to initialize.
     */
    private void initPlayer(String link) {
        releasePlayer();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext())
                .setEnableDecoderFallback(true);
        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, new PlayerConfig(""), null, null, renderersFactory);
        playerView.setPlayer(player.getPlayer());
        player.addListener(this);
        player.setDataSource(this, Uri.parse(link));
        player.prepare();
        // Seeks to the saved position right after prepare and before playback starts, so the movie
        // resumes instead of restarting.
        if (resumePosition > 0) {
            player.seekTo(resumePosition);
        }
        // Applies the stored speed, which could not reach a player before one existed, then starts
        // playback and the progress loop and reports event 1.
        setPlaySpeed(mPlaySpeed);
        onVideoPlayStart();
        sendPoint(1);
    }

    /**
     * The listener is removed before release so the released player sends no more callbacks here.
     * The field is then nulled for the null checks elsewhere.
     */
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
     * Starts playback, sets icon 248 and hides the full-screen play image. The loop is removed
     * before posting, so repeated starts keep a single refresh chain.
     */
    public void onVideoPlayStart() {
        if (player == null) return;
        player.start();
        playButton.setMyImageDrawable(248);
        fullPlayImage.setVisibility(View.GONE);
        progressHandler.removeCallbacks(progressLoop);
        progressHandler.post(progressLoop);
    }

    /**
     * Pauses, restores the paused icons, stops the refresh loop and saves the position to history.
     * Every pause, including the end of playback, is written when the position is past 0.
     */
    public void onVideoPlayPause() {
        if (player == null) return;
        player.pause();
        playButton.setMyImageDrawable(249);
        fullPlayImage.setVisibility(View.VISIBLE);
        progressHandler.removeCallbacks(progressLoop);
        saveHistoryTime();
    }

    /**
     * Stores and shows the speed even without a player, so initPlayer can apply it later. Pitch
     * stays at 1, so only the tempo changes.
     */
    private void setPlaySpeed(float speed) {
        mPlaySpeed = speed;
        speedText.setText(speed + "");
        if (player != null) {
            player.getExoPlayer().setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        }
    }

    /**
     * Clamps the target to 0..duration. At 5 s, a -10 s seek lands on 0; at 95 s of a 100 s movie,
     * a +10 s seek lands on 100 s. The bars are refreshed at once instead of at the next loop
     * tick.
     */
    private void seekBy(long deltaMs) {
        if (player == null) return;
        long target = Math.max(0, Math.min(player.getCurrentPosition() + deltaMs, player.getDuration()));
        player.seekTo(target);
        updateProgress();
    }

    private void updateProgress() {
        if (player == null) return;
        // Duration is clamped at 0 in case the player reports a negative value before the length
        // is known. Values are milliseconds cast to int, and the labels get whole seconds, so
        // 83500 ms is formatted from 83.
        long duration = Math.max(0, player.getDuration());
        long position = player.getCurrentPosition();
        progressSeekBar.setMax((int) duration);
        progressSeekBar.setProgress((int) position);
        fullProgressSeekBar.setMax((int) duration);
        fullProgressSeekBar.setProgress((int) position);
        currentTimeText.setText(DateUtil.formatTime(position / 1000));
        totalTimeText.setText(DateUtil.formatTime(duration / 1000));
        fullCurrentTimeText.setText(DateUtil.formatTime(position / 1000));
        fullTotalTimeText.setText(DateUtil.formatTime(duration / 1000));
    }

    /**
     * Nothing is saved while the position is 0 or less, so a player that hasn't started can't
     * overwrite a saved position with 0.
     */
    private void saveHistoryTime() {
        if (player == null || player.getCurrentPosition() <= 0) return;
        HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
        // A movie with no history entry gets a new one filled from the launch extras, with the
        // movie id also used as its list id.
        if (item == null) {
            item = new HistoryItem2();
            item.movieId = movie_id;
            item.title = mtitle;
            item.postUrl = coverImg;
            item.listId = movie_id;
            item.videofrom = 3;
        }
        // Position and duration are stored in milliseconds as int, the same unit onCreate reads
        // back into resumePosition.
        item.playProgress = (int) player.getCurrentPosition();
        item.totalPlayProgress = (int) Math.max(0, player.getDuration());
        DownloadManager3.getInstance().saveHistory(item, true, false, "2");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ddfR) {
            // Toggles the screen lock: while locked only the lock control answers.
            isScreenLockStatus = !isScreenLockStatus;
            lockImage.setSelected(isScreenLockStatus);
            controlLayout.setVisibility(isScreenLockStatus ? View.GONE : View.VISIBLE);
            return;
        }
        // Every other control is ignored while locked, including the back buttons.
        if (isScreenLockStatus) return;
        // Both play controls decide from the player's actual state, not from the icon.
        if (id == R.id.dEyQ || id == R.id.dfaE) {
            if (isPlaying()) {
                onVideoPlayPause();
            } else {
                onVideoPlayStart();
            }
        } else if (id == R.id.dHdq) {
            // Finds the current speed and steps to the next entry, so 1.5 goes to 2 and 0.75 wraps
            // to 1. The comparison is exact float equality, so a speed from the intent such as 1.1
            // matches nothing and falls to index 0, speed 1.
            int next = 0;
            for (int i = 0; i < SPEEDS.length; i++) {
                if (SPEEDS[i] == mPlaySpeed) next = (i + 1) % SPEEDS.length;
            }
            setPlaySpeed(SPEEDS[next]);
        } else if (id == R.id.dfEz) {
            // Forward and rewind each jump 10 seconds, clamped by seekBy.
            seekBy(10000);
        } else if (id == R.id.dhhE) {
            seekBy(-10000);
        } else if (id == R.id.ddCf) {
            // Retry reruns the whole link request, which rebuilds the player on success.
            loadPlayLink();
        } else if (id == R.id.dIgn || id == R.id.dCMW) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // While locked, back does nothing. In landscape it only rotates to portrait; otherwise the
        // page closes normally.
        if (isScreenLockStatus) return;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time label, and only the normal-layout label, even when the
        // full-screen bar is dragged. Updates made in code set all labels through updateProgress.
        if (fromUser) {
            currentTimeText.setText(DateUtil.formatTime(progress / 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop so it doesn't move the thumb under the user's finger during a drag.
        progressHandler.removeCallbacks(progressLoop);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens only on release, using the bar's millisecond progress. While locked the
        // release is ignored, and updateProgress puts the thumb back at the real position.
        if (player != null && !isScreenLockStatus) {
            player.seekTo(seekBar.getProgress());
        }
        // The loop restarts only while playing, so a paused player keeps it stopped.
        if (isPlaying()) {
            progressHandler.post(progressLoop);
        }
        updateProgress();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Ready hides the spinner and fills the bars once, which matters when paused, since the
        // loop isn't running then. The end of playback goes through onVideoPlayPause so the final
        // position is saved, then reports event 3.
        if (playbackState == Player.STATE_READY) {
            loadingProgressBar.setVisibility(View.GONE);
            updateProgress();
        } else if (playbackState == Player.STATE_BUFFERING) {
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_ENDED) {
            onVideoPlayPause();
            sendPoint(3);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Any playback error shows the same error panel as a failed link request, and retry
        // fetches the link again.
        showPlayError();
    }

    /**
     * Duration and position go out in whole seconds as strings. Both stay "0" without a player or
     * a known duration, and any exception from reporting is swallowed so it can't disturb
     * playback.
     */
    public void sendPoint(int pointname) {
        try {
            String mdur = "0";
            String positionSeconds = "0";
            if (player != null && player.getDuration() > 0) {
                mdur = player.getDuration() / 1000 + "";
                positionSeconds = player.getCurrentPosition() / 1000 + "";
            }
            EventReporter.reportPlayEvent(movie_id, mtitle, mSource, pointname, "", "", 3, 1, "", 0, 0,
                    "1", "", "", mdur, positionSeconds);
        } catch (Exception e) {
        }
    }

    /**
     * The sign-in window and its CallbackManager are created once, on first use, and reused.
     * onActivityResult forwards results to that manager.
     */
    public void showLoginDialog(String source, int loginFrom) {
        this.loginFrom = loginFrom;
        if (loginDetailPop == null) {
            myCallbackManager = CallbackManager.Factory.create();
            loginDetailPop = new SignInPopWindow(this, myCallbackManager);
        }
        loginDetailPop.showWithSource(source);
    }

    public void getMoreHCommentData() {
        if (commentFragment != null)
            commentFragment.getMoreComment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only after a sign-in window was created.
        if (myCallbackManager != null) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the page pauses playback, which also saves history; when already paused the
        // position is saved directly, so the latest position is kept either way.
        if (isPlaying()) {
            onVideoPlayPause();
        } else {
            saveHistoryTime();
        }
    }

    @Override
    protected void onDestroy() {
        // The loop is removed before the player is released, so no tick is left queued on the main
        // handler after the page is gone.
        progressHandler.removeCallbacks(progressLoop);
        releasePlayer();
        super.onDestroy();
    }
}
