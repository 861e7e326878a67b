/*
 * Binds a SettingsPromptDialog. Three views are found by id and stored in the dialog's fields. The
 * cancel link also gets a debounced listener that calls onCancelClick, and a separate settings
 * view gets one that calls onSettingsClick. unbind nulls the three fields and removes both
 * listeners, and it throws on a second call.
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

public class SettingsPromptDialog_ViewBinding implements Unbinder {
  private SettingsPromptDialog target;

  private View cancelView;

  /**
   * The settings button has no field in the dialog. This reference exists only so unbind can
   * detach its listener.
   */
  private View settingsView;

  @UiThread
  public SettingsPromptDialog_ViewBinding(SettingsPromptDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsPromptDialog_ViewBinding(final SettingsPromptDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
    // The cancel link is both a field and a click target, so it is found once and cast. castView
    // throws if it is not a TextView.
    View view = Utils.findRequiredView(source, R.id.dDVC, "field 'cancelLink' and method 'onCancelClick'");
    target.cancelLink = Utils.castView(view, R.id.dDVC, "field 'cancelLink'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dhfS, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsPromptDialog target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of reaching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.cancelLink = null;
    target.messageText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
