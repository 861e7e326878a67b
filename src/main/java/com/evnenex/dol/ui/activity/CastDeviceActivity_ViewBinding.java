/*
 * Wires CastDeviceActivity's view fields to views found by id under one root view. Three views
 * forward their clicks to the activity's onViewClick through debouncing listeners. unbind undoes
 * all of it exactly once. The activity's fields are valid only between this constructor and
 * unbind.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class CastDeviceActivity_ViewBinding implements Unbinder {
  private CastDeviceActivity target;

  private View viewdAdD;
  private View viewdCHc;
  private View viewdGYU;

  @UiThread
  public CastDeviceActivity_ViewBinding(CastDeviceActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CastDeviceActivity_ViewBinding(final CastDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has another type, so a layout change fails here rather than later with a null.
    target.rewindButton = Utils.findRequiredViewAsType(source, R.id.dcLz, "field 'rewindButton'", IconImageView.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.dEgn, "field 'playPauseButton'", IconImageView.class);
    target.forwardButton = Utils.findRequiredViewAsType(source, R.id.dEYy, "field 'forwardButton'", IconImageView.class);
    target.volumeButton = Utils.findRequiredViewAsType(source, R.id.diuS, "field 'volumeButton'", IconImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "field 'progressBar'", SeekBar.class);
    target.positionText = Utils.findRequiredViewAsType(source, R.id.dbeP, "field 'positionText'", TextView.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.ddlK, "field 'durationText'", TextView.class);
    target.castBar = Utils.findRequiredViewAsType(source, R.id.dbkQ, "field 'castBar'", LinearLayout.class);
    target.mediaTitleText = Utils.findRequiredViewAsType(source, R.id.ddvu, "field 'mediaTitleText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'tipText'", TextView.class);
    target.deviceRecycler = Utils.findRequiredViewAsType(source, R.id.dfQc, "field 'deviceRecycler'", RecyclerView.class);
    target.stopButton = Utils.findRequiredViewAsType(source, R.id.dAzz, "field 'stopButton'", IconImageView.class);
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.dbTo, "field 'wifiText'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.deOq, "field 'emptyText'", TextView.class);
    // For views that are both field and click target, the view is found once, cast for the field
    // and kept in viewdGYU so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.dGYU, "field 'reloadButton' and method 'onViewClick'");
    target.reloadButton = Utils.castView(view, R.id.dGYU, "field 'reloadButton'", IconImageView.class);
    viewdGYU = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAdD, "field 'refreshButton' and method 'onViewClick'");
    target.refreshButton = Utils.castView(view, R.id.dAdD, "field 'refreshButton'", IconImageView.class);
    viewdAdD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // dCHc is only a click target with no field, and it shares onViewClick with the reload and
    // refresh buttons, so that method must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.dCHc, "method 'onViewClick'");
    viewdCHc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CastDeviceActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; code touching them after
    // unbind sees null.
    target.rewindButton = null;
    target.playPauseButton = null;
    target.forwardButton = null;
    target.volumeButton = null;
    target.progressBar = null;
    target.positionText = null;
    target.durationText = null;
    target.castBar = null;
    target.mediaTitleText = null;
    target.tipText = null;
    target.deviceRecycler = null;
    target.stopButton = null;
    target.wifiText = null;
    target.emptyText = null;
    target.reloadButton = null;
    target.refreshButton = null;

    // Listeners are removed before the kept views are dropped, so a late click no longer reaches
    // the activity.
    viewdAdD.setOnClickListener(null);
    viewdAdD = null;
    viewdCHc.setOnClickListener(null);
    viewdCHc = null;
    viewdGYU.setOnClickListener(null);
    viewdGYU = null;
  }
}
