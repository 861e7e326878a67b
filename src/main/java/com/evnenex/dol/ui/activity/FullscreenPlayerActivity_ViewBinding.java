/*
 * Binds FullscreenPlayerActivity's player, cast and control views by id under one root view. Eight
 * views send their clicks through debouncing listeners to the single method handleControlClick, so
 * that method has to branch on view id. The rest are plain fields with no listener. unbind clears
 * the fields, removes the eight listeners and can run only once.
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
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class FullscreenPlayerActivity_ViewBinding implements Unbinder {
  private FullscreenPlayerActivity target;

  private View viewdAPb;
  private View viewdCbi;
  private View viewdEyQ;
  private View viewdFpu;
  private View viewdHVk;
  private View viewddET;
  private View viewdeLm;
  private View viewdiuS;

  @UiThread
  public FullscreenPlayerActivity_ViewBinding(FullscreenPlayerActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenPlayerActivity_ViewBinding(final FullscreenPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of another type throw IllegalStateException with the quoted
    // description, stopping binding at the first mismatch.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
    target.controlsBar = Utils.findRequiredViewAsType(source, R.id.dblG, "field 'controlsBar'", LinearLayout.class);
    // Two MediaRouteButtons are bound, castButton and secondaryCastButton, next to the separate
    // dlanButton, which is an IconImageView.
    target.castButton = Utils.findRequiredViewAsType(source, R.id.dGqF, "field 'castButton'", MediaRouteButton.class);
    target.secondaryCastButton = Utils.findRequiredViewAsType(source, R.id.dgGA, "field 'secondaryCastButton'", MediaRouteButton.class);
    target.dlanButton = Utils.findRequiredViewAsType(source, R.id.dHdq, "field 'dlanButton'", IconImageView.class);
    // The description names both the field and the method, so the same error text covers a missing
    // view whichever use needs it.
    view = Utils.findRequiredView(source, R.id.deLm, "field 'closeButton' and method 'handleControlClick'");
    // castView checks the type of the view just found, and the same instance is kept in viewdeLm
    // for unbind.
    target.closeButton = Utils.castView(view, R.id.deLm, "field 'closeButton'", IconImageView.class);
    viewdeLm = view;
    // The listener captures the final target parameter, not the field, so it still calls the
    // activity while bound; unbind removes the listener rather than relying on the field being
    // null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    // cancelButton gets a field but no click handler here, unlike closeButton and stopButton.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.dhbo, "field 'cancelButton'", IconImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIGx, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.deNO, "field 'subtitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dEyQ, "field 'stopButton' and method 'handleControlClick'");
    target.stopButton = Utils.castView(view, R.id.dEyQ, "field 'stopButton'", IconImageView.class);
    viewdEyQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    // volumeButton also routes to handleControlClick, so volume, stop and close share one dispatch
    // keyed by id.
    view = Utils.findRequiredView(source, R.id.diuS, "field 'volumeButton' and method 'handleControlClick'");
    target.volumeButton = Utils.castView(view, R.id.diuS, "field 'volumeButton'", IconImageView.class);
    viewdiuS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    target.castColumn = Utils.findRequiredViewAsType(source, R.id.dapa, "field 'castColumn'", RelativeLayout.class);
    // The dividers and castStatusView are bound as plain View with no type check, since
    // findRequiredView does no cast.
    target.topDivider = Utils.findRequiredView(source, R.id.dGzd, "field 'topDivider'");
    target.bottomDivider = Utils.findRequiredView(source, R.id.dcIs, "field 'bottomDivider'");
    target.castIcon = Utils.findRequiredViewAsType(source, R.id.dfaE, "field 'castIcon'", ImageView.class);
    target.mediaButton = Utils.findRequiredViewAsType(source, R.id.dHNv, "field 'mediaButton'", IconImageView.class);
    // The whole dlanContainer layout is clickable, not only the dlanButton inside it; both ids
    // stay distinct for handleControlClick.
    view = Utils.findRequiredView(source, R.id.dCbi, "field 'dlanContainer' and method 'handleControlClick'");
    target.dlanContainer = Utils.castView(view, R.id.dCbi, "field 'dlanContainer'", RelativeLayout.class);
    viewdCbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    // playButton is a Button, unlike the IconImageView controls.
    view = Utils.findRequiredView(source, R.id.dHVk, "field 'playButton' and method 'handleControlClick'");
    target.playButton = Utils.castView(view, R.id.dHVk, "field 'playButton'", Button.class);
    viewdHVk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    // The loading bar, hint text and status view are display-only fields; the activity shows and
    // hides them itself.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "field 'loadingBar'", ProgressBar.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.deyX, "field 'hintText'", TextView.class);
    target.castStatusView = Utils.findRequiredView(source, R.id.dghR, "field 'castStatusView'");
    target.premiumFlag = Utils.findRequiredViewAsType(source, R.id.dbYH, "field 'premiumFlag'", ImageView.class);
    target.topControls = Utils.findRequiredViewAsType(source, R.id.dcqH, "field 'topControls'", RelativeLayout.class);
    // favoriteButton is the last field-plus-click binding; its view is kept in viewdAPb.
    view = Utils.findRequiredView(source, R.id.dAPb, "field 'favoriteButton' and method 'handleControlClick'");
    target.favoriteButton = Utils.castView(view, R.id.dAPb, "field 'favoriteButton'", IconImageView.class);
    viewdAPb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    target.castLabel = Utils.findRequiredViewAsType(source, R.id.dAEK, "field 'castLabel'", TextView.class);
    // dFpu and ddET are click targets only, with no field; their views are kept just so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.dFpu, "method 'handleControlClick'");
    viewdFpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddET, "method 'handleControlClick'");
    viewddET = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleControlClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenPlayerActivity target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five fields are nulled, including those with no click listener.
    target.playerView = null;
    target.controlsBar = null;
    target.castButton = null;
    target.secondaryCastButton = null;
    target.dlanButton = null;
    target.closeButton = null;
    target.cancelButton = null;
    target.titleText = null;
    target.subtitleText = null;
    target.stopButton = null;
    target.volumeButton = null;
    target.castColumn = null;
    target.topDivider = null;
    target.bottomDivider = null;
    target.castIcon = null;
    target.mediaButton = null;
    target.dlanContainer = null;
    target.playButton = null;
    target.loadingBar = null;
    target.hintText = null;
    target.castStatusView = null;
    target.premiumFlag = null;
    target.topControls = null;
    target.favoriteButton = null;
    target.castLabel = null;

    // Each of the eight click listeners is removed and its kept view dropped.
    viewdAPb.setOnClickListener(null);
    viewdAPb = null;
    viewdCbi.setOnClickListener(null);
    viewdCbi = null;
    viewdEyQ.setOnClickListener(null);
    viewdEyQ = null;
    viewdFpu.setOnClickListener(null);
    viewdFpu = null;
    viewdHVk.setOnClickListener(null);
    viewdHVk = null;
    viewddET.setOnClickListener(null);
    viewddET = null;
    viewdeLm.setOnClickListener(null);
    viewdeLm = null;
    viewdiuS.setOnClickListener(null);
    viewdiuS = null;
  }
}
