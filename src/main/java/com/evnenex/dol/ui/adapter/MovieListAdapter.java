/*
 * Renders movies as detailed cards and handles taps on them. setDatas copies the rows together
 * with the filter values, videoType and itemType, and setHolder_SearHolder fills each card and
 * wires three click targets. A tap on the card or on its counts area goes through mJump, which
 * reports the filter values to EventReporter and opens a screen chosen by itemType. A tap on the
 * detail area goes through goSave, which toggles the favourite and redraws the card's save icon
 * and label. videoType decides both the favourite id format and the branch taken in mJump, so the
 * favourite check in the bind and the record built in goSave must produce the same id.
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
import com.evnenex.dol.ui.activity.MovieListActivity4;
import com.evnenex.dol.ui.widget.LabelTextView;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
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

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private String videoType;
    private String itemType;
    private String movielistID;
    /**
     * The values from orderby through source are stored by setDatas and passed to
     * EventReporter.reportFullEvent when a card is opened.
     */
    String orderby;
    String genres;
    String release;
    String country;
    String word;
    String listType;
    /**
     * Set in the constructor; it is also forwarded to MovieListActivity4 when itemType is "2".
     */
    String tabName;
    String source;

    public MovieListAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderr, int position) {

        if (holderr instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holderr, position);
        }

    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later card.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View v = inflater.inflate(R.layout.b4checked_press, parent,
                false);
        // Every row uses the same card layout and holder type, so each bind has to reset any view
        // state it changes.
        return new MovieViewHolder(v);
    }

    private void setHolder_SearHolder(final MovieViewHolder holder, int position) {

        final MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);

        // The rating, divider and badge show or hide together. They are set in both branches
        // because a recycled card may still carry the previous row's state.
        if(TextUtils.isEmpty(movie.getRate())) {
            holder.rateText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
            holder.badgeIcon.setVisibility(View.GONE);
        }else {
            holder.rateText.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.badgeIcon.setVisibility(View.VISIBLE);
        }

        // A one-character rate gains ".0", so "7" is shown as "7.0". The bean itself is updated,
        // so a rebind sees a three-character value and does not append again.
        if (!TextUtils.isEmpty(movie.getRate()) && movie.getRate().length() == 1) {
            movie.setRate(movie.getRate() + ".0");
        }
        holder.rateText.setText(movie.getRate());

        // Flags "1" and "2" pick two different icon indices; any other value, including null,
        // hides the icon.
        if (TextUtils.equals(movie.getFlag(), "1")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(15);
        } else if (TextUtils.equals(movie.getFlag(), "2")) {
            holder.flagIcon.setVisibility(View.VISIBLE);
            holder.flagIcon.setMyImageDrawable(110);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }
        if (TextUtils.equals(movie.getQuality(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        // This is the favourite key: the plain id when videoType matches the decoded value,
        // otherwise the id, a decoded separator and "2". It must equal the movieId that goSave
        // builds with videofrom 2, or the save icon will not reflect stored favourites.
        String nfId;
        if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), videoType)) {
            nfId = movie.getId();
        } else {
            nfId = movie.getId() + StringResolver.decode(new byte[]{}, new byte[]{}) + "2";
        }

        if (MovieManager.getInstance().existsFavorite(nfId)) {
            holder.collectIconSmall.setMyImageDrawable(560);
            holder.collectLabel.setText(StringResolver.getInstance().getString(1417));
        } else {
            holder.collectIconSmall.setMyImageDrawable(559);
            holder.collectLabel.setText(StringResolver.getInstance().getString(1400));
        }

        // Tags stay on one line. The tag string is split on a decoded separator when it contains
        // one; otherwise the whole string becomes a single tag.
        holder.tagsView.setMaxLines(1);
        if (movie != null && !TextUtils.isEmpty(movie.getTags())) {
            holder.tagsView.setVisibility(View.VISIBLE);
            ArrayList<String> tags = new ArrayList<>();
            if (movie.getTags().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                String  tagss[] =  movie.getTags().split(StringResolver.decode(new byte[]{}, new byte[]{})) ;
                for(int i = 0 ; i < tagss.length ; i ++){
                    tags.add(tagss[i]);
                }
            } else {
                tags.add(movie.getTags());
            }
            holder.tagsView.setLabels(tags);
        } else {
            holder.tagsView.setVisibility(View.GONE);
        }

        // The counts area shows c_cnts unless it is null or equals a decoded value. In that case
        // the whole area, which is also a click target, is hidden.
        if (movie.getC_cnts() != null && !TextUtils.equals(movie.getC_cnts(), StringResolver.decode(new byte[]{}, new byte[]{}))) {
            holder.countsLayout.setVisibility(View.VISIBLE);
            holder.countText.setText(movie.getC_cnts() );
        } else {
            holder.countsLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(movie.getDescription())) {
            holder.descriptionText.setVisibility(View.GONE);
        } else {
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(movie.getDescription());
        }
        // Country and stars each get a localized label and " : " in front, and each is hidden when
        // empty.
        if (TextUtils.isEmpty(movie.getCountry())) {
            holder.countryText.setVisibility(View.GONE);
        } else {
            holder.countryText.setVisibility(View.VISIBLE);
            holder.countryText.setText(StringResolver.getInstance().getString(678)+" : "+
                    movie.getCountry());
        }
        if (TextUtils.isEmpty(movie.getStars())) {
            holder.starsText.setVisibility(View.GONE);
        } else {
            holder.starsText.setVisibility(View.VISIBLE);
            holder.starsText.setText(StringResolver.getInstance().getString(611)+" : "+
                    movie.getStars());
        }
        // When m_type_2 contains the decoded marker, the card shows episode info; otherwise it
        // shows the publish date. Both paths set colour, background, text and typeface each time,
        // so a recycled card carries nothing over.
        if (movie.getM_type_2().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {

            holder.episodeText.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));

            // With no new_flag, the plain episode text is shown. With one, an upper-cased
            // localized word wrapped in decoded strings is joined with " | " and the episode text,
            // passed through Html.fromHtml and set in bold.
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
                holder.episodeText.setText(movie.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
                // Locale.ROOT keeps the upper-casing independent of the device language.
                String update = StringResolver.getInstance().getString(444).toUpperCase(Locale.ROOT);
                String  updateLabel = StringResolver.decode(new byte[]{}, new byte[]{})  +update+
                        StringResolver.decode(new byte[]{}, new byte[]{}) ;
                holder.episodeText.setText(Html.fromHtml(updateLabel +

                        " | "+
                        movie.getSs_eps()
                ));
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }

        } else {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aEs));
            holder.episodeText.setBackground(context.getResources().getDrawable(R.drawable.v1news_actions));
            holder.episodeText.setText(movie.getPub_date());
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        }

        holder.titleText.setText(movie.getTitle());

        // An animated gif, when present, takes priority over the still cover; both use the same
        // placeholder drawable.
        if (!TextUtils.isEmpty(movie.getGif())) {
            ImageLoader.loadGif(ResourceUtil.getAppContext(),holder.coverImage,movie.getGif(),R.drawable.i13resume_manual);
        }else {
            ImageLoader.loadImage(ResourceUtil.getAppContext(),holder.coverImage,movie.getCover(),R.drawable.i13resume_manual);
        }

        // All three listeners capture this row's movie, and rebinding replaces them, so a tap acts
        // on the row currently bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickGuard.isFastClick()) return ;
                mJump(movie, false);
            }
        });

        // Opening through the counts area passes isComments = true to the started screen and logs
        // event 13 after starting it.
        holder.countsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ClickGuard.isFastClick()) return ;
                mJump(movie, true);

                EventReporter.logIntStringEventI(13, "") ;
            }
        });

        // Each tap toggles the favourite, and goSave redraws the icon and label passed in; the
        // returned state is not used here.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSave(movie, holder.collectIconSmall, holder.collectLabel);
            }
        });
    }

    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, String videoType, String itemType,
                         String movielistID, String orderby, String genres,
                         String release, String country,String word, String listType,  String source) {


        // A null list is ignored and leaves the previous rows and filter values in place. The
        // RecyclerView is not notified here, so the caller has to refresh it.
        if (data != null) {
            this.orderby = orderby;
              this.genres = genres;
              this.release = release;
              this.country = country;
              this.word = word;
              this.videoType = videoType;
              this.itemType = itemType;
             this.listType = listType;
              this.movielistID =  movielistID;
                this.source = source ;
            datas.clear();
            datas.addAll(data);
        }
    }

    /**
     * Toggles the favourite for a card and returns whether the movie is saved afterwards. It
     * returns false when m is null or toggleFavorite returns false, and in those cases the icon is
     * left as it was.
     */
    private boolean goSave(MovieListResponse.DataBeanX.DataBean.Movies20Bean m, IconImageView collectIconSmall,
                           TextView collectLabel) {
        boolean isSave = false;
        if (m != null) {

            MovieFavorite bean = new MovieFavorite();

            // For the matching videoType, the record keeps the plain id, puts the quality in path
            // and sets videofrom to 0. Otherwise the id gets the decoded separator and the
            // videofrom value 2, the same form the bind uses for its lookup.
            if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), videoType)) {
                bean.movieId = m.getId();
                bean.postUrl = m.getCover();
                bean.title = m.getTitle();
                bean.path = m.getQuality();
                bean.videofrom = 0;
            } else {
                bean.videofrom = 2;
                bean.movieId = m.getId() + StringResolver.decode(new byte[]{}, new byte[]{}) + bean.videofrom;
                bean.postUrl = m.getCover();
                bean.title = m.getTitle();
            }

            if (MovieManager.getInstance().toggleFavorite(context, bean, true, false)) {
                // The new state is read back from MovieManager rather than assumed, since the
                // toggle may have either added or removed the entry.
                isSave = MovieManager.getInstance().existsFavorite(bean.movieId);

                if (isSave) {
                    // The flag is set only on a save; removing a favourite never clears it here.
                    PreferenceUtils.putBoolean(ResourceUtil.getAppContext(), EncodedStringConstants.KEY_HAS_FAVORITE, true);
                }

                // A saved movie gets one icon and label pair and logs event 11; a removed one gets
                // the other pair and logs 12, the same pairs the bind uses.
                if (isSave) {
                    collectIconSmall.setMyImageDrawable(560);
                    collectLabel.setText(StringResolver.getInstance().getString(1417));




                    EventReporter.logIntStringEventI(11, "") ;
                } else {
                    collectIconSmall.setMyImageDrawable(559);
                    collectLabel.setText(StringResolver.getInstance().getString(1400));

                    EventReporter.logIntStringEventI(12, "") ;
                }

            }
        }
        return isSave;

    }

    /**
     * Reports the open with the stored filter values, then starts a screen and forwards isComments
     * to it. If videoType does not match the first branch's test, nothing is reported or opened.
     */
    private void mJump(MovieListResponse.DataBeanX.DataBean.Movies20Bean bean, boolean isComments) {


                if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), videoType)) {
                    EventReporter.reportFullEvent(source, movielistID, 1, bean.getId(), bean.getTitle(), "1",
                            orderby, genres, release, country, word,
                            listType,tabName);


                    // itemType "1", "4", "7" and any value not listed start playback with the same
                    // arguments. "2" opens MovieListActivity4, and "6" opens the base activity
                    // with the id and title.
                    if(TextUtils.equals(itemType,"1") || TextUtils.equals(itemType,"4")
                            || TextUtils.equals(itemType,"7") ){
                        ActivityLauncher.startVideoAndCloseWithFlag(context, bean.getId()+"", bean.getTitle(), 1
                                ,10,"", movielistID, false,isComments);
                    }else   if(TextUtils.equals(itemType,"2")) {

                        MovieListActivity4.startMyActivity(context, bean.getId()+"", bean.getTitle(),
                                videoType,itemType,"",tabName);
                    }else   if(TextUtils.equals(itemType,"6") ) {
                        ActivityLauncher.openBaseActivity(context,bean.getId()+"",bean.getTitle());
                    }else {
                        ActivityLauncher.startVideoAndCloseWithFlag(context, bean.getId()+"", bean.getTitle(), 1
                                ,10,"", movielistID, false,isComments);

                    }

                } else if (TextUtils.equals(StringResolver.decode(new byte[]{}, new byte[]{}), videoType)) {
                    // This branch reports with type "2" and opens playback through playAndClose,
                    // again forwarding isComments.
                    EventReporter.reportFullEvent(source, movielistID,1, bean.getId(), bean.getTitle(), "2",
                            orderby, genres, release, country, word,
                            listType,tabName);
                    ActivityLauncher.playAndClose(context,bean.getId()+"","","",
                            10,2,bean.getTitle(),3,"",movielistID,false,isComments);
                }


    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        ImageView coverImage;
        IconImageView badgeIcon;
        IconImageView flagIcon;
        TextView titleText;
        LabelView tagsView;
        LinearLayout detailLayout;
        TextView qualityText;
        TextView starsText;
        TextView dateText;
        TextView countryText;
        TextView castText;
        TextView descriptionText;
        TextView rateText;
        TextView episodeText;
        IconImageView likeIcon;
        IconImageView commentIcon;
        TextView countText;
        IconImageView collectIconSmall;
        IconImageView shareIcon;
        LabelTextView collectLabel;
        LinearLayout countsLayout;
        View divider;

        public MovieViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.dioP);
            coverImage = (ImageView) itemView.findViewById(R.id.dfus);
            badgeIcon = (IconImageView) itemView.findViewById(R.id.dbAQ);
            flagIcon = (IconImageView) itemView.findViewById(R.id.daxt);
            titleText = (TextView) itemView.findViewById(R.id.dhJG);
            tagsView = (LabelView) itemView.findViewById(R.id.dBuN);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.dhWT);
            qualityText = (TextView) itemView.findViewById(R.id.ddsl);
            starsText = (TextView) itemView.findViewById(R.id.dBcK);
            countryText = (TextView) itemView.findViewById(R.id.dBKO);
            castText = (TextView) itemView.findViewById(R.id.dHJQ);
            descriptionText = (TextView) itemView.findViewById(R.id.dHpU);
            rateText = (TextView) itemView.findViewById(R.id.dCKG);
            episodeText = (TextView) itemView.findViewById(R.id.dicT);
            dateText = (TextView) itemView.findViewById(R.id.dhFw);
            likeIcon = (IconImageView) itemView.findViewById(R.id.dAjx);
            commentIcon = (IconImageView) itemView.findViewById(R.id.dFZM);
            countText = (TextView) itemView.findViewById(R.id.dCKT);
            collectIconSmall = (IconImageView) itemView.findViewById(R.id.dePu);
            shareIcon = (IconImageView) itemView.findViewById(R.id.ddKQ);
            collectLabel = (LabelTextView) itemView.findViewById(R.id.dijv);
            countsLayout = (LinearLayout) itemView.findViewById(R.id.dEOT);
            divider = itemView.findViewById(R.id.dAyZ);

            // Fixed icons and the cast label are set once per holder rather than on each bind,
            // since they do not depend on the row.
            badgeIcon.setMyImageDrawable(637);
            shareIcon.setMyImageDrawable(94);
            likeIcon.setMyImageDrawable(577);
            commentIcon.setMyImageDrawable(604);
            castText.setText(StringResolver.getInstance().getString(1539));
        }
    }
}
