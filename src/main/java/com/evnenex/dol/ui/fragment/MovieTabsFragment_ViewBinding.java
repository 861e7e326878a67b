/*
 * Binds MovieTabsFragment's five view fields: the constructor looks up each id in the given root
 * view and assigns it, and ButterKnife's Utils throws IllegalStateException when a view is missing
 * or has the wrong type. unbind nulls the same fields and clears target, so a second call throws
 * IllegalStateException.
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

public class MovieTabsFragment_ViewBinding implements Unbinder {
  private MovieTabsFragment target;

  @UiThread
  public MovieTabsFragment_ViewBinding(MovieTabsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.placeholderFrame = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.dImp, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dHmd, "", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.placeholderFrame = null;
    target.moreText = null;
    target.backButton = null;
  }
}
