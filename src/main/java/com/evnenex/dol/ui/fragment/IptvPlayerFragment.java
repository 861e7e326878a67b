/*
 * Plays live IPTV channels in an ExoPlayer view, with a two-tab pager of channel lists underneath
 * and Google Cast and sharing controls on top. A channel reaches the player through a
 * child-fragment click callback or a CHANNEL_CHANGED bus event; either way initPlayer releases the
 * old player, stores the URL and builds a fresh VideoPlayer through initExoPlayer. Playback state
 * and error callbacks then drive the loading bar, retry button, auto-hiding controls and analytics
 * reports. State shared through MembershipManager (player, floatPlaying, cardInfo, counters) hands
 * the same player to floating or fullscreen playback, and while that hand-off is active the
 * lifecycle and visibility handlers leave the player running. initChromecast must run from
 * onViewCreated before the resume and pause hooks can register or remove cast listeners.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.player.PlayerConfig;
import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.data.event.ChannelEvent;
import com.evnenex.dol.data.event.PlayerCommandEvent;
import com.evnenex.dol.data.event.PlaybackEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.activity.FullscreenPlayerActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.dialogs.CastHintDialog;
import com.evnenex.dol.ui.dialogs.ShareAppDialog;
import com.evnenex.dol.ui.popwindow.DropDownPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.chromecast.CastExpandedActivity;
import com.evnenex.dol.util.chromecast.CastPopups;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ActivityLauncher;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers itself as the Player.Listener on every VideoPlayer it builds, so
 * onPlaybackStateChanged and onPlayerError always refer to the current player. It also receives
 * channel clicks and play-length callbacks from the two child list fragments.
 */
