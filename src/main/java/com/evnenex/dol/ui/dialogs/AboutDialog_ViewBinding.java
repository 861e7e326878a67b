/*
 * Connects an AboutDialog to its layout. The constructors find each required view by id, store it
 * in the dialog's fields, and attach debounced click listeners to the link text and to a click
 * area, both forwarding to onClickView. unbind reverses this and may run only once. Bind after the
 * dialog's content is set, because every lookup is required and throws when an id is absent.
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

public class AboutDialog_ViewBinding implements Unbinder {
  private AboutDialog target;

  private View linkTextView;

  /**
   * Has no matching dialog field; the reference is kept only so unbind can remove its listener.
   */
  private View clickAreaView;

  @UiThread
  public AboutDialog_ViewBinding(AboutDialog target) {
    // Searches from the dialog window's decor view, so the whole dialog hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDialog_ViewBinding(final AboutDialog target, View source) {
    this.target = target;

    target.appNameText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.copyrightText = Utils.findRequiredViewAsType(source, R.id.dIeD, "", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.dFzn, "", TextView.class);
    // This view both fills linkText and takes clicks, so it is found once as a plain view and then
    // cast, and the same instance gets the listener.
    linkTextView =
        Utils.findRequiredView(source, R.id.dgjQ, "field 'linkText' and method 'onClickView'");
    target.linkText = Utils.castView(linkTextView, R.id.dgjQ, "", TextView.class);
    linkTextView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.ddWN, "field 'iconImage'",
        IconImageView.class);
    clickAreaView =
        Utils.findRequiredView(source, R.id.dcXD, "method 'onClickView'");
    clickAreaView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickView(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDialog target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.appNameText = null;
    target.copyrightText = null;
    target.versionText = null;
    target.linkText = null;
    target.iconImage = null;

    linkTextView.setOnClickListener(null);
    linkTextView = null;
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
  }
}
