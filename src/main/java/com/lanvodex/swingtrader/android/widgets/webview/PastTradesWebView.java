/*
 * A BaseWebView whose only change is to show the vertical scroll bar.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

public class PastTradesWebView extends BaseWebView {
    public PastTradesWebView(Context context) {
        super(context);
    }

    public PastTradesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PastTradesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once, on the first onResume. super must come first because the base disables the
     * vertical scroll bar, which this then turns back on.
     */
    @Override
    protected void initSettings(WebSettings settings) {
        super.initSettings(settings);
        setVerticalScrollBarEnabled(true);
    }
}
