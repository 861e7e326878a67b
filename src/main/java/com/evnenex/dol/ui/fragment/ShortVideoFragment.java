/*
 * A fragment that plays a vertically paged list of short videos requested from the server using
 * the ids of the user's watched short-TV history. Loading runs dealPlayerHistory (ids gathered on
 * an io thread), then loadData (network post), then setData2 (maps the response into adapter
 * items). The layout manager's onInitComplete and onPageSelected callbacks then call startPlay,
 * which rebuilds the player and attaches it to the current page. Visibility from
 * setUserVisibleHint, the RxBus VisibilityEvent and the lifecycle methods starts or pauses
 * playback through dealVisibleToUser, onVideoPlayStart and onVideoPlayPause. Fields such as
 * mIndex, currentItem and the shortTV values are shared state that startPlay rewrites and that the
 * report calls read.
 */
package com.evnenex.dol.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.android.player.PlayerConfig;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.HistoryItem;
import com.evnenex.dol.data.bean.VideoListResponse;
import com.evnenex.dol.data.bean.HistoryIdsBean;
import com.evnenex.dol.data.bean.EpisodeModel;
import com.evnenex.dol.data.event.VisibilityEvent;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.adapter.HistoryAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.view.OnViewPagerListener;
import com.evnenex.dol.view.HorizontalLayoutManager;
import com.evnenex.dol.view.StatusView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ShortVideoFragment extends BaseFragment implements Player.Listener {


    @BindView(R.id.disr)
    RelativeLayout controlLayout;
    @BindView(R.id.dHPR)
    IconImageView coverView;
    @BindView(R.id.dfOf)
    RecyclerView recyclerView;
    @BindView(R.id.dBbW)
    TextView subtitleView;
    @BindView(R.id.dCDo)
    LinearLayout loadingLayout;
    @BindView(R.id.dEUE)
    TextView titleView;
    @BindView(R.id.dbwO)
    StatusView statusView;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dALB)
    TextView descView;
    @BindView(R.id.dAMn)
    TextView expandButton;
    @BindView(R.id.ddrB)
    RelativeLayout bottomLayout;
    @BindView(R.id.dFCO)
    TextView tipView;
    @BindView(R.id.dBct)
    LinearLayout infoLayout;
    /**
     * Set true as soon as loadData runs; dealVisibleToUser ignores visibility until then, and
     * lazyLoad will not fetch again.
     */
    private boolean load = false;
    /**
     * Set in onViewCreated; lazyLoad does nothing before this, because the fetch path touches
     * bound views.
     */
    private boolean viewCreated = false;

    /**
     * Passed unchanged to every report call; nothing in this class reassigns it.
     */
    private String tab_type = "1";
    /**
     * Position of the item being played, written by startPlay; setData2 scrolls back to it after
     * new data arrives when it is above zero.
     */
    private int mIndex;
    private EpisodeModel.DataType currentItem;
    private String playUrl;
    /**
     * Read from the arguments in onViewCreated to load at once instead of waiting for lazyLoad;
     * loadData clears it.
     */
    private boolean forceLoad;
    private HistoryAdapter madapter;

    private VideoPlayer player;
    private HorizontalLayoutManager layoutManager;

    private String eps_id;
    private String eps_name;
    private String shortTVid;
    private String shortTVName;
    private String shortTVDesc;
    private VideoListResponse databean;
    /**
     * Guards the layout manager's onInitComplete so that callback starts playback only the first
     * time.
     */
    private boolean onInitComplete = false;

    /**
     * True after the page became visible or the user swiped; lets onCanPlay start playback even
     * while getUserVisibleHint is false.
     */
    private boolean changeItemStatus = false;

    /**
     * Collapsed state of the description, flipped by the expand button and reset to true by
     * startPlay for each new item.
     */
    boolean isCollapsed = true;

    /**
     * Set by the first startPlay, so that later returns to visibility report the show event again.
     */
    boolean isSendPoint = false;


    private int mSource;

    /**
     * Last url reported by playSuccess, so repeated STATE_READY callbacks for the same url report
     * only once.
     */
    private String upLoadMovieUrl = "";


    /**
     * Collects the watched short-TV ids off the main thread and loads the list with them.
     */
    private void dealPlayerHistory(final boolean reload) {
        Observable.create(new Observable.OnSubscribe<HistoryIdsBean>() {
                    @Override
                    public void call(Subscriber<? super HistoryIdsBean> subscriber) {
                        HistoryIdsBean historyIdsBean = new HistoryIdsBean();
                        ArrayList<String> mIdList = new ArrayList<>();
                        ArrayList<HistoryItem> allList = MovieManager.getInstance().getSortedEpisodeRecords();
                        if (allList != null) {
                            for (HistoryItem data : allList) {
                                // The size check runs before the add, so up to 101 ids are
                                // collected: at size 100 the check fails and the id is added, and
                                // the next pass breaks at size 101.
                                if (mIdList.size() > 100) {
                                    break;
                                }
                                mIdList.add(data.getShortTvId());
                            }
                        }

                        historyIdsBean.setHistoryIds(mIdList);
                        subscriber.onNext(historyIdsBean);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryIdsBean>() {
                            @Override
                            public void call(HistoryIdsBean result) {
                                // The id list is serialized to JSON and sent as the request body
                                // in loadData.
                                String ids = JsonParser.toJson(result.getHistoryIds());
                                loadData(ids, reload);
                            }
                        },
                        new Action1<Throwable>() {
                            // An error while reading history ends the chain here, so no list
                            // request is made.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    /**
     * Returns until loadData has run, so visibility changes before the first fetch do not touch
     * the player.
     */
    private void dealVisibleToUser(boolean isVisibleToUser) {
        if (!load) {
            return;
        }
        if (isVisibleToUser) {
            changeItemStatus = true;
            onVideoPlayStart();
        } else {
            changeItemStatus = false;
            onVideoPlayPause();
        }
        // The show event is re-reported only after startPlay has run at least once.
        if (isVisibleToUser && isSendPoint) {
            sendPointSh();
        }
    }

    /**
     * A fresh player is built for every startPlay. Decoder fallback lets ExoPlayer try another
     * decoder if the first one fails to initialize. playWhenReady makes playback begin once
     * preparation completes.
     */
    private void initExoPlayer() {
        PlayerConfig playerConfig = new PlayerConfig("");
        playerConfig.setEnabled(false);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(App.getInstance().getApplicationContext())
                .setEnableDecoderFallback(true);
        player = new VideoPlayer(getActivity(), PlayerType.EXO_PLAYER, playerConfig, null, "", renderersFactory);
        player.getExoPlayer().setPlayWhenReady(true);
        player.getExoPlayer().setRepeatMode(Player.REPEAT_MODE_OFF);
        // Registered here and removed in releasePlayer, so a released player's callbacks no longer
        // reach this fragment.
        player.getExoPlayer().addListener(playerListener);

    }

    private void initPlayer(String playUrl) {
        // Any exception from parsing or setting the source is swallowed, so nothing is reported
        // from this method and the player stays unprepared.
        try {
            player.setDataSource(getActivity(), Uri.parse(playUrl), null);
            player.prepare();
        } catch (Exception e) {
        }
    }

    /**
     * Wires the adapter taps and the paging callbacks that drive startPlay. The adapter receives
     * mSource, so onViewCreated must read the arguments before this runs.
     */
    private void initRv() {
        madapter = new HistoryAdapter(mSource, getActivity());
        layoutManager = new HorizontalLayoutManager(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(madapter);
        madapter.setOnItemClickListener(new HistoryAdapter.ItemClickListener() {
            @Override
            public void onSinClick() {
                showControl();
            }

            @Override
            public void doubleClick() {
                // A double tap toggles between pause and start based on the ExoPlayer's current
                // playing state.
                if (player == null || player.getExoPlayer() == null) {
                    return;
                }
                if (player.getExoPlayer().isPlaying()) {
                    onVideoPlayPause();
                } else {
                    onVideoPlayStart();
                }
            }

            @Override
            public void onCanPlay() {
                // When the holder reports it can play, playback starts only if this page is
                // visible or was just selected; otherwise it is paused so hidden pages stay
                // silent.
                if (getUserVisibleHint() || changeItemStatus) {
                    onVideoPlayStart();
                } else {
                    onVideoPlayPause();
                }
            }
        });
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (!onInitComplete) {
                    onInitComplete = true;
                    startPlay(mIndex, 1);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (position < 0) {
                    return;
                }
                // Reselecting the page already playing does not restart it. For example, with
                // mIndex 3 and position 3 the list scrolls to 0 and returns. With mIndex 0,
                // position 0 falls through and playback restarts.
                if (position == mIndex && mIndex != 0) {
                    if (mIndex > 0) {
                        recyclerView.scrollToPosition(0);
                    }
                    return;
                }
                // Marks the swipe so onCanPlay starts the new page even if the visibility hint is
                // false.
                changeItemStatus = true;
                startPlay(position, 2);
            }
        });
    }

    /**
     * initRv runs first because setData2 and startPlay later rely on the adapter and layout
     * manager it creates.
     */
    private void initView() {
        initRv();
        statusView.setProgressColor(Color.WHITE);
        setViewCloseIcon(true);
        tipView.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerTimer();
            }
        });
        expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the expand tap, then toggles between the truncated text from setDescText
                // and the full description, and swaps the button label and icon to match.
                sendPointCl("2");
                isCollapsed = !isCollapsed;
                if (isCollapsed) {
                    setDescText(shortTVDesc);
                } else {
                    descView.setText(shortTVDesc);
                }
                setViewCloseIcon(isCollapsed);
            }
        });
    }

    /**
     * Marks the load started and clears forceLoad before the request, so lazyLoad and
     * onViewCreated do not start a second one while it runs.
     */
    private void loadData(String params, boolean reload) {
        load = true;
        forceLoad = false;
        System.currentTimeMillis();

        retryButton.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        HttpApi.postSimpleValue(params, new ResponseCallback() {
            @Override
            public void onFailed(int code, String desc) {
                // Failure shows the retry button, whose click runs dealPlayerHistory again, and
                // reports the server's description.
                if (retryButton != null) {
                    retryButton.setVisibility(View.VISIBLE);
                }
                loadingLayout.setVisibility(View.GONE);
                sendPointPlayFinished(StringResolver.decode(new byte[]{}, new byte[]{}) + desc, "");
            }

            @Override
            public void onSuccess(int code, final String result) {
                loadingLayout.setVisibility(View.GONE);
                // The raw result is parsed into VideoListResponse and kept in databean before
                // being mapped for the adapter.
                databean = JsonParser.fromJson(result, VideoListResponse.class);
                setData2(databean);
            }
        });


    }

    /**
     * Stores the source and the show flag under keys that onViewCreated reads back; the show flag
     * becomes forceLoad there.
     */
    public static ShortVideoFragment newInstance(int from, boolean show) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), show);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void playSuccess(String episodeId) {
        // Reports only a non-empty url that differs from the last reported one, and only once
        // startPlay has set an episode id. A rebuffer on the same url reaches READY again without
        // a second report.
        if (!TextUtils.isEmpty(episodeId) && !TextUtils.equals(upLoadMovieUrl, episodeId) && !TextUtils.isEmpty(eps_id)) {
            upLoadMovieUrl = episodeId;
            sendPointPlayFinished(StringResolver.decode(new byte[]{}, new byte[]{}), episodeId);
        }
    }

    /**
     * The listener is removed before stop and release, so those calls deliver no state changes to
     * this fragment. Nulling the field makes isPlaying and the start and pause helpers skip the
     * player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.getExoPlayer().removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }
    }

    private void sendPointCl(String type) {
        EventReporter.reportComment(shortTVid, shortTVName, tab_type, type);
    }

    private void sendPointSh() {
        // The show event is skipped while the pause-playback preference is set; the same
        // preference pauses playback at STATE_READY.
        if ((boolean) PreferenceStore.getPreference(App.getAppContext(), EncodedStringConstants.KEY_PAUSE_PLAYBACK, false)) {
            return;
        }
        EventReporter.reportLoginStart(shortTVid, shortTVName, tab_type);
    }


    /**
     * Every play-result event carries the current show and episode ids and names along with fixed
     * values for the two constant fields.
     */
    private void sendPointPlayFinished(String msg, String path) {
        EventReporter.logEightFieldEvent(msg, shortTVid, eps_id, "1", "9", path, shortTVName, eps_name);
    }

    /**
     * Each DataDTO becomes an EpisodeModel.DataType, an inner class and so built through an
     * EpisodeModel instance, and the list goes to the adapter. A null response or null data list
     * reports a failure instead. The cover, subtitle and info row are set in both cases.
     */
    private void setData2(VideoListResponse databean) {
        if (databean != null && databean.data != null && databean.data != null) {
            List<EpisodeModel.DataType> datas = new ArrayList<>();
            for (int j = 0; j < databean.data.size(); j++) {
                VideoListResponse.DataDTO data = databean.data.get(j);
                EpisodeModel.DataType datatype = new EpisodeModel().new DataType();
                datatype.link = data.link;
                datatype.sid = data.id;
                datatype.cover = data.cover;
                datatype.sDtitle = data.title;
                datatype.sDdesc = data.desc;
                datatype.type = "";
                datas.add(datatype);
            }
            madapter.addDatas(datas);
            madapter.notifyDataSetChanged();
            // Restores the previous position after data arrives, for example on retry after a
            // scroll.
            if(mIndex>0){
                recyclerView.scrollToPosition(mIndex);
            }
        } else {
            sendPointPlayFinished(StringResolver.decode(new byte[]{}, new byte[]{}), "");
        }
        coverView.setMyImageDrawable(671);
        subtitleView.setText(StringResolver.getInstance().getString(733));
        infoLayout.setVisibility(View.VISIBLE);
    }

    private void setDescText(String desc) {

        try {
            // Text longer than 90 characters is cut to its first 89 and given a suffix, with the
            // expand button shown. A 120-character description shows characters 0–88, and one of
            // exactly 90 is shown whole with the button hidden. A null description throws on
            // length(), and the catch shows it with the button hidden.
            if (desc.length() > 90) {
                String tt = desc.substring(0, 89) + StringResolver.decode(new byte[]{}, new byte[]{});
                descView.setText(tt);
                expandButton.setVisibility(View.VISIBLE);
            } else {
                expandButton.setVisibility(View.GONE);
                descView.setText(desc);
            }
        } catch (Exception e) {
            expandButton.setVisibility(View.GONE);
            descView.setText(desc);
        }
    }

    /**
     * Sets the expand button's label and right-hand icon for the given state. setCompoundDrawables
     * draws with the drawable's own bounds, so the bounds are set first. Exceptions, such as
     * getResources on a detached fragment, are swallowed.
     */
    private void setViewCloseIcon(boolean isCollapsed) {
        try {
            if (isCollapsed) {
                expandButton.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                Drawable drawable = getResources().getDrawable(R.drawable.j2title_generous);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
            } else {
                expandButton.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                Drawable drawable = getResources().getDrawable(R.drawable.s0voice_alignment);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                expandButton.setCompoundDrawables(null, null, drawable, null);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Toggles the four overlay views together, keyed on controlLayout's current visibility. The
     * null check covers taps arriving when no view is bound.
     */
    private void showControl() {
        if (controlLayout == null) {
            return;
        }
        if (controlLayout.getVisibility() == View.VISIBLE) {
            controlLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            controllerTimer();
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs the fetch only once the views are bound and no load has started.
        if (!viewCreated) {
            return;
        }
        if (load) {
            return;
        }

        dealPlayerHistory(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.i16chunk_vendor;
    }

    private void startPlay(int index, int type) {
        // Returns unless index is below the adapter's item count, so an out-of-range page starts
        // nothing.
        if (!(madapter.getdata() != null && madapter.getdata().size() > index)) {
            return;
        }
        if (madapter.getdata().size() - 1 - index < 0) {
            return;
        }
        currentItem = (EpisodeModel.DataType) madapter.getdata().get(index);

        // Rewrites the shared episode and show fields that the report calls and the cover and info
        // clicks read, then resets the description to collapsed.
        mIndex = index;
        eps_id = currentItem.sid;
        eps_name = currentItem.num;
        if (currentItem != null) {
            shortTVName = currentItem.sDtitle;
            shortTVid = currentItem.sid;
            titleView.setText(shortTVName);
            isCollapsed = true;
            setViewCloseIcon(isCollapsed);
            shortTVDesc = currentItem.sDdesc;
            if (isCollapsed) {
                setDescText(shortTVDesc);
            } else {
                descView.setText(shortTVDesc);
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Any previous player is released before a new one is built, so only one player instance
        // is held at a time.
        releasePlayer();
        initExoPlayer();

        // The player is attached to the holder tagged on the RecyclerView's first attached child.
        // If that tag is null, a player exists but no source is set.
        HistoryAdapter.HistoryHolder holder = (HistoryAdapter.HistoryHolder) recyclerView.getChildAt(0).getTag();
        if (holder != null) {
            playUrl = currentItem.link;
            holder.my_rlview.setPlayer(player.getExoPlayer());
            initPlayer(playUrl);
        }
        isSendPoint = true;
        sendPointSh();
    }


    /**
     * Returns false when no player exists, for example after releasePlayer or before the first
     * startPlay.
     */
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when both this fragment and its parent are visible. After STATE_ENDED, the
        // current item is rebuilt through startPlay, because resuming the ended player would not
        // replay it.
        if (getUserVisibleHint() && parentFgisVisibleToUser) {
            if (playStateEnded && player != null) {
                startPlay(mIndex, 3);
            } else {
                onVideoPlayStart();
            }
        }
    }

    /**
     * Set when playback ends and cleared at STATE_READY; onResume reads it to choose between
     * restarting and resuming.
     */
    private boolean playStateEnded = false;

    Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(final int playbackState) {
            // Idle and buffering show the progress view, and buffering also shows every overlay.
            // Ready hides the progress view and reports success. Ended opens the full short-TV
            // page and marks the state for onResume.
            switch (playbackState) {
                case Player.STATE_IDLE:
                    System.out.println();
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_BUFFERING:
                    statusView.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    controlLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_READY:
                    playStateEnded = false;
                    controllerTimer();
                    statusView.setVisibility(View.GONE);
                    playSuccess(playUrl);
                    // Honors the pause-playback preference by pausing right after the player
                    // becomes ready, since playWhenReady starts playback automatically.
                    if ((boolean) PreferenceStore.getPreference(App.getAppContext(), EncodedStringConstants.KEY_PAUSE_PLAYBACK, false)) {
                        onVideoPlayPause();
                    }
                    break;
                case Player.STATE_ENDED:
                    // Playback finished: open the full short-TV page.
                    if (getActivity() != null) {
                        playStateEnded = true;
                        ShortTvActivity.startActivity(getActivity(), shortTVid, 1, 36);

                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // The message comes from the cause if there is one, otherwise from the error itself.
            // Each stack frame is then appended on its own line, and the whole text is reported
            // with the current url.
            String msg = "";
            if (error.getCause() != null) {
                msg = error.getCause().getMessage();
            } else {
                msg = error.getMessage();
            }

            for (StackTraceElement ste : error.getStackTrace()) {
                ste.getMethodName();
                msg += "\n" + ste.toString();
            }

            sendPointPlayFinished(msg, playUrl);

        }

        @Override
        public void onTracksInfoChanged(TracksInfo tracksInfo) {

        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Pausing here also clears the keep-screen-on flag when the fragment leaves the screen.
        onVideoPlayPause();
    }

    /**
     * Clears keep-screen-on before pausing; with no player only the flag changes.
     */
    public void onVideoPlayPause() {
        if (getActivity() != null) {
            AppStateUtils.clearKeepScreenOn(getActivity());
        }
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Keeps the screen on while playing; with no player only the flag is set.
     */
    public void onVideoPlayStart() {
        if (getActivity() != null) {
            AppStateUtils.setKeepScreenOn(getActivity());
        }
        if (player != null) {
            player.start();
        }

    }

    @OnClick({R.id.dHPR, R.id.dBct, R.id.ddCf})
    public void onViewClick(View view) {
        // Retry reloads the history and list. The cover and the info row each report their own tap
        // type and open the short-TV page for the current shortTVid.
        switch (view.getId()) {
            case R.id.ddCf:
                dealPlayerHistory(true);

                break;
            case R.id.dHPR:
                sendPointCl("1");
                if (getActivity() != null) {
                    ShortTvActivity.startActivity(getActivity(), shortTVid, 2, 37);
                }
                controllerTimer();
                break;
            case R.id.dBct:
                sendPointCl("3");
                if (getActivity() != null) {
                    ShortTvActivity.startActivity(getActivity(), shortTVid, 2, 42);
                }
                break;
        }
    }

    private void controllerTimer() {

    }

    @Override
    protected void setViewText() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before any load starts, so a later lazyLoad passes its guard. The arguments are read
        // before initView, because initRv hands mSource to the adapter.
        viewCreated = true;
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        initView();
        if (forceLoad) {
            dealPlayerHistory(true);
        }


        if (getActivity() != null) {
            AppStateUtils.setKeepScreenOn(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before the views exist; dealVisibleToUser returns until loadData has set
        // load.
        dealVisibleToUser(isVisibleToUser);
    }

    /**
     * The parent's last visibility from VisibilityEvent; onResume requires it to be true along
     * with this fragment's own hint.
     */
    private boolean parentFgisVisibleToUser = false;

    @Override
    protected Subscription subscribeEvents() {
        // Events are handled on the main thread, and only VisibilityEvent is acted on. The
        // parent's visibility is always recorded, but it reaches the player only while this
        // fragment's own visibility hint is true.
        Subscription subscription = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof VisibilityEvent) {
                            VisibilityEvent event = (VisibilityEvent) o;
                            parentFgisVisibleToUser = event.visible;
                            if (getUserVisibleHint()) {
                                dealVisibleToUser(event.visible);
                            }
                        }
                    }
                })
                .subscribe(RxBus.emptySubscriber());
        return subscription;
    }


}
