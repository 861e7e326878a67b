/*
 * Binds LatestTopicFragment's list, retry button, refresh layout and loading view from the
 * inflated layout. Retry-button clicks go through a debouncing listener to onRetryClick. Lookups
 * fail when a required view is missing or has the wrong type. unbind clears these fields and the
 * listener, and it throws if the bindings were already cleared.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class LatestTopicFragment_ViewBinding implements Unbinder {
  private LatestTopicFragment target;

  /**
   * Holds the retry view so unbind can remove its listener.
   */
  private View retryView;

  @UiThread
  public LatestTopicFragment_ViewBinding(final LatestTopicFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the retryButton field and the click handler, and the view is then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.retryButton = null;
    target.refreshLayout = null;
    target.loadingView = null;

    // Detaching the listener drops the listener's reference to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
