/*
 * Turns a list of CommentBean sections into the rows of a RecyclerView, in a feed where most rows
 * span the full width of a staggered grid. getItemViewType picks a view-type code for each item,
 * either its explicit type field or a code derived from data_type and display_type.
 * onCreateViewHolder inflates the matching layout and wraps it in one of the inner holder classes.
 * onBindViewHolder then dispatches on the holder's class to a setHolder_ method, which fills
 * nested adapters, texts and images and wires clicks to EventReporter calls and screen launches. A
 * shared ExoPlayer, supplied through setExoPlayer, plays a muted inline preview: setVideoView
 * stores the target view, two URLs and two listeners, goPlayer starts the first URL, and a
 * playback error on it switches to the second. Rows can remove themselves from the shared list and
 * announce the removal on RxBus, and an RxBus subscription made in the constructor redraws all
 * rows when a refresh event arrives.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.ConfigResponse;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.event.RemoveItemEvent3;
import com.evnenex.dol.data.event.RemoveItemEvent2;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.activity.ShortDramasTopicActivity;
import com.evnenex.dol.ui.activity.GenreListActivity;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.activity.MessageActivity;
import com.evnenex.dol.ui.activity.WebViewActivity2;
import com.evnenex.dol.ui.activity.SubtitleActivity;
import com.evnenex.dol.ui.activity.SectionActivity;
import com.evnenex.dol.ui.activity.BannerCarouselActivity;
import com.evnenex.dol.ui.dialogs.VideoGuideDialog;
import com.evnenex.dol.ui.dialogs.FinalCommandDialog;
import com.evnenex.dol.ui.dialogs.ShareGridDialog;
import com.evnenex.dol.ui.dialogs.PromoImageDialog;
import com.evnenex.dol.ui.dialogs.AnimeGuideDialog;
import com.evnenex.dol.ui.widget.LoopViewPager;
import com.evnenex.dol.ui.widget.OverlayView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.ui.widget.coverflow.CoverFlowView;
import com.evnenex.dol.ui.widget.sivin.BannerView;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.view.card.SimpleOverlayAdapter;
import com.evnenex.dol.view.ItemSnapHelper;
import com.evnenex.dol.view.CommentMarqueeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. setDatas replaces its contents, and the remove actions in the
     * promo close handler and the title row's dismiss control delete from it in place. Bind
     * methods capture the element and its bind-time position in click listeners, so a listener
     * keeps working with that element even after the list changes.
     */
    private List<CommentBean> datas = new ArrayList<>();
    /**
     * The host Activity. It is used for inflating layouts, building nested adapters, starting
     * screens and showing dialogs. The video-guide branch also casts it to FragmentActivity, and
     * the search entry only opens when it is a MainActivity.
     */
    private Activity context;
    /**
     * Tab label passed as the first argument of most click reports and handed to the nested
     * adapters, so every report from this feed is tagged with the same tab.
     */
    private String tabName;
    /**
     * Feed variant flag. Wherever a report needs a source code, 0 maps to 3 and any other value
     * maps to 4. It is also passed to HistoryAdapter2, SmallTagAdapter, ConfigItemAdapter and
     * ActivityLauncher.openEpisodeFromActivity.
     */
    private int mAdapterType;
    /**
     * Stays -1 unless the six-argument constructor supplies a color. Any other value makes
     * TitleHolder hide its extra text view, using INVISIBLE so that the view still takes up its
     * space.
     */
    private int mTabColor = -1;
    /**
     * Shared player supplied from outside through setExoPlayer. While it is null, binding a player
     * row shows only the static cover, and goPlayer does nothing. removePlayer sets it back to
     * null.
     */
    private ExoPlayer player;
    /**
     * Primary and fallback stream links for the inline player, stored by setVideoView. goPlayer
     * plays url_1 and falls back to url_2 only when url_1 is empty.
     */
    private String url_1, url_2;
    private StyledPlayerView player_view;
    /**
     * Listener for the primary stream. goPlayer attaches it, and init2Player detaches it before
     * switching to the fallback stream, so an error on the fallback cannot trigger a second
     * switch.
     */
    private Player.Listener Player_lister;
    /**
     * Listener for the fallback stream, attached by init2Player. Its error handler only restores
     * the cover and play button, so the player makes no third attempt.
     */
    private Player.Listener Player_lister2;
    /**
     * Screen width in pixels, read once in the constructor and used for all holder sizes and
     * margins. The common margin unit screenWidth / 1000 * 25 divides first in integer arithmetic:
     * a width of 1080 gives 1 * 25 = 25 px, while 720 gives 0 * 25 = 0 px, so screens narrower
     * than 1000 px get no such margin.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    private int adLocation;

    public RelativeLayout adView;
    private List<RelativeLayout> viewList = new ArrayList<>();

    /**
     * Host callback for a section's "load more" row. When it is null, tapping that row only sends
     * the report; it does not switch the row to its loading state.
     */
    private MoreClickListener mOnMoreClickListener;
    /**
     * Page tag forwarded to TabbedListActivity and SearchResultAdapter6. The four-argument
     * constructor sets it to an empty string.
     */
    private String pageTag;

    /**
     * screenWidth must be assigned here before any holder is created, because every holder
     * constructor sizes its views from it. The RxBus subscription starts as soon as the adapter
     * exists, so a refresh event can redraw rows from then on.
     */
    public ProgramAdapter(Activity context, int adapterType, String tabName, int tabColor, int adLocation, String pageTag) {
        this.context = context;
        this.tabName = tabName;
        mTabColor = tabColor;
        mAdapterType = adapterType;
        screenWidth = ScreenUtil.getScreenWidth(context);
        initAd();
        this.adLocation = adLocation;
        this.pageTag = pageTag;
        toSubscribeEvents();
    }
    /**
     * Unlike the other constructor, this one leaves mTabColor at -1, so TitleHolder keeps its
     * extra view visible. It also sets pageTag to an empty string.
     */
    public ProgramAdapter(Activity context, int adapterType, String tabName, int adLocation) {
        this.context = context;
        this.tabName = tabName;
        mAdapterType = adapterType;
        screenWidth = ScreenUtil.getScreenWidth(context);
        initAd();
        this.adLocation = adLocation;
        this.pageTag = "";
        toSubscribeEvents();
    }

    private void initAd() {
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    /**
     * Asks BannerAdManager to fill adLayout with a medium rectangle ad. Only when the ad is
     * actually shown does it attach the promo close icon with adType 1, so the row cannot be
     * dismissed before the ad appears. AdHolder calls this from its constructor, so it runs once
     * per created holder, not on every bind.
     */
    public void showAD(final RelativeLayout adLayout, RecyclerView.ViewHolder holder) {
        BannerAdManager.getInstance().showMrecWithCallback(adLayout, new BannerAdManager.ShowCallback() {
            @Override
            public void onShown() {
                showNativeAdRemoveView(context, adLayout, 1, holder);
            }
        },context);
    }

    /**
     * The icon's click handler clears the ad layout, then removes the data item at the holder's
     * current layout position before notifying, so counts are taken from the shortened list.
     * adType 1 redraws everything; adType 2 animates the removal. Example: 10 items with the
     * holder at 4 gives a list of 9, notifyItemRemoved(4) and notifyItemRangeChanged(4, 9 - 4 =
     * 5). It then posts RemoveItemEvent3 so listeners elsewhere can drop the same row, and sends
     * the ad-close report.
     */
    private void showNativeAdRemoveView(Context context, final RelativeLayout adLayout, int adType, final RecyclerView.ViewHolder holder) {
        PromoViews.addPromoIcon(context, adLayout, adType, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adLayout.removeAllViews();
                datas.remove(holder.getLayoutPosition());
                if (adType == 1) {
                    notifyDataSetChanged();
                } else if (adType == 2) {
                    notifyItemRemoved(holder.getLayoutPosition());
                    notifyItemRangeChanged(holder.getLayoutPosition(), datas.size() - holder.getLayoutPosition());
                }
                RxBus.getInstance().post(new RemoveItemEvent3(holder.getLayoutPosition()));
                EventReporter.reportAdClose(2, 7);
            }
        });
    }

    /**
     * Detaches whichever of the two listeners are set and drops the reference. From then on,
     * player rows bind without playback. It does not stop or release the player itself.
     */
    public void removePlayer(){
        if(null!=player){
            if(null!=Player_lister) {
                player.removeListener(Player_lister);
            }
            if (null != Player_lister2) {
                player.removeListener(Player_lister2);
            }
            player=null;
        }
    }

    /**
     * Holder for view type 17: a full-width inline video with a poster cover and play button, a
     * title, and a two-column grid of related items below. For a width of 1080, the top cover
     * becomes 1080x360 (a third) and the player 1080x540 (a half), with side margins of 25 and a
     * bottom margin of 75.
     */
    public class SearHolderPlayer extends RecyclerView.ViewHolder {
        private FrameLayout fl_player;
        private StyledPlayerView video_player;
        private ImageView iv_p_cover, iv_top_cover;
        private IconImageView iv_p_btn;
        private RelativeLayout rl_root;
        private ProgressBar control_progress_bar;
        private TextView tv_title;
        private RecyclerView rv;
        private PlayerListAdapter adapter;

        public SearHolderPlayer(View itemView) {
            super(itemView);
            fl_player = itemView.findViewById(R.id.dcUi);
            video_player = itemView.findViewById(R.id.dBfT);
            iv_top_cover = itemView.findViewById(R.id.dbHV);
            iv_p_cover = itemView.findViewById(R.id.dExp);
            iv_p_btn = itemView.findViewById(R.id.dGez);
            rl_root = itemView.findViewById(R.id.dfoW);
            control_progress_bar = itemView.findViewById(R.id.dBWw);
            tv_title = itemView.findViewById(R.id.dDtc);
            rv = itemView.findViewById(R.id.dArz);
            ViewGroup.LayoutParams layoutParams = iv_top_cover.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (screenWidth / 3);
            iv_top_cover.setLayoutParams(layoutParams);
            iv_p_btn.setMyImageDrawable(194);
            ViewGroup.LayoutParams layoutParams1 = video_player.getLayoutParams();
            layoutParams1.width = screenWidth;
            layoutParams1.height = (screenWidth / 2);
            video_player.setLayoutParams(layoutParams1);
            // The poster cover receives the very same params object as the player, so both take
            // the same 2:1 size.
            iv_p_cover.setLayoutParams(layoutParams1);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) rl_root.getLayoutParams();
            // Left and right margins use one unit of screenWidth / 1000 * 25, and the bottom
            // margin uses three units: for 1080 that is 25, 25 and 75 px.
            layoutParams2.setMargins(screenWidth / 1000 * 25, 0, screenWidth / 1000 * 25, (screenWidth / 1000 * 25) * 3);
            rl_root.setLayoutParams(layoutParams2);
            adapter = new PlayerListAdapter(context, tabName);
            rv.setLayoutManager(new GridLayoutManager(context, 2));
            rv.setAdapter(adapter);
        }
        /**
         * Fallback path, called from the primary listener's onPlayerError with the row's second
         * link. It removes the primary listener first so that a failure of the fallback cannot
         * call back into this method. It then prepares the new source with resetPosition true and
         * resetState false, starts playback and attaches the fallback listener. It does nothing
         * once the player has been removed.
         */
        private void init2Player(String urli) {
            if (null != player) {
                player.removeListener(Player_lister);
                MediaSource mediaSource = buildMediaSource(urli, null);
                player.prepare(mediaSource, true, false);
                player.setPlayWhenReady(true);
                player.addListener(Player_lister2);
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Builds a MediaSource whose kind follows the URL. With no override extension, which is the
     * case for every caller here, Util.inferContentType reads the URI path: a path ending in .m3u8
     * selects HLS, .mpd selects DASH, and a plain file such as .mp4 falls to TYPE_OTHER and a
     * progressive source. HTTP reads give up after 8 s to connect or 8 s to read, and redirects
     * between http and https are followed.
     */
    private MediaSource buildMediaSource(String urli, String overrideExtension) {
        Uri uri = Uri.parse(urli);
        @C.ContentType int type;
        if (TextUtils.isEmpty(overrideExtension)) {
            type = Util.inferContentType(uri);
        } else {
            type = Util.inferContentType("." + overrideExtension);
        }
        // A fresh bandwidth meter is built on every call and attached as the transfer listener of
        // the data source factory, so it measures only this source's transfers.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        DefaultHttpDataSource.Factory mediaDataSourceFactory =
                new DefaultHttpDataSource.Factory();
        mediaDataSourceFactory.setConnectTimeoutMs(8000);
        mediaDataSourceFactory.setReadTimeoutMs(8000);
        mediaDataSourceFactory.setAllowCrossProtocolRedirects(true);

        // DefaultDataSource.Factory wraps the HTTP factory, so besides http(s) the same source can
        // also read local file, asset and content URIs.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context,
                mediaDataSourceFactory);
        dataSourceFactory.setTransferListener(bandwidthMeter.getTransferListener());

        MediaSource mediaSource = null;
        switch (type) {
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        mediaDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
                break;
            // Any type outside these four throws IllegalStateException carrying the numeric type.
            // Neither goPlayer nor init2Player catches it, so it reaches their caller.
            default: {
                throw new IllegalStateException("" + type);
            }
        }
        // The local variable mediaSource still holds the source strongly, so get() returns that
        // same object.
        WeakReference<MediaSource> mWeakReference = new WeakReference<>(mediaSource);
        return mWeakReference.get();
    }

    /**
     * An item's explicit type field wins whenever it is nonzero. Otherwise data_type is checked
     * before display_type, so data_type "5" with display_type "1" gives 8, not 6. Examples:
     * data_type "5" with display_type "2" gives 7; data_type "20" gives 103; an unlisted data_type
     * with display_type "1" gives 6. Codes -4, -3, 2, 3, 4, 9, 10, 11, 12, 14 and 102 never come
     * from this mapping and can only arrive through the type field.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas.size() > 0) {
            if (datas.get(position).type != 0) {
                return datas.get(position).type;
            }
            CommentBean data = datas.get(position);
            if (TextUtils.equals("5", data.data_type)) {
                if (TextUtils.equals("2", data.display_type)) {
                    return 7;
                } else {
                    return 8;
                }
            } else if (TextUtils.equals("7", data.data_type) || TextUtils.equals("10", data.data_type)) {
                return 13;
            } else if (TextUtils.equals("8", data.data_type)) {
                return 15;
            } else if (TextUtils.equals("9", data.data_type)) {
                return 16;
            } else if (TextUtils.equals("11", data.data_type)) {
                return 17;
            } else if (TextUtils.equals("100", data.data_type)) {
                return 100;
            } else if (TextUtils.equals("101", data.data_type)) {
                return 101;
            } else if (TextUtils.equals("20", data.data_type)) {
                return 103;
            } else if (TextUtils.equals("21", data.data_type)) {
                return 104;
            } else if (TextUtils.equals("22", data.data_type)) {
                return 105;
            } else if (TextUtils.equals("23", data.data_type)) {
                return 106;
            } else if (TextUtils.equals("25", data.data_type)) {
                return 107;
            } else if (TextUtils.equals("30", data.data_type)) {
                return 108;
            } else if (TextUtils.equals("40", data.data_type)) {
                return 109;
            } else if (TextUtils.equals("41", data.data_type)) {
                return 111;
            } else if (TextUtils.equals("31", data.data_type)) {
                return 110;
            } else if (TextUtils.equals("2", data.display_type)) {
                return 5;
            } else if (TextUtils.equals("1", data.display_type)) {
                return 6;
            }
        }
        // Reached when the list is empty or no rule matches. The base implementation returns 0,
        // and onCreateViewHolder has no case for 0, so every item must carry or map to a known
        // code.
        return super.getItemViewType(position);
    }


    /**
     * The inflater is created on first use and reused after that. Every case except 100 and 101
     * casts the inflated params to StaggeredGridLayoutManager.LayoutParams and marks them
     * full-span. That cast holds only when the host RecyclerView uses a
     * StaggeredGridLayoutManager, because inflating against the parent takes its params type from
     * the layout manager.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (null == inflater) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder = null;
        StaggeredGridLayoutManager.LayoutParams params = null;
        View view = null;
        switch (viewType) {
            case -4:
                view = inflater.inflate(R.layout.n3crosses_newest, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new CoverFlowBannerHolder(view);
                break;
            // -3 and 3 share one layout and one holder class. The int passed to TitleHolder only
            // changes the top margin: 0 gives a tight gap, 1 gives two margin units.
            case -3:
                view = inflater.inflate(R.layout.h3parallax_percent, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new TitleHolder(view, 0);
                break;
            case 2:
                view = inflater.inflate(R.layout.u11event_number, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new AdHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.h3parallax_percent, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new TitleHolder(view, 1);
                break;
            case 4:
                view = inflater.inflate(R.layout.v25token_been, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new BannerHolder(view);
                break;
            // Many section types reuse the v2height_next layout. They differ only in the holder
            // class and therefore in the nested adapter and the layout manager their bind method
            // installs.
            case 5:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new SearHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new GridSearHolder(view);
                break;
            case 7:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ArtistListHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ArtistHolder(view);
                break;
            case 9:
                view = inflater.inflate(R.layout.v11primary_rendered, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new RemoveAdHolder(view);
                break;
            case 10:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new NewTopicHolder(view);
                break;
            case 11:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new SmallTagHolder(view);
                break;
            case 12:
                view = inflater.inflate(R.layout.w2button_center, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ViewPageCardHolder(view);
                break;
            case 13:
                view = inflater.inflate(R.layout.e3needs_rest, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new BigCardHolder(view);
                break;
            case 14:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new PersonSearHolder(view);
                break;
            case 15:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new SearChartHolder(view);
                break;
            case 16:
                view = inflater.inflate(R.layout.z1state_mannered, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new NewFiveSearHolder(view);
                break;
            case 17:
                view = inflater.inflate(R.layout.i11indefinite_requires, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new SearHolderPlayer(view);
                break;
            // 100 and 101 are left at normal span, so they fill single columns of the staggered
            // grid. Their holders size cards to (screenWidth - 48) / 2 to match.
            case 100:
                view = inflater.inflate(R.layout.a20ding_expected, parent, false);
                holder = new LongDataHolder(view);
                break;
            case 101:
                view = inflater.inflate(R.layout.z24crash_vendor, parent, false);
                holder = new LongFeedAdHolder(view);
                break;
            case 102:
                view = inflater.inflate(R.layout.q20refreshing_newest, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ShortVideoBigCardHolder(view);
                break;
            case 103:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new IptvBannerHolder(view);
                break;
            case 104:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new IptvHolder(view);
                break;
            case 105:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new IptvReplayHolder(view);
                break;
            case 106:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new IptvRecHolder(view);
                break;
            case 107:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new IptvReplayLiveHolder(view);
                break;
            case 108:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ShortDramasHolder(view);
                break;
            // 109 and 111 share GuideAnimeHolder. The view type is kept in the holder so that
            // binding can pass "1" for 111 and "0" for 109 to the dialog.
            case 109:
            case 111:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new GuideAnimeHolder(view, viewType);
                break;
            case 110:
                view = inflater.inflate(R.layout.v2height_next, parent, false);
                params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                params.setFullSpan(true);
                view.setLayoutParams(params);
                holder = new ShortDramas2Holder(view);
                break;
        }
        return holder;
    }


    /**
     * Dispatches on the holder's runtime class. All holders extend RecyclerView.ViewHolder
     * directly, so at most one branch matches and the order of the checks does not matter. The
     * overloaded setHolder_SearHolder, setHolder_ArtistHolder and setHolder_IPTVHolderH are chosen
     * at compile time by the cast in each branch.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearHolder) {
            setHolder_SearHolder((SearHolder) holder, position);
        } else if (holder instanceof GridSearHolder) {
            setHolder_SearHolder((GridSearHolder) holder, position);
        } else if (holder instanceof SearChartHolder) {
            setHolder_SearHolder_Chart((SearChartHolder) holder, position);
        } else if (holder instanceof HistoryHolder) {
            setHolder_HistoryHolder((HistoryHolder) holder, position);
        } else if (holder instanceof TitleHolder) {
            setHolder_SearTitleHolder((TitleHolder) holder, position);
        } else if (holder instanceof AdHolder) {
            setHolder_SearAdHolder((AdHolder) holder, position);
        } else if (holder instanceof BannerHolder) {
            setHolder_SearBannerHolder((BannerHolder) holder, position);
        } else if (holder instanceof CoverFlowBannerHolder) {
            setHolder_SearCoverFlowBannerHolder((CoverFlowBannerHolder) holder, position);
        } else if (holder instanceof ArtistListHolder) {
            setHolder_ArtistHolder((ArtistListHolder) holder, position);
        } else if (holder instanceof ArtistHolder) {
            setHolder_ArtistHolder((ArtistHolder) holder, position);
        } else if (holder instanceof RemoveAdHolder) {
            setHolder_RemoveADHolder((RemoveAdHolder) holder, position);
        } else if (holder instanceof NewTopicHolder) {
            setHolder_NewTopicHolder((NewTopicHolder) holder, position);
        } else if (holder instanceof SmallTagHolder) {
            setHolder_SmallTagHolder((SmallTagHolder) holder, position);
        } else if (holder instanceof ViewPageCardHolder) {
            setHolder_ViewPageCard((ViewPageCardHolder) holder, position);
        } else if (holder instanceof BigCardHolder) {
            setHolder_BigCard((BigCardHolder) holder, position);
        } else if (holder instanceof PersonSearHolder) {
            setHolder_Person_SearHolder((PersonSearHolder) holder, position);
        } else if (holder instanceof NewFiveSearHolder) {
            setHolder_NewFive_SearHolder((NewFiveSearHolder) holder, position);
        } else if (holder instanceof LongDataHolder) {
            setHolder_LongDataHolder((LongDataHolder) holder, position);
        } else if (holder instanceof LongFeedAdHolder) {
            setHolder_SearHolderLongFeedAD((LongFeedAdHolder) holder, position);
        } else if (holder instanceof SearHolderPlayer) {
            setHolder_PlayerHolder((SearHolderPlayer) holder, position);
        } else if (holder instanceof ShortVideoBigCardHolder) {
            setHolder_ShortVideoBigCard((ShortVideoBigCardHolder) holder, position);
        } else if (holder instanceof IptvBannerHolder) {
            setHolder_IPTVHolderH((IptvBannerHolder) holder, position);
        } else if (holder instanceof IptvHolder) {
            setHolder_IPTVHolderH((IptvHolder) holder, position);
        } else if (holder instanceof IptvReplayHolder) {
            setHolder_IPTVReplayHolderH((IptvReplayHolder) holder, position);
        } else if (holder instanceof IptvRecHolder) {
            setHolder_IPTVHolderR((IptvRecHolder) holder, position);
        } else if (holder instanceof IptvReplayLiveHolder) {
            setHolder_IPTVReplayLiveHolderH((IptvReplayLiveHolder) holder, position);
        } else if (holder instanceof ShortDramasHolder) {
            setHolder_ShortDramasHolder((ShortDramasHolder) holder, position);
        } else if (holder instanceof GuideAnimeHolder) {
            setHolder_GuideAnimeHolderH((GuideAnimeHolder) holder, position);
        } else if (holder instanceof ShortDramas2Holder) {
            setHolder_ShortDramas2HolderH((ShortDramas2Holder) holder, position);
        }
    }


    /**
     * A new horizontal LinearLayoutManager is installed on every bind, so a recycled row starts
     * again at its first item. The click listener only sends the analytics report, with source
     * code "23".
     */
    private void setHolder_ShortDramasHolder(ShortDramasHolder holder, int position) {
        CommentBean data = datas.get(position);
        LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
        linearLayoutLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutLeft);
        holder.shortDramasAdapter.setDatas(data.featureShortDramasData);
        holder.shortDramasAdapter.notifyDataSetChanged();
        holder.shortDramasAdapter.setLister(new ShortDramaRowAdapter.OnDramaClickListener() {
            @Override
            public void onDramaClick(MovieListResponse.DataBeanRs dataBean) {
                EventReporter.reportClick(tabName, "6", dataBean.id, dataBean.title, "23", data.secname, data.mlist_id, data.secdisplayname);
            }
        });
    }

    /**
     * Clicking a drama sends the "23" report, then opens ShortTvActivity with that drama's id and
     * the fixed arguments 0 and 9.
     */
    private void setHolder_ShortDramas2HolderH(ShortDramas2Holder holder, int position) {
        CommentBean data = datas.get(position);
        holder.shortDramas2Adapter.setDatas(data.shortDramasBeans);
        holder.shortDramas2Adapter.setLister(dataBean -> {
            EventReporter.reportClick(tabName, "6", dataBean.getId(), dataBean.getTitle(), "23", data.secname, data.mlist_id, data.secdisplayname);
            ShortTvActivity.startActivity(context, dataBean.getId(), 0, 9);
        });
        holder.shortDramas2Adapter.notifyDataSetChanged();
    }

    /**
     * The dialog receives the clicked entry plus the section's cldata. Its last argument is "1"
     * for holders created as view type 111 and "0" for 109.
     */
    private void setHolder_GuideAnimeHolderH(GuideAnimeHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.guideAdapter.setDatas(data.animeGuideBeans);
        holder.guideAdapter.setLister(dataBean -> {
            EventReporter.reportGuideClick("6", "6", dataBean.getId(), dataBean.getTitle());
            AnimeGuideDialog guideDialog;
            guideDialog = new AnimeGuideDialog(context, "4", dataBean, data.cldata, holder.animeType == 111 ? "1" : "0");
            guideDialog.show();
        });
        holder.guideAdapter.notifyDataSetChanged();
    }

    /**
     * The nested adapter receives the whole CommentBean alongside bannerData. Clicks report source
     * "33" with a fixed item type of "1".
     */
    private void setHolder_IPTVHolderH(IptvBannerHolder holder, int position) {
        CommentBean data = datas.get(position);
        List<MovieListResponse.DataBeanX.DataBean> tmp = data.bannerData;
        holder.iptvBannerAdapter.setDatas(tmp, data);
        holder.iptvBannerAdapter.setLister(new IptvBannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean) {
                EventReporter.reportClickWithType(tabName, "6", dataBean.getId(), dataBean.getTitle(), "33", data.secname, data.mlist_id, data.secdisplayname, "1");
            }
        });
        holder.iptvBannerAdapter.notifyDataSetChanged();
    }

    /**
     * Same data and report as the IPTV banner row, but rendered by ItemListAdapter in a
     * horizontal, snapping list.
     */
    private void setHolder_IPTVHolderH(IptvHolder holder, int position) {
        CommentBean data = datas.get(position);
        List<MovieListResponse.DataBeanX.DataBean> tmp = data.bannerData;
        holder.iptvAdapter.setDatas(tmp, data);
        holder.iptvAdapter.setLister(new ItemListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean) {
                EventReporter.reportClickWithType(tabName, "6", dataBean.getId(), dataBean.getTitle(), "33", data.secname, data.mlist_id, data.secdisplayname, "1");
            }
        });
        holder.iptvAdapter.notifyDataSetChanged();

    }

    /**
     * Unlike the two IPTV rows above, the report passes each clicked item's own getType() as the
     * last argument instead of a fixed "1".
     */
    private void setHolder_IPTVReplayHolderH(IptvReplayHolder holder, int position) {
        CommentBean data = datas.get(position);
        List<MovieListResponse.DataBeanX.DataBean> tmp = data.bannerData;
        holder.iptvReplayAdapter.setDatas(tmp, data);
        holder.iptvReplayAdapter.setLister(new MovieSectionAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean) {
                EventReporter.reportClickWithType(tabName, "6", dataBean.getId(), dataBean.getTitle(), "33", data.secname, data.mlist_id, data.secdisplayname, dataBean.getType());
            }
        });
        holder.iptvReplayAdapter.notifyDataSetChanged();

    }

    private void setHolder_IPTVReplayLiveHolderH(IptvReplayLiveHolder holder, int position) {
        CommentBean data = datas.get(position);
        List<MovieListResponse.DataBeanX.DataBean> tmp = data.bannerData;
        holder.iptvReplayLiveAdapter.setDatas(tmp, data);
        holder.iptvReplayLiveAdapter.setLister(new SearchResultAdapter5.SearchItemClickListener() {

            @Override
            public void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean) {
                EventReporter.reportClickWithType(tabName, "6", dataBean.getId(), dataBean.getTitle(), "33", data.secname, data.mlist_id, data.secdisplayname, dataBean.getType());
            }
        });
        holder.iptvReplayLiveAdapter.notifyDataSetChanged();

    }

    /**
     * This row reads iptvData2 instead of bannerData and reports clicks with source code "38"
     * through reportClick, which takes no type argument.
     */
    private void setHolder_IPTVHolderR(IptvRecHolder holder, int position) {
        CommentBean data = datas.get(position);
        List<MovieListResponse.DataBeanX.DataBean> tmp = data.iptvData2;
        holder.iptvRecAdapter.setDatas(tmp, data);
        holder.iptvRecAdapter.setLister(new ReplayListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean) {
                EventReporter.reportClick(tabName, "6", dataBean.getId(), dataBean.getTitle(), "38", data.secname, data.mlist_id, data.secdisplayname);
            }
        });
        holder.iptvRecAdapter.notifyDataSetChanged();
    }

    /**
     * Chooses between two panels according to the shared PathUtils.listItems. When it is empty,
     * the panel shows a scrolling marquee of config texts from PathUtils.configItems. When it has
     * entries, the panel shows their count and a notice naming the first entry's user, and tapping
     * it opens messages. Each branch sets both containers' visibility so a recycled holder cannot
     * show both.
     */
    private void setHolder_RemoveADHolder(RemoveAdHolder holder, int position) {
        List tmpList = PathUtils.listItems;
        if (tmpList.size() < 1) {
            holder.emptyContainer.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.VISIBLE);
            List<ConfigResponse.DataBean2> tmpList2 = PathUtils.configItems;
            List<String> list = new ArrayList<>();
            for (ConfigResponse.DataBean2 tmp : tmpList2) {
                list.add(tmp.getText());
            }
            // Everything in this try block depends on the first config entry. A malformed color
            // makes parseColor throw, and the catch then applies the default color. That also
            // skips the icon and the marquee start for this bind.
            if (tmpList2.size() > 0) {
                try {
                    holder.tagListView.setFirstShowColor(Color.parseColor(tmpList2.get(0).getColor()));
                    if (TextUtils.equals(tmpList2.get(0).getType(), "10")) {
                        ImageLoader.displayImage(context, holder.closeIcon, tmpList2.get(0).icon, R.drawable.k13timeout_available);
                    } else {
                        holder.closeIcon.setMyImageDrawable(394);
                    }
                    // isTrulyDiff ends up true when the marquee already shows the same texts: same
                    // size, and each new text is contained in the current notices, in any order.
                    // The marquee is restarted only when it is false, so rebinding the row with
                    // unchanged texts does not reset the scrolling. Example: current [a, b] and
                    // new [b, a] leave it running.
                    List<String> notices = holder.tagListView.getNotices();
                    boolean isTrulyDiff = false;
                    if (null != notices && notices.size() > 0) {
                        if (list.size() > 0 && notices.size() == list.size() && notices.containsAll(list)) {
                            isTrulyDiff = true;
                        }
                    }
                    if (!isTrulyDiff) {
                        holder.tagListView.startWithList(list);
                    }
                } catch (Exception ex) {
                    holder.tagListView.setFirstShowColor(context.getResources().getColor(R.color.aGC));
                }
            }
            // Routes a tap on a marquee entry by the config entry's type: "-100" opens search, but
            // only when the host is a MainActivity that is not finishing; "6" shows the follow
            // dialog; "7" shows the speakers dialog with the entry's text; "12" and any unlisted
            // type open the entry's URL; "10" builds a GuideInfo. Any exception along the way,
            // such as a position outside the list, falls back to opening search.
            holder.tagListView.setOnItemClickListener(new CommentMarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView view) {
                    try {
                        if (TextUtils.equals(tmpList2.get(position).getType(), "-100")) {
                            EventReporter.reportTabAction(tabName, "11");

                            EventReporter.reportEntryClick(16, 3);
                            if (context == null || context.isFinishing()) {
                                return;
                            }
                            if (context instanceof MainActivity) {
                                VideoSearchActivity.startActivity(context, 1);
                            }
                        } else if (TextUtils.equals(tmpList2.get(position).getType(), "6")) {
                            showFollowDailg();
                        } else if (TextUtils.equals(tmpList2.get(position).getType(), "7")) {
                            showSmallSpeakersDailg(context, tmpList2.get(position).getText());
                        } else if (TextUtils.equals(tmpList2.get(position).getType(), "12")) {
                            EventReporter.reportDiscoverEntry("2");
                            ScreenUtil.openUrl(context, tmpList2.get(position).getVal());
                        } else if (TextUtils.equals(tmpList2.get(position).getType(), "10")) {
                            EventReporter.reportTabAction(tabName, "26");
                            GuideInfo guideInfo2;
                            guideInfo2 = new GuideInfo();
                            guideInfo2.bgcovers = tmpList2.get(position).bgcovers;
                            guideInfo2.icon1 = tmpList2.get(position).icon1;
                            guideInfo2.link1 = tmpList2.get(position).getKlink();
                            guideInfo2.text1 = tmpList2.get(position).text1;
                            guideInfo2.text2 = tmpList2.get(position).text2;
                            guideInfo2.text3 = tmpList2.get(position).text3;
                            guideInfo2.text4 = tmpList2.get(position).text4;
                            guideInfo2.app_name = tmpList2.get(position).app_name;
                            guideInfo2.guide_type = 1;

                            // For type "10", s3 "1" shows an image dialog, while s3 "0" either
                            // launches the app or link directly (s2 "0") or opens the carousel
                            // screen. Any other s3 value does nothing after the report.
                            if (TextUtils.equals(tmpList2.get(position).s3, "1")) {
                                PromoImageDialog guidePopDialog = new PromoImageDialog(context, tmpList2.get(position).s3img, guideInfo2);
                                guidePopDialog.show();
                            } else if (TextUtils.equals(tmpList2.get(position).s3, "0")) {
                                if (TextUtils.equals(tmpList2.get(position).s2, "0")) {
                                    AppStateUtils.launchAppOrLink(context, guideInfo2);
                                } else {
                                    BannerCarouselActivity.startMyActivity(context, guideInfo2, "1", 1);
                                }
                            }
                        } else {
                            ScreenUtil.openUrl(context, tmpList2.get(position).getVal());
                        }
                    } catch (Exception ex) {
                        VideoSearchActivity.startActivity(context, 1);
                    }
                }
            });
            // Runs each time the marquee advances. It colors the new entry from its config. It
            // then sets the side icon from the entry before it, at position - 1: it finds the
            // config item whose text matches and uses its remote icon when that item's type is
            // "10", else the built-in icon. At position 0 the loop matches nothing and the icon
            // keeps its current image.
            holder.tagListView.setOnItemChangeClickListener(new CommentMarqueeView.OnItemChangeClickListener() {
                @Override
                public void onItem(int position, TextView view) {
                    try {
                        String color = tmpList2.get(position).getColor();
                        if (!TextUtils.isEmpty(color)) {
                            view.setTextColor(Color.parseColor(color));
                        }

                        if (tmpList2.size() > 0) {
                            for (int i = 0; i < tmpList2.size(); i++) {
                                if (position - 1 >= 0) {
                                    if (TextUtils.equals(tmpList2.get(position - 1).getText(), tmpList2.get(i).getText())) {
                                        if (TextUtils.equals(tmpList2.get(i).getType(), "10")) {
                                            ImageLoader.displayImage(context, holder.closeIcon, tmpList2.get(i).icon, R.drawable.k13timeout_available);
                                        } else {
                                            holder.closeIcon.setMyImageDrawable(394);
                                        }
                                        return;
                                    }
                                }

                            }
                        } else {
                            holder.closeIcon.setMyImageDrawable(394);
                        }
                    } catch (Exception ex) {
                        view.setTextColor(context.getResources().getColor(R.color.aGC));
                        holder.closeIcon.setMyImageDrawable(394);
                    }
                }
            });
        } else {
            holder.emptyContainer.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);
            // The count shows how many entries PathUtils.listItems holds. The notice is the first
            // entry's user name followed by a localized string, with the name highlighted in the
            // aHp color. The raw list is cast to CommentBean2.DataBean, so it must hold only that
            // type.
            holder.countView.setText("" + tmpList.size());
            SpannableString spanString = SpanUtil.highlight(context.getResources().getColor(R.color.aHp), ((CommentBean2.DataBean) tmpList.get(0)).getUname() + " " + StringResolver.getInstance().getString(1302), ((CommentBean2.DataBean) tmpList.get(0)).getUname());
            holder.noticeView.setText(spanString);
            holder.emptyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventReporter.reportTabAction(tabName, "21");
                    MessageActivity.startActivity(context, "3");
                }
            });
        }
    }

    /**
     * Two-column grid with an optional "more" row, shown only when moreflag is "1". The icon,
     * progress bar and title are reset on every bind because a recycled holder may still be in the
     * loading state left by an earlier tap.
     */
    private void setHolder_Person_SearHolder(PersonSearHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        if (TextUtils.equals(data.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.moreIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.moreTitle.setText(StringResolver.getInstance().getString(347));

        // Tapping "more" is ignored during a rapid repeat. Otherwise it sends the report. If a
        // host callback is set, the row switches to the loading look and passes the section and
        // its bind-time position to the callback. The loading look stays until the row is bound
        // again.
        holder.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                EventReporter.reportClick(tabName, "8", "", "", "4", data.secname, data.mlist_id, data.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.moreIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.moreTitle.setText(ResourceUtil.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(data, position);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                EventReporter.reportClick(tabName, "7", "", "", "4", data.secname, data.mlist_id, data.secdisplayname);
                MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "1", tabName);
            }
        });
        // The nested adapter is updated only when featureData has items. With null or empty data,
        // a recycled holder keeps showing whatever the previous section put there.
        if (null != data.featureData && data.featureData.size() > 0) {
            holder.adapter.setDatas(data.featureData, data.secdisplayname, data.mlist_id, data.secname, "2");
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The boolean tells the nested adapter whether the section has a non-empty moreTitle.
     */
    private void setHolder_SearHolder(SearHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.featureAdapter.setDatas(data.featureData, !TextUtils.isEmpty(data.moreTitle), data.secdisplayname, data.mlist_id, data.videoType, data.data_type, data.secname);
        holder.featureAdapter.notifyDataSetChanged();
    }

    /**
     * Three-column grid with the same "more" row and reset rules as the person grid above. It
     * differs in the reports it sends and in where its "view all" button leads.
     */
    private void setHolder_SearHolder(GridSearHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        if (TextUtils.equals(data.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.moreIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.moreTitle.setText(StringResolver.getInstance().getString(347));
        holder.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Picks the report's source code ("2", "1" or "3") by comparing videoType with
                // three constants from StringResolver.decode. When none matches, this report is
                // skipped, but the reportMoreClick below is still sent.
                if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "8", "", "", "2", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "8", "", "", "1", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "8", "", "", "3", data.secname, data.mlist_id, data.secdisplayname);
                }
                EventReporter.reportMoreClick(15, data.mlist_id, "", "", "", mAdapterType == 0 ? 3 : 4, data.secname, data.secdisplayname, "", "");
                if (mOnMoreClickListener != null) {
                    holder.moreIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.moreTitle.setText(ResourceUtil.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(data, position);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "2", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "1", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "3", data.secname, data.mlist_id, data.secdisplayname);
                }
                EventReporter.reportMoreClick(10, "", "", "", "", mAdapterType == 0 ? 3 : 4, data.secname, data.secdisplayname, "", "");
                // Sections recognized by isTrendingModule open the tabbed list screen with
                // arguments "4", "100", "101" and this page's tag. All other sections open the
                // generic list screen.
                if (isTrendingModule(data.mlist_id)) {
                    EventReporter.reportModuleOpen("8", "1", "100", StringResolver.decode(new byte[]{}, new byte[]{}));
                    TabbedListActivity.startActivity(context, "4", "100", "101", pageTag);
                } else {
                    MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "1", tabName);
                }
            }
        });
        // As in the person grid, empty or null featureData leaves the nested adapter's previous
        // contents in place.
        if (null != data.featureData && data.featureData.size() > 0) {
            holder.adapter.setDatas(data.featureData, data.secdisplayname, data.mlist_id, data.videoType, data.data_type, data.secname);
            holder.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Three-column grid fed from bannerData. Unlike the two grids above, it always passes the data
     * to the adapter, even when the data is null or empty. Both taps report with a fixed source of
     * "3".
     */
    private void setHolder_ArtistHolder(ArtistHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        if (TextUtils.equals(data.moreflag, "1")) {
            holder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
        }
        holder.moreIcon.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.moreTitle.setText(StringResolver.getInstance().getString(347));
        holder.moreContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                EventReporter.reportMoreClick(15, data.mlist_id, "", "", "", mAdapterType == 0 ? 3 : 4, data.secname, data.secdisplayname, "", "");
                EventReporter.reportClick(tabName, "8", "", "", "3", data.secname, data.mlist_id, data.secdisplayname);
                if (mOnMoreClickListener != null) {
                    holder.moreIcon.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.moreTitle.setText(ResourceUtil.getString(R.string.loadings));
                    mOnMoreClickListener.onClick(data, position);
                }
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                EventReporter.reportMoreClick(10, "", "", "", "", mAdapterType == 0 ? 3 : 4, data.secname, data.secdisplayname, "", "");
                EventReporter.reportClick(tabName, "7", "", "", "3", data.secname, data.mlist_id, data.secdisplayname);
                MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "1", tabName);
            }
        });
        holder.adapter.setDatas(data.bannerData, data.secdisplayname, data.mlist_id, data.videoType, data.data_type, data.secname);
        holder.adapter.notifyDataSetChanged();
    }

    /**
     * Horizontal strip. A new layout manager on each bind resets the scroll position, and the flag
     * tells the adapter whether moreTitle is present.
     */
    private void setHolder_ArtistHolder(ArtistListHolder holder, int position) {
        CommentBean data = datas.get(position);
        LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
        linearLayoutLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutLeft);
        holder.artistListAdapter.setDatas(data.bannerData, !TextUtils.isEmpty(data.moreTitle), data.secdisplayname, data.mlist_id, data.videoType, data.data_type, data.secname);
        holder.artistListAdapter.notifyDataSetChanged();
    }

    /**
     * Half-width movie or show card. Both the board and tag labels are hidden first, because a
     * recycled holder may show either. The board label, which opens a tabbed list, appears only
     * when board and both board ids are non-empty; otherwise the tags appear when present.
     */
    private void setHolder_LongDataHolder(LongDataHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.titleView.setText(data.title);
        holder.boardView.setVisibility(View.GONE);
        holder.tagView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.board) && !TextUtils.isEmpty(data.board_id_1) && !TextUtils.isEmpty(data.board_id_2)) {
            holder.boardView.setVisibility(View.VISIBLE);
            holder.boardView.setText(data.board);
            holder.boardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TabbedListActivity.startActivity(context, "2", data.board_id_1, data.board_id_2, pageTag);
                }
            });
        } else if (!TextUtils.isEmpty(data.tags)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(data.tags);
        }
        ImageLoader.displayImage(ResourceUtil.getContext(), holder.cover, data.cover, R.drawable.i13resume_manual);
        if (!TextUtils.isEmpty(data.quality)) {
            holder.qualityView.setVisibility(View.VISIBLE);
            holder.qualityView.setText(data.quality);
        } else {
            holder.qualityView.setVisibility(View.GONE);
        }

        // Shows the rating for one m_type_2 constant and the episode/date line for another. For a
        // value matching neither, the rate and date views keep whatever visibility a previous
        // binding left.
        if (TextUtils.equals(data.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.dateView.setVisibility(View.GONE);
            holder.rateView.setText(data.rate);
            holder.rateView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(data.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.rateView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.new_flag)) {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.dateView.setText(data.ss_eps);
            } else {
                holder.dateView.setTextColor(context.getResources().getColor(R.color.adZ));
                holder.dateView.setText(StringResolver.getInstance().getString(444) + "" + data.ss_eps);
            }
            // display_type2 == 1 overrides the episode text set just above with pub_date and
            // forces the line visible. Otherwise the line is visible only when ss_eps is
            // non-empty.
            if (data.display_type2 == 1) {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(data.pub_date);
            } else {
                if (TextUtils.isEmpty(data.ss_eps)) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                }
            }
        }

        // The favorite state is read again from MovieManager on every bind and stored on the item,
        // so a change made on another screen shows up when the row is rebound.
        data.isCollection = MovieManager.getInstance().existsFavorite(data.id);
        if (data.isCollection) {
            holder.collectButton.setMyImageDrawable(651);
        } else {
            holder.collectButton.setMyImageDrawable(649);
        }
        holder.downloadButton.setMyImageDrawable(650);
        // Builds a MovieFavorite from the card and toggles it. videofrom is 0 with report source
        // "15" for the first m_type_2 constant, and 1 with "16" for anything else. Only a
        // successful toggle flips the stored flag and icon. Example: not yet a favorite, toggle
        // succeeds: toast, report "29", flag becomes true, icon 651. Removing reports "30" and
        // shows no toast.
        holder.collectButton.setOnClickListener(v -> {
            MovieFavorite movieFavorite = new MovieFavorite();
            movieFavorite.movieId = data.id;
            movieFavorite.postUrl = data.cover;
            movieFavorite.title = data.title;
            movieFavorite.path = data.quality;
            String videoFrom = "";
            if (TextUtils.equals(data.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                movieFavorite.videofrom = 0;
                videoFrom = "15";
            } else {
                videoFrom = "16";
                movieFavorite.videofrom = 1;
            }
            boolean isSuccess = MovieManager.getInstance().toggleFavorite(context, movieFavorite, false, false);
            if (isSuccess) {
                if (!data.isCollection) {
                    ToastUtil.show(StringResolver.getInstance().getString(1747));
                    EventReporter.reportClick(tabName, "29", data.getId(), data.title, videoFrom, data.secname, data.mlist_id, data.secdisplayname);
                } else {
                    EventReporter.reportClick(tabName, "30", data.getId(), data.title, videoFrom, data.secname, data.mlist_id, data.secdisplayname);
                }
                data.isCollection = !data.isCollection;
                holder.collectButton.setMyImageDrawable(data.isCollection ? 651 : 649);
            }
        });
        // Opens the movie screen or the show screen according to m_type_2. When m_type_2 matches
        // neither constant, the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (TextUtils.equals(data.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "6", data.id, data.title, "15", "", "", "");
                    ActivityLauncher.openMovie(context, data.id, data.title, 1, 1, "", "", false);
                } else if (TextUtils.equals(data.m_type_2, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "6", data.id, data.title, "16", "", "", "");
                    ActivityLauncher.openTvShow(context, data.id, "", "", 1, 2, data.title, 3, "", "", false);
                }

            }
        });
    }


    private void setHolder_NewTopicHolder(NewTopicHolder holder, int position) {
        CommentBean data = datas.get(position);
        LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
        // The layout manager keeps its default vertical orientation, so the topics stack downward
        // inside this row.
        holder.recyclerView.setLayoutManager(linearLayoutLeft);
        holder.newTopicAdapter.setDatas(data.newTopicData);
        holder.newTopicAdapter.notifyDataSetChanged();

    }

    /**
     * Clicking the cover reports with source "23" and opens the short-video screen with an empty
     * id.
     */
    private void setHolder_ShortVideoBigCard(ShortVideoBigCardHolder holder, final int position) {
        CommentBean data = datas.get(position);
        ImageLoader.loadImage(context, holder.cover, data.cover, R.drawable.t5view_action);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportClick(tabName, "6", "", "", "23", data.secname, data.mlist_id, data.secdisplayname);
                ShortTvActivity.startActivity(context, "", 0, 1);
            }
        });
    }

    /**
     * Precondition: bannerData must hold at least five entries, because indices 0 to 4 are read
     * directly and fewer would throw IndexOutOfBoundsException. The first cover uses a different
     * placeholder image from the other four, and each cover forwards its entry to openBean.
     */
    private void setHolder_NewFive_SearHolder(final NewFiveSearHolder holder, int position) {
        final CommentBean data = datas.get(position);
        final List<MovieListResponse.DataBeanX.DataBean> tmp = data.bannerData;

        ImageLoader.loadImage(context, holder.cover1, tmp.get(0).getCover(), R.drawable.i13resume_manual);
        ImageLoader.loadImage(context, holder.cover2, tmp.get(1).getCover(), R.drawable.t5view_action);
        ImageLoader.loadImage(context, holder.cover3, tmp.get(2).getCover(), R.drawable.t5view_action);
        ImageLoader.loadImage(context, holder.cover4, tmp.get(3).getCover(), R.drawable.t5view_action);
        ImageLoader.loadImage(context, holder.cover5, tmp.get(4).getCover(), R.drawable.t5view_action);
        holder.title1.setText(tmp.get(0).getTitle());
        holder.title2.setText(tmp.get(1).getTitle());
        holder.title3.setText(tmp.get(2).getTitle());
        holder.title4.setText(tmp.get(3).getTitle());
        holder.title5.setText(tmp.get(4).getTitle());
        holder.cover1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openBean(tmp.get(0));
            }
        });
        holder.cover2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openBean(tmp.get(1));
            }
        });
        holder.cover3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openBean(tmp.get(2));
            }
        });
        holder.cover4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openBean(tmp.get(3));
            }
        });
        holder.cover5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.openBean(tmp.get(4));
            }
        });
    }

    private void setHolder_BigCard(BigCardHolder holder, final int position) {
        final CommentBean data = datas.get(position);
        holder.titleView.setText(data.secdisplayname);
        // The subtitle is the section's total followed by a space and a localized label.
        holder.subtitleView.setText((data.total + " " + StringResolver.getInstance().getString(124)));

        ImageLoader.loadImage(context, holder.cover, data.cover, R.drawable.t5view_action);
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportClick(tabName, "6", "", "", "6", data.secname, data.mlist_id, data.secdisplayname);
                MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "6", tabName);
            }
        });
    }

    /**
     * Requires newTopicData to be non-empty and each topic's getData() to be non-empty. The title
     * and subtitle start from the first topic and then follow the selected page. The looping pager
     * reports positions beyond the list, so the index wraps: with 3 topics, page 7 maps to 7 % 3 =
     * 1.
     */
    private void setHolder_ViewPageCard(ViewPageCardHolder holder, int position) {
        final CommentBean data = datas.get(position);
        holder.overlayAdapter.setImgUrlsAndBindViewPager(holder.bannerView, data.newTopicData, 3);
        holder.bannerView.setAdapter(holder.overlayAdapter);
        holder.titleView.setText(data.newTopicData.get(0).getData().get(0).getName());
        holder.subtitleView.setText(data.newTopicData.get(0).getData().get(0).getDesc());
        holder.bannerView.addOnPageChangeListener(new LoopViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int realPosition, loopSize;
                loopSize = data.newTopicData.size();
                realPosition = position % loopSize;
                holder.titleView.setText(data.newTopicData.get(realPosition).getData().get(0).getName());
                holder.subtitleView.setText(data.newTopicData.get(realPosition).getData().get(0).getDesc());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Horizontal strip of small tags. The layout manager is created here because SmallTagHolder
     * does not set one.
     */
    private void setHolder_SmallTagHolder(SmallTagHolder holder, int position) {
        CommentBean data = datas.get(position);
        LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
        linearLayoutLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutLeft);
        holder.tagAdapter.setDatas(data.smallTagsData);
        holder.tagAdapter.notifyDataSetChanged();

    }

    /**
     * The title text comes from a fixed localized string. The "more" tap is ignored during rapid
     * repeats, reports with source 3 or 4 depending on mAdapterType, and opens the episode/history
     * screen for this feed variant.
     */
    private void setHolder_HistoryHolder(HistoryHolder holder, int position) {
        CommentBean data = datas.get(position);
        holder.titleView.setText(StringResolver.getInstance().getString(101));
        holder.historyAdapter.setDatas(data.historyData);
        holder.historyAdapter.notifyDataSetChanged();
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (mAdapterType == 0) {
                    EventReporter.reportHistoryMore(5, "", "", "", "", 3);
                } else {
                    EventReporter.reportHistoryMore(5, "", "", "", "", 4);
                }
                ActivityLauncher.openEpisodeFromActivity(context, mAdapterType, 0);
            }
        });
    }

    /**
     * Header row for a section: title, optional subtitle and "more" label, plus a dismiss control
     * that is visible only for data_type "4" or "41". The click handlers capture the item and its
     * bind-time position.
     */
    private void setHolder_SearTitleHolder(final TitleHolder holder, final int position) {
        final CommentBean data = datas.get(position);
        holder.titleView.setText(data.secdisplayname);
        if (!TextUtils.isEmpty(data.secdisplayname2)) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(data.secdisplayname2);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.moreTitle)) {
            holder.moreView.setVisibility(View.GONE);
        } else {
            holder.moreView.setText(data.moreTitle);
            holder.moreView.setVisibility(View.VISIBLE);
        }


        if (TextUtils.equals(data.data_type, "4") || TextUtils.equals(data.data_type, "41")) {
            holder.descView.setVisibility(View.VISIBLE);
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        // Dismiss removes two items starting at the bind-time position: the title row, then the
        // item that shifts into its index. Example: with 6 items and position 2, the first remove
        // leaves 5, and the second removes the former item 3. It then posts RemoveItemEvent2 and
        // stores a true preference flag under the key for this data type.
        holder.descView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, datas.size() - position);
                datas.remove(position);
                RxBus.getInstance().post(new RemoveItemEvent2(position));
                if(TextUtils.equals(data.data_type, "4")){
                    PreferenceUtils.putBooleanPref(context, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_4, true);
                }else if(TextUtils.equals(data.data_type, "41")){
                    PreferenceUtils.putBooleanPref(context, EncodedStringConstants.KEY_HIDE_SECTION_TYPE_41, true);
                }
            }
        });
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Chooses the report's source code from videoType: "2", "1", "3", "20", "27" or
                // "38", compared against constants from StringResolver.decode. When nothing
                // matches, this report is skipped, and routing by open_mode below still runs.
                if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "2", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "1", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "3", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "20", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "27", data.secname, data.mlist_id, data.secdisplayname);
                } else if (TextUtils.equals(data.videoType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    EventReporter.reportClick(tabName, "7", "", "", "38", data.secname, data.mlist_id, data.secdisplayname);
                }
                // Routes by open_mode: "8" opens the list screen with an extra report; "9" opens
                // the tabbed list; "10" and "11" open the genre list in mode 1 or 2; "23" opens
                // subtitles; "20" to "22" and "25" open guides; "30" and "31" open a short-drama
                // topic; "40" and "41" open the anime guide; "100" and "0" do nothing. Any other
                // value falls through to the trending or list screen.
                if (TextUtils.equals(data.open_mode, "8")) {
                    EventReporter.reportClick(tabName, "7", "", "", "4", data.secname, data.mlist_id, data.secdisplayname);
                    MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "1", tabName);
                } else if (TextUtils.equals(data.open_mode, "9")) {
                    TabbedListActivity.startActivity(context, "1", null, null, pageTag);
                } else if (TextUtils.equals(data.open_mode, "10")) {
                    GenreListActivity.startMyActivity(context, 1, tabName, data.mlist_id);
                } else if (TextUtils.equals(data.open_mode, "11")) {
                    GenreListActivity.startMyActivity(context, 2, tabName, data.mlist_id);
                } else if (TextUtils.equals(data.open_mode, "23")) {//字幕
                    EventReporter.reportModuleOpen("9", "1", data.mlist_id, tabName);
                    SubtitleActivity.startActivity(context, "1", data.secdisplayname);
                } else if (TextUtils.equals(data.open_mode, "20") || TextUtils.equals(data.open_mode, "21") || TextUtils.equals(data.open_mode, "22")) {
                    EventReporter.reportClick(tabName, "7", "", "", "33", data.secname, data.mlist_id, data.secdisplayname);
                    GuideInfo guideInfo2;
                    guideInfo2 = new GuideInfo();
                    guideInfo2.bgcovers = data.bgcovers;
                    guideInfo2.icon1 = data.icon1;
                    guideInfo2.link1 = data.link1;
                    guideInfo2.text1 = data.text1;
                    guideInfo2.text2 = data.text2;
                    guideInfo2.text3 = data.text3;
                    guideInfo2.text4 = data.text4;
                    guideInfo2.app_name = data.app_name;
                    guideInfo2.guide_type = 1;
                    if (TextUtils.equals(data.s3, "1")) {
                        PromoImageDialog guidePopDialog = new PromoImageDialog(context, data.s3img, guideInfo2);
                        guidePopDialog.show();
                    } else if (TextUtils.equals(data.s3, "0")) {
                        if (TextUtils.equals(data.s2, "0")) {
                            AppStateUtils.launchAppOrLink(context, guideInfo2);
                        } else {
                            BannerCarouselActivity.startMyActivity(context, guideInfo2, "2", TextUtils.equals(data.open_mode, "20") ? 1 : 2);
                        }
                    }
                } else if (TextUtils.equals(data.open_mode, "25")) {
                    EventReporter.reportClick(tabName, "7", "", "", "33", data.secname, data.mlist_id, data.secdisplayname);
                    GuideInfo guideInfo2;
                    guideInfo2 = new GuideInfo();
                    guideInfo2.bgcovers = data.bgcovers;
                    guideInfo2.icon1 = data.icon1;
                    guideInfo2.link1 = data.link1;
                    guideInfo2.text1 = data.text1;
                    guideInfo2.text2 = data.text2;
                    guideInfo2.text3 = data.text3;
                    guideInfo2.text4 = data.text4;
                    guideInfo2.app_name = data.app_name;
                    guideInfo2.guide_type = 1;
                    guideInfo2.desc = data.desc;
                    guideInfo2.text12 = data.text12;
                    guideInfo2.text6 = data.text6;
                    guideInfo2.bttext1 = data.bttext1;
                    guideInfo2.text7 = data.text7;
                    guideInfo2.text8 = data.text8;
                    guideInfo2.k5 = data.k5;
                    guideInfo2.k3 = data.k3;
                    guideInfo2.text9 = data.text9;
                    guideInfo2.text10 = data.text10;
                    guideInfo2.text11 = data.text11;
                    guideInfo2.bttext2 = data.bttext2;
                    guideInfo2.k4 = data.k4;
                    guideInfo2.bttext3 = data.bttext3;
                    guideInfo2.k6 = data.k6;
                    guideInfo2.btt4 = data.btt4;
                    guideInfo2.d1 = data.d1;
                    guideInfo2.text17 = data.text17;
                    List<MovieListResponse.DataBeanX.DataBean> cardDatas = data.bannerData;
                    if (null != cardDatas && cardDatas.size() > 0) {
                        MovieListResponse.DataBeanX.DataBean cardData = cardDatas.get(0);
                        if (null != cardData) {
                            guideInfo2.cId = cardData.getId();
                            guideInfo2.type = cardData.getType();
                            guideInfo2.tab_id = cardData.getSs_id();
                            guideInfo2.repaly_name = cardData.getTitle();
                            guideInfo2.guide_type = 1;
                            // A missing mv value is sent as "0". The dialog is shown through the
                            // activity's support FragmentManager, so the host must be a
                            // FragmentActivity. Any exception, including a failed cast, is caught
                            // and nothing is shown.
                            String mvFlag = !TextUtils.isEmpty(cardData.getMv()) ? cardData.getMv() : "0";
                            try {
                                VideoGuideDialog guideDialog = VideoGuideDialog.newInstance(context, cardData.getCover(), cardData.gif, cardData.getTitle(), cardData.getType(), cardData.logo, mvFlag, cardData.getLink(), cardData.getPg(), guideInfo2);
                                guideDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "2");
                            } catch (Exception ex) {
                            }
                        }
                    }
                } else if (TextUtils.equals(data.open_mode, "30")) {
                    EventReporter.reportClick(tabName, "7", "", "", "11", data.secname, data.mlist_id, data.secdisplayname);
                    ShortDramasTopicActivity.startActivity(context, data.secdisplayname, 1, data.mlist_id);
                }else if (TextUtils.equals(data.open_mode, "31")) {
                    EventReporter.reportClick(tabName, "7", "", "", "11", data.secname, data.mlist_id, data.secdisplayname);
                    ShortDramasTopicActivity.startActivity(context, data.secdisplayname, 1, data.mlist_id);
                } else if (TextUtils.equals(data.open_mode, "40") || TextUtils.equals(data.open_mode, "41")) {
                    EventReporter.reportGuideClick("6", "11", "", "");
                    AnimeGuideDialog guideDialog;
                    guideDialog = new AnimeGuideDialog(context, "7", data.animeGuideBeans, data.cldata, TextUtils.equals(data.open_mode, "41") ? "1" : "0");
                    guideDialog.show();

                } else if (TextUtils.equals(data.open_mode, "100")) {
                    return;
                } else if (TextUtils.equals(data.open_mode, "0")) {
                    return;
                } else {
                    // Default route, also taken when open_mode is null or unlisted.
                    if (isTrendingModule(data.mlist_id)) {
                        //打开趋势部分
                        EventReporter.reportModuleOpen("8", "1", "100", StringResolver.decode(new byte[]{}, new byte[]{}));
                        TabbedListActivity.startActivity(context, "4", "100", "101", pageTag);
                    } else {
                        MovieListActivity4.startMyActivity(context, data.mlist_id, data.secdisplayname, data.videoType, data.data_type, "1", tabName);
                    }
                }
            }
        });
    }

    /**
     * True when the section id equals either of two constants from StringResolver.decode. Both
     * "view all" paths use it to send such sections to the tabbed list screen instead of the list
     * screen.
     */
    public boolean isTrendingModule(String mlistId) {
        return TextUtils.equals(mlistId, StringResolver.decode(new byte[]{}, new byte[]{})) || TextUtils.equals(mlistId, StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    private void setHolder_SearAdHolder(AdHolder holder, int position) {
    }

    /**
     * A new ConfigItemAdapter is built on every bind. The counter starts at "1" of
     * bannerData.size() and then shows the banner's zero-based position plus one: position 2
     * displays "3". Auto-play is started again on each bind.
     */
    private void setHolder_SearBannerHolder(BannerHolder holder, int position) {
        final CommentBean data = datas.get(position);
        ConfigItemAdapter mBannerAdapter = new ConfigItemAdapter(context, data.bannerData, data.data_type, data.secname, data.secdisplayname, mAdapterType, tabName);
        holder.bannerView.setBannerAdapter(mBannerAdapter);
        holder.pageCountView.setText("" + data.bannerData.size());
        holder.pageIndexView.setText("1");
        holder.bannerView.setOnBannerItemChangeListener(new BannerView.OnBannerItemChangeListener() {
            @Override
            public void onItemChanged(int currentPosition) {
                holder.pageIndexView.setText("" + (currentPosition + 1));
            }
        });
        holder.bannerView.startAutoPlay();
    }

    /**
     * Shows two side images when there are five or more banners, and one for three or four. With
     * two or fewer, the view's current setting is left unchanged, which on a recycled holder is
     * whatever the last section set. Example: 4 banners gives 1.
     */
    private void setHolder_SearCoverFlowBannerHolder(CoverFlowBannerHolder holder, int position) {
        final CommentBean data = datas.get(position);
        if (data.bannerData.size() >= 5) {
            holder.coverFlow.setVisibleImage(2);

        } else if (data.bannerData.size() > 2) {
            holder.coverFlow.setVisibleImage(1);

        }
        CoverFlowAdapter mFlowAdapter = new CoverFlowAdapter(context, data.bannerData);
        holder.coverFlow.setAdapter(mFlowAdapter);
        holder.coverFlow.refresh();
        // Tapping the front card always reports, then routes by new_conf_type: 3 web page; 4 store
        // listing; 5 movie; 6 and 7 show screens (variants 1 and 2, source 3 or 4 by feed
        // variant); 8, 9 and 12 list screens for movie, TV and Z_MOVIE; 10 an ACTION_VIEW intent
        // on the value. Other types only report. For type 10, if no app can handle the URI,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        holder.coverFlow.setOnTopViewClickListener(new CoverFlowView.CoverFlowClickListener() {
            @Override
            public void onTopViewClick(int position, View view) {
                MovieListResponse.DataBeanX.DataBean dataBean = data.bannerData.get(position);
                int dataType = dataBean.getNew_conf_type();
                int from = mAdapterType == 0 ? 3 : 4;
                EventReporter.reportClick(tabName, "4", dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), "", data.secname, dataBean.getNew_conf_value(), data.secdisplayname);
                if (dataType == 3) {
                    WebViewActivity2.startActivity(context, dataBean.getNew_conf_value(), "", 1, "7");
                } else if (dataType == 4) {
                    AppHelper.openMarketListing(context);
                } else if (dataType == 5) {
                    ActivityLauncher.openMovie(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), 1, 9, "", "", false);

                } else if (dataType == 6) {
                    ActivityLauncher.openTvShow(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 1, dataBean.getNew_conf_name(), from, "", "", false);

                } else if (dataType == 7) {
                    ActivityLauncher.openTvShow(context, dataBean.getNew_conf_value(), dataBean.getT_sid(), dataBean.getT_eid(), 9, 2, dataBean.getNew_conf_name(), from, "", "", false);
                } else if (dataType == 8) {//电影
                    MovieListActivity4.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), MovieListActivity4.VIDEO_MOVIE, data.data_type, "3", tabName);

                } else if (dataType == 9) {//电视剧
                    MovieListActivity4.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), MovieListActivity4.VIDEO_TV, data.data_type, "3", tabName);
                } else if (dataType == 12) {
                    MovieListActivity4.startMyActivity(context, dataBean.getNew_conf_value(), dataBean.getNew_conf_name(), MovieListActivity4.Z_MOVIE, data.data_type, "3", tabName);
                } else if (dataType == 10) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getNew_conf_value()));
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Horizontal chart strip. SearChartHolder sets no layout manager, so this bind installs the
     * only one.
     */
    private void setHolder_SearHolder_Chart(SearChartHolder holder, int position) {
        CommentBean data = datas.get(position);
        LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
        linearLayoutLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(linearLayoutLeft);
        holder.chartAdapter.setDatas(data.featureChartsData);
        holder.chartAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in the player target, URLs and listeners. The old listeners are removed only when a
     * player and an old primary listener both exist. It does not start playback; goPlayer must be
     * called after it so that the newly stored primary listener is the one attached.
     */
    public void setVideoView(StyledPlayerView player_view, String url_1, String url_2, Player.Listener Player_lister, Player.Listener Player_lister2) {
        if (null != player && null != this.Player_lister) {
            player.removeListener(this.Player_lister);
            player.removeListener(this.Player_lister2);
        }
        this.player_view = player_view;
        this.url_1 = url_1;
        this.url_2 = url_2;
        this.Player_lister = Player_lister;
        this.Player_lister2 = Player_lister2;
    }

    /**
     * Fills the related-items grid, the title and the poster cover. The poster uses the last
     * bannerData item's cover over a solid background color. Tapping the title forwards to a click
     * on the video view. Tapping the player frame reports with source "13" and opens the show
     * screen for the section's mlist_id.
     */
    private void setHolder_PlayerHolder(SearHolderPlayer holder, int position) {
        CommentBean data = datas.get(position);
        holder.adapter.setDatas(data.bannerData, data.secdisplayname, data.mlist_id, data.secname, "1");
        holder.adapter.notifyDataSetChanged();
        holder.tv_title.setText(data.subtitle);
        holder.iv_top_cover.setVisibility(View.GONE);
        if (null != data.bannerData && data.bannerData.size() > 0) {
            holder.iv_p_cover.setBackgroundColor(context.getResources().getColor(R.color.aFS));
            ImageLoader.loadImage(context, holder.iv_p_cover, data.bannerData.get(data.bannerData.size() - 1).getCover(), 0);
        }
        holder.tv_title.setOnClickListener(view -> holder.video_player.performClick());
        holder.fl_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventReporter.reportClick(tabName, "6", data.mlist_id, data.secname, "13", data.secname, data.mlist_id, data.secdisplayname);
                ActivityLauncher.openTvShow(context, data.mlist_id, "", "", 9, 2, data.secname, 4, "", "", false);
            }
        });
        // Playback is set up only when a shared player exists. Each bind builds two new listeners
        // tied to this holder, replaces the previous ones through setVideoView, and restarts
        // playback from the row's first link.
        if (null != player) {
            Player.Listener playerListener = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // Buffering shows the spinner. Ready hides the play button, poster and spinner
                    // so the video shows. Ended brings the poster and play button back.
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            holder.control_progress_bar.setVisibility(View.VISIBLE);
                            break;
                        case ExoPlayer.STATE_READY:
                            if (null != holder.iv_p_cover) {
                                holder.iv_p_btn.setVisibility(View.GONE);
                                holder.iv_p_cover.setVisibility(View.GONE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                        case ExoPlayer.STATE_ENDED:
                            if (null != holder.iv_p_cover) {
                                holder.iv_p_cover.setVisibility(View.VISIBLE);
                                holder.iv_p_btn.setVisibility(View.VISIBLE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // A primary-stream failure hands over to the row's second link through
                    // init2Player.
                    holder.init2Player(data.link2);
                }
            };
            Player.Listener playerListener2 = new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case ExoPlayer.STATE_BUFFERING:
                            holder.control_progress_bar.setVisibility(View.VISIBLE);
                            break;
                        // Unlike the primary listener, ready here hides only the poster and
                        // spinner and does not touch the play button's visibility.
                        case ExoPlayer.STATE_READY:
                            if (null != holder.iv_p_cover) {
                                holder.iv_p_cover.setVisibility(View.GONE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                        case ExoPlayer.STATE_ENDED:
                            if (null != holder.iv_p_cover) {
                                holder.iv_p_cover.setVisibility(View.VISIBLE);
                                holder.iv_p_btn.setVisibility(View.VISIBLE);
                                holder.control_progress_bar.setVisibility(View.GONE);
                            }
                            break;
                    }
                }

                // The fallback has no further fallback: an error just restores the poster and play
                // button and hides the spinner.
                @Override
                public void onPlayerError(PlaybackException error) {
                    if (null != holder.iv_p_cover) {
                        holder.iv_p_cover.setVisibility(View.VISIBLE);
                        holder.iv_p_btn.setVisibility(View.VISIBLE);
                        holder.control_progress_bar.setVisibility(View.GONE);
                    }
                }
            };

            setVideoView(holder.video_player, data.link1, data.link2, playerListener, playerListener2);
            goPlayer();
        }
    }

    private void setHolder_SearHolderLongFeedAD(LongFeedAdHolder holder, int position) {
    }

    /**
     * Copies the given items into the adapter's own list but does not notify, so the caller must
     * call notifyDataSetChanged afterwards. A null argument throws from addAll.
     */
    public void setDatas(List<CommentBean> mDatas) {
        datas.clear();
        datas.addAll(mDatas);
    }

    public void setOnMoreClick(MoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    /**
     * Must be called before player rows are bound. Rows bound while no player is set show only
     * their poster, with no playback.
     */
    public void setExoPlayer(ExoPlayer player) {
        this.player = player;
    }

    /**
     * Starts the stored stream muted in the stored view. When url_1 is empty it uses url_2; when
     * both are empty it returns after attaching the player to the view, without preparing
     * anything. It then prepares with resetPosition true, starts playback and attaches the primary
     * listener. It does nothing when either the player or the view is missing.
     */
    public void goPlayer() {
        if (null != player && null != player_view) {
            player.setVolume(0f);
            player_view.setPlayer(player);
            String link = url_1;
            if (TextUtils.isEmpty(link)) {
                link = url_2;
            }
            if (TextUtils.isEmpty(link)) {
                return;
            }
            MediaSource mediaSource = buildMediaSource(link, null);
            player.prepare(mediaSource, true, false);
            player.setPlayWhenReady(true);
            player.addListener(Player_lister);
        }
    }

    /**
     * Implemented by the host to load more items for a section. The position is the section's
     * index at bind time, and the row keeps showing its loading state until it is bound again.
     */
    public interface MoreClickListener {
        void onClick(CommentBean data, int position);
    }

    /**
     * The dialog opens only when MembershipManager's shared list is non-null and non-empty. Its
     * close callback does nothing.
     */
    private void showFollowDailg() {
        List<String> list = MembershipManager.getInstance().list;
        if (null != list && list.size() > 0) {
            ShareGridDialog shareDialog = new ShareGridDialog(context, new ShareGridDialog.OnCloseListener() {
                @Override
                public void close() {
                }
            }, "3");
            shareDialog.show();
        }
    }

    /**
     * Needs getSubscriptionState to return at least two entries, of which the first is used as the
     * name and the second as the address, and needs the static FinalCommandDialog.commandData to
     * be set. If any of these is missing, nothing is shown. The marquee passes the entry's text as
     * the type argument.
     */
    private void showSmallSpeakersDailg(Context context, String type) {
        String[] nameArray = AppStateUtils.getSubscriptionState();
        if (null == nameArray) return;
        if (null != nameArray && nameArray.length < 2) return;
        String name = nameArray[0];
        String address = nameArray[1];
        if (null == FinalCommandDialog.commandData) return;
        FinalCommandDialog speakerDialog = new FinalCommandDialog(context, name, address, type, FinalCommandDialog.commandData);
        speakerDialog.show();
    }


    /**
     * Horizontal snapping strip with a left margin of screenWidth / 1000 * 10: 10 px at a width of
     * 1080, and 0 below 1000. Its layout manager is set once here, since setHolder_SearHolder
     * installs none.
     */
    private class SearHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieGridAdapter featureAdapter;

        public SearHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            featureAdapter = new MovieGridAdapter(context, tabName);
            LinearLayoutManager linearLayoutLeft = new LinearLayoutManager(context);
            linearLayoutLeft.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutLeft);
            recyclerView.setAdapter(featureAdapter);
            ItemSnapHelper snapHelper = new ItemSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Gets equal left and right margins of 25 px at a width of 1080. No layout manager is set
     * here; setHolder_SearHolder_Chart installs one on each bind.
     */
    private class SearChartHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchResultAdapter6 chartAdapter;

        public SearChartHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins((screenWidth / 1000) * 25, 0, (screenWidth / 1000) * 25, 0);
            recyclerView.setLayoutParams(layoutParams);
            chartAdapter = new SearchResultAdapter6(context, tabName, pageTag);
            recyclerView.setAdapter(chartAdapter);
        }
    }


    /**
     * Holds both panels of the marquee/notice row. setHolder_RemoveADHolder shows one panel and
     * hides the other on every bind.
     */
    private class RemoveAdHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        CommentMarqueeView tagListView;
        IconImageView closeIcon;

        LinearLayout emptyContainer;
        TextView countView;
        TextView noticeView;
        IconImageView emptyIcon;


        public RemoveAdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dirO);
            tagListView = itemView.findViewById(R.id.dCQW);
            closeIcon = itemView.findViewById(R.id.dhzA);
            closeIcon.setMyImageDrawable(394);
            emptyContainer = itemView.findViewById(R.id.dClS);
            countView = itemView.findViewById(R.id.deCg);
            emptyIcon = itemView.findViewById(R.id.dczy);
            emptyIcon.setMyImageDrawable(35);
            noticeView = itemView.findViewById(R.id.dGMm);
        }
    }


    /**
     * Horizontal history strip with a fixed "more" label that is always visible.
     */
    private class HistoryHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout moreLayout;
        TextView moreView;
        RecyclerView recyclerView;
        HistoryAdapter2 historyAdapter;

        public HistoryHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dDtc);
            moreLayout = itemView.findViewById(R.id.dGlw);
            moreView = itemView.findViewById(R.id.dAAC);
            moreView.setVisibility(View.VISIBLE);
            recyclerView = itemView.findViewById(R.id.dfiv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            historyAdapter = new HistoryAdapter2(context, mAdapterType);
            recyclerView.setAdapter(historyAdapter);
            moreView.setText(StringResolver.getInstance().getString(443));
        }
    }

    private class LongFeedAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public LongFeedAdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dFrA);
            // Half-width column for an ad card: (1080 - 48) / 2 = 516 px at a width of 1080, with
            // the height left to wrap its content.
            int itemWidth = (screenWidth - 48) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            params.width = itemWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(params);
        }
    }

    /**
     * The banner's own page dots are hidden. The bind method shows a numeric "index / count" in
     * two text views instead. The banner is sized 2:1 to the screen, for example 1080x540.
     */
    private class BannerHolder extends RecyclerView.ViewHolder {

        BannerView bannerView;
        TextView pageIndexView;
        TextView pageCountView;

        public BannerHolder(View itemView) {
            super(itemView);
            bannerView = (BannerView) itemView.findViewById(R.id.daNI);
            pageIndexView = (TextView) itemView.findViewById(R.id.ddqO);
            pageCountView = (TextView) itemView.findViewById(R.id.dGrC);
            bannerView.setPointStatus(View.GONE);
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (screenWidth / 2);
            bannerView.setLayoutParams(layoutParams);
        }
    }

    private class CoverFlowBannerHolder extends RecyclerView.ViewHolder {
        CoverFlowView coverFlow;

        public CoverFlowBannerHolder(View itemView) {
            super(itemView);
            coverFlow = (CoverFlowView) itemView.findViewById(R.id.deij);
            // Only the height is applied; the width stays MATCH_PARENT. At a width of 1080: (1080
            // - 180) / 2 = 450, and 450 * 375 / 250 = 675 px high.
            int itemWidth = (screenWidth - 180) / 2;
            int itemHeight = itemWidth * 375 / 250;
            ViewGroup.LayoutParams layoutParams = coverFlow.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = itemHeight;
            coverFlow.setLayoutParams(layoutParams);

        }
    }

    /**
     * Top margin of four units and side margins of one, that is 100 and 25 px at a width of 1080.
     * The ad request is made here, once per created holder, and the bind method does nothing
     * further.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        RelativeLayout adContainer;

        public AdHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.dFrA);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
            params.setMargins((screenWidth / 1000) * 25, (screenWidth / 1000) * 25 * 4, (screenWidth / 1000) * 25, 0);
            adContainer.setLayoutParams(params);
            showAD(adContainer, AdHolder.this);
        }
    }

    /**
     * Section header. Type 0 gets a top margin of one unit minus 20 px: 5 px at a width of 1080,
     * and -20 px on screens narrower than 1000. Type 1 gets two units. The dismiss label is
     * underlined with anti-aliasing.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        RelativeLayout titleLayout;
        TextView descView;
        TextView extraView;
        TextView moreView;

        public TitleHolder(View itemView, int type) {
            super(itemView);
            titleView = itemView.findViewById(R.id.dDtc);
            subtitleView = itemView.findViewById(R.id.dIeD);
            titleLayout = itemView.findViewById(R.id.dGlw);
            descView = itemView.findViewById(R.id.dgQi);
            extraView = itemView.findViewById(R.id.daCf);
            descView.setText(StringResolver.getInstance().getString(194));
            moreView = itemView.findViewById(R.id.dAAC);
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(StringResolver.getInstance().getString(238));
            // The extra view shows the device's Android ID from AppHelper. It is made INVISIBLE,
            // still taking up its space, whenever a tab color was passed in.
            String androidId = AppHelper.getAndroidId(App.getInstance());
            extraView.setText(androidId);
            if (mTabColor != -1) {
                extraView.setVisibility(View.INVISIBLE);
            }
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
            if (type == 0) {
                params.setMargins((screenWidth / 1000) * 25, (screenWidth / 1000) * 25 - 20, (screenWidth / 1000) * 25, 0);
            } else {
                params.setMargins((screenWidth / 1000) * 25, (screenWidth / 1000) * 25 * 2, (screenWidth / 1000) * 25, 0);
            }
            titleLayout.setLayoutParams(params);
            descView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            descView.getPaint().setAntiAlias(true);
        }
    }


    /**
     * 2:1 cover, for example 1080x540, inside a container with a top margin of four units and side
     * margins of one.
     */
    private class BigCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView titleView;
        TextView subtitleView;

        public BigCardHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dDtz);
            cover = itemView.findViewById(R.id.dfus);
            titleView = itemView.findViewById(R.id.dDtc);
            subtitleView = itemView.findViewById(R.id.dAdU);

            ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (screenWidth / 2);
            cover.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins((screenWidth / 1000) * 25, (screenWidth / 1000) * 25 * 4, (screenWidth / 1000) * 25, 0);
            container.setLayoutParams(params);
        }
    }


    /**
     * Uneven margins: one unit on the left, four on top and two on the right. The width is the
     * screen minus two units, and the height is screenWidth * 130 / 328. At a width of 1080:
     * margins 25/100/50, size 1030 x 428.
     */
    private class ShortVideoBigCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        IconImageView playIcon;
        IconImageView tagIcon;
        IconImageView iconView;

        public ShortVideoBigCardHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dDtz);
            cover = itemView.findViewById(R.id.dfus);
            iconView = itemView.findViewById(R.id.disg);
            iconView.setMyImageDrawable(151);
            tagIcon = itemView.findViewById(R.id.dDbc);
            tagIcon.setMyImageDrawable(295);
            playIcon = itemView.findViewById(R.id.dGxH);
            playIcon.setMyImageDrawable(106);
            int horizontalMargin = (screenWidth / 1000) * 25;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins(horizontalMargin, horizontalMargin * 4, horizontalMargin * 2, 0);
            params.width = screenWidth - horizontalMargin - horizontalMargin;
            params.height = screenWidth * 130 / 328;
            container.setLayoutParams(params);
        }
    }

    /**
     * The container is nine tenths of the screen tall, for example (1080 / 10) * 9 = 972 px. The
     * overlay adapter is created once per holder and given new data on each bind.
     */
    private class ViewPageCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        OverlayView bannerView;
        TextView titleView;
        TextView subtitleView;
        SimpleOverlayAdapter overlayAdapter;

        public ViewPageCardHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dGbi);
            bannerView = (OverlayView) view.findViewById(R.id.dEWo);
            titleView = view.findViewById(R.id.dbWx);
            subtitleView = view.findViewById(R.id.dDTP);
            overlayAdapter = new SimpleOverlayAdapter(context, tabName);

            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (screenWidth / 10) * 9;
            container.setLayoutParams(layoutParams);
        }
    }

    /**
     * The left margin is screenWidth / 1000 * 20, which is 20 px at a width of 1080. No layout
     * manager is set here; the bind method adds a horizontal one.
     */
    private class SmallTagHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        RecyclerView recyclerView;
        SmallTagAdapter tagAdapter;

        public SmallTagHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dDtz);
            recyclerView = itemView.findViewById(R.id.dfiv);
            tagAdapter = new SmallTagAdapter(context, mAdapterType, tabName);
            recyclerView.setAdapter(tagAdapter);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            params.setMargins((screenWidth / 1000) * 20, 0, 0, 0);
            container.setLayoutParams(params);
        }
    }

    /**
     * The layout manager is left to setHolder_NewTopicHolder, which installs a vertical one on
     * each bind.
     */
    private class NewTopicHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        NewTopicAdapter newTopicAdapter;

        public NewTopicHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            newTopicAdapter = new NewTopicAdapter(context, tabName);
            recyclerView.setAdapter(newTopicAdapter);
        }

    }

    private class IptvBannerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        IptvBannerAdapter iptvBannerAdapter;

        public IptvBannerHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins((screenWidth / 1000) * 25, 0, (screenWidth / 1000) * 25, 0);
            recyclerView.setLayoutParams(layoutParams);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            iptvBannerAdapter = new IptvBannerAdapter(context);
            recyclerView.setAdapter(iptvBannerAdapter);
            recyclerView.setLayoutManager(linearLayoutManager);

        }
    }

    private class IptvHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ItemListAdapter iptvAdapter;

        public IptvHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            iptvAdapter = new ItemListAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(iptvAdapter);
            ItemSnapHelper snapHelper = new ItemSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Left and top margins are both screenWidth / 1000 * 10 * 2, which is 20 px at a width of
     * 1080. There is no snap helper, unlike the other IPTV strips.
     */
    private class IptvRecHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ReplayListAdapter iptvRecAdapter;

        public IptvRecHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            iptvRecAdapter = new ReplayListAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10 * 2, (screenWidth / 1000) * 10 * 2, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(iptvRecAdapter);

        }
    }

    private class IptvReplayHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        MovieSectionAdapter iptvReplayAdapter;

        public IptvReplayHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            iptvReplayAdapter = new MovieSectionAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(iptvReplayAdapter);
            ItemSnapHelper snapHelper = new ItemSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    private class IptvReplayLiveHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        SearchResultAdapter5 iptvReplayLiveAdapter;

        public IptvReplayLiveHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            iptvReplayLiveAdapter = new SearchResultAdapter5(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(iptvReplayLiveAdapter);
        }
    }

    private class ShortDramasHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ShortDramaRowAdapter shortDramasAdapter;

        public ShortDramasHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            shortDramasAdapter = new ShortDramaRowAdapter(context, tabName);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(shortDramasAdapter);

            ItemSnapHelper snapHelper = new ItemSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * animeType records whether the holder was created for view type 109 or 111, because the bind
     * method needs it to choose the dialog flag.
     */
    private class GuideAnimeHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        AnimeGuideAdapter guideAdapter;
        int animeType;

        public GuideAnimeHolder(View itemView, int type) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            animeType = type;
            guideAdapter = new AnimeGuideAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(guideAdapter);
        }
    }

    private class ShortDramas2Holder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ShortDramaListAdapter shortDramas2Adapter;

        public ShortDramas2Holder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            shortDramas2Adapter = new ShortDramaListAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 10, 0, 0, 0);
            recyclerView.setLayoutParams(p);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(shortDramas2Adapter);
        }
    }

    /**
     * The more-row views use the same ids as ArtistHolder and PersonSearHolder. The layout manager
     * is left to the bind method, which installs a three-column grid.
     */
    private class GridSearHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout moreLayout;
        RelativeLayout moreContainer;
        TextView moreTitle, moreButton;
        ProgressBar progressBar;
        ImageView moreIcon;
        GridAdapter adapter;

        public GridSearHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            moreLayout = itemView.findViewById(R.id.dIAZ);
            moreContainer = itemView.findViewById(R.id.dbsC);
            moreTitle = itemView.findViewById(R.id.dDug);
            moreButton = itemView.findViewById(R.id.dcjI);
            progressBar = itemView.findViewById(R.id.dhNu);
            moreIcon = itemView.findViewById(R.id.dHvE);
            adapter = new GridAdapter(context, tabName);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            params.setMargins((screenWidth / 1000) * 25, 0, (screenWidth / 1000) * 25, 0);
            recyclerView.setLayoutParams(params);
            recyclerView.setAdapter(adapter);
            moreTitle.setText(StringResolver.getInstance().getString(347));
            moreButton.setText(StringResolver.getInstance().getString(443));
        }
    }

    /**
     * Same structure as GridSearHolder but backed by ArtistGridAdapter. Its bind method also
     * installs a three-column grid.
     */
    private class ArtistHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout moreLayout;
        RelativeLayout moreContainer;
        TextView moreTitle, moreButton;
        ProgressBar progressBar;
        ImageView moreIcon;
        ArtistGridAdapter adapter;

        public ArtistHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            moreLayout = itemView.findViewById(R.id.dIAZ);
            moreContainer = itemView.findViewById(R.id.dbsC);
            moreTitle = itemView.findViewById(R.id.dDug);
            moreButton = itemView.findViewById(R.id.dcjI);
            progressBar = itemView.findViewById(R.id.dhNu);
            moreIcon = itemView.findViewById(R.id.dHvE);
            adapter = new ArtistGridAdapter(context, tabName);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            params.setMargins((screenWidth / 1000) * 25, 0, (screenWidth / 1000) * 25, 0);
            recyclerView.setLayoutParams(params);
            recyclerView.setAdapter(adapter);
            moreTitle.setText(StringResolver.getInstance().getString(347));
            moreButton.setText(StringResolver.getInstance().getString(443));
        }
    }

    private class ArtistListHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        ArtistListAdapter artistListAdapter;

        public ArtistListHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            artistListAdapter = new ArtistListAdapter(context, tabName);
            recyclerView.setAdapter(artistListAdapter);
        }
    }

    /**
     * Same more-row ids as the other grid holders. There are no margins, and the bind method
     * installs a two-column grid. The adapter is created with true as its second argument.
     */
    private class PersonSearHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout moreLayout;
        RelativeLayout moreContainer;
        TextView moreTitle, moreButton;
        ProgressBar progressBar;
        ImageView moreIcon;
        SearchResultAdapter2 adapter;

        public PersonSearHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dfiv);
            moreLayout = itemView.findViewById(R.id.dIAZ);
            moreContainer = itemView.findViewById(R.id.dbsC);
            moreTitle = itemView.findViewById(R.id.dDug);
            moreButton = itemView.findViewById(R.id.dcjI);
            progressBar = itemView.findViewById(R.id.dhNu);
            moreIcon = itemView.findViewById(R.id.dHvE);
            adapter = new SearchResultAdapter2(context, true, tabName);
            recyclerView.setAdapter(adapter);
            moreTitle.setText(StringResolver.getInstance().getString(347));
            moreButton.setText(StringResolver.getInstance().getString(443));
        }
    }

    private class LongDataHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        LinearLayout tagsLayout;
        TextView tagView, boardView;
        TextView titleView;
        TextView rateView, qualityView, dateView;
        IconImageView collectButton, downloadButton;

        public LongDataHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dGxb);
            tagView = itemView.findViewById(R.id.ddGP);
            boardView = itemView.findViewById(R.id.deAj);
            cover = itemView.findViewById(R.id.dIiR);
            collectButton = itemView.findViewById(R.id.dDsb);
            downloadButton = itemView.findViewById(R.id.dEPj);

            rateView = itemView.findViewById(R.id.dBAU);
            dateView = itemView.findViewById(R.id.dicT);

            titleView = itemView.findViewById(R.id.dDtc);
            qualityView = itemView.findViewById(R.id.ddsl);
            tagsLayout = itemView.findViewById(R.id.dEGa);
            // Half-width card with a 182:268 shape. At a width of 1080: (1080 - 48) / 2 = 516 wide
            // and 516 * 268 / 182 = 759 high, after integer truncation.
            int itemWidth = (screenWidth - 48) / 2;
            int itemHeight = itemWidth * 268 / 182;
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            cardLayout.setLayoutParams(params);
        }
    }

    private class NewFiveSearHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView cover1, cover2, cover3, cover4, cover5;
        View dot1, dot2, dot3, dot4;
        CardView card1, card2, card3, card4, card5;
        TextView title1, title2, title3, title4, title5;

        public NewFiveSearHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dEnR);
            cover1 = itemView.findViewById(R.id.dFZG);
            cover2 = itemView.findViewById(R.id.dCVw);
            cover3 = itemView.findViewById(R.id.dBXb);
            cover4 = itemView.findViewById(R.id.dBwq);
            cover5 = itemView.findViewById(R.id.dBwW);

            title1 = itemView.findViewById(R.id.dgFT);
            title2 = itemView.findViewById(R.id.dgFe);
            title3 = itemView.findViewById(R.id.dgfI);
            title4 = itemView.findViewById(R.id.dgfh);
            title5 = itemView.findViewById(R.id.dgEL);

            card1 = itemView.findViewById(R.id.dEQU);
            card2 = itemView.findViewById(R.id.dERd);
            card3 = itemView.findViewById(R.id.dErP);
            card4 = itemView.findViewById(R.id.dEsP);
            card5 = itemView.findViewById(R.id.dERZ);

            dot1 = itemView.findViewById(R.id.dCgZ);
            dot2 = itemView.findViewById(R.id.dCgJ);
            dot3 = itemView.findViewById(R.id.dCFK);
            dot4 = itemView.findViewById(R.id.dCfo);
            // One big card and four small ones, all the same width. At a width of 1080: itemWidth
            // = 540 - 70 = 470; card1 is 470 * 5 / 4 = 587 high and the others 235. The first
            // three dots are 470 / 12 = 39 px and the last 470 / 6 = 78 px.
            int itemWidth = screenWidth / 2 - 70;
            ViewGroup.LayoutParams params = card1.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 5 / 4;
            card1.setLayoutParams(params);

            ViewGroup.LayoutParams params2 = card2.getLayoutParams();
            params2.width = itemWidth;
            params2.height = itemWidth / 2;
            card2.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = card3.getLayoutParams();
            params3.width = itemWidth;
            params3.height = itemWidth / 2;
            card3.setLayoutParams(params3);

            ViewGroup.LayoutParams params4 = card4.getLayoutParams();
            params4.width = itemWidth;
            params4.height = itemWidth / 2;
            card4.setLayoutParams(params4);

            ViewGroup.LayoutParams params5 = card5.getLayoutParams();
            params5.width = itemWidth;
            params5.height = itemWidth / 2;
            card5.setLayoutParams(params5);

            ViewGroup.LayoutParams dotParams2 = dot1.getLayoutParams();
            dotParams2.width = itemWidth / 12;
            dotParams2.height = itemWidth / 12;
            dot1.setLayoutParams(dotParams2);

            ViewGroup.LayoutParams dotParams3 = dot2.getLayoutParams();
            dotParams3.width = itemWidth / 12;
            dotParams3.height = itemWidth / 12;
            dot2.setLayoutParams(dotParams3);

            ViewGroup.LayoutParams dotParams4 = dot3.getLayoutParams();
            dotParams4.width = itemWidth / 12;
            dotParams4.height = itemWidth / 12;
            dot3.setLayoutParams(dotParams4);

            ViewGroup.LayoutParams dotParams5 = dot4.getLayoutParams();
            dotParams5.width = itemWidth / 6;
            dotParams5.height = itemWidth / 6;
            dot4.setLayoutParams(dotParams5);

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            p.setMargins((screenWidth / 1000) * 25, (screenWidth / 1000) * 25 * 4, (screenWidth / 1000) * 25, 0);
            container.setLayoutParams(p);
        }

        /**
         * Opens the screen for one tile. It returns early when the entry is null or has no params,
         * because every branch reads params.get(0).getVal1(). Type "1" opens a movie, "2" a show,
         * "3" and "4" the list screen, "5", "6" and "8" a section screen with the whole params
         * list, and "7" an item detail. Other types do nothing, and a null type throws when the
         * switch evaluates it.
         */
        public void openBean(MovieListResponse.DataBeanX.DataBean dataBean) {
            if (null == dataBean) return;
            if (null == dataBean.getParams() || dataBean.getParams().size() <= 0) return;
            String type = dataBean.getType();
            switch (type) {
                case "1":
                    EventReporter.reportClick(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "1", "", "", "");
                    ActivityLauncher.openMovie(context, dataBean.getParams().get(0).getVal1(),
                            dataBean.getTitle(), 1, 9, "", "", false);
                    break;
                case "2":
                    EventReporter.reportClick(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "2", "", "", "");
                    ActivityLauncher.openTvShow(context, dataBean.getParams().get(0).getVal1(), "",
                            "", 9, 2, dataBean.getTitle(), 4, "", "", false);
                    break;
                case "3":
                    EventReporter.reportClick(tabName, "14", "", "", "11", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                    MovieListActivity4.startMyActivity(context, dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), StringResolver.decode(new byte[]{}, new byte[]{}), "1", "1", tabName);
                    break;
                case "4":
                    EventReporter.reportClick(tabName, "14", "", "", "11", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                    MovieListActivity4.startMyActivity(context, dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), StringResolver.decode(new byte[]{}, new byte[]{}), "1", "1", tabName);
                    break;
                case "5":
                case "6":
                case "8":
                    EventReporter.reportClick(tabName, "14", "", "", "12", dataBean.getTitle(), dataBean.getParams().get(0).getVal1(), dataBean.getTitle());
                    SectionActivity.startActivity(context, dataBean.getType(), dataBean.getTitle(), dataBean.getApi(), dataBean.getParams());
                    break;
                case "7":
                    EventReporter.reportClick(tabName, "14", dataBean.getParams().get(0).getVal1(), dataBean.getTitle(), "3", "", "", "");
                    ActivityLauncher.openItemDetail(context, dataBean.getParams().get(0).getVal1(),
                            dataBean.getTitle(), dataBean.getCover());
                    break;
            }
        }
    }

    /**
     * Listens on the shared RxBus on the main thread and redraws all rows when an event's
     * toString() equals EVENT_REFRESH; other events are ignored. The Subscription returned by
     * subscribe is not stored, so nothing in this class can cancel it.
     */
    public void toSubscribeEvents() {
        RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && TextUtils.equals(o.toString(), EncodedStringConstants.EVENT_REFRESH)) {
                            notifyDataSetChanged();
                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }
}
