/*
 * Assigns UpdateDialog's four text fields from the dialog's window and sends clicks on three ids
 * to onActionClick along with the clicked view, which the method switches on. The confirm and
 * cancel views each come from a single lookup and are cast for their fields, while the third id is
 * only a click target. The click views are kept in fields so that unbind can detach their
 * listeners. unbind clears every field and listener it set and throws if it is called a second
 * time.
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

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View confirmView;

  private View cancelView;

  private View closeView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Searching the decor view only works once the dialog's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.diIY, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dFcG, "", TextView.class);
    View view;
    // One lookup serves both the field and the click wiring; castView then checks that the view is
    // a TextView.
    view = Utils.findRequiredView(source, R.id.dduS, "field 'confirmButton' and method 'onActionClick'");
    target.confirmButton = Utils.castView(view, R.id.dduS, "", TextView.class);
    confirmView = view;
    // p0 is passed through so onActionClick can tell the buttons apart by id; debouncing drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diAa, "field 'cancelButton' and method 'onActionClick'");
    target.cancelButton = Utils.castView(view, R.id.diAa, "", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    // This id has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.dcnD, "method 'onActionClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.confirmButton = null;
    target.cancelButton = null;

    // Detaching the listeners stops the views from holding a reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
