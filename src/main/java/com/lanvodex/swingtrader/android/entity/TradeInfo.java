package com.lanvodex.swingtrader.android.entity;

/**
 * The trade detail being shown. flag tells its place in the list: 0 the first, 2 the last.
 */
public class TradeInfo {
    private final String symbol;
    private final String companyName;
    private final int flag;

    public TradeInfo(String symbol, String companyName, int flag) {
        this.symbol = symbol;
        this.companyName = companyName;
        this.flag = flag;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getFlag() {
        return flag;
    }
}
