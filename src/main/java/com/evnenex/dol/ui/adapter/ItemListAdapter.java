/*
 * Binds a list of match-style entries into full-width RecyclerView rows that all come from one
 * layout. Each row shows two logos with area and team names, a start time, a type label, a live
 * marker and an animated background. setDatas replaces the item list and stores a CommentBean.
 * When a row is tapped, fields of that CommentBean are copied into a GuideInfo. The registered
 * ItemClickListener is told about the tap first, then the bean's s3 and s2 flags choose between a
 * PromoImageDialog, AppStateUtils.launchAppOrLink and BannerCarouselActivity.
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
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.ui.activity.BannerCarouselActivity;
import com.evnenex.dol.ui.dialogs.PromoImageDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * If this is null, onCreateViewHolder replaces it with the parent view's context.
     */
    private Context context;
    /**
     * Read once in the constructor and used to size every row's itemLayout.
     */
    private final int screenWidth;
    /**
     * Set only by setDatas and read only inside the click handler, so a tap uses whichever bean
     * was stored last, not the one present at bind time.
     */
    private CommentBean movieTabBean;

    public ItemListAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
    }

    /**
     * Caches the row's views and sets the fixed icons and date text once per holder, because they
     * never change with the position.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout containerLayout;

        RelativeLayout itemLayout;

        IconImageView bgImage;
        TextView titleText;
        TextView dateText;

        TextView timeText;
        TextView sTypeText;
        IconImageView icon1;
        IconImageView icon2;

        IconImageView logoView0;
        IconImageView logoView1;
        IconImageView logoView2;
        TextView area1Text;
        TextView area2Text;
        TextView team1Text;
        TextView team2Text;
        private View divider;


        public ItemViewHolder(View itemView) {
            super(itemView);
            containerLayout = (LinearLayout) itemView.findViewById(R.id.dCXT);

            itemLayout = (RelativeLayout) itemView.findViewById(R.id.dDGz);
            divider = itemView.findViewById(R.id.dgxi);
            bgImage = (IconImageView) itemView.findViewById(R.id.diZM);
            dateText = (TextView) itemView.findViewById(R.id.deNO);
            icon1 = (IconImageView) itemView.findViewById(R.id.dCEw);
            icon2 = (IconImageView) itemView.findViewById(R.id.dHPI);
            timeText = (TextView) itemView.findViewById(R.id.dffE);
            titleText = (TextView) itemView.findViewById(R.id.dDtc);

            logoView0 = (IconImageView) itemView.findViewById(R.id.dIkI);
            logoView1 = (IconImageView) itemView.findViewById(R.id.daoZ);
            logoView2 = (IconImageView) itemView.findViewById(R.id.dfRw);

            area1Text = (TextView) itemView.findViewById(R.id.daMo);
            team1Text = (TextView) itemView.findViewById(R.id.deir);
            area2Text = (TextView) itemView.findViewById(R.id.dfNX);
            team2Text = (TextView) itemView.findViewById(R.id.dHWs);

            sTypeText = (TextView) itemView.findViewById(R.id.dIlH);

            // The row is the screen width minus 80dp. For example, a 1080px screen at density 3
            // gives 1080 - 240 = 840px.
            ViewGroup.LayoutParams params = itemLayout.getLayoutParams();
            params.width = (int) (screenWidth - ScreenUtil.dp2px(context, 40 + 40));

            itemLayout.setLayoutParams(params);


            icon1.setMyImageDrawable(643);
            icon2.setMyImageDrawable(644);
            dateText.setText(StringResolver.getInstance().getString(1434));

        }

    }


    /**
     * Reads the item at the position and fills every view of the holder from it. It also restarts
     * the background frame animation and installs a fresh click listener that captures this item.
     */
    private void setHolder_SearHolder(final ItemViewHolder holder, int position) {
        final MovieListResponse.DataBeanX.DataBean section = datas.get(position);
        // With zero or one item this block is skipped, so the divider keeps its inflated or
        // recycled visibility. With two or more items, only row 0 hides it.
        if (dataSize > 1) {
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        holder.titleText.setText(section.getTitle());
        // Only the exact string "1" shows the live container. Any other value, null included,
        // makes it INVISIBLE, which keeps its space so the rows stay aligned.
        if (TextUtils.equals(section.live, "1")) {
            holder.containerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.containerLayout.setVisibility(View.INVISIBLE);
        }
        ImageLoader.loadIcon(context, holder.logoView0, section.logo, 0);
        if (section != null) {
            ImageLoader.loadImage(ResourceUtil.getContext(), holder.logoView1, section.logo1, R.drawable.k13timeout_available);
            holder.area1Text.setText(section.area1);
            holder.team1Text.setText(section.team1);
            ImageLoader.loadImage(ResourceUtil.getContext(), holder.logoView2, section.logo2, R.drawable.k13timeout_available);
            holder.area2Text.setText(section.area2);
            holder.team2Text.setText(section.team2);
            // start holds seconds and is multiplied by 1000 for formatDate, so "90" becomes 90000
            // ms. An empty or null start leaves timeText as it was. A non-numeric start makes
            // Long.parseLong throw NumberFormatException during binding.
            if (!TextUtils.isEmpty(section.start)) {
                // start is in seconds
                holder.timeText.setText(DateUtil.formatDate(Long.parseLong(section.start) * 1000));
            }
            holder.sTypeText.setText(section.s_type);
        }

        AppStateUtils.startFrameAnimation(holder.bgImage);

        // A new listener is set on every bind, so a recycled holder always routes to its current
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The external listener runs before the built-in routing below and cannot stop it.
                if (clickListener != null) {
                    clickListener.onItemClick(section);
                }
                // The GuideInfo is built when the tap happens, from movieTabBean's current fields,
                // with guide_type fixed at 1.
                GuideInfo guideInfo = new GuideInfo();
                guideInfo.bgcovers = movieTabBean.bgcovers;
                guideInfo.icon1 = movieTabBean.icon1;
                guideInfo.link1 = movieTabBean.link1;
                guideInfo.text1 = movieTabBean.text1;
                guideInfo.text2 = movieTabBean.text2;
                guideInfo.text3 = movieTabBean.text3;
                guideInfo.text4 = movieTabBean.text4;
                guideInfo.app_name = movieTabBean.app_name;
                guideInfo.guide_type = 1;
                // Stays empty when section is null and is otherwise passed on to
                // BannerCarouselActivity.
                String sType = "";
                if (section != null){
                    guideInfo.cId = section.getId();
                    sType = section.s_type;
                }
                // When s3 is "1", the dialog opens with s3img. When s3 is "0", s2 "0" launches the
                // app or link and any other s2 opens BannerCarouselActivity. Any other s3 value,
                // null included, does nothing beyond the listener call.
                if (TextUtils.equals(movieTabBean.s3, "1")) {
                    PromoImageDialog guideDialog = new PromoImageDialog(context, movieTabBean.s3img, guideInfo);
                    guideDialog.show();
                } else if (TextUtils.equals(movieTabBean.s3, "0")) {
                    if (TextUtils.equals(movieTabBean.s2, "0")) {
                        AppStateUtils.launchAppOrLink(context, guideInfo);
                    } else {
                        BannerCarouselActivity.startMyActivity(context, guideInfo, "3", 2,sType);
                    }
                }

            }
        });

    }

    /**
     * Optional; while it is null, a tap performs only the built-in routing.
     */
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(MovieListResponse.DataBeanX.DataBean itemBean);
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setLister(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and refilled by setDatas.
     */
    private List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();

    /**
     * Size snapshot taken in setDatas and used only for the divider rule.
     */
    private int dataSize = 0;


    /**
     * Returns the live list, so changes made through it skip notify calls and leave dataSize
     * unchanged.
     */
    public List<MovieListResponse.DataBeanX.DataBean> getDatas() {
        return datas;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * There is a single row type, so the default value is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            setHolder_SearHolder((ItemViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // Created once and reused for every later inflation.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View itemView = inflater.inflate(R.layout.y8full_user, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * The items are copied into the adapter's own list. A null list keeps the previous items, but
     * the bean is still replaced, dataSize is recomputed and a full refresh is issued. For
     * example, 3 items give dataSize 3, so the divider shows on rows 1 and 2.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> datas, CommentBean movieTabBean) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
        this.movieTabBean = movieTabBean;
        dataSize = this.datas.size();
        notifyDataSetChanged();
    }
}
