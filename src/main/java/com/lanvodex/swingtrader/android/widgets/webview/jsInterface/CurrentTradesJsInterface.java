package com.lanvodex.swingtrader.android.widgets.webview.jsInterface;

/**
 * Bridge calls of the Current Trades page.
 */
public interface CurrentTradesJsInterface {
    void setTradeInfoMessageIndex(String symbol, String companyName, int messageIndex);
}
