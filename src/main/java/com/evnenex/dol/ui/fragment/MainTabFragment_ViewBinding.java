/*
 * Looks up twelve views of MainTabFragment inside a given root view and stores each in the
 * fragment's matching field. No click listeners are attached. unbind sets all twelve fields back
 * to null and may run only once per binding. After it runs, the fragment's view fields are null
 * until a new binding is made, so code touching them after unbind must check for null.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class MainTabFragment_ViewBinding implements Unbinder {
  private MainTabFragment target;

  /**
   * There is no decor-view constructor here: the caller must pass the root to search, and views
   * outside source are not found.
   */
  @UiThread
  public MainTabFragment_ViewBinding(MainTabFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing ID or a view of another class throws at bind time. A
    // layout change to any of these IDs therefore fails here, not later at first use.
    target.tabMoreView = Utils.findRequiredViewAsType(source, R.id.dDDr, "", IconImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.collectRecordBar = Utils.findRequiredViewAsType(source, R.id.dAtP, "", RelativeLayout.class);
    target.collectRecordList = Utils.findRequiredViewAsType(source, R.id.dhuz, "", RecyclerView.class);
    target.collectRecordText = Utils.findRequiredViewAsType(source, R.id.dfvd, "", TextView.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.dcrd, "", FrameLayout.class);
    target.collectRecordMore = Utils.findRequiredViewAsType(source, R.id.dHgn, "", LinearLayout.class);
    target.collectRecordClose = Utils.findRequiredViewAsType(source, R.id.daSP, "", IconImageView.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabFragment target = this.target;
    // target is nulled just below, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared. With no listeners bound, nothing else holds the fragment.
    target.tabMoreView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.collectRecordBar = null;
    target.collectRecordList = null;
    target.collectRecordText = null;
    target.topBackground = null;
    target.collectRecordMore = null;
    target.collectRecordClose = null;
    target.retryButton = null;
  }
}
