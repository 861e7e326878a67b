/*
 * Lists subtitle languages by their lang text and colours each row by its isSclect flag. A tap
 * clears every flag, marks the tapped entry, redraws the list, stores its l_display in
 * PreferenceStore under SUBTITLE_LANGUAGE and then calls the dialog's listener. Unlike the other
 * adapters, setData keeps the caller's list object itself and does not copy it, so the adapter and
 * the caller share both the list and the flag changes.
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
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

// Subtitle languages of the subtitle dialog; a tap selects one and tells the dialog's listener.
public class SubtitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Not final, because setData swaps in the caller's list.
     */
    private List<SubtitleInfoBean.MovieSubittleInfoBean2> datas = new ArrayList<>();
    private SubtitleSelectDialog.SubtitleSelectListener callback;

    public SubtitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument keeps the previous list. It does not notify, so the caller must refresh
     * after it.
     */
    public void setData(List<SubtitleInfoBean.MovieSubittleInfoBean2> data) {
        if (data != null) {
            datas = data;
        }
    }

    public void setcallback(SubtitleSelectDialog.SubtitleSelectListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubtitleHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubtitleHolder h = (SubtitleHolder) holder;
        SubtitleInfoBean.MovieSubittleInfoBean2 item = datas.get(position);
        h.name.setText(item.lang);
        h.name.setTextColor(context.getResources().getColor(item.isSclect ? R.color.aKj : R.color.acV));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no early return for the row that is already selected, so tapping it
                // again still stores the value and calls the listener again.
                for (SubtitleInfoBean.MovieSubittleInfoBean2 b : datas) {
                    b.isSclect = false;
                }
                item.isSclect = true;
                notifyDataSetChanged();
                // The stored value is l_display, while the row shows lang.
                PreferenceStore.putString(context, EncodedStringConstants.SUBTITLE_LANGUAGE, item.l_display);
                if (callback != null) {
                    callback.onSubtitleSelected(item);
                }
            }
        });
    }

    private static class SubtitleHolder extends RecyclerView.ViewHolder {
        TextView name;

        SubtitleHolder(View v) {
            super(v);
            name = v.findViewById(R.id.item_text);
        }
    }
}
