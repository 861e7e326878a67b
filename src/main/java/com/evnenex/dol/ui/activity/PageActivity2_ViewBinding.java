/*
 * Connects PageActivity2's two text views and its back control. The constructor finds each by id
 * under the source view, which is the window's decor view by default, and routes back-control
 * clicks through a debouncing listener to onBackClick. unbind clears the fields, detaches the
 * listener and throws if called a second time.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class PageActivity2_ViewBinding implements Unbinder {
  private PageActivity2 target;

  /**
   * Kept only so unbind can remove the listener; the back control has no field in the activity.
   */
  private View backView;

  @UiThread
  public PageActivity2_ViewBinding(PageActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PageActivity2_ViewBinding(final PageActivity2 target, View source) {
    this.target = target;

    // Lookups throw if an id is missing, so this must run after the layout is set.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dbKM, "", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.dGMX, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PageActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
    target.titleText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
