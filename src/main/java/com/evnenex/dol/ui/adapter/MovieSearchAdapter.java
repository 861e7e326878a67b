/*
 * Shows a ranked list of movie entries. Each row binds rate, title, date and tags, rank, stars,
 * cover image and a rank badge from one Movies20Bean. A tap compares the bean's m_type_2 against
 * values from StringResolver, then reports an event and opens one of two launch paths through
 * ActivityLauncher. If m_type_2 matches neither value, the tap does nothing.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.fragment.MovieTabFragment2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    /**
     * The source string is passed as the last argument of every reportPurchase call made on a
     * click.
     */
    public MovieSearchAdapter(Activity context,String source) {
        this.context = context;this.mSource = source;
    }
    private String mSource;
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the row's views once per holder so binding does no repeated lookups.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {

        TextView infoText;
        TextView rankText;
        ImageView coverImage;
        IconImageView rankBadge;
        TextView titleText;
        TextView starsText;
        TextView rateText;
        IconImageView rateBadge;

        public MovieViewHolder(View itemView) {
            super(itemView);
            infoText = (TextView) itemView.findViewById(R.id.dILk);
            rankText = (TextView) itemView.findViewById(R.id.dGKo);
            coverImage = (ImageView) itemView.findViewById(R.id.dcpt);
            rankBadge = (IconImageView) itemView.findViewById(R.id.dhVE);
            titleText = (TextView) itemView.findViewById(R.id.dgSR);
            starsText = (TextView) itemView.findViewById(R.id.dGRN);
            rateText = (TextView) itemView.findViewById(R.id.deOD);
            rateBadge = (IconImageView) itemView.findViewById(R.id.dcet);
            // The rate badge icon is the same for every row, so it is set once when the holder is
            // created, not on each bind.
            rateBadge.setMyImageDrawable(292);
        }
    }

    /**
     * Binds one entry and installs its click handler.
     */
    private void setHolder_SearHolder(MovieViewHolder holder, int position) {

        MovieListResponse.DataBeanX.DataBean.Movies20Bean bean = datas.get(position);

        // TextUtils.isEmpty treats both null and "" as empty, so the badge is hidden when there is
        // no rate.
        if(TextUtils.isEmpty(bean.getRate())){
            holder.rateBadge.setVisibility(View.GONE);
        }else{
            holder.rateBadge.setVisibility(View.VISIBLE);
        }
        holder.rateText.setText(bean.getRate());
        // Pads a one-character rate: "8" becomes "8.0", while "8.5" is left as it is.
        if(!TextUtils.isEmpty(bean.getRate()) && bean.getRate().length()==1){
            holder.rateText.setText(bean.getRate() + ".0");
        }
        holder.titleText.setText(bean.getTitle());
        // The publication date and tags are joined with no separator between them.
        holder.infoText.setText(bean.getPub_date() + ""+bean.getTags());
        holder.rankText.setText(bean.getOrder()+"");
        // The label text before " : " comes from StringResolver entry 611.
        holder.starsText.setText(StringResolver.instance().getString(611)+" : "+bean.getStars());
        // The placeholder drawable is shown until the cover image loads.
        ImageLoader.load(context,holder.coverImage, bean.getCover(),R.drawable.i13resume_manual);
        // Distinct badge icons for the top three ranks, a shared one for the rest
        if(bean.getOrder()==1) {
            holder.rankBadge.setMyImageDrawable(9);
        }else if(bean.getOrder()==2){
            holder.rankBadge.setMyImageDrawable(123);
        }else if(bean.getOrder()==3){
            holder.rankBadge.setMyImageDrawable(39);
        }else{
            holder.rankBadge.setMyImageDrawable(284);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.equals(bean.getM_type_2(), StringResolver.resolve(new byte[]{}, new byte[]{}))){
                    // The second argument is "1" on this path and "2" on the other. The tab
                    // context is the two static MovieTabFragment2 titles joined by an underscore.
                    EventReporter.reportPurchase("3", "1", bean.getId(), bean.getTitle(), MovieTabFragment2.g1Title+"_"+MovieTabFragment2.g2Title, "", "", "", "", "", mSource);
                    ActivityLauncher.startVideoAndClose(context, bean.getId(),
                            bean.getTitle(),
                            1, 25, "",
                            "", false);
                }else if(TextUtils.equals(bean.getM_type_2(), StringResolver.resolve(new byte[]{}, new byte[]{}))){

                    EventReporter.reportPurchase("3", "2", bean.getId(), bean.getTitle(), MovieTabFragment2.g1Title+"_"+MovieTabFragment2.g2Title, "", "", "", "", "", mSource);
                    // Same report as the first path except for its second argument, followed by
                    // the alternative launch call.
                    ActivityLauncher.playAndCloseDefault(context, bean.getId(),
                            "",
                            "", 25, 2, bean.getTitle(), 4,
                            "", "", false);
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily from the activity on the first holder request.
        if(inflater==null){
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.b1active_interface, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * A null list is ignored. The adapter is not notified, so the caller must refresh.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data){
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }

    }


}
