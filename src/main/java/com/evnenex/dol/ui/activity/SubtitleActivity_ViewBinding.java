/*
 * Binds seven views of a SubtitleActivity's layout to its fields by id and clears them again on
 * unbind. The one-argument constructor looks them up in the activity's window decor view. Each
 * lookup is required, so a missing or mistyped view makes the binding fail with an exception.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

public class SubtitleActivity_ViewBinding implements Unbinder {
  private SubtitleActivity target;

  @UiThread
  public SubtitleActivity_ViewBinding(SubtitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleActivity_ViewBinding(SubtitleActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.deyA, "", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.dDyC, "", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleActivity target = this.target;
    // A second unbind throws, since the first one cleared target; clearing it before the fields
    // means a cleared binding can't be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backImage = null;
    target.viewPager = null;
    target.contentLayout = null;
    target.loadingLayout = null;
    target.retryButton = null;
    target.tabLayout = null;
  }
}
