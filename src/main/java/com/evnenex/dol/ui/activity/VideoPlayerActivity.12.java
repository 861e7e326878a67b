package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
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
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.view.SrtView.LyricView;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements  Player.Listener, SeekBar.OnSeekBarChangeListener,View.OnClickListener,
        VideoGestureView.VideoGestureListener,
        VideoGestureView.VideoLockGestureListener,AnalyticsListener {

  
    private SubtitleInfoBean SubittleInfoBean;
    private Context context = VideoPlayerActivity.this;
    private VideoPlayer player;
    private String movie_id;
    IconImageView iv_like,iv_unlike;
    TextView tv_like, tv_unlike;
    private int localParsingmSource;
    public EpisodeAdapter mAdapter;
    private int click_playing_Type;
    String title = "";

    @BindView(R.id.dEqs)
    RelativeLayout playerContainer;
    @BindView(R.id.dHbC)
    LinearLayout toastLayout;
    @BindView(R.id.dcWk)
    IconImageView closeIcon;
    @BindView(R.id.dCao)
    TextView linkErrorText;
    @BindView(R.id.dcoB)
    SeekBar hdSeekBar;
    @BindView(R.id.dcav)
    SeekBar bottomSeekBar;
    @BindView(R.id.dhNE)
    SeekBar pipSeekBar;
    @BindView(R.id.dHFC)
    TextView positionText;
    @BindView(R.id.dFYv)
    TextView currentTimeText;
    @BindView(R.id.dCEf)
    LinearLayout subtitleSwitchLayout;

    private int playUrlType;


    private long currentTime = 0L;
    boolean mVideoCached = false;
    private int mPercent = 0;
    private boolean isShowGuideAnFloat = false;
    private long total_len = 0;
    private String MOVIE_SUBTITLE;
    String cc_lang = AppHelper.getLanguageCode();
    SubtitleSelectDialog movieSubtitleDialog;
    boolean cc_switch = true;
    private boolean loadSubtitleStatus;
    private List<com.avery.subtitle.i.c> mSubtitles = new ArrayList<>();
    private com.avery.subtitle.b mSubtitleEngine = new com.avery.subtitle.b();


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
                public void onModeChanged(boolean switchEnabled) {
                    cc_switch = switchEnabled;
                    PreferenceStore.put(context, EncodedStringConstants.KEY_CC_SWITCH, cc_switch);
                    if (cc_switch) {
                        closeIcon.setMyImageDrawable(234);
                        linkErrorText.setVisibility(View.VISIBLE);
                        EventReporter.reportSubtitleSwitch(6, mdatabean.listId, title, "", "", 2);
                    } else {
                        closeIcon.setMyImageDrawable(3);
                        linkErrorText.setVisibility(View.GONE);
                        EventReporter.reportSubtitleSwitch(5, mdatabean.listId, title, "", "", 2);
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
                currentTime = player.getCurrentPosition() + this.currentTime;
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
                            VideoPlayerActivity.this.currentTime = time - player.getExoPlayer().getContentPosition();
                            mSubtitleEngine.v(VideoPlayerActivity.this.currentTime);
                            if (VideoPlayerActivity.this.currentTime > 0) {
                                ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(435), String.format("", Math.abs(VideoPlayerActivity.this.currentTime / 1000.0)) + ""));
                            } else {
                                ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(326), String.format("", Math.abs(VideoPlayerActivity.this.currentTime / 1000.0)) + ""));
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
                this.currentTime = this.currentTime - 500;
                mSubtitleEngine.v(this.currentTime);
                long save_time = this.currentTime - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                String s = String.format("", Math.abs(save_time / 1000.0));
                if (save_time > 0) {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(405), s + ""));
                } else {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(572), s + ""));
                }
            });
            movieSubtitleDialog.setRowActionClickListener((view) -> {
                this.currentTime = this.currentTime + 500;
                mSubtitleEngine.v(this.currentTime);
                long save_time = this.currentTime - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                String s = String.format("", Math.abs(save_time / 1000.0));
                if (save_time > 0) {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(650), s + ""));
                } else {
                    ToastUtil.show(getApplicationContext(), String.format(StringResolver.getInstance().getString(456), s + ""));
                }
            });
            movieSubtitleDialog.setCloseClickListener((view) -> {
                this.currentTime = PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                mSubtitleEngine.v(this.currentTime);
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
                        long save_time = VideoPlayerActivity.this.currentTime - PreferenceUtils.getLong(getApplicationContext(), MOVIE_SUBTITLE + StringResolver.decrypt(new byte[]{}, new byte[]{}), 0L);
                        String s = String.format("", Math.abs(save_time / 1000.0));
                        if (save_time == 0) {
                            EventReporter.reportSubtitleOffset(title, 2, mdatabean.listId, s, "3", playmode + "", cc_lang);
                        } else if (save_time > 0) {
                            EventReporter.reportSubtitleOffset(title, 2, mdatabean.listId, s, "1", playmode + "", cc_lang);
                        } else {
                            EventReporter.reportSubtitleOffset(title, 2, mdatabean.listId, s, "2", playmode + "", cc_lang);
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
                    ActivityLauncher.startSubtitleActivity(context, title, movie_id, playmode, cc_lang);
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
        if (!AppStateUtils.isLiked(movie_id)) {
            iv_like.setMyImageDrawable(580);
        } else {
            iv_like.setMyImageDrawable(577);
        }
        if (!AppStateUtils.isDisliked(movie_id)) {
            iv_unlike.setMyImageDrawable(579);
        } else {
            iv_unlike.setMyImageDrawable(590);
        }
    }


    private void updateLikeState(String action) {
        if (AppStateUtils.isNumeric(action)) {
            tv_like.setText(AppStateUtils.formatCount(action));
        }else{
            tv_like.setText(StringResolver.getInstance().getString(1441));
        }
    }

    private void updateUnLikeState(String action) {
        if (AppStateUtils.isNumeric(action)) {
            tv_unlike.setText(AppStateUtils.formatCount(action));
        }else {
            tv_unlike.setText(StringResolver.getInstance().getString(1437));
        }

    }



    private class PlayInfo {
        private String listId;
        private String url;
        private int count;
    }

    private PlayInfo mdatabean = new PlayInfo();


    private void triggerProgressUpdate() {
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            if (null != movieSubtitleDialog) {
                movieSubtitleDialog.updateLyricTime(currentPosition + this.currentTime);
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
                mSubtitleEngine.w(isPlaying(),player.getCurrentPosition());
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

}
