/*
 * Connects NameInputDialog's hint label, title view, cancel button and name EditText to views
 * under a root view, which by default is the dialog window's decor view. Each lookup is required
 * and fails if its id is missing. The title and cancel views get debouncing listeners that call
 * onConfirmClicked and onCancelClicked. unbind can run only once: it clears the fields and the two
 * listeners, and a second call throws IllegalStateException.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class NameInputDialog_ViewBinding implements Unbinder {
  private NameInputDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public NameInputDialog_ViewBinding(NameInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameInputDialog_ViewBinding(final NameInputDialog target, View source) {
    this.target = target;

    View view;
    target.hintLabel = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    // The view stored as titleText is the one whose click confirms, so changing this field also
    // changes the confirm target.
    view = Utils.findRequiredView(source, R.id.dhSm, "field 'titleText' and method 'onConfirmClicked'");
    target.titleText = Utils.castView(view, R.id.dhSm, "", TextView.class);
    this.confirmView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dANZ, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = Utils.castView(view, R.id.dANZ, "", TextView.class);
    this.cancelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    // The EditText only has its field set; no listener is attached to it.
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.didF, "field 'ed_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintLabel = null;
    target.titleText = null;
    target.cancelButton = null;
    target.ed_name = null;

    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
