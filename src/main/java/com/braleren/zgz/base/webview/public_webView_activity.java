/*
 * Screen that shows one web page passed in through the Intent, with JavaScript turned on.
 */
package com.braleren.zgz.base.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braleren.zgz.R;
import com.renvora.plat.view.AbstractCwdtActivity;

/**
 * 网页页面：标题取 extra "title"，在本页打开 extra "url"。
 */
public class public_webView_activity extends AbstractCwdtActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_webview_activity);
        this.PrepareComponents();
        SetAppTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webview);
        // JavaScript is switched on before loading, so scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
