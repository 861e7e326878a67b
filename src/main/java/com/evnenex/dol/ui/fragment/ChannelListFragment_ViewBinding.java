/*
 * Binds the views of a ChannelListFragment layout to the fragment's fields and wires the retry
 * button's click to onRetryClicked. The constructor runs on the UI thread against an inflated
 * layout. unbind later clears every field it set and detaches the click listener, and may run only
 * once per binding.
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

public class ChannelListFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterward marks the binding as cleared.
   */
  private ChannelListFragment target;

  /**
   * Keeps the retry button separately so unbind can still remove its listener after the fragment's
   * field is nulled.
   */
  private View buttonView;

  @UiThread
  public ChannelListFragment_ViewBinding(final ChannelListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    // Looked up as a plain View first, so one reference serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClicked'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    buttonView = view;
    // Butter Knife's debouncing listener ignores extra clicks that arrive in quick succession, so
    // a double tap calls onRetryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
    target.stickyTitle = Utils.findRequiredViewAsType(source, R.id.dDhy, "", TextView.class);
    target.titleShadow = Utils.findRequiredView(source, R.id.dCMg, "");
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.dDzy, "", RelativeLayout.class);
    target.filterAnchor = Utils.findRequiredView(source, R.id.ddWl, "");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.stickyTitle = null;
    target.titleShadow = null;
    target.headerContainer = null;
    target.filterAnchor = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
