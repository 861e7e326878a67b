/*
 * Displays content sections as wide cards. Each card shows a title and one image picked from gif,
 * cover or logo, a play overlay driven by `mv`, and a name or series block driven by `type`.
 * `setDatas` supplies both the items and one shared `CommentBean` holding module-wide fields, then
 * refreshes. On click, the handler notifies an optional listener and combines that shared bean
 * with the clicked item's id, type, section id and title into a new `GuideInfo`. The bean's `s3`
 * and `s2` flags then decide whether a promo dialog opens, an app or link is launched, or the
 * carousel activity starts.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.BannerCarouselActivity;
import com.evnenex.dol.ui.dialogs.PromoImageDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 分区adapter
 */
public class MovieSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * `getDatas` returns this live list, so outside edits change the displayed sections.
     */
    private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private final int screenWidth;
    private OnItemClickListener lister;
    /**
     * Shared module data read at click time rather than at bind time, so each `setDatas` call
     * changes what clicks on existing rows use.
     */
    private CommentBean movieTabBean;

    public MovieSectionAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionCardHolder) {
            bindSectionHolder((SectionCardHolder) holder, position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<MovieListResponse.DataBeanX.DataBean> getDatas() {
        return datas;
    }

    private void bindSectionHolder(SectionCardHolder sectionCardHolder, int position) {
        MovieListResponse.DataBeanX.DataBean dataBean = datas.get(position);
        // The divider is hidden above the first section only.
        if (position == 0) {
            sectionCardHolder.divider.setVisibility(View.GONE);
        } else {
            sectionCardHolder.divider.setVisibility(View.VISIBLE);
        }
        sectionCardHolder.titleText.setText(dataBean.getTitle());
        // Play icon and overlay are reset to hidden first, so recycled holders lose them; only the
        // matching `mv` branch shows them again.
        sectionCardHolder.playIcon.setVisibility(View.GONE);
        sectionCardHolder.overlayLayout.setVisibility(View.GONE);
        // Image priority is gif, then cover, then logo. The gif and the cover both go into
        // `coverImage`, and the logo view is shown only when neither is present.
        if (!TextUtils.isEmpty(dataBean.gif)) {
            sectionCardHolder.logoImage.setVisibility(View.GONE);
            sectionCardHolder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadGif(context, sectionCardHolder.coverImage, dataBean.gif, R.drawable.t5view_action);
        } else if (!TextUtils.isEmpty(dataBean.getCover())) {
            sectionCardHolder.logoImage.setVisibility(View.GONE);
            sectionCardHolder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, sectionCardHolder.coverImage, dataBean.getCover(), R.drawable.t5view_action);
            // `mv` is compared with two resolved values. The first keeps the overlay hidden. The
            // second shows the play icon and overlay and also loads the cover into
            // `backgroundCover` behind them.
            if (TextUtils.equals(dataBean.getMv(), StringResolver.decode(new byte[]{18}, new byte[]{34, 71}))) {
                sectionCardHolder.playIcon.setVisibility(View.GONE);
                sectionCardHolder.overlayLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(dataBean.getMv(), StringResolver.decode(new byte[]{47}, new byte[]{30, 53}))) {
                sectionCardHolder.playIcon.setVisibility(View.VISIBLE);
                sectionCardHolder.overlayLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, sectionCardHolder.coverImage, dataBean.getCover(), R.drawable.t5view_action);
                ImageLoader.loadImage(context, sectionCardHolder.backgroundCover, dataBean.getCover(), R.drawable.t5view_action);
            }
        } else {
            sectionCardHolder.logoImage.setVisibility(View.VISIBLE);
            sectionCardHolder.coverImage.setVisibility(View.GONE);
            ImageLoader.loadImage(context, sectionCardHolder.logoImage, dataBean.logo, 0);
        }

        // Compares `type` with the same resolved value used by the second `mv` check. On a match,
        // the badge animation starts, the name block is shown, and the name row appears only when
        // `name` is non-empty.
        if (TextUtils.equals(dataBean.getType(), StringResolver.decode(new byte[]{47}, new byte[]{30, 53}))) {
            AppStateUtils.startFrameAnimation(sectionCardHolder.badgeImage);
            sectionCardHolder.nameLayout.setVisibility(View.VISIBLE);
            sectionCardHolder.seriesLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dataBean.getName())) {
                sectionCardHolder.nameText.setText(dataBean.getName());
                sectionCardHolder.nameContainer.setVisibility(View.VISIBLE);
            } else {
                sectionCardHolder.nameContainer.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(dataBean.getType(), StringResolver.decode(new byte[]{113}, new byte[]{67, 83}))) {
            sectionCardHolder.nameLayout.setVisibility(View.GONE);
            sectionCardHolder.seriesLayout.setVisibility(View.VISIBLE);
            sectionCardHolder.nameContainer.setVisibility(View.GONE);
        }
        sectionCardHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(dataBean);
                }
                // A fresh `GuideInfo` is built on every click, so nothing from earlier clicks
                // carries over.
                GuideInfo guideInfo = new GuideInfo();
                // These fields come from the shared module bean and are the same for every section
                // in the list.
                guideInfo.bgcovers = movieTabBean.bgcovers;
                //这个模块的数据
                guideInfo.icon1 = movieTabBean.icon1;
                guideInfo.link1 = movieTabBean.link1;
                guideInfo.text1 = movieTabBean.text1;
                guideInfo.text2 = movieTabBean.text2;
                guideInfo.text3 = movieTabBean.text3;
                guideInfo.text4 = movieTabBean.text4;
                guideInfo.app_name = movieTabBean.app_name;

                //每个的点击数据
                if (dataBean != null) {
                    guideInfo.cId = dataBean.getId();
                    guideInfo.type = dataBean.getType();
                    guideInfo.tab_id = dataBean.getSs_id();
                    guideInfo.repaly_name = dataBean.getTitle();
                    // Section-specific fields are filled only when the clicked bean is non-null.
                    guideInfo.guide_type = 1;
                }
                // An `s3` of "1" opens the promo dialog with `s3img`. An `s3` of "0" launches
                // directly when `s2` is "0", and otherwise starts the carousel activity. Any other
                // `s3` value does nothing beyond the listener call.
                if (TextUtils.equals(movieTabBean.s3, "1")) {
                    PromoImageDialog cardDialog = new PromoImageDialog(context, movieTabBean.s3img, guideInfo);
                    cardDialog.show();
                } else if (TextUtils.equals(movieTabBean.s3, "0")) {
                    if (TextUtils.equals(movieTabBean.s2, "0")) {
                        AppStateUtils.launchAppOrLink(context, guideInfo);
                    } else {
                        BannerCarouselActivity.startMyActivity(context, guideInfo, "2", 1);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was passed in; the inflater is then created
        // once from it.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View v = inflater.inflate(R.layout.i10consent_counter, parent, false);
        return new SectionCardHolder(v);
    }

    /**
     * A null list keeps the current items, but the module bean is still replaced and the view is
     * still refreshed.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> list, CommentBean movieTabBean) {
        // 自定义数据
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
        this.movieTabBean = movieTabBean;


        notifyDataSetChanged();
    }


    /**
     * Receives the tapped section before the adapter runs its own navigation.
     */
    public interface OnItemClickListener {
        void onItemClick(MovieListResponse.DataBeanX.DataBean bean);
    }

    public void setLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Holds one section card's views. The container width and the static labels are set once here,
     * not on every bind.
     */
    private class SectionCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        IconImageView logoImage;
        IconImageView coverImage;

        LinearLayout nameLayout;
        IconImageView badgeImage;
        TextView sectionLabel;
        TextView nameText;

        LinearLayout seriesLayout;
        IconImageView iconImage;
        TextView moreText;

        LinearLayout nameContainer;


        IconImageView backgroundCover;
        RelativeLayout overlayLayout;
        View playIcon;
        View divider;
        TextView titleText;


        public SectionCardHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.dDGz);
            divider = itemView.findViewById(R.id.dgxi);
            logoImage = itemView.findViewById(R.id.dfus);
            coverImage = itemView.findViewById(R.id.dhIp);

            nameLayout = itemView.findViewById(R.id.dCXT);
            badgeImage = itemView.findViewById(R.id.diZM);
            sectionLabel = itemView.findViewById(R.id.deNO);
            seriesLayout = itemView.findViewById(R.id.dHtQ);
            iconImage = itemView.findViewById(R.id.dgYX);
            moreText = itemView.findViewById(R.id.dCPV);

            titleText = itemView.findViewById(R.id.dDtc);
            nameText = itemView.findViewById(R.id.dGmk);
            nameContainer = itemView.findViewById(R.id.dbnx);
            playIcon = itemView.findViewById(R.id.dHnQ);
            backgroundCover = itemView.findViewById(R.id.dHwf);
            overlayLayout = itemView.findViewById(R.id.dbaq);


            // Sizes the container to the screen width minus 45dp. For example, a 1080 px screen
            // where 45dp is 135 px gives 945 px, with the cast dropping any fraction.
            ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
            int top_width = (int) (screenWidth - ScreenUtil.dpToPx(context, 45.0F));
            layoutParams.width = top_width;
            containerLayout.setLayoutParams(layoutParams);
            // Both labels and the icon are the same for every section, so they are set once per
            // holder.
            sectionLabel.setText(StringResolver.getInstance().resolve(1434));
            moreText.setText(StringResolver.getInstance().resolve(1844));
            iconImage.setMyImageDrawable(652);

        }
    }
}
