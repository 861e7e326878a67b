/*
 * Shows search results as cards in a RecyclerView, in one or two columns depending on the k1 field
 * of the CommentBean given to setDatas. Each bind picks the card image from the item's gif, then
 * its cover, then its logo. It also sets an overlay by the item's mv value and a badge by the
 * item's type. Tapping a card notifies the optional listener and then opens a VideoGuideDialog
 * built from the item's fields together with those of the CommentBean. For that reason setDatas
 * must have been called with a non-null bean before any tap.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.ui.dialogs.VideoGuideDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and filled by setDatas; getDatas hands out this same list.
     */
    private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private FragmentActivity context;
    private SearchItemClickListener listener;
    /**
     * Read once in the constructor, so card widths use the screen width at that moment.
     */
    private final int screenWidth;
    /**
     * Set only by setDatas, and read by the click handler to build the dialog's GuideInfo.
     */
    private CommentBean movieTabBean;

    /**
     * Read only when a holder is created, both for the layout choice and for the card width.
     * Holders created before a change keep their earlier layout and width.
     */
    private boolean showTwoColumns=false;
    public SearchResultAdapter5(Activity context) {
        this.context = (FragmentActivity) context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        View divider;
        IconImageView placeholderImage;
        IconImageView coverImage;
        LinearLayout typeBadgeLayout;
        IconImageView badgeImage;
        TextView badgeText;
        TextView actionText;
        IconImageView actionImage;
        LinearLayout altBadgeLayout;
        IconImageView overlayImage;
        TextView ctitleText;
        IconImageView logoImage;
        TextView titleText;
        LinearLayout bottomLayout;
        RelativeLayout overlayLayout;
        View overlayView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dDGz);
            divider = itemView.findViewById(R.id.dgxi);
            placeholderImage = itemView.findViewById(R.id.dfus);
            coverImage = itemView.findViewById(R.id.dhIp);
            typeBadgeLayout = itemView.findViewById(R.id.dCXT);
            badgeImage = itemView.findViewById(R.id.diZM);
            badgeText = itemView.findViewById(R.id.deNO);
            altBadgeLayout = itemView.findViewById(R.id.dHtQ);
            actionImage = itemView.findViewById(R.id.dgYX);
            actionText = itemView.findViewById(R.id.dCPV);
            ctitleText = itemView.findViewById(R.id.dGoZ);
            logoImage = itemView.findViewById(R.id.dFeC);
            titleText = itemView.findViewById(R.id.dDtc);
            bottomLayout = itemView.findViewById(R.id.dbnx);
            overlayView = itemView.findViewById(R.id.dHnQ);
            overlayImage = itemView.findViewById(R.id.dHwf);
            overlayLayout = itemView.findViewById(R.id.dbaq);
            // Item width depends on whether the list shows one or two columns
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (showTwoColumns) {
                // Two columns give half the screen plus 10dp, and one column gives the screen
                // minus 45dp. E.g. with screenWidth 1080 and dp2px returning 30 and 135, the
                // widths are 540 + 30 = 570 and 1080 - 135 = 945. screenWidth / 2 is integer
                // division.
                layoutParams.width = (int) (screenWidth / 2 + ScreenUtil.dp2px(context, 10.0F));
            }else {
                layoutParams.width = (int) (screenWidth - ScreenUtil.dp2px(context, 45.0F));
            }
            container.setLayoutParams(layoutParams);
            // The labels and icon are the same for every card, so they are set once here.
            badgeText.setText(StringResolver.getInstance().getString(1434));
            actionText.setText(StringResolver.getInstance().getString(1844));
            actionImage.setMyImageDrawable(652);
        }
    }

    private void setSearchHolder(SearchViewHolder holder, final int position) {
        final MovieListResponse.DataBeanX.DataBean item = datas.get(position);
        // The divider is hidden only above the first card.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // The overlay is reset to hidden on every bind; only the cover branch below can show it
        // again.
        holder.overlayView.setVisibility(View.GONE);
        holder.overlayLayout.setVisibility(View.GONE);
        holder.ctitleText.setText(item.getCtitle());
        holder.titleText.setText(item.getTitle());

        // The logo is always loaded, with 0 passed as the placeholder.
        ImageLoader.loadImage(context, holder.logoImage, item.logo, 0);
        // Image priority: a non-empty gif wins, then a non-empty cover, and otherwise the
        // placeholder view shows the logo.
        if (!TextUtils.isEmpty(item.gif)) {
            holder.placeholderImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);

            ImageLoader.loadGif(context, holder.coverImage, item.gif, R.drawable.t5view_action);
        } else if (!TextUtils.isEmpty(item.getCover())) {
            holder.placeholderImage.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);

            ImageLoader.loadImage(context, holder.coverImage, item.getCover(), R.drawable.t5view_action);
            // mv is compared with two strings decoded by StringResolver. The first match hides the
            // overlay, and the second shows it and loads the cover into both the card and the
            // overlay image. Any other value leaves the overlay hidden from the reset above.
            if (TextUtils.equals(item.getMv(), StringResolver.decode(new byte[]{61}, new byte[]{13,77}))) {
                holder.overlayView.setVisibility(View.GONE);
                holder.overlayLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(item.getMv(), StringResolver.decode(new byte[]{25}, new byte[]{}))) {
                holder.overlayView.setVisibility(View.VISIBLE);
                holder.overlayLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, holder.coverImage, item.getCover(), R.drawable.t5view_action);
                ImageLoader.loadImage(context, holder.overlayImage, item.getCover(), R.drawable.t5view_action);
            }
        } else {
            holder.placeholderImage.setVisibility(View.VISIBLE);
            holder.coverImage.setVisibility(View.GONE);
            ImageLoader.loadImage(context, holder.placeholderImage, item.logo, 0);
        }

        // The first check uses the same decoded value as the second mv check. It starts the badge
        // animation and shows typeBadgeLayout, while the second value shows altBadgeLayout
        // instead.
        if (TextUtils.equals(item.getType(), StringResolver.decode(new byte[]{25}, new byte[]{}))) {
            AppStateUtils.startFrameAnimation(holder.badgeImage);
            holder.typeBadgeLayout.setVisibility(View.VISIBLE);
            holder.altBadgeLayout.setVisibility(View.GONE);
        }else if (TextUtils.equals(item.getType(), StringResolver.decode(new byte[]{114}, new byte[]{}))) {
            holder.typeBadgeLayout.setVisibility(View.GONE);
            holder.altBadgeLayout.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickGuard reports as too fast are dropped before anything else
                // happens.
                if (ClickGuard.isFastClick()) return;
                // The listener, if any, runs first; the dialog below opens whether or not one is
                // set.
                if (listener != null) {
                    listener.onItemClick(item);
                }

                // Display fields are copied from movieTabBean and identifiers from the item;
                // guide_type is fixed at 1.
                GuideInfo guideInfo = new GuideInfo();
                guideInfo.bgcovers = movieTabBean.bgcovers;
                guideInfo.icon1 = movieTabBean.icon1;
                guideInfo.link1 = movieTabBean.link1;
                guideInfo.text1 = movieTabBean.text1;
                guideInfo.text2 = movieTabBean.text2;
                guideInfo.text3 = movieTabBean.text3;
                guideInfo.text4 = movieTabBean.text4;
                guideInfo.app_name = movieTabBean.app_name;
                if (item != null) {
                    guideInfo.cId = item.getId();
                    guideInfo.type = item.getType();
                    guideInfo.tab_id = item.getSs_id();
                    guideInfo.repaly_name = item.getTitle();
                    guideInfo.guide_type = 1;
                }
                guideInfo.desc = movieTabBean.desc;
                guideInfo.text12 = movieTabBean.text12;
                guideInfo.text6 = movieTabBean.text6;
                guideInfo.bttext1 = movieTabBean.bttext1;
                guideInfo.text7 = movieTabBean.text7;
                guideInfo.text8 = movieTabBean.text8;
                guideInfo.k5 = movieTabBean.k5;
                guideInfo.k3 = movieTabBean.k3;
                guideInfo.text9 = movieTabBean.text9;
                guideInfo.text10 = movieTabBean.text10;
                guideInfo.text11 = movieTabBean.text11;
                guideInfo.bttext2 = movieTabBean.bttext2;
                guideInfo.k4 = movieTabBean.k4;
                guideInfo.bttext3 = movieTabBean.bttext3;
                guideInfo.k6 = movieTabBean.k6;
                guideInfo.btt4 = movieTabBean.btt4;
                guideInfo.d1 = movieTabBean.d1;
                guideInfo.text17 = movieTabBean.text17;

                String mv;
                // A null or empty mv is passed on as "0".
                if (TextUtils.isEmpty(item.getMv())) {
                    mv = "0";
                }else {
                    mv = item.getMv();
                }
                // Any exception from building or showing the dialog is caught and ignored, so the
                // tap then shows nothing.
                try {
                    VideoGuideDialog.newInstance(context, item.getCover(), item.gif, item.getTitle(), item.getType(), item.logo, mv, item.getLink(), item.getPg(), guideInfo).show(context.getSupportFragmentManager(), "1");
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Returns the adapter's own list, so changes made through it do not notify the adapter.
     */
    public List<MovieListResponse.DataBeanX.DataBean> getDatas() {
        return datas;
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof SearchViewHolder) {
            setSearchHolder((SearchViewHolder) viewHolder, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = null;
       // Uses the same flag that sets the card width in the holder constructor.
       if (showTwoColumns) {
           inflate = inflater.inflate(R.layout.u13label_expand, viewGroup, false);
       }else {
           inflate = inflater.inflate(R.layout.z18foresee_subtitle, viewGroup, false);
       }
        viewHolder = new SearchViewHolder(inflate);
        return viewHolder;
    }

    /**
     * A null list keeps the current entries, but movieTabBean is read right away and must not be
     * null. A k1 other than "0" or "1" leaves the column mode unchanged. This setter notifies the
     * adapter itself.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> datas,CommentBean movieTabBean) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        this.movieTabBean = movieTabBean;
        if (TextUtils.equals(movieTabBean.k1,"0")) {
            showTwoColumns = false;
        }else if (TextUtils.equals(movieTabBean.k1,"1")) {
            showTwoColumns = true;
        }
        notifyDataSetChanged();
    }

    public void setLister(SearchItemClickListener listener) {
        this.listener = listener;
    }

    public interface SearchItemClickListener {
        void onItemClick(MovieListResponse.DataBeanX.DataBean t);
    }

}
