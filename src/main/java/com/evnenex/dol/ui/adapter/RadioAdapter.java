/*
 * Turns ResultListItem entries into blocks, using each entry's type as the view type. A block
 * holder builds one nested list and picks its child adapter and layout from the type when it is
 * created. Binding casts that child back by the same type and feeds it the matching list from the
 * entry. Divider entries get a one-pixel line built in code instead of an inflated layout. Tap
 * listeners are passed to the child adapters when holders are created, so both setters must be
 * called before the first rows are built.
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
import com.evnenex.dol.data.bean.ResultListItem;
import com.evnenex.dol.ui.fragment.SearchResultFragment2;
import com.evnenex.dol.util.MovieItemClickListener;

import java.util.ArrayList;
import java.util.List;

// Keyword search results, one block per entry: the best matches (type 0), related titles (type 2),
// related words (type 3), related cast (type 4), cast or topic cards (type 6), more titles
// (types 8 and 9) and divider lines (type -2). Taps go to the result page's listeners.
public class RadioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RadioClickListener {
        void checked(int i);

        void hotwordclick(String word);
    }

    /**
     * Passed into every TopicCoverAdapter together with searchType.
     */
    private final Activity context;
    private final String word;
    private final int searchType;
    private final List<ResultListItem> datas = new ArrayList<>();
    /**
     * Given only to HotwordAdapter blocks (type 3); itemLister goes to the title blocks.
     */
    private RadioClickListener radioLister;
    private MovieItemClickListener itemLister;

    public RadioAdapter(Activity context, SearchResultFragment2 baseFragment, String word, int searchType) {
        this.context = context;
        this.word = word;
        this.searchType = searchType;
    }

    public void setRadioClickLister(RadioClickListener radioLister) {
        this.radioLister = radioLister;
    }

    public void setItemClickLister(MovieItemClickListener itemLister) {
        this.itemLister = itemLister;
    }

    /**
     * Copies the list, and null clears it. Nothing is notified.
     */
    public void setDatas(List<ResultListItem> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The divider spans the full width, is one pixel high and is coloured R.color.acV.
        if (viewType == -2) {
            View line = new View(context);
            line.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(context.getResources().getColor(R.color.acV));
            return new RecyclerView.ViewHolder(line) {
            };
        }
        return new BlockHolder(LayoutInflater.from(context).inflate(R.layout.item_section, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider rows have nothing to bind.
        if (!(holder instanceof BlockHolder)) {
            return;
        }
        BlockHolder h = (BlockHolder) holder;
        ResultListItem item = datas.get(position);
        h.title.setText(item.title);
        // The header is hidden when there is no title or when the entry asks for none.
        h.title.setVisibility(item.title == null || item.isNoTitle ? View.GONE : View.VISIBLE);
        // Each case casts to the adapter that BlockHolder created for the same type, so the two
        // switches must change together; a mismatch throws ClassCastException. Type 4 falls into
        // BlockHolder's default case, which also creates a SearchListAdapter.
        switch (item.type) {
            case 0:
                ((SearchMovieAdapter2) h.adapter).setDatas(item.mtt_list);
                break;
            // Type 2 shows mat_list when present, otherwise rltd_like; the flag tells
            // SearchMovieAdapter which of the two it received.
            case 2:
                ((SearchMovieAdapter) h.adapter).setDatas(item.mat_list != null ? item.mat_list : item.rltd_like, item.mat_list != null);
                break;
            case 3:
                ((HotwordAdapter) h.adapter).setDatas(item.rltd_word);
                break;
            case 4:
                ((SearchListAdapter) h.adapter).setDatas(item.rltd_cast, item.type);
                break;
            // castInfo wins over topicInfo when both are set.
            case 6:
                ((TopicCoverAdapter) h.adapter).setDatas(item.castInfo != null ? item.castInfo : item.topicInfo);
                break;
            default:
                ((SearchListAdapter) h.adapter).setDatas(item.mtt_list, item.type);
                break;
        }
        // Runs after setDatas for every block type, so each child list refreshes when its block is
        // rebound.
        h.adapter.notifyDataSetChanged();
    }

    private class BlockHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView.Adapter<?> adapter;

        BlockHolder(View v, int type) {
            super(v);
            title = v.findViewById(R.id.item_title);
            RecyclerView list = v.findViewById(R.id.item_list);
            list.setNestedScrollingEnabled(false);
            // This vertical list is the default; every case except 0 replaces it.
            list.setLayoutManager(new LinearLayoutManager(context));
            switch (type) {
                case 0:
                    SearchMovieAdapter2 results = new SearchMovieAdapter2(context);
                    results.setItemClickLister(itemLister);
                    adapter = results;
                    break;
                case 2:
                    SearchMovieAdapter related = new SearchMovieAdapter(context);
                    related.setItemClickLister(itemLister);
                    list.setLayoutManager(new GridLayoutManager(context, 3));
                    adapter = related;
                    break;
                case 3:
                    HotwordAdapter words = new HotwordAdapter(context);
                    words.setItemClickLister(radioLister);
                    list.setLayoutManager(new GridLayoutManager(context, 2));
                    adapter = words;
                    break;
                case 6:
                    // Cast and topic cards get no tap listener here and scroll sideways.
                    adapter = new TopicCoverAdapter(context, word, searchType);
                    list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    break;
                // Types 4, 8, 9 and any type not listed above get a three-column
                // SearchListAdapter.
                default:
                    SearchListAdapter more = new SearchListAdapter(context);
                    more.setItemClickLister(itemLister);
                    list.setLayoutManager(new GridLayoutManager(context, 3));
                    adapter = more;
                    break;
            }
            list.setAdapter(adapter);
        }
    }
}
