/*
 * Binds the live-TV fragment's view fields to views found under a root view, and sends clicks on
 * three of them (the order icon, retry button and tip layout) to the fragment's single
 * onViewClicked handler. The constructor must run on the UI thread and fills every field before
 * the fragment uses them. unbind then clears those fields and detaches the listeners. It may be
 * called only once, because the first call sets target to null.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class LiveTvFragment_ViewBinding implements Unbinder {
  private LiveTvFragment target;

  /**
   * Kept so unbind can detach the click listener after the matching field on the fragment has been
   * cleared.
   */
  private View viewOrderIcon;

  private View viewRetryButton;

  private View viewTipLayout;

  @UiThread
  public LiveTvFragment_ViewBinding(final LiveTvFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field if the id is missing
    // under source or the view has the wrong type, so a layout mismatch fails here rather than as
    // a later null.
    target.categoryTabs = Utils.findRequiredViewAsType(source, R.id.ddHP, "field 'categoryTabs'", TabLayout.class);
    View view;
    // Found once and then cast separately, because this view serves both as a field and as a click
    // source; the same local variable is reused for each such view.
    view = Utils.findRequiredView(source, R.id.dHIq, "field 'orderIcon' and method 'onViewClicked'");
    target.orderIcon = Utils.castView(view, R.id.dHIq, "field 'orderIcon'", IconImageView.class);
    viewOrderIcon = view;
    // The debouncing listener drops a second click that arrives before the main looper re-enables
    // clicks, so a fast double tap calls onViewClicked once; the handler gets the clicked view to
    // tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.channelRecycler = Utils.findRequiredViewAsType(source, R.id.dDdU, "field 'channelRecycler'", RecyclerView.class);
    target.placeholderLayout = Utils.findRequiredViewAsType(source, R.id.dcwV, "field 'placeholderLayout'", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCaS, "field 'loadingLayout'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onViewClicked'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "field 'retryButton'", Button.class);
    viewRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBJc, "field 'tipLayout' and method 'onViewClicked'");
    target.tipLayout = Utils.castView(view, R.id.dBJc, "field 'tipLayout'", FrameLayout.class);
    viewTipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.ddOf, "field 'titleIcon'", IconImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dFJZ, "field 'headerText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTvFragment target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryTabs = null;
    target.orderIcon = null;
    target.channelRecycler = null;
    target.placeholderLayout = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.retryButton = null;
    target.tipLayout = null;
    target.titleIcon = null;
    target.headerText = null;

    // Each listener references target, so it is removed before the stored view is dropped;
    // otherwise the views would keep the fragment reachable.
    viewOrderIcon.setOnClickListener(null);
    viewOrderIcon = null;
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
    viewTipLayout.setOnClickListener(null);
    viewTipLayout = null;
  }
}
