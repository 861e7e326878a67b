/*
 * Binds RegainActivity's close image, confirm button and action text from a root view, by default
 * the window's decor view, and clears them again in unbind. No listeners are attached here;
 * RegainActivity sets its own click handlers in initView.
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
import com.evnenex.dol.ui.widget.IconImageView;

public class RegainActivity_ViewBinding implements Unbinder {
  private RegainActivity target;

  @UiThread
  public RegainActivity_ViewBinding(RegainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegainActivity_ViewBinding(RegainActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.dHgs, "field 'confirmButton'", IconImageView.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.dCct, "", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RegainActivity target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.confirmButton = null;
    target.actionText = null;
  }
}
