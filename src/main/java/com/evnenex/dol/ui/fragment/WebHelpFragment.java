/*
 * Shows a help page in a WebView and reveals a feedback button only once the page finishes
 * loading. onViewCreated configures the WebView, starts loading a page whose address
 * StringResolver decodes, and then copies context extras from the host activity's intent into
 * fields. Clicking feedback reports an event and forwards those same fields to a new
 * FragmentContainerActivity on the feedback page. The generated ViewBinding class supplies the
 * three views and wires the click.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

public class WebHelpFragment extends BaseFragment {

    @BindView(R.id.dglN)
    WebView webView;
   
    @BindView(R.id.dGQh)

    TextView feedbackButton;
    @BindView(R.id.dHGO)
    ProgressBar progressBar;


    /**
     * Context copied from the host intent in getData. Intent.getStringExtra returns null for a
     * missing key, so these string fields can end up null despite their "" defaults.
     */
    private String mid = "";

    /**
     * Read only when feedbackType is 5; otherwise they keep 0 and "" and are still forwarded as
     * such.
     */
    private int subtitleSource;
    private String subtitleCCLang = "";

    private String title = "";
    private String text = "";
    private int feedbackType;

    @Override
    protected int getLayoutId() {
        return R.layout.j8show_default;
    }

    @Override
    protected void setViewText() {

    }

    /**
     * Dereferences getActivity() directly, so it must run while the fragment is attached, as in
     * onViewCreated.
     */
    private void getData() {
        Intent intent = getActivity().getIntent();

        if (intent != null) {
            title = intent.getStringExtra(FragmentContainerActivity.BUNDLE_KEY_TITLE);
            text = intent.getStringExtra(FeedbackFragment.FB_TEXT);
            feedbackType = intent.getIntExtra(FeedbackFragment.FB_TYPE, 0);
            mid = intent.getStringExtra(FeedbackFragment.FB_MID);
            // Subtitle details are taken only for feedback type 5 and ignored for every other
            // type.
            if (feedbackType == 5) {
                subtitleSource = intent.getIntExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG);
            }
        }

    }

    /**
     * Passes the same extras on to FragmentContainerActivity, opened on the FEEDBACK page, so the feedback
     * screen gets the same context.
     */
    private void goFeedBack() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_TITLE, title);
        intent.putExtra(FeedbackFragment.FB_TYPE, feedbackType);
        intent.putExtra(FeedbackFragment.FB_TEXT, text);
        intent.putExtra(FeedbackFragment.FB_MID, mid);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, subtitleSource);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG, subtitleCCLang);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK.getValue());
        getActivity().startActivity(intent);
    }

    @OnClick({R.id.dGQh})
    public void onFeedbackClick() {
        // A click arriving after detach does nothing, since goFeedBack needs the activity to build
        // and start the intent.
        if (getActivity() == null) {
            return;
        }
        EventReporter.reportOptionalEvent("", "4");
        goFeedBack();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        
        webView.setWebChromeClient(new WebChromeClient() {
            // Below 100 the bar tracks progress. At 100 it is hidden and the feedback button
            // appears, so feedback is offered only after a full load.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);

                } else {
                    progressBar.setVisibility(android.view.View.GONE);
                    feedbackButton.setVisibility(android.view.View.VISIBLE);
                }
            }
        });
        
        webView.loadUrl(StringResolver.decode(new byte[]{57,
                45, 37, 41, 34, 99, 126, 118, 34, 48, 37, 60, 34, 119, 54, 54, 62, 62, 61,
                60, 127, 58, 62, 52, 126, 47, 56, 60, 38, 118, 55, 56, 32, 116, 48, 55, 53,
                118, 55, 56, 32}, new byte[]{81, 89}));

        // Runs after loadUrl but before any click is possible, so goFeedBack always sees the
        // intent values once the view exists.
        getData();
    }

    @Override
    protected void lazyLoad() {

    }
}
