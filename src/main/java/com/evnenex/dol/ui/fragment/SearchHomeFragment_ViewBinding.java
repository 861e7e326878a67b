/*
 * Butter Knife binding that assigns seven views from the inflated layout to SearchHomeFragment's
 * fields and routes clicks on the clear-history view to onClearClick. Each lookup is required, so
 * a layout missing any of these ids fails during binding. unbind nulls the fields and detaches the
 * click listener, and a second call throws because the target is already cleared.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.view.LabelView;

public class SearchHomeFragment_ViewBinding implements Unbinder {
  private SearchHomeFragment target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View clearHistoryView;

  @UiThread
  public SearchHomeFragment_ViewBinding(final SearchHomeFragment target, View source) {
    this.target = target;

    target.historyLabels = Utils.findRequiredViewAsType(source, R.id.dCQi, "field 'historyLabels'", LabelView.class);
    target.historyTitleBar = Utils.findRequiredViewAsType(source, R.id.dAKg, "", LinearLayout.class);
    target.historyContainer = Utils.findRequiredViewAsType(source, R.id.dcHp, "", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dBTj, "", TextView.class);
    target.expandButton = Utils.findRequiredViewAsType(source, R.id.dagO, "field 'expandButton'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    clearHistoryView = Utils.findRequiredView(source, R.id.dIhy, "");
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap clears the history only once.
    clearHistoryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLabels = null;
    target.historyTitleBar = null;
    target.historyContainer = null;
    target.titleView = null;
    target.expandButton = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops its reference to the fragment.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
