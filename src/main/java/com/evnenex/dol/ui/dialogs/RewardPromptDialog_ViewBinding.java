/*
 * Assigns RewardPromptDialog's view fields from the dialog's window and connects three click
 * targets: actionLayout to onLaterClick, the confirm id to onConfirmClick and the close id to
 * onCloseClick. actionLayout is looked up once and then cast, so the same view serves as both a
 * field and a click target. The click views are kept in fields only so unbind can detach their
 * listeners. unbind clears each field it set and throws if it is called a second time.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class RewardPromptDialog_ViewBinding implements Unbinder {
  private RewardPromptDialog target;

  private View actionView;

  private View confirmView;

  private View closeView;

  @UiThread
  public RewardPromptDialog_ViewBinding(RewardPromptDialog target) {
    // Searching the decor view only works once the dialog's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardPromptDialog_ViewBinding(final RewardPromptDialog target, View source) {
    this.target = target;

    // Each lookup fails fast if the layout lacks the id or the view is of another class, so every
    // bound id must exist in the layout with a matching type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.labelText = Utils.findRequiredViewAsType(source, R.id.dhRk, "field 'labelText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.dChY, "field 'countText'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.dAcH, "", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dDjK, "", TextView.class);
    View view;
    // One lookup serves both the field and the click wiring; castView then checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.dfZp, "field 'actionLayout' and method 'onLaterClick'");
    target.actionLayout = Utils.castView(view, R.id.dfZp, "", LinearLayout.class);
    actionView = view;
    // The handlers take no arguments, so the clicked view is not passed on; debouncing drops rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    target.secondImage = Utils.findRequiredViewAsType(source, R.id.dbhU, "field 'secondImage'", IconImageView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.debX, "", TextView.class);
    target.thirdImage = Utils.findRequiredViewAsType(source, R.id.dGEB, "field 'thirdImage'", IconImageView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.dIaN, "", TextView.class);
    target.firstImage = Utils.findRequiredViewAsType(source, R.id.dcbq, "", IconImageView.class);
    // Confirm and close have no matching field and are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.dGZA, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dilm, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardPromptDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleText = null;
    target.labelText = null;
    target.countText = null;
    target.infoText = null;
    target.subtitleText = null;
    target.actionLayout = null;
    target.secondImage = null;
    target.noticeText = null;
    target.thirdImage = null;
    target.descText = null;
    target.firstImage = null;

    // Removing the listeners stops the views from holding a reference to the dialog.
    actionView.setOnClickListener(null);
    actionView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
