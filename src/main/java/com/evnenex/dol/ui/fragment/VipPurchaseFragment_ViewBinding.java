/*
 * Binds the VIP purchase fragment's text, layout and icon fields to views under a root view, and
 * wires nine clickable views to one onViewClicked(View) handler, which must tell them apart by the
 * view it receives. Five of those clickable views are also fields on the fragment; the other four
 * are only click sources and are referenced nowhere but in this binding. Each clickable view is
 * kept in its own field here so unbind can detach its listener. The constructor must finish on the
 * UI thread before any field is used, and unbind may be called once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class VipPurchaseFragment_ViewBinding implements Unbinder {
  private VipPurchaseFragment target;

  /**
   * Holds the same view as target.titleHintText. This reference, not the fragment field, is what
   * unbind uses to detach that listener.
   */
  private View viewPlan1Text;

  private View viewPlan7Layout;

  private View viewPlan2Layout;

  private View viewPlan3Layout;

  private View viewPlan9Layout;

  /**
   * The four extra click views have no fragment field, so these references are the only handles
   * unbind has for detaching their listeners.
   */
  private View firstExtraClickView;

  private View secondExtraClickView;

  private View thirdExtraClickView;

  private View fourthExtraClickView;

  @UiThread
  public VipPurchaseFragment_ViewBinding(final VipPurchaseFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has the wrong class, so a layout missing any of these views fails at bind time.
    target.subscribeHintText = Utils.findRequiredViewAsType(source, R.id.dbOf, "field 'subscribeHintText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.deor, "field 'titleText'", TextView.class);
    View view;
    // Found once, then cast for the field and reused as a click source. The local variable is
    // overwritten for each clickable view, so it must be stored in its field before the next
    // lookup.
    view = Utils.findRequiredView(source, R.id.diyF, "field 'titleHintText' and method 'onViewClicked'");
    target.titleHintText = Utils.castView(view, R.id.diyF, "field 'titleHintText'", TextView.class);
    viewPlan1Text = view;
    // All nine listeners are debounced and forward the clicked view, so onViewClicked must branch
    // on the view or its id. A second tap before the main looper re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adsRemovedText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'adsRemovedText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDvb, "field 'plan7Layout' and method 'onViewClicked'");
    target.plan7Layout = Utils.castView(view, R.id.dDvb, "field 'plan7Layout'", LinearLayout.class);
    viewPlan7Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfVg, "field 'plan2Layout' and method 'onViewClicked'");
    target.plan2Layout = Utils.castView(view, R.id.dfVg, "field 'plan2Layout'", LinearLayout.class);
    viewPlan2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCSs, "field 'plan3Layout' and method 'onViewClicked'");
    target.plan3Layout = Utils.castView(view, R.id.dCSs, "field 'plan3Layout'", LinearLayout.class);
    viewPlan3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views bound from here to plan9Layout are display-only; they get no listener and so need
    // no stored reference.
    target.exposureLayout = Utils.findRequiredViewAsType(source, R.id.dcsE, "field 'exposureLayout'", LinearLayout.class);
    target.lifeStatusText = Utils.findRequiredViewAsType(source, R.id.dGdI, "field 'lifeStatusText'", TextView.class);
    target.subStatusText = Utils.findRequiredViewAsType(source, R.id.dHBM, "field 'subStatusText'", TextView.class);
    target.vipStatusText = Utils.findRequiredViewAsType(source, R.id.dFFP, "field 'vipStatusText'", TextView.class);
    target.appInfoText = Utils.findRequiredViewAsType(source, R.id.daCf, "field 'appInfoText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.dEli, "field 'originalPriceText'", TextView.class);
    target.strikePriceText = Utils.findRequiredViewAsType(source, R.id.dhxo, "field 'strikePriceText'", TextView.class);
    target.restoreText = Utils.findRequiredViewAsType(source, R.id.dEbj, "field 'restoreText'", TextView.class);
    target.priceLabelText = Utils.findRequiredViewAsType(source, R.id.ddaU, "field 'priceLabelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFiq, "field 'plan9Layout' and method 'onViewClicked'");
    target.plan9Layout = Utils.castView(view, R.id.dFiq, "field 'plan9Layout'", LinearLayout.class);
    viewPlan9Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.descText = Utils.findRequiredViewAsType(source, R.id.dIEx, "field 'descText'", TextView.class);
    target.benefitText2 = Utils.findRequiredViewAsType(source, R.id.dfRa, "field 'benefitText2'", TextView.class);
    target.benefitText = Utils.findRequiredViewAsType(source, R.id.dIfo, "field 'benefitText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.dbAF, "field 'footerText'", TextView.class);
    // headerIcon and bannerImage must be IconImageView in the layout; a different class makes the
    // cast fail at bind time.
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.dblP, "field 'headerIcon'", IconImageView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.dcFk, "field 'bannerImage'", IconImageView.class);
    // The description names only a method: the view is never cast or stored on the fragment, so
    // any View type is accepted under this id.
    view = Utils.findRequiredView(source, R.id.deUE, "method 'onViewClicked'");
    firstExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddkJ, "method 'onViewClicked'");
    secondExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diIw, "method 'onViewClicked'");
    thirdExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last click source; adding another needs a field here, a listener, and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.dgXx, "method 'onViewClicked'");
    fourthExtraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPurchaseFragment target = this.target;
    // A repeat call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order the constructor binds them, which keeps the two lists
    // easy to compare when adding or removing a view.
    target.subscribeHintText = null;
    target.titleText = null;
    target.titleHintText = null;
    target.adsRemovedText = null;
    target.plan7Layout = null;
    target.plan2Layout = null;
    target.plan3Layout = null;
    target.exposureLayout = null;
    target.lifeStatusText = null;
    target.subStatusText = null;
    target.vipStatusText = null;
    target.appInfoText = null;
    target.originalPriceText = null;
    target.strikePriceText = null;
    target.restoreText = null;
    target.priceLabelText = null;
    target.plan9Layout = null;
    target.descText = null;
    target.benefitText2 = null;
    target.benefitText = null;
    target.footerText = null;
    target.headerIcon = null;
    target.bannerImage = null;

    // Each listener refers to the fragment, so it is removed from its view before the stored
    // reference is dropped. All nine are cleared, including the four with no fragment field.
    viewPlan1Text.setOnClickListener(null);
    viewPlan1Text = null;
    viewPlan7Layout.setOnClickListener(null);
    viewPlan7Layout = null;
    viewPlan2Layout.setOnClickListener(null);
    viewPlan2Layout = null;
    viewPlan3Layout.setOnClickListener(null);
    viewPlan3Layout = null;
    viewPlan9Layout.setOnClickListener(null);
    viewPlan9Layout = null;
    firstExtraClickView.setOnClickListener(null);
    firstExtraClickView = null;
    secondExtraClickView.setOnClickListener(null);
    secondExtraClickView = null;
    thirdExtraClickView.setOnClickListener(null);
    thirdExtraClickView = null;
    fourthExtraClickView.setOnClickListener(null);
    fourthExtraClickView = null;
  }
}
