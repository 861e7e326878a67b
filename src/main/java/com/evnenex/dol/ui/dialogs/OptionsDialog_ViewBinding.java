/*
 * Assigns OptionsDialog's title and three icon fields from its window decor view and wires three
 * click targets. The close target is the same view as secondOptionView, and the accept and decline
 * targets have no fields. Clicks pass through DebouncingOnClickListener. unbind clears the fields
 * and all three listeners, and a second call throws.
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

public class OptionsDialog_ViewBinding implements Unbinder {
  private OptionsDialog target;

  /**
   * Holds the same view as secondOptionView; it is kept here so unbind can remove its listener.
   */
  private View closeClickView;

  private View declineClickView;

  private View acceptClickView;

  @UiThread
  public OptionsDialog_ViewBinding(OptionsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OptionsDialog_ViewBinding(final OptionsDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dHpU, "", TextView.class);
    // Found once and used both as secondOptionView and as the close click target.
    view = Utils.findRequiredView(source, R.id.dilm, "");
    target.secondOptionView = Utils.castView(view, R.id.dilm, "", IconImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.firstOptionView = Utils.findRequiredViewAsType(source, R.id.dHlg, "", IconImageView.class);
    target.thirdOptionView = Utils.findRequiredViewAsType(source, R.id.dBzz, "", IconImageView.class);
    // Accept and decline are located only to attach listeners; a layout missing either id throws.
    view = Utils.findRequiredView(source, R.id.dDlm, "method 'onDecline'");
    declineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.dcjp, "method 'onAccept'");
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionsDialog target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.secondOptionView = null;
    target.firstOptionView = null;
    target.thirdOptionView = null;

    // Clears the listener on the icon that closes the dialog, then the decline and accept
    // listeners.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    declineClickView.setOnClickListener(null);
    declineClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
  }
}
