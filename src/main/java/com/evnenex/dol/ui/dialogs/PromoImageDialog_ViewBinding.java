/*
 * ButterKnife binding for PromoImageDialog: finds the image view, stores it in logoImage and sends
 * its clicks through a DebouncingOnClickListener to onLogoClick; unbind clears the field and the
 * listener.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class PromoImageDialog_ViewBinding implements Unbinder {
  private PromoImageDialog target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View logoView;

  @UiThread
  public PromoImageDialog_ViewBinding(PromoImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoImageDialog_ViewBinding(PromoImageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dfus, "field 'logoImage' and method 'onLogoClick'");
    target.logoImage = Utils.castView(view, R.id.dfus, "field 'logoImage'", ImageView.class);
    logoView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onLogoClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImage = null;

    // Removing the listener stops a later tap from reaching a dialog whose logoImage field is now
    // null.
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
