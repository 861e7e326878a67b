/*
 * Connects SearchResultFragment's annotated fields to views in its inflated layout and wires the
 * retry button to onRetryClick, following ButterKnife's binding pattern. The constructor runs once
 * per bind and fails if any required view is missing or has the wrong type. unbind reverses it and
 * may be called only once.
 */
package com.evnenex.dol.ui.search.results;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View retryView;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    View view;
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
    target.moreButton = Utils.findRequiredViewAsType(source, R.id.dFbc, "", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dcsV, "", ImageView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
    target.keywordInput = Utils.findRequiredViewAsType(source, R.id.dCTJ, "field 'keywordInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.moreButton = null;
    target.backButton = null;
    target.loadingText = null;
    target.keywordInput = null;

    // Clearing the listener drops the reference it holds to the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
