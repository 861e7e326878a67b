/*
 * Binds WebViewActivity2's six views with ButterKnife, looking each up under a root view, checking
 * its class and storing it in the activity's fields; unbind nulls them and may run only once.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WebViewActivity2_ViewBinding implements Unbinder {
  private WebViewActivity2 target;

  @UiThread
  public WebViewActivity2_ViewBinding(WebViewActivity2 target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity2_ViewBinding(WebViewActivity2 target, View source) {
    this.target = target;

    // No listeners are attached here; the back and share clicks are set later in the activity's
    // initView, so unbind has none to remove.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.dFNt, "field 'homeButton'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.dbHY, "field 'shareButton'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ddyk, "", LinearLayout.class);
    target.pointsBadge = Utils.findRequiredViewAsType(source, R.id.dCDy, "", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity2 target = this.target;
    // Because target is cleared just below, a second unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.backButton = null;
    target.homeButton = null;
    target.shareButton = null;
    target.rootLayout = null;
    target.pointsBadge = null;
  }
}
