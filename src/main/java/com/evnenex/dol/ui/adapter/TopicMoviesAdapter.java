/*
 * Shows a topic's movies as cards sized two across, optionally ending with a "more" card. setDatas
 * fills the rows. Its longer form first stores the list id, title, movie id and other context,
 * which the click handlers pass to MovieListActivity2. On bind, the card with the sentinel id
 * "-100" gets a fixed icon and opens the list with an empty movie id. A normal card shows its
 * cover and title and opens the list at that movie. Both kinds of click send point 72 when the
 * host is a MoviePlayerActivity.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.hdl.m3u8.SharedPreferencesHelper;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.MovieListActivity2;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class TopicMoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * Must be an Activity. It is used to start MovieListActivity2 and is checked against
     * MoviePlayerActivity on click.
     */
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;
    private MovieClickCallback onMovieItemClick;
    /**
     * This field and the ones after it are set only by the longer setDatas. With the short form
     * they keep their earlier values or stay null.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String moduleKey;
    private String artistName;
    private String movie_id;

    public TopicMoviesAdapter(Activity context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder_SearHolder(((MovieHolder) holder), position);
        }
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.p18topic_position, parent, false);
        return new MovieHolder(view);
    }

    /**
     * Null data leaves everything unchanged. With addmore true and at least one movie, the row
     * count is data.size() + 1, so three movies give four rows. An empty list never gets the extra
     * card.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, boolean addmore) {
        if (data != null) {
            datas.clear();
            datas.addAll(data);
            // 末尾追加 id 为 "-100" 的“更多”入口
            if (data.size() > 0 && addmore) {
                MovieListResponse.DataBeanX.DataBean.Movies20Bean defbean = new MovieListResponse.DataBeanX.DataBean.Movies20Bean();
                defbean.setId("-100");
                datas.add(defbean);
            }
        }
    }

    /**
     * Stores the navigation context before delegating, so both the sentinel click and the movie
     * clicks use these values.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data, boolean addmore,
                         String tilte, String mlistId,
                         String videoType, String itemType, String moduleKey, String artistName, String movie_id) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.itemType = itemType;
        this.moduleKey = moduleKey;
        this.artistName = artistName;
        this.movie_id = movie_id;

        setDatas(data, addmore);
    }

    private void setHolder_SearHolder(MovieHolder holder, int postion) {
        final MovieListResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(postion);
        // The sentinel is matched by id. Its card clears the title, centers the icon on a solid
        // background, and opens the full list without a starting movie.
        if (TextUtils.equals(item.getId(), "-100")) {
            holder.titleView.setText("");
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imageView.setBackgroundColor(context.getResources().getColor(R.color.aFS));
            holder.imageView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.h9tearless_test));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) context).sendPoint(72);
                    }
                    MovieListActivity2.startMyActivity(context, mlistId, "", movie_id, tilte);
                }
            });
        } else {
            // Scale type and image are set explicitly in both branches because holders are
            // recycled between sentinel and movie cards.
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.titleView.setText(item.getTitle());
            ImageLoader.loadImage(ResourceUtil.getAppContext(), holder.imageView, item.getCover(), R.drawable.k13timeout_available);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When ClickGuard.isFastClick returns true, the tap is ignored entirely: no
                    // point is sent and no page opens.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    // Point 72 is sent only when the host activity is a MoviePlayerActivity. Other
                    // hosts just navigate.
                    if (context instanceof MoviePlayerActivity) {
                        ((MoviePlayerActivity) context).sendPoint(72);
                    }
                    MovieListActivity2.startMyActivity(context, mlistId, item.getId(), movie_id, tilte);
                }
            });
        }
    }

    /**
     * Built once per card. It fixes the card size and the subtitle text, and binding never changes
     * either of them.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        IconImageView posterView;
        RelativeLayout container;
        ImageView imageView;
        TextView subtitleView;
        TextView titleView;
        LinearLayout contentLayout;


        public MovieHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.dCVG);
            posterView.setMyImageDrawable(262);
            container = itemView.findViewById(R.id.dGxb);
            imageView = itemView.findViewById(R.id.dIiR);
            subtitleView = itemView.findViewById(R.id.dIeD);
            titleView = itemView.findViewById(R.id.dDtc);
            contentLayout = itemView.findViewById(R.id.dDGz);

            // For example, a 1080 px screen gives each card a width of (1080 - 160) / 2 = 460 px.
            // The height is a fixed 102 dp converted to pixels.
            int itemWidth = (screenWidth - 160) / 2;
            int itemHeight = (int) ScreenUtil.dpToPx(context, 102.0F);
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            container.setLayoutParams(lp);

            // The content area matches the card width and fills the parent's height.
            ViewGroup.LayoutParams lp2 = contentLayout.getLayoutParams();
            lp2.width = itemWidth;
            lp2.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayout.setLayoutParams(lp2);

            subtitleView.setVisibility(View.VISIBLE);
            // When the saved list is non-empty, the subtitle is its first name plus a decoded
            // suffix; otherwise it is a decoded fallback. The list is read once per holder, so
            // later changes to it do not show on existing cards.
            List<String> streamNames = SharedPreferencesHelper.getList(context, EncodedStringConstants.NAME_LIST_KEY);
            subtitleView.setText(streamNames.size() > 0 ? streamNames.get(0) + StringResolver.decode(new byte[]{}, new byte[]{}) : StringResolver.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnMovieItemClick(MovieClickCallback onMovieItemClick) {
        this.onMovieItemClick = onMovieItemClick;
    }

    public interface MovieClickCallback {
        void onClick();
    }
}
