/*
 * Loads the authorization address from the intent into a WebView and checks each navigation in
 * shouldOverrideUrlLoading. It compares the target host with the host of that starting address.
 * The result code is the only data handed back; no address or token goes to the caller.
 */
package com.galvofen;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.queencar2.driver.R;

/**
 * PayStack's card authorization page (extra "authorization_url"). When the page leaves PayStack's host
 * for the callback address the card has been added: the screen answers RESULT_OK. Back answers
 * RESULT_CANCELED.
 */
public class PayStackPaymentActivity extends BaseActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_stack_payment);
        initToolbar();
        setToolbarIconsVisible(true);
        setTitle(getString(R.string.text_add_card));
        final String authorizationUrl = getIntent().getStringExtra("authorization_url");
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String host = request.getUrl().getHost();
                // Pages on the same host, and addresses with no host, load in the WebView as
                // usual, because returning false lets it handle them. For example, a redirect to
                // any other host finishes the screen with RESULT_OK, while a step on the same host
                // stays.
                if (host == null || host.equals(Uri.parse(authorizationUrl).getHost())) return false;
                setResult(RESULT_OK);
                finish();
                return true;
            }
        });
        webView.loadUrl(authorizationUrl);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        // The result is set before the back handling runs, so it is in place when the activity
        // finishes.
        super.onBackPressed();
    }
}
