/*
 * Connects the five views of a ThreeLinePopup to its fields and later lets them go.
 * ButterKnife.bind(this, view) builds this class, and its constructor resolves each id in source.
 * unbind nulls the same fields and may run only once per instance.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ThreeLinePopup_ViewBinding implements Unbinder {
  private ThreeLinePopup target;

  @UiThread
  public ThreeLinePopup_ViewBinding(ThreeLinePopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view is not the given class, with
    // the quoted field name in the error.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.dEnR, "field 'overlayView'", LinearLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dilm, "field 'closeButton'", IconImageView.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.diOZ, "field 'topText'", TextView.class);
    target.middleText = Utils.findRequiredViewAsType(source, R.id.dDLE, "field 'middleText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.ddpk, "field 'bottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeLinePopup target = this.target;
    // Clearing target first means a second unbind call throws here rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the popup's references to the inflated views.
    target.overlayView = null;
    target.closeButton = null;
    target.topText = null;
    target.middleText = null;
    target.bottomText = null;
  }
}
