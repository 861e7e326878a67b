package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.ui.dialogs.ConfirmDialog;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.popwindow.comment.CommentPopWindow;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.MyAnimationUtils;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.NetworkUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.NotificationHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.HashMap;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {

    @BindView(R.id.deKm)
    IconImageView imageXUnit;

    @BindView(R.id.dfas)
    ImageView ad2Image;

    @BindView(R.id.dIbx)
    TextView removeTimeText;

    @BindView(R.id.dBtM)
    TextView removeTipText;

    @BindView(R.id.dhhE)
    IconImageView collectIcon;

    @BindView(R.id.dcdk)
    ImageView imageFavorite;

    @BindView(R.id.debs)
    View downloadingPopView;

    @BindView(R.id.dCSK)
    TextView downloadingPopText;

    @BindView(R.id.dfaE)
    ImageView imagePlayPause;


    @BindView(R.id.dgNi)
    TextView clarityText;

    @BindView(R.id.decs)
    ImageView hdBubbleIcon;

    @BindView(R.id.deWB)
    View hintView;


    @BindView(R.id.dCpY)
    ImageView imageWatermark;

    @BindView(R.id.dgDn)
    ImageView ad3Image;


    @BindView(R.id.dbYH)
    ImageView imageCover;

    @BindView(R.id.diht)
    ImageView imageShare;

    @BindView(R.id.dapa)
    RelativeLayout castLayout;

    @BindView(R.id.dGMl)
    IconImageView castControlView;

    @BindView(R.id.dbwO)
    View castHintView;

    @BindView(R.id.dghR)
    View castDividerView;



    private Context context = this;


    private boolean isLockMovie;
    private boolean isPIPMode;

    private long showTime;


    private float mPlaySpeed = 1f;
    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private String hitTxt;
    private String gWord;

    private CommentPopWindow popComment;
    private boolean isReportInputPoint;
    private boolean is_P_AND_D = false;
    boolean isShowAlreadyText = false;
    private boolean isSetHistory;
    private int P_AND_D_CODE = 456;
    private HashMap<Long, Long> startVideoAdtime = new HashMap<>();
    int jiange_data = (Integer) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.KEY_AD_INTERVAL, 0);
    private String currentCommentTxt = "";

    private ConfirmDialog2 guideDetailLoginDialog;
    private String nowPlayingUrl;
    private boolean isClickHdBubble = false;
    private boolean isHdShow = false;


    private PlayInfo mdatabean = new PlayInfo();
    private CastContext mCastContext;
    private CastSession mCastSession;


    private void showNoticeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, StringResolver.getInstance().getString(705), StringResolver.getInstance().getString(713), StringResolver.getInstance().getString(701));
        dialog.show();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventReporter.reportSeekEvent(UserManager.isLoggedIn() ? 2 : 1, 23);
            }

            @Override
            public void onCancel() {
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
            public void onInputChanged(String text) {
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
                ActivityRouter.startActivity(context, 28);
            }
            sendPoint(99);
        });

        rtvSpeed1_5.setOnClickListener(view -> {
            if (MembershipManager.getInstance().isPremium()) {
                setPlaySpeed(1.5f);
                popup.dismiss();
            } else {
                ActivityRouter.startActivity(context, 28);
            }
            sendPoint(98);
        });


        rtvSpeed1_25.setOnClickListener(view -> {
            if (MembershipManager.getInstance().isPremium()) {
                setPlaySpeed(1.25f);
                popup.dismiss();
            } else {
                ActivityRouter.startActivity(context, 28);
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
                Intent intent = new Intent(this, ActivityRouter.class);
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


}
