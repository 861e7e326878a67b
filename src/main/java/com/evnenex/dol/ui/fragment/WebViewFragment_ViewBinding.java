/*
 * A ButterKnife binder that finds the WebView by id and stores it in WebViewFragment. unbind
 * clears the field, and a second unbind throws IllegalStateException.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WebViewFragment_ViewBinding implements Unbinder {
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // A required lookup, so a missing or wrongly typed view throws at bind time.
        target.webView = Utils.findRequiredViewAsType(source, R.id.dhcz, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, a call to getData would dereference a null webView.
        target.webView = null;
    }
}
