/*
 * Connects UpdateGuideDialog's content, title, update and cancel text fields to views under a root
 * view, which by default is the dialog window's decor view. Each lookup is required and fails if
 * its id is missing. The update and cancel views get debouncing listeners that forward to
 * onViewClicked(View), which tells them apart by id. unbind works once: it clears the four fields
 * and both listeners, and a second call throws IllegalStateException.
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

public class UpdateGuideDialog_ViewBinding implements Unbinder {
  private UpdateGuideDialog target;

  private View updateView;

  private View cancelView;

  @UiThread
  public UpdateGuideDialog_ViewBinding(UpdateGuideDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGuideDialog_ViewBinding(final UpdateGuideDialog target, View source) {
    this.target = target;

    View view;
    target.contentText = Utils.findRequiredViewAsType(source, R.id.dHTa, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    // The update label is also the update button, so its field and its click come from the same
    // view.
    view = Utils.findRequiredView(source, R.id.dduS, "field 'updateText' and method 'onViewClicked'");
    target.updateText = Utils.castView(view, R.id.dduS, "", TextView.class);
    this.updateView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diAa, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.diAa, "", TextView.class);
    this.cancelView = view;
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
    UpdateGuideDialog target = this.target;
    // target is set to null before clearing, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
    target.titleText = null;
    target.updateText = null;
    target.cancelText = null;

    this.updateView.setOnClickListener(null);
    this.updateView = null;
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
  }
}
