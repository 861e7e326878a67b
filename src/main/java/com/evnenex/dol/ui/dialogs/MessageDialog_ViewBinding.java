/*
 * Attaches MessageDialog's three text views and its confirm and close handlers to its layout, and
 * detaches them in unbind. A missing or wrongly typed view makes the constructor throw with the
 * field named in the message.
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

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target) {
    // Searches the dialog's decor view, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'messageText'", TextView.class);
    // The confirm button is both a field and the click source for onConfirmClick.
    view = Utils.findRequiredView(source, R.id.dBQs, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = Utils.castView(view, R.id.dBQs, "field 'confirmButton'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    // The close view has no field. closeView keeps it only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.dilm, "method 'onCloseClick'");
    closeView = view;
    // Debouncing ignores a repeat tap that arrives before the first is handled, so one double tap
    // makes one close call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.confirmButton = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
