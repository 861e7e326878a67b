/*
 * Connects the views of an ImageTextPopup to its fields and later lets them go.
 * ButterKnife.bind(target, view) builds this class, and its constructor looks up five view ids in
 * source and assigns each to a field of the target. unbind nulls those same fields and works only
 * once per instance.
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

public class ImageTextPopup_ViewBinding implements Unbinder {
  private ImageTextPopup target;

  @UiThread
  public ImageTextPopup_ViewBinding(ImageTextPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or its view is not the stated
    // class, and the quoted field name goes into the error message.
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.dEnR, "field 'overlayView'", LinearLayout.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dilm, "field 'closeButton'", IconImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.diJA, "field 'avatarView'", IconImageView.class);
    target.topText = Utils.findRequiredViewAsType(source, R.id.dEBK, "field 'topText'", TextView.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.dHKJ, "field 'bottomText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextPopup target = this.target;
    // Clearing target before nulling the fields makes a second unbind call fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the popup's references to the inflated views.
    target.overlayView = null;
    target.closeButton = null;
    target.avatarView = null;
    target.topText = null;
    target.bottomText = null;
  }
}
