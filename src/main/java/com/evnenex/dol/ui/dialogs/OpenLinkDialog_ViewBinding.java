/*
 * Fills OpenLinkDialog's five view fields, searching from its window decor view, and wires two
 * click targets: the close label calls onCloseClick, and a separate view with no field calls
 * onOpenLinkClick. unbind clears the fields and both listeners, and it can run only once.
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

public class OpenLinkDialog_ViewBinding implements Unbinder {
  private OpenLinkDialog target;

  private View closeClickView;

  /**
   * This view is looked up only to carry its listener, and it is kept so unbind can remove that
   * listener.
   */
  private View openLinkClickView;

  @UiThread
  public OpenLinkDialog_ViewBinding(OpenLinkDialog target) {
    // Requires the dialog's content to be set already, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenLinkDialog_ViewBinding(final OpenLinkDialog target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'subtitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDMj, "field 'closeView' and method 'onCloseClick'");
    // The view found above is cast to TextView; a view of the wrong type throws
    // IllegalStateException.
    target.closeView = Utils.castView(view, R.id.dDMj, "field 'closeView'", TextView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.dfbn, "", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.dAzf, "field 'iconView'", IconImageView.class);
    // Required even though no field stores it, so a layout without this id throws.
    view = Utils.findRequiredView(source, R.id.dFvX, "method 'onOpenLinkClick'");
    openLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenLinkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenLinkDialog target = this.target;
    // Nulling target makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.subtitleText = null;
    target.closeView = null;
    target.buttonText = null;
    target.iconView = null;

    // Removing the listeners stops clicks from reaching a dialog whose fields are now null.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    openLinkClickView.setOnClickListener(null);
    openLinkClickView = null;
  }
}
