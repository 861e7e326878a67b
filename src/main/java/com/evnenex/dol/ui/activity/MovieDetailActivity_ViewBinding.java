/*
 * Connects the movie detail screen's view fields to views found by ID in its layout, and later
 * clears them. One constructor starts from the activity's window decor view, and the other takes
 * any root view. Both fill every field from that root, failing at once if a required view is
 * absent. unbind() reverses this: it nulls the same fields and allows a single call only.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

/**
 * Holds the activity whose fields were filled; this reference is also the flag that unbind() has
 * not yet run.
 */
public class MovieDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind(), so a non-null value means the bindings are
     * live.
     */
    private MovieDetailActivity target;

    @UiThread
    public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing from the source hierarchy or the view is not of
        // the given class, so a layout change shows up here at bind time rather than as a later
        // null field.
        target.playerContainer = Utils.findRequiredViewAsType(source, R.id.dEqs, "", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
        target.titleLandscape = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dbWF, "", TextView.class);
        target.tagsText = Utils.findRequiredViewAsType(source, R.id.dHSZ, "", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.dAQM, "", TextView.class);
        target.subscribeText = Utils.findRequiredViewAsType(source, R.id.dEOb, "", TextView.class);
        target.trailerList = Utils.findRequiredViewAsType(source, R.id.dgdT, "", RecyclerView.class);
        target.subscribeIcon = Utils.findRequiredViewAsType(source, R.id.dGPk, "", IconImageView.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
        target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "", SeekBar.class);
        target.durationText = Utils.findRequiredViewAsType(source, R.id.ddvQ, "", TextView.class);
        target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dFYv, "", TextView.class);
        target.playPauseIcon = Utils.findRequiredViewAsType(source, R.id.dfuU, "", IconImageView.class);
        target.controlBar = Utils.findRequiredViewAsType(source, R.id.dDSB, "", RelativeLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
        target.trailersLabel = Utils.findRequiredViewAsType(source, R.id.dbGp, "", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.dHqo, "", LinearLayout.class);
        target.landscapeButton = Utils.findRequiredViewAsType(source, R.id.dApw, "", LinearLayout.class);
        // This field is looked up without a type check, so any view kind with this ID is accepted.
        target.progressBarView = Utils.findRequiredView(source, R.id.dbwO, "");
        target.backButtonLandscape = Utils.findRequiredViewAsType(source, R.id.ddfR, "", ImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.deLm, "", IconImageView.class);
        target.posterLayout = Utils.findRequiredViewAsType(source, R.id.ddrF, "", LinearLayout.class);
        target.posterImage = Utils.findRequiredViewAsType(source, R.id.deja, "", ImageView.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.dfsH, "", IconImageView.class);
        target.shareLandscape = Utils.findRequiredViewAsType(source, R.id.dgKA, "", IconImageView.class);
        target.playButtonLayout = Utils.findRequiredViewAsType(source, R.id.dFje, "", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call it, so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MovieDetailActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("");
        // Cleared before the fields are nulled, so a repeat call fails fast even if one happens
        // later on.
        this.target = null;

        // Dropping every view reference lets the view hierarchy be collected even while the
        // activity object itself is still reachable.
        target.playerContainer = null;
        target.titleText = null;
        target.titleLandscape = null;
        target.descriptionText = null;
        target.tagsText = null;
        target.dateText = null;
        target.subscribeText = null;
        target.trailerList = null;
        target.subscribeIcon = null;
        target.playerView = null;
        target.progressSeekBar = null;
        target.durationText = null;
        target.currentTimeText = null;
        target.playPauseIcon = null;
        target.controlBar = null;
        target.retryButton = null;
        target.backButton = null;
        target.loadingBar = null;
        target.trailersLabel = null;
        target.saveButton = null;
        target.landscapeButton = null;
        target.progressBarView = null;
        target.backButtonLandscape = null;
        target.shareIcon = null;
        target.posterLayout = null;
        target.posterImage = null;
        target.shareButton = null;
        target.shareLandscape = null;
        target.playButtonLayout = null;
    }
}
