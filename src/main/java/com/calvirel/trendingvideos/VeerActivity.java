/*
 * Loads one fixed web page into the layout's WebView and allows its JavaScript to run and to open
 * windows. Every link the page follows stays inside the same view.
 */
package com.calvirel.trendingvideos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VeerActivity extends AppCompatActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_veer);

        webView = findViewById(R.id.webview);
        webView.loadUrl("https://d1cwu1o9pcv4g6.cloudfront.net/photo-player/index_ef95ee.html?fileSrc=https://d1cwu1o9pcv4g6.cloudfront.net/photos/50bcc13644a9476da0ff67442272a81f.jpg&hd=360&initOrientation=-1%2C24467%2C-5%2C37300%2C0%2C00000%2CYXZ&thumbnail=https://d1cwu1o9pcv4g6.cloudfront.net/photos/50bcc13644a9476da0ff67442272a81f.jpg&title=German%20Google%20Streetview%20Meet-up%20Carnival%20Helpers%20look%20%23upintheair&vd=180");
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Loading the requested url into this same view and returning true keeps the navigation
        // here instead of leaving it to another app such as a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
