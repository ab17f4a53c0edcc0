package com.cysanor.impalatwitterframework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web sign-in step of TwitterAuthorization. Opens the authentication URL passed as extra "url" and
 * waits for the redirect to TwitterManager.TWITTER_CALLBACK_STRING. Its "oauth_verifier" query
 * parameter is handed back with RESULT_OK; a redirect without a verifier (the user denied access)
 * or the back key ends with RESULT_CANCELED.
 */
public class TwitterAuthorizeWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                if (!uri.toString().startsWith(TwitterManager.TWITTER_CALLBACK_STRING)) {
                    return false;
                }
                String oauthVerifier = uri.getQueryParameter("oauth_verifier");
                if (oauthVerifier == null) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent result = new Intent();
                    result.putExtra("oauth_verifier", oauthVerifier);
                    setResult(RESULT_OK, result);
                }
                finish();
                return true;
            }
        });

        String url = getIntent().getStringExtra("url");
        if (url == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        webView.loadUrl(url);
    }
}
