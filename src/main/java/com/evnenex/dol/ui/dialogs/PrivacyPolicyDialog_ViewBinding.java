/*
 * Binds PrivacyPolicyDialog to its layout in the Butter Knife pattern. The constructor finds two
 * TextViews and two clickable views in the source view and assigns the text views to the dialog's
 * fields. It also attaches debouncing click listeners that forward to onCancelClick and
 * onConfirmClick. unbind reverses this and may run only once.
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

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
  private PrivacyPolicyDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target) {
    // The default source is the window's decor view, so the layout must already be set:
    // findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyDialog_ViewBinding(final PrivacyPolicyDialog target, View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.actionLabelView = Utils.findRequiredViewAsType(source, R.id.dfRq, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFfa, "");
    // Kept so unbind can detach this listener later.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dAia, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;
    target.actionLabelView = null;

    // Clearing the listeners drops the anonymous classes' references to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
