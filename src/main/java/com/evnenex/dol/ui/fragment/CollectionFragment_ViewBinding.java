/*
 * Connects a CollectionFragment to the views of its inflated layout and later releases them. The
 * constructor looks up twelve required views by id, casts each to its widget type and stores it in
 * the matching fragment field. unbind sets the same twelve fields back to null and may run only
 * once per binding.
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

public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, makes ButterKnife throw
    // here, so the layout and these field types must change together.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ddHP, "", TabLayout.class);
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.dcrd, "", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", ViewPager.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCaS, "", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    target.tabMoreView = Utils.findRequiredViewAsType(source, R.id.dDDr, "", IconImageView.class);
    target.collectRecordBar = Utils.findRequiredViewAsType(source, R.id.dAtP, "", RelativeLayout.class);
    target.collectRecordMore = Utils.findRequiredViewAsType(source, R.id.dHgn, "", LinearLayout.class);
    target.collectRecordText = Utils.findRequiredViewAsType(source, R.id.dfvd, "", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dhuz, "", RecyclerView.class);
    target.collectRecordClose = Utils.findRequiredViewAsType(source, R.id.daSP, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("");
    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    // Dropping these references lets the discarded view tree be collected while the fragment
    // instance itself lives on.
    target.tabLayout = null;
    target.topBackground = null;
    target.viewPager = null;
    target.loadingLayout = null;
    target.contentLayout = null;
    target.retryButton = null;
    target.tabMoreView = null;
    target.collectRecordBar = null;
    target.collectRecordMore = null;
    target.collectRecordText = null;
    target.recyclerView = null;
    target.collectRecordClose = null;
  }
}
