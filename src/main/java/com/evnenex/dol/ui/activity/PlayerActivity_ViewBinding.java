/*
 * Wires PlayerActivity's player, cast and control views with ButterKnife: each required view is
 * found under a root view, checked against its expected class, and written into the activity's
 * fields. Eight of them also get debounced click listeners that all forward to handleControlClick,
 * and those eight views are remembered here. unbind reverses both steps, clearing twenty-five
 * activity fields and the eight listeners, and may run only once per binding.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class PlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to reject a repeat call.
   */
  private PlayerActivity target;

  /**
   * The clickable views are retained because their listeners must be removed in unbind, and the
   * seventh and eighth have no activity field to reach them through.
   */
  private View firstClickable;

  private View secondClickable;

  private View thirdClickable;

  private View fourthClickable;

  private View fifthClickable;

  private View sixthClickable;

  private View seventhClickable;

  private View eighthClickable;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Looks views up from the decor view, so setContentView must have run first; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at once, so the layout must contain every
    // id below with a compatible type.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "", StyledPlayerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "", ProgressBar.class);
    // These three views are stored as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.controlsOverlay = Utils.findRequiredView(source, R.id.dGzd, "field 'faola'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.dcIs, "");
    // For views that are both fields and click targets, the view is found once, cast into the
    // field, then kept in a clickable slot before the listener is attached.
    view = Utils.findRequiredView(source, R.id.deLm, "field 'fabg3' and method 'fbecv'");
    target.settingsButton = Utils.castView(view, R.id.deLm, "field 'fabg3'", IconImageView.class);
    this.firstClickable = view;
    // Every listener routes to the same handleControlClick, so that method must branch on the
    // clicked view. DebouncingOnClickListener ignores clicks that come before it re-enables itself
    // on the main thread, which stops a quick double tap from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEyQ, "field 'fcr4q' and method 'fbecv'");
    target.stopButton = Utils.castView(view, R.id.dEyQ, "", IconImageView.class);
    this.secondClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIGx, "field 'fanu8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diuS, "");
    target.volumeButton = Utils.castView(view, R.id.diuS, "", IconImageView.class);
    this.thirdClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    // mediaButton, subtitleText and fullscreenButton are bound without listeners, so this binding
    // sends no clicks from them to the activity.
    target.mediaButton = Utils.findRequiredViewAsType(source, R.id.dHNv, "", IconImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.deNO, "", TextView.class);
    target.fullscreenButton = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'fapfi'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dCbi, "field 'fbe6r' and method 'fbecv'");
    target.dlanContainer = Utils.castView(view, R.id.dCbi, "", RelativeLayout.class);
    this.fourthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    target.topControls = Utils.findRequiredViewAsType(source, R.id.dcqH, "", RelativeLayout.class);
    target.controlsBar = Utils.findRequiredViewAsType(source, R.id.dblG, "", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dhbo, "", IconImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.deyX, "", TextView.class);
    target.castColumn = Utils.findRequiredViewAsType(source, R.id.dapa, "", RelativeLayout.class);
    target.castLabel = Utils.findRequiredViewAsType(source, R.id.dAEK, "", TextView.class);
    target.castStatusView = Utils.findRequiredView(source, R.id.dghR, "");
    // Both cast buttons are MediaRouteButton instances from the AndroidX media router library,
    // checked and stored like any other view.
    target.castButton = Utils.findRequiredViewAsType(source, R.id.dGqF, "", MediaRouteButton.class);
    target.secondaryCastButton = Utils.findRequiredViewAsType(source, R.id.dgGA, "field 'fav08'", MediaRouteButton.class);
    target.premiumFlag = Utils.findRequiredViewAsType(source, R.id.dbYH, "", ImageView.class);
    target.castIcon = Utils.findRequiredViewAsType(source, R.id.dfaE, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dHVk, "field 'fagry' and method 'fbecv'");
    target.retryButton = Utils.castView(view, R.id.dHVk, "field 'fagry'", Button.class);
    this.fifthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAPb, "");
    target.favoriteButton = Utils.castView(view, R.id.dAPb, "", IconImageView.class);
    this.sixthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    // The seventh and eighth targets exist only for clicks; they are held here and nowhere on the
    // activity.
    view = Utils.findRequiredView(source, R.id.dFpu, "");
    this.seventhClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddET, "");
    this.eighthClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleControlClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // Clearing this.target right after this check is what makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of the old layout.
    target.playerView = null;
    target.loadingBar = null;
    target.controlsOverlay = null;
    target.bottomDivider = null;
    target.settingsButton = null;
    target.stopButton = null;
    target.titleText = null;
    target.volumeButton = null;
    target.mediaButton = null;
    target.subtitleText = null;
    target.fullscreenButton = null;
    target.dlanContainer = null;
    target.topControls = null;
    target.controlsBar = null;
    target.cancelButton = null;
    target.hintText = null;
    target.castColumn = null;
    target.castLabel = null;
    target.castStatusView = null;
    target.castButton = null;
    target.secondaryCastButton = null;
    target.premiumFlag = null;
    target.castIcon = null;
    target.retryButton = null;
    target.favoriteButton = null;

    // Listeners are removed before the slots are nulled, since each one captured the activity and
    // would otherwise keep it reachable through the views.
    firstClickable.setOnClickListener(null);
    firstClickable = null;
    secondClickable.setOnClickListener(null);
    secondClickable = null;
    thirdClickable.setOnClickListener(null);
    thirdClickable = null;
    fourthClickable.setOnClickListener(null);
    fourthClickable = null;
    fifthClickable.setOnClickListener(null);
    fifthClickable = null;
    sixthClickable.setOnClickListener(null);
    sixthClickable = null;
    seventhClickable.setOnClickListener(null);
    seventhClickable = null;
    eighthClickable.setOnClickListener(null);
    eighthClickable = null;
  }
}
