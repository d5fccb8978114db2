/*
 * Hosts a web page in a WebView with JavaScript and DOM storage turned on. The user agent is
 * extended with the app's version name, and an optional Java object is exposed to page scripts.
 * The bridge may arrive before or after the view exists, and both paths register it under the same
 * name.
 */
package com.valmero.guitarmaster.Activities;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valmero.guitarmaster.R;

public class FragmentChordSet extends EUMFragment {
    public WebView webView;
    public View loadingView;
    public Object toolsBridge;

    /**
     * Exposes bridge to page scripts under the name GuitarMasterTools. Before onCreateView,
     * webView is null and the bridge is stored for onCreateView to add.
     */
    public void setToolsBridge(Object bridge) {
        toolsBridge = bridge;
        if (webView != null) {
            webView.addJavascriptInterface(bridge, "GuitarMasterTools");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_chord_set, container, false);
        webView = (WebView) rootView.findViewById(R.id.chord_set_web_view);
        webView.setWebViewClient(new ChordSetWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);

        // Appends the app name and version name to the stock user agent. If the package lookup
        // fails, versionName stays empty and the string ends in a trailing space.
        String userAgent = webSettings.getUserAgentString();
        PackageManager pm = getActivity().getPackageManager();
        String versionName = "";
        try {
            PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String newUA = userAgent + " GuitarMasterAndroid " + versionName;
        webSettings.setUserAgentString(newUA);

        // The bridge is registered before loadUrl so the first loaded page already sees it. A
        // bridge added later through setToolsBridge only shows up once the page loads again, for
        // instance via the refresh menu item.
        if (toolsBridge != null) {
            webView.addJavascriptInterface(toolsBridge, "GuitarMasterTools");
        }
        String url = getString(R.string.url_chord_set_release);
        webView.loadUrl(url);

        loadingView = rootView.findViewById(R.id.chord_set_web_loading);
        loadingView.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh action reloads the current page and is consumed; other items go to the
        // superclass.
        if (item.getItemId() == R.id.action_chord_set_refresh) {
            webView.reload();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
