/*
 * Binds a list of section beans as poster cards, keeping the tab bean handed over with them. A tap
 * first notifies the optional listener. It then builds a GuideInfo from the tab bean's guide
 * fields plus the tapped section's id. The tab bean's s3 and s2 flags then choose between a promo
 * image dialog, launching an app or link directly, and BannerCarouselActivity.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.BannerCarouselActivity;
import com.evnenex.dol.ui.dialogs.PromoImageDialog;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Channel banners of the home feed's live TV section; a tap reports the channel and opens the
// section's guide the way the other live TV rows do.
public class IptvBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private CommentBean movieTabBean;
    private OnItemClickListener lister;

    public IptvBannerAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(MovieListResponse.DataBeanX.DataBean dataBean);
    }

    public void setLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * A null list keeps the previous items. The tab bean is replaced every time, even with null.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> list, CommentBean movieTabBean) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
        this.movieTabBean = movieTabBean;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PosterHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PosterHolder h = (PosterHolder) holder;
        MovieListResponse.DataBeanX.DataBean section = datas.get(position);
        h.title.setText(section.getTitle());
        ImageLoader.loadImage(context, h.cover, section.getCover(), R.drawable.k13timeout_available);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before any navigation.
                if (lister != null) {
                    lister.onItemClick(section);
                }
                GuideInfo guideInfo = new GuideInfo();
                // movieTabBean must be set through setDatas before any tap, because it is read
                // here without a null check.
                guideInfo.bgcovers = movieTabBean.bgcovers;
                guideInfo.icon1 = movieTabBean.icon1;
                guideInfo.link1 = movieTabBean.link1;
                guideInfo.text1 = movieTabBean.text1;
                guideInfo.text2 = movieTabBean.text2;
                guideInfo.text3 = movieTabBean.text3;
                guideInfo.text4 = movieTabBean.text4;
                guideInfo.app_name = movieTabBean.app_name;
                // guide_type is fixed at 1, and cId ties the guide to the tapped section.
                guideInfo.guide_type = 1;
                guideInfo.cId = section.getId();
                // An s3 of "1" shows the promo dialog. An s3 of "0" defers to s2: "0" launches
                // directly, anything else opens the carousel with the section's s_type. Any other
                // s3 value leaves only the listener call.
                if (TextUtils.equals(movieTabBean.s3, "1")) {
                    new PromoImageDialog(context, movieTabBean.s3img, guideInfo).show();
                } else if (TextUtils.equals(movieTabBean.s3, "0")) {
                    if (TextUtils.equals(movieTabBean.s2, "0")) {
                        AppStateUtils.launchAppOrLink(context, guideInfo);
                    } else {
                        BannerCarouselActivity.startMyActivity(context, guideInfo, "3", 2, section.s_type);
                    }
                }
            }
        });
    }
}
