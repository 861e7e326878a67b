/*
 * Connects the view fields of VideoPlayerActivity to the views of its inflated layout, using
 * ButterKnife's Unbinder contract. One of the constructors looks up each id under a root view and
 * assigns the result to the matching activity field, and unbind later sets those fields back to
 * null. Each id used here has to be the same one as in that field's @BindView annotation on the
 * activity.
 */
package com.evnenex.dol.ui.search.results;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    /**
     * The window's decor view is used as the root, so the activity's content view must already be
     * set when this runs.
     */
    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws IllegalStateException, because the first call set target to
        // null.
        VideoPlayerActivity videoPlayerActivity = this.target;
        if (videoPlayerActivity == null) {
            throw new IllegalStateException("");
        }
        this.target = null;
        videoPlayerActivity.playerView = null;
        videoPlayerActivity.seekBar = null;
        videoPlayerActivity.durationView = null;
        videoPlayerActivity.positionView = null;
        videoPlayerActivity.playPauseButton = null;
        videoPlayerActivity.titleView = null;
        videoPlayerActivity.genresView = null;
        videoPlayerActivity.releaseView = null;
        videoPlayerActivity.descriptionView = null;
        videoPlayerActivity.retryButton = null;
        videoPlayerActivity.controlsLayout = null;
        videoPlayerActivity.closeButton = null;
        videoPlayerActivity.loadingProgress = null;
    }

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different class, so the layout and the field types must agree.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "", SeekBar.class);
        target.durationView = Utils.findRequiredViewAsType(source, R.id.ddvQ, "", TextView.class);
        target.positionView = Utils.findRequiredViewAsType(source, R.id.dFYv, "", TextView.class);
        target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.dfuU, "", IconImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
        target.genresView = Utils.findRequiredViewAsType(source, R.id.dFfT, "", TextView.class);
        target.releaseView = Utils.findRequiredViewAsType(source, R.id.dDBZ, "", TextView.class);
        target.descriptionView = Utils.findRequiredViewAsType(source, R.id.dbWF, "", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
        target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dFje, "", LinearLayout.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
    }
}
