/*
 * Opens WebViewActivity2 through its static starters and checks the page it builds: the plain
 * starter loads the given address, and the longer starter used for pushes gives a WebView with
 * JavaScript on and file and content access off. Each test captures the intent fired from a host
 * activity and builds the page from it with Robolectric, so the activity's own extras handling is
 * exercised.
 */
package com.evnenex.dol.ui.activity;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnenex.dol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {

    @Test
    public void aPromoPageOpensInTheAppWithItsAddress() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebViewActivity2.startActivity(host, "http://127.0.0.1:8089/promo");
        // startActivity only fires an intent; the page itself is built from it on the next line.
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
        WebView web = page.findViewById(R.id.dgtQ);
        // Robolectric's WebView shadow records loads instead of fetching, so this checks the exact
        // address that reached loadUrl.
        assertEquals("http://127.0.0.1:8089/promo", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPageFromAPushRunsItsScriptsButCantReadTheDevicesFilesOrContent() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The five-argument starter, the push path, with the same kind of address as the plain
        // one.
        WebViewActivity2.startActivity(host, "http://127.0.0.1:8089/news", "", 1, "9");
        Intent started = shadowOf(host).getNextStartedActivity();
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, started).setup().get();
        WebSettings settings = ((WebView) page.findViewById(R.id.dgtQ)).getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowContentAccess());
    }
}
