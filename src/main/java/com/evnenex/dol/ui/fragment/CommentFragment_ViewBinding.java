/*
 * Fills CommentFragment's view fields from the inflated layout and clears them again in unbind.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has a
 * different type. After unbind, target is null, so a second unbind throws IllegalStateException.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.mvc.view.ClassicsFooterView;
import com.evnenex.dol.view.CommentMarqueeView;

public class CommentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings have been cleared.
   */
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.commentList = Utils.findRequiredViewAsType(source, R.id.dfzQ, "", RecyclerView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.digZ, "field 'tipText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.deCg, "", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ddcw, "", ImageView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.ddHg, "field 'avatarImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.loadingFooter = Utils.findRequiredViewAsType(source, R.id.dgCK, "", ClassicsFooterView.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.diHK, "", CommentMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails at the check above instead of
    // clearing twice.
    this.target = null;

    target.commentList = null;
    target.tipText = null;
    target.countText = null;
    target.backImage = null;
    target.avatarImage = null;
    target.refreshLayout = null;
    target.loadingFooter = null;
    target.filterView = null;
  }
}
