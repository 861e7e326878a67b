/*
 * Butter Knife binding for WebHelpFragment: the constructor fills the fragment's WebView, feedback
 * button and progress bar fields from the inflated layout and forwards clicks on the feedback
 * button to onFeedbackClick. unbind nulls those fields and removes the listener, and it throws on
 * a second call because the target is cleared first.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WebHelpFragment_ViewBinding implements Unbinder {
  private WebHelpFragment target;

  private View viewFeedback;

  @UiThread
  public WebHelpFragment_ViewBinding(WebHelpFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.dglN, "field 'webView'", WebView.class);
    // The feedback view is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.dGQh, "field 'feedbackButton' and method 'onFeedbackClick'");
    target.feedbackButton = Utils.castView(view, R.id.dGQh, "field 'feedbackButton'", TextView.class);
    viewFeedback = view;
    // The debouncing listener ignores rapid repeated taps, so one tap opens the feedback screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFeedbackClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dHGO, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.feedbackButton = null;
    target.progressBar = null;

    // Removing the listener stops the view from reaching the fragment after unbinding.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
