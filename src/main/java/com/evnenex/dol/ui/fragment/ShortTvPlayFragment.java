/*
 * Plays a series of short episodes in a horizontally paged list, using one ExoPlayer-backed
 * VideoPlayer at a time. loadData fetches the episode list over HTTP, and setData2 turns it into
 * adapter items. When the layout manager reports its first layout or a page change, startPlay
 * replaces the player, attaches it to the holder of the list's first child and prepares that
 * episode's link. The playerListener state callbacks then drive the controls, a 500 ms progress
 * loop and the auto-advance to the next episode. Locked episodes are gated by a "##"-joined record
 * of unlocked ids, an unlock dialog, an ad and RxBus events. Watch history goes through
 * MovieManager on TaskRunner threads, and metrics go through EventReporter.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.player.PlayerType;
import com.android.player.PlayerConfig;
import com.android.player.VideoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.EpisodeModel;
import com.evnenex.dol.data.bean.EpisodeResponse;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.ShortTvUnlockRecord;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.adapter.HistoryAdapter;
import com.evnenex.dol.ui.dialogs.ConfirmDialog2;
import com.evnenex.dol.ui.dialogs.ItemPickerDialog;
import com.evnenex.dol.ui.dialogs.RewardPromptDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ContextHandler;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.HorizontalLayoutManager;
import com.evnenex.dol.view.OnViewPagerListener;
import com.evnenex.dol.view.StatusView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShortTvPlayFragment extends BaseFragment implements Player.Listener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "";

    /**
     * Period in milliseconds of the interval built in getProgressReactor; each tick refreshes the
     * seek bar and time label, so the shown position trails playback by up to about half a second.
     */
    protected static final int PROGRESS_LOOP_INTERVAL = 500;

    @BindView(R.id.dHFC)
    TextView currentTimeText;
    @BindView(R.id.dEUE)
    TextView titleText;
    @BindView(R.id.dctV)
    TextView episodeCountText;

    /**
     * Subscription of the progress loop; isProgressLoopRunning treats it as running while it is
     * non-null and not disposed, and the interval's filter checks that on every tick.
     */
    protected Disposable progressUpdateReactor;

    @BindView(R.id.dCOt)
    RelativeLayout bottomControls;
    @BindView(R.id.dBJr)
    TextView currentEp;
    @BindView(R.id.dfVp)
    IconImageView icRoundIcon;
    @BindView(R.id.dcoB)
    SeekBar playSb;
    @BindView(R.id.dHPR)
    IconImageView icRound2;
    @BindView(R.id.dfOf)
    RecyclerView history;
    @BindView(R.id.dBbW)
    TextView tvText;
    @BindView(R.id.dbwO)
    StatusView loadingView;
    @BindView(R.id.depi)
    TextView tvTime;
    @BindView(R.id.ddCf)
    Button btn;
    @BindView(R.id.dALB)
    TextView textDesc;
    @BindView(R.id.dAMn)
    TextView textMore;
    @BindView(R.id.dEAm)
    ImageView iv1;
    @BindView(R.id.disr)
    RelativeLayout controllerLayout;
    @BindView(R.id.ddrB)
    RelativeLayout rlDec;

    /**
     * Set by loadData before the request is sent; lazyLoad fetches only while it is false, and
     * dealVisibleToUser ignores visibility changes until it is true.
     */
    private boolean load = false;
    private String shortTVid;
    private String shortTVName;
    private int mSource;
    private int action;
    /**
     * Set in onViewCreated so that lazyLoad, which may be called earlier, does not use bound views
     * before they exist.
     */
    private boolean viewCreated = false;
    /**
     * Taken from the arguments; when true, onViewCreated loads at once instead of waiting for
     * lazyLoad, and loadData clears it.
     */
    private boolean forceLoad;
    private String tabName = "";

    private VideoPlayer player;
    /**
     * Keeps the layout manager's init callback from starting playback more than once.
     */
    private boolean onInitComplete = false;
    /**
     * Last response parsed in loadData; the episode picker and both history writers read it.
     */
    private EpisodeResponse databean;

    /**
     * Registered on each new player in initExoPlayer and removed in releasePlayer; maps playback
     * states to the UI and collects the timing metrics sent by sendTimePoint.
     */
    Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    loadingView.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                    rlDec.setVisibility(View.VISIBLE);

                    // On the first start of this fragment both first-frame clocks begin here; the
                    // ready state later turns them into elapsed time.
                    if (isFirstPlayer){
                        firsttime = System.currentTimeMillis();
                        firsttime2 = System.currentTimeMillis();
                    }
                    // A buffering event counts as a stall only when it is not the first start, not
                    // caused by a seek (isSeekBarTo), clickServiceType is false and more than 500
                    // ms lie between it and STATE_READY_time.
                    STATE_BUFFERING_time = System.currentTimeMillis();
                    boolean b_timeout = STATE_BUFFERING_time - STATE_READY_time > 500;
                    if (!isSeekBarTo && !isFirstPlayer){
                        if(b_timeout && !clickServiceType){
                            lagtimes_server++;
                        }
                    }
                    boolean b_lag = STATE_BUFFERING_time - STATE_READY_time > 500;
                    if (!isSeekBarTo  && !isFirstPlayer){
                        if(b_timeout && !clickServiceType){
                            if(b_lag) {
                                BUFFERING_NUM++;
                            }
                        }
                    }
                    STATE_READY_time=0;
                    break;
                case Player.STATE_ENDED:
                    // With a next item present, the time spent is reported and the list
                    // smooth-scrolls; the resulting onPageSelected starts the next episode.
                    // Example: 10 items and mIndex 9 gives 10 > 10, false, so only the paused icon
                    // is set.
                    if (madapter.getdata() != null && madapter.getdata().size() > mIndex + 1) {
                        loadingView.setVisibility(View.GONE);
                        playSb.setVisibility(View.GONE);
                        sendTimePoint(2);
                        history.smoothScrollToPosition(mIndex + 1);
                    } else {
                        setPlayerState(false);
                    }
                    break;
                case Player.STATE_IDLE:
                    System.out.println();
                    loadingView.setVisibility(View.VISIBLE);
                    playSb.setVisibility(View.GONE);
                    break;
                case Player.STATE_READY:
                    // A locked episode is paused as soon as it is ready, with the dialog already
                    // shown by checkNeedUnlock; otherwise the progress loop starts.
                    if(checkNeedUnlock()) {
                        onVideoPlayPause();
                    } else {
                        startProgressLoop();
                    }
                    if (player != null) {
                        // Durations are turned from milliseconds into whole seconds before
                        // formatting, e.g. 95400 ms becomes 95.
                        long duration = (player.getDuration()) / 1000;
                        String s = DateUtil.format(duration);
                        tvTime.setText(s);
                        String s1 = DateUtil.format((player.getPlayer().getContentPosition()) / 1000);
                        currentTimeText.setText(s1);
                        // startPlay resets if_success to 3, so this runs on the first ready state
                        // of each episode: it marks success and turns cache_len into seconds
                        // elapsed since its stored value.
                        if(if_success==3){
                            if_success=1;
                            cache_len=(new Date().getTime() - cache_len) / 1000;
                        }
                        total_len=duration;
                    }
                    // startPlay hides these time views while switching episodes; the first ready
                    // state of the new episode shows them again.
                    if(!(currentTimeText.getVisibility()==View.VISIBLE)) {
                        icRoundIcon.setVisibility(View.VISIBLE);
                        playSb.setVisibility(View.VISIBLE);
                        currentTimeText.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    controllerTimer();
                    setPlayerState(isPlaying());
                    loadingView.setVisibility(View.GONE);
                    playSb.setVisibility(View.VISIBLE);
                    // The saved resume position is applied once per fragment, and playSuccess
                    // reports each distinct URL only once.
                    setShortTvHistoryProgress();
                    playSuccess(playUrl);
                    // On the first start, firsttime ends in whole seconds while firsttime2 stays
                    // in milliseconds.
                    if(isFirstPlayer) {
                        isFirstPlayer=false;
                        firsttime=System.currentTimeMillis()-firsttime;
                        firsttime=firsttime/1000;
                        firsttime2= System.currentTimeMillis() - firsttime2;
                    }
                    // Clearing the seek flag lets the next buffering event count as a stall again.
                    if(isSeekBarTo){
                        isSeekBarTo=false;
                    }
                    STATE_BUFFERING_time=0;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            String message;
            if(error.getCause()!=null) {
                message = error.getCause().getMessage();
            } else {
                message = error.getMessage();
            }
            for(StackTraceElement stack:error.getStackTrace()){
                String method = stack.getMethodName();
                message = message+"\n"+stack.toString();
            }
            sendPointPlayFinished(message,playUrl);
        }
    };

    /**
     * Start of the current stay period; reset in onResume and after each report in sendTimePoint.
     */
    private long openTime;
    private long stayTime;
    private HorizontalLayoutManager layoutManager;
    private HistoryAdapter madapter;
    /**
     * Adapter position of the current episode: 1 when action is 1, the saved episode's position
     * when action is 0, and updated by startPlay.
     */
    private int mIndex;
    /**
     * Saved progress of the last watched episode, loaded in showGuideLoginDialog together with
     * msid.
     */
    private int msProgress;

    private Disposable disposable;

    private String shortTVDesc;

    /**
     * Once true, saveShortTvHistory returns at once, so the history record is created once per
     * fragment.
     */
    private boolean isSaveHistory;
    /**
     * Once true, setShortTvHistoryProgress does nothing more, so the saved position is applied at
     * most once.
     */
    private boolean isSetHistory;

    private String eps_id;
    private String eps_name;
    private EpisodeModel.DataType currentEpisode;

    private String playUrl;
    private Disposable disposableAd;
    private RewardPromptDialog unlockDialog;
    private String msid;
    /**
     * Id of the locked episode awaiting unlock, set by checkNeedUnlock; dealUnlockLogic acts only
     * while it is non-empty, and startPlay clears it when no unlock is needed.
     */
    private String curUnlockId = "";
    private String curUnlockName = "";
    /**
     * Preference key built in onViewCreated as the unlock prefix, "_" and the series id.
     */
    private String unlockEpsIdSpName;
    /**
     * Lets adTimer run once per unlock attempt; onLater resets it to 0 before trying an ad.
     */
    private int adTimerRetry = 0;
    /**
     * True while the description shows its shortened form; tapping "more" flips it.
     */
    boolean isCollapsed = true;

    /**
     * URL last reported by playSuccess, so replays of the same link are not reported again.
     */
    private String upLoadMovieUrl = "";

    private boolean isFirstPlayer = true;                       //首播
    String defaultDes;
    private ConfirmDialog2 guideDetailLoginDialog;
    private long STATE_READY_time=0;                                //开始播放的时间
    private long STATE_BUFFERING_time=0;
    private long BUFFERING_NUM=0;                                   //卡顿的次数
    private boolean isSeekBarTo=false;                              //是否是拖动的
    private boolean clickServiceType=false;

    /**
     * Reset to 3 by startPlay and set to 1 on the episode's first ready state.
     */
    private int if_success=3;                          //是否播放成功
    private long total_len=0;                            //本集总时长
    private long link_len=0;
    private long m123_len=0;
    private long flixer_len=0;
    private long server_len=0;
    private long cache_len=0;
    private long firsttime=-1;                           //首播-首屏时间
    private long firsttime2=-1;
    private long lagtimes=0;
    private long lagtimes_server=0;
    private int if_first=0;                              //首播
    private String lname="0";
    private long is_local=0;
    /**
     * Episode ids already reported, mapped to their names; checkif_first reads it to tell first
     * from repeat reports.
     */
    private HashMap<String,String> hashMapPoint= new HashMap<>();


    /**
     * Packs id, source, action and forceLoad into the arguments that onViewCreated reads back.
     */
    public static ShortTvPlayFragment newInstance(String episodeId, int source, int action,boolean forceLoad) {
        Bundle args = new Bundle();
        args.putString(StringResolver.decode(new byte[]{}, new byte[]{}), episodeId);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), action);
        args.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        ShortTvPlayFragment fragment = new ShortTvPlayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs at most once until adTimerRetry is reset. It shows a progress dialog, then after 5 s on
     * the main thread shows the ad if one is ready, otherwise grants the unlock through
     * dealUnlockLogic. Example: onLater sets retry 0, startUnlockAd fails to show, adTimer sets
     * retry 1 and waits; if still no ad, the unlock is granted.
     */
    private void adTimer() {
        if (adTimerRetry > 0){
            return;
        }
        adTimerRetry++;
        if (disposableAd != null) {
            disposableAd.dispose();
        }
        showProgressDialog();
        disposableAd = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Long tick) -> {
                    // The fragment may have been detached during the 5-second wait.
                    if (getActivity() == null) {
                        return;
                    }
                    dismissProgressDialog();
                    if(InterstitialAdManager2.getInstance().isAdReady()){
                        startUnlockAd();
                    }else {
                        dealUnlockLogic();
                    }
                });
    }

    /**
     * Marks an unlock ad as pending; if tryShow returns false, adTimer is posted to wait and
     * retry, and since adTimer runs once per attempt, a second failure ends in dealUnlockLogic.
     */
    private void startUnlockAd() {
        if (getActivity() == null){
            return;
        }
        MembershipManager.getInstance().unlockAdPending = true;
        if (!InterstitialAdManager2.getInstance().tryShow(ResourceUtil.getContext(), null)) {
            ContextHandler.getInstance(getActivity()).post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof Activity) {
                        adTimer();
                    }
                }
            });
        }
    }

    /**
     * Appends a timestamp and "##" to the log preference and curUnlockId plus "##" to this series'
     * unlock record, e.g. stored "a##" and id "b" become "a##b##". It then closes the dialog,
     * shows a toast with the episode number and restarts the current index.
     */
    private void dealUnlockLogic() {
        String oldValue = (String) PreferenceStore.get(ResourceUtil.getContext(), EncodedStringConstants.UNLOCK_LOG_KEY, "");
        ShortTvUnlockRecord dbDataValue = MovieManager.getInstance().findDetailRecord(shortTVid);
        String oldValue2 = "";
        if (dbDataValue != null) {
            oldValue2 = dbDataValue.getUnlockStatusStr();
        }
        // After startPlay finds the episode playable it clears curUnlockId, so later unlock events
        // do nothing.
        if (!TextUtils.isEmpty(curUnlockId)) {
            //记录日志
            PreferenceStore.put(ResourceUtil.getContext(), EncodedStringConstants.UNLOCK_LOG_KEY, oldValue + DateUtil.formatTime(System.currentTimeMillis()) + "##");
            ShortTvUnlockRecord newRecord = new ShortTvUnlockRecord();
            newRecord.setUnlockStatusStr(oldValue2 + curUnlockId + "##");
            newRecord.setShortTvId(shortTVid);
            MovieManager.getInstance().saveDetail(newRecord);
            if (unlockDialog != null && unlockDialog.isShowing()) {
                unlockDialog.dismiss();
            }
            ToastUtil.show(StringFormatter.format(StringResolver.getInstance().getString(2104),curUnlockName));
            startPlay(mIndex,5);
        }
    }

    /**
     * True only when the current episode's lock is "1", the user is not premium and its id is not
     * in the stored record. In that case it also records the episode as pending, zeroes the seek
     * bar and shows the unlock dialog, so callers get both the answer and the prompt.
     */
    private boolean checkNeedUnlock() {
        if (currentEpisode == null) {
            return false;
        }
        if (TextUtils.equals(currentEpisode.lock,"1")) {
            ShortTvUnlockRecord dbData = MovieManager.getInstance().findDetailRecord(shortTVid);
            String oldValue = "";
            if (dbData != null) {
                oldValue = dbData.getUnlockStatusStr();
            }
            // unlocked episode ids are stored joined by "##"
            boolean contains = false;
            if(!TextUtils.isEmpty(oldValue)) {
                // split drops trailing empty strings, so "a##b##" yields ["a", "b"].
                String[] split = oldValue.split("##");
                for (String id : split) {
                    if (TextUtils.equals(currentEpisode.sid, id)) {
                        contains = true;
                        break;
                    }
                }
            }
            boolean isPlayerVip = MembershipManager.getInstance().isPremium();
            if (!isPlayerVip && !contains) {
                curUnlockId = currentEpisode.sid;
                curUnlockName = currentEpisode.num;
                playSb.setProgress(0);
                showUnlockDialog();
                return true;
            }
        }
        return false;
    }
    /**
     * if_first ends as 2 when this episode id was already reported and 1 otherwise, and the id is
     * then recorded. The first report for an episode therefore carries 1 and later ones carry 2.
     */
    private void checkif_first(){
        if(hashMapPoint!=null) {
            if_first = 1;
        }
        if(!TextUtils.isEmpty(hashMapPoint.get(eps_id))){
            if_first=2;
        }else{
            if_first=1;
        }
        if(hashMapPoint!=null) {
            hashMapPoint.put(eps_id,eps_name);
        }
    }

    @Override
    protected void lazyLoad() {
        if (viewCreated && !load)
            loadData(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            action = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
            shortTVid = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            unlockEpsIdSpName = EncodedStringConstants.UNLOCK_EPS_ID_PREFIX + "_" + shortTVid;
            // Action 1 starts from the second item instead of the first.
            if (action == 1) {
                mIndex = 1;
            }
            // unlocked ids kept in preferences for this id are moved into the database
            String presetShortTvId = StringResolver.decode(new byte[]{}, new byte[]{});
            String savedUnlockIds = (String) PreferenceStore.get(ResourceUtil.getContext(), unlockEpsIdSpName, "");
            // For the matching preset id, unlocked ids kept in the preference move into the
            // database record, and the preference is emptied so this runs once.
            if (TextUtils.equals(shortTVid, presetShortTvId) && !TextUtils.isEmpty(savedUnlockIds)) {
                ShortTvUnlockRecord record = new ShortTvUnlockRecord();
                record.setUnlockStatusStr(savedUnlockIds);
                record.setShortTvId(presetShortTvId);
                MovieManager.getInstance().saveDetail(record);
                PreferenceStore.put(ResourceUtil.getContext(), unlockEpsIdSpName, "");
            }
        }
        initView();
        // Views must be bound and set up by initView before loadData, since its callbacks write
        // into them.
        if (forceLoad) {
            loadData(true);
        }
        if (getActivity() != null) {
            AppStateUtils.setKeepScreenOn(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dealVisibleToUser(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
        MembershipManager.getInstance().unlockAdPending = false;
        onVideoPlayPause();
        saveShortTvHistoryTime();
    }

    /**
     * Disposing the previous timer restarts the countdown, so the controls hide 5 s after the
     * latest interaction.
     */
    private void controllerTimer() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Long tick) -> {
                    controllerLayout.setVisibility(View.GONE);
                    bottomControls.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);
                    rlDec.setVisibility(View.GONE);
                    iv1.setVisibility(View.GONE);
                });
    }

    /**
     * True only for a user who is not logged in and whose login-guide preference equals "1".
     */
    private boolean isShowLoginDialog() {
        if (UserManager.isLoggedIn()) {
            return false;
        }
        return TextUtils.equals(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.LOGIN_GUIDE_KEY, ""), "1");
    }

    private void initView() {

        initRv();
        loadingView.setProgressColor(Color.WHITE);
        playSb.setOnSeekBarChangeListener(this);
        textMore.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        textDesc.setOnClickListener(v -> {
            controllerTimer();
        });
        // Expands the full description, hides the "more" link and reports event code 17.
        textMore.setOnClickListener(v -> {
            isCollapsed = !isCollapsed;
            textDesc.setText(shortTVDesc);
            textMore.setVisibility(View.GONE);
            sendPointPlayCl(17);
        });
    }

    /**
     * One-item pages in a horizontal layout; a double tap on an item toggles play and pause, a
     * single tap toggles the controls.
     */
    private void initRv() {
        madapter = new HistoryAdapter(mSource,getActivity());
        layoutManager = new HorizontalLayoutManager(getActivity(), 1);
        history.setLayoutManager(layoutManager);
        history.setAdapter(madapter);
        madapter.setOnItemClickListener(new HistoryAdapter.ItemClickListener() {
            @Override
            public void onCanPlay() {

            }
            @Override
            public void doubleClick() {
                if (player == null || player.getPlayer() == null) {
                    return;
                }
                if (player.getPlayer().isPlaying()) {
                    onVideoPlayPause();
                } else {
                    onVideoPlayStart();
                }
            }

            @Override
            public void onSinClick() {
                showControl();
            }
        });
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // Starts the first episode once the list has laid out, so startPlay can find a
                // child view to attach the player to.
                if (!onInitComplete) {
                    onInitComplete = true;
                    startPlay(mIndex, 1);
                }
            }

            @Override
            public void onPageRelease(boolean b, int i) {

            }

            // Reports the stay time of the outgoing episode with showType 2 before starting the
            // new one; negative positions are ignored.
            @Override
            public void onPageSelected(int i, boolean b) {
                if (i < 0) {
                    return;
                }
                sendTimePoint(2);
                startPlay(i,2);
            }
        });
    }

    /**
     * Toggles all overlay views together; showing them also starts the 5-second hide timer.
     */
    private void showControl() {
        if (controllerLayout == null) {
            return;
        }
        if (controllerLayout.getVisibility() == View.VISIBLE) {
            controllerLayout.setVisibility(View.GONE);
            bottomControls.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            rlDec.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
        } else {
            controllerLayout.setVisibility(View.VISIBLE);
            bottomControls.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            rlDec.setVisibility(View.VISIBLE);
            iv1.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    /**
     * The unlocked-id string lets the picker mark unlocked episodes, and the selected id comes
     * from episodes.get(mIndex), so mIndex must be inside the list. Playback pauses while it is
     * open and resumes on close.
     */
    private void showEpsDialog(List<EpisodeResponse.EpisodeData.Episode> episodes) {
        if (getActivity() == null){
            return;
        }
        String unlockEpisodeIdStr = "";
        ShortTvUnlockRecord dbDataValue = MovieManager.getInstance().findDetailRecord(shortTVid);
        if (dbDataValue != null) {
            unlockEpisodeIdStr = dbDataValue.getUnlockStatusStr();
        }
        ItemPickerDialog itemPickerDialog = new ItemPickerDialog(getActivity(),0, episodes, episodes.get(mIndex).id, unlockEpisodeIdStr);
        itemPickerDialog.setListener(new ItemPickerDialog.ItemPickerListener() {
            @Override
            public void onItemSelected(EpisodeResponse.EpisodeData.Episode item, int pos) {
                try {
                    if (episodes.size() > pos && layoutManager != null) {
                        // Scrolling and starting play are queued on the list's message queue
                        // instead of running inside the dialog callback.
                        history.post(new Runnable() {
                            @Override
                            public void run() {
                                sendTimePoint(2);
                                history.scrollToPosition(pos);
                                startPlay(pos,4);
                                if (madapter != null) {
                                    madapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    sendPointPlayCl(25);
                } catch (Exception e) {

                }
            }

            @Override
            public void onClose() {
                onVideoPlayStart();
            }
        });
        itemPickerDialog.show();
        onVideoPlayPause();
    }

    /**
     * Loads the saved episode id and progress into msid and msProgress before any early return
     * except a missing history record. setData2 relies on that to pick the start index. The dialog
     * itself appears only when isShowLoginDialog is true, and it pauses playback until dismissed.
     */
    private void showGuideLoginDialog(String isFirst) {
        if (getActivity() == null) {
            return;
        }

        HistoryItem item = MovieManager.getInstance().findEpisodeRecord(shortTVid);
        if (item != null) {
            msid= item.getCurEpsId();
            msProgress= item.getCurEpsProgress();
        }

        if(item==null){
            return;
        }

        //未登录，并展示了指图
        if (!isShowLoginDialog()){
            return;
        }

        defaultDes = StringResolver.getInstance().getString(2089);
        guideDetailLoginDialog = new ConfirmDialog2(getActivity(), isFirst, defaultDes, new ConfirmDialog2.Callback2() {
            @Override
            public void onNegative() {
                String name = StringResolver.decode(new byte[]{}, new byte[]{});
                // Declining opens a picker for result with request code 108.
                ActivityLauncher.startPickerForResult(getActivity(), name, 108);
            }

            @Override
            public void onPositive() {

            }
        });
        guideDetailLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onVideoPlayStart();
            }
        });
        guideDetailLoginDialog.show();
        onVideoPlayPause();
    }

    /**
     * Skipped when detached, already showing, or when this fragment is not visible to the user, so
     * only the on-screen page prompts. Confirm opens the search screen, "later" tries an ad, and
     * close calls onVideoPlayStart, which runs checkNeedUnlock again before playing.
     */
    private void showUnlockDialog() {
        if (getActivity() == null){
            return;
        }
        if (unlockDialog != null && unlockDialog.isShowing()) {
            return;
        }
        if (!getUserVisibleHint()){
            return;
        }
        unlockDialog = new RewardPromptDialog(getActivity(), "6",shortTVid,shortTVName, eps_id, new RewardPromptDialog.RewardPromptListener() {
            @Override
            public void onConfirm() {
                VideoSearchActivity.startActivity(getActivity(),0);
            }

            @Override
            public void onLater() {
                adTimerRetry = 0;
                startUnlockAd();
            }

            @Override
            public void onClose() {
                onVideoPlayStart();
            }
        });
        unlockDialog.show();
        onVideoPlayPause();
    }

    /**
     * Ticks every 500 ms and is observed on the main thread; ticks after the loop is stopped are
     * dropped by the filter.
     */
    private Disposable getProgressReactor() {

        return Observable.interval(PROGRESS_LOOP_INTERVAL, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return isProgressLoopRunning();
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        triggerProgressUpdate();
                    }
                });
    }

    /**
     * The previous loop is disposed first, so at most one loop updates the views.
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

    public boolean isProgressLoopRunning() {
        return progressUpdateReactor != null && !progressUpdateReactor.isDisposed();
    }

    /**
     * While the login guide dialog is showing, each tick pauses again and stops the loop.
     * Otherwise the seek bar's max and progress are set in milliseconds, which onStopTrackingTouch
     * passes straight to seekTo; e.g. 30500 ms shows as 30 seconds.
     */
    private void triggerProgressUpdate() {
        if (guideDetailLoginDialog != null && guideDetailLoginDialog.isShowing()) {
            onVideoPlayPause();
            return;
        }

        if (player != null && player.getPlayer() != null) {
            int bufferedPercent = player.getPlayer().getBufferedPercentage();
            long currentPosition = player.getPlayer().getContentPosition();
            long duration = player.getPlayer().getDuration();
            playSb.setMax((int) duration);
            playSb.setProgress((int) currentPosition);
            String s = DateUtil.format((currentPosition) / 1000);
            currentTimeText.setText(s);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Hiding the page also drops the pending-ad flag so an ad result is not applied to a page that
     * is off screen.
     */
    private void dealVisibleToUser(boolean isVisibleToUser) {
        if (!load)
            return;

        if (isVisibleToUser) {
            onVideoPlayStart();
        } else {
            MembershipManager.getInstance().unlockAdPending = false;
            onVideoPlayPause();
        }
    }

    /**
     * When called from loadData, this.databean and databean2 are the same object. For action 0,
     * showGuideLoginDialog runs first so msid is known, and the loop sets mIndex to the saved
     * episode's position, e.g. a match at index 4 scrolls to 4 and labels its number. All items
     * share the series cover. An empty list reports a failure event.
     */
    private void setData2(EpisodeResponse databean2) {
        if (action == 2 && this.databean != null && this.databean.data != null && this.databean.data.list != null && !this.databean.data.list.isEmpty()) {
            showEpsDialog(this.databean.data.list);
        }
        if (action == 0) {
            showGuideLoginDialog("2");
        }
        if (databean2 != null && databean2.data != null && databean2.data.list != null && !databean2.data.list.isEmpty()) {
            List<EpisodeModel.DataType> data = new ArrayList<>();
            List<EpisodeResponse.EpisodeData.Episode> list = databean2.data.list;
            for (int i = 0; i < list.size(); i++) {
                EpisodeResponse.EpisodeData.Episode item = list.get(i);

                EpisodeModel.DataType episode = new EpisodeModel().new DataType();
                episode.link = item.link;
                episode.sid = item.id;
                episode.cover = databean2.data.cover;
                episode.type = "";
                episode.num = item.num;
                episode.lock = item.lock;

                data.add(episode);
                if (TextUtils.equals(msid, item.id) && action == 0) {
                    mIndex = i;
                }
            }

            madapter.addDatas(data);
            madapter.notifyDataSetChanged();

            if(mIndex>0) {
                history.scrollToPosition(mIndex);
            }
            // Guards the label when action 1 set mIndex to 1 but the list has a single item.
            if (mIndex < list.size()) {
                currentEp.setText(list.get(mIndex).num);
            }
        } else {
            sendPointPlayFinished(StringResolver.decode(new byte[]{}, new byte[]{}),"");
        }

        // Title, description and episode total are shown whenever data is present, even when the
        // episode list is empty.
        if (databean2 != null && databean2.data != null) {
            shortTVName = databean2.data.title;
            titleText.setText(shortTVName);
            shortTVDesc = databean2.data.desc;
            if (isCollapsed) {
                setDescText(shortTVDesc);
            } else {
                textDesc.setText(shortTVDesc);
            }
            rlDec.setVisibility(View.VISIBLE);
            episodeCountText.setText(StringResolver.decode(new byte[]{}, new byte[]{}) + databean2.data.total);
        }
        icRound2.setMyImageDrawable(671);
        tvText.setText(StringResolver.getInstance().getString(733));
    }

    /**
     * Text longer than 90 characters shows its first 89 characters plus a suffix and reveals the
     * "more" link. A null string throws on length() and falls back to plain text with the link
     * hidden.
     */
    private void setDescText(String s) {
        try {
            if (s.length() > 90) {
                textDesc.setText(s.substring(0, 89) + StringResolver.decode(new byte[]{}, new byte[]{}));
                textMore.setVisibility(View.VISIBLE);
            } else {
                textMore.setVisibility(View.GONE);
                textDesc.setText(s);
            }
        } catch (Exception e) {
            textMore.setVisibility(View.GONE);
            textDesc.setText(s);
        }
    }

    /**
     * Seeks only when the saved progress is above 0 and the saved episode id equals eps_id.
     * isSeekBarTo is set so the buffering caused by the seek is not counted as a stall, and
     * isSetHistory is set even when no seek happens.
     */
    private void setShortTvHistoryProgress() {
        if (TextUtils.isEmpty(shortTVid)) {
            return;
        }
        if (isSetHistory) {
            return;
        }
        HistoryItem dbShortTVRecord = MovieManager.getInstance().findEpisodeRecord(shortTVid);
        if (dbShortTVRecord != null && dbShortTVRecord.getCurEpsProgress() > 0 && TextUtils.equals(eps_id, dbShortTVRecord.getCurEpsId())) {
            if (player != null) {
                isSeekBarTo = true;
                player.seekTo(dbShortTVRecord.getCurEpsProgress());
            }
        }
        isSetHistory = true;
    }

    /**
     * Decoder fallback lets ExoPlayer try another decoder when initialization fails.
     * Play-when-ready starts playback as soon as the player is prepared, and repeat off lets
     * STATE_ENDED fire so playback moves to the next episode.
     */
    private void initExoPlayer(){
        PlayerConfig config = new PlayerConfig("");
        config.setEnabled(false);
        DefaultRenderersFactory factory = new DefaultRenderersFactory(App.getInstance().getApplicationContext()).setEnableDecoderFallback(true);
        player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER, config, null, "", factory);
        player.getPlayer().setPlayWhenReady(true);
        player.getPlayer().setRepeatMode(Player.REPEAT_MODE_OFF);
        player.getPlayer().addListener(playerListener);
    }

    /**
     * Builds a fresh record from the response and current episode on a background thread, carrying
     * over the stored progress so it is not lost.
     */
    private void saveShortTvHistory() {
        if (TextUtils.isEmpty(shortTVid) || databean == null || databean.data == null) {
            return;
        }
        if (isSaveHistory) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                HistoryItem dbshortTVHistory = new HistoryItem();
                dbshortTVHistory.setShortTvId(shortTVid);
                dbshortTVHistory.setTitle(databean.data.title);
                dbshortTVHistory.setDesc(databean.data.desc);
                dbshortTVHistory.setCover(databean.data.cover);
                dbshortTVHistory.setTotalEps(databean.data.total);
                dbshortTVHistory.setCurEps(eps_name);
                dbshortTVHistory.setCurEpsId(eps_id);

                HistoryItem dbShortTVRecord = MovieManager.getInstance().findEpisodeRecord(shortTVid);
                if (dbShortTVRecord != null) {
                    dbshortTVHistory.setCurEpsProgress(dbShortTVRecord.getCurEpsProgress());
                }
                MovieManager.getInstance().saveEpisodeRecord(dbshortTVHistory);
            }
        });
    }

    /**
     * Updates an existing record only; the progress written is the seek bar value in milliseconds.
     */
    private void saveShortTvHistoryTime() {
        if (TextUtils.isEmpty(shortTVid) || databean == null || databean.data == null) {
            return;
        }
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (playSb.getProgress() < 0){
                    return;
                }
                HistoryItem dbshortTVHistory = MovieManager.getInstance().findEpisodeRecord(shortTVid);
                if (dbshortTVHistory != null) {
                    dbshortTVHistory.setCurEps(eps_name);
                    dbshortTVHistory.setCurEpsId(eps_id);
                    dbshortTVHistory.setCurEpsProgress(playSb.getProgress());
                    MovieManager.getInstance().saveEpisodeRecord(dbshortTVHistory);
                }
            }
        });

    }

    /**
     * Needs index below the item count. It sets the current episode, hides the time views,
     * replaces the player and attaches it to the holder tagged on the list's first child before
     * preparing the link. History is saved only when no unlock is needed, and a show event is sent
     * on every call.
     */
    private void startPlay(int index,int reason) {
        if (madapter.getdata() != null && madapter.getdata().size() > index) {
            if (madapter.getdata().size()-1-index<0){
                return;
            }
            currentEpisode = (EpisodeModel.DataType) madapter.getdata().get(index);
            mIndex = index;
            currentEp.setText(currentEpisode.num);
            eps_id = currentEpisode.sid;
            eps_name = currentEpisode.num;
            if(currentTimeText.getVisibility()==View.VISIBLE) {
                icRoundIcon.setVisibility(View.INVISIBLE);
                playSb.setVisibility(View.INVISIBLE);
                currentTimeText.setVisibility(View.INVISIBLE);
                tvTime.setVisibility(View.INVISIBLE);
            }
            releasePlayer();
            initExoPlayer();
            HistoryAdapter.HistoryHolder holder = (HistoryAdapter.HistoryHolder) history.getChildAt(0).getTag();
            if_success=3;
            if (holder != null) {
                playUrl = currentEpisode.link;
                holder.my_rlview.setPlayer(player.getPlayer());
                initPlayer(playUrl);
            }
            if (!checkNeedUnlock()) {
                curUnlockId = "";
                curUnlockName = "";
                saveShortTvHistory();
                isSaveHistory = true;
            }
            sendPointPlaySh();
        }
    }

    /**
     * The listener is removed before stopping so the state changes from stop and release are not
     * handled as playback events.
     */
    private void releasePlayer() {
        if (player!=null) {
            player.getPlayer().removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Exceptions from setDataSource or prepare are caught and not reported.
     */
    private void initPlayer(String playUrl) {
        try {
            player.setDataSource(getActivity(), Uri.parse(playUrl), null);
            player.prepare();
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.dEAm,R.id.dHPR,R.id.dfVp,R.id.ddCf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ddCf:
                loadData(true);
                break;
            case R.id.dHPR:
                sendPointPlayCl(33);
                if (databean != null && databean.data != null && databean.data.list != null && !databean.data.list.isEmpty()) {
                    showEpsDialog(databean.data.list);
                }
                controllerTimer();
                break;
            case R.id.dEAm:
                if (getActivity() == null){
                    return;
                }
                getActivity().finish();
                break;
            case R.id.dfVp: {
                if (player != null) {
                    if (isPlaying()) {
                        onVideoPlayPause();
                    } else {
                        onVideoPlayStart();
                    }
                }
                controllerTimer();
                break;
            }
        }
    }

    private void loadData(boolean isFromStart) {
        // Set before the request so lazyLoad cannot start a second fetch while this one runs.
        load = true;
        forceLoad = false;
        System.currentTimeMillis();
        btn.setVisibility(View.GONE);
        HttpApi.postSingleValue(shortTVid, new ResponseCallback() {
            @Override
            public void onFailed(int code, String message) {
                // Failure reveals the retry button and reports the server message after a prefix.
                if (btn != null) {
                    btn.setVisibility(View.VISIBLE);
                }
                String error =StringResolver.decode(new byte[]{}, new byte[]{})+message;
                sendPointPlayFinished(error,"");
            }

            @Override
            public void onSuccess(int code, String msg) {
                databean = JsonParser.fromJson(msg, EpisodeResponse.class);
                setData2(databean);
            }
        });
    }

    public void activityBackPressed(){
        // Saves the resume position when the host activity handles back.
        saveShortTvHistoryTime();
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj.equals(EncodedStringConstants.UNLOCK_EVENT) && ResourceUtil.isActivityAlive(getActivity()) && getUserVisibleHint()) {
                    dealUnlockLogic();
                } else if (obj.equals(EncodedStringConstants.UNLOCK_DONE_EVENT) && ResourceUtil.isActivityAlive(getActivity()) && getUserVisibleHint()) {
                    dealUnlockLogic();
                }
            }
        }).subscribe(RxBus.getSubscriber());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.t21normandy_reward;
    }

    /**
     * Icon 677 marks the playing state, 670 the paused state.
     */
    public void setPlayerState(boolean isPlay) {
        if (isPlay) {
            icRoundIcon.setMyImageDrawable(677);
        } else {
            icRoundIcon.setMyImageDrawable(670);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sendTimePoint(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        openTime = System.currentTimeMillis();
        if (getUserVisibleHint()) {
            if (!TextUtils.isEmpty(curUnlockId)) {
                MembershipManager.getInstance().unlockAdPending = true;
            }
            onVideoPlayStart();
        }
    }

    /**
     * Does nothing while the unlock dialog is showing or the current episode is still locked.
     */
    public void onVideoPlayStart() {
        if (unlockDialog != null && unlockDialog.isShowing()) {
            return;
        }
        if (checkNeedUnlock()){
            return;
        }
        if(getActivity()!=null){
            AppStateUtils.setKeepScreenOn(getActivity());
        }
        if (player != null) {
            player.start();
            startProgressLoop();
            setPlayerState(true);
        }
    }

    /**
     * Clears keep-screen-on, and stops the progress loop so the seek bar no longer moves.
     */
    public void onVideoPlayPause() {
        if(getActivity()!=null){
            AppStateUtils.clearKeepScreenOn(getActivity());
        }
        if (player != null) {
            player.pause();
            stopProgressLoop();
            setPlayerState(false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!isPlaying()) {
            return;
        }
        if (fromUser) {
            String s = DateUtil.format((progress) / 1000);
            currentTimeText.setText(s);
            controllerTimer();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(checkNeedUnlock()) return;
        if (player != null) {
            isSeekBarTo = true;
            player.seekTo(seekBar.getProgress());
        }
        controllerTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        if (disposableAd != null){
            disposableAd.dispose();
            disposableAd = null;
        }
        releasePlayer();
    }

    /**
     * Reports each non-empty URL once, and only after an episode id is set.
     */
    private void playSuccess(String s) {
        if (!TextUtils.isEmpty(s) && !TextUtils.equals(upLoadMovieUrl, s)) {
            if (!TextUtils.isEmpty(eps_id)){
                upLoadMovieUrl = s;
                sendPointPlayFinished(StringResolver.decode(new byte[]{}, new byte[]{}),s);
            }
        }
    }

    private void sendPointPlayFinished(String path,String url) {
        EventReporter.logEightFieldEvent(path,shortTVid,eps_id,"1"
                ,"9",url,shortTVName,eps_name);
    }

    private void sendPointPlaySh() {
        EventReporter.logSixFieldTimedEvent(String.valueOf(mSource),shortTVid,shortTVName,"8",eps_id,eps_name);
    }

    private void sendPointPlayCl(int start) {
        EventReporter.reportCodedEvent(shortTVid,shortTVName,mSource,start,eps_id,eps_name,8);
    }

    /**
     * stayTime is whole seconds since openTime, made positive if the clock went backwards; e.g.
     * 12.7 s gives 12. A value of 0 skips the report and leaves counters and openTime unchanged.
     * After a report, the first-start timers return to -1 and the clock restarts, so each report
     * covers the span since the previous one.
     */
    private void sendTimePoint(long showType) {
        checkif_first();
        stayTime = 0;
        stayTime = (System.currentTimeMillis() - openTime) / 1000;
        if(stayTime<0){
            stayTime = Math.abs(stayTime);
        }
        if(stayTime==0)return;
        EventReporter.reportMetricsEvent(shortTVid,shortTVName,eps_id,eps_name
                ,8,stayTime,if_success,total_len,link_len,m123_len
                ,flixer_len,server_len,cache_len,lname,showType,is_local
                ,String.valueOf(mSource),firsttime,lagtimes,lagtimes_server,if_first,firsttime2);
        firsttime=-1;
        firsttime2=-1;
        openTime = System.currentTimeMillis();
        lagtimes=0;
        lagtimes_server=0;
    }
}
