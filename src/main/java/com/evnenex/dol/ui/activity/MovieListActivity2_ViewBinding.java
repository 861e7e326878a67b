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

/**
 * Connects the movie list layout to the activity's fields and routes ten clickable views to
 * onControlClicked. Next, previous, download and favorite are bound only as fields here and get no
 * click listener from this class.
 */
public class MovieListActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it as the "still bound" flag.
     */
    private MovieListActivity2 target;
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
     * Searches the decor view, so call this only once the content view is set. A missing required
     * id throws.
     */
    @UiThread
    public MovieListActivity2_ViewBinding(MovieListActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in order. A failed lookup leaves the earlier fields set and the later
     * ones unbound.
     */
    @UiThread
    public MovieListActivity2_ViewBinding(final MovieListActivity2 activity, View source) {
        this.target = activity;
        activity.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'fbbxw'", StyledPlayerView.class);
        activity.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'fcbvo'", TextView.class);
        activity.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "field 'fcrwu'", Button.class);
        activity.episodeList = Utils.findRequiredViewAsType(source, R.id.dfzQ, "field 'fboqw'", RecyclerView.class);
        activity.subtitleText = Utils.findRequiredViewAsType(source, R.id.dcGm, "field 'fbuxp'", TextView.class);
        activity.ratingText = Utils.findRequiredViewAsType(source, R.id.dAPQ, "field 'fbk3o'", TextView.class);
        activity.descriptionText = Utils.findRequiredViewAsType(source, R.id.dhLV, "field 'fb5pc'", TextView.class);
        activity.posterImage = Utils.findRequiredViewAsType(source, R.id.dCOg, "field 'fa2jj'", ImageView.class);
        activity.backgroundImage = Utils.findRequiredViewAsType(source, R.id.dazZ, "field 'fa3cq'", ImageView.class);
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "field 'fb3ns'", SeekBar.class);
        activity.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dgqv, "field 'fc1ne'", TextView.class);
        activity.totalTimeText = Utils.findRequiredViewAsType(source, R.id.dHVt, "field 'fbefp'", TextView.class);
        activity.favoriteButton = Utils.findRequiredViewAsType(source, R.id.ddFl, "field 'fb2ox'", IconImageView.class);
        // Both a field and a click target. The listener keeps the activity reachable through this
        // view until unbind detaches it.
        View viewSource = Utils.findRequiredView(source, R.id.diCn, "field 'fawbx' and method 'fbecv'");
        activity.shareButton = Utils.castView(viewSource, R.id.diCn, "field 'fawbx'", IconImageView.class);
        this.firstActionView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        activity.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dbMe, "field 'fbunk'", RelativeLayout.class);
        activity.fullscreenIcon = Utils.findRequiredViewAsType(source, R.id.dEvz, "field 'fb174'", ImageView.class);
        activity.episodeCountText = Utils.findRequiredViewAsType(source, R.id.dAxK, "field 'fabvj'", TextView.class);
        View viewSource2 = Utils.findRequiredView(source, R.id.dcMq, "field 'fccwq' and method 'fbecv'");
        activity.sortText = Utils.castView(viewSource2, R.id.dcMq, "field 'fccwq'", TextView.class);
        this.secondActionView = viewSource2;
        viewSource2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource3 = Utils.findRequiredView(source, R.id.dgwF, "field 'fabgi' and method 'fbecv'");
        activity.filterText = Utils.castView(viewSource3, R.id.dgwF, "field 'fabgi'", TextView.class);
        this.thirdActionView = viewSource3;
        viewSource3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        activity.nextButton = Utils.findRequiredViewAsType(source, R.id.dFuL, "field 'fb4z3'", IconImageView.class);
        activity.previousButton = Utils.findRequiredViewAsType(source, R.id.diBO, "field 'fcgog'", IconImageView.class);
        activity.downloadButton = Utils.findRequiredViewAsType(source, R.id.dACz, "field 'fav6a'", IconImageView.class);
        View viewSource4 = Utils.findRequiredView(source, R.id.dGYv, "field 'fafgi' and method 'fbecv'");
        activity.likeButton = Utils.castView(viewSource4, R.id.dGYv, "field 'fafgi'", IconImageView.class);
        this.fourthActionView = viewSource4;
        viewSource4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        // Click-only from here on: these views exist only in this class's fields. This id is a
        // plain field in the replay binding and only receives clicks here.
        View viewSource5 = Utils.findRequiredView(source, R.id.dEqs, "method 'fbecv'");
        this.fifthActionView = viewSource5;
        viewSource5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource6 = Utils.findRequiredView(source, R.id.dCHc, "method 'fbecv'");
        this.sixthActionView = viewSource6;
        viewSource6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource7 = Utils.findRequiredView(source, R.id.dgwV, "method 'fbecv'");
        this.seventhActionView = viewSource7;
        viewSource7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource8 = Utils.findRequiredView(source, R.id.dblT, "method 'fbecv'");
        this.eighthActionView = viewSource8;
        viewSource8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource9 = Utils.findRequiredView(source, R.id.dbEj, "method 'fbecv'");
        this.ninthActionView = viewSource9;
        viewSource9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
        View viewSource10 = Utils.findRequiredView(source, R.id.dBHr, "method 'fbecv'");
        this.tenthActionView = viewSource10;
        viewSource10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onControlClicked(source);
            }
        });
    }

    /**
     * Throws on a second call. Afterwards every activity field listed is null, and all ten
     * listeners are removed, so the views no longer reference the activity. Overrides must call
     * this.
     */
    @Override
    @CallSuper
    public void unbind() {
        MovieListActivity2 activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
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
            // Each listener is removed before its reference is dropped. Doing it the other way
            // round would leave the listener attached with no handle to remove it.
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
