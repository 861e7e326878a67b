/*
 * Binds the tab strip, pager, search row and title of the SearchResultFragment2 layout to the
 * fragment's fields, and nulls them on unbind. It sets no listeners; the fragment wires the search
 * row's click itself in initViews.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;

public class SearchResultFragment2_ViewBinding implements Unbinder {
  private SearchResultFragment2 target;

  @UiThread
  public SearchResultFragment2_ViewBinding(SearchResultFragment2 target, View source) {
    this.target = target;

    // All four views are required; a missing id or a wrong view type throws here rather than
    // leaving a null field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.ddpD, "", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dgVm, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.searchLayout = null;
    target.titleView = null;
  }
}
