/*
 * Connects FeedbackDetailFragment's view fields and its click handler to the inflated layout, and
 * later undoes that. The constructor looks each view up by id in source, fails if a required view
 * is missing or has the wrong type, and attaches a debouncing listener that forwards content-area
 * clicks to onFeedbackClick. unbind nulls the fields and removes the listener, and it may be
 * called only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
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

public class FeedbackDetailFragment_ViewBinding implements Unbinder {
  private FeedbackDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View contentView;

  @UiThread
  public FeedbackDetailFragment_ViewBinding(final FeedbackDetailFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dGme, "", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dgrm, "", RecyclerView.class);
    // One lookup serves both the contentLayout field and the click handler.
    view = Utils.findRequiredView(source, R.id.dAia, "field 'contentLayout' and method 'onFeedbackClick'");
    target.contentLayout = Utils.castView(view, R.id.dAia, "", RelativeLayout.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedbackClick();
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dcVc, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;
    target.contentLayout = null;
    target.titleText = null;

    // Removing the listener drops its reference to the fragment.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
