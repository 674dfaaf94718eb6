/*
 * Integer codes 0 to 5 for notification event kinds, plus the eventType and symbol key strings.
 */
package com.lanvodex.swingtrader.android.utils;

/**
 * Constants: Event Types for Airship Notifications.
 *
 */
public class EventType {
    /**
     * The codes run consecutively from 0, so a value outside 0 to 5 matches none of them.
     */
    public static final int AddTrade = 0;
    public static final int EnterBuyzone = 1;
    public static final int CloseTradeNotTriggered = 2;
    public static final int CloseTradeStopLoss = 3;
    public static final int CloseTradeHitGoal = 4;
    public static final int AdditionalAlert = 5;
    public static final String KEY_EVENT_TYPE = "eventType";
    public static final String KEY_SYMBOL = "symbol";
}
