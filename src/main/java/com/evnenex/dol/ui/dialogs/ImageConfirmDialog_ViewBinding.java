/*
 * Binds an ImageConfirmDialog. Five views are found by id and stored in the dialog's fields. Two
 * of them also get debounced click listeners: the confirm link calls onConfirmClick and the header
 * icon calls onCancelClick. unbind nulls the fields and detaches both listeners, and it throws if
 * called twice.
 */
package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ImageConfirmDialog_ViewBinding implements Unbinder {
  private ImageConfirmDialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public ImageConfirmDialog_ViewBinding(ImageConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageConfirmDialog_ViewBinding(final ImageConfirmDialog target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.dAwM, "field 'titleText'", TextView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.dafF, "field 'codeText'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    // castView throws if the view is not a TextView.
    View view = Utils.findRequiredView(source, R.id.dAJL, "field 'confirmLink' and method 'onConfirmClick'");
    target.confirmLink = Utils.castView(view, R.id.dAJL, "field 'confirmLink'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    // A plain ImageView, because the dialog only loads an image into it and never sets a click
    // handler.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.ddAL, "field 'iconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dilm, "field 'headerIcon' and method 'onCancelClick'");
    // The header icon is both the cancel target and a field, so the same found view is cast to
    // IconImageView.
    target.headerIcon = Utils.castView(view, R.id.dilm, "field 'headerIcon'", IconImageView.class);
    // closeView is the same object as headerIcon. It is kept separately so unbind can clear the
    // listener after the field is nulled.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.codeText = null;
    target.confirmLink = null;
    target.iconView = null;
    target.headerIcon = null;

    // Listeners are removed through the saved views because the dialog's fields were set to null
    // just above.
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
