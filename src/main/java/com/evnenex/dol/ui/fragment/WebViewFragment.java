/*
 * Shows ConfigKeys.WEB_URL in a WebView. The load starts from onViewCreated, after the view is
 * bound.
 */
package com.evnenex.dol.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ConfigKeys;

public class WebViewFragment extends BaseFragment {



    @BindView(R.id.dhcz)
    WebView webView;

    /**
     * Needs webView to be bound already. Each call starts a new load of the same URL.
     */
    public void getData(){
        webView.loadUrl(ConfigKeys.WEB_URL);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getData();

    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void lazyLoad() {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.i18completed_back;
    }


}
