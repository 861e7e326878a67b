/*
 * Connects MyCollectionActivity's view fields to the views found by id under a root view, and
 * sends clicks on the back view to onBackClick. unbind clears every field and the back view's
 * listener. The binding can be unbound only once.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Keeps the back view so unbind can remove its click listener.
   */
  private View instance0;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.headerLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerTitleText = null;
    target.quickControlsContainer = null;
    target.loginPromptLayout = null;
    target.loginPromptText = null;
    target.sectionLink = null;
    target.loginLink = null;
    target.emptyHintLayout = null;
    target.titleText = null;
    target.subtitleText = null;

    instance0.setOnClickListener(null);
    instance0 = null;
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity activity, View source) {
    this.target = activity;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without one of these views fails at bind time.
    activity.headerLayout = Utils.findRequiredViewAsType(source, R.id.dgNe, "", LinearLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.dBHW, "", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.dcsS, "", ViewPager.class);
    activity.headerTitleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "", TextView.class);
    activity.quickControlsContainer = Utils.findRequiredViewAsType(source, R.id.dcsE, "", LinearLayout.class);
    activity.loginPromptLayout = Utils.findRequiredViewAsType(source, R.id.dGOO, "", RelativeLayout.class);
    activity.loginPromptText = Utils.findRequiredViewAsType(source, R.id.dbGT, "", TextView.class);
    activity.sectionLink = Utils.findRequiredViewAsType(source, R.id.dhde, "", TextView.class);
    activity.loginLink = Utils.findRequiredViewAsType(source, R.id.dARl, "", TextView.class);
    activity.emptyHintLayout = Utils.findRequiredViewAsType(source, R.id.dgBV, "", LinearLayout.class);
    activity.titleText = Utils.findRequiredViewAsType(source, R.id.dFPR, "", TextView.class);
    activity.subtitleText = Utils.findRequiredViewAsType(source, R.id.diOf, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dCHc, "");
    instance0 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not call
    // onBackPressed twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
           activity.onBackClick(v);
         }
      });
  }
}
