/*
 * Fills TabFeedFragment's refresh layout, content panel, loading view, retry button and root
 * layout from the inflated layout. Retry button clicks go through a debouncing listener to
 * onRetryClick. unbind nulls the fields, removes the retry listener and throws
 * IllegalStateException if called twice.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.ContentPanel;

public class TabFeedFragment_ViewBinding implements Unbinder {
  private TabFeedFragment target;

  private View viewRetryButton;

  @UiThread
  public TabFeedFragment_ViewBinding(final TabFeedFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'contentPanel'", ContentPanel.class);
    // Looked up without a type check, because the field only needs a plain View.
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    viewRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.dFOK, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentPanel = null;
    target.loadingView = null;
    target.retryButton = null;
    target.rootLayout = null;

    // Detaches the retry listener so a late click cannot call onRetryClick on an unbound fragment.
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
  }
}
