/*
 * Opens a page in a WebView with JavaScript, zoom and a progress bar that hides at 100 percent.
 * The two static starters put the URL into the Intent, one starting normally and one for a result
 * with a request code; onCreate reads the URL and an optional title under WEB_URL and WEB_TITLE
 * and falls back to the app name for the title. The back key steps back through the page history
 * before leaving the screen.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ResourceUtil;

public class WebViewActivity extends BaseActivity {

    public static final  String   WEB_URL   = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final  String   WEB_TITLE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final int STRIP_CODE     = 182;

    @BindView(R.id.dgtQ)
    WebView     webView;
    @BindView(R.id.dcoB)
    ProgressBar progressBar;

    public static void startActivity(Context c, String url) {

        Intent intent = new Intent(c, WebViewActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        c.startActivity(intent);
    }

    /**
     * Starting for a result sends the outcome to the caller's onActivityResult under the given
     * code.
     */
    public static void startActivity(Activity activity, String url, int code) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url   = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);
        // webView must already be bound when super.onCreate returns, or these calls throw a
        // NullPointerException.
        webView.requestFocus();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.requestFocusFromTouch();

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check covers callbacks that arrive after the view bindings have been
                // cleared.
                if (progressBar != null) {
                    if (newProgress == 100) progressBar.setVisibility(View.GONE);
                    else progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        WebSettings mWebSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, so older versions keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSavePassword(true);

        mWebSettings.setSaveFormData(true);

        // This call overrides the NARROW_COLUMNS setting above, so SINGLE_COLUMN is the layout in
        // effect.
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setLoadsImagesAutomatically(true);


        // A null or empty title falls back to the app name.
        if (!TextUtils.isEmpty(title)) this.setTitle(title);
        else this.setTitle(ResourceUtil.getString(R.string.app_name));
        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {

            webView.loadUrl(url);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.q4creative_retry;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        webView.getUrl();


        // Back first goes back through the WebView's history; only when there is none does the
        // default handling run and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

}
