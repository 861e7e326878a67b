package com.evnenex.dol.ui.activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.player.PlayerType;
import com.android.player.VideoPlayer;
import com.android.player.PlayerConfig;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.material.tabs.TabLayout;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.data.bean.DownloadRecord;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.adapter.DetailEpisodeAdapter;
import com.evnenex.dol.ui.adapter.DetailPagerAdapter;
import com.evnenex.dol.ui.fragment.CommentFragment;
import com.evnenex.dol.ui.fragment.MovieDetailFragment;
import com.evnenex.dol.ui.fragment.CommentFragment2;
import com.evnenex.dol.ui.fragment.EpisodeListFragment;
import com.evnenex.dol.ui.fragment.GuideListFragment;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.view.CommentMarqueeView;
import com.evnenex.dol.view.videogesture.VideoGestureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoPlayerActivity extends BaseActivity implements Player.Listener,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        VideoGestureView.VideoGestureListener, VideoGestureView.VideoLockGestureListener, AnalyticsListener {


    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    MovieDetailFragment detailInfoDataFragment;


    @BindView(R.id.dCcC)
    FrameLayout commentPanel;

    @BindView(R.id.dcvc)
    LinearLayout commentInputLayout;
    @BindView(R.id.dBHW)
    TabLayout tabLayout;   //序列选择布局
    @BindView(R.id.dcsS)
    CommentPanelView contentViewPager;    //ViewPager

    @BindView(R.id.diHK)
    CommentMarqueeView marqueeTextView;
    @BindView(R.id.dapa)
    RelativeLayout castLayout;


    private String chromecastCDNOrToUrl = "";
    private boolean isClickEspToChromecast;
    private EpisodeListFragment episodeFragment;
    CommentFragment2 commentFragment;

    private String gWord;
    public DetailEpisodeAdapter mAdapter;

    private float mPlaySpeed = 1f;

    private boolean is_P_AND_D = false;

    private boolean is_LocComm = false;

    private int mSource;
    String seasonname = "";
    private String movie_id;
    private String season_id;
    private String mtitle;
    private String mUseragent;

    private SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 movieTVSeriesMyflixerDetailEPSBeanNew3;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 movieTVSeasonBean4;

    private VideoPlayer player;

    private Context context = this;

    private List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> next2Player = new ArrayList<>();

    String title = "";

    boolean ss = false;

    boolean mVideoCached = false;

    boolean isFirstDecoderFailed = false;

    @BindView(R.id.dEBc)
    TextView tv_h_comment_count;
    @BindView(R.id.dhll)
    TextView tv_h_current_text;     //横向评论数据

    TextView titleTab;
    TextView titleTab1;
    TextView tv_comment_count;

    private View headerView;
    private boolean isClickPlayPause = false;

    private String[] titles;

    ArrayList<Fragment> frags = new ArrayList<Fragment>();
    private CommentFragment movieHCommentFragment;
    String commentSource = "2";
    long showCommentCurrentTime = 0;

    int currentSelectPos = 0;

    List<String> showCommentFlagList = new ArrayList<>();

    private void initDetailDataFragment(MovieTVHomeBean movieTVDetailInfo) {
        try {
            mAdapter = new DetailEpisodeAdapter(context, movieTVDetailInfo, movie_id, movieTVSeasonBean4, mSource);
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
            DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), frags, titles);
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


            mAdapter.setOnItemSaveUpdateClickListener(new DetailEpisodeAdapter.OnSaveUpdateClickListener() {
                @Override
                public void onClick() {
                    ToastUtil.show(StringResolver.getInstance().getString(1399));
                    VideoPlayerActivity.this.sendPoint(84);
                    saveSub();
                }
            });

            mAdapter.setOnItemClickListener(new DetailEpisodeAdapter.OnItemClickListener() {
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
}
