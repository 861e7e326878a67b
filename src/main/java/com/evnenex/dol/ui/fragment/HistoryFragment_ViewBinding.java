/*
 * Binds HistoryFragment's five view fields from the inflated layout and connects the retry button
 * to onRetryClick through a debouncing listener. unbind() sets the fields to null and removes the
 * click listener; calling it a second time throws.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * Kept so that unbind() can remove the listener from the retry button.
   */
  private View retryClickView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.emptyContainer = Utils.findRequiredView(source, R.id.dCDo, "");
    View view;
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryClickView = view;
    // The debouncing listener drops quick repeat taps, so a double tap does not start loadData
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.noDataView = Utils.findRequiredView(source, R.id.dABs, "");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind is a usage error and fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyContainer = null;
    target.retryButton = null;
    target.noDataView = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
