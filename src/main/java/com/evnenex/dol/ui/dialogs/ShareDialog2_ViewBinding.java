/*
 * Assigns all twelve of ShareDialog2's view fields, searching from its window decor view, and
 * nulls them in unbind. It installs no listeners, because ShareDialog2 sets its own in
 * bindClickListeners.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ShareDialog2_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks this binding as spent.
   */
  private ShareDialog2 target;

  @UiThread
  public ShareDialog2_ViewBinding(ShareDialog2 target) {
    // Requires the dialog's content to be set first, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog2_ViewBinding(ShareDialog2 target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the string
    // only labels that error.
    target.bottomPanel = Utils.findRequiredViewAsType(source, R.id.dhQw, "field 'bottomPanel'", LinearLayout.class);
    target.copyButton = Utils.findRequiredViewAsType(source, R.id.dhWi, "", IconImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.dcOw, "", IconImageView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.dEzV, "field 'iconView'", IconImageView.class);
    target.shareTextView = Utils.findRequiredViewAsType(source, R.id.dazB, "", TextView.class);
    target.headingText = Utils.findRequiredViewAsType(source, R.id.didb, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dfWR, "", TextView.class);
    target.labelTwoText = Utils.findRequiredViewAsType(source, R.id.diJV, "field 'labelTwoText'", TextView.class);
    target.labelFourText = Utils.findRequiredViewAsType(source, R.id.diFi, "", TextView.class);
    target.labelOneText = Utils.findRequiredViewAsType(source, R.id.dIdJ, "", TextView.class);
    target.labelFiveText = Utils.findRequiredViewAsType(source, R.id.dGBY, "", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dDMj, "field 'closeButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog2 target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners that ShareDialog2 set itself stay on the views.
    target.bottomPanel = null;
    target.copyButton = null;
    target.shareButton = null;
    target.iconView = null;
    target.shareTextView = null;
    target.headingText = null;
    target.subtitleText = null;
    target.labelTwoText = null;
    target.labelFourText = null;
    target.labelOneText = null;
    target.labelFiveText = null;
    target.closeButton = null;
  }
}
