/*
 * A BaseWebView with no changes of its own; settings, Back handling and MainPagesEvent posting all
 * come from the base class.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;

public class MarketActionWebView extends BaseWebView {
    public MarketActionWebView(Context context) {
        super(context);
    }

    public MarketActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
