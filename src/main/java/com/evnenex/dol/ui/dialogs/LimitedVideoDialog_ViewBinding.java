/*
 * Connects LimitedVideoDialog's annotated fields and click handler to the views under a root view.
 * Each required view is looked up by id, cast, and stored on the dialog. The five clickable views
 * get a DebouncingOnClickListener that forwards to onViewClicked(View), and this binder keeps them
 * so unbind can detach those listeners later. unbind works once: it clears the dialog's fields and
 * listeners, and a second call throws IllegalStateException.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class LimitedVideoDialog_ViewBinding implements Unbinder {
  private LimitedVideoDialog target;

  private View posterView;

  private View closeView;

  private View buyPanelView;

  private View dismissView;

  private View confirmView;

  @UiThread
  public LimitedVideoDialog_ViewBinding(LimitedVideoDialog target) {
    // Uses the dialog window's decor view as the root. Every lookup is required, so the dialog's
    // layout must already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitedVideoDialog_ViewBinding(final LimitedVideoDialog target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the required lookup throws, and the error message names the field and
    // method given in this description string.
    view = Utils.findRequiredView(source, R.id.dfus, "field 'posterImage' and method 'onViewClicked'");
    target.posterImage = Utils.castView(view, R.id.dfus, "", ImageView.class);
    this.posterView = view;
    // The debouncing listener ignores rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dilm, "field 'closeIcon' and method 'onViewClicked'");
    target.closeIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
    this.closeView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only displayed and never clicked, so they get no listener and no reference
    // in this binder.
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.dATk, "", IconImageView.class);
    target.bannerIcon = Utils.findRequiredViewAsType(source, R.id.dHjS, "", IconImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.daCf, "", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.dchf, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dEfg, "field 'buyPanel' and method 'onViewClicked'");
    target.buyPanel = Utils.castView(view, R.id.dEfg, "field 'buyPanel'", LinearLayout.class);
    this.buyPanelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The dcnh and dEFr views have no field on the dialog. They are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.dcnh, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEFr, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedVideoDialog target = this.target;
    // Setting target to null first makes any later call fail here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImage = null;
    target.closeIcon = null;
    target.actionIcon = null;
    target.bannerIcon = null;
    target.titleText = null;
    target.statusText = null;
    target.buyPanel = null;

    // Clears the listeners as well as the references, so the views no longer call into the dialog
    // after unbind.
    this.posterView.setOnClickListener(null);
    this.posterView = null;
    this.closeView.setOnClickListener(null);
    this.closeView = null;
    this.buyPanelView.setOnClickListener(null);
    this.buyPanelView = null;
    this.dismissView.setOnClickListener(null);
    this.dismissView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}
