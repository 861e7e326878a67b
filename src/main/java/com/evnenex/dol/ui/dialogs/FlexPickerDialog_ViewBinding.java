/*
 * Binds a FlexPickerDialog. It finds the required RecyclerView and stores it in the dialog. It
 * wires two separate views so that a click on either calls onCloseClick through a debounced
 * listener. unbind clears the dialog's field and both listeners, and it throws if called a second
 * time.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class FlexPickerDialog_ViewBinding implements Unbinder {
  private FlexPickerDialog target;

  /**
   * Neither close view has a field in the dialog. Both references exist only so unbind can detach
   * their listeners.
   */
  private View closeIconView;

  private View closeAreaView;

  @UiThread
  public FlexPickerDialog_ViewBinding(FlexPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlexPickerDialog_ViewBinding(final FlexPickerDialog target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dIJw, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.dilm, "method 'onCloseClick'");
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    // A second view routed to the same handler, matching the two ids in the @OnClick on
    // onCloseClick.
    view = Utils.findRequiredView(source, R.id.dfoW, "method 'onCloseClick'");
    closeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlexPickerDialog target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    closeIconView.setOnClickListener(null);
    closeIconView = null;
    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
  }
}
