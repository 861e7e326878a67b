/*
 * Shows the episodes of one season of a series inside VideoPlayerActivity, with a horizontal strip
 * of the series' seasons for switching between them. onViewCreated reads the values packed by
 * newInstance, and initView then borrows the activity's episode adapter and asks for the season's
 * episodes by posting a LoadEpisodesEvent on RxBus. setEpsData takes a season's episode list, tags
 * each episode with a DownloadItem key and rebuilds the season strip. Download state arrives as
 * EventBus Message objects and is matched to rows by that key. The row's more action runs
 * goDownload, which checks free storage and membership state before queuing the episode with
 * DownloadManager3.
 */
package com.evnenex.dol.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.MovieHomeBean;
import com.evnenex.dol.data.bean.DetailResponse;
import com.evnenex.dol.data.bean.SeasonItemBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.event.LoadEpisodesEvent;
import com.evnenex.dol.data.event.SeasonSelectedEvent;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.mvc.model.DownloadItem;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.adapter.SeasonAdapter;
import com.evnenex.dol.ui.dialogs.SettingsPromptDialog;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener only for the back button; all other clicks go through listeners set
 * on the two adapters.
 */
public class SeasonDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.daUs)
    public TextView seasonTitleText;
    @BindView(R.id.dfiv)
    RecyclerView episodeList;
    @BindView(R.id.dHAH)
    RecyclerView seasonList;
    @BindView(R.id.dfzd)
    TextView movieTitleText;
    @BindView(R.id.dDtc)
    TextView movieNameText;
    @BindView(R.id.dilm)
    ImageView backButton;
    @BindView(R.id.dgNe)
    View loadingView;
    @BindView(R.id.dfUd)
    TextView headerText;
    @BindView(R.id.deMe)
    TextView subtitleText;
    @BindView(R.id.dBWw)
    LinearLayout loadingLayout;
    @BindView(R.id.ddCf)
    Button retryButton;
    /**
     * Rebuilt from scratch by each showPop call, one SeasonItemBean per entry of
     * ttDetailBean.data.ssn_list, in the same order.
     */
    List<SeasonItemBean> numList = new ArrayList<>();
    private SeasonAdapter numAdapter;
    /**
     * Set through setShareBean and read only by goDownload; while it is null the storage check
     * before a download is skipped.
     */
    private DetailResponse ttShareBean;
    /**
     * Read from the arguments in onViewCreated; its data.ssn_list drives the season strip and the
     * last-season test in setEpsData.
     */
    public MovieTVHomeBean ttDetailBean = null;

    /**
     * Bundle keys shared by newInstance and onViewCreated; each value must be written and read
     * under the same constant.
     */
    public static String TTDETAILBEAN = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String TTSHAREBEAN = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String SEASON_Data = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String SEASON_TITLE = StringResolver.decode(new byte[]{},
            new byte[]{});
    public static String MOVID = StringResolver.decode(new byte[]{}, new byte[]{});
    public static String SOURCE = StringResolver.decode(new byte[]{}, new byte[]{});
    private EpisodeAdapter madapter;
    /**
     * The season currently shown; setEpsData replaces it, and addDLTask sends its id and title
     * with each download.
     */
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season_data;
    /**
     * season_title decides which season showPop marks as playing; seasonname is the title last
     * passed to loadMflxEps and is sent with reports.
     */
    private String season_title, seasonname;
    private String movid;
    private int mSource;
    /**
     * Null until the first setEpsData call, and the download handlers return early while it is
     * null or empty. It is the same list object passed to setEpsData, so the clear in loadMflxEps
     * empties that caller's list too.
     */
    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> mPageDataList;

    /**
     * bean and season_data go in with putSerializable, so both types must be Serializable; the
     * Bundle set as arguments is read back in onViewCreated.
     */
    public static SeasonDetailFragment newInstance(String movid, MovieTVHomeBean bean, MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season_data, String season_title, int mSource) {
        Bundle args = new Bundle();
        SeasonDetailFragment fragment = new SeasonDetailFragment();
        args.putSerializable(TTDETAILBEAN, bean);
        args.putSerializable(SEASON_Data, season_data);
        args.putString(SEASON_TITLE, season_title);
        args.putString(MOVID, movid);
        args.putInt(SOURCE, mSource);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.t23subscribe_original;
    }

    /**
     * Left empty because the view setup and the first episode request start from onViewCreated.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same instance when its view is recreated, while
        // unregistering happens only in onDestroy; EventBus throws if a subscriber registers
        // twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ttDetailBean = (MovieTVHomeBean) getArguments().getSerializable(TTDETAILBEAN);
        season_data = (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4) getArguments().getSerializable(SEASON_Data);
        season_title = getArguments().getString(SEASON_TITLE);
        movid = getArguments().getString(MOVID);
        // Falls back to 0 when no source was stored.
        mSource = getArguments().getInt(SOURCE, 0);

        // initView touches the hosting activity, so it runs only while the fragment is attached.
        if (isAdded())
            initView();
    }


    private void initView() {
        // Any exception during setup, such as a host that is not VideoPlayerActivity, is swallowed
        // and leaves the screen partly set up with no episode request sent.
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            seasonList.setLayoutManager(layoutManager);
            // The adapter gets the source as text, so an mSource of 2 is passed as "2".
            numAdapter = new SeasonAdapter(getActivity(), mSource + "");
            seasonList.setAdapter(numAdapter);

            // The episode adapter belongs to the hosting VideoPlayerActivity and is shared with
            // it; when it is null, setup stops before the click listeners are attached and before
            // episodes are requested.
            madapter = ((VideoPlayerActivity) getActivity()).mAdapter;
            if (madapter == null) {
                return;
            }
            movieTitleText.setText(ttDetailBean.data.title);
            movieNameText.setText(ttDetailBean.data.title);
            if (ttDetailBean != null) {
                seasonList.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.GONE);
            backButton.setOnClickListener(this);
            seasonTitleText.setText(season_title);
            episodeList.setLayoutManager(new LinearLayoutManager(getActivity()));
            madapter.setOnMoreClick(new EpisodeAdapter.OnMoreClickListener() {
                @Override
                public void onMoreClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int postion) {
                    goDownload(episode);
                    // postion is the tapped row and the last argument is the number of loaded
                    // episodes.
                    EventReporter.reportAdEventWithCounts(movid, ttDetailBean.data.title, mSource, 50, episode.id + "", episode.title, 3, 2, seasonname, postion, mPageDataList.size());
                    madapter.notifyDataSetChanged();
                }
            });

            episodeList.setAdapter(madapter);
            // The first request uses the season passed in through the arguments.
            loadMflxEps(season_data.id + "", season_title);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading layout and hides retry, empties the current episode list, then posts a
     * request carrying the season id, its title and a true flag. The loading layout stays visible
     * until setEpsData hides it.
     */
    private void loadMflxEps(String seasonID, String season_title2) {
        this.seasonname = season_title2;
        seasonTitleText.setText(season_title2);
        loadingLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        if (mPageDataList != null)
            mPageDataList.clear();
        RxBus.getDefault().post(new LoadEpisodesEvent(seasonID, season_title2, true));

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v.getId() == R.id.dilm) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示季数列表并选中当前季
     */
    private void showPop() {
        // checkID ends as the index of the last season whose title equals season_title, or 0 when
        // none does. For example, titles [S1, S2, S3] with season_title S2 mark the second item as
        // playing and scroll the strip to index 1.
        numList.clear();
        int checkID = 0;
        for (int i = 0; i < ttDetailBean.data.ssn_list.size(); i++) {
            MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 bean = ttDetailBean.data.ssn_list.get(i);
            SeasonItemBean itemBean = new SeasonItemBean();
            itemBean.num = bean;
            if (TextUtils.equals(bean.title, season_title)) {
                itemBean.isPlaying = true;
                checkID = i;
            } else {
                itemBean.isPlaying = false;
            }
            numList.add(itemBean);
        }
        numAdapter.setDatas(numList);
        numAdapter.notifyDataSetChanged();
        seasonList.scrollToPosition(checkID);
        // Each call replaces the previous listener. season_title is updated before loadMflxEps
        // runs, so the next showPop marks the tapped season.
        numAdapter.setLister(new SeasonAdapter.SeasonSelectListener() {
            @Override
            public void onSeasonClick(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 num) {
                season_title = num.title;
                RxBus.getDefault().post(new SeasonSelectedEvent(num, 127));
                loadMflxEps(num.id + "", num.title);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any failure while reporting is swallowed, including the NullPointerException that
     * mPageDataList.size() throws before the first episode list has arrived.
     */
    private void sendPoint(int type) {
        try {
            EventReporter.reportAdEventWithCounts(movid, ttDetailBean.data.title, mSource,
                    type, "", "", 3, 2, seasonname, 0, mPageDataList.size());
        } catch (Exception e) {
        }
    }


    /**
     * season is the id of the loaded season and is compared with the id of the last entry in
     * ssn_list. The list is stored without copying, and the adapter and season strip are refreshed
     * from it.
     */
    public void setEpsData(List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> entities, String season, String season_title, MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season_data) {
        loadingLayout.setVisibility(View.GONE);
        this.season_title = season_title;
        mPageDataList = entities;
        this.season_data = season_data;
        for (int i = 0; i < mPageDataList.size(); i++) {
            SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean = mPageDataList.get(i);
            DownloadItem downloadItem = new DownloadItem();
            // Download events are matched against this string, so a row updates only when an
            // event's movieId is exactly equal to it.
            downloadItem.yid = episodeBean.id + "@@"
                    + movid + StringResolver.decode(new byte[]{}, new byte[]{}) + StringResolver.decode(new byte[]{}, new byte[]{});
            episodeBean.itemBean = downloadItem;
        }
        List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> seasonBeans = this.ttDetailBean.data.ssn_list;
        // An empty ssn_list makes get(-1) throw IndexOutOfBoundsException here. With season ids
        // [11, 12, 13], a season of "13" gives adsshow 0 and a season of "12" gives 1.
        String lastSeasonId = seasonBeans.get(seasonBeans.size() - 1).id + "";
        // 0 for the last season, 1 otherwise
        int adsshow = 1;
        if (TextUtils.equals(lastSeasonId, season)) {
            adsshow = 0;
        }
        madapter.setDatas(mPageDataList, this.season_data, adsshow);
        madapter.notifyDataSetChanged();
        // Runs after season_title was updated above, so the strip marks the season just loaded.
        showPop();
        System.out.println();

    }


    @Subscribe
    public void onEvent(final Message message) {
        if (!ResourceUtil.isActivityValid(getActivity()))
            return;
        if (message == null)
            return;
        if (message.arg1 != 1002)
            return;
        switch (message.what) {
            case 5:
                upDataUi((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;
            case 6:
                upDataUi((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;
            case 7:
                upDataUi((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;
            case 18:
                upDataUi2((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;
            case 17:
                upDataUi((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;
            case 16:
                upDateProgress((com.evnenex.dol.dservice.mservice.DownloadItem) message.obj);
                break;

        }
    }


    /**
     * Updates only the first row whose yid equals the event's movieId, setting down type 3 and the
     * event's status, then refreshes that single row with a payload so the rest of the list is not
     * rebound.
     */
    private void upDataUi(final com.evnenex.dol.dservice.mservice.DownloadItem event) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (event == null || mPageDataList == null || mPageDataList.size() <= 0)
                    return;
                for (int z = 0; z < mPageDataList.size(); z++) {
                    DownloadItem itemBean = mPageDataList.get(z).itemBean;
                    if (TextUtils.equals(itemBean.yid, event.movieId)) {
                        itemBean.setDownType(3);
                        itemBean.setDownStatus(event.status);
                        madapter.notifyItemChanged(z, StringResolver.decode(new byte[]{}, new byte[]{}));
                        break;
                    }

                }
            }
        });

    }

    /**
     * Same matching and field updates as upDataUi, but redraws the whole list instead of one row.
     */
    private void upDataUi2(final com.evnenex.dol.dservice.mservice.DownloadItem event) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (event == null || mPageDataList == null || mPageDataList.size() <= 0)
                    return;
                for (int z = 0; z < mPageDataList.size(); z++) {
                    DownloadItem itemBean = mPageDataList.get(z).itemBean;
                    if (TextUtils.equals(itemBean.yid, event.movieId)) {
                        itemBean.setDownType(3);
                        itemBean.setDownStatus(event.status);
                        madapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Skips a matching row whose status is already 300. Otherwise it copies total size and
     * progress from the event, sets status 2 and refreshes just that row.
     */
    private void upDateProgress(final com.evnenex.dol.dservice.mservice.DownloadItem event) {
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                if (event == null || mPageDataList == null || mPageDataList.size() <= 0)
                    return;
                for (int z = 0; z < mPageDataList.size(); z++) {
                    DownloadItem itemBean = mPageDataList.get(z).itemBean;
                    if (TextUtils.equals(itemBean.yid, event.movieId) && itemBean.getDownStatus() != 300) {
                        itemBean.setDownType(3);
                        itemBean.setTotalSize(event.totalSize);
                        itemBean.setProgress(event.progress);
                        itemBean.setDownStatus(2);
                        madapter.notifyItemChanged(z, StringResolver.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                }
            }
        });
    }

    /**
     * The episode that last got past goDownload's storage and activity checks; the membership
     * branches queue this one.
     */
    public SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 currentDownBean;

    /**
     * Queues the episode under the current movie and season ids with cover and titles, and shows
     * the add result in a toast when the host is VideoPlayerActivity.
     */
    public void addDLTask(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episodeBean) {
        boolean isadd = DownloadManager3.getInstance().addSingle(getContext(), movid, season_data.id + "", episodeBean.id + "", ttDetailBean.data.cover, ttDetailBean.data.title, season_data.title, episodeBean.title);
        if (getActivity() != null && getActivity() instanceof VideoPlayerActivity)
            ((VideoPlayerActivity) getActivity()).showDToast(isadd);
    }

    /**
     * The size comes from the share bean, taking the hd entry when both its link and size are
     * non-empty, else the sd entry under the same test; with neither, dsize stays empty and no
     * storage check is made.
     */
    private void goDownload(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 item){
        String dsize = "";
        if (ttShareBean != null) {
            DetailResponse.MovieTVSeriesMyflixerDetailShareBean2 shareData = ttShareBean.data;
            if (shareData != null) {
                MovieHomeBean.MovieDetailBean3 hd = shareData.hd;
                MovieHomeBean.MovieDetailBean3 sd = shareData.sd;
                if (hd != null && !TextUtils.isEmpty(hd.link) && hd != null && !TextUtils.isEmpty(hd.size)) {
                    dsize = hd.size;
                } else if (sd != null && !TextUtils.isEmpty(sd.link) && sd != null && !TextUtils.isEmpty(sd.size)) {
                    dsize = sd.size;
                }
            }
        }
        // not enough free space for the download
        if (!TextUtils.isEmpty(dsize)) {
            // A non-numeric size throws NumberFormatException here, which this method does not
            // catch. Example: a dsize of "2048" gives mysize 2.0, and with remains 1 the dialog
            // shows a shortfall of "1.00"; the dialog gets style 2 in landscape and 1 otherwise.
            double mysize = Double.parseDouble(dsize) / 1024;
            long remains = com.evnenex.dol.util.ScreenUtil.getAvailableStorage();
            java.text.DecimalFormat df = new java.text.DecimalFormat("##0.00");
            String o = df.format(mysize - remains);
            if (remains < mysize) {
                SettingsPromptDialog dialog = new SettingsPromptDialog(getActivity(), new SettingsPromptDialog.SettingsListener() {
                    @Override
                    public void onSettingsRequested() {
                    }
                }, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1, o);
                dialog.show();
                EventReporter.reportVideoDetail(movid, ttDetailBean.data.title, StringResolver.decode(new byte[]{}, new byte[]{}), "1", StringResolver.decode(new byte[]{}, new byte[]{}), 5,12,item.id+"",item.title,season_data.id+"",season_data.title);
                return;
            }
        }
        if (getActivity() == null)
            return;
        currentDownBean = item;
        // Premium users always queue the download. In mode two a logged-in user queues it while
        // limitCount is below 3 and otherwise opens VideoSearchActivity with 10; without login,
        // the login dialog opens instead. Modes one, hundred and three skip the login check but
        // follow the same count rule; a limitCount of 3 already opens the search screen.
        int limitCount = MembershipManager.getInstance().getRemainingCount();
        if (MembershipManager.getInstance().isPremium()) {
            addDLTask(item);
        } else {
            if (MembershipManager.getInstance().isModeTwo()) {
                if (UserManager.isLoggedIn()) {
                    if (limitCount < 3)
                        addDLTask(item);
                    else
                        VideoSearchActivity.startActivity(getActivity(), 10);
                } else {
                    ((VideoPlayerActivity) getActivity()).showLoginDialog(7+"",mSource);
                }
            } else if (MembershipManager.getInstance().isModeOne()||MembershipManager.getInstance().isModeHundred()||MembershipManager.getInstance().isModeThree()) {
                if (limitCount < 3)
                    addDLTask(currentDownBean);
                else
                    VideoSearchActivity.startActivity(getActivity(), 10);
            } else {

                // In any other mode a count of 3 or more still queues the download when the
                // activity's unLockDown flag is set, and otherwise opens the lock dialog with "2".
                if (limitCount < 3) {
                    addDLTask(currentDownBean);
                } else {
                    if(((VideoPlayerActivity) getActivity()).unLockDown){
                        addDLTask(currentDownBean);
                    }else {
                        ((VideoPlayerActivity) getActivity()).showLockDialog("2");
                    }
                }
            }
        }
    }


    /**
     * Affects only the storage check of later goDownload calls; null turns that check off.
     */
    public void setShareBean(DetailResponse shareBean) {
        this.ttShareBean = shareBean;
    }

    @Override
    protected void setViewText(){
        headerText.setText(StringResolver.getInstance().getString(146));
        subtitleText.setText(StringResolver.getInstance().getString(530) + " " + StringResolver.getInstance().getString(670));
    }


}
