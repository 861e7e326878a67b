/*
 * Shows one list of titles with a header for the title currently chosen. onCreate reads the list
 * id, the starting title's id and a title from the intent, then loadData fetches the list. select
 * is the only place that changes current and fills the header. The next and previous buttons, the
 * row taps, the sort toggle and the play click all act through movies and current. The row adapter
 * reads the same movies list, so each change to it is followed by notifyDataSetChanged.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.CollectionResponse;
import com.evnenex.dol.data.bean.MovieListResponse;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.ui.dialogs.ShareDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The titles of a list seen from a title's page: the list under the picture of the chosen title, whose name,
 * date, rating and story are shown; tapping the picture plays it, next and previous step through the list.
 */
public class MovieListActivity2 extends BaseActivity {
    private static final String EXTRA_LIST_ID = "list_id";
    private static final String EXTRA_ITEM_ID = "item_id";
    private static final String EXTRA_MOVIE_ID = "movie_id";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.dBfT)
    StyledPlayerView playerView;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.dfzQ)
    RecyclerView episodeList;
    @BindView(R.id.dcGm)
    TextView subtitleText;
    @BindView(R.id.dAPQ)
    TextView ratingText;
    @BindView(R.id.dhLV)
    TextView descriptionText;
    @BindView(R.id.dCOg)
    ImageView posterImage;
    @BindView(R.id.dazZ)
    ImageView backgroundImage;
    @BindView(R.id.dcoB)
    SeekBar progressBar;
    @BindView(R.id.dgqv)
    TextView currentTimeText;
    @BindView(R.id.dHVt)
    TextView totalTimeText;
    @BindView(R.id.ddFl)
    IconImageView favoriteButton;
    @BindView(R.id.diCn)
    IconImageView shareButton;
    @BindView(R.id.dbMe)
    RelativeLayout controlsLayout;
    @BindView(R.id.dEvz)
    ImageView fullscreenIcon;
    @BindView(R.id.dAxK)
    TextView episodeCountText;
    @BindView(R.id.dcMq)
    TextView sortText;
    @BindView(R.id.dgwF)
    TextView filterText;
    @BindView(R.id.dFuL)
    IconImageView nextButton;
    @BindView(R.id.diBO)
    IconImageView previousButton;
    @BindView(R.id.dACz)
    IconImageView downloadButton;
    @BindView(R.id.dGYv)
    IconImageView likeButton;

    private String listId;
    private String itemId;
    private String movieId;
    /**
     * Backs both the row adapter and the header; it is replaced on each successful load and
     * reversed in place by the sort toggle.
     */
    private final List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();
    /**
     * Index into movies of the title shown in the header. It changes only through select, which
     * keeps it in range.
     */
    private int current;
    private MoviesAdapter adapter;

    /**
     * itemId picks the title shown first, and movieId is what the share dialog receives.
     */
    public static void startMyActivity(Context context, String listId, String itemId, String movieId, String title) {
        Intent intent = new Intent(context, MovieListActivity2.class);
        intent.putExtra(EXTRA_LIST_ID, listId);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movie_list2;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listId = getIntent().getStringExtra(EXTRA_LIST_ID);
        itemId = getIntent().getStringExtra(EXTRA_ITEM_ID);
        movieId = getIntent().getStringExtra(EXTRA_MOVIE_ID);
        // This text shows until the first select replaces it with the chosen title's name.
        titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        episodeList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MoviesAdapter();
        episodeList.setAdapter(adapter);
        // select ignores indexes out of range, so next on the last title and previous on the first
        // do nothing.
        nextButton.setOnClickListener(v -> select(current + 1));
        previousButton.setOnClickListener(v -> select(current - 1));
        retryButton.setOnClickListener(v -> loadData());
        loadData();
    }

    private void loadData() {
        retryButton.setVisibility(View.GONE);
        // A single request fetches page 1 at size 30, so at most that one page of titles ever
        // fills the list.
        HttpApi.postSixStrTwoIntQuery(listId, "1", "1", "100", "100", "100", 1, 30, new ResponseCallback() {
            @Override
            public void onFailed(int code, String desc) {
                // On failure the list already shown is kept and only the retry button appears.
                retryButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int code, String text) {
                CollectionResponse response = JsonParser.parse(text, CollectionResponse.class);
                // A reply that cannot be parsed, or that lacks the title list, is handled like a
                // failed request.
                if (response == null || response.getData() == null || response.getData().getFilter_minfo() == null) {
                    retryButton.setVisibility(View.VISIBLE);
                    return;
                }
                movies.clear();
                movies.addAll(response.getData().getFilter_minfo());
                // The search does not stop at the first match, so the last match wins, and 0 is
                // used when nothing matches. For example, if rows 2 and 5 both carry itemId, row 5
                // is shown.
                int chosen = 0;
                for (int i = 0; i < movies.size(); i++) {
                    if (TextUtils.equals(movies.get(i).getId(), itemId)) {
                        chosen = i;
                    }
                }
                // The rows are refreshed before select so they show the new list when the header
                // changes. With an empty list select(0) returns early, and the header keeps the
                // title from the intent.
                adapter.notifyDataSetChanged();
                select(chosen);
            }
        });
    }

    /** Shows the title at this place of the list. */
    private void select(int position) {
        // An empty list fails this check for every position, including 0.
        if (position < 0 || position >= movies.size()) {
            return;
        }
        current = position;
        MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
        titleText.setText(movie.getTitle());
        subtitleText.setText(movie.getPub_date());
        ratingText.setText(movie.getRate());
        descriptionText.setText(movie.getDescription());
        // Both images load the same cover, and the same drawable is used as placeholder for each.
        ImageLoader.loadImage(this, posterImage, movie.getCover(), R.drawable.t5view_action);
        ImageLoader.loadImage(this, backgroundImage, movie.getCover(), R.drawable.t5view_action);
        // The counter is 1-based. For example, position 2 in a list of 10 shows "3/10".
        episodeCountText.setText((position + 1) + "/" + movies.size());
    }

    /** Reports an action on this page. */
    public void sentPoint(String action) {
        // Each report pairs the action with this page's list id.
        EventReporter.reportPairEvent(action, listId);
    }

    @OnClick({R.id.diCn, R.id.dcMq, R.id.dgwF, R.id.dGYv, R.id.dEqs, R.id.dCHc, R.id.dgwV, R.id.dblT, R.id.dbEj, R.id.dBHr})
    public void onControlClicked(View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                finish();
                break;
            case R.id.diCn:
                // Shares the movieId from the intent, not the title now shown.
                new ShareDialog(this, 0, movieId).show();
                break;
            case R.id.dcMq:
                if (!movies.isEmpty()) {
                    // Keeps the same title in the header across the reverse: the shown item is
                    // remembered, the list is reversed, and its new index is looked up. For
                    // example, with 5 titles, index 1 becomes index 3 and the counter changes from
                    // "2/5" to "4/5".
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean shown = movies.get(current);
                    Collections.reverse(movies);
                    adapter.notifyDataSetChanged();
                    select(movies.indexOf(shown));
                }
                break;
            case R.id.dEqs:
                if (!movies.isEmpty()) {
                    MovieListResponse.DataBeanX.DataBean.Movies20Bean movie = movies.get(current);
                    // Starts playback of the title in the header; the empty list check above keeps
                    // current pointing at a real element.
                    ActivityLauncher.startVideoAndCloseWithFlag(this, movie.getId(), movie.getTitle(), 1, 10, "", listId, false, false);
                }
                break;
        }
    }

    /**
     * Shows one plain text row per title, and a tap on a row selects that title in the header.
     */
    private class MoviesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(movies.get(position).getTitle());
            // The position is read when the click happens, because a reverse can move rows after
            // binding. An unknown position comes back as -1, which select ignores.
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }
    }
}
