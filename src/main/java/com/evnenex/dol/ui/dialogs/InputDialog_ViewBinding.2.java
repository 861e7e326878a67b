/*
 * Binds an InputDialog's title, header, cancel label and input field, and attaches debounced click
 * handlers. The header view forwards to onConfirmClick and the cancel label forwards to
 * onCancelClick. Both clickable views are also kept here so unbind can detach their listeners
 * after clearing the dialog's fields.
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

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  /**
   * Kept only so unbind can remove the confirm listener.
   */
  private View confirmClickView;

  private View cancelClickView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.f(source, R.id.dDtc, "field 'titleView'", TextView.class);
    // One required view serves as both the headerView field and the confirm click target.
    view = Utils.findRequiredView(source, R.id.dhSm, "field 'headerView' and method 'onConfirmClick'");
    target.headerView = Utils.c(view, R.id.dhSm, "field 'headerView'", TextView.class);
    confirmClickView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so one burst of taps confirms
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dANZ, "field 'cancelLabelView' and method 'onCancelClick'");
    target.cancelLabelView = Utils.c(view, R.id.dANZ, "field 'cancelLabelView'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.inputField = Utils.f(source, R.id.didF, "field 'inputField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleView = null;
    target.headerView = null;
    target.cancelLabelView = null;
    target.inputField = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the click
    // handlers.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
