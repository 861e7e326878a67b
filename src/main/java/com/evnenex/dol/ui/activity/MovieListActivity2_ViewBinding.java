/*
 * Fills MovieListActivity2's view fields from ids under a root view and routes clicks on ten views
 * to the activity's onControlClicked; unbind undoes both. The constructor looks up every id once
 * and stops at the first one that is absent or of the wrong class. It keeps each clickable view in
 * its own field so that unbind can later strip that view's listener. Binding must happen on the UI
 * thread after the layout exists. unbind may run only once; a second call throws.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class MovieListActivity2_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
     * later unbind call knows the bindings are already cleared.
     */
    private MovieListActivity2 target;
    /**
     * Clickable views, kept in binding order only so that unbind can detach their listeners. The
     * fifth to tenth have no matching activity field, so these references are the only way back to
     * them.
     */
    private View firstActionView;
    private View secondActionView;
    private View thirdActionView;
    private View fourthActionView;
    private View fifthActionView;
    private View sixthActionView;
    private View seventhActionView;
    private View eighthActionView;
    private View ninthActionView;
    private View tenthActionView;

    /**
     * Searches from the window's decor view, so the ids may sit anywhere in the window. The
     * content view must already be set, or the first lookup throws.
     */
    @UiThread
    public MovieListActivity2_ViewBinding(MovieListActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view the caller supplies. Each lookup throws IllegalStateException,
     * naming the field or method from its description string, when the id is missing or the view
     * has the wrong class. A layout change therefore fails here rather than as a later
     * NullPointerException in the activity.
     */
    @UiThread
    public MovieListActivity2_ViewBinding(final MovieListActivity2 activity, View source) {
        this.target = activity;
        // findRequiredViewAsType both finds and casts, so playerView is typed as StyledPlayerView
        // without a cast in the activity.
        activity.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
        activity.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
        activity.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "field 'retryButton'", Button.class);
        activity.episodeList = Utils.findRequiredViewAsType(source, R.id.dfzQ, "field 'episodeList'", RecyclerView.class);
        activity.subtitleText = Utils.findRequiredViewAsType(source, R.id.dcGm, "field 'subtitleText'", TextView.class);
        activity.ratingText = Utils.findRequiredViewAsType(source, R.id.dAPQ, "field 'ratingText'", TextView.class);
        activity.descriptionText = Utils.findRequiredViewAsType(source, R.id.dhLV, "field 'descriptionText'", TextView.class);
        activity.posterImage = Utils.findRequiredViewAsType(source, R.id.dCOg, "field 'posterImage'", ImageView.class);
        activity.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dazZ, "field 'backgroundImage'", ImageView.class);
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "field 'progressBar'", SeekBar.class);
        activity.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dgqv, "field 'currentTimeText'", TextView.class);
        activity.totalTimeText = Utils.findRequiredViewAsType(source, R.id.dHVt, "field 'totalTimeText'", TextView.class);
        activity.favoriteButton = Utils.findRequiredViewAsType(source, R.id.ddFl, "field 'favoriteButton'", IconImageView.class);
        // Looked up once as a plain View and then cast, because the same view serves as the
        // shareButton field and as a click source. The description names both uses for the error
        // message.
        View viewSource = Utils.findRequiredView(source, R.id.diCn, "field 'shareButton' and method 'onControlClicked'");
        activity.shareButton = Utils.castView(viewSource, R.id.diCn, "field 'shareButton'", IconImageView.class);
        this.firstActionView = viewSource;
        // DebouncingOnClickListener drops further clicks until the main thread runs its re-enable
        // post, so a fast double tap reaches onControlClicked once. The handler receives the
        // clicked view itself.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // The next three are plain fields with no listener; clicks on them do not reach
        // onControlClicked through this binding.
        activity.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dbMe, "field 'controlsLayout'", RelativeLayout.class);
        activity.fullscreenIcon = Utils.findRequiredViewAsType(source, R.id.dEvz, "field 'fullscreenIcon'", ImageView.class);
        activity.episodeCountText = Utils.findRequiredViewAsType(source, R.id.dAxK, "field 'episodeCountText'", TextView.class);
        // sortText and filterText follow the same find, cast and listen steps as shareButton. Each
        // is stored in its own tracking field so unbind can reach it.
        View viewSource2 = Utils.findRequiredView(source, R.id.dcMq, "field 'sortText' and method 'onControlClicked'");
        activity.sortText = Utils.castView(viewSource2, R.id.dcMq, "field 'sortText'", TextView.class);
        this.secondActionView = viewSource2;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource3 = Utils.findRequiredView(source, R.id.dgwF, "field 'filterText' and method 'onControlClicked'");
        activity.filterText = Utils.castView(viewSource3, R.id.dgwF, "field 'filterText'", TextView.class);
        this.thirdActionView = viewSource3;
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // nextButton, previousButton and downloadButton get fields only. Unlike likeButton just
        // after them, they get no listener here.
        activity.nextButton = Utils.findRequiredViewAsType(source, R.id.dFuL, "field 'nextButton'", IconImageView.class);
        activity.previousButton = Utils.findRequiredViewAsType(source, R.id.diBO, "field 'previousButton'", IconImageView.class);
        activity.downloadButton = Utils.findRequiredViewAsType(source, R.id.dACz, "field 'downloadButton'", IconImageView.class);
        View viewSource4 = Utils.findRequiredView(source, R.id.dGYv, "field 'likeButton' and method 'onControlClicked'");
        activity.likeButton = Utils.castView(viewSource4, R.id.dGYv, "field 'likeButton'", IconImageView.class);
        this.fourthActionView = viewSource4;
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // Bound for its click only. No activity field receives this view, so fifthActionView is
        // its only reference, and the next five views follow the same pattern.
        View viewSource5 = Utils.findRequiredView(source, R.id.dEqs, "method 'onControlClicked'");
        this.fifthActionView = viewSource5;
        viewSource5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource6 = Utils.findRequiredView(source, R.id.dCHc, "method 'onControlClicked'");
        this.sixthActionView = viewSource6;
        viewSource6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource7 = Utils.findRequiredView(source, R.id.dgwV, "method 'onControlClicked'");
        this.seventhActionView = viewSource7;
        viewSource7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource8 = Utils.findRequiredView(source, R.id.dblT, "method 'onControlClicked'");
        this.eighthActionView = viewSource8;
        viewSource8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource9 = Utils.findRequiredView(source, R.id.dbEj, "method 'onControlClicked'");
        this.ninthActionView = viewSource9;
        viewSource9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource10 = Utils.findRequiredView(source, R.id.dBHr, "method 'onControlClicked'");
        this.tenthActionView = viewSource10;
        viewSource10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListActivity2 activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the activity's view fields releases the views while the activity object
            // lives on. Code that reads these fields after unbind sees null.
            activity.playerView = null;
            activity.titleText = null;
            activity.retryButton = null;
            activity.episodeList = null;
            activity.subtitleText = null;
            activity.ratingText = null;
            activity.descriptionText = null;
            activity.posterImage = null;
            activity.backgroundImage = null;
            activity.progressBar = null;
            activity.currentTimeText = null;
            activity.totalTimeText = null;
            activity.favoriteButton = null;
            activity.shareButton = null;
            activity.controlsLayout = null;
            activity.fullscreenIcon = null;
            activity.episodeCountText = null;
            activity.sortText = null;
            activity.filterText = null;
            activity.nextButton = null;
            activity.previousButton = null;
            activity.downloadButton = null;
            activity.likeButton = null;
            // Each anonymous listener captures the activity, so detaching it removes the view's
            // path back to the activity before the binding drops its own reference to the view.
            this.firstActionView.setOnClickListener(null);
            this.firstActionView = null;
            this.secondActionView.setOnClickListener(null);
            this.secondActionView = null;
            this.thirdActionView.setOnClickListener(null);
            this.thirdActionView = null;
            this.fourthActionView.setOnClickListener(null);
            this.fourthActionView = null;
            this.fifthActionView.setOnClickListener(null);
            this.fifthActionView = null;
            this.sixthActionView.setOnClickListener(null);
            this.sixthActionView = null;
            this.seventhActionView.setOnClickListener(null);
            this.seventhActionView = null;
            this.eighthActionView.setOnClickListener(null);
            this.eighthActionView = null;
            this.ninthActionView.setOnClickListener(null);
            this.ninthActionView = null;
            this.tenthActionView.setOnClickListener(null);
            this.tenthActionView = null;
        }
    }
}
