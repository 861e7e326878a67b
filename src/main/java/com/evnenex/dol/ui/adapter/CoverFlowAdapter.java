/*
 * Supplies cover-flow cards for a list of movie entries through the CoverFlowItemBinder contract,
 * in two steps. getView inflates a card and stores a CoverViewHolder as the view's tag. bindView
 * later reads that tag to fill the card's tag label and cover image for a position, so it depends
 * on getView having already prepared the same view. The list given to the constructor is held as
 * is and is read on every call.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.widget.coverflow.CoverFlowItemBinder;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

import java.util.List;

public class CoverFlowAdapter implements CoverFlowItemBinder {
    private List<MovieListResponse.DataBeanX.DataBean> datas;
    private Context context;
    private final int screenWidth;

    public CoverFlowAdapter(Context context, List<MovieListResponse.DataBeanX.DataBean> datas) {
        screenWidth = ScreenUtil.getScreenWidth(context);
        this.context = context;
        this.datas = datas;
    }

    /**
     * Caches one card's child views so binding needs no repeated findViewById lookups. It travels
     * with the card as the card's view tag.
     */
    public static class CoverViewHolder {
        public TextView tagText;
        public TextView titleText;
        ImageView coverImage;
        CardView cardView;
        View placeholderView;
    }

    @Override
    public void bindView(View convertView, int position) {
        // A null view is skipped rather than bound. The holder cast assumes the view came from
        // getView, which is where the tag is set.
        if (convertView != null) {
            CoverViewHolder mHolder = (CoverViewHolder) convertView.getTag();
            MovieListResponse.DataBeanX.DataBean bean = datas.get(position);
            // An empty or null tag string hides the label with GONE, so it takes no space.
            // Otherwise the label is made visible before its text is set, which undoes a GONE left
            // on a reused card by an earlier item.
            if (TextUtils.isEmpty(bean.getSs_tag())) {
                mHolder.tagText.setVisibility(View.GONE);
            } else {
                mHolder.tagText.setVisibility(View.VISIBLE);
                mHolder.tagText.setText(bean.getSs_tag());
            }
            ImageLoader.display(context, mHolder.coverImage, bean.getNew_img(), R.drawable.i13resume_manual);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the widget shows nothing instead of failing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only identifies an entry while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverViewHolder mHolder;
        // Only a fresh view is inflated and has its children looked up; a recycled view reuses the
        // holder already stored in its tag. The placeholder view is hidden once here, at creation
        // time.
        if (convertView == null) {
            mHolder = new CoverViewHolder();
            convertView = View.inflate(context, R.layout.u13voice_test, null);
            mHolder.cardView = (CardView) convertView.findViewById(R.id.dGvH);
            mHolder.tagText = (TextView) convertView.findViewById(R.id.dFTL);

            mHolder.placeholderView = convertView.findViewById(R.id.dbAj);
            mHolder.coverImage = (ImageView) convertView.findViewById(R.id.dbnC);
            mHolder.titleText = (TextView) convertView.findViewById(R.id.dEDB);
            mHolder.placeholderView.setVisibility(View.GONE);


        } else {
            mHolder = (CoverViewHolder) convertView.getTag();
        }
        // The stored tag is what bindView reads later to reach the children. On the reuse path
        // this stores the same holder again.
        convertView.setTag(mHolder);

        return convertView;
    }
}
