/*
 * Binds SearchMovieFragment2's views from a root view: each field is looked up by id, cast to its
 * declared type and assigned. The retry button also gets a click listener that calls onRetryClick.
 * unbind reverses this by nulling every field and detaching that listener, and it throws if called
 * twice.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.evnenex.dol.ui.widget.IconImageView;

public class SearchMovieFragment2_ViewBinding implements Unbinder {
  private SearchMovieFragment2 target;

  /**
   * Kept so unbind can still reach the retry view and remove its click listener after the
   * fragment's retryButton field has been nulled.
   */
  private View retryView;

  @UiThread
  public SearchMovieFragment2_ViewBinding(final SearchMovieFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // another type; the text argument only feeds that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.resultList = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'resultList'", RecyclerView.class);
    // loadingView and errorView are kept as plain View with no cast, so any view type under those
    // ids is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
    // Found as an untyped View first so the same reference can be cast into retryButton, stored in
    // retryView and given the listener.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    retryView = view;
    // The debouncing listener drops repeat clicks that land before its posted reset runs, so a
    // fast double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.dABs, "");
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.ddEM, "", LinearLayout.class);
    target.searchTip = Utils.findRequiredViewAsType(source, R.id.dCNN, "", TextView.class);
    target.reportButton = Utils.findRequiredViewAsType(source, R.id.dGpi, "", TextView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.dEoB, "field 'typeGroup'", RadioGroup.class);
    target.allRadio = Utils.findRequiredViewAsType(source, R.id.daSf, "field 'allRadio'", RadioButton.class);
    target.typeTwoRadio = Utils.findRequiredViewAsType(source, R.id.dbyH, "", RadioButton.class);
    target.movieRadio = Utils.findRequiredViewAsType(source, R.id.daIU, "", RadioButton.class);
    target.typeThreeRadio = Utils.findRequiredViewAsType(source, R.id.dFYH, "", RadioButton.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.dGYT, "", LinearLayout.class);
    target.guideBgImage = Utils.findRequiredViewAsType(source, R.id.dbYO, "", IconImageView.class);
    target.guideImage = Utils.findRequiredViewAsType(source, R.id.dIdC, "", IconImageView.class);
    target.guideClickLayout = Utils.findRequiredViewAsType(source, R.id.dbQG, "field 'guideClickLayout'", RelativeLayout.class);
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.dgne, "field 'subHeaderText'", TextView.class);
    target.guideTitleText = Utils.findRequiredViewAsType(source, R.id.dANj, "field 'guideTitleText'", TextView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dGoK, "field 'headerText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.dBhU, "", IconImageView.class);
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.dBHk, "", IconImageView.class);
    target.spanText = Utils.findRequiredViewAsType(source, R.id.deGV, "", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.deHc, "", TextView.class);
    target.spanTextTwo = Utils.findRequiredViewAsType(source, R.id.dehW, "field 'spanTextTwo'", TextView.class);
    target.emptyTextOne = Utils.findRequiredViewAsType(source, R.id.degf, "", TextView.class);
    target.emptyTextTwo = Utils.findRequiredViewAsType(source, R.id.deFM, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMovieFragment2 target = this.target;
    // this.target is cleared before the fields, so a second call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.resultList = null;
    target.loadingView = null;
    target.retryButton = null;
    target.errorView = null;
    target.reportLayout = null;
    target.searchTip = null;
    target.reportButton = null;
    target.loadingText = null;
    target.closeImage = null;
    target.typeGroup = null;
    target.allRadio = null;
    target.typeTwoRadio = null;
    target.movieRadio = null;
    target.typeThreeRadio = null;
    target.guideLayout = null;
    target.guideBgImage = null;
    target.guideImage = null;
    target.guideClickLayout = null;
    target.subHeaderText = null;
    target.guideTitleText = null;
    target.headerText = null;
    target.rightImage = null;
    target.leftImage = null;
    target.spanText = null;
    target.tipText = null;
    target.spanTextTwo = null;
    target.emptyTextOne = null;
    target.emptyTextTwo = null;

    // The anonymous listener holds the fragment through the captured target, so it is detached
    // here to drop that reference along with retryView.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
