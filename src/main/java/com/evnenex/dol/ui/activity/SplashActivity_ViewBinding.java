/*
 * Binds SplashActivity's two view fields. Either constructor finds R.id.dfus and R.id.dgvj in the
 * given view, which defaults to the window's decor view, and requires each to exist with the
 * expected type. unbind clears both fields and drops the target.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashImage = Utils.findRequiredViewAsType(source, R.id.dfus, "field 'splashImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dgvj, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImage = null;
    target.progressBar = null;
  }
}
