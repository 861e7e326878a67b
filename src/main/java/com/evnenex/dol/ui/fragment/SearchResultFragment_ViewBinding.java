/*
 * Looks up the search result fragment's views by id and assigns them into its fields. The retry
 * button is the only view given a click listener, and it calls onRetryClick through ButterKnife's
 * debouncing listener. Every lookup is required and type-checked, so a layout missing an id or
 * holding another view type fails binding as a whole. unbind clears every field, detaches the
 * retry listener, and refuses a second call.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.ContentPanel;
import com.evnenex.dol.ui.widget.IconImageView;

/**
 * {@link SearchResultFragment} 的 ButterKnife View 绑定实现。
 *
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. Unbind nulls this to mark the binding as cleared.
   */
  private SearchResultFragment target;

  /**
   * Holds the retry view only so its listener can be detached.
   */
  private View retryClickView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    // The refresh layout, loading view and retry button use the same ids as in the movie list
    // binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.contentPanel = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'contentPanel'", ContentPanel.class);
    // The loading view and error view are kept as plain Views with no type check.
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    // The retry view is found once and used for both the Button field and the click listener.
    View view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.dABs, "");
    target.toastLayout = Utils.findRequiredViewAsType(source, R.id.dHbC, "", LinearLayout.class);
    target.toastText = Utils.findRequiredViewAsType(source, R.id.dhEI, "", TextView.class);
    // IconImageView and ContentPanel are the app's own widget types. A view of any other class
    // under these ids makes binding throw.
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.dDKi, "field 'emptyImage'", IconImageView.class);
    target.reportTipLayout = Utils.findRequiredViewAsType(source, R.id.ddEM, "", LinearLayout.class);
    target.searchHintText = Utils.findRequiredViewAsType(source, R.id.dCNN, "", TextView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.dGpi, "", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
    target.detailCard = Utils.findRequiredViewAsType(source, R.id.dGYT, "", LinearLayout.class);
    target.detailBgImage = Utils.findRequiredViewAsType(source, R.id.dbYO, "", IconImageView.class);
    target.detailImage = Utils.findRequiredViewAsType(source, R.id.dIdC, "", IconImageView.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.dbQG, "field 'guideLayout'", RelativeLayout.class);
    target.noResultHint = Utils.findRequiredViewAsType(source, R.id.dgne, "field 'noResultHint'", TextView.class);
    target.guideTitle = Utils.findRequiredViewAsType(source, R.id.dANj, "field 'guideTitle'", TextView.class);
    target.noResultTitle = Utils.findRequiredViewAsType(source, R.id.dGoK, "field 'noResultTitle'", TextView.class);
    target.emptyImageRight = Utils.findRequiredViewAsType(source, R.id.dBhU, "", IconImageView.class);
    target.emptyImageLeft = Utils.findRequiredViewAsType(source, R.id.dBHk, "", IconImageView.class);
    target.spanTextView = Utils.findRequiredViewAsType(source, R.id.deGV, "", TextView.class);
    target.emptyTitleText = Utils.findRequiredViewAsType(source, R.id.deHc, "", TextView.class);
    target.reportTipText = Utils.findRequiredViewAsType(source, R.id.dehW, "field 'reportTipText'", TextView.class);
    target.tipSubtitle = Utils.findRequiredViewAsType(source, R.id.degf, "", TextView.class);
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.deFM, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fields be cleared after this.target is nulled, and the
    // null check makes a repeated call throw IllegalStateException.
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.contentPanel = null;
    target.loadingView = null;
    target.retryButton = null;
    target.errorView = null;
    target.toastLayout = null;
    target.toastText = null;
    target.emptyImage = null;
    target.reportTipLayout = null;
    target.searchHintText = null;
    target.feedbackText = null;
    target.closeImage = null;
    target.loadingText = null;
    target.detailCard = null;
    target.detailBgImage = null;
    target.detailImage = null;
    target.guideLayout = null;
    target.noResultHint = null;
    target.guideTitle = null;
    target.noResultTitle = null;
    target.emptyImageRight = null;
    target.emptyImageLeft = null;
    target.spanTextView = null;
    target.emptyTitleText = null;
    target.reportTipText = null;
    target.tipSubtitle = null;
    target.tipTitle = null;

    // The listener captures target, so it is removed before the view reference is dropped, leaving
    // the retry view no path back to the fragment.
    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
