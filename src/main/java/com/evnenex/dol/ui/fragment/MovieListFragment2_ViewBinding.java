/*
 * Fills the movie-list fragment's fields with views found under a root view. These are a refresh
 * layout, a recycler, loading, empty and retry views, and five groups of layout, text and arrow
 * fields for orderby, genre, pubdate, country and type. Only the retry button gets a click
 * listener, which calls onRetryClick with no arguments. The constructor runs on the UI thread
 * before the fragment touches any field. unbind nulls all of them, detaches the retry listener,
 * and throws if called again.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class MovieListFragment2_ViewBinding implements Unbinder {
  private MovieListFragment2 target;

  /**
   * Held only so unbind can remove the retry listener; no other view here gets a listener, so none
   * needs such a reference.
   */
  private View viewRetryButton;

  @UiThread
  public MovieListFragment2_ViewBinding(final MovieListFragment2 target, View source) {
    this.target = target;

    target.filterAnchor = Utils.findRequiredViewAsType(source, R.id.dBZZ, "field 'filterAnchor'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.movieRecycler = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'movieRecycler'", RecyclerView.class);
    // Looked up without a type check, so loadingView (and emptyView below) stays a plain View and
    // any widget under that id is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "field 'loadingView'");
    View view;
    // The description names both the field and the method, so a missing id reports both in the
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
    target.retryButton = Utils.castView(view, R.id.ddCf, "field 'retryButton'", Button.class);
    viewRetryButton = view;
    // Debounced: a second tap before the main looper re-enables clicks is dropped, so a quick
    // double tap triggers a single retry. The clicked view is not passed on, because onRetryClick
    // takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.dABs, "field 'emptyView'");
    // The filter views are bound in parallel groups (layouts, then texts, then arrows), each in
    // the same orderby, genre, pubdate, country, type sequence. Adding a filter needs an entry in
    // each group and in unbind.
    target.orderbyLayout = Utils.findRequiredViewAsType(source, R.id.dBGI, "field 'orderbyLayout'", LinearLayout.class);
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.daEh, "field 'genreLayout'", LinearLayout.class);
    target.pubdateLayout = Utils.findRequiredViewAsType(source, R.id.dBkL, "field 'pubdateLayout'", LinearLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.dIIO, "field 'countryLayout'", LinearLayout.class);
    target.typeLayout = Utils.findRequiredViewAsType(source, R.id.dGVY, "field 'typeLayout'", LinearLayout.class);
    target.orderbyText = Utils.findRequiredViewAsType(source, R.id.dezP, "field 'orderbyText'", TextView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.dFfT, "field 'genreText'", TextView.class);
    target.pubdateText = Utils.findRequiredViewAsType(source, R.id.dDBZ, "field 'pubdateText'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.dImu, "field 'countryText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.dCvw, "field 'typeText'", TextView.class);
    target.orderbyArrow = Utils.findRequiredViewAsType(source, R.id.dHxq, "field 'orderbyArrow'", ImageView.class);
    target.genreArrow = Utils.findRequiredViewAsType(source, R.id.dhAn, "field 'genreArrow'", ImageView.class);
    target.pubdateArrow = Utils.findRequiredViewAsType(source, R.id.dHrC, "field 'pubdateArrow'", ImageView.class);
    target.countryArrow = Utils.findRequiredViewAsType(source, R.id.dgdf, "field 'countryArrow'", ImageView.class);
    target.typeArrow = Utils.findRequiredViewAsType(source, R.id.dflJ, "field 'typeArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment2 target = this.target;
    // Fails on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding its views after they are released.
    target.filterAnchor = null;
    target.refreshLayout = null;
    target.movieRecycler = null;
    target.loadingView = null;
    target.retryButton = null;
    target.emptyView = null;
    target.orderbyLayout = null;
    target.genreLayout = null;
    target.pubdateLayout = null;
    target.countryLayout = null;
    target.typeLayout = null;
    target.orderbyText = null;
    target.genreText = null;
    target.pubdateText = null;
    target.countryText = null;
    target.typeText = null;
    target.orderbyArrow = null;
    target.genreArrow = null;
    target.pubdateArrow = null;
    target.countryArrow = null;
    target.typeArrow = null;

    // The listener references the fragment, so detaching it removes the view's path back to the
    // fragment before the stored view is released.
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
  }
}
