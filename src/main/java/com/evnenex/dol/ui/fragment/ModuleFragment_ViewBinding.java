/*
 * Binds ModuleFragment's five view fields from the inflated layout and sends retry-button taps to
 * reload() through a listener that filters rapid repeat taps. unbind() reverses this exactly once,
 * nulling the fields and detaching the listener, and throws if it is called again.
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

/**
 * 模块卡片列表Fragment ViewBinding 实现
 */
public class ModuleFragment_ViewBinding implements Unbinder {
  private ModuleFragment target;

  /**
   * Holds the retry button separately because unbind nulls the fragment's retryButton field before
   * it removes the listener.
   */
  private View retryClickView;

  @UiThread
  public ModuleFragment_ViewBinding(final ModuleFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if its id is absent, so the layout must hold every one of these
    // views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'reload'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
