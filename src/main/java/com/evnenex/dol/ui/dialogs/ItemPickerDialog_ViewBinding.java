/*
 * Binds ItemPickerDialog's annotated fields to views in the dialog's window and routes both
 * dismiss views to onDismissClick. The one-argument constructor searches the decor view, so it
 * only works once the dialog's content view is set. The click views are kept in fields so that
 * unbind can detach their listeners. unbind undoes every assignment and may run only once; a
 * second call throws IllegalStateException.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ItemPickerDialog_ViewBinding implements Unbinder {
  private ItemPickerDialog target;

  private View closeView;

  private View dismissView;

  @UiThread
  public ItemPickerDialog_ViewBinding(ItemPickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemPickerDialog_ViewBinding(final ItemPickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast if an id is missing from the layout or its view is of
    // another class.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.dhmt, "", TextView.class);
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", IconImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfOf, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dgLW, "method 'onDismissClick'");
    closeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and the clicked view is passed on so
    // onDismissClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deFF, "method 'onDismissClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPickerDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a repeated unbind stops at the check above instead of clearing
    // fields a second time.
    this.target = null;

    target.titleText = null;
    target.countText = null;
    target.iconImage = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from holding a reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
