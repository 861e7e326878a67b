/*
 * Connects the overlay, list, close icon and title of a TitledListPopup to its fields and later
 * lets them go. ButterKnife.bind(this, view) builds this class. unbind nulls those four fields and
 * works only once.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class TitledListPopup_ViewBinding implements Unbinder {
  private TitledListPopup target;

  @UiThread
  public TitledListPopup_ViewBinding(TitledListPopup target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or its view has the wrong class, with
    // the quoted field name in the message.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.dEnR, "field 'overlayView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dArz, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dilm, "field 'closeButton'", IconImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dgoM, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitledListPopup target = this.target;
    // target is nulled before the fields, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.recyclerView = null;
    target.closeButton = null;
    target.titleView = null;
  }
}
