/*
 * Assigns SearchActivity3's close button and title text from the window's decor view or a given
 * root, with no click handling. It clears both fields on unbind, which throws on a repeated call.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class SearchActivity3_ViewBinding implements Unbinder {
  private SearchActivity3 target;

  @UiThread
  public SearchActivity3_ViewBinding(SearchActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity3_ViewBinding(SearchActivity3 target, View source) {
    this.target = target;

    // No listener is attached here, so unbind has nothing to detach.
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.dGMX, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeButton = null;
    target.titleText = null;
  }
}
