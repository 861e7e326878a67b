/*
 * Connects a PriceDialog to its layout. The views are found by id, from the decor view by default,
 * and stored in the dialog's fields. linkText clicks call onCloseClick and the subscribe view's
 * clicks call onSubscribeClick, both through debounced listeners. unbind clears the fields and
 * listeners and throws if called a second time.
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

public class PriceDialog_ViewBinding implements Unbinder {
  private PriceDialog target;

  private View linkTextView;

  /**
   * Has no field in the dialog; the reference is kept only so unbind can remove its listener.
   */
  private View subscribeButtonView;

  @UiThread
  public PriceDialog_ViewBinding(PriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDialog_ViewBinding(final PriceDialog target, View source) {
    this.target = target;

    // The same view fills linkText and routes its clicks to onCloseClick, so the underlined link
    // closes the dialog.
    linkTextView =
        Utils.findRequiredView(source, R.id.diAa, "");
    target.linkText = Utils.castView(linkTextView, R.id.diAa, "", TextView.class);
    linkTextView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onCloseClick();
          }
        });
    target.labelText = Utils.findRequiredViewAsType(source, R.id.dBrI, "", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dEFY, "", IconImageView.class);
    subscribeButtonView =
        Utils.findRequiredView(source, R.id.dhjI, "method 'onSubscribeClick'");
    subscribeButtonView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onSubscribeClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDialog target = this.target;
    // Nulling target first makes a repeated unbind fail here, before it touches any view.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.linkText = null;
    target.labelText = null;
    target.iconImage = null;

    linkTextView.setOnClickListener(null);
    linkTextView = null;
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
  }
}
