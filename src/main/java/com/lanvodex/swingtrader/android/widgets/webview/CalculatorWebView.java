/*
 * Sets up a plain WebView for calculator content. It does not extend BaseWebView, so it has no
 * lazy init, clients, key listener or event posting. Its owner must call initSettings itself.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CalculatorWebView extends WebView {

    public CalculatorWebView(Context context) {
        super(context);
    }

    public CalculatorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculatorWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the same settings as BaseWebView except that wide viewport is on, so the page's
     * viewport meta tag sets the layout width. A null settings object changes nothing, not even
     * the scroll bar.
     */
    public void initSettings(WebSettings settings) {
        if (settings != null) {
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setJavaScriptEnabled(true);
            setVerticalScrollBarEnabled(false);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
