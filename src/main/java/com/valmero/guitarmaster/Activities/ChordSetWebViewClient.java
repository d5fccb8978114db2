package com.valmero.guitarmaster.Activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the chord-set pages in the WebView (the default shouldOverrideUrlLoading answers false)
 * and shows the loading view while a page loads.
 */
class ChordSetWebViewClient extends WebViewClient {
    final FragmentChordSet fragment;
    ChordSetWebViewClient(FragmentChordSet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