public class IptvPlayerFragment extends BaseFragment implements Player.Listener, LiveTvFragment.PlayerCallback, ChannelListFragment.PlayListener {
    /**
     * The views below are bound by ButterKnife after the layout from getLayoutId is inflated, so
     * they are null before the view exists. Their names describe the role each one plays in this
     * class.
     */
    @BindView(R.id.dcIs)
    View bottomShadow;
    @BindView(R.id.dbYH)
    ImageView premBadge;
    @BindView(R.id.dfas)
    ImageView castIconLeft;
    @BindView(R.id.dfaE)
    ImageView castIconRight;
    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dBgJ)
    IconImageView playIcon;
    @BindView(R.id.dBWw)
    ProgressBar loadingBar;
    @BindView(R.id.dCbi)
    RelativeLayout controlsContainer;
    @BindView(R.id.dghR)
    View chromecastButton;
    @BindView(R.id.dGqF)
    MediaRouteButton castButton;
    @BindView(R.id.dgGA)
    MediaRouteButton castButtonTop;
    @BindView(R.id.dEyQ)
    IconImageView shareButton;
    @BindView(R.id.dAPb)
    IconImageView favButton;
    @BindView(R.id.dAEK)
    TextView castTextButton;
    @BindView(R.id.dfGT)
    IconImageView backIcon;
    @BindView(R.id.dblG)
    LinearLayout controlsBar;
    @BindView(R.id.dapa)
    RelativeLayout colViewLayout;
    @BindView(R.id.deyX)
    TextView titleLabel;
    @BindView(R.id.deNO)
    TextView subtitleText;
    @BindView(R.id.ddET)
    ImageView hiddenIcon;
    @BindView(R.id.dHNv)
    IconImageView tipIcon;
    @BindView(R.id.dHaX)
    TabLayout tabLayout;
    @BindView(R.id.dFgp)
    ViewPager viewPager;
    @BindView(R.id.diuS)
    IconImageView muteButton;
    @BindView(R.id.dgdZ)
    RelativeLayout loadingOverlay;
    /**
     * localPanel and remotePanel are alternatives: showHideControls shows exactly one of them,
     * chosen by whether MembershipManager has cached plan data.
     */
    @BindView(R.id.dcqH)
    RelativeLayout localPanel;
    @BindView(R.id.ddWd)
    RelativeLayout remotePanel;

    @BindView(R.id.dHdq)
    IconImageView dlnaIcon;
    @BindView(R.id.deLm)
    IconImageView floatButton;
    @BindView(R.id.dhwC)
    IconImageView extraIcon;
    @BindView(R.id.dGzd)
    View topShadow;

    @BindView(R.id.dHVk)
    Button retryButton;
    @BindView(R.id.dhbo)
    IconImageView refreshIcon;
    @BindView(R.id.dIGx)
    TextView channelTitleText;
    /**
     * Rebuilt on every initPlayer and set to null by releasePlayer. The same instance is also
     * published to MembershipManager so floating and fullscreen playback can keep using it after
     * this view detaches.
     */
    public VideoPlayer player;
    public LiveTvFragment featuredFragment;
    public ChannelListFragment onDemandFragment;
    AudioFocusManager audioFocusManager;
    private String mUseragent;
    /**
     * Set once the tab pager has been built, so lazyLoad does not build it again.
     */
    private boolean load = false;
    /**
     * Becomes true in onViewCreated; lazyLoad does nothing before that, because the pager views
     * are not bound yet.
     */
    private boolean viewCreated = false;
    private boolean forceLoad;
    private int source;
    /**
     * Mirrors the last value passed to setUserVisibleHint. It decides whether onStart may rebuild
     * the player and whether play-length events are sent.
     */
    private boolean misVisibleToUser = false;
    //Chromecast variables

    boolean isReport = true;
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private SessionManager mSessionManager;
    /**
     * Cleared by chromecastPause and fetched again in chromecastResume, loadRemoteMedia or
     * onSessionStarted. It is never assumed to stay valid across a pause.
     */
    private CastSession mCastSession;
    private String[] titles;
    /**
     * Holds the two tab pages in pager order: the featured list first, then the on-demand list.
     */
    ArrayList<Fragment> frags = new ArrayList<>(2);

    /**
     * Stores the two flags in the arguments Bundle. onViewCreated reads them back with the same
     * decode calls in the same order, so a change to one key has to be made in both places.
     */
    public static IptvPlayerFragment newInstance(boolean forceLoad, int source) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        IptvPlayerFragment fragment = new IptvPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removes both cast listeners and drops the session reference. Clearing mCastSession is
     * required: chromecastResume registers listeners only while the session is null, so without it
     * the listeners would not be added again on the next resume.
     */
    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    /**
     * Re-registers the listeners removed in chromecastPause. mSessionManager is non-null only when
     * initChromecast succeeded, and that is also when mCastContext was set, so the state listener
     * call here is reached only with a context.
     */
    private void chromecastResume() {
        if (mCastSession == null && mSessionManager != null) {
            mCastSession = mSessionManager.getCurrentCastSession();
            mCastContext.addCastStateListener(mCastStateListener);
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    /**
     * Restarts the auto-hide countdown. The previous timer is disposed so only one is pending,
     * which means each tap pushes the hide back: shown at t=0, tapped again at t=3 s, hidden at
     * t=8 s. The result is observed on the main thread because showHideControls changes views.
     */
    private void controllerTimer() {

        if (disposable != null) {
            disposable.dispose();
        }

        // hide the controls after five seconds
        disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> showHideControls(false));
    }

    /**
     * Syncs the mute icon with the ExoPlayer volume, counting any volume at or below zero as
     * muted. If there is no player, the icon keeps its previous state.
     */
    private void getDeviceVolume() {

        if (player != null && player.getExoPlayer() != null) {
            if (player.getExoPlayer().getVolume() <= 0) {
                setDeviceMutedState(true);
            } else {
                setDeviceMutedState(false);
            }
        }

    }

    /**
     * Premium users cast at once. Other users may cast only while isCastBlocked() is false and
     * getCounterTwo() is below limitD; once the counter reaches limitD, VideoSearchActivity opens
     * with code 22 instead. When isCastBlocked() is true, nothing is loaded.
     */
    private void gotoChromecast() {
        if (MembershipManager.getInstance().isPremium()) {
            loadRemoteMedia();
        } else {
            if (!MembershipManager.getInstance().isCastBlocked()) {
                if (MembershipManager.getInstance().getCounterTwo() < MembershipManager.getInstance().limitD) {
                    loadRemoteMedia();
                } else {
                    VideoSearchActivity.startActivity(getActivity(), 22);
                }
            } else {
                MembershipManager.getInstance().isCastBlocked();
            }
        }
    }

    /**
     * Chooses between two flows based on whether MembershipManager has cached plan data. Without
     * it, a three-option popup anchored to dlnaIcon offers sharing. With it, the user must be
     * logged in and have the partner app installed; premium users share freely, and other users
     * are limited by getCounterTwo() against limitD.
     */
    private void gotoDLAN() {
        if (getActivity() == null) return;
        if (MembershipManager.getInstance().getCachedPlanData() == null) {

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.h11title_bottom, null);
            // DropDownPopup places the inflated menu relative to dlnaIcon with a -160 offset. Each
            // button below dismisses it after acting.
            final PopupWindow popupWindow = new DropDownPopup(-160, view, dlnaIcon).getPopup();

            TextView button = view.findViewById(R.id.dhuq);
            button.setText(StringResolver.getInstance().getString(977));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPointIPTV(73, 1);
                    ActivityLauncher.openShare(getActivity(), nowPlayingUrl, title, movie_id, 0, 2);
                    popupWindow.dismiss();
                }
            });

            button = view.findViewById(R.id.dCHz);
            button.setText(StringResolver.getInstance().getString(991));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Differs from the first option only by passing 1 instead of 0 to openShare,
                    // and by sending no tracking event.
                    ActivityLauncher.openShare(getActivity(), nowPlayingUrl, title, movie_id, 1, 2);
                    popupWindow.dismiss();
                }
            });

            button = view.findViewById(R.id.dEvJ);
            button.setText(StringResolver.getInstance().getString(1077));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPointIPTV(78, 1);
                    new ShareAppDialog(getActivity(), nowPlayingUrl, movie_id, title,
                            mSource, 2).show();
                    popupWindow.dismiss();
                }
            });

        } else {
            // A logged-out user is sent to login with request code 109. onActivityResult calls
            // gotoDLAN again for that code, so the share resumes after a successful login.
            if (UserManager.isLoggedIn()) {
                if (ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId())) {
                    if (MembershipManager.getInstance().isPremium()) {
                        ShareHelper.shareDetail(getActivity(), title, movie_id, "", "",
                                nowPlayingUrl, StringResolver.decode(new byte[]{}, new byte[]{}), "", "");
                    } else {

                        // A non-premium share under the limit calls incrementFirstCounter and
                        // incrementThirdCounter, both with 2. Those calls happen only on this
                        // branch; a premium share on the branch above changes no counters.
                        if (MembershipManager.getInstance().getCounterTwo() < MembershipManager.getInstance().limitD) {
                            ShareHelper.shareDetail(getActivity(), title, movie_id, "", "", nowPlayingUrl,
                                    StringResolver.decode(new byte[]{}, new byte[]{}), "", "");
                            MembershipManager.getInstance().incrementFirstCounter(2);
                            MembershipManager.getInstance().incrementThirdCounter(2);
                        } else {
                            VideoSearchActivity.startActivity(getActivity(), 40);
                        }
                    }
                } else {
                    // The partner app, identified by ShareHelper.getBundleId(), is not installed,
                    // so a popup is shown instead of sharing.
                    CastPopups.showPartnerPopup(getActivity(), title);
                }
            } else {
                ActivityLauncher.startLoginForResult(getActivity(), "29", 2, 109);
            }
        }

    }

    /**
     * Cast setup happens only when Play Services reports SUCCESS. Otherwise mCastContext and
     * mSessionManager stay null and every cast path in this class returns early. Exceptions are
     * swallowed, so a cast setup failure never stops onViewCreated from finishing.
     */
    private void initChromecast() {
        if (getActivity() == null) return;
        try {
            if (GoogleApiAvailabilityLight.getInstance().
                    isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), castButton);
                CastButtonFactory.setUpMediaRouteButton(getActivity().getApplicationContext(), castButtonTop);
                mCastContext = CastContext.getSharedInstance(getActivity());
                mSessionManager = mCastContext.getSessionManager();
                // Each cast state change refreshes the premium badges and cast buttons through
                // showPremFlag. This listener only ever makes castButton visible and never hides
                // it.
                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int state) {
                        showPremFlag();

                        if (state != CastState.NO_DEVICES_AVAILABLE) {
                            castButton.setVisibility(View.VISIBLE);
                        }
                    }
                };

                castButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPointIPTV(14, 1);
                        mCastContext.getCastState();
                    }
                });

                // castTextButton goes through gotoChromecast, so the membership limits apply here
                // just as they do after a session starts.
                if (castTextButton != null) {
                    castTextButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendPointIPTV(14, 1);
                            gotoChromecast();
                        }
                    });
                }

                if (mSessionManager.getCurrentCastSession() != null) {
                    final CastSession cs = mSessionManager.getCurrentCastSession();
                    cs.isConnected();
                }

                // With no cast devices found, a hint dialog is shown. Otherwise the user is routed
                // to VideoSearchActivity with code 22, the same target as the over-limit branch of
                // gotoChromecast.
                if (chromecastButton != null) {
                    chromecastButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendPointIPTV(14, 1);
                            if (mCastContext != null) {
                                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                                    new CastHintDialog(getActivity(), "0").show();
                                } else {
                                    VideoSearchActivity.startActivity(getActivity(), 22);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the player for one URL. The decoder setup depends on isFirstDecoderFailed, which
     * onPlayerError sets after a matching failure. Normally the default renderers are used with
     * decoder fallback enabled. After that failure, extension renderers are preferred and the
     * H.264 decoder list is reversed: for example, [A, B, C] becomes [C, B, A], so the decoder
     * that was tried last is now tried first.
     */
    private void initExoPlayer(String url) {
        if (getActivity() == null) return;
        PlayerConfig config = new PlayerConfig("");
        try {
            config.setEnabled(false);
        } catch (Exception e) {

            config.setEnabled(false);
        }
        DefaultRenderersFactory renderersFactory = null;
        if (isFirstDecoderFailed) {
            if (getActivity() != null) {

                renderersFactory = new DefaultRenderersFactory(getActivity().getApplicationContext())
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                        .setMediaCodecSelector(new MediaCodecSelector() {
                            @Override
                            public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException {

                                List<MediaCodecInfo> decodersInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder);

                                if ("video/avc".equals(mimeType)) {
                                    decodersInfos = new ArrayList<>(decodersInfos); // Avoid modifying the list that getDecoderInfos returned.
                                    Collections.reverse(decodersInfos);
                                }

                                return decodersInfos;
                            }
                        });
            }
        } else {
            if (getActivity() != null) {
                renderersFactory = new DefaultRenderersFactory(getActivity().getApplicationContext())
                        .setEnableDecoderFallback(true);
            }
        }

        player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER, config, transferlister,
                mUseragent, renderersFactory);
        // Playback starts on its own as soon as prepare finishes buffering. onPlaybackStateChanged
        // then reports READY and shows the controls.
        player.getExoPlayer().setPlayWhenReady(true);
        // The same resize mode is applied again whenever playerView is reattached in
        // subscribeEvents, so the picture looks the same after returning from floating or
        // fullscreen.
        playerView.setResizeMode(2);
        playerView.setPlayer(player.getExoPlayer());
        player.addListener(this);
        // A parse or prepare exception is only printed. The player object still exists and is
        // still published to MembershipManager below.
        try {
            Uri uri = Uri.parse(url);
            player.setDataSource(getActivity(), uri);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MembershipManager.getInstance().player = player;
        // A new ExoPlayer starts at normal speed, so the last remembered speed is applied again.
        setPlaySpeed(mPlaySpeed);
    }

    /**
     * Entry point for switching channels. enterPageTime is stamped before any early return, so
     * play-length reporting measures from the latest switch. The URL is saved after the old player
     * is released and before the visibility check, so an invisible tab keeps the URL and
     * retryPlayIptv can start it once the tab becomes visible. An empty URL leaves no player at
     * all.
     */
    private void initPlayer(String url) {
        enterPageTime = System.currentTimeMillis();

        if (getActivity() == null) return;

        if (!TextUtils.isEmpty(title)) {
            channelTitleText.setText(title);
        }

        // Refreshes the favourite icon for the channel in cardInfo without toasting or tracking,
        // then takes audio focus before the new player is built.
        notifyFavState(false);
        regAudioFocusListener();
        releasePlayer();
        nowPlayingUrl = url;
        if (!getUserVisibleHint()) return;
        if (TextUtils.isEmpty(url)) return;
        initExoPlayer(url);
    }

    /**
     * Builds the two channel-list tabs and connects this fragment as their click and play-length
     * listener. frags is appended to, not replaced, which is why lazyLoad guards with the load
     * flag.
     */
    private void initViewPaper() {

        String channelTitle = StringResolver.getInstance().getString(388);
        String liveTvTitle = StringResolver.getInstance().getString(1448);

        featuredFragment = LiveTvFragment.newInstance(true);
        featuredFragment.setFListener(this);

        onDemandFragment = ChannelListFragment.newInstance(false);
        onDemandFragment.setDListener(this);

        titles = new String[]{channelTitle, liveTvTitle};

        frags.add(featuredFragment);
        frags.add(onDemandFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), frags, titles);

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab selection sends tracking action 145. It is reported against the
                // currently playing channel in cardInfo, not the tab itself.
                sendPointIPTV(145, 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Runs from onPause. It pauses local playback unless the player has been handed to the
     * floating window or the fullscreen activity, which keep playing it.
     */
    private void isBackgroundPlaysPause() {
        if (getActivity() == null) return;
        if (!MembershipManager.getInstance().floatPlaying && !isClickScreenDa) {
            onVideoPlayPause();
        }
    }

    /**
     * Resumes playback only when the tab is visible, nothing is playing in the floating window,
     * and no cast session is connected. While casting, the local player stays paused.
     */
    private void isForegroundPlayStart() {
        if (getActivity() == null) return;
        if (misVisibleToUser) {
            if (!MembershipManager.getInstance().floatPlaying) {
                if (mCastSession != null && mCastSession.isConnected()) {
                } else {
                    onVideoPlayStart();
                }
            }
        }
    }

    /**
     * Sends the current URL to the connected cast receiver. The tracking event is sent before any
     * check, so it is recorded even when nothing is cast. If the session field is empty, the
     * session manager's current session is used. With no session or no remote client, the method
     * returns quietly. The local position, or 0 without a player, becomes the remote start time.
     */
    private void loadRemoteMedia() {
        sendPointIPTV(72, 1);
        if (getActivity() == null) return;
        String url = nowPlayingUrl;
        if (TextUtils.isEmpty(url)) return;
        if (mCastSession == null) {
            mCastSession = mSessionManager.getCurrentCastSession();
        }
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();

        if (remoteMediaClient == null) return;
        long currentPos = player == null ? 0 : player.getCurrentPosition();

        // Title and cover image are added only when present, so the receiver may show a blank
        // title for a channel that has none.
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW);

        if (!TextUtils.isEmpty(title)) {
            mediaMetadata.putString(MediaMetadata.KEY_TITLE, title);
        }
        if (!TextUtils.isEmpty(mCover)) {
            mediaMetadata.addImage(new WebImage(Uri.parse(mCover)));
        }
        MediaInfo mediaInfo = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                .setContentType(StringResolver.decode(new byte[]{}, new byte[]{}))
                .setMetadata(mediaMetadata)
                .build();
        // The callback acts on the first status update only. It marks the cast as user-started,
        // opens the expanded cast controller, and then unregisters itself so later updates do not
        // open the activity again.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                isClickChromeCast = true;
                Intent intent = new Intent(getActivity(), CastExpandedActivity.class);
                startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });

        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setAutoplay(true)
                .setCurrentTime(currentPos).build());
    }

    /**
     * Sets the favourite icon from whether the cardInfo id is stored in MovieManager. With
     * isShowTip set (after a tap), it also toasts on the saved state, sends tracking 142 or 143,
     * and posts FAV_STATE_CHANGED so other screens refresh. Without cardInfo or an id, the icon
     * keeps its previous image.
     */
    private void notifyFavState(boolean isShowTip) {


        if (MembershipManager.getInstance().cardInfo == null) return;
        if (TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getId())) return;
        if (MovieManager.getInstance().existsSearchKeyword(MembershipManager.getInstance().cardInfo.getId())) {
            favButton.setMyImageDrawable(620);
            if (isShowTip) ToastUtil.show(StringResolver.getInstance().getString(1457));
            if (isShowTip) sendPointIPTV(142, 1);
        } else {
            favButton.setMyImageDrawable(615);
            if (isShowTip) sendPointIPTV(143, 1);
        }

        if (isShowTip) RxBus.getDefault().post(EncodedStringConstants.FAV_STATE_CHANGED);

    }

    /**
     * The manager is created once and reused, and focus is requested again on every call. On loss
     * of focus, the method remembers whether playback was running and pauses it. On regain, it
     * resumes only if playback was running: a channel the user had already paused stays paused
     * after a phone call ends.
     */
    private void regAudioFocusListener() {
        if (getActivity() == null) return;
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(getActivity());
        }
        audioFocusManager.requestFocus(new AudioFocusManager.AudioFocusListener() {
            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState = isPlaying();
                if (audioFocusChangeBeforePlayerState) {
                    AppStateUtils.clearKeepScreenOn(getActivity());
                    player.pause();
                }
            }

            @Override
            public void play() {
                if (audioFocusChangeBeforePlayerState) {
                    onVideoPlayStart();
                }
            }
        });
    }

    /**
     * The listener is removed before stop and release, so the old player's final state changes
     * never reach this fragment's views. Setting the field to null makes isPlaying return false
     * and lets onStart know it has to rebuild.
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
     * Posted to the UI thread because it is called from error callbacks and bus events as well as
     * from lifecycle methods. It rebuilds the whole player for the same URL, picking up the
     * current isFirstDecoderFailed decoder setup.
     */
    private void retryPlayIptv() {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(nowPlayingUrl)) return;
                initPlayer(nowPlayingUrl);
            }
        });
    }

    /**
     * Every tracking event is tied to the channel held in MembershipManager.cardInfo; without it,
     * nothing is reported. The fixed 6 is the same value the other report methods in this class
     * pass.
     */
    private void sendPointIPTV(int action, int tab1) {
        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) return;
        EventReporter.reportTrackedEvent(info.getCountry(), info.getmIptvType(),
                info.getTvg_id(), action, 6, info.getTitle(),
                tab1, info.getId(), "", "",
                "", "", "");
    }

    /**
     * Reports how long the current channel has played, in whole seconds; for example, 65,999 ms
     * becomes "65". Nothing is sent until a play result has been reported, because isSendShPoint
     * is set only by sendPointMshSuccess or sendPointMshError. It is also skipped when
     * enterPageTime is unset or lies in the future.
     */
    private void sendPointIPTVPlayLen(int tab2) {

        if (!isSendShPoint) return;
        if (enterPageTime <= 0) {
            return;
        }
        if (enterPageTime > System.currentTimeMillis()) {
            return;
        }

        long pageStayTime = (System.currentTimeMillis() - enterPageTime);
        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) return;
        EventReporter.reportIptvPlayLength(info.getTvg_id(), info.getTitle(),
                6, String.valueOf((pageStayTime / 1000)), info.getId());
    }

    /**
     * Same measurement as sendPointIPTVPlayLen, but reported for the channel passed in by a child
     * list or ChannelEvent, not for cardInfo. It is also skipped while the tab is hidden.
     */
    private void sendPointIPTVPlayLenItem(ChannelResponse.ChannelInfo itemInfo) {

        if (!isSendShPoint) return;
        if (enterPageTime <= 0) {
            return;
        }
        if (enterPageTime == 0 || (!misVisibleToUser)) {
            return;
        }
        if (enterPageTime > System.currentTimeMillis()) {
            return;
        }

        long pageStayTime = (System.currentTimeMillis() - enterPageTime);

        if (itemInfo == null) return;
        EventReporter.reportIptvPlayLength(itemInfo.getTvg_id(), itemInfo.getTitle(),
                6, String.valueOf((pageStayTime / 1000)), itemInfo.getId());
    }

    /**
     * Reports a play attempt for the current channel without setting isSendShPoint, so it does not
     * enable play-length reports.
     */
    private void sendPointMsh() {
        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) return;
        EventReporter.reportIptvPlayResult(6, info.getTvg_id(),
                info.getTitle(), info.getId(), "");
    }

    /**
     * The flag is set before the cardInfo check, so play-length reporting is enabled even when
     * this error itself cannot be reported.
     */
    private void sendPointMshError(String debug3) {
        isSendShPoint = true;
        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) return;
        EventReporter.reportIptvPlayResult(6, info.getTvg_id(),
                info.getTitle(), info.getId(), debug3);
    }

    /**
     * Reports success at most once per URL. upLoadMovieUrl remembers the last URL reported, so
     * repeated STATE_READY callbacks on the same channel (after rebuffering or a rebuild) are
     * dropped. A channel without a movie_id is never reported, and it does not block a later
     * report either, because upLoadMovieUrl is left unchanged.
     */
    private void sendPointMshSuccess() {
        isSendShPoint = true;

        if (TextUtils.isEmpty(nowPlayingUrl)) {
            return;
        }

        if (TextUtils.equals(upLoadMovieUrl, nowPlayingUrl)) return;

        if (TextUtils.isEmpty(movie_id)) return;

        upLoadMovieUrl = nowPlayingUrl;

        ChannelResponse.ChannelInfo info = MembershipManager.getInstance().cardInfo;
        if (info == null) return;
        EventReporter.reportIptvPlayResult(6, info.getTvg_id(),
                info.getTitle(), info.getId(), StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The two numbers select the muted and unmuted images through IconImageView; setViewText
     * starts with the unmuted one.
     */
    private void setDeviceMutedState(boolean muted) {
        if (muted) {
            muteButton.setMyImageDrawable(565);
        } else {
            muteButton.setMyImageDrawable(562);
        }

    }

    /**
     * Applies the speed with normal pitch. A speed of 3 is applied but not remembered, so the next
     * rebuilt player returns to the previous speed: with mPlaySpeed at 1.0, a call with 3 plays at
     * 3× while mPlaySpeed stays 1.0. Without a player, the call does nothing and the speed is not
     * stored.
     */
    private void setPlaySpeed(float speed) {
        if (player != null) {
            if (3 != speed) {
                mPlaySpeed = speed;
            }

            PlaybackParameters params = new PlaybackParameters(speed, 1f);
            player.getExoPlayer().setPlaybackParameters(params);
        }
    }

    private void showChromeCastColView() {
        colViewLayout.setVisibility(View.VISIBLE);
        onVideoPlayPause();
    }

    /**
     * A connected cast session shows the cast overlay and pauses local playback. Otherwise the
     * overlay is hidden and the controls are shown. The state argument does not affect the choice.
     */
    private void showColView(int state) {
        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }
    }

    /**
     * Shows or hides the whole overlay set together. On show, the cached plan data picks the
     * remote or the local panel, and the mute icon is re-synced with the player volume.
     * onControlClick uses localPanel's visibility as its shown-or-hidden test.
     */
    private void showHideControls(boolean show) {

        if (show) {
            controlsBar.setVisibility(View.VISIBLE);

            if (MembershipManager.getInstance().getCachedPlanData() != null) {
                localPanel.setVisibility(View.GONE);
                remotePanel.setVisibility(View.VISIBLE);
            } else {
                localPanel.setVisibility(View.VISIBLE);
                remotePanel.setVisibility(View.GONE);
            }

            controlsContainer.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.VISIBLE);
            channelTitleText.setVisibility(View.VISIBLE);
            floatButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            topShadow.setVisibility(View.VISIBLE);
            bottomShadow.setVisibility(View.VISIBLE);
            favButton.setVisibility(View.VISIBLE);

            getDeviceVolume();
        } else {
            controlsBar.setVisibility(View.GONE);
            localPanel.setVisibility(View.GONE);
            controlsContainer.setVisibility(View.GONE);
            remotePanel.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            channelTitleText.setVisibility(View.GONE);
            floatButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            topShadow.setVisibility(View.GONE);
            bottomShadow.setVisibility(View.GONE);
            favButton.setVisibility(View.GONE);
        }
    }

    private void showNormalColView() {
        colViewLayout.setVisibility(View.GONE);
        showHideControls(true);
    }

    /**
     * Recomputes badge and cast-button visibility from the membership counters, premium state, ad
     * setting, network type and cast state. Later blocks can override chromecastButton. For
     * example, a non-premium user with getCounterTwo() equal to limitD and a device available gets
     * it VISIBLE in the first block, and the cast-state block leaves it that way. Any exception
     * leaves the remaining views as they were.
     */
    private void showPremFlag() {
        try {
            int networkType = NetworkUtils.getNetworkType(App.getAppContext());
            int duos = MembershipManager.getInstance().getCounterTwo();
            if (duos < MembershipManager.getInstance().limitD) {
                premBadge.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().isPremium()) {
                    chromecastButton.setVisibility(View.GONE);
                } else {
                    chromecastButton.setVisibility(View.VISIBLE);
                }

                if (MembershipManager.getInstance().shouldShowAds()) {
                    // The premium badge is hidden when NetworkUtils reports network type 2, even
                    // when ads would otherwise show it.
                    if (networkType != 2) {
                        premBadge.setVisibility(View.VISIBLE);
                    } else {
                        premBadge.setVisibility(View.INVISIBLE);
                    }
                } else {
                    premBadge.setVisibility(View.INVISIBLE);
                }
            }

            if (MembershipManager.getInstance().getRemainingB(2) < MembershipManager.getInstance().limitD) {
                castIconLeft.setVisibility(View.INVISIBLE);
                castIconRight.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().shouldShowAds()) {
                    castIconLeft.setVisibility(View.VISIBLE);
                    castIconRight.setVisibility(View.VISIBLE);
                } else {
                    castIconLeft.setVisibility(View.INVISIBLE);
                    castIconRight.setVisibility(View.INVISIBLE);
                }
            }

            if (mCastContext != null) {
                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                    chromecastButton.setVisibility(View.VISIBLE);
                } else {
                    if (MembershipManager.getInstance().isPremium() || duos < MembershipManager.getInstance().limitD) {
                        chromecastButton.setVisibility(View.GONE);
                    }
                }
            }


            // While a cast session is connected, the cast overlay covers the player and local
            // playback pauses. For URLs containing the app's package name, this happens only after
            // the user cast through loadRemoteMedia. Without a session, the overlay is hidden; an
            // empty URL leaves it untouched.
            if (!TextUtils.isEmpty(nowPlayingUrl)) {
                if (mCastSession != null && mCastSession.isConnected()) {
                    if (nowPlayingUrl.contains(getContext().getPackageName())) {
                        if (isClickChromeCast) {
                            colViewLayout.setVisibility(View.VISIBLE);
                            onVideoPlayPause();
                        }
                    } else {
                        colViewLayout.setVisibility(View.VISIBLE);
                        onVideoPlayPause();
                    }

                } else {
                    colViewLayout.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
        }


    }
    /**
     * Chromecast Session listener
     */
    private SessionManagerListener<CastSession> mSessionManagerListener = new SessionManagerListener<CastSession>() {
        // Runs when casting stops. It restores the local view, resumes local playback if the tab
        // is visible, clears the user-started-cast mark, and shows a welcome popup.
        @Override
        public void onSessionEnded(CastSession session, int error) {
            showColView(1);

            if (getUserVisibleHint()) {
                onVideoPlayStart();
            }
            isClickChromeCast = false;

            CastPopups.showWelcomePopup(getActivity());
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        // Casting starts automatically only while this tab is visible. The session is stored
        // first, because gotoChromecast and loadRemoteMedia read it.
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            if (getUserVisibleHint()) {
                EventReporter.reportLongEvent("1", movie_id, title, "2",
                        "2", "1", "",
                        "1", nowPlayingUrl, "", "");
                mCastSession = session;
                gotoChromecast();
                CastPopups.showPremiumPopup(getActivity(), 2);
            }

        }

        // Reports the failed session with the error code as the eighth argument; nothing changes
        // in the UI.
        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            EventReporter.reportLongEvent("1", movie_id, title, "2",
                    "2", "2", "",
                    error + "", nowPlayingUrl, "", "");
        }

        @Override
        public void onSessionEnding(@NonNull CastSession castSession) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession castSession, @NonNull String s) {
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession castSession, int i) {
        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession castSession, int i) {
        }

        @Override
        public void onSessionStarting(@NonNull CastSession castSession) {

        }
    };

    /**
     * Once set by onPlayerError, nothing in this class clears it. Every later player it builds
     * keeps the reversed H.264 decoder order.
     */
    boolean isFirstDecoderFailed = false;

    /**
     * The last non-3 speed from setPlaySpeed; initExoPlayer applies it to each new player.
     */
    private float mPlaySpeed = 1.0f;

    /**
     * Given to every VideoPlayer. It sums the bytes ExoPlayer reports into windows of a little
     * over one second, starting a new window once more than 1000 ms have passed. The very first
     * chunk only opens the window: its bytes are added and then reset to zero.
     */
    TransferListener transferlister = new TransferListener() {
        private long windowStart = 0;
        private long bytesInWindow = 0;

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {


        }

        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwor) {

        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {

            bytesInWindow += bytesTransferred;
            long now = new Date().getTime();

            if (windowStart == 0) {
                windowStart = now;
                bytesInWindow = 0;

            } else if ((now - windowStart) > 1000) {
                windowStart = now;
                bytesInWindow = 0;
            }

        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };
    /**
     * Current stream URL. It starts empty so the TextUtils checks treat "no channel yet" the same
     * as "no URL".
     */
    String nowPlayingUrl = "";
    String movie_id = "";
    String title = "";
    int mSource = 0;
    String mCover = "";
    String serverChannelId = "";
    private ChannelResponse.ChannelInfo currentPlayBean;
    /**
     * True while the fullscreen activity owns the player. It is set by the fullscreen button and
     * cleared by the PLAYER_RETURNED, PLAYER_RESTORED and PlayerCommandEvent bus messages.
     */
    private boolean isClickScreenDa = false;
    boolean audioFocusChangeBeforePlayerState = false;
    /**
     * 进入页面时间开始
     */
    long enterPageTime = 0;
    private boolean isClickChromeCast;
    /**
     * Last URL passed to reportIptvPlayResult as a success, used by sendPointMshSuccess to report
     * each channel once.
     */
    private String upLoadMovieUrl = "";
    private boolean isSendShPoint = false;
    /**
     * Pending auto-hide timer, kept so controllerTimer can cancel it before starting another.
     */
    private Disposable disposable;

    /**
     * One handler for all tappable overlay views. Each case sends its own tracking action.
     */
    @OnClick({R.id.diuS, R.id.dBgJ, R.id.deLm, R.id.ddWd, R.id.dAPb, R.id.dHVk, R.id.dEyQ, R.id.dFpu, R.id.dCbi})
    public void onControlClick(View v) {
        switch (v.getId()) {
            case R.id.dBgJ:
                if (getActivity() == null) return;
                ActivityLauncher.openSearch(getActivity(), 7, "");
                break;
            // Mute toggle. The pre-mute volume is stored in MembershipManager.lastVolume and
            // restored on unmute, so the value carries over between rebuilt players.
            case R.id.diuS:
                if (player == null || player.getExoPlayer() == null) return;
                if (player.getExoPlayer().getVolume() <= 0) {
                    setDeviceMutedState(false);
                    player.getExoPlayer().setVolume(MembershipManager.getInstance().lastVolume);
                    sendPointIPTV(131, 1);
                } else {
                    setDeviceMutedState(true);
                    MembershipManager.getInstance().lastVolume = player.getExoPlayer().getVolume();
                    player.getExoPlayer().setVolume(0);
                    sendPointIPTV(130, 1);
                }
                break;
            // Hands the player to the floating window. floatPlaying is set, the player is
            // published, and this view lets go of the surface; the loading overlay stays until a
            // PLAYER_RETURNED or PLAYER_RESTORED event reattaches it.
            case R.id.deLm:
                if (player == null) return;
                MembershipManager.getInstance().floatPlaying = true;
                MembershipManager.getInstance().player = player;
                RxBus.getDefault().post(EncodedStringConstants.FLOAT_PLAY_STARTED);
                loadingOverlay.setVisibility(View.VISIBLE);
                playerView.setPlayer(null);
                sendPointIPTV(31, 1);
                break;
            // Both views restart the auto-hide timer before opening the share flow, so the
            // controls stay visible while the popup is open.
            case R.id.ddWd:
            case R.id.dCbi:
                controllerTimer();
                gotoDLAN();
                sendPointIPTV(13, 1);
                break;
            // Saves the channel as a favourite, then calls notifyFavState, which reads
            // MovieManager again, so the icon shows the stored result.
            case R.id.dAPb:
                if (MembershipManager.getInstance().cardInfo == null) return;
                if (TextUtils.isEmpty(MembershipManager.getInstance().cardInfo.getId())) return;
                MovieManager.getInstance().saveSearchKeyword(movie_id, MembershipManager.getInstance().cardInfo.getId());
                notifyFavState(true);
                break;
            // Toggles the overlay based on localPanel's visibility. It starts the hide timer only
            // when showing.
            case R.id.dFpu:
                if (localPanel.getVisibility() == View.GONE) {
                    showHideControls(true);
                    controllerTimer();
                } else {
                    showHideControls(false);
                }

                break;
            case R.id.dHVk:
                sendPointIPTV(136, 1);
                retryButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                retryPlayIptv();
                break;
            // Opens fullscreen playback with the same player. The view detaches first and
            // isClickScreenDa is set, so onPause and onStop do not pause or release the player
            // while fullscreen uses it.
            case R.id.dEyQ:
                if (getActivity() == null) return;
                playerView.setPlayer(null);
                MembershipManager.getInstance().player = player;
                FullscreenPlayerActivity.startActivity(getActivity(), 1);
                isClickScreenDa = true;
                sendPointIPTV(5, 1);
                break;
        }
    }

    /**
     * False whenever no player exists, for example between releasePlayer and the next
     * initExoPlayer.
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Builds the pager the first time this tab is lazily loaded, but only after the view exists.
     * forceLoad instances have already built it in onViewCreated.
     */
    @Override
    protected void lazyLoad() {
        if (!viewCreated || load) {
            return;
        }
        load = true;
        initViewPaper();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 109 is the login request started by gotoDLAN. After a successful login, the share
        // flow runs again automatically.
        if (UserManager.isLoggedIn() && requestCode == 109) {
            gotoDLAN();
        }
    }

    @Override
    public void onDPlayLenPoint(ChannelResponse.ChannelInfo channelInfo) {
        sendPointIPTVPlayLenItem(channelInfo);
    }

    /**
     * Both child lists share this handling: store the chosen channel's details, then rebuild the
     * player for its URL.
     */
    @Override
    public void onDemandClickListener(ChannelResponse.ChannelInfo itemInfo, String url, String formatCover, String formatTitle, String id, String idTwo) {
        currentPlayBean = itemInfo;
        mCover = formatCover;
        title = formatTitle;
        movie_id = id;
        serverChannelId = idTwo;
        initPlayer(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFPlayLenPoint(ChannelResponse.ChannelInfo channelInfo) {
        sendPointIPTVPlayLenItem(channelInfo);
    }

    @Override
    public void onFeaturedClickListener(ChannelResponse.ChannelInfo itemInfo, String url, String formatCover, String formatTitle, String id, String idTwo) {
        currentPlayBean = itemInfo;
        mCover = formatCover;
        title = formatTitle;
        movie_id = id;
        serverChannelId = idTwo;
        initPlayer(url);

    }

    /**
     * Listeners are removed first, so no cast callback arrives while the fragment is paused.
     * Playback then pauses unless the floating or fullscreen view is using it.
     */
    @Override
    public void onPause() {
        super.onPause();

        chromecastPause();
        isBackgroundPlaysPause();
    }

    /**
     * BUFFERING hides retry and posts PlaybackEvent(2); the local loading bar appears only when no
     * other surface owns the player. READY posts PlaybackEvent(3), clears both indicators, shows
     * the controls with a fresh hide timer, and reports success. ENDED reports play length. IDLE
     * changes nothing.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {

        switch (playbackState) {
            case Player.STATE_BUFFERING:
                retryButton.setVisibility(View.GONE);
                RxBus.getDefault().post(new PlaybackEvent(2));
                if (MembershipManager.getInstance().floatPlaying || isClickScreenDa) {

                } else
                    loadingBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                RxBus.getDefault().post(new PlaybackEvent(3));
                loadingBar.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                showHideControls(true);
                controllerTimer();
                sendPointMshSuccess();
                break;
            default:
                if (playbackState == Player.STATE_ENDED) {
                    sendPointIPTVPlayLen(3);
                }
                break;

        }
    }

    /**
     * The debug text is the cause's message, or the exception's own message, followed by every
     * stack frame on its own line. The same text is used for the decoder check and sent with the
     * error report.
     */
    @Override
    public void onPlayerError(PlaybackException e) {
        String debug = "";
        if (e.getCause() != null) {
            debug += e.getCause().getMessage();
        } else {
            debug += e.getMessage();
        }

        for (StackTraceElement stack : e.getStackTrace()) {
            String stackMethodName = stack.getMethodName();
            debug += "\n" + stack.toString();
        }

        // on the first decoder failure, retry once with the reversed decoder order
        if (!isFirstDecoderFailed && debug.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            isFirstDecoderFailed = true;
            retryPlayIptv();
            return;
        }
        sendPointMshError(debug);

        if (e != null && !TextUtils.isEmpty(e.toString())) {
            if (e.toString().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {

                // For a matching error while floating or fullscreen owns the player,
                // PlaybackEvent(1) is posted for that surface to handle. Only the local view shows
                // the retry button.
                if (MembershipManager.getInstance().floatPlaying) {
                    RxBus.getDefault().post(new PlaybackEvent(1));
                } else if (isClickScreenDa) {
                    RxBus.getDefault().post(new PlaybackEvent(1));
                } else {
                    retryButton.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                }
                return;
            }
        }
        // Any other error just hides the loading bar, with no retry button.
        loadingBar.setVisibility(View.GONE);

    }

    /**
     * Re-registers cast listeners and refreshes the badges. The favourite icon is refreshed only
     * when the floating window is not playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        chromecastResume();
        showPremFlag();
        if (!MembershipManager.getInstance().floatPlaying) {
            notifyFavState(false);
        }

    }

    /**
     * Without a player, a visible tab that owns playback rebuilds it and announces
     * IPTV_PLAY_STARTED. With an existing player, playback restarts only when the floating window
     * or fullscreen holds it and the tab is visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (player == null) {
            if (MembershipManager.getInstance().floatPlaying || isClickScreenDa) {

            } else {
                if (misVisibleToUser) {
                    retryPlayIptv();
                    RxBus.getDefault().post(EncodedStringConstants.IPTV_PLAY_STARTED);
                }
            }
        } else {
            if (MembershipManager.getInstance().floatPlaying || isClickScreenDa) {


                if (misVisibleToUser) {
                    onVideoPlayStart();
                }
            }
        }

    }

    /**
     * Releases the player on stop unless it has been handed to the floating window or fullscreen.
     * Play length is reported either way while the tab is visible.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (MembershipManager.getInstance().floatPlaying || isClickScreenDa) {

        } else {
            onVideoPlayPause();
            releasePlayer();
        }
        if (misVisibleToUser) {
            sendPointIPTVPlayLen(2);
        }
    }

    /**
     * Pausing also lets the screen sleep and gives up audio focus, so another app's audio can take
     * over.
     */
    public void onVideoPlayPause() {
        if (getActivity() != null) {
            AppStateUtils.clearKeepScreenOn(getActivity());
        }

        if (player != null) {
            player.pause();
        }

        if (audioFocusManager != null) {
            audioFocusManager.abandonFocus();
        }

    }

    /**
     * Starting keeps the screen on and requests audio focus again. Without a player, only those
     * two side effects happen.
     */
    public void onVideoPlayStart() {
        if (getActivity() != null) {
            AppStateUtils.setKeepScreenOn(getActivity());
        }

        if (player != null) {
            player.start();
        }


        regAudioFocusListener();

    }

    /**
     * The argument flags are read before the pager decision: a forceLoad instance builds its tabs
     * at once, while the others wait for lazyLoad. Cast setup needs the bound cast buttons, so it
     * runs after super.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            source = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        if (forceLoad) {
            load = true;
            initViewPaper();
        }
        initChromecast();
    }

    /**
     * Tab visibility decides playback unless the floating window owns the player. On becoming
     * visible, the current player (if any) starts and a rebuild is posted to the UI thread. On
     * being hidden, playback pauses, the player is released, and play length is reported.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        misVisibleToUser = visible;
        if (!MembershipManager.getInstance().floatPlaying) {
            if (visible) {
                //进入播放
                onVideoPlayStart();
                retryPlayIptv();
                RxBus.getDefault().post(EncodedStringConstants.IPTV_PLAY_STARTED);
            } else {
                onVideoPlayPause();
                //退出播放
                releasePlayer();
                sendPointIPTVPlayLen(1);
            }
        }

        // Becoming visible always reports a play attempt and refreshes the badges, even while the
        // floating window is playing.
        if (visible) {
            sendPointMsh();
            showPremFlag();
            if (isReport) {
                EventReporter.reportTabShow("1");
                isReport = false;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.h8pouches_noblemen;
    }

    /**
     * The numbers passed to setMyImageDrawable select IconImageView images. The touch areas of the
     * four small overlay buttons are enlarged by 10, which makes them easier to tap than their
     * visible size suggests.
     */
    @Override
    protected void setViewText() {
        playIcon.setMyImageDrawable(600);
        backIcon.setMyImageDrawable(42);
        muteButton.setMyImageDrawable(562);
        AppStateUtils.startFrameAnimation(tipIcon);

        dlnaIcon.setMyImageDrawable(159);
        extraIcon.setMyImageDrawable(642);
        floatButton.setMyImageDrawable(68);
        shareButton.setMyImageDrawable(177);
        refreshIcon.setMyImageDrawable(68);


        titleLabel.setText(StringResolver.getInstance().getString(1432));
        subtitleText.setText(StringResolver.getInstance().getString(1434));
        hiddenIcon.setVisibility(View.GONE);

        if (muteButton != null) {
            AppStateUtils.expandTouchArea(muteButton, 10);
        }
        if (floatButton != null) {
            AppStateUtils.expandTouchArea(floatButton, 10);
        }
        if (shareButton != null) {
            AppStateUtils.expandTouchArea(shareButton, 10);
        }
        if (favButton != null) {
            AppStateUtils.expandTouchArea(favButton, 10);
        }
    }

    /**
     * Handles app-wide bus messages on the main thread. String constants coordinate hand-back from
     * the floating window or fullscreen and channel changes. PlayerCommandEvent attaches or
     * detaches the view, PlaybackEvent with state 4 asks for a rebuild, and ChannelEvent reports
     * play length for the given channel.
     */
    @Override
    public Subscription subscribeEvents() {
        return RxBus.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {

                        if (o instanceof String) {
                            // The player came back from fullscreen or floating playback. The view
                            // reattaches and the fullscreen mark clears; if the tab is hidden by
                            // then, playback pauses.
                            if (TextUtils.equals((String) o, EncodedStringConstants.PLAYER_RETURNED)) {
                                loadingOverlay.setVisibility(View.GONE);
                                if (player != null) {
                                    playerView.setResizeMode(2);
                                    playerView.setPlayer(player.getExoPlayer());
                                }
                                isClickScreenDa = false;
                                if (!getUserVisibleHint()) {
                                    onVideoPlayPause();
                                }
                            } else if (TextUtils.equals((String) o, EncodedStringConstants.PLAYER_RESTORED)) {
                                loadingOverlay.setVisibility(View.GONE);
                                if (player != null) {
                                    playerView.setResizeMode(2);
                                    playerView.setPlayer(player.getExoPlayer());
                                }

                                isClickScreenDa = false;
                            } else if (TextUtils.equals((String) o, EncodedStringConstants.PLAYER_RESTORED_PAUSED)) {
                                loadingOverlay.setVisibility(View.GONE);
                                if (player != null) {
                                    playerView.setResizeMode(2);
                                    playerView.setPlayer(player.getExoPlayer());
                                }
                                onVideoPlayPause();
                            } else if (TextUtils.equals((String) o, EncodedStringConstants.CHANNEL_CHANGED)) {
                                if (MembershipManager.getInstance().cardInfo != null) {
                                    currentPlayBean = MembershipManager.getInstance().cardInfo;
                                    mCover = MembershipManager.getInstance().cardInfo.getLogo();
                                    title = MembershipManager.getInstance().cardInfo.getTitle();
                                    movie_id = MembershipManager.getInstance().cardInfo.getTvg_id();
                                    initPlayer(MembershipManager.getInstance().cardInfo.getM3u8());
                                    sendPointMsh();
                                }
                            }
                        } else if (o instanceof PlayerCommandEvent) {
                            PlayerCommandEvent event = (PlayerCommandEvent) o;
                            if (event != null) {
                                // Action 1 reattaches the view and resumes playback if a player
                                // exists. Action 2 detaches the view behind the loading overlay.
                                // Both clear the fullscreen mark.
                                if (event.action == 1) {
                                    if (player != null) {
                                        playerView.setResizeMode(2);
                                        playerView.setPlayer(player.getExoPlayer());
                                        onVideoPlayStart();
                                    }
                                } else if (event.action == 2) {
                                    loadingOverlay.setVisibility(View.VISIBLE);
                                    playerView.setPlayer(null);
                                }
                                isClickScreenDa = false;
                            }
                        } else if (o instanceof PlaybackEvent) {

                            PlaybackEvent event = (PlaybackEvent) o;
                            if (event != null && event.state == 4) {
                                retryPlayIptv();
                            }
                        } else if (o instanceof ChannelEvent) {
                            ChannelEvent itemEvent = (ChannelEvent) o;
                            if (itemEvent == null && itemEvent.channel != null) {
                                return;
                            }
                            IptvPlayerFragment.this.sendPointIPTVPlayLenItem(itemEvent.channel);
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }
}
