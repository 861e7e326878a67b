/*
 * ButterKnife binding for KeyBlockingDialog: the constructor looks up the message text and icon
 * under a root view and stores them in the dialog's fields, and unbind clears them.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class KeyBlockingDialog_ViewBinding implements Unbinder {
  private KeyBlockingDialog target;

  @UiThread
  public KeyBlockingDialog_ViewBinding(KeyBlockingDialog target) {
    // Uses the dialog window's decor view as the root; findRequiredViewAsType fails if either view
    // is missing there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyBlockingDialog_ViewBinding(KeyBlockingDialog target, View source) {
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.dIBw, "field 'messageText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dHOY, "field 'iconImage'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyBlockingDialog target = this.target;
    // unbind is one-shot: the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.iconImage = null;
  }
}
