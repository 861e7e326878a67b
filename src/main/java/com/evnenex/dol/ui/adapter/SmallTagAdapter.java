/*
 * Shows each DataBean title as a tag chip in a TagHolder, which looks up its label once when it is
 * created. A tap that passes ClickGuard calls GenreListActivity.startMyActivity with this
 * adapter's type and tabName and the tag's id. setDatas does not notify, so the caller must
 * refresh after it.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.ui.activity.GenreListActivity;
import com.evnenex.dol.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

// Shortcut tags of a home feed tab: a tap opens the tag's list page.
public class SmallTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as an Activity and not a plain Context, because that is what startMyActivity receives.
     */
    private final Activity context;
    /**
     * Set once in the constructor and shared by every tag, so only the id differs between taps.
     */
    private final int type;
    private final String tabName;
    private final List<MovieListResponse.DataBeanX.DataBean> datas = new ArrayList<>();

    public SmallTagAdapter(Activity context, int type, String tabName) {
        this.context = context;
        this.type = type;
        this.tabName = tabName;
    }

    /**
     * Copies the entries, and a null list leaves the adapter empty.
     */
    public void setDatas(List<MovieListResponse.DataBeanX.DataBean> list) {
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
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.q9resume_available, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolder h = (TagHolder) holder;
        MovieListResponse.DataBeanX.DataBean item = datas.get(position);
        h.label.setText(item.getTitle());
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too fast after an earlier one are dropped, so the list page is
                // not opened twice.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                GenreListActivity.startMyActivity(context, type, tabName, item.getId());
            }
        });
    }

    /**
     * A static holder that keeps the label found at creation, so binds do not look it up again.
     */
    private static class TagHolder extends RecyclerView.ViewHolder {
        TextView label;

        TagHolder(View v) {
            super(v);
            label = v.findViewById(R.id.dGjK);
        }
    }
}
