/*
 * Connects a ChoiceDialog3 to its views. The constructor finds four required views by id and
 * writes them into the dialog's fields. It then attaches debounced click listeners to two further
 * views, which call onPrimaryClick and onSecondaryClick. unbind reverses this by nulling the
 * fields and detaching both listeners, and it may run only once per binding.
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

public class ChoiceDialog3_ViewBinding implements Unbinder {
  private ChoiceDialog3 target;

  /**
   * The dialog has no field for this view, so it is kept here only so unbind can remove its
   * listener.
   */
  private View primaryView;

  private View secondaryView;

  @UiThread
  public ChoiceDialog3_ViewBinding(ChoiceDialog3 target) {
    // The one-argument form searches the dialog window's decor view, so the layout must already be
    // in that window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceDialog3_ViewBinding(final ChoiceDialog3 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.optionTwoIcon = Utils.findRequiredViewAsType(source, R.id.dcEy, "field 'optionTwoIcon'", IconImageView.class);
    target.optionOneIcon = Utils.findRequiredViewAsType(source, R.id.dHil, "field 'optionOneIcon'", IconImageView.class);
    target.secondaryText = Utils.findRequiredViewAsType(source, R.id.dcqu, "field 'secondaryText'", TextView.class);
    target.primaryText = Utils.findRequiredViewAsType(source, R.id.deOx, "field 'primaryText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.dGWc, "method 'onPrimaryClick'");
    primaryView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, which limits
    // double taps that would call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrimaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.deDN, "method 'onSecondaryClick'");
    secondaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondaryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceDialog3 target = this.target;
    // target doubles as a flag: the first call clears it, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTwoIcon = null;
    target.optionOneIcon = null;
    target.secondaryText = null;
    target.primaryText = null;

    primaryView.setOnClickListener(null);
    primaryView = null;
    secondaryView.setOnClickListener(null);
    secondaryView = null;
  }
}
