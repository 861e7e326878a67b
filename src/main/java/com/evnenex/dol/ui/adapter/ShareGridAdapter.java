/*
 * Fills one text row per ShareItem with its name. A tap passes the item's url to
 * ScreenUtil.openUrl using the adapter's context. There is no listener, and setDatas does not
 * notify, so the caller must refresh after it.
 */
package com.evnenex.dol.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ShareItem;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

// Share targets of the share grid dialog; a tap opens the target's link.
public class ShareGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ShareItem> datas = new ArrayList<>();

    public ShareGridAdapter(Context context, String source) {
        this.context = context;
    }

    /**
     * Copies the entries, and a null list leaves the adapter empty.
     */
    public void setDatas(List<ShareItem> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(R.id.item_text);
        ShareItem item = datas.get(position);
        text.setText(item.name);
        // Each bind sets a new listener that holds the bound item, so a recycled row opens its
        // current item and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenUtil.openUrl(context, item.url);
            }
        });
    }
}
