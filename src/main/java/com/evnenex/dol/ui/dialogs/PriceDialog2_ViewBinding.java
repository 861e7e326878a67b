/*
 * Binds a PriceDialog2. Six views are found by id and stored in the dialog's fields. The header
 * icon also gets a debounced listener that calls onCloseClick, and a separate purchase view gets
 * one that calls onPurchaseClick. unbind nulls all six fields and removes both listeners. target
 * doubles as a flag, so a second unbind throws.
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

public class PriceDialog2_ViewBinding implements Unbinder {
  private PriceDialog2 target;

  /**
   * The same view object as headerIcon, held so its listener can be removed after the field is
   * nulled.
   */
  private View closeView;

  /**
   * The purchase button has no field in the dialog, so this is the only reference the binding
   * keeps to it.
   */
  private View purchaseView;

  @UiThread
  public PriceDialog2_ViewBinding(PriceDialog2 target) {
    // Searches the dialog window's decor view, so the dialog's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDialog2_ViewBinding(final PriceDialog2 target, View source) {
    this.target = target;

    View view;
    // The header icon is both a field and the close target, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.dilm, "field 'headerIcon' and method 'onCloseClick'");
    target.headerIcon = Utils.castView(view, R.id.dilm, "field 'headerIcon'", IconImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'subtitleText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dehj, "field 'titleText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.dipD, "field 'nameText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.ddPx, "field 'priceText'", TextView.class);
    target.ribbonIcon = Utils.findRequiredViewAsType(source, R.id.dIdC, "field 'ribbonIcon'", IconImageView.class);
    // findRequiredView throws if the purchase id is absent from the layout, so a layout without
    // that button fails at bind time.
    view = Utils.findRequiredView(source, R.id.dhjI, "method 'onPurchaseClick'");
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching nulled views.
    this.target = null;

    target.headerIcon = null;
    target.subtitleText = null;
    target.titleText = null;
    target.nameText = null;
    target.priceText = null;
    target.ribbonIcon = null;

    closeView.setOnClickListener(null);
    closeView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
