/*
 * Binds the SearchHistoryFragment layout to the fragment's fields and wires two clicks: the retry
 * button calls onRetryClick, and a second view calls onClearClick with the clicked view. That
 * second view is not stored in any fragment field. Both views are kept in this object so unbind
 * can detach their listeners after clearing the fields, and unbind may run only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.view.LabelView;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Holds the retry button so unbind can remove its listener.
   */
  private View buttonView;

  /**
   * The only reference to the clear view, which has no fragment field of its own; without it
   * unbind could not detach its listener.
   */
  private View clickView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.dCQi, "field 'historyLabels'", LabelView.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.dAKg, "", LinearLayout.class);
    target.historyFooter = Utils.findRequiredViewAsType(source, R.id.dcHp, "", LinearLayout.class);
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.dBTj, "", TextView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.dagO, "field 'expandButton'", ImageView.class);
    target.hotTitleText = Utils.findRequiredViewAsType(source, R.id.dgYB, "", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
    // The retry button is found as a View first and then cast, so one reference serves the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dIhy, "");
    clickView = view;
    // Debounced like the retry click; the clicked view is passed through to onClearClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLabels = null;
    target.historyContainer = null;
    target.historyFooter = null;
    target.historyTitle = null;
    target.expandButton = null;
    target.hotTitleText = null;
    target.recyclerView = null;
    target.retryButton = null;
    target.loadingLayout = null;

    // Listeners are removed here because clearing the fragment's fields does not detach them from
    // the views.
    buttonView.setOnClickListener(null);
    buttonView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
