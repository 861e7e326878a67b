/*
 * Connects NoticeDialog's title, message and icon fields to views under a root view, which by
 * default is the dialog window's decor view. It also gives the dDMj view a debouncing listener
 * that calls onCloseClicked. unbind works once: it clears the three fields and the listener, and a
 * second call throws IllegalStateException.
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

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View okView;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'messageText'", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.ddAL, "", IconImageView.class);
    // The close view has no field on the dialog and is kept in okView only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.dDMj, "");
    okView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.iconImage = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
