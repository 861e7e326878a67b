/*
 * Shows a chart's movie entries as cards in a RecyclerView and turns taps into player launches,
 * favorite toggles and analytics events. setDatas fills the list, onCreateViewHolder inflates a
 * MovieHolder, and bindMovie fills each card from its item and attaches click handlers that call
 * mJump or goSave. The fromType, source, chartId and chartName given to the constructor stay fixed
 * for the adapter's life. They feed both the launch source code in mJump and every reported event.
 * Favorite state lives in the shared MovieManager instance, so the key bindMovie builds for its
 * lookup has to match the key goSave stores.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.widget.LabelTextView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.view.LabelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to launch player screens, read colors and drawables, and create the inflater.
     */
    private Activity context;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * Value 0 picks launch source 16 and the level event in mJump; any other value picks 15 and
     * the "3" event.
     */
    private int fromType;
    /**
     * chartName also decides, through isTrendingModule, which events a click sends. A source of
     * "4" switches the launch source to 10 and the reported origin argument to 4.
     */
    private String chartName, chartId, source;

    public ChartMovieAdapter(Activity context, int fromType, String chartName, String chartId, String source) {
        this.context = context;
        this.fromType = fromType;
        this.chartId = chartId;
        this.chartName = chartName;
        this.source = source;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Replaces the adapter's own list with the elements of list; a null list leaves the previous
     * items in place. It does not notify the RecyclerView, so the caller has to refresh it.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> list) {
        if (list != null) {
            this.datas.clear();
            this.datas.addAll(list);
        }
    }

    /**
     * Builds a MovieFavorite from item, toggles it through MovieManager, then updates the given
     * icon and label and reports the change. Returns true only when item is non-null,
     * toggleFavorite returned true and the entry exists afterwards; otherwise it returns false and
     * leaves the views untouched.
     */
    private boolean goSave(MovieListResponse.DataBeanX.DataBean.Movies20Bean item, IconImageView saveIcon, TextView actionText) {
        boolean state = false;
        if (item != null) {
            MovieFavorite saveItem = new MovieFavorite();
            // An item whose m_type_2 equals the decoded constant keeps its plain id, stores
            // quality as path and gets videofrom 0. Every other item gets videofrom 2 and an id
            // made of its id, a decoded separator and that 2.
            if (TextUtils.equals(StringResolver.decrypt(new byte[]{}, new byte[]{}), item.getM_type_2())) {
                saveItem.movieId = item.getId();
                saveItem.postUrl = item.getCover();
                saveItem.title = item.getTitle();
                saveItem.path = item.getQuality();
                saveItem.videofrom = 0;
            } else {
                saveItem.videofrom = 2;
                // videofrom is assigned first, so the suffix is 2. bindMovie rebuilds this same
                // key with a literal 2 to show saved state, so the two must change together.
                saveItem.movieId = item.getId() + StringResolver.decrypt(new byte[]{}, new byte[]{}) + saveItem.videofrom;
                saveItem.postUrl = item.getCover();
                saveItem.title = item.getTitle();
            }
            if (MovieManager.getInstance().toggleFavorite(context, saveItem, true, false)){
                // Presence is re-read after the toggle instead of being assumed, so the returned
                // state and the icon follow what MovieManager actually holds.
                state = MovieManager.getInstance().existsFavorite(saveItem.movieId);
                if (state) {
                    // The preference flag is only ever set here, on a save; removing a favorite
                    // does not clear it.
                    PreferenceUtils.putBooleanPref(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_FAVORITE_SAVED,  true);
                }
                // Drawable 560 with string 1417 marks a saved item and 559 with 1400 an unsaved
                // one, the same pairing bindMovie uses. Event code "5" follows a save and "6" a
                // removal. The last argument is 4 when source is "4", else 1.
                if (state) {
                    saveIcon.setMyImageDrawable(560);
                    actionText.setText(StringResolver.getInstance().getString(1417));
                    EventReporter.reportLoginResult("5", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                } else {
                    saveIcon.setMyImageDrawable(559);
                    actionText.setText(StringResolver.getInstance().getString(1400));
                    EventReporter.reportLoginResult("6", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                }
            }
        }
        return state;
    }

    /**
     * Returns true only when title equals the decoded constant; mJump calls it with chartName to
     * choose the trending set of events.
     */
    public boolean isTrendingModule(String title) {
        boolean state = false;
        if (TextUtils.equals(title, StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            state = true;
        }
        return state;
    }

    /**
     * Opens the player for item and reports the click; isTrailer is passed straight through to the
     * launcher.
     */
    private void mJump(MovieListResponse.DataBeanX.DataBean.Movies20Bean item, boolean isTrailer) {
        int source_from;
        // The source code sent to the launcher is 10 when source is "4", whatever fromType is.
        // Otherwise fromType 0 gives 16 and any other value gives 15; for example source "1" with
        // fromType 2 gives 15.
        if (TextUtils.equals(source, "4")) {
            source_from = 10;
        } else {
            if (fromType == 0) {
                source_from = 16;
            } else {
                source_from = 15;
            }
        }
        // The first branch launches through startVideoAndCloseWithFlag with type 1, and the second
        // through playAndClose with 2 and 4. An m_type_2 that matches neither comparison launches
        // nothing and sends no event.
        if (TextUtils.equals(item.getM_type_2(), StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            ActivityLauncher.startVideoAndCloseWithFlag(context, item.getId() + "", item.getTitle(), 1, source_from, "", "", false, isTrailer);
            // A trending chart sends event "3" plus a trending click. Otherwise fromType 0 sends a
            // level event with 43 and 1, and any other fromType sends event "3".
            if (isTrendingModule(chartName)) {
                EventReporter.reportLoginResult("3", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                EventReporter.reportTrendingClick("1", "", 1, item.getId(), item.getTitle(), "1", "8");
            } else {
                if (fromType == 0) {
                    EventReporter.reportLevelEvent(item.getId(), item.getTitle(), 43, 1, chartName, chartId);
                } else {
                    EventReporter.reportLoginResult("3", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                }
            }
        } else if (TextUtils.equals(item.getM_type_2(), StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            ActivityLauncher.playAndClose(context, item.getId() + "", "", "", source_from,
                    2, item.getTitle(), 4, "", "", false, isTrailer);
            // Same event pattern as the first branch, except that the level event carries 3
            // instead of 1.
            if (isTrendingModule(chartName)) {
                EventReporter.reportLoginResult("3", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                EventReporter.reportTrendingClick("1", "", 1, item.getId(), item.getTitle(), "1", "8");
            } else {
                if (fromType == 0) {
                    EventReporter.reportLevelEvent(item.getId(), item.getTitle(), 43, 3, chartName, chartId);
                } else {
                    EventReporter.reportLoginResult("3", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
                }
            }
        }
    }

    @Override
    public int getItemCount() {

        // Counts every stored item; all rows share the one card layout.
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates MovieHolder, so every holder passes this check.
        if (holder instanceof MovieHolder) {
            bindMovie((MovieHolder) holder, position);
        }
    }

    /**
     * Each visible field is set in both branches of its check, so a recycled holder never keeps
     * the previous item's text, icons or visibility. The click listeners are replaced with new
     * ones that capture this position's item.
     */
    private void bindMovie(final MovieHolder movieHolder, final int position) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        // An empty rate hides the rate text, the divider and the top icon together.
        if (TextUtils.isEmpty(item.getRate())) {
            movieHolder.rateText.setVisibility(View.GONE);
            movieHolder.divider.setVisibility(View.GONE);
            movieHolder.topIcon.setVisibility(View.GONE);
        } else {
            movieHolder.rateText.setVisibility(View.VISIBLE);
            movieHolder.divider.setVisibility(View.VISIBLE);
            movieHolder.topIcon.setVisibility(View.VISIBLE);
        }
        // Pads a one-character rate with ".0", so "8" becomes "8.0". The result is written back
        // into item, so later binds see length 3 and skip the padding.
        if (!TextUtils.isEmpty(item.getRate()) && item.getRate().length() == 1) {
            item.setRate(item.getRate() + ".0");
        }
        // Flag "1" shows drawable 15 and "2" shows 110; any other value, null included, hides the
        // flag icon.
        if (TextUtils.equals(item.getFlag(), "1")) {
            movieHolder.flagIcon.setVisibility(View.VISIBLE);
            movieHolder.flagIcon.setMyImageDrawable(15);
        } else if (TextUtils.equals(item.getFlag(), "2")) {
            movieHolder.flagIcon.setVisibility(View.VISIBLE);
            movieHolder.flagIcon.setMyImageDrawable(110);
        } else {
            movieHolder.flagIcon.setVisibility(View.GONE);
        }
        movieHolder.rateText.setText(item.getRate());
        // The quality label shows only when quality equals the decoded constant.
        if (TextUtils.equals(item.getQuality(), StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            movieHolder.qualityLabel.setVisibility(View.VISIBLE);
        } else {
            movieHolder.qualityLabel.setVisibility(View.GONE);
        }
        String aaid;
        // Rebuilds the favorite key the way goSave does: the plain id for the matching type, else
        // id, separator and 2. If the two drift apart, the icon stops matching the stored state.
        if (TextUtils.equals(StringResolver.decrypt(new byte[]{}, new byte[]{}), item.getM_type_2())) {
            aaid = item.getId();
        } else {
            aaid = item.getId() + StringResolver.decrypt(new byte[]{}, new byte[]{}) + 2;
        }
        if (MovieManager.getInstance().existsFavorite(aaid)) {
            movieHolder.saveIcon.setMyImageDrawable(560); //已存
            movieHolder.actionView.setText(StringResolver.getInstance().getString( 1417));
        } else {
            movieHolder.saveIcon.setMyImageDrawable(559);
            movieHolder.actionView.setText(StringResolver.getInstance().getString( 1400));
        }
        // Tags are limited to a single line.
        movieHolder.tagsView.setMaxLines(1);
        if (item == null || TextUtils.isEmpty(item.getTags())) {
            movieHolder.tagsView.setVisibility(View.GONE);
        } else {
            movieHolder.tagsView.setVisibility(View.VISIBLE);
            ArrayList<String> labelTags = new ArrayList<>();
            // When tags contain the decoded delimiter, each piece from split becomes its own
            // label; otherwise the whole string is one label.
            if (item.getTags().contains(StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
                String tags = item.getTags();
                String [] lableGanre = tags.split(StringResolver.decrypt(new byte[]{}, new byte[]{}));
                for (int i = 0; i < lableGanre.length; i++) {
                    labelTags.add(lableGanre[i]);
                }
            } else {
                labelTags.add(item.getTags());
            }
            movieHolder.tagsView.setLabels(labelTags);
        }
        // moreArea also carries the trailer click. It is hidden when c_cnts is null or equals the
        // decoded constant; otherwise castText shows c_cnts.
        if (item.getC_cnts() == null || TextUtils.equals(item.getC_cnts(), StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            movieHolder.moreArea.setVisibility(View.GONE);
        } else {
            movieHolder.moreArea.setVisibility(View.VISIBLE);
            movieHolder.castText.setText(item.getC_cnts());
        }
        if (TextUtils.isEmpty(item.getDescription())) {
            movieHolder.descriptionText.setVisibility(View.GONE);
        } else {
            movieHolder.descriptionText.setVisibility(View.VISIBLE);
            movieHolder.descriptionText.setText(item.getDescription());
        }
        if (TextUtils.isEmpty(item.getCountry())) {
            movieHolder.countryText.setVisibility(View.GONE);
        } else {
            movieHolder.countryText.setVisibility(View.VISIBLE);
            // Country and stars are each prefixed with a resolved string (678 and 611) and " : ".
            movieHolder.countryText.setText(StringResolver.getInstance().getString(678) + " : " + item.getCountry());
        }
        if (TextUtils.isEmpty(item.getStars())) {
            movieHolder.starsText.setVisibility(View.GONE);
        } else {
            movieHolder.starsText.setVisibility(View.VISIBLE);
            movieHolder.starsText.setText(StringResolver.getInstance().getString(611) + " : " + item.getStars());
        }
        // When m_type_2 contains the decoded constant, the date slot shows ss_eps in plain type.
        // With a non-empty new_flag it shows bold HTML instead: uppercased string 444 between two
        // decoded fragments, then " | " and ss_eps. All other items show pub_date. getM_type_2 is
        // dereferenced here, so it must be non-null.
        if (item.getM_type_2().contains(StringResolver.decrypt(new byte[]{}, new byte[]{}))) {
            movieHolder.dateText.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));
            if (TextUtils.isEmpty(item.getNew_flag())) {
                movieHolder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
                movieHolder.dateText.setText(item.getSs_eps());
                movieHolder.dateText.setTypeface(Typeface.DEFAULT);
            } else {
                movieHolder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
                String update = StringResolver.getInstance().getString(444).toUpperCase(Locale.ROOT);
                String resultText = StringResolver.decrypt(new byte[]{}, new byte[]{}) + update + StringResolver.decrypt(new byte[]{}, new byte[]{});
                movieHolder.dateText.setText(Html.fromHtml(resultText + " | " + item.getSs_eps()));
                movieHolder.dateText.setTypeface(Typeface.DEFAULT_BOLD);
            }

        } else {
            movieHolder.dateText.setTextColor(context.getResources().getColor(R.color.aEs));
            movieHolder.dateText.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));
            movieHolder.dateText.setText(item.getPub_date());
            movieHolder.dateText.setTypeface(Typeface.DEFAULT);
        }
        // Runs after the first visibility block and overrides it, so an empty rate leaves the top
        // icon INVISIBLE (it keeps its space) rather than GONE.
        if (TextUtils.isEmpty(item.getRate())) {
            movieHolder.topIcon.setVisibility(View.INVISIBLE);
        } else {
            movieHolder.topIcon.setVisibility(View.VISIBLE);
        }
        movieHolder.rateText.setText(item.getRate());
        movieHolder.titleText.setText(item.getTitle());
        // The gif is preferred; the cover loads only when gif is empty, and both use the same
        // placeholder drawable.
        if (!TextUtils.isEmpty(item.getGif())) {
            ImageLoader.loadGif(ResourceUtil.getAppContext(), movieHolder.coverImage, item.getGif(), R.drawable.i13resume_manual);
        } else {
            ImageLoader.loadImage(ResourceUtil.getAppContext(), movieHolder.coverImage, item.getCover(),
                    R.drawable.i13resume_manual);
        }
        movieHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickGuard drops rapid repeat taps before anything launches.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                mJump(item, false);
            }
        });
        movieHolder.moreArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // This area opens the trailer (isTrailer true) and then sends event "7" on top of
                // the events mJump sends.
                mJump(item, true);
                EventReporter.reportLoginResult("7", TabbedListActivity.tabId, TabbedListActivity.tabName, chartId, chartName, item.getId(), (TextUtils.equals(source, "4")) ? 4 : 1);
            }
        });
        movieHolder.saveArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the favorite; goSave updates the icon and label in place, so no rebind
                // is needed.
                goSave(item, movieHolder.saveIcon, movieHolder.actionView);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for the rest.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.b4checked_press, parent, false);
        MovieHolder holder = new MovieHolder(view);
        return holder;
    }

    /**
     * Looks up each row's views once when the row is inflated. The constructor sets the icons and
     * hint text that never change per item, so bindMovie doesn't reset them.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        LinearLayout container;//dioP
        ImageView coverImage; //dfus
        IconImageView topIcon; //dbAQ
        IconImageView flagIcon; //daxt
        TextView titleText; //dhJG
        LabelView tagsView;//dBuN
        LinearLayout saveArea; //dhWT
        TextView qualityLabel; //ddsl

        TextView starsText; //dBcK
        TextView countryText; //dBKO
        TextView hintText; //dHJQ
        TextView descriptionText; //dHpU

        TextView rateText; //dCKG
        TextView dateText; //dicT
        TextView extraText; //dhFw
        IconImageView badgeTwo; //dAjx
        IconImageView badgeThree; //dFZM
        TextView castText; //dCKT
        IconImageView saveIcon; //dePu
        IconImageView menuIcon; //ddKQ
        LabelTextView actionView; //dijv

        LinearLayout moreArea; //dEOT
        View divider; //dAyZ

        public MovieHolder(View itemView) {
            super(itemView);
            container = (LinearLayout)itemView.findViewById(R.id.dioP);
            coverImage = (ImageView)itemView.findViewById(R.id.dfus);
            topIcon = (IconImageView)itemView.findViewById(R.id.dbAQ);
            flagIcon = (IconImageView)itemView.findViewById(R.id.daxt);
            titleText = (TextView)itemView.findViewById(R.id.dhJG);
            tagsView = (LabelView)itemView.findViewById(R.id.dBuN);
            saveArea = (LinearLayout)itemView.findViewById(R.id.dhWT);
            qualityLabel = (TextView)itemView.findViewById(R.id.ddsl);

            starsText = (TextView)itemView.findViewById(R.id.dBcK);
            countryText = (TextView)itemView.findViewById(R.id.dBKO);
            hintText = (TextView)itemView.findViewById(R.id.dHJQ);
            descriptionText = (TextView)itemView.findViewById(R.id.dHpU);

            rateText = (TextView)itemView.findViewById(R.id.dCKG);
            dateText = (TextView)itemView.findViewById(R.id.dicT);
            extraText = (TextView)itemView.findViewById(R.id.dhFw);
            badgeTwo = (IconImageView)itemView.findViewById(R.id.dAjx);
            badgeThree = (IconImageView)itemView.findViewById(R.id.dFZM);
            castText = (TextView)itemView.findViewById(R.id.dCKT);
            saveIcon = (IconImageView)itemView.findViewById(R.id.dePu);
            menuIcon = (IconImageView)itemView.findViewById(R.id.ddKQ);
            actionView = (LabelTextView)itemView.findViewById(R.id.dijv);

            moreArea = (LinearLayout)itemView.findViewById(R.id.dEOT);
            divider = itemView.findViewById(R.id.dAyZ);

            // Fixed drawables and string 1539 are applied once per holder here.
            topIcon.setMyImageDrawable(637);
            menuIcon.setMyImageDrawable(94);
            badgeTwo.setMyImageDrawable(577);
            badgeThree.setMyImageDrawable(604);
            hintText.setText(StringResolver.getInstance().getString( 1539));
        }
    }
}
