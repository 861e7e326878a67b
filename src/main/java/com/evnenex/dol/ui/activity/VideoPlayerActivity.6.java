package com.evnenex.dol.ui.activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.ui.dialogs.GuideAppDialog;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.BrightnessHelper;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements
        Player.Listener,
        SeekBar.OnSeekBarChangeListener,
        View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener,
        AnalyticsListener {

    CommentFragment2 commentFragment;
    @BindView(R.id.dApw)
    LinearLayout layoutTopBar;
    @BindView(R.id.dhMP)
    RelativeLayout layoutAdBanner;
    @BindView(R.id.dgDn)
    ImageView ad3Image;
    @BindView(R.id.dFMp)
    TextView textDuration;
    @BindView(R.id.dBzD)
    IconImageView ivDownload;
    @BindView(R.id.dACa)
    TextView landscapeTitleText;
    @BindView(R.id.ddET)
    ImageView imageNext;
    @BindView(R.id.ddfR)
    ImageView imagePrevious;
    @BindView(R.id.ddgy)
    ImageView imageLock;
    @BindView(R.id.deLm)
    IconImageView pipButton;
    @BindView(R.id.dbjV)
    LinearLayout layoutBottomBar;
    @BindView(R.id.ddvm)
    TextView tipText;
    @BindView(R.id.dEVS)
    TextView textCurrentTime;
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
    @BindView(R.id.dGDK)
    IconImageView episodeIcon;
    @BindView(R.id.ddVA)
    TextView textEpisodeName;
    @BindView(R.id.dcvc)
    LinearLayout commentInputLayout;
    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;
    @BindView(R.id.dhqB)
    VideoGestureView gestureView;
    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;
    @BindView(R.id.ddWd)
    RelativeLayout layoutPlayerRoot;
    @BindView(R.id.dCbi)
    RelativeLayout layoutBottomBar2;
    @BindView(R.id.diHK)
    CommentMarqueeView marqueeTextView;
    @BindView(R.id.dCMW)
    IconImageView favButton;
    @BindView(R.id.dCHc)
    ImageView imageSubtitleToggle;
    @BindView(R.id.dayz)
    FrameLayout guideLayout;
    @BindView(R.id.dFje)
    LinearLayout layoutResolution;
    @BindView(R.id.deci)
    LinearLayout layoutLikeOptions;
    @BindView(R.id.dgNi)
    TextView clarityText;
    @BindView(R.id.dgNZ)
    IconImageView ivSubtitle;
    @BindView(R.id.dIgn)
    IconImageView dislikeIcon;
    @BindView(R.id.dFbc)
    IconImageView ivSettings;
    @BindView(R.id.ddHg)
    ImageView imageMore;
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
    @BindView(R.id.dbwO)
    View castHintView;
    @BindView(R.id.dGMl)
    IconImageView castControlView;
    @BindView(R.id.deKm)
    IconImageView clarityButton;
    @BindView(R.id.dhNE)
    SeekBar pipSeekBar;
    @BindView(R.id.dhhE)
    IconImageView collectIcon;
    @BindView(R.id.dfsH)
    IconImageView downIcon;
    @BindView(R.id.dazg)
    IconImageView ivPlaybackRate;
    @BindView(R.id.dHbC)
    LinearLayout toastLayout;
    @BindView(R.id.decb)
    RelativeLayout layoutTopControls;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dcWk)
    IconImageView closeIcon;
    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.dbam)
    IconImageView ivTopBack;
    private long firstPlayTime;
    @BindView(R.id.dBWL)
    FrameLayout fl_h_c;
    private String gWord;
    @BindView(R.id.dhgV)
    FrameLayout h_comment_layout;
    private View headerView;
    private boolean isHaveSaveed;
    IconImageView iv_collect;
    IconImageView iv_dw;
    IconImageView iv_like;
    IconImageView iv_share;
    @BindView(R.id.dEKQ)
    IconImageView iv_show_comment;
    IconImageView iv_unlike;
    LinearLayout ll_collect;
    LinearLayout ll_dw;
    LinearLayout ll_like;
    LinearLayout ll_share;
    LinearLayout ll_unlike;
    private int localParsingmSource;
    private CommentFragment movieHCommentFragment;
    private String movie_id;
    private String nowPlayingUrl;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;
    private String watch_id;
    private PlayInfo mdatabean = new PlayInfo();
    private boolean setCC = false;
    private int if_success = 3;
    private long cache_len = 0L;
    String commentSource = "2";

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
        movieHCommentFragment.setOnDetailListener(new CommentFragment.OnDetailListener() {
            @Override
            public void onQuickReply(String word) {
                gWord = word;
                commentInputLayout.performClick();
            }

            @Override
            public void onUserIconClick() {
                imageMore.performClick();
            }

            @Override
            public void onSelect(String word) {
                CommentFragment2 commentFragment = VideoPlayerActivity.this.commentFragment;
                if (commentFragment != null) {
                    commentFragment.onSelect(word);
                }
            }

            @Override
            public void onDismiss() {
                hideHCommentLayout(0);
            }
        });
    }

    private void initPlayer(final String link, String listId, int count) {
        if (MembershipManager.getInstance().isEnabled() && GuideAppDialog.currentD1Bean != null && GuideAppDialog.currentD1Bean.getStatus() == 1) {
            guideLayout.setVisibility(View.VISIBLE);
            showGuideXinAppView(GuideAppDialog.currentD1Bean, listId);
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

}
