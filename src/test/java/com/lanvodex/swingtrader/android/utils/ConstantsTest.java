package com.lanvodex.swingtrader.android.utils;

import static org.junit.Assert.assertEquals;

import com.lanvodex.swingtrader.android.AppTest;

import org.junit.Test;

public class ConstantsTest extends AppTest {

    @Test
    public void valuesInJavaScriptCallsAreEscaped() {
        assertEquals("javascript:jumpToTradeDetails('BRK.B')", Constants.JS_FUNCTION_JUMP_TO_TRADE_DETAILS("BRK.B"));
        assertEquals("javascript:responseNotifications('x\\u0027\\u0029\\u003balert\\u0028\\u00221\\u0022\\u0029\\u003b\\u002f\\u002f')",
                Constants.JS_FUNCTION_RESPONSE_NOTIFICATIONS("x');alert(\"1\");//"));
        assertEquals("javascript:filterPastTrades('\\u00e9\\u005c')", Constants.JS_FUNCTION_FILTER_PAST_TRADES("é\\"));
        assertEquals("javascript:collectGeolocation('null','')", Constants.JS_FUNCTION_PASS_LOCATION(null, ""));
    }
}
