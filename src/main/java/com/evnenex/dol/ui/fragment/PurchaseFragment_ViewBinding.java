/*
 * Fills PurchaseFragment's two view fields and attaches click listeners to three views: the buy
 * image, the link and the close button. All three call target.onClick. DebouncingOnClickListener
 * blocks rapid repeat clicks. References to the clicked views are kept so that unbind can remove
 * their listeners and then null everything. A second unbind throws IllegalStateException.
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

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewBuyImage;

  private View viewLinkText;

  private View viewClose;

  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dHgs, "field 'buyImage' and method 'onClick'");
    target.buyImage = Utils.castView(view, R.id.dHgs, "field 'buyImage'", ImageView.class);
    viewBuyImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCct, "field 'linkText' and method 'onClick'");
    target.linkText = Utils.castView(view, R.id.dCct, "", TextView.class);
    viewLinkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button has no field on the fragment, only a click listener, so this reference is
    // the only handle to it.
    view = Utils.findRequiredView(source, R.id.dilm, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyImage = null;
    target.linkText = null;

    // Removing the listeners stops the views from calling into the fragment after unbind.
    viewBuyImage.setOnClickListener(null);
    viewBuyImage = null;
    viewLinkText.setOnClickListener(null);
    viewLinkText = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
