/*
 * Binds MovieTabFragment's refresh layout, content panel, loading view and retry button from a
 * root view, and sends debounced clicks on the retry button to the fragment's onRetryClick. The
 * constructor does every lookup, so it must run before the fragment reads those fields. unbind
 * clears the fields and the click listener, and it may be called only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.ContentPanel;

public class MovieTabFragment_ViewBinding implements Unbinder {
  private MovieTabFragment target;

  /**
   * Keeps the retry button's view so that unbind can detach its click listener after the
   * fragment's field has been set to null.
   */
  private View buttonView;

  @UiThread
  public MovieTabFragment_ViewBinding(final MovieTabFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'contentPanel'", ContentPanel.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    View view;
    // The view that is found is kept in view, so the cast field, buttonView and the listener all
    // refer to the same object.
    target.retryButton = Utils.castView(view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'"), R.id.ddCf, "", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieTabFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentPanel = null;
    target.loadingView = null;
    target.retryButton = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
