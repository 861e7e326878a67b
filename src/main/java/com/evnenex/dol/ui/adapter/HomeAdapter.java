/*
 * Builds the library page as a vertical list of sections, where each UserLibraryData row's type is
 * its view type. Type 0 gets an empty View. Every other type inflates item_section with a nested
 * RecyclerView whose layout manager and child adapter are fixed when the holder is created.
 * Binding a section hands that row's data to its child adapter and refreshes it. The adapter keeps
 * the last bound download child adapter, so setisonResume and upItemData can refresh downloads
 * without rebinding the page.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.data.bean.DownMovieBean;
import com.evnenex.dol.data.bean.UserLibraryData;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

// The library page: downloads (type 1), trending titles when nothing is downloaded (type 2, with a
// "more" button that loads more), watch history (type 3) and collection (type 4). Type 0 is the
// page's top spacer.
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MoreClickListener {
        void onMoreClick();

        void onClick(CommentBean item, int position);
    }

    private final Activity context;
    private final List<UserLibraryData> datas = new ArrayList<>();
    private MoreClickListener moreListener;
    private int type;
    /**
     * Remembered so that a download adapter bound later receives the same state.
     */
    private boolean isOnResume;
    private DownloadMovieAdapter downloadAdapter;

    public HomeAdapter(Activity context) {
        this.context = context;
    }

    public void setOnMoreClick(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void setDatas(List<UserLibraryData> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Applies the new state at once to the download adapter already bound, if there is one, and
     * redraws it.
     */
    public void setisonResume(boolean onResume) {
        isOnResume = onResume;
        if (downloadAdapter != null) {
            downloadAdapter.setisOnResume(onResume);
            downloadAdapter.notifyDataSetChanged();
        }
    }

    // The item is one of the download list's entries, updated in place by the caller.
    public void upItemData(DownMovieBean item) {
        // The whole download list is redrawn, because the item's position is never looked up.
        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is used unchanged as the view type. Holders are therefore reused only
        // between sections of the same type, so each holder's child adapter matches the cast made
        // in onBindViewHolder.
        return datas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A bare View with no content serves as the spacer; binding returns early for it.
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_section, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof SectionHolder)) {
            return;
        }
        SectionHolder h = (SectionHolder) holder;
        UserLibraryData data = datas.get(position);
        switch (data.type) {
            case 1:
                // The reference is updated on every bind of a download section. If there are
                // several download sections, the last one bound wins.
                downloadAdapter = (DownloadMovieAdapter) h.adapter;
                downloadAdapter.setisOnResume(isOnResume);
                // Null download and history lists become empty lists. The trending and collection
                // sections pass the bean's list as it is.
                downloadAdapter.setDatas(data.dlData == null ? new ArrayList<>() : data.dlData);
                break;
            case 2:
                ((MovieSearchAdapter) h.adapter).setDatas(data.MData);
                break;
            case 3:
                ((HistoryAdapter2) h.adapter).setDatas(data.historyData == null ? new ArrayList<>() : data.historyData);
                break;
            case 4:
                ((CollectionAdapter) h.adapter).setDatas(data.collectData);
                break;
            default:
                break;
        }
        // Unknown types never get a child adapter, so this check avoids notifying null.
        if (h.adapter != null) {
            h.adapter.notifyDataSetChanged();
        }
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        RecyclerView.Adapter<?> adapter;

        SectionHolder(View v, int viewType) {
            super(v);
            TextView title = v.findViewById(R.id.item_title);
            RecyclerView list = v.findViewById(R.id.item_list);
            // Nested scrolling is turned off so the outer page does the scrolling.
            list.setNestedScrollingEnabled(false);
            // The title is hidden by default. Only the trending section shows it, with string 443,
            // and it doubles as the more button.
            title.setVisibility(View.GONE);
            switch (viewType) {
                case 1:
                    list.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new DownloadMovieAdapter(context);
                    break;
                case 2:
                    list.setLayoutManager(new GridLayoutManager(context, 3));
                    adapter = new MovieSearchAdapter(context, "");
                    title.setVisibility(View.VISIBLE);
                    title.setText(StringResolver.getInstance().getString(443));
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (moreListener != null) {
                                moreListener.onMoreClick();
                            }
                        }
                    });
                    break;
                case 3:
                    list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    adapter = new HistoryAdapter2(context, 0);
                    break;
                case 4:
                    list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    adapter = new CollectionAdapter(context);
                    break;
                default:
                    break;
            }
            // For an unknown view type this sets a null adapter, and the section stays empty.
            list.setAdapter(adapter);
        }
    }
}
