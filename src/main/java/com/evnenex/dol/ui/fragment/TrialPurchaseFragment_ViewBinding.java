/*
 * Connects TrialPurchaseFragment's annotated fields to views found under the given root, and sends
 * clicks on three views to onButtonClick. The constructor looks up each view and fails if a
 * required one is absent. It also keeps the three clickable views, so unbind can detach their
 * listeners. unbind clears every field and may run only once.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class TrialPurchaseFragment_ViewBinding implements Unbinder {
  private TrialPurchaseFragment target;

  /**
   * Kept only so unbind can remove its click listener; it is the same view that is assigned to
   * openActivityText.
   */
  private View openActivityView;

  private View buyView;

  private View closeView;

  @UiThread
  public TrialPurchaseFragment_ViewBinding(final TrialPurchaseFragment target, View source) {
    this.target = target;

    target.discountText = Utils.findRequiredViewAsType(source, R.id.dhTC, "field 'discountText'", TextView.class);
    target.trialDescText = Utils.findRequiredViewAsType(source, R.id.diqv, "", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.dDiD, "", TextView.class);
    // This one lookup serves as both the field and a click target, so the view is cast rather than
    // looked up a second time.
    View view = Utils.findRequiredView(source, R.id.dCct, "field 'openActivityText' and method 'onButtonClick'");
    target.openActivityText = Utils.castView(view, R.id.dCct, "", TextView.class);
    openActivityView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a rapid double
    // tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.dHgs, "field 'bannerImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIEu, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.deqb, "field 'iconView'", IconImageView.class);
    // The buy and close views have no field in the fragment; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.dcOO, "method 'onButtonClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dilm, "method 'onButtonClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialPurchaseFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountText = null;
    target.trialDescText = null;
    target.priceText = null;
    target.openActivityText = null;
    target.bannerImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.iconView = null;

    // Removing the listeners stops the click handlers, which capture target, from keeping a
    // reference to the fragment.
    openActivityView.setOnClickListener(null);
    openActivityView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
