/*
 * Binds SearchMovieFragment's annotated fields to views in the inflated layout. The constructor
 * looks up each required view by id, assigns it to the target and sends debounced retry clicks to
 * onRetryClick. unbind clears every field and the click listener, and it works only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class SearchMovieFragment_ViewBinding implements Unbinder {
  private SearchMovieFragment target;
  private View clickView;

  @UiThread
  public SearchMovieFragment_ViewBinding(SearchMovieFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type, so
    // the layout must contain every bound view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    View view;
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'btnRetry' and method 'onRetryClick'");
    target.btnRetry = Utils.castView(view, R.id.ddCf, "", Button.class);
    // Kept so unbind can remove the click listener.
    clickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so fast repeat taps
    // start one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick();
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.dGpi, "", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMovieFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.btnRetry = null;
    target.tvHint = null;
    target.tvLoading = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
