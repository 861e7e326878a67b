/*
 * Binds CountDialog's four text views and its two click handlers to its layout, and reverses this
 * in unbind. A missing or wrongly typed view makes the constructor throw with the field name in
 * the message.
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

public class CountDialog_ViewBinding implements Unbinder {
  private CountDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CountDialog_ViewBinding(CountDialog target) {
    // Uses the dialog's decor view as the search root, so the content view must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDialog_ViewBinding(final CountDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.dhmt, "field 'countText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dfkt, "field 'descriptionText'", TextView.class);
    // The cancel view doubles as the cancelButton field, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.diAa, "field 'cancelButton' and method 'onCancelClick'");
    target.cancelButton = Utils.castView(view, R.id.diAa, "field 'cancelButton'", TextView.class);
    cancelView = view;
    // Debouncing drops a repeat click that lands before the first is handled, so a double tap does
    // not log the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The confirm view has no field. The reference is kept only so its listener can be cleared
    // later.
    view = Utils.findRequiredView(source, R.id.dHuh, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDialog target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.countText = null;
    target.descriptionText = null;
    target.cancelButton = null;

    // Listeners are removed so the views stop referencing the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
