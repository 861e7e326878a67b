/*
 * Binds PremiumPromptDialog's views to its fields and routes three views to three no-argument
 * handlers: the icon image to onCloseClick, the confirm text to onPrimaryClick and the cancel text
 * to onSecondaryClick. The header image, detail, title and badge texts and the ad container are
 * bound without listeners. unbind reverses everything: it nulls the eight fields and detaches the
 * three listeners, and it may run only once per binding.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class PremiumPromptDialog_ViewBinding implements Unbinder {
  private PremiumPromptDialog target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The dialog's own fields are
   * cleared separately.
   */
  private View viewdhBo;
  private View viewdgXz;
  private View viewdilm;

  @UiThread
  public PremiumPromptDialog_ViewBinding(PremiumPromptDialog target) {
    // Looks views up from the window's decor view, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumPromptDialog_ViewBinding(final PremiumPromptDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the description string names the field
    // and handler in that error. castView then throws if the view is not an IconImageView.
    view = Utils.findRequiredView(source, R.id.dilm, "field 'iconImage' and method 'onCloseClick'");
    target.iconImage = Utils.castView(view, R.id.dilm, "field 'iconImage'", IconImageView.class);
    viewdilm = view;
    // Debounced: further taps are ignored until the reset on the next main-thread pass, so a quick
    // double tap closes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // A missing ID or a wrong view class for any of these fields throws here at bind time, not at
    // first use.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.dIdC, "field 'headerImage'", IconImageView.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.dDtc, "field 'detailText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dIEu, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dgXz, "field 'confirmButton' and method 'onPrimaryClick'");
    target.confirmButton = Utils.castView(view, R.id.dgXz, "field 'confirmButton'", TextView.class);
    viewdgXz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dhBo, "field 'cancelButton' and method 'onSecondaryClick'");
    target.cancelButton = Utils.castView(view, R.id.dhBo, "field 'cancelButton'", TextView.class);
    viewdhBo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryClick();
      }
    });
    target.badgeText = Utils.findRequiredViewAsType(source, R.id.ddxH, "field 'badgeText'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumPromptDialog target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.headerImage = null;
    target.detailText = null;
    target.titleText = null;
    target.confirmButton = null;
    target.cancelButton = null;
    target.badgeText = null;
    target.adContainer = null;

    // Dropping the listeners releases the anonymous classes, which hold the dialog through target.
    // Views that outlive the dialog then no longer keep it reachable.
    viewdhBo.setOnClickListener(null);
    viewdhBo = null;
    viewdgXz.setOnClickListener(null);
    viewdgXz = null;
    viewdilm.setOnClickListener(null);
    viewdilm = null;
  }
}
