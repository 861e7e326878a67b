/*
 * ButterKnife binding for UnderlineDialog: the constructor finds the eight bound views under the
 * root and stores them in the dialog's fields. It wires the cancel text, link text, top image and
 * toggle image to onCancelClick, onLinkClick, onConfirmClick and onToggleClick through
 * DebouncingOnClickListener. Each clickable view is kept in its own field so unbind can remove its
 * listener after clearing the dialog's fields.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class UnderlineDialog_ViewBinding implements Unbinder {
  private UnderlineDialog target;

  /**
   * Each of these four fields holds a clickable view only so unbind can detach its listener.
   */
  private View cancelView;

  private View linkView;

  private View confirmView;

  private View toggleView;

  @UiThread
  public UnderlineDialog_ViewBinding(UnderlineDialog target) {
    // The dialog window's decor view is the lookup root, so the content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderlineDialog_ViewBinding(UnderlineDialog target, View source) {
    this.target = target;

    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'descriptionText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIEu, "field 'titleText'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // handler for that error.
    view = Utils.findRequiredView(source, R.id.dCnX, "field 'cancelText' and method 'onCancelClick'");
    target.cancelText = Utils.castView(view, R.id.dCnX, "field 'cancelText'", TextView.class);
    cancelView = view;
    // The handlers take no View, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddXf, "field 'linkText' and method 'onLinkClick'");
    target.linkText = Utils.castView(view, R.id.ddXf, "field 'linkText'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkClick();
      }
    });
    // The top image is wired to onConfirmClick.
    view = Utils.findRequiredView(source, R.id.dilm, "field 'topImage' and method 'onConfirmClick'");
    target.topImage = Utils.castView(view, R.id.dilm, "field 'topImage'", IconImageView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.diTM, "field 'toggleImage' and method 'onToggleClick'");
    target.toggleImage = Utils.castView(view, R.id.diTM, "field 'toggleImage'", IconImageView.class);
    toggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToggleClick();
      }
    });
    target.noteText = Utils.findRequiredViewAsType(source, R.id.dfmh, "field 'noteText'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderlineDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionText = null;
    target.titleText = null;
    target.cancelText = null;
    target.linkText = null;
    target.topImage = null;
    target.toggleImage = null;
    target.noteText = null;
    target.adContainer = null;

    // The listeners are removed after the fields are nulled, so a later tap cannot call a handler
    // that would read null views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    toggleView.setOnClickListener(null);
    toggleView = null;
  }
}
