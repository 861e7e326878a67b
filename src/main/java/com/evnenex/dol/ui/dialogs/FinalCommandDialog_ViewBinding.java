/*
 * Looks up the dialog's five display views and three buttons in a view tree, stores them in the
 * dialog's fields, and sends each button's clicks to the dialog. Each button's view is also kept
 * here so that unbind can later detach its listener. The two-argument constructor does the work,
 * and the one-argument form searches the dialog window's decor view, so the dialog's layout must
 * be set before binding. unbind undoes everything and may run only once per binding.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

/**
 * Binds FinalCommandDialog's views by ID. All three buttons go to onViewClick, which tells them apart by
 * the clicked view's ID.
 */
public class FinalCommandDialog_ViewBinding implements Unbinder {
  private FinalCommandDialog target;

  private View updateButtonView;

  private View bindAccountButtonView;

  private View cancelButtonView;

  @UiThread
  public FinalCommandDialog_ViewBinding(FinalCommandDialog target) {
    // If the layout is not set yet, the required lookups below fail with an exception that names
    // the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinalCommandDialog_ViewBinding(final FinalCommandDialog target, View source) {
    this.target = target;

    View view;
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.dcAL, "field 'rightIcon'", IconImageView.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.dceh, "field 'leftIcon'", IconImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'titleText'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.dAVV, "field 'titleContainer'", LinearLayout.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.diIY, "field 'subtitleText'", TextView.class);
    // The view is fetched as a plain View and cast separately because the same reference gets the
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.dduS, "field 'updateButton' and method 'onViewClick'");
    target.updateButton = Utils.castView(view, R.id.dduS, "field 'updateButton'", TextView.class);
    updateButtonView = view;
    // The debouncing listener drops a further click that arrives before the current one has been
    // handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcnD, "field 'bindAccountButton' and method 'onViewClick'");
    target.bindAccountButton = Utils.castView(view, R.id.dcnD, "field 'bindAccountButton'", TextView.class);
    bindAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diAa, "field 'cancelButton' and method 'onViewClick'");
    target.cancelButton = Utils.castView(view, R.id.diAa, "field 'cancelButton'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalCommandDialog target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of touching the
    // dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightIcon = null;
    target.leftIcon = null;
    target.titleText = null;
    target.titleContainer = null;
    target.subtitleText = null;
    target.updateButton = null;
    target.bindAccountButton = null;
    target.cancelButton = null;

    // The listener is detached because each anonymous listener holds the dialog, and dropping only
    // the field would leave the button still referencing it.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    bindAccountButtonView.setOnClickListener(null);
    bindAccountButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
