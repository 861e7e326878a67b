/*
 * Binds the movie list screen's views from a root view into fields of MovieListActivity3 and
 * routes clicks on five views to the activity's single onViewClicked handler. The one-argument
 * constructor uses the window's decor view as that root, and the two-argument constructor does the
 * lookups. unbind then clears each field and detaches each listener the constructor attached.
 * Binding and unbinding are marked for the UI thread, and unbind may run only once per instance.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class MovieListActivity3_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MovieListActivity3 target;

  /**
   * Views with click listeners are kept only so unbind can remove those listeners; the retry
   * button is held here.
   */
  private View buttonView;

  private View collectButtonView;

  private View shareButtonView;

  /**
   * The back and close views have no field on the activity, so these references are the only
   * handles used to detach their listeners.
   */
  private View backPress;

  private View closeView;

  @UiThread
  public MovieListActivity3_ViewBinding(MovieListActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieListActivity3_ViewBinding(final MovieListActivity3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class, so a layout lacking any of these views fails at binding
    // time rather than later.
    target.movieRecycler = Utils.findRequiredViewAsType(source, R.id.daPC, "", RecyclerView.class);
    // The view is looked up once and then cast, so the same instance both fills retryButton and
    // receives the listener.
    View view = Utils.findRequiredView(source, R.id.ddCf, "");
    target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    buttonView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, so a fast double tap reaches onViewClicked once; the handler tells the five views apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
    target.quickControlContainer = Utils.findRequiredViewAsType(source, R.id.dcsE, "", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.dCXV, "", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.deyA, "", TextView.class);
    target.orderbyText = Utils.findRequiredViewAsType(source, R.id.dezP, "", TextView.class);
    target.genreText = Utils.findRequiredViewAsType(source, R.id.dFfT, "", TextView.class);
    target.pubdateText = Utils.findRequiredViewAsType(source, R.id.dDBZ, "", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.dImu, "", TextView.class);
    target.orderbyIcon = Utils.findRequiredViewAsType(source, R.id.dHxq, "field 'orderbyIcon'", ImageView.class);
    target.genreIcon = Utils.findRequiredViewAsType(source, R.id.dhAn, "", ImageView.class);
    target.pubdateIcon = Utils.findRequiredViewAsType(source, R.id.dHrC, "field 'pubdateIcon'", ImageView.class);
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.dgdf, "", ImageView.class);
    View view1 = Utils.findRequiredView(source, R.id.dGKg, "");
    target.collectButton = Utils.castView(view1, R.id.dGKg, "", IconImageView.class);
    collectButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.dDDg, "field 'shareButton' and method 'onViewClicked'");
    target.shareButton = Utils.castView(view2, R.id.dDDg, "field 'shareButton'", IconImageView.class);
    shareButtonView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderbyLayout = Utils.findRequiredViewAsType(source, R.id.dBGI, "", LinearLayout.class);
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.daEh, "field 'genreLayout'", LinearLayout.class);
    target.pubdateLayout = Utils.findRequiredViewAsType(source, R.id.dBkL, "", LinearLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.dIIO, "", LinearLayout.class);
    target.filterAnchor = Utils.findRequiredViewAsType(source, R.id.dBZZ, "", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.desd, "", AppBarLayout.class);
    // The back view is only wired for clicks and is never assigned to the activity.
    View view3 = Utils.findRequiredView(source, R.id.dCHc, "");
    backPress = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.dBgJ, "");
    closeView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MovieListActivity3 target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of the layout being released.
    target.movieRecycler = null;
    target.retryButton = null;
    target.loadingView = null;
    target.refreshLayout = null;
    target.quickControlContainer = null;
    target.headerContainer = null;
    target.titleText = null;
    target.orderbyText = null;
    target.genreText = null;
    target.pubdateText = null;
    target.countryText = null;
    target.orderbyIcon = null;
    target.genreIcon = null;
    target.pubdateIcon = null;
    target.countryIcon = null;
    target.collectButton = null;
    target.shareButton = null;
    target.orderbyLayout = null;
    target.genreLayout = null;
    target.pubdateLayout = null;
    target.countryLayout = null;
    target.filterAnchor = null;
    target.appBar = null;

    // The listeners are anonymous classes that capture the activity, so removing them breaks the
    // view-to-activity reference; all five stored views are non-null here because the constructor
    // sets each one.
    buttonView.setOnClickListener(null);
    buttonView = null;
    collectButtonView.setOnClickListener(null);
    collectButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backPress.setOnClickListener(null);
    backPress = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
