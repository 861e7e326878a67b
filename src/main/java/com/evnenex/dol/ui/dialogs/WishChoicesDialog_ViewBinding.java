/*
 * ButterKnife binding for WishChoicesDialog: the constructor fills the four TextView fields from
 * the root view and sends clicks on both buttons to the same onButtonClick, passing the clicked
 * view so the dialog can switch on its id. unbind nulls the fields and removes both listeners.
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

public class WishChoicesDialog_ViewBinding implements Unbinder {
  private WishChoicesDialog target;

  /**
   * Held only so unbind can detach the listeners from the same views.
   */
  private View dismissView;

  private View confirmView;

  @UiThread
  public WishChoicesDialog_ViewBinding(WishChoicesDialog target) {
    // The dialog window's decor view is the lookup root; each required view must be present there
    // or binding fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishChoicesDialog_ViewBinding(WishChoicesDialog target, View source) {
    this.target = target;

    target.firstText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'firstText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.diAa, "field 'dismissButton' and method 'onButtonClick'");
    target.dismissButton = Utils.castView(view, R.id.diAa, "field 'dismissButton'", TextView.class);
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the view lets onButtonClick tell the two buttons apart by id.
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDtx, "field 'confirmButton' and method 'onButtonClick'");
    target.confirmButton = Utils.castView(view, R.id.dDtx, "field 'confirmButton'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.secondText = Utils.findRequiredViewAsType(source, R.id.dHpU, "field 'secondText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishChoicesDialog target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstText = null;
    target.dismissButton = null;
    target.confirmButton = null;
    target.secondText = null;

    // Detaching both listeners stops a later tap from reaching the dialog after its fields were
    // cleared.
    dismissView.setOnClickListener(null);
    dismissView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
