package com.di.lovelocket;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    // Web links stay in the WebView; other schemes are handed to the system, and a scheme that no
    // app handles leaves the page as it is.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive, so "HTTP:" URLs are handed to the system as well.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Every load failure is shown to the user as a short toast containing the WebView's
        // description text.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }
}
