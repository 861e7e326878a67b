/*
 * Shows a popup that lists CommentBean items under a title, with a progress bar, a confirm icon
 * and a close icon, built on BasePopWindow. createContentView inflates the layout and binds the
 * views. The constructors then call initViews, which sets the title, shows the progress bar and
 * wires a MovieAdapter whose callbacks forward to two optional listeners. Data arrives later
 * through setMovies, which hides the progress bar and pushes the list into the adapter. An item
 * click and the confirm icon both notify movieClickListener and then dismiss, while the close icon
 * only dismisses.
 */
package com.evnenex.dol.ui.popwindow;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.CommentBean;
import com.evnenex.dol.ui.adapter.MovieAdapter;
import com.evnenex.dol.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MovieListDialog extends BasePopWindow {
    @BindView(R.id.dfiv)
    RecyclerView recyclerView;
    @BindView(R.id.ddjU)
    ProgressBar progressBar;
    @BindView(R.id.dGjK)
    TextView titleView;
    @BindView(R.id.dilm)
    ImageView confirmImage;
    @BindView(R.id.dCHc)
    ImageView closeImage;
    MovieAdapter adapter;
    private OnMovieClickListener movieClickListener;
    private OnTitleClickListener titleListener;
    /**
     * Starts as an empty list so refreshAdapter has a non-null list even before setMovies runs.
     * Java runs this initializer, and the one for expanded, after super(...) returns.
     */
    private List<CommentBean> movies = new ArrayList<>();
    /**
     * Read only once, when initViews creates the adapter, so changing it afterwards does not reach
     * the adapter.
     */
    private boolean expanded = true;
    private String title;

    public MovieListDialog(FragmentActivity fragmentActivity, String title) {
        super(fragmentActivity);
        this.title=title;
        initViews(fragmentActivity);
    }

    /**
     * Relies on the view fields already being bound. The only bind call is in createContentView,
     * so if that has not run, titleView is null and the first line throws.
     */
    private void initViews(FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            titleView.setText(title);
            // The progress bar stays visible until setMovies hides it.
            progressBar.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MovieAdapter(fragmentActivity, expanded);
            // Title clicks are forwarded only when a title listener is set, and they leave the
            // popup open.
            adapter.setOnTitleClickListener(bean -> {
                if (titleListener != null) {
                    titleListener.onTitleClick(bean);
                }
            });
            // The listener runs before dismiss, so during its callback the popup is still showing.
            // The confirm icon below follows the same order.
            adapter.setOnMovieItemClick(() -> {
                if (movieClickListener != null) {
                    movieClickListener.onClick();
                }
                dismiss();
            });
            closeImage.setOnClickListener(v -> dismiss());
            confirmImage.setOnClickListener(v -> {
                if (movieClickListener != null) {
                    movieClickListener.onClick();
                }
                dismiss();
            });
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected int getScreenWidth() {
        return ScreenUtil.getScreenWidth(activity);
    }

    @Override
    protected boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.s23brittle_more, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Does nothing if initViews never created the adapter (null activity) or if setMovies was
     * passed null.
     */
    public void refreshAdapter() {
        if (adapter != null && movies != null) {
            adapter.setDatas(movies);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the caller's list reference. The progress bar is hidden even when movies is null, in
     * which case refreshAdapter skips the update.
     */
    public void setMovies(List<CommentBean> movies) {
        this.movies = movies;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        refreshAdapter();
    }

    public void setMovieClickListener(OnMovieClickListener movieClickListener) {
        this.movieClickListener = movieClickListener;
    }

    public void setTitleListener(OnTitleClickListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * WRAP_CONTENT lets the popup height follow its content rather than a fixed size.
     */
    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public interface OnMovieClickListener {
        void onClick();
    }

    public interface OnTitleClickListener {
        void onTitleClick(CommentBean bean);
    }

    /**
     * expanded must be assigned before initViews, because the adapter is created with it there.
     * The two-argument constructor leaves it at true.
     */
    public MovieListDialog(FragmentActivity fragmentActivity,String title,boolean expanded) {
        super(fragmentActivity);
        this.title=title;
        this.expanded=expanded;
        initViews(fragmentActivity);
    }
}
