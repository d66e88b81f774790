/*
 * Shows a fixed policy page in a WebView with JavaScript on and script-opened windows allowed, and
 * hands page handling to WebActivityClient. Back finishes the activity instead of stepping back
 * through the page history.
 */
package com.di.lovelocket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebActivityClient(this));
        webView.loadUrl("https://appmaker.example/policy.html");

    }
}
