package com.lanvodex.swingtrader.android.widgets.webview.jsInterface;

/**
 * Bridge calls of the Recent Alerts page.
 */
public interface RecentAlertsJsInterface {
    void gotoCurrentTradeDetailsPage(String symbol);
}
