package com.lanvodex.swingtrader.android.events;

/**
 * Asks the main screen to open the Current Trades detail of a symbol.
 */
public class RecentAlertsToDetailPageEvent {
    private final String symbol;

    public RecentAlertsToDetailPageEvent(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
