/*
 * Shows watch history entries as fixed-size poster cards, sized from the screen width read once in
 * the constructor. Each card has a title, a progress bar, a season and episode line and a delete
 * icon. A tap on a card reports the click and opens a movie, TV or Dailymotion screen chosen by
 * videofrom. The delete icon opens a confirmation popup that removes the entry through
 * MovieManager, then from this adapter's own list. setDatas copies the caller's list, so removals
 * here leave the caller's list untouched.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.HistoryItem2;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.popwindow.AnchoredPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<WatchHistory> datas = new ArrayList<>();
    private Context context;
    /**
     * Read once in the constructor; every view holder uses it to size its card.
     */
    private final int screenWidth;

    public HistoryAdapter2(Context context, int adapterType) {
        this.context = context;

        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Binds the entry at position: title, progress, episode line and poster, plus the card and
     * delete listeners. The position is captured into the delete listener.
     */
    private void setHolder_SearHolder(HistoryViewHolder holder, int position) {
        final WatchHistory entry = datas.get(position);

        holder.titleText.setText(entry.title);
        NumberFormat numberFormat1 = NumberFormat.getPercentInstance();
        numberFormat1.setMaximumFractionDigits(2);
        String episodeInfo = "";
        try {
            // Progress is playProgress as a percentage of totalPlayProgress, floored at 3 so a
            // barely started title still shows a sliver. For example, 90 of 3600 is 2.5, which is
            // cast to 2 and shown as 3, while 1800 of 3600 shows 50. A zero total skips the
            // division and shows 3.
            if (entry.totalPlayProgress != 0) {
                int progressPercent = (int) ((float) entry.playProgress / (float) entry.totalPlayProgress * 100);
                holder.progressBar.setProgress(Math.max(progressPercent, 3));
            } else {
                holder.progressBar.setProgress(3);
            }
        } catch (Exception e) {
            // Any failure while computing progress falls back to the same minimum of 3.
            holder.progressBar.setProgress(3);
        }
        try {
            // Only videofrom 2 entries get an episode line. Every other entry keeps the empty
            // string, which also clears text left behind by a recycled holder.
            if (entry.videofrom == 2) {
                if (!TextUtils.isEmpty(entry.sName) && !TextUtils.isEmpty(entry.eName)) {
                    String season = entry.sName.replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
                    // Keeps the episode name up to its first colon, then removes every occurrence
                    // of the string StringResolver returns.
                    String episode = entry.eName.split(":")[0].replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
                    String seasonText = season.length() == 2 ? season.replace("", "") : season;
                    String episodeText = episode.length() == 2 ? episode.replace("", "") : episode;
                    // Season and episode are joined by one space. If any step throws, the line
                    // stays empty.
                    episodeInfo = seasonText + " " + episodeText;
                }
            }
        } catch (Exception ignored) {
        }
        holder.subtitleText.setText(episodeInfo);
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeletePop(entry, position);
            }
        });
        // The poster is loaded through the application context rather than the adapter's context.
        ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.posterImage, entry.postUrl, R.drawable.i13resume_manual);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported under code 16 with the id and title before any screen
                // opens.
                EventReporter.reportClick(16, entry.movieId, entry.title);
                int videoType = entry.videofrom;
                // videofrom 0 opens the movie detail screen, 2 the TV detail screen and 3
                // Dailymotion. Any other value only reports the click.
                if (videoType == 0) {
                    ActivityLauncher.startMovieDetail(context, entry.movieId, entry.title, 1, 24, "", "", false);
                } else if (videoType == 2) {
                    ActivityLauncher.startTvDetail(context, entry.movieId, "", "", 24, entry.videofrom, entry.title, 3, "", "", false);
                } else if (videoType == 3) {
                    ActivityLauncher.openDailymotion(context, "" + entry.movieId, entry.getTitle());
                }
            }
        });

    }

    /**
     * Inflates a confirmation layout that shows the entry's title. "No" only dismisses the popup;
     * "yes" deletes the entry and then dismisses.
     */
    private void showDeletePop(WatchHistory item, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.f15corrals_back, null);
        AnchoredPopup customPopWindow = new AnchoredPopup(view, null);
        customPopWindow.show();

        TextView tvTips = view.findViewById(R.id.dbfs);
        View btnNo = view.findViewById(R.id.dfoW);
        btnNo.setOnClickListener(view1 -> customPopWindow.dismiss());
        tvTips.setText(item.getTitle());

        TextView btnSure = view.findViewById(R.id.dAVc);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ArrayList<WatchHistory> movieRetList2 = new ArrayList<>();
                    ArrayList<HistoryItem2> retList = new ArrayList<>();
                    // MovieManager takes two lists. Entries with videofrom 0 go in as
                    // WatchHistory; others are converted to HistoryItem2 first. Exactly one of the
                    // two lists holds the entry.
                    if (item.videofrom == 0) {
                        movieRetList2.add(item);
                    } else {
                        retList.add(BeanConverter.toHistoryItem(item));
                    }
                    MovieManager.getInstance().deleteHistoryEntries(movieRetList2, retList);

                    // The entry is removed from the local copy by object equality.
                    if (datas != null) {
                        datas.remove(item);
                    }
                    notifyItemRemoved(position);
                    // The full rebind after the removal notice refreshes the positions that other
                    // rows captured in their delete listeners.
                    notifyDataSetChanged();
                    customPopWindow.dismiss();

                } catch (Exception e) {
                    // If deleting throws, the popup still closes and the row stays in the list.
                    customPopWindow.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            setHolder_SearHolder((HistoryViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.v11sublimer_rest, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * A null list is ignored and the current entries stay. A non-null list replaces them all.
     * Nothing is redrawn here; HomeAdapter notifies after calling this.
     */
    public void setDatas(List<WatchHistory> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }

    }

    private class HistoryViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView posterImage;
        TextView subtitleText;
        ProgressBar progressBar;
        TextView statusText;
        TextView titleText;
        LinearLayout infoLayout;
        IconImageView deleteView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dGxb);
            posterImage = itemView.findViewById(R.id.dIiR);
            subtitleText = itemView.findViewById(R.id.dicT);
            progressBar = itemView.findViewById(R.id.dcTM);
            statusText = itemView.findViewById(R.id.dBAU);
            titleText = itemView.findViewById(R.id.dDtc);
            infoLayout = itemView.findViewById(R.id.dDGz);
            deleteView = itemView.findViewById(R.id.dabx);
            deleteView.setMyImageDrawable(481);


            // Each card gets a third of the screen width after subtracting 144 px. For example,
            // 1080 gives (1080 - 144) / 3 = 312, and the height becomes 312 * 268 / 182 = 459 with
            // integer division.
            int width = (screenWidth - 144) / 3;

            ViewGroup.LayoutParams layoutParams = cardLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 268 / 182;
            cardLayout.setLayoutParams(layoutParams);

            // The info block below the card matches the card's width and wraps its content
            // vertically.
            ViewGroup.LayoutParams layoutParams2 = infoLayout.getLayoutParams();
            layoutParams2.width = width;
            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams2);
        }
    }
}
