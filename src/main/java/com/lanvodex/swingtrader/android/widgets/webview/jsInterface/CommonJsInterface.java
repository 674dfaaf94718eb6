/*
 * Tests fetch the implementation from a tab's web view as WebViewJavascriptBridge and call these
 * methods directly, as a page's script would.
 */
package com.lanvodex.swingtrader.android.widgets.webview.jsInterface;

/**
 * Bridge calls that every tab's page makes.
 */
public interface CommonJsInterface {
    void sendTop(int top);

    void sendTop(int top, int innerTop);

    void sendPageStatus(boolean isRefreshSucceeded, int retryTimesLeft);

    void callRefreshingPage(String jsFunctionName);

    int getIndex();

    void openInBrowser(String address);
}
