/*
 * Shows one movie's detail page with an embedded trailer player. onCreate reads three intent
 * extras, binds the listeners, builds an ExoPlayer and calls loadData. Its callback fills the text
 * fields, the trailer row and a fragment, then passes the source link to getPlayerUrl.
 * getPlayerUrl downloads a page on a background thread, pulls a video URL out with a regex and
 * hands it to initPlayer on the main thread. Player state callbacks start and stop a 500 ms Rx
 * loop that copies position and buffer into the seek bar. Orientation changes swap the portrait
 * and landscape layouts; the methods that touch the shared player field check it for null.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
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
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.BusinessModeBean;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.data.event.LoginCancelEvent;
import com.evnenex.dol.data.event.TitleClickEvent;
import com.evnenex.dol.data.event.CastClickEvent;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.SearchResultAdapter3;
import com.evnenex.dol.ui.dialogs.ConfirmDialog;
import com.evnenex.dol.ui.fragment.PlayDetailFragment;
import com.evnenex.dol.ui.popwindow.MovieListDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as its own player listener (state and errors), click listener for most buttons and seek bar
 * listener, so the callbacks below share the activity's fields directly.
 */
public class MovieDetailActivity extends BaseActivity implements Player.Listener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.dApw)
    LinearLayout landscapeButton;
    @BindView(R.id.dDSB)
    RelativeLayout controlBar;
    @BindView(R.id.ddrF)
    LinearLayout posterLayout;
    @BindView(R.id.dgdT)
    RecyclerView trailerList;
    private String msearchText;
    private String mtitle;
    /**
     * The id from the intent; it keys the detail request, the subscription key, share calls, watch
     * history and every analytics event.
     */
    private String mId;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.deja)
    ImageView posterImage;
    @BindView(R.id.dbGp)
    TextView trailersLabel;
    @BindView(R.id.dHSZ)
    TextView tagsText;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dfuU)
    IconImageView playPauseIcon;
    @BindView(R.id.dEOb)
    TextView subscribeText;
    @BindView(R.id.dGPk)
    IconImageView subscribeIcon;
    @BindView(R.id.dHqo)
    LinearLayout saveButton;
    @BindView(R.id.dbWF)
    TextView descriptionText;
    @BindView(R.id.dFje)
    LinearLayout playButtonLayout;
    @BindView(R.id.dBWw)
    ProgressBar loadingBar;
    @BindView(R.id.dCHc)
    ImageView backButton;
    @BindView(R.id.ddfR)
    ImageView backButtonLandscape;
    @BindView(R.id.dIeD)
    TextView titleLandscape;
    @BindView(R.id.dbwO)
    View progressBarView;
    @BindView(R.id.dcoB)
    SeekBar progressSeekBar;
    @BindView(R.id.dAQM)
    TextView dateText;
    @BindView(R.id.dgKA)
    IconImageView shareLandscape;
    @BindView(R.id.dfsH)
    IconImageView shareButton;
    @BindView(R.id.deLm)
    IconImageView shareIcon;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.ddvQ)
    TextView durationText;
    @BindView(R.id.dFYv)
    TextView currentTimeText;
    @BindView(R.id.ddCf)
    Button retryButton;
    private SearchResultAdapter3 mTrailerAdapter;
    /**
     * Trailer entries collected by initData. This list is only appended to and never cleared.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> listMovieTabBean = new ArrayList<>();
    /**
     * These three layout params are captured in initView, before any rotation, so that
     * onConfigurationChanged can put the portrait layout back exactly.
     */
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rl_playerview_container_layoutParams;
    private int screenHeight;
    /**
     * Default extraction pattern, replaced in getPlayerUrl by the current tab's HLS value when
     * that value is non-empty. Group 1 captures a quoted https mp4 URL that follows a 480p
     * video/mp4 entry. Each .{1,2} absorbs one or two characters, such as an escaped quote,
     * between tokens.
     */
    private String vreg = "480p.{1,2},.{1,2}mimeType.{1,2}:.{1,2}video/mp4.{1,2},.{1,2}\"url.{1,2}\":.{1,2}\"(https://imdb-video.media-imdb.com/.*?mp4.*?)\"";

    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes. This fits in an int before the long factor widens it.
     */
    public long cacheBytesLength = 500 * 1024 * 1024l;
    private MovieListDialog moviesDetailPopTitle;
    private MovieHomeBean movieHomeBean;
    private ExoPlayer player;

    /**
     * Tick period in milliseconds for the seek bar refresh loop.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    /**
     * Non-null and not disposed means the progress loop is live, and isProgressLoopRunning depends
     * on exactly that.
     */
    protected Disposable progressUpdateReactor;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on the
     * main looper.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 300 ms once onVideoPlayStart posts it, and keeps going until
     * onVideoPlayPause removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 300);
        }
    };

    /**
     * Hides the control bar 5000 ms after it was shown, unless it is already hidden. Each call
     * schedules its own callback and none is cancelled, so an older timer can hide a bar that was
     * reopened later.
     */
    private void controllerTimer() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (controlBar != null && controlBar.getVisibility() == View.VISIBLE) {
                    controlBar.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }
    /**
     * An empty link, or one containing the marker string, shows the poster image instead of
     * loading a stream. Any other link is fetched and parsed off the main thread.
     */
    private void getPlayerUrl(final String url) {
        retryButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(url) || url.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            loadingBar.setVisibility(View.GONE);
            posterLayout.setVisibility(View.VISIBLE);
            ImageLoader.load(this, posterImage, movieHomeBean.data.cover, 0);
        } else {
            posterLayout.setVisibility(View.GONE);
            TaskRunner.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Blocking network call. getWebHtml returns an empty string on failure, so
                        // the regex then finds nothing and an empty URL reaches initPlayer.
                        String webHtml = getWebHtml(StringResolver.decode(new byte[]{}, new byte[]{}), url, null);
                        BusinessModeBean.DataBean.Tab9Bean currentTab = MembershipManager.getInstance().getCurrentTab();
                        if (currentTab != null) {
                            String hlsDomain = currentTab.HLS;
                            // The tab's pattern replaces the field itself, so it also applies to
                            // any later call in this activity.
                            if (!TextUtils.isEmpty(hlsDomain)) {
                                vreg = hlsDomain;
                            }
                        }
                        // Returns group 1 of the last match, or an empty string when nothing
                        // matches.
                        String string = getString(vreg, webHtml);
                        final String replace = string.replaceAll("", "&");
                        // The URL handed to the player depends on whether a backslash is present:
                        // with one, the replaceAll result is used; without one, the raw match is
                        // used.
                        int i = string.lastIndexOf("\\");
                        if (i != -1) {
                            string.substring(0, i);
                            // The player and the views may only be touched on the main thread,
                            // hence the hop back before initPlayer.
                            TaskRunner.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    initPlayer(replace);
                                }
                            });
                            return;
                        } else {
                            TaskRunner.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    initPlayer(string);
                                }
                            });
                            return;
                        }
                    } catch (Exception e) {
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingBar.setVisibility(View.GONE);
                                retryButton.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Must run before any initPlayer call, because initPlayer silently drops the source while
     * player is null; onCreate keeps that order. Decoder fallback lets the renderer try another
     * decoder when the first one fails to initialise. playWhenReady set to true makes playback
     * start as soon as a source is ready.
     */
    private void initExoPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext()).setEnableDecoderFallback(true);
        player = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        player.addListener(this);
        player.setPlayWhenReady(true);
        player.seekToDefaultPosition();
    }
    /**
     * Prepares the player with a source whose type is inferred from the URL. An empty URL parses
     * to a progressive source, which then fails and surfaces through onPlayerError.
     */
    private void initPlayer(String url) {
        MediaSource mediaSource = buildMediaSource(url, null);
        if (player != null) {
            player.prepare(mediaSource);
        }
    }
    /**
     * Wires the click listeners. The save button gets its own listener, so its id never reaches
     * onClick. The landscape progress bar params reuse the portrait height, fill the width, sit at
     * the parent's bottom and keep a 5 px bottom margin.
     */
    private void initView() {
        landscapeButton.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.GONE);
        playButtonLayout.setVisibility(View.VISIBLE);
        landscapeButton.setOnClickListener(this);
        playerContainer.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButtonLandscape.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareLandscape.setOnClickListener(this);
        playButtonLayout.setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        titleText.setText(mtitle);
        titleLandscape.setText(mtitle);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTrailer();
            }
        });
        rl_playerview_container_layoutParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) progressBarView.getLayoutParams();
        rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);//宽高
        rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        screenHeight = ScreenUtil.getHeight(this);
        //横向滚动条
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trailerList.setLayoutManager(manager);
        // The adapter receives the movie id and title along with the list that initData fills
        // later.
        mTrailerAdapter = new SearchResultAdapter3(this, mId, mtitle);
        trailerList.setAdapter(mTrailerAdapter);
        // Shows the stored subscription state before the detail response arrives.
        setSubscribeType();
    }
    /**
     * Sends the id, a fixed string and the current Unix time in seconds; for example 12345678 ms
     * becomes "12345". A response without a body or data is ignored, and so is a failure, which
     * leaves the page unpopulated with no retry shown.
     */
    private void loadData() {
        ApiRequests.submitSixParams(mId, StringResolver.decode(new byte[]{}, new byte[]{}), (System.currentTimeMillis() / 1000) + "", new ApiCallback<MovieHomeBean>() {
            @Override
            public void onResponse(Call<MovieHomeBean> call, Response<MovieHomeBean> response) {
                if (response.body() != null && response.body().data != null) {
                    movieHomeBean = response.body();
                    if (movieHomeBean.data != null) {
                        // Stores the logout flag from the response before the UI is populated.
                        UserManager.saveLogoutState(movieHomeBean.data.logout);
                    }
                    initData(movieHomeBean);
                    // Playback setup depends on the detail response, so a failed request means the
                    // player is never prepared.
                    getPlayerUrl(movieHomeBean.data.source_link);
                }
            }
            @Override
            public void onFailure(Call<MovieHomeBean> call, Throwable t) {

            }
        });
    }
    /**
     * Removes the listener before stop(), so the resulting state change is not delivered to a
     * finishing activity. Nulling the field turns later calls into no-ops.
     */
    private void releasePlayer() {
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
    }
    /**
     * Does nothing until loadData has stored a response. The notification prompt is only advisory:
     * the save still goes ahead.
     */
    private void saveTrailer() {
        if (movieHomeBean == null) {
            return;
        }
        if (!NotificationHelper.areNotificationsEnabled(this)) {
            showNoticeDialog();
        }
        try {
            SubscribeBean vhsCollectBean = new SubscribeBean();
            vhsCollectBean.videofrom = 3;
            // Key format: id, a separator string, then the source number 3. setSubscribeType
            // rebuilds the same key with a literal "3", so the two must change together.
            vhsCollectBean.movieId = mId + StringResolver.decode(new byte[]{}, new byte[]{}) + vhsCollectBean.videofrom;
            vhsCollectBean.postUrl = movieHomeBean.data.cover;
            vhsCollectBean.title = movieHomeBean.data.title;
            MovieManager.getInstance().saveCollectionItem(vhsCollectBean, true, false);
            // The UI follows the stored state read back after the save, not the intended action.
            // So the same tap can show either the subscribed or the unsubscribed look, and logs
            // event 1 or 2 to match.
            boolean collected = MovieManager.getInstance().existsSubscription(vhsCollectBean.movieId);
            if (collected) {
                subscribeText.setText(StringResolver.getResolver().resolve(782));
                subscribeText.setTextColor(getResources().getColor(R.color.aHJ));
                subscribeIcon.setMyImageDrawable(309);
                // The preference flag and the bus event are sent only in the subscribed case.
                PreferenceUtils.putBooleanPref(this, EncodedStringConstants.KEY_SUBSCRIBED, true);
                saveButton.setBackground(ResourceUtil.getDrawable(R.drawable.e17unleashed_tube));
                RxBus.getInstance().post(EncodedStringConstants.EVENT_SUBSCRIBE_CHANGED);
                sendPoint(1);
            } else {
                subscribeText.setText(StringResolver.getResolver().resolve(789));
                subscribeText.setTextColor(getResources().getColor(R.color.aeS));
                subscribeIcon.setMyImageDrawable(324);
                saveButton.setBackground(ResourceUtil.getDrawable(R.drawable.l8popularly_with));
                sendPoint(2);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Only reads stored state and styles the button; it never writes.
     */
    private void setSubscribeType() {
        boolean existsSubscribe = MovieManager.getInstance().existsSubscription(mId + StringResolver.decode(new byte[]{}, new byte[]{}) + "3");
        subscribeText.setSelected(existsSubscribe);
        if (existsSubscribe) {
            subscribeText.setText(StringResolver.getResolver().resolve(782));
            subscribeText.setTextColor(getResources().getColor(R.color.aHJ));
            subscribeIcon.setMyImageDrawable(309);
            saveButton.setBackground(ResourceUtil.getDrawable(R.drawable.e17unleashed_tube));
        } else {
            subscribeText.setText(StringResolver.getResolver().resolve(789));
            subscribeText.setTextColor(getResources().getColor(R.color.aeS));
            subscribeIcon.setMyImageDrawable(324);
            saveButton.setBackground(ResourceUtil.getDrawable(R.drawable.l8popularly_with));
        }
    }
    /**
     * Toggles the control bar. The auto-hide timer is started only when the bar is shown in
     * landscape.
     */
    private void showControl() {
        if (controlBar.getVisibility() == View.VISIBLE) {
            controlBar.setVisibility(View.GONE);
        } else {
            controlBar.setVisibility(View.VISIBLE);
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                controllerTimer();
            }
        }
    }
    private void showNoticeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, StringResolver.getResolver().resolve(705),
                StringResolver.getResolver().resolve(713), StringResolver.getResolver().resolve(701));
        dialog.show();
        // The listener is attached after show(). Confirm opens the app's notification settings
        // through the application context; cancel does nothing.
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                NotificationHelper.openAppNotificationSettings(ResourceUtil.getAppContext());
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Entry point for callers. The three extra keys must match the ones onCreate reads, and they
     * are resolved by the same calls in the same order.
     */
    public static void startMyActivity(Context context, String title, String searchText, String id) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), searchText);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        context.startActivity(intent);
    }

    /**
     * interval ticks on a background scheduler and is observed on the main thread. The filter
     * drops ticks once the loop's disposable is gone. The first tick comes 500 ms after
     * subscribing, after startProgressLoop has stored the disposable.
     */
    private Disposable getProgressReactor() {
        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long tick) throws Exception {
                return isProgressLoopRunning();
            }
        }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long tick) throws Exception {
                triggerProgressUpdate();
            }
        });
    }
    /**
     * Disposes the previous loop first. STATE_READY fires again after every seek or rebuffer, so
     * without this the loops would stack.
     */
    protected void startProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = getProgressReactor();
    }
    protected void stopProgressLoop() {
        if (progressUpdateReactor != null) {
            progressUpdateReactor.dispose();
        }
        progressUpdateReactor = null;
    }
    /**
     * The seek bar works in milliseconds. Example: duration 120000 and buffer 25% give max 120000
     * and secondary progress 30000; position 45000 is shown as formatTime(45).
     */
    private void triggerProgressUpdate() {
        if (player != null) {
            int bufferPercent = player.getBufferedPercentage();
            long position = player.getContentPosition();
            long duration = player.getDuration();
            String sPositon = DateUtil.formatTime(position / 1000);
            currentTimeText.setText(sPositon);
            progressSeekBar.setMax((int) duration);
            progressSeekBar.setSecondaryProgress((int) ((bufferPercent / 100f) * progressSeekBar.getMax()));
            progressSeekBar.setProgress((int) position);
        }
    }
    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    /**
     * The content type comes from the URL path, or from overrideExtension when given: .mpd maps to
     * DASH, .m3u8 to HLS, .ism to SmoothStreaming, and anything else to a progressive source. HTTP
     * has 8000 ms connect and read timeouts and may follow http/https redirects. DefaultDataSource
     * also serves local schemes and passes network URLs to the HTTP factory.
     */
    public MediaSource buildMediaSource(String url, String overrideExtension) {
        Uri uri = Uri.parse(url);
        int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(this);
        DefaultHttpDataSource.Factory defaultHttpDataSourceFactory = new DefaultHttpDataSource.Factory();
        defaultHttpDataSourceFactory.setConnectTimeoutMs(8000);
        defaultHttpDataSourceFactory.setReadTimeoutMs(8000);
        defaultHttpDataSourceFactory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory mediaDataSourceFactory = new DefaultDataSource.Factory(this, defaultHttpDataSourceFactory);
        mediaDataSourceFactory.setTransferListener(builder.build().getTransferListener());
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), defaultHttpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), defaultHttpDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
                break;
            // Any type value other than the four handled above ends here.
            default: {
                throw new IllegalStateException("" + type);
            }
        }
        return new WeakReference<>(mediaSource).get();
    }
    /**
     * Opens the list dialog under the player at once, then fills it from page 1 of up to 30 items
     * of the tapped list. The items are wrapped as one type 0 entry that copies the tapped bean's
     * fields. A failed request sets an empty list; an unparseable or empty result returns without
     * calling setMovies.
     */
    public void onTitleClick(CommentBean dataBean) {
        if (dataBean == null) {
            return;
        }
        moviesDetailPopTitle = new MovieListDialog(this, dataBean.secdisplayname);
        moviesDetailPopTitle.showAsDropDown(playerContainer);
        final List<CommentBean> datas = new ArrayList<>();
        HttpApi.postStrTwoIntQuery(dataBean.mlist_id, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccess(int responseCode, String result) {
                CollectionResponse homeResponse = JsonParser.fromJson(result, CollectionResponse.class);
                if (homeResponse == null || homeResponse.getData() == null) {
                    return;
                }
                List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> vhsBeans = homeResponse.getData().getMovies_info();
                if (vhsBeans == null || vhsBeans.size() <= 0) {
                    return;
                }
                CommentBean moduleBean = new CommentBean();
                moduleBean.type = 0;
                moduleBean.mlist_id = dataBean.mlist_id;
                moduleBean.secdisplayname = dataBean.secdisplayname;
                moduleBean.secname = dataBean.secname;
                moduleBean.videoType = dataBean.videoType;
                moduleBean.moreTitle = dataBean.moreTitle;
                moduleBean.display_type = dataBean.display_type;
                moduleBean.data_type = dataBean.data_type;
                moduleBean.featureData = vhsBeans;
                datas.add(moduleBean);
                moviesDetailPopTitle.setMovies(datas);
            }
            @Override
            public void onFailed(int responseCode, String result) {
                moviesDetailPopTitle.setMovies(datas);
            }
        });
    }
    /**
     * A null or empty pattern gives an empty result. Otherwise every match is scanned and only the
     * last group 1 is kept, so the pattern must define a capturing group 1 or group(1) throws.
     */
    private String getString(String regexString, String s) {
        String result= "";
        if (regexString == null || regexString.isEmpty()) {
            return result;
        }

        Pattern r = Pattern.compile(regexString);

        Matcher m = r.matcher(s);
        while(m.find()){
            result = m.toMatchResult().group(1);
            System.out.println();
        }

        return result;
    }

    /**
     * If the method equals the resolved string, it POSTs the header map as form data with a 10 s
     * timeout. Otherwise it sends a GET with a fixed header and user agent and a 600000 ms (10
     * minute) timeout. maxBodySize(0) lifts Jsoup's body size limit. Any failure returns an empty
     * string.
     */
    private String getWebHtml(String method, String url, HashMap<String, String> header) {
        //获取html代码
        try {
            return (method.equals(StringResolver.decode(new byte[]{}, new byte[]{}))
                    ? org.jsoup.Jsoup.connect(url).data(header).maxBodySize(0).timeout(10000).post()
                    : org.jsoup.Jsoup.connect(url)
                    .header(StringResolver.decode(new byte[]{}, new byte[]{}), StringResolver.decode(new byte[]{}, new byte[]{}))
                    .userAgent(StringResolver.decode(new byte[]{}, new byte[]{})).maxBodySize(0).timeout(600000).get()).html();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * On API 19 and up it uses sticky immersive mode with the status and navigation bars hidden,
     * plus the window fullscreen flag. Only the landscape branch of onConfigurationChanged calls
     * it.
     */
    public void goneSystemUi() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Buffering or idle counts as not playing, so a tap while buffering calls onVideoPlayStart.
     */
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() == Player.STATE_READY
                && player.getPlayWhenReady();
    }
    public void onVideoPlayStart() {
        if(player != null){
            player.setPlayWhenReady(true);
            playPauseIcon.setMyImageDrawable(248);
            // Starts the 300 ms runnable along with playback; the pause method below removes it.
            handler.post(runnable);
        }
    }

    public void onVideoPlayPause() {
        if(player != null){
            player.setPlayWhenReady(false);
            playPauseIcon.setMyImageDrawable(249);
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * In landscape the first back press only forces portrait. That locks the orientation until the
     * landscape button requests the sensor landscape again.
     */
    @Override
    public void onBackPressed() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives clicks from the views wired in initView. dCHc and ddfR go back, dFje toggles
     * playback, dgKA and dfsH share, and dApw rotates to landscape.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dCHc:
            case R.id.ddfR:
                onBackPressed();
                break;
            case R.id.dFje:
                if(player != null){
                    boolean playing = isPlaying();
                    if(playing){
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                }
                break;
            case R.id.dgKA:
            case R.id.dfsH:
                goShare();
                break;
            case R.id.dApw:
                sendPoint(6);
                // The sensor landscape mode accepts either landscape rotation; the layout swap
                // itself happens in onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case R.id.dEqs:
                // When ClickGuard.allowClick(500) returns false, a tap on the player toggles the
                // control bar; otherwise it toggles playback.
                if (!ClickGuard.allowClick(500l)) {
                    showControl();
                } else {
                    boolean playing = isPlaying();
                    if(playing){
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                }
                break;
        }
    }

    /**
     * Logs event 5, then shares the id and title with type 3.
     */
    private void goShare() {
        sendPoint(5);
        ShareHelper.shareTypedText(this, StringResolver.decode(new byte[]{}, new byte[]{}), mId, mtitle, 3);
    }
    /**
     * Modules with null data are skipped. A module whose key equals the resolved string feeds the
     * trailer row. Each other module becomes two entries: a type 3 header and a type 0 entry
     * carrying its items, with a "see all" value only when seeall is "1". Example: two plain
     * modules and one trailer module give four entries for the fragment.
     */
    private void initData(MovieHomeBean responders) {
        subscribeText.setVisibility(View.VISIBLE);
        MovieHomeBean.MovieDetailBean1 datas = responders.data;
        String description = datas.description;
        String pubDate = datas.pub_date;
        String tags = datas.tags;
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setText(description);
            descriptionText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(tags)) {
            tagsText.setText(StringResolver.getResolver().resolve(669) + ": " + tags);
            tagsText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(pubDate)) {
            dateText.setText(StringResolver.getResolver().resolve(576) + ": " + pubDate);
            dateText.setVisibility(View.VISIBLE);
        }
        List<ModuleBean> rList = responders.data_2;
        ArrayList<CommentBean> mValuesBean = new ArrayList<>();
        if (rList != null && rList.size() > 0) {
            for (ModuleBean responder : rList) {
                if (responder.getData() == null) {
                    continue;
                }
                if (TextUtils.equals(responder.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    listMovieTabBean.addAll(responder.getData());
                } else {
                    CommentBean moduleBean = new CommentBean();
                    moduleBean.type = 3;
                    moduleBean.mlist_id = responder.getPlaylist_key();
                    moduleBean.videoType = responder.getInfo_type();
                    moduleBean.data_type = responder.getData_type();
                    moduleBean.secdisplayname = responder.getName();
                    moduleBean.secname = responder.getSecname();
                    if (TextUtils.equals("1", responder.getSeeall())) {
                        moduleBean.moreTitle = responder.getSeeall_value();
                    }
                    mValuesBean.add(moduleBean);

                    moduleBean = new CommentBean();
                    moduleBean.type = 0;
                    moduleBean.mlist_id = responder.getPlaylist_key();
                    moduleBean.secdisplayname = responder.getName();
                    moduleBean.secname = responder.getSecname();
                    moduleBean.videoType = responder.getInfo_type();
                    if (TextUtils.equals("1", responder.getSeeall())) {
                        moduleBean.moreTitle = responder.getSeeall_value();
                    }
                    moduleBean.display_type = responder.getDisplay_type();
                    moduleBean.data_type = responder.getData_type();
                    moduleBean.featureData = responder.getData();
                    moduleBean.moreflag = responder.getModule_key();
                    mValuesBean.add(moduleBean);
                }
            }
        }
        if (mTrailerAdapter != null) {
            mTrailerAdapter.setDatas(listMovieTabBean);
            mTrailerAdapter.notifyDataSetChanged();
        }
        // The list is created at declaration and never set to null, so only its size decides here.
        if (listMovieTabBean != null && listMovieTabBean.size() < 1) {
            trailersLabel.setVisibility(View.GONE);
        } else {
            trailersLabel.setVisibility(View.VISIBLE);
        }
        // The trailer list is hidden when empty but is never made visible again here.
        if (listMovieTabBean.size() < 1) {
            trailerList.setVisibility(View.GONE);
        }
        //设置fragment
        setFragment(PlayDetailFragment.newInstance(mValuesBean), R.id.dgpH);
    }
    /**
     * Runs off the main thread and does nothing unless a detail response arrived. Progress comes
     * from the seek bar in milliseconds, not from the player, which releasePlayer clears right
     * after this call.
     */
    private void setHistory() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (movieHomeBean == null || movieHomeBean.data == null) {
                    return;
                }
                WatchHistory history = new WatchHistory();
                history.movieId = mId;
                history.postUrl = movieHomeBean.data.cover;
                history.title = movieHomeBean.data.title;
                history.rate = movieHomeBean.data.rate;
                history.quality = movieHomeBean.data.quality;
                history.videofrom = 3;
                if (progressSeekBar != null) {
                    history.playProgress = progressSeekBar.getProgress();
                    history.totalPlayProgress = progressSeekBar.getMax();
                }
                MovieManager.getInstance().saveWatchHistory(history, true, false, "0");
            }
        });
    }
    /**
     * Event ids used in this class: 1 saved, 2 not saved, 4 bus tag, 5 share, 6 landscape.
     */
    private void sendPoint(int pointId) {
        EventReporter.logIntFourFieldEvent(pointId, mId, mtitle, "", "");
    }

    /**
     * Landscape swaps the portrait controls for their landscape twins, makes the player container
     * fill its parent and goes immersive. Portrait restores the params captured in initView.
     * Exceptions are swallowed, so a failed swap leaves the previous layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try{
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscapeButton.setVisibility(View.GONE);
                backButton.setVisibility(View.GONE);
                backButtonLandscape.setVisibility(View.VISIBLE);
                titleLandscape.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
                shareLandscape.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                playerContainer.setLayoutParams(lp);
                progressBarView.setLayoutParams(rlParamsLand_view_progress_bar);
                goneSystemUi();
            } else {
                landscapeButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                backButtonLandscape.setVisibility(View.GONE);
                titleLandscape.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                shareLandscape.setVisibility(View.GONE);
                playerContainer.setLayoutParams(rl_playerview_container_layoutParams);
                progressBarView.setLayoutParams(rlParamsPor_view_progress_bar);
            }
        } catch (Exception e){
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.f4comers_maximum;
    }

    /**
     * The order matters: the extras come first because initView uses the title, initView comes
     * before the player, and the player must exist before loadData's chain reaches initPlayer.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msearchText = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mtitle = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mId = getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        initView();
        initExoPlayer();
        loadData();//load video info, and get video resource url
        EventReporter.logTwoStringEventD(mId, mtitle);
    }

    /**
     * History is saved first; then the loop is stopped so no tick reaches the player while it is
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHistory();
        stopProgressLoop();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before a source is prepared this only keeps playWhenReady true, so playback starts once
        // preparation finishes.
        onVideoPlayStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onResume: leaving the screen pauses, and coming back resumes.
        onVideoPlayPause();
    }

    /**
     * READY hides the spinner and retry button, writes the duration text and restarts the progress
     * loop. BUFFERING shows the spinner, and ENDED stops the loop.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_IDLE:
                System.out.println();
                break;
            case Player.STATE_BUFFERING:
                loadingBar.setVisibility(View.VISIBLE);
                System.out.println();
                break;
            case Player.STATE_READY:
                retryButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                if(player != null){
                    long duration = player.getDuration();
                    player.getContentPosition();
                    String sDuration = DateUtil.formatTime(duration / 1000);
                    durationText.setText(sDuration);

                }
                startProgressLoop();
                break;
            case Player.STATE_ENDED:
                stopProgressLoop();
                break;
        }
    }
    /**
     * Any playback error hides the spinner and shows the retry button; the player keeps its failed
     * source.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        loadingBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        System.out.println();
    }

    /**
     * Only drags by the user update the time label here; ticks from the loop set progress with
     * fromUser false.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser == true) {
            String sP1 = DateUtil.formatTime(progress / 1000);
            currentTimeText.setText(sP1);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The seek happens only when the drag ends, using the bar's value as milliseconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(player!=null){
            player.seekTo(seekBar.getProgress());
        }

    }

    /**
     * Handles bus events on the main thread. TitleClickEvent opens the list dialog, and a string
     * equal to the resolved tag logs event 4. CastClickEvent and LoginCancelEvent cause no action
     * here.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof CastClickEvent) {
                            MovieListResponse.DataBeanX.DataBean.Movies20Bean castBean = ((CastClickEvent) o).bean;
                        } else if (o instanceof TitleClickEvent) {
                            CommentBean dataBean = ((TitleClickEvent) o).bean;
                            onTitleClick(dataBean);
                        } else if (o instanceof LoginCancelEvent) {
                        } else if (o instanceof String){
                            String eventTag = (String) o;
                            if (!TextUtils.isEmpty(eventTag)
                                    && TextUtils.equals(eventTag, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                sendPoint(4);
                            }
                        }
                    }
                })
                .subscribe(RxBus.getScheduler());
    }

    @Override
    protected String pageName() {
        return null;
    }


    /**
     * Sets the icons and labels from StringResolver numeric keys.
     */
    @Override
    protected void setViewText() {
        shareIcon.setMyImageDrawable(68);
        shareButton.setMyImageDrawable(163);
        shareLandscape.setMyImageDrawable(163);
        trailersLabel.setText(StringResolver.getResolver().resolve(781));

        subscribeText.setText(StringResolver.getResolver().resolve(789));
    }
}
