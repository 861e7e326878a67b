/*
 * Binds ActionDialog's four TextViews, searching from the dialog's window decor view, and routes
 * clicks on three of them to onActionClick; the title view gets no listener. Each click goes
 * through DebouncingOnClickListener, which drops a repeated click that arrives before it
 * re-enables. unbind reverses both steps, clearing the fields and the listeners.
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

public class ActionDialog_ViewBinding implements Unbinder {
  private ActionDialog target;

  /**
   * Kept only so unbind can remove the listener; the feedback and cancel fields serve the same
   * purpose.
   */
  private View appPageClickView;

  private View feedbackClickView;

  private View cancelClickView;

  @UiThread
  public ActionDialog_ViewBinding(ActionDialog target) {
    // Searches from the decor view, so the dialog's content must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionDialog_ViewBinding(final ActionDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    // A missing id throws IllegalStateException here; the description string only names the view
    // in that error.
    view = Utils.findRequiredView(source, R.id.dBsq, "field 'appPageText' and method 'onActionClick'");
    target.appPageText = Utils.castView(view, R.id.dBsq, "", TextView.class);
    appPageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onActionClick can switch on its id; the other two listeners
        // do the same.
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAWI, "field 'feedbackText' and method 'onActionClick'");
    target.feedbackText = Utils.castView(view, R.id.dAWI, "", TextView.class);
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCWK, "field 'cancelText' and method 'onActionClick'");
    target.cancelText = Utils.castView(view, R.id.dCWK, "", TextView.class);
    cancelClickView = view;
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
    ActionDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.appPageText = null;
    target.feedbackText = null;
    target.cancelText = null;

    // Removing the listeners stops the views from calling into the dialog after unbind.
    appPageClickView.setOnClickListener(null);
    appPageClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
