/*
 * Butter Knife binding for WebViewActivity that finds the WebView and the ProgressBar by id,
 * stores them on the activity, and clears both in unbind.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the id is missing or the view has another type.
    target.webView = Utils
        .findRequiredViewAsType(source, R.id.dgtQ, "field 'webView'", WebView.class);
    target.progressBar = Utils
        .findRequiredViewAsType(source, R.id.dcoB, "", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
