/*
 * Binds ShareAppDialog to its layout in the Butter Knife pattern. The constructor finds nine views
 * by id and assigns each to a dialog field. The view with id dilm is stored as topIcon and also
 * forwards clicks to onCloseClick. Three more views forward clicks to the share handlers through
 * debouncing listeners. unbind clears every field and listener, and may run only once.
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

public class ShareAppDialog_ViewBinding implements Unbinder {
  private ShareAppDialog target;

  private View closeView;

  private View primaryShareView;

  private View secondaryShareView;

  private View generalShareView;

  @UiThread
  public ShareAppDialog_ViewBinding(ShareAppDialog target) {
    // The decor view must already hold the layout; a missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppDialog_ViewBinding(final ShareAppDialog target, View source) {
    this.target = target;

    View view;
    target.primaryAppIcon = Utils.findRequiredViewAsType(source, R.id.daEc, "", IconImageView.class);
    target.secondaryAppIcon = Utils.findRequiredViewAsType(source, R.id.daeM, "field 'secondaryAppIcon'", IconImageView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.dekz, "field 'subtitleView'", TextView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.dCRP, "", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.dCrn, "", TextView.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.dieb, "", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.dCRh, "", TextView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.dCVG, "", IconImageView.class);
    target.firstAppIcon = Utils.findRequiredViewAsType(source, R.id.dBxM, "", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dilm, "");
    // castView checks that the found view is an IconImageView before it is assigned, and the same
    // view then serves as the close button.
    target.topIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
    closeView = view;
    // The debouncing listener drops a repeat click that arrives before the first click has been
    // handled, so one quick double tap does not run a share twice and count it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onCloseClick();
      }
    });
    // Each view that gets a listener is kept in a field so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.dADG, "");
    primaryShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onPrimaryShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dAeK, "method 'onSecondaryShareClick'");
    secondaryShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onSecondaryShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dADO, "method 'onGeneralShareClick'");
    generalShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onGeneralShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppDialog target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so they no longer point at the views after unbinding.
    target.primaryAppIcon = null;
    target.secondaryAppIcon = null;
    target.subtitleView = null;
    target.headerView = null;
    target.titleView = null;
    target.footerView = null;
    target.descriptionView = null;
    target.headerIcon = null;
    target.firstAppIcon = null;
    target.topIcon = null;

    // Removing the listeners breaks the link from each view back to the dialog through the
    // anonymous classes.
    closeView.setOnClickListener(null);
    closeView = null;
    primaryShareView.setOnClickListener(null);
    primaryShareView = null;
    secondaryShareView.setOnClickListener(null);
    secondaryShareView = null;
    generalShareView.setOnClickListener(null);
    generalShareView = null;
  }
}
