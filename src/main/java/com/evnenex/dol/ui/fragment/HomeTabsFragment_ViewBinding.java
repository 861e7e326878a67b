/*
 * Binds HomeTabsFragment's tab bar and pager fields from the inflated layout and sets them to null
 * on unbind(); a second unbind() throws IllegalStateException.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

public class HomeTabsFragment_ViewBinding implements Unbinder {
  private HomeTabsFragment target;

  @UiThread
  public HomeTabsFragment_ViewBinding(HomeTabsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dHaX, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
