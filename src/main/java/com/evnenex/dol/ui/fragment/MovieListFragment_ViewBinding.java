/*
 * Finds the fragment's views in source by id, stores them in its fields, and routes taps on the
 * retry button to onRetryClick through a debounced listener. unbind reverses this. After unbind
 * the fragment's view fields are null, which is why MovieListFragment's network callbacks check
 * loadingView, retryButton and refreshLayout for null.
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

public class MovieListFragment_ViewBinding implements Unbinder {
  private MovieListFragment target;

  private View retryClickListenerView;

  @UiThread
  public MovieListFragment_ViewBinding(final MovieListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id, so the layout must contain all six
    // views.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dBZZ, "", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    // The retry view is also kept in this field, so unbind can remove its click listener.
    retryClickListenerView = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(retryClickListenerView, R.id.ddCf, "", Button.class);
    retryClickListenerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment target = this.target;
    // target is cleared first, so a second unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;

    retryClickListenerView.setOnClickListener(null);
    retryClickListenerView = null;
  }
}
