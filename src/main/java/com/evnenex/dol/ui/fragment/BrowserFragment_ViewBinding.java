/*
 * Binds BrowserFragment's layout views to its fields and routes clicks on the back, forward, home
 * and refresh buttons to goBack, goForward, goHome and reloadPage. The constructor looks up each
 * view by id in the given root and fails if one is missing or has the wrong type. unbind reverses
 * this by nulling the fields and detaching the listeners. Binding must happen before any of the
 * fragment's view code runs.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.SearchEditText;
import com.evnenex.dol.ui.widget.IconImageView;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  /**
   * Views with click listeners are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View backButtonView;

  private View forwardButtonView;

  private View homeButtonView;

  private View refreshButtonView;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a WebView; the string
    // argument is only the description used in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.dgtQ, "", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "", ProgressBar.class);
    // Looked up as a plain View first, so the same reference can receive the listener and be cast
    // for the field.
    View view = Utils.findRequiredView(source, R.id.deQc, "");
    target.backButton = Utils.castView(view, R.id.deQc, "", IconImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so rapid taps call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfNz, "field 'forwardButton' and method 'goForward'");
    target.forwardButton = Utils.castView(view, R.id.dfNz, "field 'forwardButton'", IconImageView.class);
    forwardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.dckU, "field 'homeButton' and method 'goHome'");
    target.homeButton = Utils.castView(view, R.id.dckU, "", IconImageView.class);
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHome();
      }
    });
    // The retry button gets no listener here; init sets its click handler.
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    view = Utils.findRequiredView(source, R.id.ddMQ, "field 'refreshButton' and method 'reloadPage'");
    target.refreshButton = Utils.castView(view, R.id.ddMQ, "", IconImageView.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadPage();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.deWZ, "", FrameLayout.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.dbDe, "", RelativeLayout.class);
    target.hintInput = Utils.findRequiredViewAsType(source, R.id.dFaH, "", SearchEditText.class);
    target.placeholderLayout = Utils.findRequiredViewAsType(source, R.id.dATp, "", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.dhgi, "", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's own null checks in setUI and the click handlers keep late
    // callbacks from dereferencing views.
    target.webView = null;
    target.progressBar = null;
    target.backButton = null;
    target.forwardButton = null;
    target.homeButton = null;
    target.retryButton = null;
    target.refreshButton = null;
    target.titleLayout = null;
    target.fullScreenContainer = null;
    target.webContainer = null;
    target.hintInput = null;
    target.placeholderLayout = null;
    target.toolbarLayout = null;

    // Listeners are removed so the views no longer reference this binding or its fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    forwardButtonView.setOnClickListener(null);
    forwardButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
