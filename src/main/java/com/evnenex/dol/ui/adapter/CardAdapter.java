/*
 * Renders AdInfoBean entries as poster cards. On a tap it first calls the popup's
 * DismissCallback.onConfirmed and then the optional CardItemClickListener.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.AdInfoBean;
import com.evnenex.dol.ui.popwindow.AdCardPopup;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

// Cards of the ad card popup: a tap confirms through the popup's callback and closes the popup.
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private AdCardPopup.DismissCallback callback;
    /**
     * Holds the caller's list itself rather than a copy, so edits to that list show up at the next
     * refresh.
     */
    private List<AdInfoBean.DataBean> datas = new ArrayList<>();
    private CardItemClickListener lister;

    public CardAdapter(Context context, AdCardPopup.DismissCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface CardItemClickListener {
        void onItemClicked();
    }

    public void setItemClickLister(CardItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Null is ignored and the previous cards stay. Otherwise the reference is replaced without any
     * notify call, so the caller must refresh the RecyclerView.
     */
    public void setDatas(List<AdInfoBean.DataBean> data) {
        if (data != null) {
            datas = data;
        }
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
        AdInfoBean.DataBean item = datas.get(position);
        h.title.setText(item.title);
        // Title and cover are read straight from the bean's fields, and this adapter passes its
        // own drawable resource to ImageLoader.
        ImageLoader.loadImage(context, h.cover, item.cover, R.drawable.k13timeout_available);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup callback runs before the adapter listener. Either one may be absent
                // and is then skipped, so a card with neither set does nothing on a tap.
                if (callback != null) {
                    callback.onConfirmed();
                }
                if (lister != null) {
                    lister.onItemClicked();
                }
            }
        });
    }
}
