package com.evnenex.dol.ui.activity;

import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import com.android.player.LocalProxyCache;
import com.android.player.VideoPlayer;
import com.facebook.CallbackManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.SidebarBean;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.ui.dialogs.RightSlideDialog;
import com.evnenex.dol.ui.dialogs.CountdownTipDialog;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.MovieDetailFragment;
import com.evnenex.dol.ui.fragment.VideoLoadingFragment;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.fragment.EpisodeListFragment;
import com.evnenex.dol.ui.popwindow.MovieListDialog;
import com.evnenex.dol.ui.popwindow.BottomGridPopup;
import com.evnenex.dol.ui.popwindow.comment.SignInPopWindow;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.CastWidget;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.AudioFocusManager;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.BrightnessHelper;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;
import java.util.ArrayList;
import java.util.List;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.ui.popwindow.HdBubblePopup;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.images.WebImage;
import com.evnenex.dol.net.FileCallback;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.ui.dialogs.TimeErrorDialog;
import com.evnenex.dol.ui.dialogs.SettingsPromptDialog;
import com.evnenex.dol.ui.fragment.SeasonDetailFragment;
import com.evnenex.dol.util.StringCallback;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ZipUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import java.io.File;
import java.text.DecimalFormat;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.PopupWindow;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.evnenex.dol.base.App;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.external.CastToolHelper;
import com.evnenex.dol.ui.dialogs.ShareAppDialog;
import com.evnenex.dol.ui.dialogs.CastHintDialog;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.BitmapUtils;
import com.evnenex.dol.util.AnimEndCallback;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.chromecast.ChromecastHelper;
import androidx.viewpager.widget.ViewPager;
import com.android.player.PlayerType;
import com.android.player.PlayerConfig;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.util.MimeTypes;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.ui.adapter.TabPagerAdapter;
import com.evnenex.dol.ui.fragment.GuideListFragment;
import java.util.Collections;
import androidx.fragment.app.FragmentTransaction;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.ui.dialogs.FinalCommandDialog;
import androidx.annotation.NonNull;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.ModuleBean;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.util.chromecast.CastExpandedActivity;
import java.util.Comparator;
import retrofit2.Call;
import retrofit2.Response;
import com.avery.subtitle.SubtitleEngine;
import com.google.android.exoplayer2.PlaybackParameters;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.util.RxBus;
import androidx.annotation.Nullable;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.data.bean.CastDetailResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.BoardConfResponse;
import com.evnenex.dol.ui.dialogs.ActionMenuDialog;
import com.evnenex.dol.ui.fragment.MovieTabsFragment;
import android.app.Dialog;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.data.bean.SidebarItemBean;
import com.evnenex.dol.ui.adapter.ConfigActionListener;
import com.evnenex.dol.ui.dialogs.PriceDialog;
import com.evnenex.dol.ui.dialogs.VideoUnlockDialog;
import com.evnenex.dol.ui.dialogs.ShareGridDialog;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.ExitTracker;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.ui.dialogs.ConfirmDialog;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.NotificationHelper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evnenex.dol.view.SrtView.LyricView;
import java.lang.ref.WeakReference;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.view.MotionEvent;
import com.evnenex.dol.share.FacebookShare;
import com.evnenex.dol.share.HandlerFactory;
import io.reactivex.disposables.Disposable;
import android.util.TypedValue;
import com.evnenex.dol.ui.popwindow.EpisodePopup;
import com.evnenex.dol.util.ClickGuard;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.exoplayer2.PlaybackException;
import com.evnenex.dol.data.bean.CollectionResponse;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import com.evnenex.dol.core.net.AccountEvents;
import com.evnenex.dol.data.bean.comment.CommentResponse2;
import com.evnenex.dol.data.event.CommentCountEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.EpisodesLoadedEvent;
import com.evnenex.dol.data.event.LikeEvent;
import com.evnenex.dol.data.event.LoadEpisodesEvent;
import com.evnenex.dol.data.event.LoginCancelEvent;
import com.evnenex.dol.data.event.SeasonSelectedEvent;
import com.evnenex.dol.data.event.SubtitleSaveEvent;
import com.evnenex.dol.data.event.TitleClickEvent;
import com.evnenex.dol.ui.dialogs.PremiumPromptDialog;
import com.evnenex.dol.view.ClickableTextSpan;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.evnenex.dol.util.chromecast.CastPopups;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    // Enters picture-in-picture when the user presses the home key while the tools are hidden
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String stringExtra = intent.getStringExtra(StringResolver.decode(new byte[]{},
                        new byte[]{}));
                if (!VideoPlayerActivity.this.isToolsOut && TextUtils.equals(stringExtra,
                        StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    VideoPlayerActivity.this.isClickHome = true;
                    VideoPlayerActivity.this.enterPicInPic("2");
                }
            }
        }
    }

    private class PlayInfo {
        private String url;
        private String listId;
        private int count;
    }

    protected static final int PROGRESS_LOOP_INTERVAL = 500;
    private String MOVIE_SUBTITLE;
    private SubtitleInfoBean SubittleInfoBean;
    AudioFocusManager audioFocusManager;
    private BottomGridPopup bottomGridPopup;
    private EpisodeListFragment episodeFragment;
    boolean checkCast;
    private String clickShareUnlockType;
    private int click_playing_Type;
    CommentFragment2 commentFragment;
    float curPosX;
    float curPosY;
    private long subtitleOffset;
    String currentVidId;
    String defaultDes;
    SeasonDetailFragment detailEpisodesDataFragment;
    MovieDetailFragment detailInfoDataFragment;
    CountdownTipDialog dialogRem;
    private io.reactivex.disposables.Disposable disposable;

    @BindView(R.id.dApw)
    LinearLayout layoutTopBar;

    @BindView(R.id.dfNA)
    TextView infoText;

    @BindView(R.id.dhMP)
    RelativeLayout layoutAdBanner;

    @BindView(R.id.dgDn)
    ImageView ad3Image;

    @BindView(R.id.dFMp)
    TextView textDuration;

    @BindView(R.id.dcdk)
    ImageView imageCover;

    @BindView(R.id.dBzD)
    IconImageView ivDownload;

    @BindView(R.id.dACa)
    TextView textTitleLand;

    @BindView(R.id.dcqH)
    RelativeLayout layoutProgress;

    @BindView(R.id.dfas)
    ImageView imagePlayCenter;

    @BindView(R.id.dfaE)
    ImageView imagePlayPause;

    @BindView(R.id.ddET)
    ImageView imageNext;

    @BindView(R.id.ddfR)
    ImageView imagePrevious;

    @BindView(R.id.ddgy)
    ImageView imageLock;

    @BindView(R.id.deLm)
    IconImageView backIcon;

    @BindView(R.id.dbjV)
    LinearLayout layoutBottomBar;

    @BindView(R.id.ddvm)
    TextView tipText;

    @BindView(R.id.dEVS)
    TextView textCurrentTime;

    @BindView(R.id.dBtM)
    TextView removeTipText;

    @BindView(R.id.dhEI)
    TextView textQuality;

    @BindView(R.id.dhwC)
    IconImageView ivMore;

    @BindView(R.id.dEwJ)
    TextView textDurationLabel;

    @BindView(R.id.dIeD)
    TextView tvHCommentHint;

    @BindView(R.id.dbYH)
    ImageView imageAvatar;

    @BindView(R.id.dbAj)
    View viewBottomDivider;

    @BindView(R.id.dCcC)
    FrameLayout commentPanel;

    @BindView(R.id.dgAA)
    ImageView imageReplay;

    @BindView(R.id.dHIa)
    IconImageView castIcon;

    @BindView(R.id.dGHa)
    LinearLayout adLandLayout;

    @BindView(R.id.dfRE)
    IconImageView speedIcon;

    @BindView(R.id.dFoU)
    LinearLayout adContainer;

    @BindView(R.id.dHdq)
    IconImageView ivShare;

    @BindView(R.id.dDli)
    TextView textSeason;

    @BindView(R.id.dDKP)
    TextView textMovieName;

    @BindView(R.id.ddYw)
    View landscapeOverlayView;

    @BindView(R.id.dbss)
    TextView textSpeed;

    @BindView(R.id.dcGB)
    CastWidget castWidget;

    @BindView(R.id.dHFC)
    TextView textEpisodeName;

    @BindView(R.id.dgGA)
    MediaRouteButton mediaRouteButton;

    @BindView(R.id.dGDK)
    IconImageView episodeIcon;

    @BindView(R.id.dElO)
    RelativeLayout layoutLandTitle;

    @BindView(R.id.ddVA)
    TextView textForbidden;

    @BindView(R.id.dHts)
    RelativeLayout layoutSeries;

    @BindView(R.id.dgDa)
    LinearLayout layoutHeader;

    @BindView(R.id.dcvc)
    LinearLayout commentInputLayout;

    @BindView(R.id.dBHW)
    TabLayout tabLayout;

    @BindView(R.id.dCrg)
    TextView dateText;

    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;

    @BindView(R.id.dhqB)
    VideoGestureView gestureView;

    @BindView(R.id.dDKi)
    IconImageView replayIcon;

    @BindView(R.id.ddvQ)
    TextView textComments;

    @BindView(R.id.dFkb)
    IconImageView favoriteIcon;

    @BindView(R.id.ddlU)
    FrameLayout boardContainer;

    @BindView(R.id.dfuU)
    IconImageView screenLockIcon;

    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;

    @BindView(R.id.dIbx)
    TextView removeTimeText;

    @BindView(R.id.dcsS)
    CommentPanelView contentViewPager;

    @BindView(R.id.dEft)
    TextView textLoading;

    @BindView(R.id.dBWw)
    ProgressBar loadingProgress;

    @BindView(R.id.decs)
    ImageView imageFullscreen;

    @BindView(R.id.dBfT)
    StyledPlayerView playerView;

    @BindView(R.id.ddWd)
    RelativeLayout layoutPlayerRoot;

    @BindView(R.id.dCpY)
    ImageView imageWatermark;

    @BindView(R.id.ddzU)
    TextView textNetSpeed;

    @BindView(R.id.dCbi)
    RelativeLayout layoutBottomBar2;

    @BindView(R.id.dBUH)
    View loadingMask;

    @BindView(R.id.dGqF)
    MediaRouteButton mediaRouteButtonLand;

    @BindView(R.id.diHK)
    CommentMarqueeView marqueeTextView;

    @BindView(R.id.dghR)
    View castDividerView;

    @BindView(R.id.dCMW)
    IconImageView favButton;

    @BindView(R.id.dCao)
    TextView textSubtitleName;

    @BindView(R.id.dCEf)
    LinearLayout layoutBottomInfo;

    @BindView(R.id.dfGT)
    IconImageView backIconLand;

    @BindView(R.id.debs)
    View viewTopShadow;

    @BindView(R.id.dFWK)
    IconImageView nextEpisodeIcon;

    @BindView(R.id.deWB)
    View viewBottomShadow;

    @BindView(R.id.ddoK)
    RelativeLayout layoutErrorView;

    @BindView(R.id.dFgx)
    FrameLayout bottomPanel;

    @BindView(R.id.dCHc)
    ImageView imageSubtitleToggle;

    @BindView(R.id.dayz)
    RelativeLayout playerContainer;

    @BindView(R.id.dEOb)
    TextView textVolume;

    @BindView(R.id.dFje)
    LinearLayout layoutVolume;

    @BindView(R.id.dFrA)
    LinearLayout layoutBrightness;

    @BindView(R.id.diht)
    ImageView imageShare;

    @BindView(R.id.deci)
    LinearLayout layoutSpeed;

    @BindView(R.id.dgNi)
    TextView textBrightness;

    @BindView(R.id.dEMo)
    TextView textFastForward;

    @BindView(R.id.dcAL)
    IconImageView playlistIcon;

    @BindView(R.id.dgNZ)
    IconImageView ivSubtitle;

    @BindView(R.id.dIgn)
    IconImageView pipIcon;

    @BindView(R.id.dAEK)
    TextView textWatchCount;

    @BindView(R.id.dCnb)
    TextView textAudioTrack;

    @BindView(R.id.dFbc)
    IconImageView rotateIcon;

    @BindView(R.id.dEaC)
    BrightnessIndicator brightnessIndicator;

    @BindView(R.id.dDSB)
    RelativeLayout controlsLayout;

    @BindView(R.id.ddHg)
    ImageView imageMore;

    @BindView(R.id.dbXi)
    IconImageView serverIcon;

    @BindView(R.id.dDwp)
    TextView descText;

    @BindView(R.id.deWK)
    IconImageView reportIcon;

    @BindView(R.id.dgyn)
    View viewStatusBar;

    @BindView(R.id.dfEz)
    IconImageView aspectRatioIcon;

    @BindView(R.id.dhdq)
    TextView textServerName;

    @BindView(R.id.dblP)
    IconImageView audioIcon;

    @BindView(R.id.dCSK)
    TextView textCastSub;

    @BindView(R.id.dang)
    IconImageView collectIcon;

    @BindView(R.id.dHbV)
    View viewDividerMiddle;

    @BindView(R.id.depi)
    TextView textEpisodeCount;

    @BindView(R.id.dbwO)
    View castHintView;

    @BindView(R.id.dGMl)
    IconImageView castControlView;

    @BindView(R.id.deKm)
    IconImageView clarityButton;

    @BindView(R.id.dhNE)
    SeekBar pipSeekBar;

    @BindView(R.id.dFYv)
    TextView textSpeedValue;

    @BindView(R.id.dhhE)
    IconImageView fullscreenIcon;

    @BindView(R.id.dfsH)
    IconImageView forwardIcon;

    @BindView(R.id.dazg)
    IconImageView rewindIcon;

    @BindView(R.id.dapa)
    RelativeLayout layoutGuide;

    @BindView(R.id.dHbC)
    LinearLayout layoutEpisodes;

    @BindView(R.id.decb)
    RelativeLayout layoutTopControls;

    @BindView(R.id.dEyQ)
    IconImageView moreIcon;

    @BindView(R.id.ddCf)
    Button retryButton;

    @BindView(R.id.dcWk)
    IconImageView feedbackIcon;

    @BindView(R.id.dfuy)
    IconImageView landShareIcon;

    @BindView(R.id.dEqs)
    RelativeLayout layoutCommentBar;

    @BindView(R.id.dIly)
    LinearLayout layoutServers;

    @BindView(R.id.dbam)
    IconImageView landDownloadIcon;

    @BindView(R.id.dCjL)
    LinearLayout castPanel;

    @BindView(R.id.dhTn)
    RelativeLayout layoutCastRoot;

    @BindView(R.id.dDYG)
    TextView textCastDevice;

    @BindView(R.id.ddPd)
    ImageView imageCastIcon;

    @BindView(R.id.diRJ)
    TextView textCastStatus;

    @BindView(R.id.dfik)
    ImageView imageCastBack;

    @BindView(R.id.dggJ)
    IconImageView ivCastClose;

    @BindView(R.id.dbuk)
    TextView textCastTitle;

    private long firstPlayTime;

    @BindView(R.id.dBWL)
    FrameLayout fl_h_c;

    private String for_movielist_id;
    private String gWord;
    private ConfirmDialog2 guideDetailLoginDialog;

    @BindView(R.id.dhgV)
    FrameLayout h_comment_layout;

    private View headerView;
    private String hitTxt;
    private boolean isClickChromeCast;
    private boolean isClickEspToChromecast;
    private boolean isClickHome;
    private boolean isClickPip;
    private boolean isHaveSaveed;
    private boolean isLockMovie;
    private boolean isLoginRes;
    private boolean isPIPMode;
    private boolean isReportInputPoint;
    boolean isScreenLockStatus;
    private boolean isSetHistory;
    private boolean isSetHistoryLogin;
    boolean isShowFindCast;
    boolean isUserClickCast;
    IconImageView iv_collect;
    IconImageView iv_dw;
    IconImageView iv_like;
    IconImageView iv_share;

    @BindView(R.id.dEKQ)
    IconImageView iv_show_comment;

    IconImageView iv_unlike;
    LinearLayout ll_collect;

    @BindView(R.id.dEqh)
    public LinearLayout ll_container;

    LinearLayout ll_dw;
    LinearLayout ll_like;
    LinearLayout ll_share;
    LinearLayout ll_unlike;
    private boolean loadSubtitleStatus;
    private int localParsingmSource;
    private String lockTvId;
    private SignInPopWindow loginDetailPop;
    public int loginFrom;
    LinearLayout ly_movie_info;
    public EpisodeAdapter mAdapter;
    private AudioManager mAudioManager;
    private String mBoardName;
    private BrightnessHelper mBrightnessHelper;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private CastStateListener mCastStateListener;
    private HomeKeyReceiver mHomeKeyReceiver;
    private WindowManager.LayoutParams mLayoutParams;
    VideoLoadingFragment mLikeGuideViewFragment;
    private PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    private SessionManager mSessionManager;
    private int mSource;
    private String mUseragent;
    private Window mWindow;
    private String martist;
    private String mfmunctionName;
    private CommentFragment movieHCommentFragment;
    private DetailResponse movieShareBean;
    SubtitleSelectDialog movieSubtitleDialog;
    private MovieTVHomeBean movieTVHomeBean;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String movie_id;
    private int movie_type;
    private MovieListDialog moviesDetailPop;
    private MovieListDialog moviesDetailPop2;
    private MovieListDialog moviesDetailPopTitle;
    private MovieListDialog moviesDetailPopTitleCategories;
    private String msig;
    private String mtitle;
    private CallbackManager myCallbackManager;
    private String nowPlayingUrl;
    String nowSeason;
    private long openTime;
    private int page_load;
    private int page_type;
    private String pipPlayUrl;
    private int playUrlType;
    private VideoPlayer player;
    private CommentPopWindow popComment;
    RightSlideDialog popre;
    float posX;
    float posY;
    private int process;
    protected io.reactivex.disposables.Disposable progressUpdateReactor;
    private SidebarBean reSidebarData;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsLand_view_progress_bar_multi_line;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar;
    private RelativeLayout.LayoutParams rlParamsPor_view_progress_bar_multi_line;
    private LinearLayout.LayoutParams rl_playerview_container_layoutParams;
    private String season_id;
    private boolean shareDialogFlag;
    private boolean shareStatus;
    private long showFirstOpenTime;
    private long showTime;
    private String[] split;
    private long stayTime;
    io.reactivex.disposables.Disposable subscribeSpeedX;
    private String subtitlePath;//字幕路径
    private String subtitle_language;
    TextView titleTab;
    TextView titleTab1;
    private String[] titles;
    TextView tv_collect;
    TextView tv_comment_count;
    TextView tv_dw;

    @BindView(R.id.dEBc)
    TextView tv_h_comment_count;

    @BindView(R.id.dhll)
    TextView tv_h_current_text;

    TextView tv_like;
    private TextView tv_more_info;
    TextView tv_movie_board;
    TextView tv_movie_info1;
    TextView tv_share;
    TextView tv_title;
    TextView tv_unlike;
    public boolean unLockDown;
    private PremiumPromptDialog unLockVideoDialog;
    private long waiting_len;//等待时长
    private String watch_id;
    private Context context = this;
    private PlayInfo mdatabean = new PlayInfo();
    private String ori_type = "1";
    private int maxVolume = 0;
    private int oldVolume = 0;
    private long newProgress = 0;
    private long oldProgress = 0;
    private float brightness = 1;
    private boolean isFirstShow = true;
    private float mPlaySpeed = 1;
    private boolean is_P_AND_D = false;
    private boolean is_LocComm = false;
    String seasonname = "";
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();
    boolean isShowAlreadyText = false;
    private int alTextbutton = 0;
    private int selectPosition = 0;
    String title = "";
    private String floatStatus = "1";
    boolean isLayoutChanges = true;
    boolean ss = false;
    int isCanChangeLayoutHit = 0;
    private boolean localParsingIsOpen = true;
    private int P_AND_D_CODE = 456;
    private boolean isToolsOut = false;
    private boolean clickServiceType = false;
    String cdnIp = "";
    boolean isReportErrorM = true;
    boolean mVideoCached = false;
    boolean isFirstDecoderFailed = false;
    private int mPercent = 0;
    private LocalProxyCache.CacheListener mOnLocalProxyCacheListener = new LocalProxyCache.CacheListener() {

        @Override
        public void onCacheFinished(LocalProxyCache cache) {
            mPercent = 100;
        }

        @Override
        public void onCacheProgress(LocalProxyCache cacheProxy, int percentsAvailable, long increment) {
            mPercent = percentsAvailable;
        }

        @Override
        public void onCachedUrlReady(LocalProxyCache cacheProxy, String url) {
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(context, uri);
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSpeedChanged(LocalProxyCache cacheProxy, float speed) {

        }

        @Override
        public void onCacheError(LocalProxyCache cacheProxy, String errorMessage) {

        }
    };
    private String isShowFloatM = "0";
    private boolean isShowGuideAnFloat = false;
    private String upLoadMovieUrl = "";
    private boolean setCC = false;

    TransferListener transferlister = new TransferListener() {
        private long lastUpdateTime = 0;
        private long transferredBytes = 0;

        @Override
        public void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
            transferredBytes += bytesTransferred;
            long time = new Date().getTime();
            if (lastUpdateTime == 0) {
                lastUpdateTime = time;
                transferredBytes = 0;
            } else if (time - lastUpdateTime > 1000) {
                // shows the bytes received during the last second
                final long speed = transferredBytes;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String s = ResourceUtil.formatSize(speed) + "";
                        bottomSubtitleView.setText(s);
                    }
                });
                lastUpdateTime = time;
                transferredBytes = 0;
            }
        }

        @Override
        public void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {

        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {

        }
    };

    private long STATE_READY_time = 0;

    private long STATE_BUFFERING_time = 0;

    private long BUFFERING_NUM = 0;

    private int tempPlayProgress = 0;

    private boolean isFirstError = true;

    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();

    private boolean isFirstShowVideo = false;

    private boolean fromPip = false;

    private boolean isiVideoAdShowing = true;

    int jiange_data = (int) PreferenceStore.get(ResourceUtil.getContext(), EncodedStringConstants.KEY_JIANGE_DATA, 0);

    MaxRewardedAdListener adlistener4 = new MaxRewardedAdListener(
    ) {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            RewardedAdManager.rewardShowing = false;
            RewardedAdManager.getInstance().ensureLoaded(VideoPlayerActivity.this);
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            showTime = System.currentTimeMillis();
            isiVideoAdShowing = true;
            if(click_playing_Type == 1){
                return;
            }
            if(isiVideoAdShowing) {
                if (MembershipManager.getInstance().isModeTwo()) {
                    if (UserManager.isLogin()) {
                        onVideoPlayStart();
                    } else {
                        if (guideDetailLoginDialog == null) {
                            onVideoPlayStart();
                        }
                    }
                } else {
                    onVideoPlayStart();
                }
            }
        }
    };

    private void dealWithPipChangPlay() {
        if (isClickPlayPause) {
            if (TextUtils.equals(ori_type, "1") && isCanChangeLayoutHit == 1) {
                dislikeIcon.setVisibility(View.INVISIBLE);
                isCanChangeLayoutHit = 0;
                ss = false;
                ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
                layoutParams.height = rl_playerview_container_layoutParams.height;
                ll_container.setLayoutParams(layoutParams);
            }

        }
    }

    MaxAdViewAdListener adlistener3 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            banner3Loaded = true;
            if (banner3Showed && banner3Loaded) {
                if (ad3Image.getVisibility() == View.GONE) {
                    ad3Image.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    private boolean banner3Loaded = false;

    private boolean banner3Showed = false;

    MaxAdViewAdListener adlistener1 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            showAD(adContainer);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    MaxAdViewAdListener adlistener2 = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            isOkBannnerNative = true;
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {

        }

        @Override
        public void onAdHidden(MaxAd maxAd) {

        }

        @Override
        public void onAdClicked(MaxAd maxAd) {

        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {

        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

        }

        @Override
        public void onAdExpanded(MaxAd maxAd) {

        }

        @Override
        public void onAdCollapsed(MaxAd maxAd) {

        }
    };

    boolean isOkBannnerNative = false;

    private boolean isClickPlayPause = false;

    private int clickPipType = 0;

    String cc_lang = AppHelper.getLanguage();

    boolean cc_switch = true;

    private List<com.avery.subtitle.Subtitle> mSubtitles = new ArrayList<>();

    private int subtitleIsHave = 0;

    private com.avery.subtitle.DefaultSubtitleEngine mSubtitleEngine = new com.avery.subtitle.DefaultSubtitleEngine();

    private void AddHistoryData(String string, String string2, String listId, String episodeTitle) {
        try {
            HistoryItem2 history = new HistoryItem2();
            history.movieId = movie_id;
            history.postUrl = movieTVHomeBean.data.cover;

            history.title = movieTVHomeBean.data.title;
            history.rate = movieTVHomeBean.data.rate;
            history.videofrom = 2;

            history.listId = listId;
            history.eps_cnts = string;
            history.sName = string2;
            history.eName = episodeTitle;
            DownloadManager3.getInstance().saveHistory(history, false, false, "0");
        } catch (Exception e) {
        }
    }

    private String mBoardId1 = "";

    private String mBoardId2 = "";

    private boolean isFirstPlayer = true,
            isSeekBarTo = false;

    private int play_type = 1;

    private int if_success = 3;

    private long link_len = 0;

    private long m123_len = 0;

    private long flixer_len = 0;

    private long server_len = 0;

    private long cache_len = 0;

    private String lname = "0";

    private long is_back = 0;

    private long is_local = 0;

    private long firsttime = -1;

    private long firsttime2 = -1;

    private long lagtimes = 0;

    private long lagtimes_server = 0;

    private int if_first = 0;

    private void addDLTask() {
        if (movieTVHomeBean != null && movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            showDToast(DownloadManager3.getInstance().addSingle(this, movie_id, movieTVSeasonBean4.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVHomeBean.data.cover, mtitle, movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.title));
        }
    }

    private long total_len = 0;

    private void closeLink(int i) {
        releasePlayer();
        localParsingIsOpen = false;
        retryButton.setVisibility(View.GONE);
        loadingMask.setVisibility(View.VISIBLE);
        linkErrorText.setText("");
        linkErrorText.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);
        tipText.setText(StringResolver.getInstance().getString(516));
        total_len = 0;
    }

    private void closeAd() {
        BannerAdManager.getInstance().pauseListBanner();
        adContainer.removeAllViews();
    }

    private void closeNativeAd3() {
        BannerAdManager.getInstance().pauseBannerAlt();
        adContainer3.removeAllViews();
        ad3Image.setVisibility(View.GONE);
        banner3Loaded = false;
        banner3Showed = false;
    }

    private void closeNativeAd() {
        BannerAdManager.getInstance().pauseMrec();
        adLandLayout.setVisibility(View.GONE);
    }

    // hides the player controls five seconds after they were shown
    
    private void controllerTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = io.reactivex.Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    if (collectIcon != null && collectIcon.getVisibility() == View.VISIBLE) {
                        collectIcon.setVisibility(View.GONE);
                    }
                    if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
                        controlsLayout.setVisibility(View.GONE);
                        setSubTitleLocation(0);
                    }
                    showHideLandRemoveAdIv(false);
                    hideHdBubble();
                });
    }

    int countDownTime = 5;

    List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> meps_list = new ArrayList<>();

    ArrayList<Fragment> frags = new ArrayList<>();

    String commentSource = "2";

    long showCommentCurrentTime = 0;

    int currentSelectPos = 0;

    private String currentCommentTxt = "";

    String if_may_like = "2";

    String if_related_list = "2";

    String if_genres = "2";

    private void chromecastResume() {
        if (mCastSession == null) {
            if (mSessionManager != null) {
                mCastSession = mSessionManager.getCurrentCastSession();
                mCastContext.addCastStateListener(mCastStateListener);
                mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
        }
    }

    private void chromecastPause() {
        if (mCastContext != null && mSessionManager != null) {
            mCastContext.removeCastStateListener(mCastStateListener);
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            mCastSession = null;
        }
    }

    boolean audioFocusChangeBeforePlayerState = false;

    private void descryAdLister() {
        stopAd();
        BannerAdManager.getInstance().destroyListBanner();
        BannerAdManager.getInstance().destroyMrec();
        BannerAdManager.getInstance().destroyBannerAlt();
        RewardedAdManager.getInstance().destroyAd(this);
        adlistener1 = null;
        adlistener2 = null;
        adlistener3 = null;
        adlistener4 = null;
    }

    private void checkCastStatus() {
        if (!DateUtil.isCastEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(currentVidId) || mdatabean == null
                || TextUtils.equals(mdatabean.listId, currentVidId) || !isUserClickCast) {
            if (checkCast) {
                return;
            } else {
                checkCast = true;
            }
        }

        if (mdatabean != null) {
            currentVidId = mdatabean.listId;
        }
        castIconLarge.setMyImageDrawable(685);
        castTitleTop.setText(StringResolver.getInstance().getString(2163));
        castHintTop.setText(StringResolver.getInstance().getString(2164));
        castTitleBottom.setText(StringResolver.getInstance().getString(2163));
        castHintBottom.setText(StringResolver.getInstance().getString(2164));
        castIconSmall.setMyImageDrawable(685);
        DiscoveryManager mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();
    }

    // reads the CDN address from the response headers of the given url
    
    private void checkUrlHeader(final String url) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    connection.setRequestMethod("GET");

                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    for (Map.Entry<String, List<String>> entry : headerFields.entrySet()) {
                        String headerName = entry.getKey();
                        List<String> headerValues = entry.getValue();
                        for (String value : headerValues) {
                            if (TextUtils.equals(headerName, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                cdnIp = value;
                                break;
                            }
                        }
                    }

                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private int videoClarityState = 0;

    private boolean isExistHdResources = false;

    private boolean isExistSdResources = false;

    private boolean isClickHdBt = false, isClickHdBubble = false;

    private boolean isHdShow = false;

    HdBubblePopup wwtechHdBubblePop = null;

    private int tagIndex = 0;

    List<String> showCommentFlagList = new ArrayList<>();

    private void changeCurrentCommentTxt() {
        if (showCommentFlagList.size() > 0) {
            if (tagIndex < showCommentFlagList.size()) {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex));
            } else {
                tv_h_current_text.setText(showCommentFlagList.get(tagIndex % showCommentFlagList.size()));
            }
            tagIndex++;
        }
    }

    private String chromecastCDNOrToUrl = "";

    @BindView(R.id.dbss)
    TextView castHintBottom;

    @BindView(R.id.dEMo)
    TextView bottomSubtitleView;

    @BindView(R.id.dCao)
    TextView linkErrorText;

    @BindView(R.id.dbuk)
    TextView castTitleBottom;

    @BindView(R.id.dggJ)
    IconImageView castIconLarge;

    @BindView(R.id.dIgn)
    IconImageView dislikeIcon;

    @BindView(R.id.dDYG)
    TextView castTitleTop;

    @BindView(R.id.diRJ)
    TextView castHintTop;

    @BindView(R.id.dgDa)
    LinearLayout adContainer3;

    @BindView(R.id.dcAL)
    IconImageView castIconSmall;

    private SessionManagerListener<CastSession> mSessionManagerListener = new VideoPlayerActivity.CastSessionListener();

    String likeValue = "";

    String unlikeValue = "";

    /**
     * 投屏设备搜索结果监听器
     */
    
    private final DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
            com.connectsdk.core.Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    showFindCastLayout();
                    isShowFindCast = true;
                    DiscoveryManager.getInstance().stop();
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice connectableDevice) {

        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice connectableDevice) {

        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager discoveryManager, ServiceCommandError error) {

        }
    };

    @BindView(R.id.dCEf)
    LinearLayout subtitleContainer;

    @BindView(R.id.dgNi)
    TextView clarityText;

    private int getMyWindowHeight() {
        return ScreenUtil.getWindowHeight(this);
    }

    private int getMyWindowWidth() {
        return ScreenUtil.getWindowWidth(this);
    }

    private boolean enterPicInPic(String name) {
        try {
            if (player != null) {
                if (player.getDuration() <= 0) {
                    return false;
                }
            }
            hideLikeGuideView();
            if (popComment != null) {
                popComment.dismiss();
            }
            dealWithPipChangPlay();
            saveHistoryTime("6");
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                EventReporter.reportFavorite(name);

                if (mPictureInPictureParamsBuilder == null) {
                    mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
                }

                Rational rl = new Rational(16, 9);
                mPictureInPictureParamsBuilder.setAspectRatio(rl);
                enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
                return true;
            }
        } catch (Exception e) {
            System.out.println();
        }
        return false;
    }

    private io.reactivex.disposables.Disposable getProgressReactor() {
        return io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long along) throws Exception {
                        return isProgressLoopRunning();
                    }
                })
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long along) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    private MediaInfo getMediaInfo(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, String url) {
        com.google.android.gms.cast.MediaMetadata movieMetadata = new com.google.android.gms.cast.MediaMetadata(com.google.android.gms.cast.MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE, title);
        if (movieTVSeasonBean4 != null && episode != null) {
            movieMetadata.putString(com.google.android.gms.cast.MediaMetadata.KEY_SUBTITLE, movieTVSeasonBean4.title + " " + episode.title);
        }
        if (movieTVHomeBean != null && movieTVHomeBean.data != null && !TextUtils.isEmpty(movieTVHomeBean.data.cover)) {
            movieMetadata.addImage(new WebImage(Uri.parse(movieTVHomeBean.data.cover)));
        }
        return new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(StringResolver.resolveString(new byte[]{}, new byte[]{}))
                .setMetadata(movieMetadata)
                .build();
    }

    private void get2Player(ResultCallback callback) {
        final List<String> list = new ArrayList<>();
        if (next2Player.size() > 0) {
            getCastCDNUrl2(next2Player.get(0).id + "", list, 1, callback);
        } else {
            callback.onResult(list);
        }
    }

    private void getCastCDNUrl2(String tvid, final List<String> castCDNUrlBeans, final int defIndex, ResultCallback callback) {
        long time = System.currentTimeMillis() / 1000;
        com.evnenex.dol.api.ApiRequests.submitTypeSix(tvid, "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                callback.onResult(castCDNUrlBeans);
            }

            @Override
            public void onResponse(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    DetailResponse szAuthTokenBean = response.body();
                    if (szAuthTokenBean != null) {

                        DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = szAuthTokenBean.data;
                        if (mos != null) {
                            String link = "";
                            if (szAuthTokenBean.data.hd != null && !TextUtils.isEmpty(szAuthTokenBean.data.hd.link)) {
                                link = szAuthTokenBean.data.hd.link;
                            } else if (szAuthTokenBean.data.sd != null && !TextUtils.isEmpty(szAuthTokenBean.data.sd.link)) {
                                link = szAuthTokenBean.data.sd.link;
                            }

                            castCDNUrlBeans.add(link);

                            if (defIndex == 2) {
                                callback.onResult(castCDNUrlBeans);
                            } else {
                                if (defIndex < 2) {
                                    if (next2Player.size() > defIndex) {
                                        getCastCDNUrl2("" + next2Player.get(defIndex).id, castCDNUrlBeans, defIndex + 1, callback);
                                    } else {
                                        callback.onResult(castCDNUrlBeans);
                                    }
                                } else {
                                    callback.onResult(castCDNUrlBeans);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void getCastToolCDNUrl(final StringCallback callback) {
        showProgressDialog(0);
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            long time = System.currentTimeMillis() / 1000;
            com.evnenex.dol.api.ApiRequests.submitTypeSix(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
                @Override
                public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                    callback.onResult("");
                }

                @Override
                public void onResponse(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                    String link = "";
                    if (response.body() != null && response.body().data != null) {
                        DetailResponse szAuthTokenBean = response.body();
                        if (szAuthTokenBean != null) {
                            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = szAuthTokenBean.data;
                            if (mos != null) {
                                if (szAuthTokenBean.data.hd != null && !TextUtils.isEmpty(szAuthTokenBean.data.hd.link)) {
                                    link = szAuthTokenBean.data.hd.link;
                                } else if (szAuthTokenBean.data.sd != null && !TextUtils.isEmpty(szAuthTokenBean.data.sd.link)) {
                                    link = szAuthTokenBean.data.sd.link;
                                }
                            }
                        }
                    }
                    callback.onResult(link);
                }
            });
        } else {
            callback.onResult("");
        }
    }

    private void getCdnToken(String tvid) {
        link_len = new Date().getTime();
        long time = System.currentTimeMillis() / 1000;
        selectPosition = 0;
        videoClarityState = 0;
        isExistHdResources = false;
        isExistSdResources = false;
        ponitSh();
        com.evnenex.dol.api.ApiRequests.submitTypeSix(tvid, "" + time, new com.evnenex.dol.data.event.ApiCallback<DetailResponse>() {
            @Override
            public void onFailure(retrofit2.Call<DetailResponse> call, Throwable t) {
                portPlayError(StringResolver.resolveString(new byte[]{}, new byte[]{}) + t.getMessage());
                loadingProgress.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(retrofit2.Call<DetailResponse> call, retrofit2.Response<DetailResponse> response) {
                if (response.body() != null && response.body().data != null) {
                    link_len = (new Date().getTime() - link_len) / 1000;
                    if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && TextUtils.equals(tvid, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
                        movieShareBean = response.body();

                        if (detailEpisodesDataFragment != null) {
                            detailEpisodesDataFragment.setShareBean(movieShareBean);
                        }

                        if (movieShareBean != null && movieShareBean.data != null) {
                            if (movieShareBean.data.hd != null && !TextUtils.isEmpty(movieShareBean.data.hd.link)) {
                                chromecastCDNOrToUrl = movieShareBean.data.hd.link;
                            } else if (movieShareBean.data.sd != null && !TextUtils.isEmpty(movieShareBean.data.sd.link)) {
                                chromecastCDNOrToUrl = movieShareBean.data.sd.link;
                            }

                            showColView(1);

                            if (TextUtils.isEmpty(movieShareBean.data.cflink)) {
                                EventReporter.logFourFieldEvent(3, 4, 0, StringResolver.resolveString(new byte[]{}, new byte[]{}));
                            }

                            showOldLoginDialog(mSource == 5 ? "3" : "2");

                            lockTvId = tvid;
                            if (!MembershipManager.getInstance().isPremium()) {
                                if (TextUtils.equals(movieShareBean.data.lock, "1")) {
                                    isLockMovie = true;
                                    showLockDialog("5");
                                    return;
                                } else if (TextUtils.equals(movieShareBean.data.play_lock, "1")) {
                                    if (!PreferenceUtils.getBooleanPref(VideoPlayerActivity.this, EncodedStringConstants.LOCK_KEY_PREFIX + tvid, false)) {
                                        isLockMovie = true;
                                    } else {
                                        isLockMovie = false;
                                    }
                                } else {
                                    isLockMovie = false;
                                }
                            }

                            String url = null;

                            if (page_type != 2) {
                                MovieHomeBean.MovieDetailBean3 hd = movieShareBean.data.hd;
                                String hdUrl = null;
                                if (hd != null) {
                                    hdUrl = movieShareBean.data.hd.link;
                                    if (!TextUtils.isEmpty(hdUrl)) {
                                        isExistHdResources = true;
                                    }
                                }

                                String sdUrl = null;
                                if (movieShareBean.data.sd != null) {
                                    sdUrl = movieShareBean.data.sd.link;
                                    if (!TextUtils.isEmpty(sdUrl)) {
                                        isExistSdResources = true;
                                    }
                                }

                                if (isExistHdResources && isExistSdResources) {
                                    clarityText.setVisibility(View.VISIBLE);
                                }

                                if (MembershipManager.getInstance().isPremium()) {
                                    if (!TextUtils.isEmpty(hdUrl)) {
                                        url = hdUrl;
                                        videoClarityState = 2;
                                    } else {
                                        if (!TextUtils.isEmpty(sdUrl)) {
                                            url = sdUrl;
                                            videoClarityState = 1;
                                        }
                                    }
                                } else {
                                    if (!MembershipManager.getInstance().isPremium()) {
                                        if (!TextUtils.isEmpty(sdUrl)) {
                                            url = sdUrl;
                                            videoClarityState = 1;
                                        } else {
                                            if (!TextUtils.isEmpty(hdUrl)) {
                                                url = hdUrl;
                                                videoClarityState = 2;
                                            }
                                        }
                                    }
                                }

                                if (TextUtils.equals(movieShareBean.data.quality, StringResolver.resolveString(new byte[]{}, new byte[]{}))){
                                    videoClarityState = 3;
                                }

                                setClarityLandTv(videoClarityState);

                                if (TextUtils.equals("1", movieShareBean.data.status)) {
                                    loadingProgress.setVisibility(View.GONE);
                                    tipText.setVisibility(View.GONE);
                                    long now = System.currentTimeMillis();
                                    long second = movieShareBean.data.k5 * 1000L;
                                    if ((now - second) > 1000 * 60 * 60 || second > now + 1000 * 60 * 10) {
                                        new TimeErrorDialog(context).show();
                                    }
                                }

                                playUrlType = 10;
                                localParsingmSource = 8;
                                initPlayer(url, tvid, 2);
                            }
                        } else {
                            loadingProgress.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            tipText.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void getSubtitleData(final SubtitleInfoBean.MovieSubittleInfoBean2 subtitleInfo, final boolean enable, String keyPrefix) {
        if (!isInSubtitleDir(subtitleInfo.t_name)) {
            if (subtitleContainer != null) {
                subtitleContainer.setVisibility(View.GONE);
            }
            return;
        }
        subtitlePath = PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name;
        MOVIE_SUBTITLE = keyPrefix + subtitleInfo.lang;
        if (new File(PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name).exists()) {
            subtitleOffset = PreferenceUtils.getLongPref(getApplicationContext(), MOVIE_SUBTITLE, 0L)
                    + PreferenceUtils.getLongPref(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.resolveString(new byte[]{}, new byte[]{}), 0L);
            setSubtitle(enable);
        } else {
            HttpApi.downloadFile(subtitleInfo.sub, PathUtils.getSubtitleDir() + File.separator + subtitleInfo.t_name + ".zip", new FileCallback() {
                @Override
                public void onSuccess(File file) {
                    try {
                        ZipUtils.unzip(file.getAbsolutePath(), PathUtils.getSubtitleDir(), true);
                        // sources 5 and 1 (with url types 7/8) use the mflx offsets, the rest the m123 ones
                        boolean useMflxOffset = localParsingmSource == 5
                                || (localParsingmSource == 1 && (playUrlType == 7 || playUrlType == 8));
                        double offset = 0.0;
                        if (useMflxOffset) {
                            if (subtitleInfo.mflx_forward > 0.0) {
                                offset = subtitleInfo.mflx_forward;
                            } else if (subtitleInfo.mflx_delay > 0.0) {
                                offset = -subtitleInfo.mflx_delay;
                            }
                        } else {
                            if (subtitleInfo.m123_forward > 0.0) {
                                offset = subtitleInfo.m123_forward;
                            } else if (subtitleInfo.m123_delay > 0.0) {
                                offset = -subtitleInfo.m123_delay;
                            }
                        }
                        long offsetMs = (long) (offset * 1000.0);
                        subtitleOffset = offsetMs;
                        PreferenceUtils.putLongPref(getApplicationContext(),
                                MOVIE_SUBTITLE + StringResolver.resolveString(new byte[]{}, new byte[]{}), offsetMs);
                        setSubtitle(enable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    System.out.println();
                }

                @Override
                public void onFailed(String msg) {
                    if (subtitleContainer != null) {
                        subtitleContainer.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void goDownload(int mode) {
        String size = "";
        if (movieShareBean != null) {
            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 mos = movieShareBean.data;
            if (mos != null) {
                MovieHomeBean.MovieDetailBean3 hd = mos.hd;
                MovieHomeBean.MovieDetailBean3 sd = mos.sd;
                if (hd != null && !TextUtils.isEmpty(hd.link) && !TextUtils.isEmpty(hd.size)) {
                    size = hd.size;
                } else {
                    if (sd != null && !TextUtils.isEmpty(sd.link) && !TextUtils.isEmpty(sd.size)) {
                        size = sd.size;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(size)) {
            double tvSize = Double.parseDouble(size) / 1024;
            long availableStorage = ScreenUtil.getAvailableStorage();
            DecimalFormat df_two = new DecimalFormat("##0.00");
            String format = df_two.format(tvSize - availableStorage);

            if (availableStorage < tvSize) {
                new SettingsPromptDialog(context, new SettingsPromptDialog.SettingsListener() {
                    @Override
                    public void onSettingsRequested() {

                    }
                }, getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2, format).show();
                return;
            }
        }

        sendPoint(mode);

        int i = MembershipManager.getInstance().getRemainingCount();

        if (MembershipManager.getInstance().isPremium()) {
            addDLTask();
        } else {
            if (!MembershipManager.getInstance().isModeZero()) {
                if (i < MembershipManager.getInstance().limitE) {
                    addDLTask();
                } else {
                    VideoSearchActivity.startActivity(this, 10);
                }
            } else {
                if (MembershipManager.getInstance().isModeZero()) {
                    if (i < 3) {
                        addDLTask();
                    } else {
                        if (unLockDown) {
                            addDLTask();
                        } else {
                            showLockDialog("2");
                        }
                    }
                }
            }
        }
    }

    private static boolean isInSubtitleDir(String name) {
        try {
            String dir = PathUtils.getSubtitleDir();
            String basePath = new File(dir + File.separator).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            String targetPath = new File(dir + File.separator + name).getCanonicalPath();
            return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
        } catch (IOException e) {
            return false;
        }
    }

    private interface ResultCallback {
        void onResult(List<String> todo);
    }

    @BindView(R.id.deWB)
    View hintView;

    @BindView(R.id.dCEf)
    LinearLayout extraInfoLayout;

    @BindView(R.id.dEOb)
    TextView textSubtitleLanguage;

    @BindView(R.id.dHdq)
    IconImageView anchorView;

    @BindView(R.id.dgGA)
    MediaRouteButton buttonCastRoute;

    @BindView(R.id.dGqF)
    MediaRouteButton buttonCastMini;

    @BindView(R.id.dFoU)
    FrameLayout likeGuideContainer;

    private void hideHCommentLayout(int goneHLayout) {
        sentPointCommentLen();
        tvHCommentHint.setVisibility(View.VISIBLE);
        tv_h_current_text.setVisibility(View.VISIBLE);
        fl_h_c.setVisibility(View.VISIBLE);
        goneSystemUi();
        if (goneHLayout == 0) {
            int closeH = ScreenUtil.getScreenWidth(VideoPlayerActivity.this) / 5;
            MyAnimationUtils.animateLayout(playerContainer, closeH * 3, ScreenUtil.getScreenWidth(VideoPlayerActivity.this), new AnimEndCallback() {
                @Override
                public void onAnimEnd(int value) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    playerContainer.setLayoutParams(layoutParams);
                    h_comment_layout.setVisibility(View.GONE);
                }
            });
        } else {
            h_comment_layout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            playerContainer.setLayoutParams(layoutParams);
        }
    }

    private void goShare(int shareTag) {
        sendPoint(shareTag);
        ShareHelper.shareTypedText(VideoPlayerActivity.this, StringResolver.resolveBytes(new byte[]{}, new byte[]{}), movie_id, title, 3);

    }

    private void goneTime() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintView.getVisibility() == View.VISIBLE) {
                    hintView.setVisibility(View.GONE);
                }
            }
        }, MembershipManager.getInstance().hintDisplaySeconds * 1000);
    }

    private void goFeedBack(FeedbackPage page) {
        sendPoint(60);
        String feedBackInfo;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            feedBackInfo = movie_id + "_" + movieTVSeriesMyflixerDetailEPSBeanNew3.id;
        } else {
            feedBackInfo = movie_id + "_" + "0";
        }
        Intent intent = new Intent(context, com.evnenex.dol.ui.activity.FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(StringResolver.resolveBytes(new byte[]{}, new byte[]{}), feedBackInfo);
        context.startActivity(intent);
    }

    private void goScreenshot() {
        if (isPlaying()) {
            onVideoPlayPause();
        }
        View cardView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.g8slider_grumpily, null);
        com.evnenex.dol.ui.popwindow.FullScreenPopup fullScreenPopup = new com.evnenex.dol.ui.popwindow.FullScreenPopup(cardView, null);
        PopupWindow popupWindow = fullScreenPopup.getPopup();
        ImageView imgScreenshotView = cardView.findViewById(R.id.dfWg);
        ImageView backgroundImage = cardView.findViewById(R.id.deja);
        IconImageView icon = cardView.findViewById(R.id.dilm);
        icon.setMyImageDrawable(299);
        ((IconImageView) cardView.findViewById(R.id.dbkG)).setMyImageDrawable(378);
        TextView tv_app_title = cardView.findViewById(R.id.deqs);
        LinearLayout btn_share = cardView.findViewById(R.id.dAsw);
        tv_app_title.setText(StringResolver.getInstance().getString(765));
        View videoSurfaceView = playerView.getVideoSurfaceView();
        if (videoSurfaceView instanceof TextureView) {
            TextureView textureView = (TextureView) videoSurfaceView;
            Bitmap bitmap = textureView.getBitmap();
            ImageLoader.displayBitmap(VideoPlayerActivity.this, backgroundImage, bitmap);

            String mWaterMarkUrl = (String) PreferenceStore.getPreference(VideoPlayerActivity.this, EncodedStringConstants.KEY_WATERMARK_URL, "");
            /**
             * 截图水印
             */
            Bitmap markedBitmap = BitmapUtils.processImage(mWaterMarkUrl, bitmap, 50, 164, VideoPlayerActivity.this);

            imgScreenshotView.setImageBitmap(markedBitmap);
            //分享截图
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri shareUri = BitmapUtils.getShareUri(context, markedBitmap);
                    ShareHelper.shareImage(context, StringResolver.resolveBytes(new byte[]{}, new byte[]{}), movie_id, title, shareUri, 3);

                }
            });
        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!isClickPlayPause) {
                    onVideoPlayStart();
                }
            }
        });

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    private void gotoChromecast(boolean autoPlay) {
        if (MembershipManager.getInstance().isMember()) {
            loadRemoteMedia(autoPlay);
        } else if (!MembershipManager.getInstance().isCastBlocked()) {
            if (MembershipManager.getInstance().getCounterTwo() < MembershipManager.getInstance().limitD) {
                loadRemoteMedia(autoPlay);
            } else {
                VideoSearchActivity.startActivity(this, 22);
            }
        } else if (MembershipManager.getInstance().isCastBlocked()) {
            if (isClickChromeCast) {
                loadRemoteMedia(autoPlay);
            } else {
                showLockDialog("3");
            }
        }
    }

    private void gotoDLAN() {
        if (MembershipManager.getInstance().getCachedPlanData() == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.h11title_bottom, null);
            PopupWindow castPopup = new com.evnenex.dol.ui.popwindow.AnchoredPopup(popupView, anchorView).getPopup();
            castPopup.showAsDropDown(anchorView, -135, 0);
            TextView firstOption = popupView.findViewById(R.id.dhuq);
            firstOption.setText(StringResolver.getInstance().getString(977));
            firstOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportAdEventWithSource(movie_id, title, mSource, 73,
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 0, "");
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    ActivityLauncher.launchCastPlayer(VideoPlayerActivity.this, playUrl, title, movie_id, 0, 1);
                    castPopup.dismiss();
                }
            });
            TextView secondOption = popupView.findViewById(R.id.dCHz);
            secondOption.setText(StringResolver.getInstance().getString(991));
            secondOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportAdEventWithSource(movie_id, title, mSource, 74,
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                            movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "", 3, 0, "");
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    ActivityLauncher.launchCastPlayer(VideoPlayerActivity.this, playUrl, title, movie_id, 1, 1);
                    castPopup.dismiss();
                }
            });
            TextView thirdOption = popupView.findViewById(R.id.dEvJ);
            thirdOption.setText(StringResolver.getInstance().getString(1077));
            thirdOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String playUrl = is_local == 1L ? chromecastCDNOrToUrl : nowPlayingUrl;
                    new ShareAppDialog(VideoPlayerActivity.this, playUrl, movie_id, title, mSource, 1).show();
                    castPopup.dismiss();
                }
            });
        } else if (CastToolHelper.isAppInstalled(App.getInstance(), CastToolHelper.getCastToolPackage())) {
            isToolsOut = true;
            getCastToolCDNUrl(new StringCallback() {
                @Override
                public void onResult(Object result) {
                    dismissProgressDialog();
                    String cdnUrl = (String) result;
                    String cover = movieTVHomeBean != null && movieTVHomeBean.data != null
                            && !TextUtils.isEmpty(movieTVHomeBean.data.cover)
                            ? movieTVHomeBean.data.cover : "";
                    if (TextUtils.isEmpty(cdnUrl)) {
                        CastToolHelper.launchCastTool(VideoPlayerActivity.this, "", "", title, movie_id, nowPlayingUrl,
                                StringResolver.resolveBytes(new byte[]{}, new byte[]{}), "1", cover);
                    } else {
                        CastToolHelper.launchCastTool(VideoPlayerActivity.this, "", "", title, movie_id, cdnUrl,
                                StringResolver.resolveBytes(new byte[]{}, new byte[]{}), "1", cover);
                    }
                }
            });
        } else {
            ChromecastHelper.castVideo(this, nowPlayingUrl, title, "", movie_id);
        }
    }

    /**
     * 画中画模式下隐藏控制按钮
     */
    
    private void hideControl() {
        if (isPIPMode) {
            linkErrorText.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.GONE);
            showHideLandRemoveAdIv(false);
        }
    }

    private void hideHdBubble() {
        PopupWindow wwtechHdBubblePop = this.wwtechHdBubblePop;
        if (wwtechHdBubblePop != null) {
            wwtechHdBubblePop.dismiss();
        }
    }

    private void hideLikeGuideView() {
        FrameLayout likeGuideContainer = this.likeGuideContainer;
        if (likeGuideContainer != null && likeGuideContainer.getVisibility() == View.VISIBLE) {
            this.likeGuideContainer.setVisibility(View.GONE);
            mLikeGuideViewFragment = null;
        }
    }

    private void initChromecast() {
        try {
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), buttonCastMini);
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), buttonCastRoute);
                mCastContext = CastContext.getSharedInstance(this);
                mSessionManager = mCastContext.getSessionManager();

                mCastStateListener = new CastStateListener() {
                    @Override
                    public void onCastStateChanged(int newState) {
                        if (newState != CastState.NO_DEVICES_AVAILABLE) {
                            buttonCastMini.setVisibility(View.VISIBLE);
                        }
                    }
                };
                buttonCastMini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportAdEventWithSource(movie_id, title, mSource, 14, "", "", 1, 0, "");
                    }
                });
                if (textWatchCount != null) {
                    textWatchCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 72, "", "", 1, 0, "");
                            gotoChromecast(false);
                        }
                    });
                }


                if (mSessionManager.getCurrentCastSession() != null && mSessionManager.getCurrentCastSession().isConnected()) {//如果已经连上
                    if (castHintView != null) {
                        castHintView.setVisibility(View.GONE);
                        castControlView.setVisibility(View.GONE);
                    }
                }

                if (castDividerView != null) {
                    castDividerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCastContext != null) {
                                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                                    new CastHintDialog(VideoPlayerActivity.this, "0").show();
                                } else {
                                    VideoSearchActivity.startActivity(VideoPlayerActivity.this, 22);
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    private void initData(MovieTVHomeBean movieDetailBean) {
        floatStatus = showFirstAD();
        reSidebarData = movieDetailBean.data.sidebar;

        if (!TextUtils.isEmpty(movieDetailBean.data.board) && !TextUtils.isEmpty(movieDetailBean.data.board_id_1) && !TextUtils.isEmpty(movieDetailBean.data.board_id_2)) {
            mBoardId1 = movieDetailBean.data.board_id_1;
            mBoardId2 = movieDetailBean.data.board_id_2;
            mBoardName = movieDetailBean.data.board;
            tv_movie_board.setVisibility(View.VISIBLE);
            tv_movie_board.setText(movieDetailBean.data.board);
        }

        if (TextUtils.isEmpty(mtitle)) {
            mtitle = movieDetailBean.data.title;
        }
        ly_movie_info.setVisibility(View.VISIBLE);
        title = movieDetailBean.data.title;
        tv_title.setText(title);


        String topTag = movieDetailBean.data.tags;
        if (!TextUtils.isEmpty(topTag)) {
            String[] splitTag = movieDetailBean.data.tags.split("&");
            if (splitTag.length >= 1) {
                topTag = movieDetailBean.data.tags.split("&")[0];
            }
        }

        String topScore = movieDetailBean.data.rate;
        if (!TextUtils.isEmpty(topScore)) {
            if (topScore.length() == 1) {//评分只有一位时补成x.0
                topScore = topScore + ".0";
            }
        }

        String topMovieInfo = movieDetailBean.data.pub_date;

        if (!TextUtils.isEmpty(topScore)) {
            topMovieInfo = topMovieInfo + "" + topScore;
        }
        if (!TextUtils.isEmpty(topTag)) {
            topMovieInfo = topMovieInfo + "" + topTag;
        }
        if (!TextUtils.isEmpty(movieDetailBean.data.board) && !TextUtils.isEmpty(movieDetailBean.data.board_id_1) && !TextUtils.isEmpty(movieDetailBean.data.board_id_2)) {
            topMovieInfo = topMovieInfo + "";
        }
        if (TextUtils.isEmpty(topMovieInfo)) {
            tv_movie_info1.setVisibility(View.GONE);
        }
        tv_movie_info1.setText(topMovieInfo);


        boolean existsFavorite = MovieManager.getInstance().existsFavorite(movie_id + StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + "2");
        if (existsFavorite) {
            favButton.setMyImageDrawable(327);
        } else {
            favButton.setMyImageDrawable(8);
        }

        if (existsFavorite) {
            iv_collect.setMyImageDrawable(589);
        } else {
            iv_collect.setMyImageDrawable(576);
        }

        if (movieDetailBean != null && movieDetailBean.data != null) {
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.like)) {
                tv_like.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.like));
            }
            if (AppStateUtils.isPositiveNumber(movieDetailBean.data.unlike)) {
                tv_unlike.setText(AppStateUtils.formatCompactCount(movieDetailBean.data.unlike));
            }
        }

        extraInfoLayout.setVisibility(View.GONE);
        boolean existsInWatchLater = MovieManager.getInstance().existsSubscription(movie_id + StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + "2");

        if (existsInWatchLater) {
            textSubtitleLanguage.setText(StringResolver.getInstance().getString(735));
            favoriteIcon.setMyImageDrawable(36);
        } else {
            textSubtitleLanguage.setText(StringResolver.getInstance().getString(735));
            favoriteIcon.setMyImageDrawable(268);
        }
        initDetailDataFragment(movieDetailBean);
    }

    @BindView(R.id.dapa)
    RelativeLayout castLayout;

    private void initDetailDataFragment(MovieTVHomeBean movieTVDetailInfo) {
        try {
            mAdapter = new EpisodeAdapter(context, movieTVDetailInfo, movie_id, movieTVSeasonBean4, mSource);
            final String str2 = StringResolver.getInstance().getString(1240);
            final String str3 = StringResolver.getInstance().getString(1296);
            GuideInfo serverTuiJian = movieTVDetailInfo.mt;
            if (serverTuiJian != null && serverTuiJian.tbn != null && !serverTuiJian.tbn.isEmpty()) {
                final int queryPage = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.RECOMMEND_TAB_INDEX, 0);
                String title = serverTuiJian.tbn.get(queryPage % serverTuiJian.tbn.size());
                PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.RECOMMEND_TAB_INDEX, queryPage + 1);
                titles =new String[]{str2, str3, title};
            } else {
                titles = new String[]{str2, str3};
            }

            for (int i = 0; i < titles.length; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                if (i == 1) {
                    tab.setCustomView(R.layout.t23diplomats_back);
                    titleTab = tab.getCustomView().findViewById(R.id.dBdH);
                    titleTab.setText(titles[i]);
                    tv_comment_count = tab.getCustomView().findViewById(R.id.dbbn);
                    tab.setTag(11);
                } else if (i == 2) {
                    tab.setCustomView(R.layout.z2sickened_shape);
                    titleTab1 = tab.getCustomView().findViewById(R.id.deiB);
                    titleTab1.setText(titles[i]);
                    ImageView icon = tab.getCustomView().findViewById(R.id.dfyE);
                    icon.setVisibility(View.VISIBLE);
                    tab.setTag(12);
                } else
                    tab.setText(titles[i]);

                tabLayout.addTab(tab);
            }
            episodeFragment = EpisodeListFragment.newInstance(mSource, movie_id, movieTVDetailInfo, movieTVSeasonBean4, movieTVSeasonBean4.title);
            commentFragment = CommentFragment2.newInstance(movie_id);
            frags.add(episodeFragment);
            frags.add(commentFragment);
            if (serverTuiJian != null && serverTuiJian.tbn != null && !serverTuiJian.tbn.isEmpty()) {
                GuideListFragment guideListFragment = GuideListFragment.newInstance(true, serverTuiJian);
                frags.add(guideListFragment);
            }
            episodeFragment.setHeaderView(headerView);

            showMoreDetailInfo(movieTVDetailInfo);
            showMoreDetailDownloadEps(movieTVDetailInfo);


            commentFragment.setGetCommentCountListener(new CommentFragment2.CommentCountListener() {
                @Override
                public void onCommentsUpdated(String count, List<CommentBean> comments, List<String> showCommentFlagList, boolean showHints, boolean hasMore, String hasUpdate2, String hasMore1, String hasUpdate) {
                    if (showHints) {
                        if (showCommentFlagList != null && showCommentFlagList.size() > 0) {
                            VideoPlayerActivity.this.showCommentFlagList = showCommentFlagList;
                            Collections.shuffle(showCommentFlagList);
                            VideoPlayerActivity.this.gWord = showCommentFlagList.get(0);
                            VideoPlayerActivity.this.tv_h_current_text.setText(gWord);
                            marqueeTextView.startWithList(showCommentFlagList);

                        } else {
                            marqueeTextView.startWithText(StringResolver.getInstance().getString(1258));
                            tv_h_current_text.setText(StringResolver.getInstance().getString(1258));
                        }

                    }
                    if (tv_comment_count != null) {
                        tv_comment_count.setText(count);
                    }
                    tv_h_comment_count.setText(count);

                    if (movieHCommentFragment != null)
                        movieHCommentFragment.countText.setText(count);

                    VideoPlayerActivity.this.notifyHCommentData(comments, showCommentFlagList, showHints, hasMore, hasUpdate2, hasMore1, hasUpdate);
                }
            });
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), frags, titles);
            contentViewPager.setAdapter(adapter);
            contentViewPager.setOffscreenPageLimit(titles.length);
            contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentSelectPos = position;
                    if (position == 0) {
                        VideoPlayerActivity.this.sendPoint(53);
                    } else if (position == 1) {
                        VideoPlayerActivity.this.sendPoint(87);
                    } else if (position == 2) {
                        EventReporter.reportSearchKeyword("2");
                    }
                    if (position == 1) {
                        commentSource = "2";
                        showCommentCurrentTime = System.currentTimeMillis();
                    } else {
                        sentPointCommentLen();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    contentViewPager.setCurrentItem(position);
                    if (tab.getTag() != null) {
                        if (((Integer) tab.getTag()) == 11) {
                            titleTab.setTextColor(getResources().getColor(R.color.aGC));
                        } else if (((Integer) tab.getTag()) == 12) {
                            EventReporter.reportSearchKeyword("2");
                            titleTab1.setTextColor(getResources().getColor(R.color.aGC));
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getTag() != null) {
                        if (((Integer) tab.getTag()) == 11) {
                            titleTab.setTextColor(getResources().getColor(R.color.akN));
                        } else if (((Integer) tab.getTag()) == 12) {
                            titleTab1.setTextColor(getResources().getColor(R.color.akN));
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    contentViewPager.setCurrentItem(position);
                    if (tab.getTag() != null) {
                        if (((Integer) tab.getTag()) == 11) {
                            titleTab.setTextColor(getResources().getColor(R.color.aGC));
                        } else if (((Integer) tab.getTag()) == 12) {
                            titleTab1.setTextColor(getResources().getColor(R.color.aGC));
                        }
                    }
                }
            });


            mAdapter.setOnItemSaveUpdateClickListener(new EpisodeAdapter.OnSaveUpdateClickListener() {
                @Override
                public void onClick() {
                    ToastUtil.show(StringResolver.getInstance().getString(1399));
                    VideoPlayerActivity.this.sendPoint(84);
                    saveSub();
                }
            });

            mAdapter.setOnItemClickListener(new EpisodeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    try {
                        if (movieTVSeriesMyflixerDetailEPSBeanNew3.id == mAdapter.getDatas().get(position).id) {
                            return;
                        }
                        isClickEspToChromecast = true;
                        isClickPlayPause = false;
                        chromecastCDNOrToUrl = "";
                        castLayout.setVisibility(View.GONE);

                        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list = mAdapter.getDatas();
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = mAdapter.getDatas().get(position);
                        next2Player.clear();
                        //播放的置为false,未播放的置为false
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isPlaying = false;
                        }
                        movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;
                        setFragmentEpsData(list, season_id, seasonname);
                        closeLink(0);
                        sendTimePoint(2);
                        VideoPlayerActivity.this.sendPoint(126);

                        is_P_AND_D = false;

                        setNext2PlayerData(list, position);
                        loadData("" + movieTVSeasonBean4.id, movieTVSeasonBean4.title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    } catch (Exception ex) {

                    }

                }
            });
            detailInfoDataFragment.setOnHeaderClickListener(new MovieDetailFragment.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 movieTVDetailInfo) {
                    VideoPlayerActivity.this.sendPoint(18);
                    showCastPop(movieTVDetailInfo);
                }


            });
            detailInfoDataFragment.setOnDisMissClickListener(new MovieDetailFragment.OnDismissClickListener() {
                @Override
                public void onClick() {
                    commentPanel.setVisibility(View.GONE);
                }
            });
            commentInputLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentSource = "3";
                    tabLayout.setScrollPosition(1, 0, true, true);
                    contentViewPager.setCurrentItem(1);
                    showReplyEditPop("", 85);
                }
            });
            if (is_LocComm) {
                if (frags != null && frags.size() > 0) {
                    contentViewPager.setCurrentItem(frags.size() - 1);
                    tabLayout.getTabAt(frags.size() - 1).select();
                }
            }
        } catch (Exception ex) {

            System.out.println();
        }
    }

    private void initExoPlayer(String url) {
        PlayerConfig config = new PlayerConfig("");
        try {
            if (is_P_AND_D) {

                ArrayList<DownloadRecord> filePathList = DatabaseHolder.getInstance().query(QueryBuilder.create(DownloadRecord.class)
                        .whereIn("", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "@@" + movie_id + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{}))
                );
                if (filePathList != null && filePathList.size() > 0) {
                    DownloadRecord record = filePathList.get(0);
                    if (record.type != 6) {
                        mVideoCached = true;
                        if (TextUtils.isEmpty(record.path)) {
                            String ext = url.contains(StringResolver.decode(new byte[]{}, new byte[]{})) ? StringResolver.decode(new byte[]{}, new byte[]{}) : StringResolver.decode(new byte[]{}, new byte[]{});
                            String videoKey = mtitle + "/" + movieTVSeasonBean4.title + " - " + movieTVSeriesMyflixerDetailEPSBeanNew3.title;
                            String key = MovieManager.getInstance().stripPattern(videoKey);
                            key = key + "_" + ext.toUpperCase();
                            MovieManager.getInstance().initMediaCache(key, 1);
                        } else {
                            String[] pathArray = record.path.split("/");
                            String folderName = pathArray[pathArray.length - 2];
                            String fileName = pathArray[pathArray.length - 1];
                            String key = folderName + "/" + fileName;
                            MovieManager.getInstance().initMediaCache(folderName + "/" + fileName, 2);
                        }
                    } else
                        mVideoCached = false;
                } else {
                    mVideoCached = false;
                }
                config.setCached(mVideoCached);
            } else {
                config.setCached(false);
            }
        } catch (Exception e) {
            mVideoCached = false;
            config.setCached(false);
        }

        DefaultRenderersFactory renderersFactory;
        if (isFirstDecoderFailed) {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    .setMediaCodecSelector(new MediaCodecSelector() {
                        @Override
                        public List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder, boolean requiresTunneledDecoder) throws MediaCodecUtil.DecoderQueryException {
                            List<MediaCodecInfo> decoderInfos = MediaCodecSelector.DEFAULT.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunneledDecoder);
                            // After a decoder failure, try the H.264 decoders in reverse order
                            if (MimeTypes.VIDEO_H264.equals(mimeType)) {
                                ArrayList<MediaCodecInfo> mediaCodecInfos = new ArrayList<>(decoderInfos);
                                Collections.reverse(mediaCodecInfos);
                                decoderInfos = mediaCodecInfos;
                            }
                            return decoderInfos;
                        }
                    });
        } else {
            renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                    .setEnableDecoderFallback(true);
        }

        player = new VideoPlayer(this, PlayerType.EXO_PLAYER, config, transferlister, mUseragent, renderersFactory);
        player.getPlayer().setPlayWhenReady(true);
        playerView.setPlayer(player.getPlayer());
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        player.addListener(this);
        player.addAnalyticsListener(this);
        if (is_P_AND_D) {
            if (mVideoCached) {
                player.setLocalProxyCacheListener(mOnLocalProxyCacheListener);
                player.playCached(url);

            } else {
                try {
                    Uri uri = Uri.parse(url);
                    player.setDataSource(VideoPlayerActivity.this, uri);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVideoCached = false;
            try {
                Uri uri = Uri.parse(url);
                player.setDataSource(VideoPlayerActivity.this, uri);
                player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        setPlaySpeed(mPlaySpeed);


    }

    @BindView(R.id.dACa)
    TextView landscapeTitleText;

    @BindView(R.id.deLm)
    IconImageView pipButton;

    @BindView(R.id.dEwJ)
    TextView textTotalTime;

    @BindView(R.id.dbAj)
    View viewCover;

    @BindView(R.id.dgAA)
    ImageView imageBack;

    @BindView(R.id.dHIa)
    IconImageView ivCast;

    @BindView(R.id.dfRE)
    IconImageView bottomPlayButton;

    @BindView(R.id.dayz)
    FrameLayout guideLayout;

    @BindView(R.id.dFje)
    LinearLayout layoutResolution;

    @BindView(R.id.deci)
    LinearLayout layoutLikeOptions;

    @BindView(R.id.dFbc)
    IconImageView ivSettings;

    @BindView(R.id.dbXi)
    IconImageView ivFavorite;

    @BindView(R.id.deWK)
    IconImageView centerPlayButton;

    @BindView(R.id.dfEz)
    IconImageView centerPauseOverlay;

    @BindView(R.id.dblP)
    IconImageView ivMoreOptions;

    @BindView(R.id.dang)
    IconImageView ivLockScreen;

    @BindView(R.id.dHbV)
    View landscapeProgressBar;

    @BindView(R.id.dfsH)
    IconImageView downIcon;

    @BindView(R.id.dazg)
    IconImageView ivPlaybackRate;

    @BindView(R.id.dHbC)
    LinearLayout toastLayout;

    @BindView(R.id.dcWk)
    IconImageView closeIcon;

    @BindView(R.id.dbam)
    IconImageView ivTopBack;

    private void initHCommentLayout() {
        iv_show_comment.setMyImageDrawable(14);
        fl_h_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentSource = "4";
                sendPoint(114);
                if (h_comment_layout.getVisibility() == View.VISIBLE) {
                    hideHCommentLayout(0);
                } else {
                    showHCommentLayout();
                }
            }
        });
        tv_h_current_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (h_comment_layout.getVisibility() == View.GONE) {
                    showHCommentLayout();
                }
                commentSource = "4";
                showReplyEditPop(tv_h_current_text.getText().toString(), 113);
            }
        });
        try {
            if (movieHCommentFragment == null) {
                movieHCommentFragment = CommentFragment.newInstance(watch_id, "2");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.dhgV, movieHCommentFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // a failed fragment transaction is ignored
        }
        movieHCommentFragment.setOnDetailListener(new CommentFragment.DetailListener() {
            @Override
            public void onFilterClick(String word) {
                gWord = word;
                commentInputLayout.performClick();
            }

            @Override
            public void onAvatarClick() {
                imageMore.performClick();
            }

            @Override
            public void onCommentTypeSelect(String word) {
                CommentFragment2 commentFragment = VideoPlayerActivity.this.commentFragment;
                if (commentFragment != null) {
                    commentFragment.onSelect(word);
                }
            }

            @Override
            public void onBackClick() {
                hideHCommentLayout(0);
            }
        });
    }

    private void initPlayer(final String link, String listId, int count) {
        if (MembershipManager.getInstance().isEnabled() && FinalCommandDialog.currentD1Bean != null && FinalCommandDialog.currentD1Bean.getStatus() == 1) {
            guideLayout.setVisibility(View.VISIBLE);
            showGuideXinAppView(FinalCommandDialog.currentD1Bean, listId);
            portPlayError(StringResolver.resolveString(new byte[]{}, new byte[]{}) + count);
            return;
        }
        saveHistoryTime("0");
        firstPlayTime = 0;
        if (isFinishing()) return;
        releasePlayer();

        tipText.setText(StringResolver.getInstance().getString(342));
        centerPauseOverlay.setVisibility(View.GONE);
        cache_len = new Date().getTime();
        if_success = 3;
        mdatabean.listId = listId;
        if (TextUtils.isEmpty(listId)) {
            mdatabean.url = "";
            mdatabean.count = 0;
        } else {
            mdatabean.url = link;
            mdatabean.count = localParsingmSource;
        }
        nowPlayingUrl = link;
        setCC = false;
        if (!TextUtils.isEmpty(link)) {
            initExoPlayer(link);
            checkUrlHeader(link);
        } else {
            portPlayError(StringResolver.resolveString(new byte[]{}, new byte[]{}) + count);
        }


        showGuideXinAppVipDialog();
    }

    private void initRewarded() {
        RewardedAdManager.getInstance().setRewardListener(adlistener4, this);
        RewardedAdManager.getInstance().ensureLoaded(this);
    }

    private void initView() {
        if (UserManager.isLoggedIn()) {
            ImageLoader.load(context, imageMore, UserManager.getUser().user_face, R.drawable.f12sportive_animated);
        } else if (DownloadManager3.getInstance().findHistory(movie_id) != null) {
            isHaveSaveed = true;
        }
/******添加头布局***/
        headerView = LayoutInflater.from(VideoPlayerActivity.this).inflate(R.layout.s20checked_task, null);
        tv_movie_info1 = headerView.findViewById(R.id.ddDJ);
        tv_title = headerView.findViewById(R.id.dDtc);
        ll_like = headerView.findViewById(R.id.dbCn);
        iv_like = headerView.findViewById(R.id.dgoq);
        tv_like = headerView.findViewById(R.id.diad);
        ll_unlike = headerView.findViewById(R.id.dBRS);
        iv_unlike = headerView.findViewById(R.id.dHyj);
        tv_unlike = headerView.findViewById(R.id.dhOX);
        ll_share = headerView.findViewById(R.id.dAYY);
        iv_share = headerView.findViewById(R.id.dIHu);
        tv_share = headerView.findViewById(R.id.daIh);
        ll_collect = headerView.findViewById(R.id.dFLm);
        iv_collect = headerView.findViewById(R.id.diWE);
        tv_collect = headerView.findViewById(R.id.dcLb);
        ll_dw = headerView.findViewById(R.id.dcbd);
        iv_dw = headerView.findViewById(R.id.dalD);
        tv_dw = headerView.findViewById(R.id.dAUH);
        tv_movie_board = headerView.findViewById(R.id.dbIj);
        ly_movie_info = headerView.findViewById(R.id.dgKx);
        tv_more_info = headerView.findViewById(R.id.dCzN);
        setPrice(PathUtils.pendingPath);

        AppStateUtils.expandTouchArea(ll_unlike, 10);
        AppStateUtils.expandTouchArea(ll_like, 10);
        iv_share.setMyImageDrawable(573);
        iv_collect.setMyImageDrawable(576);
        iv_dw.setMyImageDrawable(570);

        updateLikeUnLikeState();
        tv_like.setText(StringResolver.getInstance().getString(1441));
        tv_unlike.setText(StringResolver.getInstance().getString(1437));
        tv_more_info.setText(StringResolver.getInstance().getString(660));
        tv_share.setText(StringResolver.getInstance().getString(331));
        tv_collect.setText(StringResolver.getInstance().getString(1132));
        tv_dw.setText(StringResolver.getInstance().getString(137));

        ivFavorite.setMyImageDrawable(27);
        ivMoreOptions.setMyImageDrawable(64);
        ivCast.setMyImageDrawable(26);
        textCurrentTime.setText(StringResolver.getInstance().getString(779));
        textTotalTime.setText(StringResolver.getInstance().getString(780));
        textDuration.setText(StringResolver.getInstance().getString(785));

        if (MembershipManager.getInstance().isPremium()) {
            layoutLikeOptions.setVisibility(View.GONE);
            castControlView.setVisibility(View.VISIBLE);
        } else {
            castControlView.setVisibility(View.GONE);
            if (MembershipManager.getInstance().shouldShowAds())
                layoutLikeOptions.setVisibility(View.VISIBLE);
            else layoutLikeOptions.setVisibility(View.GONE);
        }

        hdSeekBar.setOnSeekBarChangeListener(this);
        bottomSeekBar.setOnSeekBarChangeListener(this);
        pipSeekBar.setOnSeekBarChangeListener(this);
        layoutTopBar.setVisibility(View.VISIBLE);
        layoutResolution.setVisibility(View.VISIBLE);
        layoutTopBar.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        imageSubtitleToggle.setOnClickListener(this);
        imagePrevious.setOnClickListener(this);
        imageLock.setOnClickListener(this);
        layoutResolution.setOnClickListener(this);
        imageMore.setOnClickListener(this);
        bottomPlayButton.setOnClickListener(this);
        layoutAdBanner.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        layoutTopControls.setOnClickListener(this);
        favButton.setOnClickListener(this);
        downIcon.setOnClickListener(this);
        ad3Image.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        layoutBottomBar2.setOnClickListener(this);
        layoutPlayerRoot.setOnClickListener(this);
        pipButton.setOnClickListener(this);
        imageNext.setOnClickListener(this);
        ivSettings.setOnClickListener(this);
        landscapeTitleText.setOnClickListener(this);
        centerPauseOverlay.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        ivSubtitle.setOnClickListener(this);
        textEpisodeName.setOnClickListener(this);
        layoutBottomBar.setOnClickListener(this);
        tv_movie_board.setOnClickListener(this);
        viewCover.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        layoutLikeOptions.setOnClickListener(this);
        ivLockScreen.setOnClickListener(this);
        centerPlayButton.setOnClickListener(this);
        episodeIcon.setOnClickListener(this);
        toastLayout.setOnClickListener(this);
        clarityText.setOnClickListener(this);
        clarityButton.setOnClickListener(this);
        ivPlaybackRate.setOnClickListener(this);
        dislikeIcon.setOnClickListener(this);
        tv_more_info.setOnClickListener(this);
        ll_dw.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        ll_unlike.setOnClickListener(this);
        this.rl_playerview_container_layoutParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        this.rlParamsPor_view_progress_bar = (RelativeLayout.LayoutParams) castHintView.getLayoutParams();
        this.rlParamsLand_view_progress_bar = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar.height);
        this.rlParamsLand_view_progress_bar.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rlParamsLand_view_progress_bar.setMargins(0, 0, 0, 5);
        this.rlParamsPor_view_progress_bar_multi_line = (RelativeLayout.LayoutParams) landscapeProgressBar.getLayoutParams();
        this.rlParamsLand_view_progress_bar_multi_line = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rlParamsPor_view_progress_bar_multi_line.height);
        this.rlParamsLand_view_progress_bar_multi_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.rlParamsLand_view_progress_bar_multi_line.setMargins(0, 0, 0, 0);


        gestureView.setVideoGestureListener(this);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mBrightnessHelper = new BrightnessHelper(this);
        mWindow = getWindow();
        mLayoutParams = mWindow.getAttributes();
        brightness = mLayoutParams.screenBrightness;

        PackageManager pm = this.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipButton.setVisibility(View.VISIBLE);
        }
        if (shareStatus) {
            ivSettings.setVisibility(View.GONE);
        }

        setSubTitleLocation(0);
        marqueeTextView.removeUnderLine();
        marqueeTextView.setOnItemChangeClickListener(new CommentMarqueeView.OnItemChangeClickListener() {
            @Override
            public void onItem(int position, TextView textView) {
                gWord = textView.getText().toString();
            }
        });
        marqueeTextView.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                commentInputLayout.performClick();
            }
        });

    }

    private void loadData(String link, String season, String listId, String ep) {
        CommentFragment2 commentFragment = this.commentFragment;
        if (commentFragment != null) {
            commentFragment.setWatchID(link, listId);
            sentPointCommentLen();
        }
        lagtimes = 0L;
        lagtimes_server = 0L;
        isFirstPlayer = true;
        isFirstError = true;
        isFirstDecoderFailed = false;
        movieSubtitleDialog = null;
        SubittleInfoBean = null;
        List<String> splits = DownloadManager3.getInstance().splitUrls(mtitle);
        if (splits != null && splits.size() == 4) {
            mtitle = splits.get(3);
        }
        AddHistoryData(link, season, listId, ep);
        tvHCommentHint.setText(mtitle + " " + season + " " + ep);

        List<DownloadRecord> items = DatabaseHolder.getInstance().query(QueryBuilder.create(DownloadRecord.class).whereIn("",
                listId + "@@" + movie_id + StringResolver.resolveString(new byte[]{}, new byte[]{}) + StringResolver.resolveString(new byte[]{}, new byte[]{})));
        if (items != null && items.size() > 0 && items.get(0).type == 6) {
            String localParsingmSource = items.get(0).local_address;
            File file = new File(localParsingmSource);
            if (file.exists()) {
                page_type = 2;
                loadingProgress.setVisibility(View.GONE);
                is_local = 1;
                initPlayer(localParsingmSource, listId, 0);
                getCdnToken(listId);
            } else {
                page_type = 1;

                loadingProgress.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);

                is_local = 2;
                getCdnToken(listId);
            }
        } else if (fromPip && !TextUtils.isEmpty(pipPlayUrl)) {
            page_type = 1;
            loadingProgress.setVisibility(View.GONE);
            initPlayer(pipPlayUrl, listId, 1);
            is_local = 2;
            getCdnToken(listId);
        } else {
            page_type = 1;

            loadingProgress.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);

            is_local = 2;
            getCdnToken(listId);
        }
    }

    @BindView(R.id.dElO)
    RelativeLayout layoutForbidden;

    @BindView(R.id.dCEf)
    LinearLayout subtitleLayout;

    @BindView(R.id.dIly)
    LinearLayout layoutInfoPanel;

    @BindView(R.id.dCnb)
    TextView textDateLabel;

    private void loadDetail() {
        loadingProgress.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        ApiRequests.submitWithUid(movie_id, new ApiCallback<MovieTVHomeBean>() {
            @Override
            public void onResponse(Call<MovieTVHomeBean> call, Response<MovieTVHomeBean> response) {
                if (response.body() != null && response.body().status == 403) {
                    retryButton.setVisibility(View.GONE);
                    layoutForbidden.setVisibility(View.VISIBLE);
                    return;
                }

                if (response.body() == null || response.body().data == null) {
                    return;
                }

                movieTVHomeBean = response.body();
                if (movieTVHomeBean.data != null && movieTVHomeBean.data != null) {
                    UserManager.setLogout(movieTVHomeBean.data.logout);
                    likeValue = movieTVHomeBean.data.like;
                    unlikeValue = movieTVHomeBean.data.unlike;
                }
                if (movieTVHomeBean.data_3 != null && movieTVHomeBean.data_3.size() > 0) {
                    for (ModuleBean moduleBean : movieTVHomeBean.data_3) {
                        if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_related_list = "1";
                        } else if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_may_like = "1";
                        } else if (TextUtils.equals(moduleBean.getModule_key(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            if_genres = "1";
                        }
                    }
                }


                if (movieTVHomeBean.data != null && movieTVHomeBean.data.ssn_list != null && movieTVHomeBean.data.ssn_list.size() > 0) {
                    if (!TextUtils.isEmpty(movieTVHomeBean.data.next_epsdate)) {
                        layoutInfoPanel.setVisibility(View.VISIBLE);
                        textDateLabel.setText(movieTVHomeBean.data.next_epsdate);
                    }
                }
                mUseragent = movieTVHomeBean.data.ua;

                List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> ssnList = movieTVHomeBean.data.ssn_list;
                HistoryItem2 historyItem = DownloadManager3.getInstance().findHistory(movie_id);

                if (isFirstShowVideo && !fromPip) {
                    movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                } else {
                    if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(season_id)) {
                        for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean : ssnList) {
                            if (TextUtils.equals("" + bean.id, season_id)) {
                                movieTVSeasonBean4 = bean;
                                break;
                            }
                        }
                    } else if (historyItem != null && !TextUtils.isEmpty(historyItem.eps_cnts)) {
                        for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean : ssnList) {

                            if (TextUtils.equals("" + bean.id, historyItem.eps_cnts)) {
                                movieTVSeasonBean4 = bean;
                                break;
                            }
                        }
                    } else {
                        movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                    }
                }
                if (movieTVSeasonBean4 == null) {
                    movieTVSeasonBean4 = ssnList.get(ssnList.size() - 1);
                }

                initData(movieTVHomeBean);
            }

            @Override
            public void onFailure(Call<MovieTVHomeBean> call, Throwable t) {
                EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", t.getMessage(), localParsingmSource + "", "", 6, StringResolver.decode(new byte[]{}, new byte[]{}), "", process, 0, "", cdnIp);

                loadingProgress.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.GONE);
                loadData(season_id, seasonname, watch_id, mtitle);
            }
        });
    }

    private void loadMflxEps(String seasonId, String seasonName) {
        HttpApi.postStrParam3(seasonId, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                loadMflxEps(null, seasonId, seasonName, false);
            }

            @Override
            public void onSuccess(int code, String body) {
                SeriesDetailBean seriesDetailBean = JsonParser.fromJson(body, SeriesDetailBean.class);
                loadMflxEps(seriesDetailBean, seasonId, seasonName, true);
            }
        });
    }

    private void loadRemoteMedia(boolean fromTheBeginning) {
        get2Player(new ResultCallback() {
            @Override
            public void onResult(List<String> next2List) {

                String url = "";
                if (is_local == 1) {
                    url = chromecastCDNOrToUrl;
                } else {
                    url = nowPlayingUrl;
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (mCastSession == null) {
                    return;
                }

                RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
                if (remoteMediaClient == null) {
                    return;
                }
                long playPosition = player == null ? tempPlayProgress : player.getCurrentPosition();

                if (fromTheBeginning) {
                    playPosition = 0;
                }
                remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
                    @Override
                    public void onMediaError(@NonNull MediaError error) {
                        super.onMediaError(error);
                        System.out.println();
                    }

                    @Override
                    public void onStatusUpdated() {
                        Intent intent = new Intent(VideoPlayerActivity.this, CastExpandedActivity.class);
                        startActivity(intent);
                        remoteMediaClient.unregisterCallback(this);
                    }
                });
                MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(getMediaInfo(movieTVSeriesMyflixerDetailEPSBeanNew3, url)).setAutoplay(true).setPreloadTime(20).build();

                MediaQueueData.Builder builder = new MediaQueueData.Builder();
                List<MediaQueueItem> mediaQueueItems = new ArrayList<>();
                mediaQueueItems.add(mediaQueueItem);
                if (next2List != null && next2List.size() > 0) {
                    for (int i = 0; i < next2List.size(); i++) {
                        String tempurl = next2List.get(i);
                        mediaQueueItems.add(new MediaQueueItem.Builder(getMediaInfo(next2Player.get(i), tempurl)).setAutoplay(true).setPreloadTime(20).build());
                    }
                }
                builder.setItems(mediaQueueItems);

                remoteMediaClient.load(new MediaLoadRequestData.Builder().setQueueData(builder.build()).setAutoplay(Boolean.TRUE).setCurrentTime(playPosition).build());
            }
        });
    }

    private void loadSubTitleInfo(boolean fromClick, String mediaId) {
        cc_switch = (boolean) PreferenceStore.getPreference(this, EncodedStringConstants.CC_SWITCH, true);
        subtitle_language = (String) PreferenceStore.getPreference(this, EncodedStringConstants.SUBTITLE_LANGUAGE, "");

        HttpApi.postPairValue(mediaId, "2",
                new ResponseCallback() {
                    @Override
                    public void onFailed(int code, String message) {
                        subtitleLayout.setVisibility(View.GONE);
                        linkErrorText.setVisibility(View.GONE);
                        if (fromClick) {
                            if (code == 404 && message.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                subtitleIsHave = 2;
                                ToastUtil.show(StringResolver.getInstance().getString(278));
                            } else {
                                ToastUtil.show(StringResolver.getInstance().getString(466));
                            }
                        }
                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int code, String body) {
                        subtitleIsHave = 1;
                        SubittleInfoBean = JsonParser.fromJson(body, SubtitleInfoBean.class);
                        try {

                            class SubtitleComparator implements Comparator<SubtitleInfoBean.MovieSubittleInfoBean2> {
                                @Override
                                public int compare(SubtitleInfoBean.MovieSubittleInfoBean2 s1, SubtitleInfoBean.MovieSubittleInfoBean2 s2) {
                                    if (s1.l_display.compareTo(s2.l_display) > 0) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }
                                }
                            }
                            Collections.sort(SubittleInfoBean.data.subtitle, new SubtitleComparator());

                        } catch (Exception e) {
                        }

                        if (cc_switch) {
                            SubtitleInfoBean.MovieSubittleInfoBean2 openSubitle = null;
                            String languageCode = AppHelper.getLanguageCode();

                            // Prefer the subtitle language the user picked before
                            for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : SubittleInfoBean.data.subtitle) {
                                if (!subtitle.isSclect && !TextUtils.isEmpty(subtitle_language) && TextUtils.equals(subtitle_language, subtitle.l_display)) {
                                    openSubitle = subtitle;
                                    break;
                                }
                            }

                            // Otherwise fall back to the device language
                            if (openSubitle == null) {
                                for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : SubittleInfoBean.data.subtitle) {
                                    if (!subtitle.isSclect) {
                                        if (subtitle.l_short != null && subtitle.l_short.equals(languageCode)) {
                                            openSubitle = subtitle;
                                            break;
                                        }
                                        if (subtitle.l_short != null && subtitle.l_short.equals(AppHelper.getLanguageCode())) {
                                            openSubitle = subtitle;
                                            continue;
                                        }
                                        if (subtitleLayout != null) {
                                            subtitleLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            if (openSubitle != null) {
                                openSubitle.isSclect = true;
                                getSubtitleData(openSubitle, fromClick, mediaId);
                            }
                        }
                        System.out.println();
                    }
                });
    }

    private void movieLinkShare(PlayInfo playInfoBean) {
        if (!setCC) {
            loadSubTitleInfo(false, playInfoBean.listId);
            setCC = true;
        }

        if (TextUtils.isEmpty(playInfoBean.url)) {
            return;
        }

        if (upLoadMovieUrl != null && upLoadMovieUrl.equals(playInfoBean.url)) {
            return;
        }

        upLoadMovieUrl = playInfoBean.url;

        EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", StringResolver.decode(new byte[]{}, new byte[]{}), playInfoBean.count + "", "", 6, "", playInfoBean.listId, 0, 0, playInfoBean.url, cdnIp);
    }

    private void onChangPlayLayoutHit() {

        if (!isClickPlayPause) {
            return;
        }
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }

        if (isCanChangeLayoutHit == 0) {
            isCanChangeLayoutHit = 2;
            ss = true;
            MyAnimationUtils.animateHeight(ll_container, rl_playerview_container_layoutParams.height, ResourceUtil.dpToPx(App.getAppContext(), 60.0f), new AnimEndCallback() {
                @Override
                public void onAnimEnd(int animEndTag) {
                    isCanChangeLayoutHit = 1;
                    dislikeIcon.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    private void onChangPlayLayoutShow() {
        if (!isClickPlayPause) {
            return;
        }
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }

        if (isCanChangeLayoutHit == 1) {
            ss = true;
            isCanChangeLayoutHit = 2;
            dislikeIcon.setVisibility(View.GONE);
            MyAnimationUtils.animateHeight(ll_container, ResourceUtil.dpToPx(App.getAppContext(), 60.0f), rl_playerview_container_layoutParams.height, new AnimEndCallback() {
                @Override
                public void onAnimEnd(int animEndTag) {
                    isCanChangeLayoutHit = 0;
                }
            });
        }
    }

    private void ponitSh() {
        try {
            if (!fromPip && mAdapter != null) {
                int ep_batch = mAdapter.getDatas().size();
                String new_ep = movieTVHomeBean.data.next_epsdate;
                int next_date = TextUtils.isEmpty(new_ep) ? 2 : 1;
                String hit_cn = TextUtils.isEmpty(movieTVHomeBean.data.board_id_1) ? "2" : "1";
                int tot_seas = movieTVHomeBean.data.ssn_list.size();

                EventReporter.reportActionDetail(mSource, movie_id, movieTVHomeBean.data.title, "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id, movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, ep_batch, tot_seas, next_date, hit_cn, movieTVHomeBean.data.board, movieTVHomeBean.data.board_id_2, floatStatus, "0", if_may_like, if_related_list, if_genres);
            }
        } catch (Exception e) {

        }
    }

    private void portPlayError(String errorReason) {
        try {
            EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", errorReason, localParsingmSource + "", "", 6, StringResolver.decode(new byte[]{}, new byte[]{}), mdatabean.listId, process, page_load, mdatabean.url, cdnIp);
        } catch (Exception e) {
        }
    }

    private void regAudioFocusListener() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusManager(this);
        }
        audioFocusManager.setAudioFocusListener(new AudioFocusManager.AudioFocusListener() {
            @Override
            public void pause() {
                audioFocusChangeBeforePlayerState=isPlaying();
                if(audioFocusChangeBeforePlayerState)
                onVideoPlayPause();
            }

            @Override
            public void play() {
                if(audioFocusChangeBeforePlayerState)
                onVideoPlayStart();
            }
        });
    }

    private void releasePlayer(){
        if (player != null) {
            player.removeListener(this);
            player.stop();
            player.release();
            player = null;
        }
        mSubtitleEngine.destroy();
    }

    private void saveFav(int points) {
        try {
            MovieFavorite item = new MovieFavorite();
            item.videofrom = 2;
            item.movieId = movie_id + StringResolver.decode(new byte[]{}, new byte[]{}) + item.videofrom;
            item.postUrl = movieTVHomeBean.data.cover;
            item.title = movieTVHomeBean.data.title;
            boolean isC = MovieManager.getInstance().toggleFavorite(this, item, true, false);
            if (isC) {
                boolean existC = MovieManager.getInstance().existsFavorite(item.movieId);
                if (existC) {
                    sendPoint(points);
                    //小红点点亮
                    PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.RED_DOT, true);
                } else {
                    sendPoint(9);
                }

                if (existC) {
                    favButton.setMyImageDrawable(327);
                } else {
                    favButton.setMyImageDrawable(8);
                }
                if (existC) {
                    iv_collect.setMyImageDrawable(589);
                } else {
                    iv_collect.setMyImageDrawable(576);
                }
            }
        } catch (Exception e) {

        }

    }

    @BindView(R.id.decs)
    ImageView hdBubbleImage;

    @BindView(R.id.deKm)
    IconImageView clarityIcon;

    private void saveHistoryTime(String source) {
        // save play progress
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if(TextUtils.equals("1",ori_type)){

                    if(hdSeekBar.getProgress()>0){
                        HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                        if (item != null ) {
                            item.playProgress = hdSeekBar.getProgress();
                            item.totalPlayProgress = hdSeekBar.getMax();
                            DownloadManager3.getInstance().saveHistory(item,
                                    true, false, source);
                        }
                    }
                }else {
                    if(TextUtils.equals("2",ori_type)) {
                        if(bottomSeekBar.getProgress()>0){
                            HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                            if (item != null ) {
                                item.playProgress = bottomSeekBar.getProgress();
                                item.totalPlayProgress = bottomSeekBar.getMax();
                                DownloadManager3.getInstance().saveHistory(item,
                                        true, false, source);
                            }
                        }
                    }
                }

            }
        };
        TaskRunner.execute(runnable);
    }

    /**
     * 模拟追剧
     */
    
    private void saveSub() {
        try {
            SubscribeBean item = new SubscribeBean();
            item.videofrom = 2;
            item.movieId = movie_id + StringResolver.decode(new byte[]{}, new byte[]{}) + item.videofrom;
            item.postUrl = movieTVHomeBean.data.cover;
            item.title = movieTVHomeBean.data.title;
            item.season_id = movieTVSeasonBean4.id;

            sendPoint(35);
            boolean isC = MovieManager.getInstance().existsSubscription(item.movieId);
            if (isC == false) {
                //小红点点亮
                PreferenceUtils.putBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.RED_DOT, true);
                RxBus.getInstance().post(EncodedStringConstants.SUBSCRIPTION_UPDATED);
                MovieManager.getInstance().saveItemLocal(item, true, false);
            }
        } catch (Exception e) {

        }

    }

    private void setCommentCount(int count) {

        if (null == tv_comment_count) {
            return;
        }

        String currentS = tv_comment_count.getText().toString();
        String result = "";
        if(!TextUtils.isEmpty(currentS)){
            int i = Integer.parseInt(currentS);
            int result_i = i + count;
            result = result_i + "";
        }else {
            result = "1";
        }
        tv_comment_count.setText(result);
        tv_h_comment_count.setText(result);
        if(null!=movieHCommentFragment){
            movieHCommentFragment.countText.setText(result);
        }
    }

    private void sendTimePoint(long progress) {
        stayTime = 0;
        stayTime = (System.currentTimeMillis() - openTime) / (1000);
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (stayTime < 0) {
            stayTime = Math.abs(stayTime);
        }
        if (movieTVSeriesMyflixerDetailEPSBeanNew3!=null) {
            if(stayTime!=0){
                EventReporter.reportMetricsEvent(movie_id, title,
                        movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title, 3, stayTime,
                        if_success, total_len, link_len, m123_len, flixer_len, server_len, cache_len, lname, progress, is_local, mSource + "", firsttime, lagtimes , lagtimes_server , if_first,firsttime2);
                firsttime = -1;
                firsttime2 = -1;
                openTime = System.currentTimeMillis();
                lagtimes = 0;
                lagtimes_server = 0;
            }
        }
    }

    private void sentPointCommentLen(){
        if(showCommentCurrentTime==0){
            return;
        }
        String str = "";
        if(tv_comment_count!=null){
            str = tv_comment_count.getText().toString();
        }
        if(TextUtils.isEmpty(str)||TextUtils.equals(str,"0")){
            showCommentCurrentTime = 0;
            return;
        }

        long duration = (System.currentTimeMillis()-showCommentCurrentTime);
        if(duration<1000){
            showCommentCurrentTime = 0;
            return;
        }
        String eps = "";
        String eptitle = "";
        if(movieTVSeriesMyflixerDetailEPSBeanNew3 != null){
            eps =  movieTVSeriesMyflixerDetailEPSBeanNew3.id+"";
            eptitle = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
        }
        EventReporter.reportDownload(movie_id,mtitle, eps, eptitle,
                "3", duration/(1000), ori_type, commentSource);
        showCommentCurrentTime = 0;
    }

    private void setClarityLandTv(int clarity) {
        // the HD bubble is only handled in landscape
        if (clarity != 0 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isExistHdResources && isExistSdResources) {
                clarityText.setVisibility(View.VISIBLE);
            }
            if (isClickHdBt) {
                hdBubbleImage.setVisibility(View.GONE);
                hideHdBubble();
            } else {
                if (isExistHdResources && !isExistSdResources) {
                    return;
                }
                if (isClickHdBubble && !MembershipManager.getInstance().isPremium()) {
                    hdBubbleImage.setVisibility(View.VISIBLE);
                }
            }
        }
        if (clarity == 1) {
            clarityText.setText(StringResolver.getInstance().getString(987));
        } else if (clarity == 2) {
            clarityText.setText(StringResolver.getInstance().getString(984));
        } else if (clarity == 3) {
            clarityText.setText(StringResolver.getInstance().getString(983));
        } else {
            clarityText.setVisibility(View.GONE);
            clarityIcon.setVisibility(View.GONE);
        }
    }

    private void setNextOnePlayer(PlayInfo databean) {


        if (mAdapter == null || TextUtils.isEmpty(databean.listId)
                || TextUtils.isEmpty(databean.url))
            return;
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
        // get next episode, wrapping to the first one after the last
        int position = 0;



        for (int i = 0; i < datas.size(); i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 detail = datas.get(i);
            if (databean.listId.equals(detail.id + "")) {
                if (i != datas.size() - 1)
                    position = i + 1;
                break;
            }
        }
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isPlaying = false;
        }
        mAdapter.getDatas().get(position).isPlaying = true;
        mAdapter.notifyDataSetChanged();
        showAdRewarded();
        setNext_player(position);
        return;


    }

    private void setNext_player(int position){
        if (mAdapter != null) {
            if (player == null) return;
            startVideoAdtime.clear();

            List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = mAdapter.getDatas();
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 detail = datas.get(position);
            movieTVSeriesMyflixerDetailEPSBeanNew3 = detail;
            String listId = detail.id + "";
            player.stop();

            mdatabean.listId = listId;
            mdatabean.url = "";

            setFragmentEpsData(datas, season_id, seasonname);
            setNext2PlayerData(datas,position);
            is_P_AND_D = false;
            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, listId, movieTVSeriesMyflixerDetailEPSBeanNew3.title);

        }
    }

    private void setNext2PlayerData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mdatas,int currentID) {
        next2Player.clear();
        List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list = mdatas;
        for (int i = 0; i < list.size(); i++) {
            if (i == currentID + 1) {
                next2Player.add(list.get(i));
            } else if (i == currentID + 2) {
                next2Player.add(list.get(i));
            }
        }
    }

    private void setFragmentEpsData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mdatas,String season_id,String oriTitle){
        try {
            meps_list.clear();
            meps_list.addAll(mdatas);

            if(detailEpisodesDataFragment!=null){
                detailEpisodesDataFragment.setEpsData(meps_list, season_id, oriTitle, movieTVSeasonBean4);
            }

            if(episodeFragment!=null){
                episodeFragment.setEpsData(meps_list, season_id, oriTitle);
            }
        } catch (Exception e) {
        }
    }

    private void setLikeCancleUnLike() {
        AppStateUtils.addToT2List(movie_id);
        if (!AppStateUtils.isInU2List(movie_id)) {
            setLikeData(1, movie_id);
        }else {
            setLikeData(2, movie_id);
        }
        if (AppStateUtils.isInV2List(movie_id)) {
            setUnLikeData(2, movie_id);
        }
    }

    private void setHistoryProgress(PlayInfo databean) {
        if (UserManager.isLoggedIn()) {
            if (!isSetHistoryLogin) {
                String listId = databean.listId;
                HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                if (tempPlayProgress > 0) {

                    if (player != null) {
                        isSeekBarTo =true;
                        player.seekTo(tempPlayProgress);
                    }

                    if_first = 2;
                    isSetHistoryLogin = true;
                } else {

                    if (item != null && TextUtils.equals(item.listId, listId)
                            && item.playProgress > 0) {
                        int progress = item.playProgress;
                        if (player != null) {
                            isSeekBarTo =true;
                            player.seekTo(progress);
                        }
                        if_first = 2;
                        isSetHistoryLogin = true;

                    } else {
                        if_first = 1;
                    }

                }
            }
        } else { // for anonymous
            if (!isSetHistory) {
                HistoryItem2 item = DownloadManager3.getInstance().findHistory(movie_id);
                if (item != null && TextUtils.equals(item.listId, databean.listId)
                        && item.playProgress > 0) {
                    int progress = item.playProgress;
                    tempPlayProgress = progress;

                    if_first = 2;
                    isSetHistory = true;
                } else {
                    if_first = 1;
                }
            }
        }

    }

    private void setPlaySpeed(float speedlevel) {
        if (player == null) return;
        landscapeTitleText.setText(speedlevel+"");
        if (speedlevel != 3) {
            mPlaySpeed = speedlevel;
        }


        PlaybackParameters playbackParameters3 = new PlaybackParameters(speedlevel, 1.0f);
        player.getExoPlayer().setPlaybackParameters(playbackParameters3);

    }

    private void setSubTitleLocation(int type) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) linkErrorText.getLayoutParams();
        if (type == 0) {
            layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 10));
        } else if (type == 1) {
            if(TextUtils.equals("1",ori_type)){
                layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 45));
            }else if(TextUtils.equals("2",ori_type)){
                layoutParams.setMargins(0, 0, 0, ResourceUtil.dp2px(this, 75));
            }
        }
        linkErrorText.setLayoutParams(layoutParams);
        setWaterMarkLocation(type);
    }

    private void setSubTitleLocation2() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomSubtitleView.getLayoutParams();


        if(TextUtils.equals("1",ori_type)){
            layoutParams.setMargins(0, ResourceUtil.dp2px(this, 5), 0, 0);
        }else if(TextUtils.equals("2",ori_type)){
            layoutParams.setMargins(0, ResourceUtil.dp2px(this, 50), 0, 0);
        }


        bottomSubtitleView.setLayoutParams(layoutParams);


    }

    @BindView(R.id.dhdq)
    TextView priceText;

    private void setPrice(String free_expired_time) {
        if (TextUtils.isEmpty(free_expired_time)) {
            priceText.setVisibility(View.GONE);
        } else {
            try {
                // first character is the currency sign, the rest is the yearly price
                String s1 = free_expired_time.substring(0, 1);
                String s2 = free_expired_time.substring(1, free_expired_time.length());
                float s3 = Float.valueOf(s2) / 365;
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                String s4 = decimalFormat.format(s3);
                priceText.setText(String.format(StringResolver.getInstance().getString(783), s1 + s4));
            } catch (Exception e) {
                priceText.setVisibility(View.GONE);
                System.out.println();
            }
        }
    }

    @BindView(R.id.dbAj)
    View boardHeader;

    @BindView(R.id.dgAA)
    ImageView adLandIcon;

    @BindView(R.id.dcGB)
    CastWidget alreadyTextView;

    @BindView(R.id.dgDa)
    LinearLayout ad3Layout;

    @BindView(R.id.ddzU)
    TextView seasonText;

    @BindView(R.id.dCEf)
    LinearLayout boardLayout;

    private void setSubtitle(boolean fromPause) {
        mSubtitleEngine.bindToMediaPlayer(player.getPlayer());
        mSubtitleEngine.setSubtitlePath(subtitlePath);
        mSubtitleEngine.setOnSubtitlePreparedListener(new com.avery.subtitle.OnSubtitlePreparedListener() {
            @Override
            public void onSubtitlePrepared(@Nullable List<com.avery.subtitle.Subtitle> subtitles) {
                mSubtitleEngine.start();
                mSubtitles.clear();
                mSubtitles.addAll(subtitles);
                loadSubtitleStatus = true;
                if (movieSubtitleDialog != null && player != null && total_len != 0) {
                    movieSubtitleDialog.updateLyrics(mSubtitles, 0);
                }
                mSubtitleEngine.setTimeOffset(subtitleOffset);
            }
        });
        mSubtitleEngine.setOnSubtitleChangeListener(new com.avery.subtitle.OnSubtitleChangeListener() {
            @Override
            public void onSubtitleChanged(@Nullable com.avery.subtitle.Subtitle subtitle) {
                if (cc_switch) {
                    if (!isPIPMode) {
                        if (subtitle != null && !TextUtils.isEmpty(subtitle.text)) {
                            linkErrorText.setVisibility(View.VISIBLE);
                            linkErrorText.setText(subtitle.text);
                        } else {
                            linkErrorText.setVisibility(View.GONE);
                            linkErrorText.setText("");
                        }
                    }
                }
                System.out.println();
            }
        });
        if (fromPause) {
            subtitleSetting(true);
        }
    }

    private void setUnLikeCancleLike() {

        AppStateUtils.addToT2List(movie_id);
        if (!AppStateUtils.isInV2List(movie_id)) {
            setUnLikeData(1, movie_id);
        } else {
            setUnLikeData(2, movie_id);
        }
        if (AppStateUtils.isInU2List(movie_id)) {
            setLikeData(2, movie_id);
        }
    }

    private void setWaterMarkLocation(int value) {

        if (MembershipManager.getInstance().isPremium()) {
            if (value == 0) {
                seasonText.setVisibility(View.GONE);
            } else if (value == 1) {
                seasonText.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) seasonText.getLayoutParams();
                if (TextUtils.equals("1", ori_type)) {
                    p.setMargins(0, 0, 0, ResourceUtil.dpToPx(this, 45));
                } else if (TextUtils.equals("2", ori_type)) {
                    p.setMargins(0, 0, 0, ResourceUtil.dpToPx(this, 75));
                }
                seasonText.setLayoutParams(p);
            }
        }
    }

    private void showAD(LinearLayout layout) {
        BannerAdManager.getInstance().showListBanner(layout, VideoPlayerActivity.this, adlistener1);
    }

    private void showAD2(RelativeLayout layout) {
        if (getResources().getConfiguration().orientation == 2) {  //land
            if (MembershipManager.getInstance().isPremium()) {
                return;
            }
            adLandLayout.setVisibility(View.VISIBLE);
            adLandIcon.setVisibility(View.VISIBLE);
            BannerAdManager.getInstance().showMrec(layout, VideoPlayerActivity.this, adlistener2);
            if (isOkBannnerNative) {
                BannerAdManager.getInstance().resumeMrec();
            }
        }
    }

    private void showAD3() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        banner3Showed = true;
        BannerAdManager.getInstance().showBannerAlt(ad3Layout, VideoPlayerActivity.this, adlistener3);
        if (banner3Showed && banner3Loaded && ad3Image.getVisibility() == View.GONE) {
            ad3Image.setVisibility(View.VISIBLE);
        }
    }

    private void showAdRewarded() {
        if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (PreferenceUtils.getBooleanPref(ResourceUtil.getContext(), EncodedStringConstants.KEY_AD_SHOWN, false)) {
            return;
        }
        if (MembershipManager.getInstance().retryCount == 1) {
            if (RewardedAdManager.getInstance().isRewardReady(this)) {
                isiVideoAdShowing = false;
                onVideoPlayPause();
                RewardedAdManager.getInstance().showRewardedAd(this);
                EventReporter.reportVersion(6);
            } else {
                RewardedAdManager.getInstance().ensureLoaded(this);
            }
        } else {
            InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
        }
    }

    private void showAlreadyText(boolean isWaitAddVideo) {
        isShowAlreadyText = true;
        alreadyTextView.setVisibility(View.VISIBLE);
        if (alTextbutton == 0) {
            alTextbutton = ((RelativeLayout.LayoutParams) alreadyTextView.getLayoutParams()).bottomMargin;
        }
        if (isWaitAddVideo) {
            alreadyTextView.start(StringResolver.getInstance().getString(772));
        } else {
            alreadyTextView.start(StringResolver.getInstance().getString(191));
        }
        alreadyTextView.setOnTypeViewListener(new CastWidget.OnTypeViewListener() {
                                                  @Override
                                                  public void onTypeFinished() {
                                                      new Handler().postDelayed((new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              if (alreadyTextView != null) {
                                                                  alreadyTextView.setVisibility(View.GONE);
                                                              }
                                                          }
                                                      }), 3000);
                                                  }
                                              }
        );
    }

    private void showBoardData() {
        EventReporter.reportSessionEventWithTrace(movie_id, title, mSource,
                41, "", "", 3,  0, "", "1", mBoardName, mBoardId2);
        boardLayout.setVisibility(View.VISIBLE);
        boardHeader.setVisibility(View.VISIBLE);
        boardContainer.setVisibility(View.VISIBLE);
        HttpApi.postPairBooleanQuery(mBoardId1, mBoardId2, true, new ResponseCallback() {
            @Override
            public void onFailed(int error, String message) {
                boardLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                final BoardConfResponse confResponse = JsonParser.parse(response,
                        BoardConfResponse.class);
                if (confResponse != null && confResponse.getConf() != null) {
                    for (final BoardConfResponse.ConfBean confBean : confResponse.getConf()) {
                        boardLayout.setVisibility(View.GONE);
                        if (TextUtils.equals(mBoardId1, confBean.getId())) {
                            final FragmentTransaction transaction =
                                    getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.ddlU,
                                    MovieTabsFragment.newInstance(movie_id, title, mSource,
                                            3, mBoardId1, mBoardId2, confResponse.getData(),
                                            confBean.getSub()));
                            transaction.commit();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void showCastDialog() {
        gotoDLAN();
    }

    private void showCastPop(final MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean3 moviesTVSeriesMyflixerDetailBean3) {
        moviesDetailPop = new MovieListDialog(this, moviesTVSeriesMyflixerDetailBean3.star_name, false);
        moviesDetailPop.showAsDropDown(playerContainer);

        moviesDetailPop.setTitleListener(titleData -> {
            moviesDetailPop2 = new MovieListDialog(this, moviesTVSeriesMyflixerDetailBean3.star_name);
            moviesDetailPop2.showAsDropDown(playerContainer);
            List<CommentBean> commentBeanList = new ArrayList<>();
            titleData.type = 0;
            titleData.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
            commentBeanList.add(titleData);
            moviesDetailPop2.setMovies(commentBeanList);
            moviesDetailPop2.setMovieClickListener(() -> moviesDetailPop.dismiss());
        });
        moviesDetailPop.setMovieClickListener(() -> showAD(adContainer));

        final List<CommentBean> commentBeanList = new ArrayList<>();
        HttpApi.postStrQuery(moviesTVSeriesMyflixerDetailBean3.id + "", new ResponseCallback() {
            @Override
            public void onFailed(int error, String message) {
                if (!isFinishing()) {
                    moviesDetailPop.setMovies(null);
                }
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                final CastDetailResponse detailResponse = JsonParser.parse(response, CastDetailResponse.class);
                if (detailResponse != null) {
                    CastDetailResponse.DataBean info = detailResponse.getData();
                    List<ModuleBean> movieModel = info.getCast_movie_20();
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movieMovieBeans = info.getCast_movie();

                    List<ModuleBean> tvShowModel = info.getCast_tvshow_20();
                    List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> tvMovieBeans = info.getCast_tvshow();
                    if (movieModel != null && movieModel.size() > 0) {
                        for (ModuleBean remMovieModel : movieModel) {
                            CommentBean bean = new CommentBean();
                            bean.type = 3;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.videoType = remMovieModel.getInfo_type();
                            bean.data_type = remMovieModel.getData_type();
                            bean.secdisplayname = StringResolver.getInstance().getString(124);
                            bean.secname = remMovieModel.getSecname();
                            if (TextUtils.equals("1", remMovieModel.getSeeall())) {
                                bean.moreTitle = remMovieModel.getSeeall_value();
                            }
                            if (movieMovieBeans != null && movieMovieBeans.size() > 0) {
                                bean.featureData = movieMovieBeans;
                            }
                            commentBeanList.add(bean);
                            bean = new CommentBean();
                            bean.type = 0;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.secdisplayname = remMovieModel.getName();
                            bean.secname = remMovieModel.getSecname();
                            bean.videoType = remMovieModel.getInfo_type();
                            bean.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
                            bean.display_type = remMovieModel.getDisplay_type();
                            bean.data_type = remMovieModel.getData_type();
                            bean.featureData = remMovieModel.getData();
                            commentBeanList.add(bean);
                        }
                    }
                    if (tvShowModel != null && tvShowModel.size() > 0) {
                        for (ModuleBean remTVShowModel : tvShowModel) {
                            CommentBean bean = new CommentBean();
                            bean.type = 3;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.videoType = remTVShowModel.getInfo_type();
                            bean.data_type = remTVShowModel.getData_type();
                            bean.secdisplayname = StringResolver.getInstance().getString(204);
                            bean.secname = remTVShowModel.getSecname();
                            if (TextUtils.equals("1", remTVShowModel.getSeeall()))
                                bean.moreTitle = remTVShowModel.getSeeall_value();
                            if (tvMovieBeans != null && tvMovieBeans.size() > 0) {
                                bean.featureData = tvMovieBeans;
                            }
                            commentBeanList.add(bean);

                            bean = new CommentBean();
                            bean.type = 0;
                            bean.mlist_id = moviesTVSeriesMyflixerDetailBean3.id + "";
                            bean.secdisplayname = remTVShowModel.getName();
                            bean.secname = remTVShowModel.getSecname();
                            bean.videoType = remTVShowModel.getInfo_type();
                            bean.moreTitle = moviesTVSeriesMyflixerDetailBean3.star_name;
                            bean.display_type = remTVShowModel.getDisplay_type();
                            bean.data_type = remTVShowModel.getData_type();
                            bean.featureData = remTVShowModel.getData();
                            commentBeanList.add(bean);
                        }
                    }
                    moviesDetailPop.setMovies(commentBeanList);
                }
            }
        });


    }

    private void showChromeCastColView() {
        castLayout.setVisibility(View.VISIBLE);
        castHintView.setVisibility(View.GONE);
        castControlView.setVisibility(View.GONE);
        onVideoPlayPause();
        if (isClickEspToChromecast) {
            isClickEspToChromecast = false;
            gotoChromecast(true);
        }
    }

    private void showColView(int value) {
        if (is_local == 1) {
            if (value == 0) {
                return;
            } else if (value == 1) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    return;
                }
            } else if (value == 2) {
                if (!TextUtils.isEmpty(chromecastCDNOrToUrl)) {
                    showNormalColView();
                    showControl();
                    return;
                }
            }
        }

        if (mCastSession != null && mCastSession.isConnected()) {
            showChromeCastColView();
        } else {
            showNormalColView();
        }

    }

    private void showControl() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            controlsLayout.setVisibility(View.GONE);
            setSubTitleLocation(0);
            if (getResources().getConfiguration().orientation == 2) {
                collectIcon.setVisibility(View.GONE);
                showHideLandRemoveAdIv(false);
                hideHdBubble();
            }
        } else {
            changeCurrentCommentTxt();
            controlsLayout.setVisibility(View.VISIBLE);
            setSubTitleLocation(1);
            if (getResources().getConfiguration().orientation == 2) {
                collectIcon.setVisibility(View.VISIBLE);
                showHideLandRemoveAdIv(true);
                showHdBubble();
            }
            controllerTimer();
        }
    }

    private void showDlDialog() {
        ViewGroup.LayoutParams lp;
        int ori;
        if (getResources().getConfiguration().orientation == 2) {
            ori = 2;
        } else {
            ori = 1;
        }
        lp = playerContainer.getLayoutParams();
        ActionMenuDialog dialog = new ActionMenuDialog(this, new ActionMenuDialog.Listener() {
            @Override
            public void onOptionA() {
                controllerTimer();
                VideoSearchActivity.startActivity(VideoPlayerActivity.this, 3);
                EventReporter.reportAdEventWithSource(movie_id, title, mSource, 32, "", "", 1, 0, StringResolver.joinBytes(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onOptionB() {
                controllerTimer();
                saveFav(7);
            }

            @Override
            public void onOptionC() {
                controllerTimer();
                goDownload(68);

            }

            @Override
            public void onOptionD() {
                goFeedBack(FeedbackPage.FEEDBACK_FAQ);
            }

            @Override
            public void onOptionE() {
                controllerTimer();
                sendPoint(69);
                startP_And_D();
            }

            @Override
            public void onCancel() {

            }
        }, ori, lp.height, movie_id + StringResolver.joinBytes(new byte[]{}, new byte[]{}) + "2", is_P_AND_D);
        dialog.show();

    }

    @BindView(R.id.dfNA)
    TextView textEpisodeTitle;

    @BindView(R.id.dcqH)
    RelativeLayout layoutLoginEntry;

    @BindView(R.id.dDli)
    TextView textGuideTitle;

    @BindView(R.id.dDKP)
    TextView textGuideSubtitle;

    @BindView(R.id.decs)
    ImageView hdBubbleIcon;

    @BindView(R.id.ddoK)
    RelativeLayout layoutNativeAd;

    @BindView(R.id.dayz)
    FrameLayout guideAppLayout;

    @BindView(R.id.dfuy)
    IconImageView viewGuideCover;

    @BindView(R.id.dDYG)
    TextView castTopAction;

    @BindView(R.id.ddPd)
    ImageView castPanelClose;

    @BindView(R.id.dfik)
    ImageView castTopClose;

    @BindView(R.id.dBWL)
    FrameLayout flHCommentLayout;

    /**
     * Shows the cast hint when the user asked for casting or the hint has not been shown yet.
     * Landscape uses the side panel and portrait uses the top bar. Each call attaches new
     * listeners, which replace the previous ones.
     */
    
    private void showFindCastLayout() {
        if (isUserClickCast || !isShowFindCast) {
            EventReporter.reportFindCastShow();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                castPanel.setVisibility(View.VISIBLE);
            } else {
                castTitleTop.setVisibility(View.VISIBLE);
            }

            castTopClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = false;
                    sendPointDLAN(4);
                    // The close time is saved so that later checks can space out the hint.
                    // Clearing isUserClickCast means only an explicit cast tap brings the hint
                    // back.
                    PreferenceUtils.putLong(App.getAppContext(), EncodedStringConstants.CAST_HINT_CLOSE_TIME, System.currentTimeMillis());
                    castTitleTop.setVisibility(View.GONE);
                }
            });

            castPanelClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = false;
                    sendPointDLAN(4);
                    PreferenceUtils.putLong(App.getAppContext(), EncodedStringConstants.CAST_HINT_CLOSE_TIME, System.currentTimeMillis());
                    castPanel.setVisibility(View.GONE);
                }
            });

            castTopAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting this flag makes the next call show the hint again even after it has
                    // been shown once.
                    isUserClickCast = true;
                    castTitleTop.setVisibility(View.GONE);
                    controllerTimer();
                    showCastDialog();
                    sendPointDLAN(3);
                }
            });
            castTitleBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isUserClickCast = true;
                    castPanel.setVisibility(View.GONE);
                    controllerTimer();
                    showCastDialog();
                    sendPointDLAN(4);
                }
            });
        }
    }

    /**
     * Returns "2" when no ad is shown now and "1" when an ad has been posted. Non-premium users
     * get a free counter that defaults to 2 when unset, so the first two calls skip the ad (2 -> 1
     * -> 0) and the third shows one.
     */
    
    private String showFirstAD() {
        try {
            if(MembershipManager.getInstance().isPremium()) return "2" ;
            if (PreferenceUtils.getInt(context, EncodedStringConstants.FREE_AD_COUNT, 2) > 0) {
                PreferenceUtils.putInt(context, EncodedStringConstants.FREE_AD_COUNT,
                        PreferenceUtils.getInt(context, EncodedStringConstants.FREE_AD_COUNT, 2) - 1);
                return "2";
            } else {
                showNormalAwardVideo();
                return "1";
            }
        } catch (Exception e) {
            showNormalAwardVideo();
        }
        return "2";
    }

    /**
     * With a non-empty page list, a dialog is shown and closing it finishes the activity.
     * Otherwise the default back handling runs at once. Both paths record the same exit tag.
     */
    
    private void showFollowDailg() {
        List<String> pages = MembershipManager.getInstance().list;

        if (pages != null && pages.size() > 0) {
            ShareGridDialog shareDialog = new ShareGridDialog(this, new ShareGridDialog.OnCloseListener() {
                @Override
                public void close() {
                    finish();
                    ExitTracker.getInstance().record("cbx3l");
                }
            }, "1");
            shareDialog.show();
        } else {
            super.onBackPressed();
            ExitTracker.getInstance().record("cbx3l");
        }
    }

    /**
     * Does nothing in portrait or when the sidebar data has no glink. A failed cover load, such as
     * an empty mls list, is ignored so the dialog still opens.
     */
    
    private void showGuidMoDialog(final String source) {
        if (reSidebarData != null && !TextUtils.isEmpty(reSidebarData.glink)) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                try {
                    SidebarItemBean mBean = reSidebarData.mls.get(0);
                    ImageLoader.load(ResourceUtil.getContext(), viewGuideCover, mBean.cover, R.drawable.k13timeout_available);
                } catch (Exception e) {

                }
                popre = new RightSlideDialog(source, this, reSidebarData, movie_id, new ConfigActionListener() {
                    @Override
                    public void onRefresh() {
                        EventReporter.reportRecommendClick(source, "4", "", "");
                        if (player != null && ResourceUtil.isActivityAlive(VideoPlayerActivity.this)) {
                            // Playback resumes only if the user had not paused by hand, and popre
                            // is cleared only in that case.
                            if (!isClickPlayPause) {
                                onVideoPlayStart();
                                popre = null;
                            }
                        }
                    }

                    @Override
                    public void onItemAction(int position, SidebarItemBean bean) {

                        if (position == 0) {
                            sendPoint(41);
                            EventReporter.reportRecommendClick(source, "5", bean.id, bean.title);
                        } else {
                            EventReporter.reportRecommendClick(source, "6", bean.id, bean.title);
                            Dialog shownDialog = dialogRem;
                            // An item tap is ignored while a countdown dialog is already showing,
                            // so taps cannot stack dialogs.
                            if (shownDialog != null && shownDialog.isShowing()) {
                                return;
                            }
                            dialogRem = new CountdownTipDialog(VideoPlayerActivity.this, reSidebarData.glink,
                                    reSidebarData.text3,
                                    reSidebarData.text6,
                                    reSidebarData.logo, bean);
                            dialogRem.show();
                        }

                    }
                });
                popre.show();
            }
        }
    }

    /**
     * The texts are always set. The show event and the click handler are attached only when the
     * subscription state has at least two entries.
     */
    
    private void showGuideXinAppView(final AdGuideBean.DataBean.D1Bean b, String source) {
        textGuideTitle.setText(b.getT1());
        textGuideSubtitle.setText(b.getT2());
        textEpisodeTitle.setText(b.getUpdate());
        String[] info = AppStateUtils.getSubscriptionState();
        if (info != null) {
            if (info == null || info.length >= 2) {
                final String first = info[0];
                final String second = info[1];
                EventReporter.reportWithDefaultExtra("1", first, second, "3");
                guideAppLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventReporter.logSixStringEvent("1", "1", first, second, b.getA1(), "3");
                        // The URL builder receives the second entry before the first.
                        PathUtils.openUrlExternally(VideoPlayerActivity.this, AppHelper.buildGuideUrl(b.getL1(), b.getA1(), second, first, movie_id,
                                "2", source));
                    }
                });
            }
        }
    }

    /**
     * Stored state "" means nothing to do, "1" means show once, and "2" means already shown. The
     * state is set to "2" right after showing, so the dialog appears at most once. Playback pauses
     * while it is open and resumes when it closes.
     */
    
    private void showGuideXinAppVipDialog() {
        if (!MembershipManager.getInstance().isEnabled()) {
            return;
        }
        String showType = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.VIP_DIALOG_STATE, "");
        if (TextUtils.equals(showType, "2")) {
            return;
        }
        String price = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.VIP_PRICE, "");
        if (TextUtils.equals(showType, "1")) {
            PriceDialog mDialog = new PriceDialog(this, ConfigKeys.PRICE_DIALOG_TYPE, price);
            mDialog.setOnCloseListener(new PriceDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    onVideoPlayStart();
                }
            });
            mDialog.show();
            PreferenceUtils.putString(this, EncodedStringConstants.VIP_DIALOG_STATE, "2");
            onVideoPlayPause();
        }
    }

    /**
     * Splits the screen width into fifths: the player animates from full width to three fifths and
     * the comment panel gets two fifths. For a 1080 px screen, width is 216, so the player ends at
     * 648 and the panel at 432. Integer division drops any remainder, so a 1082 px screen also
     * gives 648 + 432 and leaves 2 px unused.
     */
    
    private void showHCommentLayout() {
        showCommentCurrentTime = System.currentTimeMillis();
        controlsLayout.setVisibility(View.GONE);
        setSubTitleLocation(0);
        collectIcon.setVisibility(View.GONE);
        tvHCommentHint.setVisibility(View.INVISIBLE);
        tv_h_current_text.setVisibility(View.GONE);
        flHCommentLayout.setVisibility(View.GONE);
        visibleSystemUi();
        h_comment_layout.setVisibility(View.VISIBLE);

        int screenWidth = ScreenUtil.getScreenWidth(this);

        int width = screenWidth / 5;
        LinearLayout.LayoutParams ll_containerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll_container.setLayoutParams(ll_containerParams);
        MyAnimationUtils.animateWidth(playerContainer,ScreenUtil.getScreenWidth(this), width * 3, null);

        LinearLayout.LayoutParams h_comment_layoutParams = new LinearLayout.LayoutParams(
                width * 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        h_comment_layout.setLayoutParams(h_comment_layoutParams);
    }

    /**
     * The bubble needs a non-premium user, ori_type "2", SD as the current clarity (state 1), and
     * both HD and SD sources. Once the bubble has been clicked it never pops up again. Only the
     * floating icon shows, and only until the HD button in the dialog is tapped.
     */
    
    private void showHdBubble() {
        if (MembershipManager.getInstance().isPremium()) return;
        if (!TextUtils.equals("2", this.ori_type)) {
            return;
        }
        if (videoClarityState != 1) {
            return;
        }
        if (isExistHdResources && isExistSdResources) {
            if (isClickHdBubble) {
                if (!isClickHdBt) {//非付费会员且未点击更多弹窗,显示了气泡，则悬浮的图片要显示
                    if (!MembershipManager.getInstance().isPremium()) {
                        hdBubbleIcon.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // The popup is built once and then reused for every later call.
            if (wwtechHdBubblePop == null) {
                wwtechHdBubblePop = new HdBubblePopup(this, new HdBubblePopup.HdBubbleClickListener() {
                    @Override
                    public void onClick() {
                        isClickHdBubble = true;
                        showMovieClaritySwitchDialog();
                    }
                });
            }
            wwtechHdBubblePop.showAt(clarityText);
        }
    }

    /**
     * Runs only for ori_type "1", and at most once per movie id. The last stat argument tells a
     * repeat (2) from a first showing (1). The id is added to the list before the fragment
     * transaction, so if the transaction throws, the guide is not retried for that movie.
     */
    
    private void showLikeGuideFragment() {
        if (!TextUtils.equals(ori_type, "1")) {
            return;
        }
        if (AppStateUtils.isInT2List(movie_id)) {
            EventReporter.reportActionStats(mSource, movie_id, title, "", "",
                    3, 0, 0, 0,
                    floatStatus, 2);
            return;
        }
        AppStateUtils.addToT2List(movie_id);
        EventReporter.reportActionStats(mSource, movie_id, title, "", "",
                3, 0, 0, 0,
                floatStatus, 1);
        try {
            // These locals shadow the title field. The stat events above use the field, and only
            // the fragment gets the bean's title and cover.
            String title = "";
            String cover = "";
            if (movieTVHomeBean != null && movieTVHomeBean.data != null) {
                title = movieTVHomeBean.data.title;
                cover = movieTVHomeBean.data.cover;
            }
            if (null == mLikeGuideViewFragment) {
                mLikeGuideViewFragment = VideoLoadingFragment.newInstance(movie_id, cover, title, mSource, 1);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.a7size_initial, R.anim.g11parallax_start);
            // Adding to the back stack lets the back key pop the guide fragment before it leaves
            // the activity.
            transaction.addToBackStack(null);
            transaction.replace(R.id.dFoU, mLikeGuideViewFragment);
            transaction.commit();
            if (likeGuideContainer != null) {
                likeGuideContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * On the first call movieTVSeasonBean4 must be non-null, because its title is read here. Later
     * calls reuse the first fragment, so its arguments stay those of the first call.
     */
    
    private void showMoreDetailDownloadEps(MovieTVHomeBean movieTVHomeBean) {
        if (detailEpisodesDataFragment == null) {
            detailEpisodesDataFragment = SeasonDetailFragment.newInstance(movie_id, movieTVHomeBean, movieTVSeasonBean4, movieTVSeasonBean4.title, mSource);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.dFgx, detailEpisodesDataFragment);
        transaction.commit();
    }

    /**
     * The fragment is built once, so later beans passed in are not applied to it.
     */
    
    private void showMoreDetailInfo(MovieTVHomeBean movieTVHomeBean) {
        if (detailInfoDataFragment == null) {
            detailInfoDataFragment = MovieDetailFragment.newInstance(movieTVHomeBean);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.dCcC, detailInfoDataFragment);
        transaction.commit();
    }

    /**
     * State 0 means no clarity choice, so nothing opens. Opening the dialog counts as a bubble
     * click, which stops the bubble from popping up again.
     */
    
    private void showMovieClaritySwitchDialog() {
        if (videoClarityState == 0) {
            return;
        }
        isClickHdBubble = true;
        hideHdBubble();
        VideoUnlockDialog dialog = new VideoUnlockDialog(this,videoClarityState,
                isExistHdResources, isExistSdResources,
                movie_id + (movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                        "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : ""),
                isClickHdBt,
                new VideoUnlockDialog.ActionListener(){
                    @Override
                    public void onUnlocked() {
                        if (movieShareBean != null && movieShareBean.data != null &&
                                movieShareBean.data.hd != null) {
                            initPlayer(movieShareBean.data.hd.link, mdatabean.listId, 5);
                            // The state changes only after initPlayer is called, and only when the
                            // response holds an HD entry. Otherwise the dialog leaves the current
                            // clarity as it is.
                            videoClarityState = 2;
                            setClarityLandTv(videoClarityState);
                            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 76,
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                                    3, 0, lname);

                        }
                    }

                    @Override
                    public void onSkip() {
                        if (movieShareBean != null && movieShareBean.data != null &&
                                movieShareBean.data.sd != null) {
                            initPlayer(movieShareBean.data.sd.link, mdatabean.listId, 6);
                            videoClarityState = 1;
                            setClarityLandTv(videoClarityState);
                            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 77,
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id : "",
                                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ?
                                            "" + movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                                    3, 0, lname);
                        }

                    }

                    @Override
                    public void onConfirm() {
                        isClickHdBt = true;
                    }

                });
        dialog.show();
        // On dismiss the clarity label is redrawn from the state even when nothing was picked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setClarityLandTv(videoClarityState);
            }
        });
    }

    /**
     * The promo is sized to the native ad container's current size, which is 0 if it has not been
     * laid out yet. When ads should show but ori_type is not "2", nothing happens and the ad is
     * not closed.
     */
    
    private void showNativeAdRemoveView() {
        if (MembershipManager.getInstance().shouldShowAds()) {
            if (TextUtils.equals("2", this.ori_type)) {
                PromoViews.showPromoDialogSized(VideoPlayerActivity.this, layoutNativeAd, layoutNativeAd.getWidth(),
                        layoutNativeAd.getHeight(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeNativeAd();
                            }
                        });
            }
        } else {
            closeNativeAd();
        }
    }

    /**
     *  普通广告弹出
     */
    
    private void showNormalAwardVideo() {
        // Posted to a handler, so it runs after the current call returns. A rewarded ad is used
        // only when retryCount is exactly 1 and one is ready. Every other case tries an
        // interstitial.
        ContextHandler.getInstance(ResourceUtil.getContext()).post(new Runnable() {
            @Override
            public void run() {
                if (MembershipManager.getInstance().retryCount == 1) {
                    if (RewardedAdManager.getInstance().isRewardReady(VideoPlayerActivity.this)) {
                        isiVideoAdShowing = false;//广告加载完成,且页面为当前页，准备弹窗
                        RewardedAdManager.getInstance().showRewardedAd(VideoPlayerActivity.this);
                        EventReporter.reportVersion(7);
                    } else {
                        InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                    }

                } else {
                    InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                }
            }
        });
    }

    private void showNormalColView() {
        castLayout.setVisibility(View.GONE);
        castHintView.setVisibility(View.VISIBLE);
        downIcon.setVisibility(View.VISIBLE);
        layoutBottomBar2.setVisibility(View.VISIBLE);
        // Cached plan data decides whether the login entry or the player root is visible. Exactly
        // one of the two is visible.
        if (MembershipManager.getInstance().getCachedPlanData() != null) {
            layoutLoginEntry.setVisibility(View.GONE);
            layoutPlayerRoot.setVisibility(View.VISIBLE);
        } else {
            layoutLoginEntry.setVisibility(View.VISIBLE);
            layoutPlayerRoot.setVisibility(View.GONE);
        }
        closeIcon.setVisibility(View.VISIBLE);

        boolean isPlay = (Boolean) PreferenceStore.getPreference(VideoPlayerActivity.this, EncodedStringConstants.AUTO_PLAY, Boolean.TRUE);
        if (isPlay) {
            closeIcon.setMyImageDrawable(234);
        }
        ivSubtitle.setVisibility(View.VISIBLE);
        // The PiP icon shows only in portrait on devices with picture-in-picture. This method
        // never hides it.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipIcon.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.deKm)
    IconImageView imageXUnit;

    @BindView(R.id.dfas)
    ImageView ad2Image;

    @BindView(R.id.dcdk)
    ImageView imageFavorite;

    @BindView(R.id.debs)
    View downloadingPopView;

    @BindView(R.id.dCSK)
    TextView downloadingPopText;

    private void showNoticeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, StringResolver.getInstance().getString(705), StringResolver.getInstance().getString(713), StringResolver.getInstance().getString(701));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                EventReporter.reportSeekEvent(UserManager.isLoggedIn() ? 2 : 1, 23);
            }

            @Override
            public void onConfirm() {
                EventReporter.reportSeekEvent(UserManager.isLoggedIn() ? 2 : 1, 22);
                saveSub();
                NotificationHelper.openAppNotificationSettings(ResourceUtil.getContext());
            }
        });
    }

    private void showPlayWhileownloadingPOP() {
        if (!MembershipManager.getInstance().shouldShowAds()) return;
        if (hintView.getVisibility() == View.VISIBLE) return;
        if (is_P_AND_D) return;
        int mConfig = getResources().getConfiguration().orientation;

        if (mConfig == Configuration.ORIENTATION_LANDSCAPE) {
            downloadingPopText.setOnClickListener(this);
            imageWatermark.setOnClickListener(this);
            EventReporter.reportSingleValue(8);
            downloadingPopView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadingPopView.setVisibility(View.GONE);
                }
            }, 10000L);
        }

    }

    private void showPremFlag() {
        try {
            int netType = NetworkUtils.getNetworkType(context);
            if (MembershipManager.getInstance().shouldShowAds()) {
                imageShare.setVisibility(View.VISIBLE);
            } else {
                imageShare.setVisibility(View.INVISIBLE);
            }
            int remainingA = MembershipManager.getInstance().getRemainingA();
            if (remainingA < MembershipManager.getInstance().limitD) {
                imageCover.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().isPremium()) {
                    castDividerView.setVisibility(View.GONE);
                } else {
                    castDividerView.setVisibility(View.VISIBLE);
                }

                if (MembershipManager.getInstance().shouldShowAds()) {
                    if (netType != 2) {
                        imageCover.setVisibility(View.VISIBLE);
                    } else {
                        imageCover.setVisibility(View.INVISIBLE);
                    }
                } else {
                    imageCover.setVisibility(View.INVISIBLE);
                }
            }

            long remainingCount = MembershipManager.getInstance().getRemainingB(1);
            if (remainingCount < MembershipManager.getInstance().limitD) {
                imagePlayPause.setVisibility(View.INVISIBLE);
                ad2Image.setVisibility(View.INVISIBLE);
            } else {
                if (MembershipManager.getInstance().shouldShowAds()) {
                    imagePlayPause.setVisibility(View.VISIBLE);
                    ad2Image.setVisibility(View.VISIBLE);
                } else {
                    imagePlayPause.setVisibility(View.INVISIBLE);
                    ad2Image.setVisibility(View.INVISIBLE);
                }
            }


            if (mCastContext != null) {
                if (mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                    castDividerView.setVisibility(View.VISIBLE);
                } else if (MembershipManager.getInstance().isPremium() || remainingA < MembershipManager.getInstance().limitD) {
                    castDividerView.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(nowPlayingUrl)) {
                if (mCastSession != null && mCastSession.isConnected()) {
                    castLayout.setVisibility(View.VISIBLE);
                    castHintView.setVisibility(View.GONE);
                    castControlView.setVisibility(View.GONE);

                    onVideoPlayPause();
                } else {
                    castLayout.setVisibility(View.GONE);
                    castHintView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    private void showRemoveView(long nowPlayseconds) {
        if (!MembershipManager.getInstance().shouldShowAds()) return;
        if (downloadingPopView.getVisibility() == View.VISIBLE) return;

        removeTipText.setOnClickListener(this);
        imageFavorite.setOnClickListener(this);

        long nowPlaySecond = nowPlayseconds % (MembershipManager.getInstance().timeoutSeconds - MembershipManager.getInstance().limitA);
        long remainingAdCount = MembershipManager.getInstance().limitA;

        if (nowPlayseconds > 0 && nowPlaySecond == 0) {
            int mConfig = getResources().getConfiguration().orientation;
            if (mConfig == Configuration.ORIENTATION_LANDSCAPE) {
                String time = StringResolver.getInstance().getString(760) + " " + remainingAdCount + "";
                hintView.setVisibility(View.VISIBLE);
                EventReporter.reportSingleValue(3);
                removeTimeText.setText(time);
                removeTipText.setText(StringResolver.getInstance().getString(671));
                goneTime();
            }
        }


    }

    private void showReplyEditPop(String title, int point) {
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null || movieTVSeriesMyflixerDetailEPSBeanNew3.id == 0)
            return;
        if (TextUtils.isEmpty(title)) {
            hitTxt = TextUtils.isEmpty(gWord) ? StringResolver.getInstance().getString(1258) : gWord;
        } else {
            hitTxt = title;
        }
        isReportInputPoint = true;
        sendPoint(point, "", hitTxt);
        popComment = new CommentPopWindow(hitTxt, currentCommentTxt, new CommentPopWindow.ReplyInputListener() {
            @Override
            public void onTextChanged(String text) {
                if (isReportInputPoint) {
                    isReportInputPoint = false;
                    sendPoint(122);
                }
                currentCommentTxt = text;
            }

            @Override
            public void onSend(String text) {
                if (UserManager.isLoggedIn()) {
                    currentCommentTxt = "";
                    submitComment(text);
                } else {
                    showLoginDialog("18", 0);
                }
            }
        });
        popComment.show(getSupportFragmentManager(), "input");
    }

    private void showScreenControl() {
        if (collectIcon.getVisibility() == View.VISIBLE) {
            collectIcon.setVisibility(View.GONE);
        } else {
            collectIcon.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    private void showXSpeedDialog() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.u0view_positions, null);
        final FullScreenPopup mPopup = new FullScreenPopup(popupView, null);
        final PopupWindow popup = mPopup.getPopup();

        LinearLayout lin = (LinearLayout) popupView.findViewById(R.id.dHNe);
        final TextView tvSpeed2 = popupView.findViewById(R.id.dIDD);
        final TextView tvSpeed1_5 = popupView.findViewById(R.id.dgIg);
        final TextView tvSpeed1_25 = popupView.findViewById(R.id.dGpu);
        final TextView tvSpeed1 = popupView.findViewById(R.id.diCW);
        final TextView tvSpeed0_75 = popupView.findViewById(R.id.dfsu);

        RelativeLayout rtvSpeed2 = popupView.findViewById(R.id.dBAp);
        RelativeLayout rtvSpeed1_5 = popupView.findViewById(R.id.dDnD);
        RelativeLayout rtvSpeed1_25 = popupView.findViewById(R.id.dhvB);



        final ImageView cim2 =popupView.findViewById(R.id.dgbO);
        final ImageView cim15 =popupView.findViewById(R.id.dEkH);
        final ImageView cim125 =popupView.findViewById(R.id.dFFB);



        if(MembershipManager.getInstance().isPremium()){
            cim2.setVisibility(View.GONE);
            cim15.setVisibility(View.GONE);
            cim125.setVisibility(View.GONE);
        }else{
            cim2.setVisibility(View.VISIBLE);
            cim15.setVisibility(View.VISIBLE);
            cim125.setVisibility(View.VISIBLE);
        }

        rtvSpeed1_25.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));
        rtvSpeed1_5.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));
        rtvSpeed2.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));
        tvSpeed1.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));
        tvSpeed1.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));
        tvSpeed0_75.setBackground(ResourceUtil.getDrawable(R.drawable.q25declined_expand));

        tvSpeed1.setTextColor(getResources().getColor(R.color.aGC));
        tvSpeed2.setTextColor(getResources().getColor(R.color.aGC));
        tvSpeed1_5.setTextColor(getResources().getColor(R.color.aGC));
        tvSpeed1_25.setTextColor(getResources().getColor(R.color.aGC));
        tvSpeed0_75.setTextColor(getResources().getColor(R.color.aGC));


        if (mPlaySpeed == 1f) {
            tvSpeed1.setTextColor(getResources().getColor(R.color.agz));
            tvSpeed1.setBackground(ResourceUtil.getDrawable(R.drawable.c4publish_number));
        } else if (mPlaySpeed == 2f) {
            tvSpeed2.setTextColor(getResources().getColor(R.color.agz));
            rtvSpeed2.setBackground(ResourceUtil.getDrawable(R.drawable.c4publish_number));

        } else if (mPlaySpeed == 1.5f) {
            tvSpeed1_5.setTextColor(getResources().getColor(R.color.agz));
            rtvSpeed1_5.setBackground(ResourceUtil.getDrawable(R.drawable.c4publish_number));
        } else if (mPlaySpeed == 1.25f) {
            tvSpeed1_25.setTextColor(getResources().getColor(R.color.agz));
            rtvSpeed1_25.setBackground(ResourceUtil.getDrawable(R.drawable.c4publish_number));
        } else if (mPlaySpeed == 0.75f) {
            tvSpeed0_75.setTextColor(getResources().getColor(R.color.agz));
            tvSpeed0_75.setBackground(ResourceUtil.getDrawable(R.drawable.c4publish_number));
        }


        lin.setOnClickListener(view -> {
            popup.dismiss();
        });

        rtvSpeed2.setOnClickListener(view -> {
            if (MembershipManager.getInstance().isPremium()) {
                setPlaySpeed(2f);
                popup.dismiss();
            } else {
                VideoSearchActivity.startActivity(context, 28);
            }
            sendPoint(99);
        });

        rtvSpeed1_5.setOnClickListener(view -> {
            if (MembershipManager.getInstance().isPremium()) {
                setPlaySpeed(1.5f);
                popup.dismiss();
            } else {
                VideoSearchActivity.startActivity(context, 28);
            }
            sendPoint(98);
        });


        rtvSpeed1_25.setOnClickListener(view -> {
            if (MembershipManager.getInstance().isPremium()) {
                setPlaySpeed(1.25f);
                popup.dismiss();
            } else {
                VideoSearchActivity.startActivity(context, 28);
            }
            sendPoint(97);
        });

        tvSpeed1.setOnClickListener(view -> {
            setPlaySpeed(1f);
            popup.dismiss();
        });

        tvSpeed0_75.setOnClickListener(view -> {
            setPlaySpeed(0.75f);
            popup.dismiss();
        });


    }

    private void startAd() {
        int mConfig = getResources().getConfiguration().orientation;
        if (mConfig == Configuration.ORIENTATION_LANDSCAPE) {
            BannerAdManager.getInstance().resumeMrec();
            BannerAdManager.getInstance().resumeBannerAlt();
        } else {
        BannerAdManager.getInstance().resumeListBanner();
    }
}

    private void startHDAnimator() {
        isHdShow = true;
        imageXUnit.setVisibility(View.VISIBLE);
        clarityText.setVisibility(View.INVISIBLE);
        MyAnimationUtils.animate(imageXUnit, clarityText, 0, 5, new MyAnimationUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                boolean isClickBubble = (boolean) PreferenceStore.getPreference(App.getInstance(), EncodedStringConstants.KEY_HD_BUBBLE_CLICKED, false);
                if (!isClickBubble) {
                    showHdBubble();
                } else {
                    isClickHdBubble = true;
                    if (!MembershipManager.getInstance().isPremium()) {
                        hdBubbleIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public static void startMyActivity(Context context, String libraryUrl, String libraryId, String MovieName, String md5, int libraryType, int episodeNo, String imageUrl, String title, boolean E, boolean F, boolean isRotate, boolean isHideWithDrawView, String forumId, boolean isHideEx, float playSpeed, boolean S26_F) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), libraryUrl);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), libraryId);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), MovieName);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), episodeNo);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), md5);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), libraryType);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), imageUrl);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), E);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), F);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), isRotate);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), isHideWithDrawView);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), forumId);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), isHideEx);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), playSpeed);
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), S26_F);
        context.startActivity(intent);
        if (context instanceof VideoPlayerActivity) {
            ((VideoPlayerActivity) context).finish();
        }
    }

    private void startP_And_D() {
        if (is_P_AND_D) return;
        try {
            boolean isPrem = MembershipManager.getInstance().isPremium();
            if (MembershipManager.getInstance().getRemainingCount() >= 3 && !isPrem) {
                Intent intent = new Intent(this, VideoSearchActivity.class);
                intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), 16);
                startActivityForResult(intent, P_AND_D_CODE);
            } else {
                is_P_AND_D = true;
                isShowAlreadyText = false;
                isSetHistory = false;
                goDownload(61);
                initPlayer(mdatabean.url, mdatabean.listId, 3);
            }
        } catch (Exception e) {
        }
    }

    private void startVideoAd(long timeInSeconds) {
        // If guest login guidance dialog is currently being shown, pause video and return
        if (guideDetailLoginDialog != null && guideDetailLoginDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }

        // Locked movie: show the lock dialog and pause once the limit is reached
        if (isLockMovie) {
            if (timeInSeconds >= MembershipManager.getInstance().limitC && isPlaying()) {
                showLockDialog("4");
                onVideoPlayPause();
                return;
            }
        }

        if (isPIPMode) return;

        long currentCycleTime = timeInSeconds % MembershipManager.getInstance().timeoutSeconds;

        if (MembershipManager.getInstance().retryCount == 1) {
            // Rewarded ad mode
            if (RewardedAdManager.getInstance().isRewardReady(this)) {
                showRemoveView(timeInSeconds);
            }

            Long cacheTime = startVideoAdtime.get(timeInSeconds);
            if (timeInSeconds > 0 && currentCycleTime == 0 && System.currentTimeMillis() - showTime > jiange_data && cacheTime == null) {
                // Check if ads are cached
                if (RewardedAdManager.getInstance().isRewardReady(this)) {
                    startVideoAdtime.put(timeInSeconds, timeInSeconds);
                    showAdRewarded();
                    return;
                } else {
                    RewardedAdManager.getInstance().ensureLoaded(this);
                }
            }
        } else {
            // Interstitial ad mode
            Long cacheTime = startVideoAdtime.get(timeInSeconds);
            if (timeInSeconds > 0 && currentCycleTime == 0 && cacheTime == null) {
                boolean shown = InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null);
                if (shown) {
                    cacheTime = timeInSeconds;
                    startVideoAdtime.put(timeInSeconds, cacheTime);
                    return;
                }
            }
        }

        // Periodically show the third ad slot in landscape
        long tempNum = MembershipManager.getInstance().intervalSeconds;
        long tempSecond;
        if (timeInSeconds <= tempNum) {
            tempSecond = timeInSeconds % tempNum;
        } else {
            tempSecond = (timeInSeconds - tempNum) % (MembershipManager.getInstance().intervalSeconds);
        }
        if (timeInSeconds > 0 && tempSecond == 0 && ad3Image.getVisibility() == View.GONE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAD3();

        }

    }

    private void stopAd() {
        BannerAdManager.getInstance().pauseListBanner();
        BannerAdManager.getInstance().pauseMrec();
        BannerAdManager.getInstance().pauseBannerAlt();
    }

    @BindView(R.id.dHFC)
    TextView positionText;

    @BindView(R.id.dFYv)
    TextView currentTimeText;

    @BindView(R.id.dCEf)
    LinearLayout subtitleSwitchLayout;

    private void toastTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toastLayout != null) {
                    if (toastLayout.getVisibility() == View.VISIBLE) toastLayout.setVisibility(View.GONE);
                }
            }
        }, 5000);

    }

    private void subtitleSetting(boolean subtitleStatus) {
        if (SubittleInfoBean != null && SubittleInfoBean.data.subtitle != null && SubittleInfoBean.data.subtitle.size() > 0) {
            subtitleSwitchLayout.setVisibility(View.GONE);
            int currentOrientation = getResources().getConfiguration().orientation;
            int orientation = Configuration.ORIENTATION_PORTRAIT;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = Configuration.ORIENTATION_LANDSCAPE;
            }

            ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
            if (null != movieSubtitleDialog && movieSubtitleDialog.isShowing()) {
                return;
            }
            cc_switch = (boolean) PreferenceStore.get(this, EncodedStringConstants.KEY_CC_SWITCH, true);
            movieSubtitleDialog = new SubtitleSelectDialog(this, cc_switch, mdatabean.listId, title, orientation, SubittleInfoBean.data.subtitle, layoutParams.height, new SubtitleSelectDialog.SubtitleSelectListener() {
                @Override
                public void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 bean) {
                    if (bean != null) {
                        mSubtitles.clear();
                        if (TextUtils.equals(bean.lang, StringResolver.getInstance().getString(892))) {
                            cc_switch = false;
                            linkErrorText.setText("");
                            linkErrorText.setVisibility(View.GONE);
                            closeIcon.setMyImageDrawable(3);
                        } else {
                            cc_lang = bean.l_short;
                            cc_switch = true;
                            getSubtitleData(bean, false, mdatabean.listId);
                            linkErrorText.setVisibility(View.VISIBLE);
                            closeIcon.setMyImageDrawable(234);
                        }
                        PreferenceStore.put(context, EncodedStringConstants.KEY_CC_SWITCH, cc_switch);
                        loadSubtitleStatus = false;
                        movieSubtitleDialog.dismiss();
                    }
                }

                @Override
                public void onSubtitleEnabledChanged(boolean switchEnabled) {
                    cc_switch = switchEnabled;
                    PreferenceStore.put(context, EncodedStringConstants.KEY_CC_SWITCH, cc_switch);
                    if (cc_switch) {
                        closeIcon.setMyImageDrawable(234);
                        linkErrorText.setVisibility(View.VISIBLE);
                        EventReporter.reportError(6, mdatabean.listId, title, "", "", 2);
                    } else {
                        closeIcon.setMyImageDrawable(3);
                        linkErrorText.setVisibility(View.GONE);
                        EventReporter.reportError(5, mdatabean.listId, title, "", "", 2);
                    }
                }

                @Override
                public void onCancel() {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        goneSystemUi();
                    }
                }
            }, 2);
            movieSubtitleDialog.show();

            long currentTime = 0;
            if (null != player && total_len != 0) {
                currentTime = player.getCurrentPosition() + this.subtitleOffset;
            }
            movieSubtitleDialog.updateLyrics(mSubtitles, currentTime);
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        goneSystemUi();
                    }
                }
            });
            movieSubtitleDialog.setLyricDragListener(new LyricView.OnPlayClickListener() {
                @Override
                public void onPause() {
                    if (null != player) {
                        onVideoPlayPause();
                    }
                }

                @Override
                public boolean onPlayClick(long time) {
                    if (null != player) {
                        if (time != -100) {
                            VideoPlayerActivity.this.subtitleOffset = time - player.getExoPlayer().getContentPosition();
                            mSubtitleEngine.setTimeOffset(VideoPlayerActivity.this.subtitleOffset);
                            if (VideoPlayerActivity.this.subtitleOffset > 0) {
                                ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(435), String.format("", Math.abs(VideoPlayerActivity.this.subtitleOffset / 1000.0)) + ""));
                            } else {
                                ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(326), String.format("", Math.abs(VideoPlayerActivity.this.subtitleOffset / 1000.0)) + ""));
                            }
                        }
                        if (!VideoPlayerActivity.this.isPlaying() && click_playing_Type != 1) {
                            onVideoPlayStart();
                        }
                        return true;
                    }
                    return false;
                }
            });
            movieSubtitleDialog.setRowClickListener((view) -> {
                this.subtitleOffset = this.subtitleOffset - 500;
                mSubtitleEngine.setTimeOffset(this.subtitleOffset);
                long save_time = this.subtitleOffset - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                String s = String.format("", Math.abs(save_time / 1000.0));
                if (save_time > 0) {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(405), s + ""));
                } else {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(572), s + ""));
                }
            });
            movieSubtitleDialog.setRowActionClickListener((view) -> {
                this.subtitleOffset = this.subtitleOffset + 500;
                mSubtitleEngine.setTimeOffset(this.subtitleOffset);
                long save_time = this.subtitleOffset - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                String s = String.format("", Math.abs(save_time / 1000.0));
                if (save_time > 0) {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(650), s + ""));
                } else {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(456), s + ""));
                }
            });
            movieSubtitleDialog.setCloseClickListener((view) -> {
                this.subtitleOffset = PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                mSubtitleEngine.setTimeOffset(this.subtitleOffset);
                PreferenceUtils.putLong(getApplicationContext(), MOVIE_SUBTITLE, 0L);
                ToastUtil.show(StringResolver.getInstance().getString(620));
            });
            movieSubtitleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    int playmode = 5;
                    if (localParsingmSource == 5) {
                        playmode = 4;
                    } else if (localParsingmSource != 1) {
                        playmode = 3;
                    } else {
                        if (playUrlType == 7 || playUrlType == 8) {
                            playmode = 6;
                        }
                    }
                    if (loadSubtitleStatus) {
                        long save_time = VideoPlayerActivity.this.subtitleOffset - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                        String s = String.format("", Math.abs(save_time / 1000.0));
                        if (save_time == 0) {
                            EventReporter.reportAppStartup(title, 2, mdatabean.listId, s, "3", playmode + "", cc_lang);
                        } else if (save_time > 0) {
                            EventReporter.reportAppStartup(title, 2, mdatabean.listId, s, "1", playmode + "", cc_lang);
                        } else {
                            EventReporter.reportAppStartup(title, 2, mdatabean.listId, s, "2", playmode + "", cc_lang);
                        }
                        // 保存字幕的时间轴到本地
                        PreferenceUtils.putLong(getApplicationContext(), MOVIE_SUBTITLE, save_time);
                    }
                }
            });
            movieSubtitleDialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int playmode = 5;
                    if (localParsingmSource == 5) {
                        playmode = 4;
                    } else if (localParsingmSource != 1) {
                        playmode = 3;
                    } else {
                        if (playUrlType == 7 || playUrlType == 8) {
                            playmode = 6;
                        }
                    }
                    ActivityLauncher.openFeedback(context, title, movie_id, playmode, cc_lang);
                    movieSubtitleDialog.dismiss();
                }
            });
        } else {
            // 获取字幕信息
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.listId)) {
                loadSubTitleInfo(subtitleStatus, mdatabean.listId);
            }
        }
    }

    private void updateLikeUnLikeState() {
        if (!AppStateUtils.isInU2List(movie_id)) {
            iv_like.setMyImageDrawable(580);
        } else {
            iv_like.setMyImageDrawable(577);
        }
        if (!AppStateUtils.isInV2List(movie_id)) {
            iv_unlike.setMyImageDrawable(579);
        } else {
            iv_unlike.setMyImageDrawable(590);
        }
    }

    private void updateLikeState(String action) {
        if (AppStateUtils.isPositiveNumber(action)) {
            tv_like.setText(AppStateUtils.formatCompactCount(action));
        }else{
            tv_like.setText(StringResolver.getInstance().getString(1441));
        }
    }

    private void updateUnLikeState(String action) {
        if (AppStateUtils.isPositiveNumber(action)) {
            tv_unlike.setText(AppStateUtils.formatCompactCount(action));
        }else {
            tv_unlike.setText(StringResolver.getInstance().getString(1437));
        }

    }

    private void triggerProgressUpdate() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            if (null != movieSubtitleDialog) {
                movieSubtitleDialog.updateLyricTime(currentPosition + this.subtitleOffset);
            }
            int bufferedPercentage = player.getExoPlayer().getBufferedPercentage();
            long position = player.getExoPlayer().getContentPosition();
            long duration = player.getDuration();

            String formatTotalTime = DateUtil.format(position / 1000);
            currentTimeText.setText(formatTotalTime);
            positionText.setText(formatTotalTime);

            hdSeekBar.setMax((int) duration);
            bottomSeekBar.setMax((int) duration);
            pipSeekBar.setMax((int) duration);

            hdSeekBar.setProgress((int) position);
            bottomSeekBar.setProgress((int) position);
            pipSeekBar.setProgress((int) position);
            if (mVideoCached) {
                hdSeekBar.setSecondaryProgress((int) ((mPercent * duration) / 100));
                bottomSeekBar.setSecondaryProgress((int) ((mPercent * duration) / 100));
                pipSeekBar.setSecondaryProgress((int) ((mPercent * duration) / 100));
            } else {
                hdSeekBar.setSecondaryProgress((int) ((bufferedPercentage * duration) / 100));
                bottomSeekBar.setSecondaryProgress((int) ((bufferedPercentage * duration) / 100));
                pipSeekBar.setSecondaryProgress((int) ((bufferedPercentage * duration) / 100));
            }

            hideControl();
            // 歌词设置刷新
            if(mSubtitleEngine!=null&&player!=null){
                mSubtitleEngine.updatePosition(isPlaying(),player.getCurrentPosition());
            }
            startVideoAd(position / 1000);
            try {
                float fl = (float) position / duration;
                if (fl > 0.95) {
                    if (!isShowGuideAnFloat) {
                        if (mAdapter != null && !mAdapter.getDatas().isEmpty()) {
                            // 当前播放的是列表最后一项
                            if (TextUtils.equals("" + mAdapter.getDatas().get(mAdapter.getDatas().size() - 1).id, mdatabean.listId)) {
                                showGuidMoDialog("3");
                                isShowGuideAnFloat = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    public MediaSource buildMediaSource(String uri, String overrideExtension) {
        Uri uri1 = Uri.parse(uri);
        @C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri1) : Util.inferContentType("." + overrideExtension);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setConnectTimeoutMs(8000);
        factory.setReadTimeoutMs(8000);
        factory.setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, factory);
        dataSourceFactory.setTransferListener(bandwidthMeter.getTransferListener());
        MediaSource mediaSource;
        switch (type) {
            case C.CONTENT_TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory), factory).createMediaSource(MediaItem.fromUri(uri1));
                break;
            case C.CONTENT_TYPE_SS:
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory), factory).createMediaSource(MediaItem.fromUri(uri1));
                break;
            case C.CONTENT_TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri1));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri1));
                break;
            default:
                throw new IllegalStateException("" + type);
        }

        WeakReference<MediaSource> mediaSourceWeakReference = new WeakReference<>(mediaSource);
        return mediaSourceWeakReference.get();
    }

    @BindView(R.id.dhTn)
    RelativeLayout castOverlay;

    /**
     * 亮度指示
     */
    
    @BindView(R.id.dEaC)
    BrightnessIndicator gestureHintView;

    /**
     * 选择板块的背景
     */
    
    @BindView(R.id.dbAj)
    View boardOverlay;

    @Override
    public boolean dispatchTouchEvent(final MotionEvent me) {
        // Runs 100 ms after every touch event, including each move, so each cast panel closes only
        // after the touch has been dispatched. A panel hides when the touch lands higher on screen
        // than its own height from the bottom edge.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                //点击屏幕其他区域，取消掉选择界面
                if (castOverlay.getVisibility() == View.VISIBLE) {
                    if (castOverlay != null && ScreenUtil.getScreenHeight(getApplicationContext()) - (int) me.getY() > castOverlay.getHeight()) {
                        isUserClickCast = false;
                        castOverlay.setVisibility(View.GONE);
                    }
                }
                if (castPanel.getVisibility() == View.VISIBLE) {
                    if (castPanel != null && ScreenUtil.getScreenHeight(getApplicationContext()) - (int) me.getY() > castPanel.getHeight()) {
                        isUserClickCast = false;
                        castPanel.setVisibility(View.GONE);
                    }
                }
            }
        }, 100);


        switch (me.getAction()) {
            case MotionEvent.ACTION_DOWN:
                posX = me.getX();
                posY = me.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                curPosX = me.getX();
                curPosY = me.getY();
                // While ss is set, move events are consumed and never reach the views. The
                // matching up event clears ss and is consumed too.
                if (ss) {
                    return true;
                }
                // isLayoutChanges is cleared once the layout toggles, so one drag changes the
                // layout at most once. Moves shorter than 15 px are still consumed here.
                if (isClickPlayPause && isLayoutChanges) {
                    // A drag of more than 15 px down shows the play layout; more than 15 px up
                    // hides it.
                    if (curPosY - posY > 0 && (Math.abs(curPosY - posY) > 15)) {
                        //向下滑动
                        isLayoutChanges = false;
                        onChangPlayLayoutShow();
                    } else if (curPosY - posY < 0 && (Math.abs(curPosY - posY) > 15)) {
                        isLayoutChanges = false;
                        onChangPlayLayoutHit();
                    }
                    return true;
                }

                break;
            case MotionEvent.ACTION_UP:

                if (ss) {
                    ss = false;
                    return true;
                }

                break;
        }

        return super.dispatchTouchEvent(me);

    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception e) {
        String episodeAId = "";
        String episodeATitle = "";
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
            episodeAId = movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
            episodeATitle = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
        }
        // Only the first audio sink error of this activity is reported. Without a current episode,
        // its id and title are sent as empty strings.
        if (isReportErrorM) {
            isReportErrorM = false;
            EventReporter.reportIfConfigured(title, movie_id, episodeAId, episodeATitle, eventTime.currentPlaybackPositionMs + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook callback managers see every result before the request-code checks below.
        if (myCallbackManager != null)
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        FacebookShare.callbackManager.onActivityResult(requestCode, resultCode, data);

        // Code 112 counts only when the user is logged in. Otherwise it falls through and matches
        // none of the branches below.
        if (UserManager.isLoggedIn() && requestCode == 112) {
            isLoginRes = true;
        } else if (requestCode == SignInPopWindow.REQUEST_CODE_SIGN_IN) {
            if (loginDetailPop != null) {
                if (UserManager.isLoggedIn()) {
                    loginDetailPop.dismiss();
                } else {

                    // When sign-in did not complete, the result data is passed to the pop-up to
                    // finish the Google sign-in.
                    loginDetailPop.onGoogleResult(data);
                }
            }
        } else if (requestCode == 256
                && HandlerFactory.available) {
            //解锁视频

            if (TextUtils.equals(clickShareUnlockType, "4")) {
                isLockMovie = false;
                // The unlock is stored per lockTvId, so it outlasts this screen.
                PreferenceUtils.putBooleanPref(this, EncodedStringConstants.KEY_UNLOCKED_TV_PREFIX + lockTvId, true);
            } else if (TextUtils.equals(clickShareUnlockType, "2")) {//下载

                unLockDown = true;
                // The episode chosen in the episodes fragment is preferred over the episode bean
                // held by this activity.
                if (detailEpisodesDataFragment != null && detailEpisodesDataFragment.currentDownBean != null && movieTVSeasonBean4 != null && detailEpisodesDataFragment.ttDetailBean != null) {
                    DownloadManager3.getInstance().addSingle(ResourceUtil.getAppContext(), movie_id,
                            movieTVSeasonBean4.id + "", detailEpisodesDataFragment.currentDownBean.id + "", detailEpisodesDataFragment.ttDetailBean.data.cover, detailEpisodesDataFragment.ttDetailBean.data.title,
                            movieTVSeasonBean4.title, detailEpisodesDataFragment.currentDownBean.title);
                    // Both early returns skip dismissing the unlock dialog below, so it stays open
                    // after a download unlock.
                    return;
                } else if (movieTVHomeBean != null && movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    DownloadManager3.getInstance().addSingle(this, movie_id, movieTVSeasonBean4.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVHomeBean.data.cover, mtitle,
                            movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                } else {
                    return;
                }
            } else if (TextUtils.equals(clickShareUnlockType, "3")) {
                //解锁投屏
                isClickChromeCast = true;
                // Casting resumes before the remote media loads.
                chromecastResume();
                loadRemoteMedia(false);
            }
            if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                unLockVideoDialog.dismiss();
            }
        } else if (requestCode == 132) {
            showNormalAwardVideo();

        } else if (requestCode == 133) {

            if (MembershipManager.getInstance().isPremium()) {
                isLockMovie = false;
                if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
                    unLockVideoDialog.dismiss();
                }
                if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null) {
                    // A new CDN token is requested for the current episode once the user is
                    // premium.
                    getCdnToken(movieTVSeriesMyflixerDetailEPSBeanNew3.id + "");
                }
            }
        } else if (requestCode == P_AND_D_CODE) {
            if (MembershipManager.getInstance().isPremium())
                startP_And_D();

        }
    }

    public void goneSystemUi() {
        // API 12 to 18 only hides through the decor view. From 19 on, immersive sticky keeps the
        // bars hidden after a swipe, and FLAG_FULLSCREEN also hides the status bar at window
        // level.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // The drag is measured from the gesture's start, as a fraction of the gesture view's
        // height; dragging up is positive. With brightness 0.5 and a 300 px upward drag on a 1000
        // px view, the window gets 0.8 and the hint shows 80%.
        float rx = (e1.getY() - e2.getY()) / gestureView.getHeight();
        float rps = brightness;
        float increment = rps + rx;
        // Window brightness is kept within 0 to 1.
        if (increment < 0) {
            increment = 0;
        } else if (increment > 1f) {
            increment = 1;
        }
        mLayoutParams.screenBrightness = increment;

        mWindow.setAttributes(mLayoutParams);
        final int progress = (int) (increment * 100);
        gestureHintView.setProgress(progress);
        gestureHintView.setTvProgress(progress + "%");
        int volumeHintType = 260;
        gestureHintView.setMyImageDrawable(volumeHintType);
        gestureHintView.show();
    }

    public void notifyHCommentData(List<CommentBean> respoinse, List<String> mapList, boolean isUpdateClass, boolean isHotCommentEmpty, String commentUrl, String nextPageUrl, String cmtPostDataProtocol) {
        //取消dialog
        dismissProgressDialog();
        if (movieHCommentFragment != null) {
            movieHCommentFragment.setCommentListData(respoinse, isHotCommentEmpty, commentUrl, nextPageUrl, cmtPostDataProtocol);
            if (isUpdateClass) {
                // mapList must not be null when isUpdateClass is true. An empty list shows a fixed
                // text instead.
                if (mapList.size() > 0) {
                    movieHCommentFragment.filterView.startWithList(mapList);
                } else {
                    movieHCommentFragment.filterView.startWithText(StringResolver.getInstance().getString(1258));
                }
            }
        }
    }

    public void getMoreHCommentData() {
        if (commentFragment != null)
            commentFragment.getMoreComment();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    @Override
    public void onBackPressed() {

        // 选择剧集面板
        if (boardContainer.getVisibility() == View.VISIBLE) {
            boardContainer.setVisibility(View.GONE);
            boardOverlay.setVisibility(View.GONE);
            return;
        }

        // comment panel
        if (commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setVisibility(View.GONE);
            return;
        }
        // episode panel
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.GONE);
            return;
        }
        //电影的dialog
        if (moviesDetailPop != null && moviesDetailPop.isShowing()) {
            moviesDetailPop.dismiss();
            return;
        }

        // In landscape, back returns to portrait and saves the playback time instead of closing
        // the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //取消横屏显示选集和评论的面板
            hideHCommentLayout(1);
            //变成竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            //保存时间
            saveHistoryTime("4");

            hideHdBubble();
        } else {

            hideLikeGuideView();

            //返回次数达到推广配置的次数时打开推广链接
            if (!MembershipManager.getInstance().isPremium() && MembershipManager.getInstance().promoData != null && !TextUtils.isEmpty(MembershipManager.getInstance().promoData.getCnt()) && !TextUtils.isEmpty(MembershipManager.getInstance().promoData.getLink())) {
                // The counter grows once per portrait back press for a non-premium user with a
                // promo set up. With a count of "3", the third press opens the link and resets the
                // counter to 0. The press still goes on to the exit checks below. A count that is
                // not a number makes parseInt throw.
                PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0) + 1);
                if (PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0) >= Integer.parseInt(MembershipManager.getInstance().promoData.getCnt())
                ) {
                    PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_BACK_PROMO_COUNT, 0);
                    ScreenUtil.openLink(this, MembershipManager.getInstance().promoData.getLink());
                }
            }


            //如果打开超过十分钟，则显示提醒关注app
            if ((System.currentTimeMillis() - showFirstOpenTime) / 1000 > 10 * 60) {
                boolean hasShowFollowDialog = (boolean) PreferenceStore.getPreference(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_FOLLOW_DIALOG_SHOWN, false);

                //是否显示推广活动
                if (ShareHelper.showPromoDialog(this)) {

                } else if (!hasShowFollowDialog) {
                    // The follow dialog is shown once per install because the flag is stored right
                    // after. Whenever the promo or follow dialog shows, this press does not close
                    // the screen.
                    showFollowDailg();
                    PreferenceStore.putPreference(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_FOLLOW_DIALOG_SHOWN, true);
                } else {
                    // The exit flag is set before the activity finishes.
                    MembershipManager.getInstance().isExitFromPlay = true;

                    super.onBackPressed();
                    // The home screen is opened after this activity has been finished.
                    if (isClickHome) {
                        //回到首页
                        ActivityLauncher.openMain(this);
                        //置空
                        isClickHome = false;
                    }

                    ExitTracker.getInstance().finishActivity("cbx3l");
                }

            } else {
                MembershipManager.getInstance().isExitFromPlay = true;

                super.onBackPressed();
                if (isClickHome) {
                    //回到首页
                    ActivityLauncher.openMain(this);
                    //置空
                    isClickHome = false;
                }

                ExitTracker.getInstance().finishActivity("cbx3l");

            }


        }
    }

    @BindView(R.id.dHts)
    RelativeLayout landscapeSidePanel;

    @BindView(R.id.dgyn)
    View portraitOverlayView;

    @BindView(R.id.deLm)
    IconImageView ivPip;

    @BindView(R.id.ddVA)
    TextView episodeButton;

    @BindView(R.id.dBzD)
    IconImageView ivNextVideoBtn;

    @BindView(R.id.dCHc)
    ImageView ivBackIcon;

    @BindView(R.id.dhhE)
    IconImageView tv_h_dislike;

    @BindView(R.id.dhqB)
    VideoGestureView myPlay;

    @BindView(R.id.dIgn)
    IconImageView ivResumePlay;

    @BindView(R.id.dDSB)
    RelativeLayout rlControllerContent;

    @Override
    public void onClick(View view) {
        // Several ids share a branch (play/pause, back, clarity), so more than one view can
        // trigger the same action.
        int i = view.getId();

        // Never reassigned, so the reported episode title falls back to an empty string when no
        // episode is selected.
        String seriseid = "";
        // Toggles the screen lock. Exactly one gesture listener stays attached, so locked mode
        // gets only lock gestures and unlocked mode only normal ones.
        if (i == R.id.dhhE) {
            controllerTimer();
            if (isScreenLockStatus) {
                isScreenLockStatus = false;
                tv_h_dislike.setMyImageDrawable(244);
                rlControllerContent.setVisibility(View.VISIBLE);
                setSubTitleLocation(1);
                myPlay.setVideoGestureListener(this);
                myPlay.setVideoLockGestureListener(null);
                showHideLandRemoveAdIv(true);
            } else {
                isScreenLockStatus = true;
                tv_h_dislike.setMyImageDrawable(235);
                rlControllerContent.setVisibility(View.GONE);
                setSubTitleLocation(0);
                myPlay.setVideoGestureListener(null);
                myPlay.setVideoLockGestureListener(this);
                showHideLandRemoveAdIv(false);
            }
        } else if (i == R.id.ddWd) {
            controllerTimer();
            showCastDialog();
            sendPointDLAN(2);
        } else if (i == R.id.dbCn) {
            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 137, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            setLikeCancleUnLike();
            hideLikeGuideView();
        } else if (i == R.id.dBRS) {
            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 138, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            setUnLikeCancleLike();
            hideLikeGuideView();
        } else if (i == R.id.deLm) {
            // The flag is raised only on an entry from normal mode, so a click while already in
            // picture-in-picture does not mark a new request.
            if (!isPIPMode) {
                isClickPip = true;
            }
            controllerTimer();
            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 31, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, "");
            enterPicInPic("1");
        } else if (i == R.id.dazg) {
            goScreenshot();
        } else if (i == R.id.deKm || i == R.id.dgNi) {
            showMovieClaritySwitchDialog();
            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 75, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, lname);
        } else if (i == R.id.dACa) {
            showXSpeedDialog();
            sendPoint(96);
        } else if (i == R.id.dApw) {
            sendPoint(5);
            //切换为横屏
            setRequestedOrientation(6);
            saveHistoryTime("1");
        } else if (i == R.id.dcWk) {
            controllerTimer();
            setSubTitleLocation(0);
            sendPoint(11);

            // The subtitle panel opens only when total_len is non-zero. With zero, only the
            // controller timer, position and report run.
            if (total_len != 0) {
                subtitleLayout.setVisibility(View.VISIBLE);
                subtitleSetting(true);
            }
        } else if (i == R.id.dCSK) {
            startP_And_D();
        } else if (i == R.id.dBzD) {
            setNextOnePlayer(mdatabean);
        } else if (i == R.id.dbam || i == R.id.ddET || i == R.id.ddgy) {
            onBackPressed();
        } else if (i == R.id.dCbi) {
            controllerTimer();
            showCastDialog();
            sendPointDLAN(1);
        } else if (i == R.id.deWK || i == R.id.dfRE || i == R.id.dFje) {
            // Does nothing until a player exists. click_playing_Type records the state the click
            // moved away from: 1 after pausing, 0 after starting.
            if (player != null) {
                if (isPlaying()) {
                    click_playing_Type = 1;
                    //暂停中
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    click_playing_Type = 0;
                    //播放中
                    onVideoPlayStart();
                    closeNativeAd();
                }
            }
        } else if (i == R.id.dfEz) {
            if (player != null) {
                click_playing_Type = 0;//播放中
                onVideoPlayStart();
                closeNativeAd();
            }
        } else if (i == R.id.dang) {
            controllerTimer();
            progressAdjustment(1, 10);//快进10秒
        } else if (i == R.id.dGDK) {
            controllerTimer();
            progressAdjustment(2, -10); //快退10秒
        } else if (i == R.id.dbIj) {
            showBoardData();
        } else if (i == R.id.dBfT) {
            // Tap on the video surface. While locked it only reveals the lock control. A second
            // tap within 500 ms toggles play or pause, and any other tap shows the controller.
            if (isScreenLockStatus) {
                showScreenControl();
            } else if (ClickGuard.isFastDoubleClick(500L)) {
                if (isPlaying()) {
                    isClickPlayPause = true;
                    onVideoPlayPause();
                } else {
                    //播放中
                    onVideoPlayStart();
                }
            } else {
                showControl();
            }
        } else if (i == R.id.ddHg) {
            // Guests get the login dialog instead of the comment input.
            if (UserManager.isLoggedIn()) {//判断是否登录
                commentInputLayout.performClick();
            } else {
                showLoginDialog("18", 0);
            }
        } else if (i == R.id.dgDn) {
            ad3Image.setVisibility(View.GONE);
            closeNativeAd3();
        } else if (i == R.id.dBtM) {
            VideoSearchActivity.startActivity(context, 5);
            EventReporter.reportCount(1, 3);
        } else if (i == R.id.ddfR) {
            onBackPressed();
        } else if (i == R.id.dbjV) {
            //判断通知权限
            if (NotificationHelper.areNotificationsEnabled(this)) {
                saveSub();
            } else {
                showNoticeDialog();
            }
        } else if (i == R.id.dCzN) {
            commentPanel.setVisibility(View.VISIBLE);
        } else if (i == R.id.dCpY) {
            downloadingPopView.setVisibility(View.GONE);

        } else if (i == R.id.dcdk) {
            hintView.setVisibility(View.GONE);
            EventReporter.reportCount(2, 3);
        } else if (i == R.id.deci) {
            sendPoint(65);
            VideoSearchActivity.startActivity(context, 13);
        } else if (i == R.id.dHbC) {
            toastLayout.setVisibility(View.GONE);
            ActivityLauncher.openSeason(context, mSource);

        } else if (i == R.id.dIgn) {
            isCanChangeLayoutHit = 0;
            onVideoPlayStart();
            ivResumePlay.setVisibility(View.GONE);
            // Restores the player area by animating its height from 60 dp back to the saved
            // portrait height. rl_playerview_container_layoutParams must already be set here.
            MyAnimationUtils.animateHeight(ll_container, ResourceUtil.dp2px(App.getAppContext(), 60.0F), rl_playerview_container_layoutParams.height, null);
        } else if (i == R.id.dcbd) {
            //点击竖屏的剧集按钮
            showEpsPage();

        } else if (i == R.id.ddVA) {
            //点击横屏的剧集按钮
            if (mAdapter != null) {
                sendPoint(33);//点击剧集按钮
                sendTimePoint(2L);
                rlControllerContent.setVisibility(View.GONE);
                setSubTitleLocation(0);
                // Takes the season label from the fragment when it is available. Otherwise
                // nowSeason keeps its previous value.
                if (detailEpisodesDataFragment != null) {
                    if (detailEpisodesDataFragment.seasonTitleText != null) {
                        nowSeason = detailEpisodesDataFragment.seasonTitleText.getText().toString();

                    }
                }
                // Requires movieTVHomeBean.data.ssn_list to be non-null. The popup gets the
                // adapter's current episode list.
                new EpisodePopup(VideoPlayerActivity.this, movie_id).show(nowSeason, movieTVHomeBean.data.ssn_list, mAdapter.getDatas(), new EpisodePopup.EpisodeListener() {
                    @Override
                    public void onEpisodeSelected(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean4, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> newList, SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 selected, int position) {
                        //切换剧集
                        showAdRewarded();
                        if (detailEpisodesDataFragment != null) {
                            if (detailEpisodesDataFragment.seasonTitleText != null) {
                                detailEpisodesDataFragment.seasonTitleText.setText(bean4.title);

                            }
                        }
                        // Season and episode fields are updated before loadData below, which reads
                        // them.
                        movieTVSeasonBean4 = bean4;
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = selected;

                        // Seasons are matched by title. The last season in ssn_list puts the
                        // adapter in mode 0 and every other season in mode 1.
                        if (TextUtils.equals(movieTVHomeBean.data.ssn_list.get(movieTVHomeBean.data.ssn_list.size() - 1).title, bean4.title)) {
                            mAdapter.setDatas(newList, bean4, 0);
                        } else {
                            mAdapter.setDatas(newList, bean4, 1);
                        }
                        mAdapter.notifyDataSetChanged();

                        setFragmentEpsData(newList, season_id, seasonname);
                        closeLink(0);
                        sendPoint(34);//从横屏全屏切换剧集

                        setNext2PlayerData(newList, position);

                        // A newly chosen episode always clears is_P_AND_D before loading.
                        is_P_AND_D = false;
                        loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                    }

                    @Override
                    public void onDismissed() {
                        sendPoint(37);

                    }
                });
            }

        } else if (i == R.id.dCHc) {
            //竖屏界面 左上角的返回箭头
            onBackPressed();

        } else if (i == R.id.dAYY) {
            goShare(52);
        } else if (i == R.id.dfsH) {
            controllerTimer();
            goShare(8);
        } else if (i == R.id.dgNZ) {
            controllerTimer();
            sendPoint(67);
            showDlDialog();
        } else if (i == R.id.ddCf) {
            // Retry resets the source index, the process stage (2) and the selected position. With
            // no episode chosen the whole detail reloads. Otherwise the current episode reloads,
            // which needs movieTVSeasonBean4 to be non-null as well.
            retryButton.setVisibility(View.GONE);
            playUrlType = 0;
            process = 2;
            selectPosition = 0;
            if (movieTVSeriesMyflixerDetailEPSBeanNew3 == null) {
                isFirstShowVideo = false;
                loadDetail();
            } else {
                loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
            }
        } else if (i == R.id.dbAj) {
            onBackPressed();
        } else if (i == R.id.dFbc) {
            VideoSearchActivity.startActivity(this, 3);
            EventReporter.reportAdEventWithSource(movie_id, title, mSource, 32, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "", movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title + "" : seriseid, 3, 0, lname);
        } else if (i == R.id.dFLm) {
            saveFav(51);
        } else if (i == R.id.dCMW) {
            saveFav(7);
        } else if (i == R.id.dgAA) {
            showNativeAdRemoveView();
        } else if (i == R.id.dhMP) {
            //广告点击
            rlControllerContent.setVisibility(View.GONE);
            setSubTitleLocation(0);
            onVideoPlayPause();
            EventReporter.reportRecommendClick("10", "3", "", "");
            showGuidMoDialog("10");
        }
    }

    /**
     * <p>屏幕翻转</p>
     */
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is switched by hand here, not through resource reloading. Each branch has to
        // undo what the other one shows.
        super.onConfigurationChanged(newConfig);
        // Exceptions from any step are swallowed, so views changed before the failing step keep
        // their new state.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//切换为横屏
                ori_type = "2";
                showHideLandRemoveAdIv(true);
                tv_h_dislike.setVisibility(View.VISIBLE);
                tvHCommentHint.setVisibility(View.VISIBLE);
                tv_h_current_text.setVisibility(View.VISIBLE);
                fl_h_c.setVisibility(View.VISIBLE);
                portraitOverlayView.setVisibility(View.GONE);
                commentInputLayout.setVisibility(View.GONE);
                layoutTopBar.setVisibility(View.GONE);
                ivBackIcon.setVisibility(View.GONE);
                imagePrevious.setVisibility(View.VISIBLE);
                landscapeTitleText.setVisibility(View.VISIBLE);
                episodeButton.setVisibility(View.VISIBLE);
                ivNextVideoBtn.setVisibility(View.VISIBLE);
                ivPip.setVisibility(View.GONE);
                ivPlaybackRate.setVisibility(View.VISIBLE);
                // -1 is MATCH_PARENT, so both containers fill the screen in landscape.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                playerContainer.setLayoutParams(params);
                ll_container.setLayoutParams(params);
                castHintView.setVisibility(View.GONE);
                landscapeProgressBar.setVisibility(View.VISIBLE);
                landscapeProgressBar.setLayoutParams(rlParamsLand_view_progress_bar_multi_line);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                landscapeOverlayView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp3 = landscapeSidePanel.getLayoutParams();
                // The side panel takes half the window width, e.g. 1200 px on a 2400 px wide
                // window.
                lp3.width = getMyWindowWidth() / 2;
                landscapeSidePanel.setLayoutParams(lp3);
                landscapeSidePanel.setVisibility(View.VISIBLE);
                linkErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

                goneSystemUi();
                hideControl();
                // The HD animation runs only for non-premium users when HD exists and clarity
                // state is 1, and at most while isHdShow is false. Every other case just refreshes
                // the clarity label.
                if (!MembershipManager.getInstance().isPremium() && isExistHdResources && videoClarityState == 1 ) {
                    if (!isHdShow) startHDAnimator();
                } else {
                    setClarityLandTv(videoClarityState);
                }
                RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) castWidget.getLayoutParams();
                // Adds 60 to whatever margin is current. Nothing in this branch stores the earlier
                // value, and the portrait branch restores alTextbutton only when that is non-zero.
                shareParams.bottomMargin = shareParams.bottomMargin + 60;
                castWidget.setLayoutParams(shareParams);
                sentPointCommentLen();
                hideLikeGuideView();
                // The list banner is paused in landscape and resumed in portrait below. Keep the
                // two calls paired.
                BannerAdManager.getInstance().pauseListBanner();
                // The landscape ad banner appears only when sidebar data with a non-empty glink is
                // loaded. Portrait always hides it.
                if (reSidebarData != null && !TextUtils.isEmpty(reSidebarData.glink)) {
                    layoutAdBanner.setVisibility(View.VISIBLE);
                }
            } else {
                StubActivity.start(context);
                if (alTextbutton != 0) {
                    RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) castWidget.getLayoutParams();
                    shareParams.bottomMargin = alTextbutton;
                    castWidget.setLayoutParams(shareParams);
                }
                // The picture-in-picture button is offered only on devices that report the
                // feature.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    ivPip.setVisibility(View.VISIBLE);
                }
                ori_type = "1";
                showHideLandRemoveAdIv(false);
                ivPlaybackRate.setVisibility(View.GONE);
                tv_h_dislike.setVisibility(View.GONE);
                landscapeTitleText.setVisibility(View.GONE);
                episodeButton.setVisibility(View.GONE);
                ivNextVideoBtn.setVisibility(View.GONE);
                layoutAdBanner.setVisibility(View.GONE);
                // Leaving landscape clears the lock flag and its icon, so the next landscape
                // session starts with the unlock icon.
                isScreenLockStatus = false;
                tv_h_dislike.setMyImageDrawable(244);
                tvHCommentHint.setVisibility(View.GONE);
                portraitOverlayView.setVisibility(View.VISIBLE);
                layoutTopBar.setVisibility(View.VISIBLE);
                ivBackIcon.setVisibility(View.VISIBLE);
                imagePrevious.setVisibility(View.INVISIBLE);

                // Portrait height comes from the saved container params, so they must be set
                // before the first rotation back.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, rl_playerview_container_layoutParams.height);
                ll_container.setLayoutParams(params);
                playerContainer.setLayoutParams(params);
                landscapeProgressBar.setVisibility(View.GONE);
                castHintView.setVisibility(View.VISIBLE);
                castHintView.setLayoutParams(rlParamsPor_view_progress_bar);
                setSubTitleLocation(1);
                setSubTitleLocation2();
                landscapeOverlayView.setVisibility(View.GONE);
                visibleSystemUi();
                closeNativeAd3();
                landscapeSidePanel.setVisibility(View.GONE);
                // Error text is 22 sp in landscape and 12 sp in portrait.
                linkErrorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                closeNativeAd();

                commentInputLayout.setVisibility(View.VISIBLE);
                showLikeGuideFragment();
                BannerAdManager.getInstance().resumeListBanner();
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    @BindView(R.id.depi)
    TextView totalTimeText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExitTracker.getInstance().record("");
        ExitTracker.getInstance().register("", this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        DiscoveryManager.init(getApplicationContext());
        MembershipManager.getInstance().flagC=false;
        MembershipManager.getInstance().player=null;
        MembershipManager.getInstance().flagQ=true;
        RxBus.getInstance().post(EncodedStringConstants.EVENT_PLAYER_CREATED);
        movie_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        watch_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        season_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{},new byte[]{}), 0);
        movie_type = getIntent().getIntExtra(StringResolver.decode(new byte[]{},new byte[]{}), 0);
        mtitle = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        for_movielist_id = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        pipPlayUrl = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        martist = getIntent().getStringExtra(StringResolver.decode(new byte[]{},new byte[]{}));
        isFirstShowVideo = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        shareStatus = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        shareDialogFlag = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        fromPip = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        is_P_AND_D = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);
        mPlaySpeed = getIntent().getFloatExtra(StringResolver.decode(new byte[]{},new byte[]{}),1);
        is_LocComm = getIntent().getBooleanExtra(StringResolver.decode(new byte[]{},new byte[]{}),false);

        MovieManager.getInstance().removeRecordById(movie_id);
        initView();
        process = 1;
        loadDetail();
        showAD(adContainer); // load AD
        initRewarded();
        // 间隔配置以秒为单位，未配置时默认30秒
        if(jiange_data ==0){
            jiange_data = 30000;
        }else {
            jiange_data = jiange_data *1000;
        }
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mHomeKeyReceiver = new HomeKeyReceiver();
        registerReceiver(mHomeKeyReceiver, homeFilter);
        waiting_len = System.currentTimeMillis();
        showFirstOpenTime = System.currentTimeMillis();
        showControl();
        regAudioFocusListener();
        initChromecast();
        initHCommentLayout();
    }

    @Override
    protected void onDestroy() {
        if (disposable!=null){
            disposable.dispose();
            disposable=null;
        }

        saveHistoryTime("");
        EventReporter.reportTextEvent(isShowFloatM);
        try{
            DiscoveryManager.getInstance().stop();
            DiscoveryManager.getInstance().onDestroy();
        }catch (Exception e){}

        super.onDestroy();
        mSubtitleEngine.destroy();
        stopProgressLoop();
        releasePlayer();
        mSubtitleEngine.destroy();
        RewardedAdManager.rewardShowing = false;
        if (mHomeKeyReceiver != null) this.unregisterReceiver(mHomeKeyReceiver);
        if (audioFocusManager != null) audioFocusManager.release();
        hideHdBubble();
        descryAdLister();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (subscribeSpeedX != null) subscribeSpeedX.dispose();
        subscribeSpeedX = io.reactivex.Observable.timer(800, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(value -> {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                dateText.setTextSize(15);
            } else {
                dateText.setTextSize(10);
            }
            dateText.setVisibility(View.VISIBLE);
            setPlaySpeed(3f);
        });
    }

    @Override
    public void onEndLongPress(MotionEvent ev) {
        if (subscribeSpeedX != null) subscribeSpeedX.dispose();
        dateText.setVisibility(View.GONE);
        setPlaySpeed(mPlaySpeed);
    }

    @Override
    public void onDoubleTapGesture(MotionEvent ev) {
        if (isPlaying()) {
            isClickPlayPause = true;
            click_playing_Type = 1;
            onVideoPlayPause();
        } else {
            onVideoPlayStart();
        }
    }

    @Override
    public void onDown(MotionEvent e) {
        if (player != null) oldProgress = player.getExoPlayer().getContentPosition();
        oldVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        brightness = mLayoutParams.screenBrightness;//获取当前亮度
        if (brightness == -1) brightness = mBrightnessHelper.getBrightness() / 255f;//获取系统亮度
    }

    @Override
    public void onEndFF_REW(MotionEvent e) {
        controllerTimer();
        isSeekBarTo = true;
        saveHistoryTime("");
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        isSeekBarTo = true;
        float x1 = e2.getX();
        float x2 = e1.getX();
        float moveDistance = x1 - x2;//原始->变化
        if (moveDistance > 5.f) {
            gestureHintView.setMyImageDrawable(277);
            newProgress = (long) (oldProgress + moveDistance * 500);
            if (player != null && newProgress > player.getDuration()) newProgress = player.getDuration();
        } else if (moveDistance < -5.f) {
            gestureHintView.setMyImageDrawable(305);
            newProgress = (long) (oldProgress + moveDistance * 500);
            if (newProgress < 0) newProgress = 0;
        }
        if (player != null) {
            isSeekBarTo = true;
            hdSeekBar.setProgress((int) newProgress);
            bottomSeekBar.setProgress((int) newProgress);

            player.seekTo(newProgress);
            String newCurrentTimeText = DateUtil.format(newProgress / 1000L);
            currentTimeText.setText(newCurrentTimeText);
            if (TextUtils.equals("", ori_type)) {
                gestureHintView.setTvProgress(newCurrentTimeText + "" + textComments.getText());
            } else if (TextUtils.equals("", ori_type)) {
                gestureHintView.setTvProgress(newCurrentTimeText + "" + totalTimeText.getText());
            }
            gestureHintView.setProgressVisibility(View.GONE);
            gestureHintView.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isClickHome&&!isClickPip) {
            onVideoPlayPause();
        }
        sendTimePoint(1L);
        sentPointCommentLen();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isScreenLockStatus) {
                    if (collectIcon != null) collectIcon.setVisibility(View.VISIBLE);
                    return true;
                }
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                pipSeekBar.setVisibility(View.VISIBLE);
                closeNativeAd();
                isPIPMode = true;
                // 进入画中画时移除投屏迷你控制栏
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (TextUtils.equals(fragment.getClass().getSimpleName(), MiniControllerFragment.class.getSimpleName())) {
                        transaction.remove(fragment);
                        break;
                    }
                }
                transaction.commit();
                return;
            }
            isPIPMode = false;
            pipSeekBar.setVisibility(View.GONE);
            if (clickPipType == 0) {
                ContextHandler.getInstance(App.getContext()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (App.currentActivity != null && isClickHome) {
                            startMyActivity(App.currentActivity, movie_id, season_id, watch_id, title, movie_type, mSource,
                                    martist, for_movielist_id, true, shareStatus,
                                    shareDialogFlag, true, nowPlayingUrl, is_P_AND_D,
                                    mPlaySpeed, false);
                            finish();
                        }
                        if (InterstitialAdManager2.getInstance().tryShow(App.getContext(), null)) {
                            EventReporter.updateFloatState(8);
                        }
                    }
                });
            }
            isClickPip = false;
            isClickHome = false;
        } catch (Exception e) {}
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        switch (state) {
            case Player.STATE_IDLE://停止状态 = 1;
                System.out.println();
                break;
            case Player.STATE_BUFFERING://缓冲状态 = 2;
                if(MembershipManager.getInstance().isPremium()){
                    tipText.setVisibility(View.GONE);
                }else{
                    tipText.setVisibility(View.VISIBLE);
                }

                loadingProgress.setVisibility(View.VISIBLE);
                bottomSubtitleView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                System.out.println();
                if(isFirstPlayer) {
                    firsttime = System.currentTimeMillis();
                    firsttime2 = System.currentTimeMillis();
                }
                STATE_BUFFERING_time = System.currentTimeMillis();
                boolean b = STATE_BUFFERING_time - STATE_READY_time > 500 ? true : false;
                if (!isSeekBarTo && !isFirstPlayer && b && !clickServiceType){
                    switch (localParsingmSource){
                            case 8:
                                lagtimes_server++;
                                break;
                            case 1:
                            case 5:
                                lagtimes++;
                                break;
                        }
                }
                boolean b2 = STATE_BUFFERING_time - STATE_READY_time > 500;
                if(!isSeekBarTo && !isFirstPlayer && b && !clickServiceType && b2){
                    BUFFERING_NUM++;
                }
                STATE_READY_time = 0;
                setHistoryProgress(mdatabean);
                break;
            case Player.STATE_READY://准备状态 = 3;
                checkCastStatus();
                castControlView.setVisibility(View.GONE);
                STATE_READY_time = System.currentTimeMillis();
                if(clickServiceType) clickServiceType=false;
                boolean is5s = STATE_READY_time - STATE_BUFFERING_time > 10000 ? true : false;
                // 网速较好但卡顿较久或多次时提示边下边播
                if (ScreenUtil.getNetworkSpeed() > 2 && STATE_BUFFERING_time > 0 && !isSeekBarTo && (is5s || BUFFERING_NUM>=3)) {
                    BUFFERING_NUM = 0;
                    showPlayWhileownloadingPOP();
                }
                STATE_BUFFERING_time = 0;
                loadingMask.setVisibility(View.GONE);
                System.out.println();
                loadingProgress.setVisibility(View.GONE);
                tipText.setVisibility(View.GONE);
                bottomSubtitleView.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.GONE);
                startProgressLoop();

                if(isFirstPlayer) {
                    isFirstPlayer = false;
                    waiting_len = System.currentTimeMillis() - waiting_len;
                    firsttime = (System.currentTimeMillis() - firsttime) / 1000;
                    firsttime2 = System.currentTimeMillis() - firsttime2;
                    showColView(0);
                    controlsLayout.setVisibility(View.VISIBLE);
                    controllerTimer();
                }
                if (player != null) {
                    long duration = player.getDuration(); //获取视频总时长
                    long currentPosition = player.getExoPlayer().getContentPosition(); //当前播放的位置
                    long totalSeconds = duration / 1000;
                    String durationTime = DateUtil.format(totalSeconds);
                    textComments.setText(durationTime);
                    totalTimeText.setText(durationTime);
                    setHistoryProgress(mdatabean);
                    if (!isFirstShowVideo) {
                        isFirstShowVideo = true;
                    }
                    if(if_success==3){
                        if_success=1;
                        cache_len = (new Date().getTime()-cache_len)/1000;
                    }
                    total_len = totalSeconds;

                    if (!ResourceUtil.isNetworkConnected(VideoPlayerActivity.this)||!isiVideoAdShowing)
                        onVideoPlayPause();
                    if (ResourceUtil.isNetworkConnected(VideoPlayerActivity.this) && !isShowAlreadyText && isPlaying()){
                        if (mVideoCached)
                            showAlreadyText(true);//已缓存
                        else if (is_local == 1)
                            showAlreadyText(false);//未缓存
                    }
                }
                if(isSeekBarTo)  isSeekBarTo = false;
                movieLinkShare(mdatabean);
                break;
            case Player.STATE_ENDED://播放结束状态 = 4;
                stopProgressLoop();
              setNextOnePlayer(mdatabean);
                System.out.println();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.ddoK)
    RelativeLayout pauseAdLayout;

    @BindView(R.id.dfuU)
    IconImageView likeIcon;

    @BindView(R.id.dHFC)
    TextView seekTimeText;

    private class PlaySource {
        private String listId;
        private String url;
        private int sourceType;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Throwable cause = error.getCause();
        String errorMsg = cause != null ? cause.getMessage() : error.getMessage();

        for (StackTraceElement s : error.getStackTrace()) {
            String methodName = s.getMethodName();
            errorMsg += "\n" + s.toString();
        }

        if (!isFirstDecoderFailed && errorMsg.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            isFirstDecoderFailed = true;
            if (mdatabean != null && !TextUtils.isEmpty(mdatabean.listId)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initPlayer(mdatabean.url, mdatabean.listId, 4);
                    }
                });
            }
            return;
        }
        clickServiceType = true;
        if (movieTVSeasonBean4 != null) {
            EventReporter.logThirteenFieldEvent(movie_id, page_type + "", "5", errorMsg,
                    localParsingmSource + "", "", 6, StringResolver.resolve(new byte[]{}, new byte[]{}),
                    mdatabean.listId, process, page_load, mdatabean.url, cdnIp);
        }
        loadingProgress.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            String currentTime;
            currentTime = DateUtil.formatTime(progress / 1000);
            currentTimeText.setText(currentTime);
            seekTimeText.setText(currentTime);
            controllerTimer();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        chromecastResume();
        if (MembershipManager.getInstance().isPremium()) {
            isLockMovie = false;
        }
        openTime = new Date().getTime();
        if (click_playing_Type != 1 && isiVideoAdShowing) {
            if (popre != null) return;
            onVideoPlayStart();
        }
        isToolsOut = false;
        showPremFlag();

        if (currentSelectPos == 1 && TextUtils.equals(ori_type, "1")) {
            showCommentCurrentTime = System.currentTimeMillis();
        }
        startAd();
    }

    @Override
    public void onSingleLockTapGesture(MotionEvent e) {
        showScreenControl();
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
        showControl();
    }

    @Override
    protected void onStop() {
        super.onStop();
        chromecastPause();
        if (!isClickHome && !isClickPip) {
            onVideoPlayPause();
        }

        if (isPIPMode) {
            isSetHistory = false;
            clickPipType = 1;
            finish();
        }
        stopAd();
        saveHistoryTime("7");
        if (PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_PLAYER_STOPPED_ONCE, 0)
                == 0) {
            PreferenceUtils.putIntPref(this, EncodedStringConstants.KEY_PLAYER_STOPPED_ONCE, 1);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        play_type = 2;
        isSeekBarTo = true;

        if (player != null) {
            player.seekTo(seekBar.getProgress());
        }
        if (movieSubtitleDialog != null) {
            movieSubtitleDialog.updateLyricTime(seekBar.getProgress());
        }
        saveHistoryTime("3");
        controllerTimer();
    }

    public void onTitleCategoriesClick(CommentBean dataBean) {
        if (movieTVHomeBean == null || movieTVHomeBean.data_4 == null) {
            return;
        }
        List<CommentBean> dataBeanList = new ArrayList<>();
        List<ModuleBean> data = movieTVHomeBean.data_4;
        if (data != null && data.size() > 0) {
            for (ModuleBean moduleBean : data) {
                if (moduleBean.getData() == null || moduleBean.getData().size() < 1) {
                    continue;
                }

                CommentBean dataBean1 = new CommentBean();
                dataBean1.type = 3;
                dataBean1.mlist_id = moduleBean.getPlaylist_key();
                dataBean1.videoType = moduleBean.getInfo_type();
                dataBean1.data_type = moduleBean.getData_type();
                dataBean1.secdisplayname = moduleBean.getName();
                dataBean1.secname = moduleBean.getSecname();
                if (TextUtils.equals("1", moduleBean.getSeeall())) {
                    dataBean1.moreTitle = moduleBean.getSeeall_value();
                }
                dataBeanList.add(dataBean1);

                CommentBean dataBean2 = new CommentBean();
                dataBean2.type = 0;
                dataBean2.mlist_id = moduleBean.getPlaylist_key();
                dataBean2.secdisplayname = moduleBean.getName();
                dataBean2.secname = moduleBean.getSecname();
                dataBean2.videoType = moduleBean.getInfo_type();
                if (TextUtils.equals("1", moduleBean.getSeeall())) {
                    dataBean2.moreTitle = moduleBean.getSeeall_value();
                }
                dataBean2.display_type = moduleBean.getDisplay_type();
                dataBean2.data_type = moduleBean.getData_type();
                dataBean2.featureData = moduleBean.getData();
                dataBean2.moreflag = moduleBean.getModule_key();
                dataBeanList.add(dataBean2);

            }
        }
        int action = 22;
        if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
            action = 129;
        }
        EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
        closeAd();

        moviesDetailPopTitleCategories = new MovieListDialog(this, dataBean.secdisplayname);
        moviesDetailPopTitleCategories.showAsDropDown(ll_container);
        moviesDetailPopTitleCategories.setMovieClickListener(() -> showAD(adContainer));
        moviesDetailPopTitleCategories.setMovies(dataBeanList);
    }

    public void onTitleClick(CommentBean dataBean) {
        if (dataBean == null) return;
        if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
            EventReporter.reportSessionEvent(movie_id, title, mSource, 72, "", "", 1, 0, "", dataBean.mlist_id, "");
            MovieListActivity2.startMyActivity(context, dataBean.mlist_id, "", movie_id, title);
        } else {
            int action = 22;
            if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)
                    || TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
                action = 20;
                EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
            } else {
                if (TextUtils.equals(StringResolver.resolve(new byte[]{}, new byte[]{}), dataBean.secname)) {
                    action = 129;
                }
                EventReporter.reportSessionEvent(movie_id, title, mSource, action, "", "", 1, 0, "", dataBean.mlist_id, "");
            }
            closeAd();

            moviesDetailPopTitle = new MovieListDialog(this, dataBean.secdisplayname);
            moviesDetailPopTitle.showAsDropDown(ll_container);
            moviesDetailPopTitle.setMovieClickListener(new MovieListDialog.OnMovieClickListener() {
                @Override
                public void onClick() {
                    showAD(adContainer);
                    if (moviesDetailPopTitleCategories != null) {
                        moviesDetailPopTitleCategories.dismiss();
                    }
                }
            });
            List<CommentBean> dataBeanList = new ArrayList<>();
            HttpApi.postStrTwoIntQuery(dataBean.mlist_id, 1, 30, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String result) {
                    CollectionResponse response =
                            JsonParser.fromJson(result, CollectionResponse.class);
                    if (response != null && response.getData() != null) {
                        List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans =
                                response.getData().getMovies_info();
                        if (movies20Beans != null && movies20Beans.size() > 0) {
                            CommentBean dataBean2 = new CommentBean();
                            dataBean2.type = 0;
                            dataBean2.mlist_id = dataBean.mlist_id;
                            dataBean2.secdisplayname = dataBean.secdisplayname;
                            dataBean2.secname = dataBean.secname;
                            dataBean2.videoType = dataBean.videoType;
                            dataBean2.moreTitle = dataBean.moreTitle;
                            dataBean2.display_type = dataBean.display_type;
                            dataBean2.data_type = dataBean.data_type;
                            dataBean2.featureData = movies20Beans;
                            dataBeanList.add(dataBean2);
                            moviesDetailPopTitle.setMovies(dataBeanList);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String errMsg) {
                    moviesDetailPopTitle.setMovies(dataBeanList);
                }
            });
        }
    }

    public void onVideoPlayPause() {
        if (player != null) {
            AppStateUtils.clearKeepScreenOn(this);
            stopProgressLoop();
            centerPauseOverlay.setVisibility(View.VISIBLE);
            player.pause();
            likeIcon.setMyImageDrawable(249);
            bottomPlayButton.setMyImageDrawable(249);
            centerPlayButton.setImageDrawable(null);
            if (isClickPlayPause) {
                showAD2(pauseAdLayout);
            }
        }
        saveHistoryTime("2");
    }

    public void onVideoPlayStart() {
        AppStateUtils.setKeepScreenOn(this);
        startProgressLoop();
        isiVideoAdShowing = true;
        isClickPlayPause = false;
        if (MembershipManager.getInstance().retryCount == 1) {
            if (isiVideoAdShowing) {
                if (player != null) {
                    centerPauseOverlay.setVisibility(View.GONE);
                    player.start();
                    likeIcon.setMyImageDrawable(248);
                    bottomPlayButton.setMyImageDrawable(248);
                    centerPlayButton.setMyImageDrawable(248);
                }
            } else {
                showAdRewarded();
                if (player != null) {
                    centerPauseOverlay.setVisibility(View.GONE);
                    player.start();
                    likeIcon.setMyImageDrawable(248);
                    bottomPlayButton.setMyImageDrawable(248);
                    centerPlayButton.setMyImageDrawable(248);
                }
            }
        } else {
            if (player != null) {
                centerPauseOverlay.setVisibility(View.GONE);
                player.start();
                likeIcon.setMyImageDrawable(248);
                bottomPlayButton.setMyImageDrawable(248);
                centerPlayButton.setMyImageDrawable(248);
            }
        }
    }

    // The volume follows the vertical distance between the gesture's start and current position.
    
    @Override
    public void onVolumeGesture(MotionEvent startEvent, MotionEvent currentTapEvent, float ignoredDistanceX, float ignoredDistanceY) {
        float stepValue = (float) (gestureView.getHeight() * 0.5 / maxVolume);
        int changeVolume = (int) ((startEvent.getY() - currentTapEvent.getY()) / stepValue + oldVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, changeVolume, AudioManager.FLAG_SHOW_UI);
    }

    public void progressAdjustment(int direction, int second) {
        isSeekBarTo = true;
        long cTime = player != null ? player.getExoPlayer().getContentPosition() : 0;
        long newTime = 0;
        if (direction == 1) {
            newTime = cTime + second * 1000;
            if (player != null && newTime > player.getDuration()) {
                newTime = player.getDuration();
            }
        } else if (direction == 2) {
            newTime = cTime + second * 1000;
            if (newTime < 0) {
                newTime = 0;
            }
        }
        if (player != null) {
            hdSeekBar.setProgress((int) newTime);
            bottomSeekBar.setProgress((int) newTime);
            player.seekTo(newTime);
            String currentTime = DateUtil.formatTime(newTime / 1000);
            currentTimeText.setText(currentTime);
        }
    }

    public void sendPoint(int pointname) {
        try {
            int totalEpisodes = 0;
            if (mAdapter != null) {
                totalEpisodes = mAdapter.getItemCount();
            }
            String mdur = "";
            String mLLT = "";
            String title = "";
            String number = "";
            if (player != null && player.getDuration() > 0) {
                mdur = player.getDuration() / 1000 + "";
                mLLT = player.getCurrentPosition() / 1000 + "";
            } else {
                mdur = "0";
                mLLT = "0";
            }
            EventReporter.reportPlayEvent(movie_id,
                    movieTVHomeBean.data.title, mSource,
                    pointname,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.title,
                    3, 2, seasonname, totalEpisodes, movieTVHomeBean.data.ssn_list.size(),
                    ori_type, number, "", mdur, mLLT);
        } catch (Exception e) {
        }
    }

    public void sendPointDLAN(int pointname) {
        try {
            int totalEpisodes = 0;
            if (mAdapter != null) {
                totalEpisodes = mAdapter.getItemCount();
            }
            String mdur = "";
            String mLLT = "";
            String title = "";
            String number = "";
            if (player != null && player.getDuration() > 0) {
                mdur = player.getDuration() / 1000 + "";
                mLLT = player.getCurrentPosition() / 1000 + "";
            } else {
                mdur = "0";
                mLLT = "0";
            }
            EventReporter.reportPlayDetail(movie_id,
                    movieTVHomeBean.data.title, mSource,
                    pointname,
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? title : movieTVSeriesMyflixerDetailEPSBeanNew3.title,
                    3, 2, seasonname, totalEpisodes, movieTVHomeBean.data.ssn_list.size(),
                    ori_type, number, "", mdur, mLLT);
        } catch (Exception e) {

        }
    }

    public void setLikeData(int action, String value) {
        HttpApi.postIntStrQuery(action, value,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String message) {
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                    }
                });
        if (action == 1) {
            AppStateUtils.updateU2List(movie_id, 1);
        } else if (action == 2) {
            AppStateUtils.updateU2List(movie_id, 2);
        }
        updateLikeUnLikeState();
        String value1 = "0";
        if (!TextUtils.isEmpty(likeValue)) {
            long value_new_long = Long.parseLong(likeValue);
            if (action == 1) {
                value_new_long = value_new_long + 1;
            } else if (action == 2) {
                value_new_long = value_new_long - 1;
            }
            if (value_new_long < 0) {
                value_new_long = 0;
            }
            value1 = String.valueOf(value_new_long);
        }
        if (!TextUtils.equals(value1, likeValue)) {
            likeValue = value1;
        }
        updateLikeState(value1);
    }

    public void setUnLikeData(int action, String value) {
        HttpApi.postIdNameQuery(action, value, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String json) {
            }

            @Override
            public void onFailed(int code, String errMsg) {
            }
        });
        if (action == 1) {
            AppStateUtils.updateV2List(movie_id, 1);
        } else if (action == 2) {
            AppStateUtils.updateV2List(movie_id, 2);
        }
        updateLikeUnLikeState();

        String value1 = "0";

        if (!TextUtils.isEmpty(unlikeValue)) {
            long value_new_long = Long.parseLong(unlikeValue);
            if (action == 1) {
                value_new_long = value_new_long + 1;
            } else if (action == 2) {
                value_new_long = value_new_long - 1;
            }
            if (value_new_long < 0) {
                value_new_long = 0;
            }
            value1 = String.valueOf(value_new_long);
        }
        if (!TextUtils.equals(value1, unlikeValue)) {
            unlikeValue = value1;
        }
        updateUnLikeState(value1);
    }

    @BindView(R.id.dHdq)
    IconImageView ivFullscreen;

    @BindView(R.id.dhwC)
    IconImageView ivReport;

    @BindView(R.id.dBzD)
    IconImageView extraIcon;

    @BindView(R.id.ddVA)
    TextView synopsisText;

    @BindView(R.id.dCSK)
    TextView disclaimerText;

    @Override
    protected void setViewText() {
        textLoading.setText(StringResolver.getInstance().getString(1431));
        backIcon.setMyImageDrawable(42);         castControlView.setMyImageDrawable(175);
        ivFullscreen.setMyImageDrawable(159);
        ivReport.setMyImageDrawable(642);
        collectIcon.setMyImageDrawable(244);
        clarityButton.setMyImageDrawable(145);
        moreIcon.setMyImageDrawable(177);         ivPlaybackRate.setMyImageDrawable(303);
        ivSettings.setMyImageDrawable(74);         dislikeIcon.setMyImageDrawable(249);         centerPauseOverlay.setMyImageDrawable(249);         episodeIcon.setMyImageDrawable(384);
        ivLockScreen.setMyImageDrawable(236);
        ivDownload.setMyImageDrawable(41);         closeIcon.setMyImageDrawable(3);
        ivShare.setMyImageDrawable(68);
        replayIcon.setMyImageDrawable(55);
        favoriteIcon.setMyImageDrawable(36);
        downIcon.setMyImageDrawable(163);
        likeIcon.setMyImageDrawable(248);
        centerPlayButton.setMyImageDrawable(248);
        bottomPlayButton.setMyImageDrawable(248);
        extraIcon.setMyImageDrawable(227);
        castIcon.setMyImageDrawable(92);
        synopsisText.setText(StringResolver.getInstance().getString(733));
        descText.setText(StringResolver.getInstance().getString(733));
        dateText.setText(StringResolver.getInstance().getString(844));
        String s = StringResolver.getInstance().getString(801);         String s1 = StringResolver.getInstance().getString(803);         String str = String.format(s,s1);         SpannableString spannableString = new SpannableString(str);         spannableString.setSpan(new ClickableTextSpan(ResourceUtil.getThemeColor(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                startP_And_D();
                EventReporter.reportClick(1, "8");
                downloadingPopView.setVisibility(View.GONE);
            }
        }), str.indexOf(s1), str.indexOf(s1) + s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimerText.setHighlightColor(getResources().getColor(R.color.aAs));
        disclaimerText.setText(spannableString);
        if (MembershipManager.getInstance().options!=null&&MembershipManager.getInstance().options.length>1&&TextUtils.equals("1",  MembershipManager.getInstance().options[0])) {
            seasonText.setText(MembershipManager.getInstance().options[1]);
            if (MembershipManager.getInstance().isPremium()) {
                seasonText.setTextColor(ResourceUtil.getColor(R.color.aAA));
            }
        }
    }

    public void showDToast(boolean flag) {
        if (is_P_AND_D) {
            return;
        }
        if (flag) {
            textQuality.setText(StringResolver.getInstance().getString(126));
        } else {
            textQuality.setText(StringResolver.getInstance().getString(70));
        }
        toastLayout.setVisibility(View.VISIBLE);
        toastTimer();
    }

    public void showEpsPage() {
        bottomPanel.setVisibility(View.VISIBLE);
        EventReporter.reportSessionEvent(movie_id,
                title,
                mSource,
                125, "", "", 1, 0, "", "", "");
    }

    public void showHideLandRemoveAdIv(boolean isLand) {
        if (ivSettings == null) {
            return;
        }
        if (!isLand) {
            if (ivSettings.getVisibility() == View.VISIBLE) {
                ivSettings.setVisibility(View.GONE);
            }
        }
if (MembershipManager.getInstance().isPremium()) {
            return;
        }
        if (isLand) {
            this.ivSettings.setVisibility(View.VISIBLE);
        }
    }

    public void showLockDialog(String unlockType) {
        clickShareUnlockType = unlockType;
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }
        if (bottomGridPopup != null && bottomGridPopup.isShowing()) {
            return;
        }
        String season = seasonname;
        if (movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(movieTVSeriesMyflixerDetailEPSBeanNew3.title)) {
            String title = movieTVSeriesMyflixerDetailEPSBeanNew3.title;
            String[] split = title.split(":");
            season = season + " " + split[0];
        }
        unLockVideoDialog = new PremiumPromptDialog(this, unlockType, TextUtils.isEmpty(title) ? mtitle : title
                , season, movie_id, new PremiumPromptDialog.PremiumPromptListener() {
            @Override
            public void onPrimary() {
                if (TextUtils.equals(unlockType, "5")) {
                    VideoSearchActivity.startActivity(VideoPlayerActivity.this,6, movie_id,  133);
                } else {
                    ShareHelper.fetchShareLink(VideoPlayerActivity.this, StringResolver.fromBytes(new byte[]{}, new byte[]{}), movie_id, title, new ShareHelper.TextCallback() {
                        @Override
                        public void onResult(String title, String translateTitle) {
                            bottomGridPopup = new BottomGridPopup(VideoPlayerActivity.this, title, translateTitle);
                            } 
                    });
                }
            }

            @Override
            public void onSecondary() {
                if (TextUtils.equals(unlockType, "3")) {
                    return;
                }
                VideoSearchActivity.startActivity(context,6);
            }
        }, getResources().getConfiguration().orientation);
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportUnlockDialog(unlockType, movie_id, title, "3");
            }
        });
        unLockVideoDialog.show();
    }

    public void showLoginDialog(String source, int loginFrom) {
        this.loginFrom = loginFrom;
        if (loginDetailPop == null) {
            myCallbackManager = CallbackManager.Factory.create();
            loginDetailPop = new SignInPopWindow(this, myCallbackManager);
        }
        loginDetailPop.showWithSource(source);
    }

    public void showOldLoginDialog(String unlockType) {
                if (!UserManager.isLoggedIn() && TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_LOGIN_GUIDE_SWITCH, ""), "1")) {
            defaultDes = StringResolver.getInstance().getString(2077);
                        if (0 == PreferenceUtils.getIntPref(this, EncodedStringConstants.KEY_LOGIN_GUIDE_TIMES, 0)) {
                return;
            }
                         // without saved content the guide is shown only once
                         if (isHaveSaveed) {
                defaultDes = StringResolver.getInstance().getString(2089);
            } else if (MembershipManager.getInstance().loginGuidePending) {
                MembershipManager.getInstance().loginGuidePending = false;
            } else {
                return;
            }
            guideDetailLoginDialog = new ConfirmDialog2(this, unlockType, defaultDes, new ConfirmDialog2.Callback2() {
                @Override
                public void onNegative() {
                    String source = "10";
                    if (TextUtils.equals(unlockType, "3")) {
                        source = "11";
                    } else if (TextUtils.equals(unlockType, "7")) {
                        source = "15";
                    } else if (TextUtils.equals(unlockType, "8")) {
                        source = "16";
                    }
                    ActivityLauncher.startPickerForResult(VideoPlayerActivity.this, source, 108);
                }

                @Override
                public void onPositive() {
                }
            });

            guideDetailLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onVideoPlayStart();
                }
            });
            guideDetailLoginDialog.show();
            onVideoPlayPause();
        }
    }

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

    public void submitComment(String content) {
        sendPoint(90, "", hitTxt);
        HttpApi.postSevenFieldQuery2("2",
                UserManager.getUserId(),
                "" + movieTVSeriesMyflixerDetailEPSBeanNew3.id,
                content,
                UserManager.getUserInfo().user_name,
                "" + movieTVSeasonBean4.id, movie_id,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String res) {
                        final CommentResponse2 commentResponse = JsonParser.fromJson(res, CommentResponse2.class);
                        if (commentResponse != null) {
                            RxBus.getInstance().post(new CommentCountEvent(1, commentResponse.getData()));
                        }
                    }

                    @Override
                    public void onFailed(int code, String errStr) {
                    }
                });
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                         if (o instanceof SeasonSelectedEvent) {
                            SeasonSelectedEvent event = (SeasonSelectedEvent) o;
                            movieTVSeasonBean4 = event.season;
                            sendPoint(event.pointType);
                        } else if (o instanceof LoadEpisodesEvent) {
                            LoadEpisodesEvent event = (LoadEpisodesEvent) o;
                            loadMflxEps(event.seasonId, event.seasonName);
                        } else if (o instanceof EpisodesLoadedEvent) {
                            EpisodesLoadedEvent event = (EpisodesLoadedEvent) o;
                                                        movieTVSeriesMyflixerDetailEPSBeanNew3 = event.episode;
                                                        setFragmentEpsData(event.episodes, event.seasonId, event.seasonName);
                                                        closeLink(0);
                            sendTimePoint(2);
                            sendPoint(10);
                            is_P_AND_D = false;
                            setNext2PlayerData(event.episodes, event.position);
                            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
                        } else if (o instanceof DownloadChangedEvent) {
                            if (isLoginRes) {
                                isLoginRes = false;
                                gotoDLAN();
                            }
                        } else if (o instanceof LoginCancelEvent) {
                            isLockMovie = false;
                            PreferenceUtils.putBooleanPref(context,EncodedStringConstants.KEY_UNLOCKED_PREFIX + lockTvId, true);
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_PREMIUM_CHANGED)) {
                            showPremFlag();
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_CLOSE_PLAYER)) {
                            finish();
                        } else if (o instanceof String && TextUtils.equals((String) o, EncodedStringConstants.EVENT_OPEN_COMMENTS)) {
                            EventReporter.reportPageAction("9","11", "","");
                            EventReporter.reportCommentEntry("2");
                            tabLayout.setScrollPosition(2, 0, true, true);
                            contentViewPager.setCurrentItem(2);
                        } else if (o instanceof CommentCountEvent) {
                            int count = ((CommentCountEvent) o).count;
                            setCommentCount(count);
                        } else if (o.equals(AccountEvents.LOGIN_SUCCESS) || o.equals(AccountEvents.USER_UPDATED)) {
                                                        setHistoryProgress(mdatabean);
                            ImageLoader.load(context, imageMore, UserManager.getUserInfo().user_face,
                                    R.drawable.f12sportive_animated);
                            // post the comment typed before the login was asked for
                            if (!TextUtils.isEmpty(currentCommentTxt) && loginFrom == 0) {
                                submitComment(currentCommentTxt);
                                currentCommentTxt = "";
                            }
                            if (loginDetailPop != null) {
                                loginDetailPop.dismiss();
                            }
                        } else if (o instanceof TitleClickEvent) {
                            CommentBean commentBean = ((TitleClickEvent) o).bean;
                            if (TextUtils.equals(commentBean.videoType, StringResolver.fromBytes(new byte[]{}, new byte[]{}))) {
                                onTitleCategoriesClick(commentBean);
                            } else {
                                onTitleClick(commentBean);
                            }
                        } else if (o instanceof SubtitleSaveEvent) {
                            ToastUtil.show(StringResolver.getInstance().getString(1399));
                            sendPoint(84);
                            saveSub();
                        } else if (o != null && o instanceof LikeEvent) {
                            final LikeEvent event = (LikeEvent) o;
                            if (event == null || event == null) {
                                return;
                            }
                            long delay = 0;
                            if (event.type == 1) {
                                setLikeCancleUnLike();
                                EventReporter.reportAdEventWithSource(movie_id,
                                        title,
                                        mSource,
                                        139,
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.title + "",
                                        3,
                                        0, "");
                                delay = 1000;
                            } else if (event.type == 2) {
                                setUnLikeCancleLike();
                                EventReporter.reportAdEventWithSource(movie_id,
                                        title,
                                        mSource,
                                        140,
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.id + "",
                                        movieTVSeriesMyflixerDetailEPSBeanNew3 == null ? "" : movieTVSeriesMyflixerDetailEPSBeanNew3.title + "",
                                        3,
                                        0, "");
                                delay = 1000;
                            }
                            TaskRunner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideLikeGuideView();
                                }
                            }, delay);
                        }
                    }
                }).subscribe(RxBus.getSubscriber());
    }

    /**
     * API 12 to 18 clears all system UI flags. API 19 and later sets the fullscreen flag. API 11
     * and below leaves the flags untouched.
     */
    
    public void visibleSystemUi() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 11 && sdk < 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Takes the series detail result, picks the episode to play, marks it as playing and passes
     * the episode list to the fragment.
     */
    
    private void loadMflxEps(SeriesDetailBean seriesDetailBean, String playid, String seasonname, boolean isSuccess) {
        this.seasonname = seasonname;
        // On failure, a stat event is reported unless the screen came from picture-in-picture. The
        // spinner and tip are hidden and only the retry button stays visible.
        if (!isSuccess || seriesDetailBean == null) {
            if (!fromPip && movieTVHomeBean != null && movieTVHomeBean.data != null) {
                MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean2 data = movieTVHomeBean.data;
                String latestAirTime = data.next_epsdate;
                // The last flag is 2 when no next air date is known and 1 when one is present.
                EventReporter.reportActionStats(mSource, movie_id, data.title, "", "", 3, 0, 0, TextUtils.isEmpty(latestAirTime) ? 2 : 1, floatStatus, 0);
            }
            loadingProgress.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);

            return;
        }
        // The first-open branch only marks the episode saved in history and fills the episode
        // list. It does not call setNext2PlayerData or loadData, unlike the branch below.
        if (isFirstShowVideo && !fromPip) {//如果是第一次打开视频
            final HistoryItem2 findHistory = DownloadManager3.getInstance().findHistory(movie_id);
            for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                // The numeric id is joined with an empty string so it can be compared as text with
                // the stored listId.
                if (findHistory != null && TextUtils.equals(epsdodeBean.id + "", findHistory.listId)) {
                    movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                    epsdodeBean.isPlaying = true;
                    break;
                }
            }
            setFragmentEpsData(seriesDetailBean.data.eps_list, playid, seasonname);
        } else {//如果不是第一次打开视频
            final HistoryItem2 findHistory = DownloadManager3.getInstance().findHistory(movie_id);
            // Episode choice runs in priority order: watch_id when both it and playid are set,
            // then the episode last recorded in history, then the first episode of the list.
            if (!TextUtils.isEmpty(watch_id) && !TextUtils.isEmpty(playid)) {
                for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                    if (TextUtils.equals(epsdodeBean.id + "", watch_id)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                        epsdodeBean.isPlaying = true;
                        break;
                    }
                }
            } else if (findHistory != null && !TextUtils.isEmpty(findHistory.listId)) {//历史记录列表中查看播放集到那一集
                for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 epsdodeBean : seriesDetailBean.data.eps_list) {
                    if (TextUtils.equals(epsdodeBean.id + "", findHistory.listId)) {
                        movieTVSeriesMyflixerDetailEPSBeanNew3 = epsdodeBean;
                        epsdodeBean.isPlaying = true;
                        break;
                    }
                }
            } else {
                movieTVSeriesMyflixerDetailEPSBeanNew3 = seriesDetailBean.data.eps_list.get(0);
            }
            // The field is not cleared at the start of this method, so an episode picked by an
            // earlier call is kept when no id matches here. The first entry is used only when the
            // field is still null.
            if(movieTVSeriesMyflixerDetailEPSBeanNew3 == null){//都没找到时默认给集表的第一个
                movieTVSeriesMyflixerDetailEPSBeanNew3 = seriesDetailBean.data.eps_list.get(0);
            }
            // This is set again because the first-episode fallback above assigns the field without
            // setting the flag.
            movieTVSeriesMyflixerDetailEPSBeanNew3.isPlaying = true;

            setNext2PlayerData(seriesDetailBean.data.eps_list, 0);
            loadData(movieTVSeasonBean4.id + "", movieTVSeasonBean4.title, movieTVSeriesMyflixerDetailEPSBeanNew3.id + "", movieTVSeriesMyflixerDetailEPSBeanNew3.title);
            // isFirstShow changes only from true to false, and only after a successful load that
            // did not come from picture-in-picture.
            if (isFirstShow && !fromPip) {
                isFirstShow = false;
            }
            setFragmentEpsData(seriesDetailBean.data.eps_list, playid, seasonname);
        }

        // This redraws the list so the isPlaying flags set above show up.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports a play event with the current episode id and title, or empty strings when no episode
     * is chosen.
     */
    
    public void sendPoint(int event, String link, String type) {
        // Any exception, including one from a null movieTVHomeBean, its data or ssn_list, is
        // swallowed, so sending a point never interrupts the caller.
        try {
            String total = "0";
            String play = "0";
            int itemCount = 0;
            // Without an adapter, the episode count is reported as 0.
            if (mAdapter != null) {
                itemCount = mAdapter.getItemCount();
            }
            // Duration and position stay "0" when there is no player or the duration is not
            // positive. Both are cut to whole seconds, so 125,900 ms becomes "125".
            if (player != null && player.getDuration() > 0) {
                total = player.getDuration() / 1000 + "";
                play = player.getCurrentPosition() / 1000 + "";
            }

            EventReporter.reportPlayEvent(
                    movie_id,
                    movieTVHomeBean.data.title,
                    mSource, event, movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.id + "" : "",
                    movieTVSeriesMyflixerDetailEPSBeanNew3 != null ? movieTVSeriesMyflixerDetailEPSBeanNew3.title : "",
                    3, 2, this.seasonname, itemCount, movieTVHomeBean.data.ssn_list.size(), ori_type, link, type, total, play);
        } catch (Exception e) {

        }
    }

    /**
     * Supplies the layout that BaseActivity inflates. The bound views above must exist in it.
     */
    
    @Override
    protected int getLayoutId() {
        return R.layout.p0fatigue_width;
    }

    @Override
    public void onAudioAttributesChanged(EventTime eventTime, AudioAttributes audioAttributes) {
        AnalyticsListener.super.onAudioAttributesChanged(eventTime, audioAttributes);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        Player.Listener.super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onAudioCodecError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onAudioCodecError(eventTime, e);
    }

    /**
     * Deprecated overloads are still overridden because the interface still declares them. Each
     * one only forwards to the default.
     */
    
    @Override
    @Deprecated
    public void onAudioDecoderInitialized(EventTime eventTime, String s, long l) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, s, l);
    }

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String s, long l, long l1) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime, s, l, l1);
    }

    @Override
    public void onAudioDecoderReleased(EventTime eventTime, String s) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime, s);
    }

    @Override
    public void onAudioDisabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime, decoderCounters);
    }

    @Override
    public void onAudioEnabled(EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioEnabled(eventTime, decoderCounters);
    }

    @Override
    @Deprecated
    public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format);
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onAudioPositionAdvancing(EventTime eventTime, long l) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime, l);
    }

    @Override
    public void onAudioSessionIdChanged(int i) {
        Player.Listener.super.onAudioSessionIdChanged(i);
    }

    @Override
    public void onAudioSessionIdChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime, i);
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, int i, long l, long l1) {
        AnalyticsListener.super.onAudioUnderrun(eventTime, i, l, l1);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onAvailableCommandsChanged(EventTime eventTime, Player.Commands commands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime, commands);
    }

    @Override
    public void onBandwidthEstimate(EventTime eventTime, int i, long l, long l1) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime, i, l, l1);
    }

    @Override
    public void onCues(EventTime eventTime, List<Cue> list) {
        AnalyticsListener.super.onCues(eventTime, list);
    }

    @Override
    public void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    @Deprecated
    public void onDecoderDisabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderDisabled(eventTime, i, decoderCounters);
    }

    @Override
    @Deprecated
    public void onDecoderEnabled(EventTime eventTime, int i, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onDecoderEnabled(eventTime, i, decoderCounters);
    }

    @Override
    @Deprecated
    public void onDecoderInitialized(EventTime eventTime, int i, String s, long l) {
        AnalyticsListener.super.onDecoderInitialized(eventTime, i, s, l);
    }

    @Override
    @Deprecated
    public void onDecoderInputFormatChanged(EventTime eventTime, int i, Format format) {
        AnalyticsListener.super.onDecoderInputFormatChanged(eventTime, i, format);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Player.Listener.super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceInfoChanged(EventTime eventTime, DeviceInfo deviceInfo) {
        AnalyticsListener.super.onDeviceInfoChanged(eventTime, deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {
        Player.Listener.super.onDeviceVolumeChanged(i, b);
    }

    @Override
    public void onDeviceVolumeChanged(EventTime eventTime, int i, boolean b) {
        AnalyticsListener.super.onDeviceVolumeChanged(eventTime, i, b);
    }

    @Override
    public void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime, mediaLoadData);
    }

    @Override
    public void onDrmKeysLoaded(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmKeysRestored(EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    @Deprecated
    public void onDrmSessionAcquired(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(EventTime eventTime, int i) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime, i);
    }

    @Override
    public void onDrmSessionManagerError(EventTime eventTime, Exception e) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime, e);
    }

    @Override
    public void onDrmSessionReleased(EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int i, long l) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime, i, l);
    }

    /**
     * Two onEvents overloads exist because Player.Events and AnalyticsListener.Events are
     * different types. This one belongs to Player.Listener.
     */
    
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    /**
     * This overload takes AnalyticsListener.Events.
     */
    
    @Override
    public void onEvents(Player player, Events events) {
        AnalyticsListener.super.onEvents(player, events);
    }

    @Override
    public void onIsLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime, b);
    }

    @Override
    public void onIsLoadingChanged(boolean b) {
        Player.Listener.super.onIsLoadingChanged(b);
    }

    @Override
    public void onIsPlayingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime, b);
    }

    @Override
    public void onIsPlayingChanged(boolean b) {
        Player.Listener.super.onIsPlayingChanged(b);
    }

    @Override
    public void onLoadCanceled(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadCompleted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException e, boolean b) {
        AnalyticsListener.super.onLoadError(eventTime, loadEventInfo, mediaLoadData, e, b);
    }

    @Override
    public void onLoadStarted(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(EventTime eventTime, boolean b) {
        AnalyticsListener.super.onLoadingChanged(eventTime, b);
    }

    @Override
    @Deprecated
    public void onLoadingChanged(boolean b) {
        Player.Listener.super.onLoadingChanged(b);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long l) {
        Player.Listener.super.onMaxSeekToPreviousPositionChanged(l);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(EventTime eventTime, long l) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime, l);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {
        Player.Listener.super.onMediaItemTransition(mediaItem, i);
    }

    @Override
    public void onMediaItemTransition(EventTime eventTime, @Nullable MediaItem mediaItem, int i) {
        AnalyticsListener.super.onMediaItemTransition(eventTime, mediaItem, i);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onMediaMetadataChanged(EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime, metadata);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlayWhenReadyChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime, b, i);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {
        Player.Listener.super.onPlayWhenReadyChanged(b, i);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime, playbackParameters);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime, i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int i) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime, i);
    }

    @Override
    public void onPlayerError(EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime, error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerErrorChanged(EventTime eventTime, @Nullable PlaybackException e) {
        AnalyticsListener.super.onPlayerErrorChanged(eventTime, e);
    }

    @Override
    public void onPlayerReleased(EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(EventTime eventTime, boolean b, int i) {
        AnalyticsListener.super.onPlayerStateChanged(eventTime, b, i);
    }

    @Override
    @Deprecated
    public void onPlayerStateChanged(boolean b, int i) {
        Player.Listener.super.onPlayerStateChanged(b, i);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    @Deprecated
    public void onSeekProcessed() {
        Player.Listener.super.onSeekProcessed();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.Listener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(int reason) {
        Player.Listener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        Player.Listener.super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    @Deprecated
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.Listener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onTracksInfoChanged(TracksInfo tracksInfo) {
        Player.Listener.super.onTracksInfoChanged(tracksInfo);
    }

    @Override
    @Deprecated
    public void onSeekStarted(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    @Deprecated
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, reason);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }

    @Override
    public void onSkipSilenceEnabledChanged(@NonNull EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled);
    }

    @Override
    public void onVideoDecoderReleased(@NonNull EventTime eventTime, @NonNull String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime, decoderName);
    }

    @Override
    public void onSurfaceSizeChanged(@NonNull EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime, width, height);
    }

    @Override
    public void onSeekBackIncrementChanged(@NonNull EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime, seekBackIncrementMs);
    }

    @Override
    public void onVideoFrameProcessingOffset(@NonNull EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount);
    }

    @Override
    @Deprecated
    public void onSeekProcessed(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onSeekProcessed(eventTime);
    }

    @Override
    public void onSeekForwardIncrementChanged(@NonNull EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime, seekForwardIncrementMs);
    }

    @Override
    public void onVideoCodecError(@NonNull EventTime eventTime, @NonNull Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime, videoCodecError);
    }

    @Override
    @Deprecated
    public void onVideoSizeChanged(@NonNull EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, @NonNull VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime, videoSize);
    }

    @Override
    public void onShuffleModeChanged(@NonNull EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime, shuffleModeEnabled);
    }

    @Override
    public void onRepeatModeChanged(@NonNull EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime, repeatMode);
    }

    @Override
    public void onTimelineChanged(@NonNull EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime, reason);
    }

    @Override
    public void onVolumeChanged(@NonNull EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime, volume);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTrackSelectionParametersChanged(@NonNull EventTime eventTime, @NonNull TrackSelectionParameters trackSelectionParameters) {
        AnalyticsListener.super.onTrackSelectionParametersChanged(eventTime, trackSelectionParameters);
    }

    @Override
    public void onPlaylistMetadataChanged(@NonNull EventTime eventTime, @NonNull MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime, mediaMetadata);
    }

    @Override
    public void onTracksInfoChanged(@NonNull EventTime eventTime, @NonNull TracksInfo tracksInfo) {
        AnalyticsListener.super.onTracksInfoChanged(eventTime, tracksInfo);
    }

    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
    }

    @Override
    public void onUpstreamDiscarded(@NonNull EventTime eventTime, @NonNull MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime, mediaLoadData);
    }

    @Override
    @Deprecated
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs);
    }

    @Override
    public void onVideoDecoderInitialized(@NonNull EventTime eventTime, @NonNull String decoderName, long initializationDurationMs, long initializationTimestampMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime, decoderName, initializationDurationMs, initializationTimestampMs);
    }

    @Override
    @Deprecated
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format);
    }

    @Override
    public void onVideoInputFormatChanged(@NonNull EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime, format, decoderReuseEvaluation);
    }

    @Override
    public void onVideoDisabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime, decoderCounters);
    }

    @Override
    @Deprecated
    public void onTracksChanged(@NonNull EventTime eventTime, @NonNull TrackGroupArray trackGroups, @NonNull TrackSelectionArray trackSelections) {
        AnalyticsListener.super.onTracksChanged(eventTime, trackGroups, trackSelections);
    }

    @Override
    public void onVideoEnabled(@NonNull EventTime eventTime, @NonNull DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime, decoderCounters);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    private class CastSessionListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            isClickEspToChromecast = false;
            showColView(1);
            onVideoPlayStart();
            CastPopups.showWelcomePopup(VideoPlayerActivity.this);
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {

        }

        @Override
        public void onSessionResumeFailed(@NonNull CastSession session, int error) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            EventReporter.reportLongEvent("1", movie_id, title, "2", "2", "1", "", "1", nowPlayingUrl, "", "");
            mCastSession = session;
            gotoChromecast(false);
            CastPopups.showPremiumPopup(VideoPlayerActivity.this, 1);
        }

        @Override
        public void onSessionStarting(@NonNull CastSession session) {
        }

        @Override
        public void onSessionStartFailed(@NonNull CastSession session, int error) {
            EventReporter.reportLongEvent("1", movie_id, title, "2", "2", "2", "", "" + error, nowPlayingUrl, "", "");
        }

        @Override
        public void onSessionEnding(@NonNull CastSession session) {
        }

        @Override
        public void onSessionResuming(@NonNull CastSession session, @NonNull String sessionId) {
        }

        @Override
        public void onSessionSuspended(@NonNull CastSession session, int reason) {
        }
    }
}
