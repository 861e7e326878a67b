/*
 * Butter Knife binding for IptvPlayerFragment2: the constructor looks up each required view in the
 * inflated layout, casts it into the fragment's fields, and attaches click listeners that forward
 * to onButtonClick. The three clickable views are also kept here so unbind can detach their
 * listeners after it nulls the fragment's fields. A lookup fails at bind time if a required id is
 * missing or has the wrong type.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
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

public class IptvPlayerFragment2_ViewBinding implements Unbinder {
  private IptvPlayerFragment2 target;

  /**
   * Clickable views kept for unbind. Only the retry view is also a fragment field, while close and
   * fullscreen exist only here.
   */
  private View viewRetry;

  private View viewClose;

  private View viewOpenPlayer;

  @UiThread
  public IptvPlayerFragment2_ViewBinding(IptvPlayerFragment2 target, View source) {
    this.target = target;

    View view;
    target.playerView = Utils.findRequiredViewAsType(source, R.id.dBfT, "field 'playerView'", StyledPlayerView.class);
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.dbgf, "field 'playerContainer'", RelativeLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIGx, "field 'titleText'", TextView.class);
    // The retry button is both a field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.dHVk, "field 'retryButton' and method 'onButtonClick'");
    target.retryButton = Utils.castView(view, R.id.dHVk, "field 'retryButton'", Button.class);
    viewRetry = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so one tap runs
    // onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.dBWw, "field 'loadingBar'", ProgressBar.class);
    // Close and fullscreen have no field in the fragment; they are found only to attach the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.dHMp, "method 'onButtonClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgKH, "method 'onButtonClick'");
    viewOpenPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IptvPlayerFragment2 target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.playerContainer = null;
    target.titleText = null;
    target.retryButton = null;
    target.loadingBar = null;

    // Listeners are removed so the views no longer reach the fragment after unbinding.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOpenPlayer.setOnClickListener(null);
    viewOpenPlayer = null;
  }
}
