/*
 * Connects a VideoGuideDialog to its layout. The single constructor finds every bound view by id
 * under the given source view and stores it in the dialog's fields; a lookup throws when an id is
 * missing or the view has the wrong type. Eleven views get debounced click listeners that all
 * forward to the same onClickView, so that method must tell them apart by the view it receives.
 * unbind nulls every dialog field, detaches each listener, drops the held references, and throws
 * if called again.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class VideoGuideDialog_ViewBinding implements Unbinder {
  private VideoGuideDialog target;

  /**
   * Each View field here holds a clickable view so unbind can remove its listener. startButtonView
   * is the view stored as retryButton, and clickAreaView has no dialog field at all.
   */
  private View primaryButtonView;

  private View closeLaterView;

  private View bufferOverlayView;

  private View controlsPanelView;

  private View startButtonView;

  private View playerContainerView;

  private View endOverlayView;

  private View progressIconView;

  private View actionLabelView;

  private View helpLinkView;

  private View clickAreaView;

  @UiThread
  public VideoGuideDialog_ViewBinding(VideoGuideDialog target, View source) {
    this.target = target;

    // The third argument only feeds the error message of a failed lookup; it does not change what
    // is bound.
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.dhIp, "field 'coverImage'", ImageView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.dfus, "field 'logoImage'", ImageView.class);
    target.topIcon = Utils.findRequiredViewAsType(source, R.id.dcyk, "field 'topIcon'", ImageView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.dDbc, "", IconImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.divP, "", TextView.class);
    // Views that are both fields and click targets are found once as plain views and then cast, so
    // the instance stored in the field is the one that gets the listener.
    primaryButtonView =
        Utils.findRequiredView(source, R.id.ditR, "field 'primaryButtonText' and method 'onClickView'");
    target.primaryButtonText = Utils.castView(primaryButtonView, R.id.ditR, "field 'primaryButtonText'",
        TextView.class);
    // Every listener in this constructor calls the same onClickView with the clicked view, leaving
    // the choice of action to the dialog.
    primaryButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    closeLaterView =
        Utils.findRequiredView(source, R.id.dHYc, "field 'closeLaterText' and method 'onClickView'");
    target.closeLaterText = Utils.castView(closeLaterView, R.id.dHYc, "", TextView.class);
    closeLaterView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    target.typeOneControls = Utils.findRequiredViewAsType(source, R.id.dCXT, "", LinearLayout.class);
    target.typeOneIcon = Utils.findRequiredViewAsType(source, R.id.diZM, "", IconImageView.class);
    target.typeOneLabel = Utils.findRequiredViewAsType(source, R.id.deNO, "", TextView.class);
    target.typeTwoControls = Utils.findRequiredViewAsType(source, R.id.dHtQ, "", LinearLayout.class);
    target.typeTwoIcon = Utils.findRequiredViewAsType(source, R.id.dgYX, "field 'typeTwoIcon'", IconImageView.class);
    target.typeTwoLabel = Utils.findRequiredViewAsType(source, R.id.dCPV, "", TextView.class);
    // coverOverlay and loadingMask are bound as plain View, so no type check is made for them.
    target.coverOverlay = Utils.findRequiredView(source, R.id.dHnQ, "");
    target.coverContainer = Utils.findRequiredViewAsType(source, R.id.dbaq, "field 'coverContainer'", RelativeLayout.class);
    target.smallCoverImage = Utils.findRequiredViewAsType(source, R.id.dHwf, "", ImageView.class);
    bufferOverlayView =
        Utils.findRequiredView(source, R.id.deka, "field 'bufferOverlay' and method 'onClickView'");
    target.bufferOverlay = Utils.castView(bufferOverlayView, R.id.deka, "", RelativeLayout.class);
    bufferOverlayView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    target.muteIcon = Utils.findRequiredViewAsType(source, R.id.diuS, "", IconImageView.class);
    controlsPanelView =
        Utils.findRequiredView(source, R.id.dFHV, "field 'controlsPanel' and method 'onClickView'");
    target.controlsPanel = Utils.castView(controlsPanelView, R.id.dFHV, "", RelativeLayout.class);
    controlsPanelView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    // The layout must hold an ExoPlayer StyledPlayerView under this id, or the typed lookup
    // throws.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
    target.playerLoading = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
    target.loadingMask = Utils.findRequiredView(source, R.id.dFvE, "");
    // Named startButtonView here but stored as retryButton; the cast requires a Button in the
    // layout.
    startButtonView =
        Utils.findRequiredView(source, R.id.dHVk, "field 'retryButton' and method 'onClickView'");
    target.retryButton = Utils.castView(startButtonView, R.id.dHVk, "field 'retryButton'",
        Button.class);
    startButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    playerContainerView =
        Utils.findRequiredView(source, R.id.dhBm, "field 'playerContainer' and method 'onClickView'");
    target.playerContainer = Utils.castView(playerContainerView, R.id.dhBm, "", RelativeLayout.class);
    playerContainerView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    endOverlayView =
        Utils.findRequiredView(source, R.id.dFpJ, "field 'endOverlay' and method 'onClickView'");
    target.endOverlay = Utils.castView(endOverlayView, R.id.dFpJ, "", RelativeLayout.class);
    endOverlayView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    target.guideIcon = Utils.findRequiredViewAsType(source, R.id.dbdy, "", IconImageView.class);
    target.btt4Text = Utils.findRequiredViewAsType(source, R.id.dfTO, "", TextView.class);
    target.bottomIcon = Utils.findRequiredViewAsType(source, R.id.dGIJ, "", IconImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dByK, "", ProgressBar.class);
    progressIconView =
        Utils.findRequiredView(source, R.id.dEyQ, "field 'progressIcon' and method 'onClickView'");
    target.progressIcon = Utils.castView(progressIconView, R.id.dEyQ, "",
        IconImageView.class);
    progressIconView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    target.pausedOverlay = Utils.findRequiredViewAsType(source, R.id.dCeF, "", RelativeLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dhHN, "", TextView.class);
    actionLabelView =
        Utils.findRequiredView(source, R.id.dfba, "field 'actionLabel' and method 'onClickView'");
    target.actionLabel = Utils.castView(actionLabelView, R.id.dfba, "", TextView.class);
    actionLabelView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    helpLinkView =
        Utils.findRequiredView(source, R.id.diiN, "field 'helpLink' and method 'onClickView'");
    target.helpLink = Utils.castView(helpLinkView, R.id.diiN, "", TextView.class);
    helpLinkView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    // This area has a click handler but no dialog field, so this local reference is the only way
    // to undo it.
    clickAreaView =
        Utils.findRequiredView(source, R.id.dDHl, "method 'onClickView'");
    clickAreaView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGuideDialog target = this.target;
    // target doubles as the bound flag; it is cleared before the fields, so a repeated unbind
    // throws instead of running twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this, every bound field in the dialog reads null, so dialog code touching them after
    // unbind must expect that.
    target.coverImage = null;
    target.logoImage = null;
    target.topIcon = null;
    target.titleIcon = null;
    target.titleText = null;
    target.primaryButtonText = null;
    target.closeLaterText = null;
    target.typeOneControls = null;
    target.typeOneIcon = null;
    target.typeOneLabel = null;
    target.typeTwoControls = null;
    target.typeTwoIcon = null;
    target.typeTwoLabel = null;
    target.coverOverlay = null;
    target.coverContainer = null;
    target.smallCoverImage = null;
    target.bufferOverlay = null;
    target.muteIcon = null;
    target.controlsPanel = null;
    target.playerView = null;
    target.playerLoading = null;
    target.loadingMask = null;
    target.retryButton = null;
    target.playerContainer = null;
    target.endOverlay = null;
    target.guideIcon = null;
    target.btt4Text = null;
    target.bottomIcon = null;
    target.progressBar = null;
    target.progressIcon = null;
    target.pausedOverlay = null;
    target.descriptionText = null;
    target.actionLabel = null;
    target.helpLink = null;

    // Detaching matters because each anonymous listener captures the dialog through target, so an
    // attached view would keep the dialog reachable.
    primaryButtonView.setOnClickListener(null);
    primaryButtonView = null;
    closeLaterView.setOnClickListener(null);
    closeLaterView = null;
    bufferOverlayView.setOnClickListener(null);
    bufferOverlayView = null;
    controlsPanelView.setOnClickListener(null);
    controlsPanelView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    playerContainerView.setOnClickListener(null);
    playerContainerView = null;
    endOverlayView.setOnClickListener(null);
    endOverlayView = null;
    progressIconView.setOnClickListener(null);
    progressIconView = null;
    actionLabelView.setOnClickListener(null);
    actionLabelView = null;
    helpLinkView.setOnClickListener(null);
    helpLinkView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
