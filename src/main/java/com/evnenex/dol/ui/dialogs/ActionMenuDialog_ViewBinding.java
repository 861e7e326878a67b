/*
 * Binds each of ActionMenuDialog's view fields by resource id when constructed and clears them on
 * unbind, following Butter Knife's Unbinder contract. The one-argument constructor searches the
 * dialog window's decor view, so the window must already exist. Every lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with a message naming the field.
 * unbind may run only once: after it, all twenty-one bound fields of the dialog are null, and a
 * second call throws.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ActionMenuDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and null once unbind has run.
   */
  private ActionMenuDialog target;

  @UiThread
  public ActionMenuDialog_ViewBinding(ActionMenuDialog target) {
    // Uses the dialog's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionMenuDialog_ViewBinding(ActionMenuDialog target, View source) {
    this.target = target;

    // Throws instead of returning null when the id is absent or the view is not a LinearLayout, so
    // the dialog can use these fields without null checks while bound.
    target.optionA = Utils.findRequiredViewAsType(source, R.id.dBmI, "field 'optionA'", LinearLayout.class);
    target.checkImage = Utils.findRequiredViewAsType(source, R.id.dGIv, "field 'checkImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dakR, "field 'titleText'", TextView.class);
    target.optionC = Utils.findRequiredViewAsType(source, R.id.dcfG, "field 'optionC'", LinearLayout.class);
    target.adBadge = Utils.findRequiredViewAsType(source, R.id.ddyB, "field 'adBadge'", ImageView.class);
    target.firstLabel = Utils.findRequiredViewAsType(source, R.id.dfSu, "field 'firstLabel'", TextView.class);
    target.optionE = Utils.findRequiredViewAsType(source, R.id.dAOX, "field 'optionE'", LinearLayout.class);
    target.premiumBadge = Utils.findRequiredViewAsType(source, R.id.dBkY, "field 'premiumBadge'", ImageView.class);
    target.secondLabel = Utils.findRequiredViewAsType(source, R.id.ddHt, "field 'secondLabel'", TextView.class);
    target.optionB = Utils.findRequiredViewAsType(source, R.id.ddNs, "field 'optionB'", LinearLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.dgRY, "field 'statusText'", TextView.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.dCMW, "field 'statusIcon'", IconImageView.class);
    target.panelLayout = Utils.findRequiredViewAsType(source, R.id.dhQw, "field 'panelLayout'", LinearLayout.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.dCVG, "field 'thirdIcon'", IconImageView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.dcBU, "field 'secondIcon'", IconImageView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.dGCS, "field 'firstIcon'", IconImageView.class);
    target.optionD = Utils.findRequiredViewAsType(source, R.id.dFIr, "field 'optionD'", LinearLayout.class);
    target.bottomLabel = Utils.findRequiredViewAsType(source, R.id.daDp, "field 'bottomLabel'", TextView.class);
    target.fourthIcon = Utils.findRequiredViewAsType(source, R.id.dFSR, "field 'fourthIcon'", IconImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "field 'adContainer'", RelativeLayout.class);
    target.adCloseIcon = Utils.findRequiredViewAsType(source, R.id.dgAA, "field 'adCloseIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionMenuDialog target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a dialog already
    // cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // dialog.
    this.target = null;

    // After this point, dialog code that runs late, such as the ad load callback, finds these
    // fields null.
    target.optionA = null;
    target.checkImage = null;
    target.titleText = null;
    target.optionC = null;
    target.adBadge = null;
    target.firstLabel = null;
    target.optionE = null;
    target.premiumBadge = null;
    target.secondLabel = null;
    target.optionB = null;
    target.statusText = null;
    target.statusIcon = null;
    target.panelLayout = null;
    target.thirdIcon = null;
    target.secondIcon = null;
    target.firstIcon = null;
    target.optionD = null;
    target.bottomLabel = null;
    target.fourthIcon = null;
    target.adContainer = null;
    target.adCloseIcon = null;
  }
}
