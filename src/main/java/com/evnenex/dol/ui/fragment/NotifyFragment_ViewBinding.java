/*
 * Fills NotifyFragment's four text fields from the inflated layout and nulls them in unbind. A
 * missing id or a wrong view type throws during construction. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  @UiThread
  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.daaa, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.daAt, "", TextView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.daBz, "", TextView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.dabA, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyFragment target = this.target;
    // Guards against a second unbind; the target reference is dropped before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.messageText = null;
    target.noticeText = null;
    target.actionText = null;
  }
}
