/*
 * Hosts one WebView. onCreate loads the extra's address, onBackPressed walks the view's history,
 * and getResources pins the font scale.
 */
package com.seldanex.android.content.customView;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.seldanex.android.R;

import et.android.library.helper.Pixel.AppPixel;

/**
 * Opens the page in the "url" extra inside the app. Links keep loading in the same view; the close
 * button ends the screen.
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> finish());

        // A missing extra gives an empty string, which is passed to loadUrl as is.
        String url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "";

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without a WebViewClient, the WebView hands navigations to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "WebViewActivity");
    }

    /**
     * Back steps through the pages opened here before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Resources getResources() {
        // Resets any system font scale to 1.0, and updates the configuration only when the scale
        // differs.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
