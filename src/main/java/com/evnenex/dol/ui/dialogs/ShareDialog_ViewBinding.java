/*
 * Binds ShareDialog's views and sends clicks on four of them to the single onViewClicked(View):
 * the icon, the title, the close icon and a cancel view that has no field. The handler must
 * therefore tell them apart by the clicked view's ID. The message text is bound as a field only.
 * unbind nulls the four fields and detaches the four listeners, and throws if it is called again.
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

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View iconImageView;

  private View titleTextView;

  private View closeIconView;

  private View cancelView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Searches the dialog window's decor view, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dfus, "field 'iconImage' and method 'onViewClicked'");
    target.iconImage = Utils.castView(view, R.id.dfus, "", IconImageView.class);
    iconImageView = view;
    // Each listener is debounced, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so taps on the message are not forwarded to onViewClicked.
    target.messageText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dFwL, "field 'titleText' and method 'onViewClicked'");
    target.titleText = Utils.castView(view, R.id.dFwL, "", TextView.class);
    titleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dilm, "field 'closeIcon' and method 'onViewClicked'");
    target.closeIcon = Utils.castView(view, R.id.dilm, "", IconImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view has no field on the dialog. It is held only in cancelView, so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.dcnh, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Guards against a second unbind: target is nulled below, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.messageText = null;
    target.titleText = null;
    target.closeIcon = null;

    // Detaching the listeners lets views that outlive the dialog stop referencing it through the
    // captured target.
    iconImageView.setOnClickListener(null);
    iconImageView = null;
    titleTextView.setOnClickListener(null);
    titleTextView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
