/*
 * Connects ConfirmDialog3's view fields and click handlers to the views of its layout, and undoes
 * that in unbind. The constructor looks up each required view and throws an exception naming the
 * field when a view is missing or has the wrong type. It keeps the clickable views so unbind can
 * detach their listeners.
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

public class ConfirmDialog3_ViewBinding implements Unbinder {
  private ConfirmDialog3 target;

  private View rightIconView;

  private View confirmView;

  @UiThread
  public ConfirmDialog3_ViewBinding(ConfirmDialog3 target) {
    // The one-argument form searches the dialog's decor view, so the dialog's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDialog3_ViewBinding(final ConfirmDialog3 target, View source) {
    this.target = target;

    View view;
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dAwM, "field 'messageText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dafF, "field 'titleText'", TextView.class);
    // One lookup serves as both the rightIcon field and the cancel button.
    view = Utils.findRequiredView(source, R.id.dilm, "field 'rightIcon' and method 'onCancelClick'");
    target.rightIcon = Utils.castView(view, R.id.dilm, "field 'rightIcon'", IconImageView.class);
    rightIconView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a double tap cannot fire cancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.ddAL, "field 'leftIcon'", IconImageView.class);
    // The confirm view has no field. It is kept in confirmView only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.dAJL, "method 'onConfirmClick'");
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
    ConfirmDialog3 target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.titleText = null;
    target.rightIcon = null;
    target.leftIcon = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
