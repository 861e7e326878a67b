/*
 * Renders CommentBean blocks, optionally under one header view, and uses each bean's type field
 * directly as the row's view type. Positions are shifted by headerCount, so when a header is set,
 * a data index is the adapter position minus one. Blocks that are neither header nor ad get a
 * GridHolder. It builds a nested three-column list with one of two child adapters chosen by its
 * type, and binding hands the block's list to whichever child exists. The ad row's container is
 * exposed through the public adView field.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;

import java.util.ArrayList;
import java.util.List;

// Explore/filter result pages: an optional header view, then blocks of titles in three columns
// (type 8: featureData, types 7 and 9: SearchData) with ad slots (type 2) between them.
public class MovieVerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Bean types are used directly as view types, so this value must differ from every type the
     * data can carry.
     */
    private static final int TYPE_HEADER = -100;

    private final Activity context;
    private final String tabName;
    private final String listId;
    private final String source;
    private final List<CommentBean> datas = new ArrayList<>();
    /**
     * setHeaderView sends no notify, so the caller must refresh the list after setting or clearing
     * the header.
     */
    private View headerView;
    public RelativeLayout adView;

    public MovieVerAdapter(Activity context, String type, String tabName) {
        this(context, type, tabName, "", "");
    }

    public MovieVerAdapter(Activity context, String type, String tabName, String listId) {
        this(context, type, tabName, listId, "");
    }

    public MovieVerAdapter(Activity context, String type, String tabName, String listId, String source) {
        this.context = context;
        this.tabName = tabName;
        this.listId = listId;
        this.source = source;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Copies the list, and null clears all rows. Nothing is notified.
     */
    public void setDatas(List<CommentBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void startADRefresh() {
    }

    public void destroyAd() {
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Example: with a header set, position 3 reads datas.get(2).
        return datas.get(position - headerCount()).type;
    }

    @Override
    public int getItemCount() {
        return datas.size() + headerCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is detached from its old parent
            // before it is added again as a new row; without this, Android throws when the header
            // row is recreated.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == 2) {
            View v = inflater.inflate(R.layout.a3longest_unnerved, parent, false);
            // Each new ad row overwrites adView, so it points at the latest ad container created.
            adView = v.findViewById(R.id.dFrA);
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return new GridHolder(inflater.inflate(R.layout.v2height_next, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and ad rows have nothing to bind.
        if (!(holder instanceof GridHolder)) {
            return;
        }
        CommentBean bean = datas.get(position - headerCount());
        GridHolder h = (GridHolder) holder;
        // A GridHolder always has exactly one of the two child adapters, chosen by its type.
        if (h.movies != null) {
            h.movies.setDatas(bean.featureData);
            h.movies.notifyDataSetChanged();
        } else {
            h.results.setDatas(bean.SearchData);
            h.results.notifyDataSetChanged();
        }
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        MovieSearchAdapter movies;
        SearchResultAdapter9 results;

        GridHolder(View v, int type) {
            super(v);
            v.findViewById(R.id.dIAZ).setVisibility(View.GONE);
            RecyclerView recyclerView = v.findViewById(R.id.dfiv);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            // Nested scrolling is off so the grid moves with the outer list instead of scrolling
            // on its own.
            recyclerView.setNestedScrollingEnabled(false);
            // Type 8 blocks show featureData through MovieSearchAdapter. Every other grid type
            // uses SearchResultAdapter9 with the tab name, list id and source from the
            // constructor.
            if (type == 8) {
                movies = new MovieSearchAdapter(context, source);
                recyclerView.setAdapter(movies);
            } else {
                results = new SearchResultAdapter9(context, tabName, listId, source);
                recyclerView.setAdapter(results);
            }
        }
    }
}
