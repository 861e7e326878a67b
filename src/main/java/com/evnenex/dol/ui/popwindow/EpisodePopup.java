/*
 * Shows a full-screen episode grid for one series, keyed by mid, with a season picker and an MREC
 * banner slot. The constructor inflates the views and starts the banner. show() picks the starting
 * season from download history, opens the popup and binds the given episodes. Picking a season in
 * the drop-down fetches that season's episodes over HTTP through loadEpisodes and swaps them into
 * the same adapter. selectedSeason tracks the season being listed, so an episode click reports the
 * season and the list currently shown.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.SeriesDetailBean;
import com.evnenex.dol.data.bean.MovieTVHomeBean;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.adapter.EpisodeAdapter;
import com.evnenex.dol.ui.adapter.TitleAdapter;
import com.evnenex.dol.util.ListViewUtil;
import com.evnenex.dol.util.PromoViews;

import java.util.ArrayList;
import java.util.List;

public class EpisodePopup {

    private View rootView;
    private RecyclerView episodeList;
    private LinearLayout seasonButton;
    private TextView titleView;
    private MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 selectedSeason;
    private RelativeLayout adContainer;
    private ImageView closeButton;
    private Context context;
    private final String key;
    private EpisodeAdapter episodeAdapter;

    /**
     * context must be an Activity, since it is cast for the banner call; mid is kept as key for
     * history lookups and the episode adapter.
     */
    public EpisodePopup(Context context, String mid) {
        this.context = context;
        this.key = mid;
        rootView = LayoutInflater.from(context).inflate(R.layout.j23publish_credential, null);
        episodeList = rootView.findViewById(R.id.dfiv);
        seasonButton = rootView.findViewById(R.id.dGMJ);
        titleView = rootView.findViewById(R.id.daUs);
        adContainer = rootView.findViewById(R.id.dFrA);
        closeButton = rootView.findViewById(R.id.dgAA);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close button opens a promo dialog sized to the banner container, and only
                // that dialog's button hides the container and pauses the banner.
                PromoViews.showPromoDialogSized(
                        context,
                        adContainer,
                        adContainer.getWidth(),
                        adContainer.getHeight(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                closeButton.setVisibility(View.GONE);
                                adContainer.setVisibility(View.GONE);
                                BannerAdManager.getInstance().pauseMrecAlt();
                            }
                        });
            }
        });
        BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) context, new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (closeButton == null) return;
                if (adContainer == null) return;
                // Close button and banner become visible together once an ad has loaded.
                closeButton.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });
        // If the container is already visible when construction ends, the close button is shown
        // without waiting for a load callback.
        if (adContainer.getVisibility() == View.VISIBLE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * episodeAdapter is created only in show(), and this method is reached only from the season
     * list that show() sets up, so show() must run first. The title switches to the season name
     * before the request returns.
     */
    private void loadEpisodes(String id, String season) {
        titleView.setText(season);
        HttpApi.postStrParam3(id, new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {
                SeriesDetailBean episodes = JsonParser.fromJson(data, SeriesDetailBean.class);
                HistoryItem2 historyItem2 = DownloadManager3.getInstance().findHistory(key);
                // With no history entry nothing is marked. Otherwise only the first episode whose
                // id, as a string, equals the stored listId is flagged as playing; for example,
                // listId "57" marks the episode with id 57 and ends the loop.
                if (historyItem2 != null) {
                    for (SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 eItem : episodes.data.eps_list) {
                        if (TextUtils.equals("" + eItem.id, (historyItem2.listId))) {
                            eItem.isPlaying = true;
                            break;
                        }
                    }
                }
                // The previous season's episodes in the grid are replaced by the fetched list.
                episodeAdapter.setDatas(episodes.data.eps_list);
                episodeAdapter.notifyDataSetChanged();
                System.out.println();
            }

            @Override
            public void onFailed(int code, String data) {
                // the title and selectedSeason already show the new season: keep no episodes of the one before
                episodeAdapter.setDatas(new ArrayList<>());
                episodeAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * onEpisodeSelected receives the selected season, the list the adapter holds at click time,
     * the tapped episode and its position.
     */
    public interface EpisodeListener {
        void onEpisodeSelected(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 selectedSeason, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);

        void onDismissed();
    }

    public void show(String title, List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> titleBeans, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes, EpisodeListener listener) {

        // When history exists with a non-empty eps_cnts, the season whose id matches it is chosen;
        // otherwise the last season in titleBeans is taken. For ids 1, 2, 3, eps_cnts "2" selects
        // season 2, and no history selects season 3. If history exists but no id matches,
        // selectedSeason keeps its earlier value. titleBeans must not be empty when there is no
        // usable history, since get(size - 1) would throw.
        HistoryItem2 historyItem2 = DownloadManager3.getInstance().findHistory(key);
        if (historyItem2 != null && !TextUtils.isEmpty(historyItem2.eps_cnts)) {
            for (MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 titleItem : titleBeans) {
                if (TextUtils.equals("" + titleItem.id, historyItem2.eps_cnts)) {
                    selectedSeason = titleItem;
                    break;
                }
            }
        } else {
            selectedSeason = titleBeans.get(titleBeans.size() - 1);
        }

        // The popup is on screen from here, before the grid and its listeners are set.
        FullScreenPopup popup = new FullScreenPopup(rootView, null);
        PopupWindow p = popup.getPopup();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        episodeList.setLayoutManager(layoutManager);

        titleView.setText(title);

        episodeAdapter = new EpisodeAdapter(context, key);
        episodeAdapter.setOnItemClick(new EpisodeAdapter.OnEpisodeClickListener() {
            @Override
            public void onEpisodeClick(SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position) {
                // The list is read from the adapter at click time, so after a season switch it is
                // the newly loaded list, matching selectedSeason.
                List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> newE = episodeAdapter.getDatas();
                listener.onEpisodeSelected(selectedSeason, newE, episode, position);
            }
        });
        episodeAdapter.setDatas(episodes);
        episodeList.setAdapter(episodeAdapter);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                p.dismiss();
            }
        });
        seasonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The season drop-down opens under the button with no horizontal offset.
                showSeasonPopup(0, seasonButton, titleBeans, listener);
            }
        });
        p.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BannerAdManager.getInstance().pauseMrecAlt();
            }
        });
    }

    private void showSeasonPopup(int i, View seasonButton, List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> titleBeans, EpisodeListener listener) {
        // Returns without showing anything when context is not an Activity or the activity is
        // finishing or destroyed, so the drop-down is shown only for a live Activity.
        if (context == null || !(context instanceof Activity)) return;
        if (((Activity) context).isFinishing()) return;
        if (context == null || ((Activity) context).isDestroyed()) return;
        View seasonView = LayoutInflater.from(context).inflate(R.layout.x18rate_forward, null);
        // DropDownPopup shows itself under seasonButton when built, so the list is filled after it
        // is on screen.
        DropDownPopup popup = new DropDownPopup(i, seasonView, seasonButton);
        PopupWindow p = popup.getPopup();
        ListView titleList = seasonView.findViewById(R.id.dFuO);
        TitleAdapter adapter = new TitleAdapter(context);
        titleList.setAdapter(adapter);
        adapter.setTitles(titleBeans);
        titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a pick, the listener is told first; then selectedSeason and the title change
                // and the fetch starts; finally the drop-down closes. The grid keeps the old
                // episodes until the request answers.
                listener.onDismissed();
                selectedSeason = titleBeans.get(position);
                loadEpisodes("" + selectedSeason.id, selectedSeason.title);
                p.dismiss();
            }
        });
        // Runs after setTitles, so the height is adjusted with the seasons already in the list.
        ListViewUtil.adjustHeight(titleList);
    }

}
