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
import com.evnenex.dol.ui.adapter.PlayerAdapter;
import com.evnenex.dol.ui.dialogs.UnlockVideoDialog;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.ui.dialogs.RightSlideDialog;
import com.evnenex.dol.ui.dialogs.CountdownTipDialog;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.MovieDetailFragment;
import com.evnenex.dol.ui.fragment.VideoLoadingFragment;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.fragment.EpisodeListFragment;
import com.evnenex.dol.ui.fragment.LoadingFragment;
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
    private long currentTime;
    String currentVidId;
    String defaultDes;
    LoadingFragment detailEpisodesDataFragment;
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
    FrameLayout adContainer;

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
    FrameLayout playerContainer;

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
    public PlayerAdapter mAdapter;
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
    private UnlockVideoDialog unLockVideoDialog;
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
}
