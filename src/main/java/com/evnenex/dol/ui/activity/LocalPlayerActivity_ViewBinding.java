/*
 * Binds the views of the local player screen into the fields of a LocalPlayerActivity, and later
 * clears those fields again. Each constructor finds every view under a root view with
 * Utils.findRequiredViewAsType, which fails if a view is missing or is of a different type. The
 * one-argument constructor uses the window's decor view as that root, and the two-argument one
 * accepts any root. The object holds its target until unbind runs, so a binding can be used for
 * one bind and one unbind, in that order.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.videogesture.VideoGestureView;
import com.evnenex.dol.view.videogesture.BrightnessIndicator;

public class LocalPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means unbind has already run.
   */
  private LocalPlayerActivity target;

  @UiThread
  public LocalPlayerActivity_ViewBinding(LocalPlayerActivity target) {
    // The decor view is the root of the activity's window, so the content view must already be set
    // when this runs, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPlayerActivity_ViewBinding(LocalPlayerActivity target, View source) {
    // The target is kept so that unbind later clears exactly the fields set below.
    this.target = target;

    // The lookups run one after another. If one fails, the fields assigned before it stay set and
    // the later ones stay untouched.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
    target.controlsLayout = Utils.findRequiredViewAsType(source, R.id.dDSB, "", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.ddfR, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.dFje, "", LinearLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.dfuU, "", IconImageView.class);
    target.currentTimeText = Utils.findRequiredViewAsType(source, R.id.dFYv, "", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "", SeekBar.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.ddvQ, "", TextView.class);
    target.rewindButton = Utils.findRequiredViewAsType(source, R.id.dEyQ, "", IconImageView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.dhqB, "", VideoGestureView.class);
    target.brightnessIndicator = Utils.findRequiredViewAsType(source, R.id.dEaC, "", BrightnessIndicator.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.dhhE, "", IconImageView.class);
    target.lockImage = Utils.findRequiredViewAsType(source, R.id.dCjy, "", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.ddoK, "", LinearLayout.class);
    target.fullscreenImage = Utils.findRequiredViewAsType(source, R.id.dgAA, "", ImageView.class);
    target.speedText = Utils.findRequiredViewAsType(source, R.id.dCrg, "", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocalPlayerActivity target = this.target;
    // A second unbind call, or an unbind after an earlier one, throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    // After unbind every bound field is null, so activity code that touches these views afterwards
    // gets a NullPointerException.
    target.playerView = null;
    target.controlsLayout = null;
    target.backImage = null;
    target.coverImage = null;
    target.titleText = null;
    target.progressBar = null;
    target.retryButton = null;
    target.errorLayout = null;
    target.playButton = null;
    target.currentTimeText = null;
    target.seekBar = null;
    target.durationText = null;
    target.rewindButton = null;
    target.gestureView = null;
    target.brightnessIndicator = null;
    target.forwardButton = null;
    target.lockImage = null;
    target.bottomLayout = null;
    target.fullscreenImage = null;
    target.speedText = null;
  }
}
