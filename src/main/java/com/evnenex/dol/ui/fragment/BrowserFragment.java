/*
 * Hosts an in-app web browser in a fragment. After the activity is created, init reads a start URL
 * from the host activity's intent, or from the first URL in shared text, configures the WebView
 * and loads that URL. The start URL is kept in the static mBaseurl, which the home button reloads
 * later. A chrome client drives the progress bar and page title, and handles full-screen video by
 * moving the WebView between webContainer and fullScreenContainer. BrowserWebViewClient records
 * matching load errors in isError so that onPageFinished can show the retry button, and setUI
 * refreshes the back and forward icons after progress and page-finished events.
 */
package com.evnenex.dol.ui.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.ui.activity.WebViewActivity2;
import com.evnenex.dol.ui.widget.SearchEditText;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class BrowserFragment extends BaseFragment {

    /**
     * Static, so the value is shared by every instance and outlives this fragment. It keeps its
     * previous value when the intent supplies no URL. goHome and the title check in
     * onReceivedTitle both read it.
     */
    public static String mBaseurl = "";
    @BindView(R.id.dgtQ)
    WebView webView;
    @BindView(R.id.dcoB)
    ProgressBar progressBar;
    @BindView(R.id.deQc)
    IconImageView backButton;
    @BindView(R.id.dfNz)
    IconImageView forwardButton;
    @BindView(R.id.dckU)
    IconImageView homeButton;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it to
     * null the views and detach the click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ddCf)
    Button retryButton;
    @BindView(R.id.ddMQ)
    IconImageView refreshButton;
    @BindView(R.id.dCDo)
    LinearLayout titleLayout;
    @BindView(R.id.deWZ)
    FrameLayout fullScreenContainer;
    @BindView(R.id.dbDe)
    RelativeLayout webContainer;
    @BindView(R.id.dFaH)
    SearchEditText hintInput;
    @BindView(R.id.dATp)
    LinearLayout placeholderLayout;
    @BindView(R.id.dhgi)
    LinearLayout toolbarLayout;
    private List<String> urlList = new ArrayList<>();
    /**
     * Set by either onReceivedError overload when the description matches. It is cleared before
     * each load or reload started here, and onPageFinished turns it into the retry button's
     * visibility.
     */
    private boolean isError = false;
    private String mSource;
    /**
     * Assigned only after init has run in onActivityCreated; onReceivedTitle ignores titles until
     * it is set and while the activity is finishing.
     */
    private Activity hostActivity;
    /**
     * Read from the arguments under the key written by newInstance(int). It stays 0 when there are
     * no arguments, and only the value 1 changes navigation in shouldOverrideUrlLoading.
     */
    private int urlType;
    /**
     * Latest page title, overwritten by view.getTitle() on each progress event and by the stripped
     * title in onReceivedTitle.
     */
    private String mtitle;

    @Override
    protected int getLayoutId() {
        return R.layout.i1language_requires;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
        hintInput.setHint(StringResolver.getInstance().getString(720));
    }

    /**
     * Must run after ButterKnife binding because it dereferences the bound views;
     * onActivityCreated calls it. It picks the URL first, then applies settings and both clients,
     * and loads last so the first page already reports to those clients.
     */
    private void init() {
        homeButton.setMyImageDrawable(393);
        refreshButton.setMyImageDrawable(102);
        // URL extras come from the hosting activity's intent, not from the fragment arguments;
        // only urlType is read from the arguments.
        String baseUrl = getActivity().getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        mSource = getActivity().getIntent().getStringExtra(StringResolver.decode(new byte[]{}, new byte[]{}));
        String text = getActivity().getIntent().getStringExtra("android.intent.extra.TEXT");
        getActivity().getIntent().getStringExtra("android.intent.extra.TITLE");
        String type = getActivity().getIntent().getType();
        // Shared text: take the first URL found in it
        if (StringResolver.decode(new byte[]{}, new byte[]{}).equals(type)) {
            ArrayList<String> results = StringFormatter.extractUrls(text);
            if (results != null && results.size() > 0) {
                baseUrl = results.get(0);
            }
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            urlType = arguments.getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        // A null or empty candidate keeps the previous static mBaseurl, so the load below uses
        // whatever value was stored before.
        if (baseUrl != null && baseUrl.length() > 0)
            mBaseurl = baseUrl;
        // Settings are applied before loadUrl so the first page uses them. LOAD_NO_CACHE makes
        // every load go to the network, and file and content access are switched off.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a full-screen view is shown; onHideCustomView checks it to
            // decide whether there is anything to undo.
            private View customView = null;

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Puts the WebView back into webContainer, which onShowCustomView removed it from,
                // then hides the full-screen container and restores portrait orientation and the
                // toolbars.
                if (customView != null) {
                    fullScreenContainer.removeAllViews();
                    webContainer.addView(webView);
                    fullScreenContainer.setVisibility(View.GONE);
                    customView = null;
                    quitFullScreen();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mtitle = view.getTitle();
                if (progressBar != null) {
                    // At 100 the bar hides, and any lower value shows it again, so each new load
                    // brings the bar back.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                    // The nav icons are refreshed on every progress step, so they follow history
                    // changes during a load and not only when it ends.
                    setUI();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String webPagetitle) {
                // Title events can arrive after the fragment is detached; returning here avoids
                // touching views or getActivity on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    if (titleLayout != null) {
                        // The fragment's own title bar is hidden whenever a title arrives. The
                        // title is shown in the host activity's titleText instead, and only when
                        // mBaseurl contains the resolved marker.
                        titleLayout.setVisibility(View.GONE);
                        // Removes every occurrence of a resolved substring from the page title
                        // before it is stored.
                        if (webPagetitle.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            webPagetitle = webPagetitle.replace(StringResolver.decode(new byte[]{}, new byte[]{}), "");
                        }
                        mtitle = webPagetitle;
                        FragmentActivity activity = getActivity();
                        if (activity instanceof WebViewActivity2) {
                            WebViewActivity2 webViewActivity = (WebViewActivity2) activity;
                            if (mBaseurl.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                webViewActivity.titleText.setText(mtitle);
                            }
                        }
                        if (!isAdded()) {
                            return;
                        }
                        super.onReceivedTitle(webView, webPagetitle);
                    }
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                ((ViewGroup) webView.getParent()).removeView(webView);
                fullScreenContainer.addView(view);
                fullScreenContainer.setVisibility(View.VISIBLE);
                customView = view;
                // Switches to landscape and hides both this toolbar and the host's rootLayout;
                // quitFullScreen reverses each step.
                setFullScreen();
            }
        });
        webView.setWebViewClient(new BrowserWebViewClient());
        // Cleared before the first load so that a stale error cannot show the retry button.
        isError = false;
        webView.loadUrl(mBaseurl);
        urlList.add(0, mBaseurl);
        // On the WebView, hardware back steps back through the page history and consumes the key.
        // When there is no history, returning false lets the activity handle back.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.goBack();
                                }
                            });
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        // Retry clears the error flag before reloading, so the next onPageFinished hides the
        // button unless a new matching error arrives.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    isError = false;
                    webView.reload();
                    retryButton.setVisibility(View.GONE);
                }
            }
        });
        placeholderLayout.setVisibility(View.GONE);
    }


    /**
     * Stores the type under the same key that init reads into urlType; type 1 restricts navigation
     * in shouldOverrideUrlLoading.
     */
    public static BrowserFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments, so urlType stays 0 and link navigation is left to the WebView.
     */
    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    /**
     * Called from onHideCustomView. It forces portrait orientation and shows the host's rootLayout
     * only when the host is a WebViewActivity2.
     */
    private void quitFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        toolbarLayout.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof WebViewActivity2) {
            WebViewActivity2 webViewActivity = (WebViewActivity2) activity;
            webViewActivity.rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setFullScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        toolbarLayout.setVisibility(View.GONE);
        FragmentActivity activity = getActivity();
        if (activity instanceof WebViewActivity2) {
            WebViewActivity2 webViewActivity = (WebViewActivity2) activity;
            webViewActivity.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, non-static class so that it can read isError, urlType and the bound views of the
     * enclosing fragment.
     */
    public class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Ignores resource loads reported after the fragment is detached.
            if (!isAdded()) {
                return;
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isAdded()) {
                return;
            }
            super.onPageFinished(view, url);
            // The flag set during this load decides visibility. For example, a matching error
            // description sets isError to true, so the retry button appears when the failed page
            // finishes.
            if (isError) {
                retryButton.setVisibility(View.VISIBLE);
            } else {
                retryButton.setVisibility(View.GONE);
            }
            setUI();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        /**
         * API 23+ variant of the error callback, with the same test as the legacy overload below.
         * Any of three resolved substrings in the description marks the page as failed, and other
         * errors leave isError unchanged.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String description = error.getDescription().toString();
            if (description.contains(StringResolver.decode(new byte[]{}, new byte[]{})) || description.contains(StringResolver.decode(new byte[]{}, new byte[]{})) || description.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                isError = true;
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, WebResourceRequest request) {
            // For type 1, navigation is reverted unless the current page URL matches
            if (urlType == 1) {
                // Tests the URL of the page currently shown, not the URL being requested.
                String url = webView.getUrl();
                boolean contain = url.contains(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (contain) {
                    // If the current page matches, default handling applies and the WebView loads
                    // the link.
                    return super.shouldOverrideUrlLoading(webView, request);
                }
                // Returning true cancels the navigation, and the task posted through TaskRunner
                // then steps one page back as well when history allows.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }
                    }
                });
                return true;
            }
            // For any other urlType, returning false lets the WebView load every link itself.
            return false;
        }

        /**
         * Legacy error callback used on older platforms, with the same three-substring test that
         * sets isError.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains(StringResolver.decode(new byte[]{}, new byte[]{})) || description.contains(StringResolver.decode(new byte[]{}, new byte[]{})) || description.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                isError = true;
            }
        }
    }

    /**
     * Picks one drawable id per history state for each arrow. The null check covers calls that
     * arrive after onDestroyView.
     */
    private void setUI() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            backButton.setMyImageDrawable(67);
        } else {
            backButton.setMyImageDrawable(383);
        }
        if (webView.canGoForward()) {
            forwardButton.setMyImageDrawable(25);
        } else {
            forwardButton.setMyImageDrawable(357);
        }
    }

    @OnClick(R.id.dckU)
    public void goHome() {
        if (webView != null) {
            // Reloads the static start URL, whatever pages were visited since.
            webView.loadUrl(mBaseurl);
        }
    }

    @OnClick(R.id.dfNz)
    public void goForward() {
        if (webView == null) {
            return;
        }
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @OnClick(R.id.deQc)
    public void goBack() {
        if (webView == null) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @OnClick(R.id.ddMQ)
    public void reloadPage() {
        if (webView != null) {
            // Resets isError so that only errors from this reload count.
            isError = false;
            webView.reload();
        }
    }

    /**
     * Performs the back action: one page back when history exists, otherwise it finishes the host
     * activity. A null WebView also finishes the activity.
     */
    public void getCanGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // init runs before hostActivity is assigned, so onReceivedTitle ignores titles until this
        // method finishes.
        super.onActivityCreated(savedInstanceState);
        init();
        hostActivity = getActivity();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from BaseFragment; binding it here fills every @BindView field before
        // onActivityCreated calls init.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view and removes the click listeners. Callbacks that arrive later
        // depend on the null checks in setUI and the click handlers.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    // Resume the WebView only once the page has fully loaded
    public void setWebviewonResume() {
        // Progress is read from the progress bar, which the chrome client updates on each progress
        // event; with a null bar or progress below 100 nothing happens.
        if (webView == null) {
            return;
        }
        if (progressBar != null) {
            int progress = progressBar.getProgress();
            if (progress == 100) {
                webView.onResume();
            }
        }
    }


}
