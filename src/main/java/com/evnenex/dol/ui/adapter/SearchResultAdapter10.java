/*
 * Shows sidebar items as cover cards whose size comes from the screen's width and height. Tapping
 * a cover when dataFlag is 0 starts playback through one of two ActivityLauncher calls, chosen by
 * comparing m_type_2 with a resolved string. For any dataFlag, the tap then reports the flag and
 * the item to the ConfigActionListener given at construction. setDatas copies items without
 * refreshing, so the caller must call notifyDataSetChanged.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.SidebarItemBean;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter10 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int screenWidth;
    private final int screenHeight;
    private Activity context;
    private List<SidebarItemBean> datas = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Fixed for each instance. Only 0 launches playback; any other value only reports the tap to
     * the listener.
     */
    private int dataFlag;
    private ConfigActionListener dismissClickLister;

    public SearchResultAdapter10(Activity context, int dataFlag, ConfigActionListener dismissClickLister) {
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
        this.context = context;
        this.dataFlag = dataFlag;
        this.dismissClickLister = dismissClickLister;
    }

    /**
     * 绑定基本信息
     *
     * @param holder
     * @param positon
     */
    private void setHolder_SearHolder(SearchViewHolder holder, final int positon) {
        final SidebarItemBean bean = datas.get(positon);
        holder.titleText.setText(bean.title);
        ImageLoader.load(context, holder.coverImage, bean.cover, R.drawable.i13resume_manual);
        // The click handler sits on the cover image, not on the whole item, so taps on the title
        // do nothing.
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dataFlag == 0) {
                    // When m_type_2 equals the resolved string, the item opens with
                    // startVideoAndClose. Any other value falls through to playAndCloseDefault.
                    if (TextUtils.equals(bean.m_type_2, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                        ActivityLauncher.startVideoAndClose(context, bean.id, bean.title, 1, 41, "", "", false);
                    } else {
                        ActivityLauncher.playAndCloseDefault(context, bean.id, "", "", 41, 1, bean.title, 1, "", "", false);
                    }
                }
                // Runs after any launch, and also on its own for non-zero flags. A null listener
                // is skipped.
                if(dismissClickLister != null){
                    dismissClickLister.onItemAction(dataFlag, bean);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists; the base implementation returns 0 for every position.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first holder and reused for all later ones.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View view = inflater.inflate(R.layout.o19selected_accurse, parent, false);
        return new SearchViewHolder(view);
    }


    private class SearchViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        IconImageView cover;
        ImageView coverImage;
        TextView titleText;


        public SearchViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.dAIC);
            cover = (IconImageView) itemView.findViewById(R.id.dDsD);
            coverImage = (ImageView) itemView.findViewById(R.id.dbQe);
            titleText = (TextView) itemView.findViewById(R.id.dDtc);
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            float sp = context.getResources().getDimension(R.dimen.sp_12);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
            // The width and height come from different screen dimensions, so the card's shape
            // follows the screen's. Example: on a 1920 x 1080 screen the card is 1920 / 10 = 192
            // px wide and 1080 / 3 - 40 = 320 px high.
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            params.width = screenWidth / 10;
            int height = screenHeight / 3 - 40;
            params.height = height;
            cardView.setLayoutParams(params);
        }


    }

    /**
     * A null argument leaves the current items unchanged. A non-null argument replaces them with
     * the given elements.
     */
    public void setDatas(List<SidebarItemBean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


}
