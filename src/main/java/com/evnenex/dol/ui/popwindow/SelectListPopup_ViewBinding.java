/*
 * Connects the overlay, list and close icon of a SelectListPopup to its fields and later lets them
 * go. ButterKnife.bind(this, view) builds this class. unbind nulls the same three fields and works
 * only once.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class SelectListPopup_ViewBinding implements Unbinder {
  private SelectListPopup target;

  @UiThread
  public SelectListPopup_ViewBinding(SelectListPopup target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong class, naming the quoted
    // field in the message.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.dEnR, "field 'overlayView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dArz, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dilm, "field 'closeButton'", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectListPopup target = this.target;
    // target is cleared before the fields, so a repeated unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.recyclerView = null;
    target.closeButton = null;
  }
}
