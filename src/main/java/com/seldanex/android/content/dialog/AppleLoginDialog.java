package com.seldanex.android.content.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldanex.android.R;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Runs Sign in with Apple in a web view, starting at the "url" extra. When a page is reached whose
 * query holds the authorization "code", the dialog returns "result" true with "code" and "token"
 * (the page's "id_token") for AccountHelper.onAppleActivityResult. Closing it returns "result"
 * false.
 */
public class AppleLoginDialog extends BaseDialog {
    private WebView webView;
    private boolean isFinished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        findViewById(R.id.ivClose).setOnClickListener(view -> finishWithResult(false, "", ""));

        String url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "";

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return checkResult(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkResult(Uri.parse(url));
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "AppleLoginDialog");
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false, "", "");
    }

    /**
     * Returns true, and ends the dialog, once the page address carries the authorization code.
     * Opaque addresses (mailto: and the like) have no query and are left to the web view.
     */
    private boolean checkResult(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return false;
        }
        String code = uri.getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        String token = uri.getQueryParameter("id_token");
        finishWithResult(true, code, token == null ? "" : token);
        return true;
    }

    /**
     * The flag keeps the redirect seen by both web view callbacks from answering twice.
     */
    private void finishWithResult(boolean isSuccess, String code, String token) {
        if (isFinished) {
            return;
        }
        isFinished = true;

        Intent data = new Intent();
        data.putExtra("result", isSuccess);
        data.putExtra("code", code);
        data.putExtra("token", token);
        setResult(Activity.RESULT_OK, data);
        close();
    }
}
