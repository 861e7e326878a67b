/*
 * Binds the comment list, the refresh layout and the load-more footer into the fragment's fields
 * by id, through Butter Knife's Utils, which throws if a view is missing or has the wrong type.
 * unbind nulls them and the stored target so that a second unbind fails.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.mvc.view.ClassicsFooterView;

public class CommentFragment2_ViewBinding implements Unbinder {
  private CommentFragment2 target;

  @UiThread
  public CommentFragment2_ViewBinding(CommentFragment2 target, View source) {
    // Kept so that unbind knows which fragment's fields to clear.
    this.target = target;

    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.dBSr, "", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.loadMoreFooter = Utils.findRequiredViewAsType(source, R.id.dgCK, "", ClassicsFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.commentRecycler = null;
    target.refreshLayout = null;
    target.loadMoreFooter = null;
  }
}
