/*
 * Binds each view field of MovieFilterFragment by id and routes retry button clicks to
 * onRetryClicked through a debouncing listener. unbind reverses this by nulling the fields and
 * detaching the listener.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class MovieFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private MovieFilterFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View retryView;

  @UiThread
  public MovieFilterFragment_ViewBinding(final MovieFilterFragment target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
    target.filterTitleView = Utils.findRequiredViewAsType(source, R.id.dDhy, "", TextView.class);
    target.filterShadow = Utils.findRequiredView(source, R.id.dCMg, "");
    target.filterContainer = Utils.findRequiredViewAsType(source, R.id.dDzy, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieFilterFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.filterTitleView = null;
    target.filterShadow = null;
    target.filterContainer = null;

    // Detaching the listener ensures a late click cannot call into the fragment after unbinding.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
