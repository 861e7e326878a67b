/*
 * Fills TabFragment's five view fields from the inflated layout and clears them again on unbind.
 * No click listeners are set, so unbind only nulls the fields. A second unbind throws
 * IllegalStateException, because the first call clears the target reference.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

public class TabFragment_ViewBinding implements Unbinder {
  private TabFragment target;

  @UiThread
  public TabFragment_ViewBinding(TabFragment target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has another type, so the
    // fragment never holds a null field after binding.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.placeholderLayout = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dImp, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dHmd, "", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.placeholderLayout = null;
    target.titleText = null;
    target.backButton = null;
  }
}
