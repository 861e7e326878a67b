/*
 * Lists countries from rows of strings, showing index 1 as the name and index 3 as the code, and
 * passes the whole tapped row to the OnItemClickListener.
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

import java.util.ArrayList;
import java.util.List;

// Country list of the phone sign-in popups: each row is {.., name, short code, dial code}.
public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Each inner list needs at least four entries, or binding throws IndexOutOfBoundsException
     * when it reads index 3.
     */
    private List<List<String>> datas = new ArrayList<>();
    private OnItemClickListener lister;

    public CountryCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy. Null becomes a fresh empty list, so getItemCount
     * never reads null. No notify call is made.
     */
    public void setDatas(List<List<String>> data) {
        datas = data == null ? new ArrayList<>() : data;
    }

    public void setItemClickLister(OnItemClickListener lister) {
        this.lister = lister;
    }

    public interface OnItemClickListener {
        void onItemClick(List<String> data);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CodeHolder(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CodeHolder h = (CodeHolder) holder;
        List<String> item = datas.get(position);
        // Indexes 0 and 2 are not displayed, but the listener receives the full row, including
        // them.
        h.name.setText(item.get(1));
        h.code.setText(item.get(3));
        // Rebuilt per bind, capturing this position's row, so a recycled holder reports the
        // country it shows now.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(item);
                }
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter. It only caches the two TextViews found in
     * item_country_code.
     */
    private static class CodeHolder extends RecyclerView.ViewHolder {
        TextView name, code;

        CodeHolder(View v) {
            super(v);
            name = v.findViewById(R.id.country_name);
            code = v.findViewById(R.id.country_code);
        }
    }
}
