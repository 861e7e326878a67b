/*
 * Binds PurchaseDialog's views by id. The cancel icon is both a field and a debounced click target
 * for onCancelClick, while the buy view is only a click target for onPurchaseClick. Two fields
 * keep those click targets so unbind can detach their listeners after nulling the dialog's fields.
 * A second unbind throws.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class PurchaseDialog_ViewBinding implements Unbinder {
  private PurchaseDialog target;

  /**
   * Holds the cancel icon view so its listener can be removed on unbind.
   */
  private View view2131363894;

  /**
   * Holds the buy view, which the dialog has no field for, only so its listener can be removed.
   */
  private View view2131363784;

  @UiThread
  public PurchaseDialog_ViewBinding(PurchaseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseDialog_ViewBinding(final PurchaseDialog target, View source) {
    this.target = target;

    View view;
    // The required lookup fails at bind time if the id is absent. The same view then becomes the
    // cancelIcon field and the cancel click target.
    view = Utils.findRequiredView(source, R.id.dilm, "field 'cancelIcon' and method 'onCancelClick'");
    target.cancelIcon = Utils.castView(view, R.id.dilm, "field 'cancelIcon'", IconImageView.class);
    view2131363894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.dIdC, "field 'badgeIcon'", IconImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'headerText'", TextView.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.deGV, "field 'quantityText'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.deHc, "field 'priceLabel'", TextView.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.dehW, "field 'buttonText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.degf, "field 'priceText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.deFM, "field 'descriptionText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dehj, "field 'titleText'", TextView.class);
    // Looked up only to attach the purchase handler, and the debouncing keeps rapid taps from
    // starting several purchases.
    view = Utils.findRequiredView(source, R.id.dhjI, "method 'onPurchaseClick'");
    view2131363784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDialog target = this.target;
    // Guards against clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cancelIcon = null;
    target.badgeIcon = null;
    target.headerText = null;
    target.quantityText = null;
    target.priceLabel = null;
    target.buttonText = null;
    target.priceText = null;
    target.descriptionText = null;
    target.titleText = null;

    // Detaching the listeners keeps the views from calling back into a dialog whose fields are now
    // null.
    view2131363894.setOnClickListener(null);
    view2131363894 = null;
    view2131363784.setOnClickListener(null);
    view2131363784 = null;
  }
}
