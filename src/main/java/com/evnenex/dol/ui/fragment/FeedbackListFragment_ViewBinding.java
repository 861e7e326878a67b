/*
 * Looks up FeedbackListFragment's refresh layout, progress layout and recycler view in the
 * inflated view and assigns them to its fields. unbind sets those fields back to null.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class FeedbackListFragment_ViewBinding implements Unbinder {
  private FeedbackListFragment target;

  @UiThread
  public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dGme, "", SmartRefreshLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dgrm, "", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListFragment target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.progressLayout = null;
    target.recyclerView = null;
  }
}
