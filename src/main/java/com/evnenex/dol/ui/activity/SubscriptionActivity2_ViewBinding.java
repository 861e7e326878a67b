/*
 * Connects SubscriptionActivity2's text views, the personal and family week, month and year price
 * views, the SmartRefreshLayout and six plan layouts to views found by id under a root view. Nine
 * views get a debouncing click listener: hintText, closeText, the six plan layouts and the back
 * view. All nine call the same target.onViewClick, so that method must tell them apart by view id.
 * unbind clears every field and all nine listeners and can run only once.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class SubscriptionActivity2_ViewBinding implements Unbinder {
  private SubscriptionActivity2 target;

  /**
   * instance0 to instance8 hold, in order, hintText, closeText, the personal week, month and year
   * layouts, the family week, month and year layouts, and the back view, so unbind can remove each
   * listener.
   */
  private View instance0;

  private View instance1;

  private View instance2;

  private View instance3;

  private View instance4;

  private View instance5;

  private View instance6;

  private View instance7;

  private View instance8;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public SubscriptionActivity2_ViewBinding(SubscriptionActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a second call throws
    // IllegalStateException instead of clearing twice.
    SubscriptionActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.subtitleText = null;
    target.footerText = null;
    target.noteText = null;
    target.hintText = null;
    target.closeText = null;
    target.personalWeekPrice = null;
    target.personalMonthPrice = null;
    target.personalYearPrice = null;
    target.refreshLayout = null;
    target.familyWeekPrice = null;
    target.familyMonthPrice = null;
    target.familyYearPrice = null;
    target.personalWeekLayout = null;
    target.personalMonthLayout = null;
    target.personalYearLayout = null;
    target.familyWeekLayout = null;
    target.familyMonthLayout = null;
    target.familyYearLayout = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach the activity after unbind.
    instance0.setOnClickListener(null);
    instance0 = null;
    instance1.setOnClickListener(null);
    instance1 = null;
    instance2.setOnClickListener(null);
    instance2 = null;
    instance3.setOnClickListener(null);
    instance3 = null;
    instance4.setOnClickListener(null);
    instance4 = null;
    instance5.setOnClickListener(null);
    instance5 = null;
    instance6.setOnClickListener(null);
    instance6 = null;
    instance7.setOnClickListener(null);
    instance7 = null;
    instance8.setOnClickListener(null);
    instance8 = null;
  }

  @UiThread
  public SubscriptionActivity2_ViewBinding(final SubscriptionActivity2 target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.dFsr, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHMz, "field 'subtitleText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'footerText'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.dhJf, "field 'noteText'", TextView.class);
    View view;
    // Clickable views are found as plain View first, because the same object is both cast into the
    // typed field and given the listener.
    view = Utils.findRequiredView(source, R.id.diAa, "field 'hintText' and method 'onViewClick'");
    target.hintText = Utils.castView(view, R.id.diAa, "", TextView.class);
    instance0 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dDrp, "field 'closeText' and method 'onViewClick'");
    target.closeText = Utils.castView(view, R.id.dDrp, "field 'closeText'", TextView.class);
    instance1 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    // The price views and refreshLayout are bound as fields only; they get no click listener.
    target.personalWeekPrice = Utils.findRequiredViewAsType(source, R.id.dAKX, "", TextView.class);
    target.personalMonthPrice = Utils.findRequiredViewAsType(source, R.id.dAKw, "", TextView.class);
    target.personalYearPrice = Utils.findRequiredViewAsType(source, R.id.dAKk, "field 'personalYearPrice'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dGme, "", SmartRefreshLayout.class);
    target.familyWeekPrice = Utils.findRequiredViewAsType(source, R.id.dIgr, "field 'familyWeekPrice'", TextView.class);
    target.familyMonthPrice = Utils.findRequiredViewAsType(source, R.id.dIfy, "", TextView.class);
    target.familyYearPrice = Utils.findRequiredViewAsType(source, R.id.dIFo, "field 'familyYearPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dbuy, "field 'personalWeekLayout' and method 'onViewClick'");
    target.personalWeekLayout = Utils.castView(view, R.id.dbuy, "", LinearLayout.class);
    instance2 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dbuZ, "field 'personalMonthLayout' and method 'onViewClick'");
    target.personalMonthLayout = Utils.castView(view, R.id.dbuZ, "", LinearLayout.class);
    instance3 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dbUT, "field 'personalYearLayout' and method 'onViewClick'");
    target.personalYearLayout = Utils.castView(view, R.id.dbUT, "", LinearLayout.class);
    instance4 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dAJk, "field 'familyWeekLayout' and method 'onViewClick'");
    target.familyWeekLayout = Utils.castView(view, R.id.dAJk, "", LinearLayout.class);
    instance5 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dCIc, "field 'familyMonthLayout' and method 'onViewClick'");
    target.familyMonthLayout = Utils.castView(view, R.id.dCIc, "field 'familyMonthLayout'", LinearLayout.class);
    instance6 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    view = Utils.findRequiredView(source, R.id.dCit, "field 'familyYearLayout' and method 'onViewClick'");
    target.familyYearLayout = Utils.castView(view, R.id.dCit, "field 'familyYearLayout'", LinearLayout.class);
    instance7 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
    // The back view is looked up only to attach the click handler; no field on the target holds
    // it.
    view = Utils.findRequiredView(source, R.id.dCHc, "method 'onViewClick'");
    instance8 = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           target.onViewClick(v);
         }
      });
  }
}
