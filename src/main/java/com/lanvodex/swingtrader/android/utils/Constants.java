/*
 * Builds the mobile site's page URLs, REST endpoint URLs and javascript: strings that call named
 * functions in the page. Everything derives from URL_BASE, captured once from AppSettings when the
 * class loads. The static fields then initialize top to bottom, which is why URL_MOBILE must stay
 * above the page URLs. Methods that embed caller text pass it through escapeJsString first.
 */
package com.lanvodex.swingtrader.android.utils;

import com.lanvodex.swingtrader.android.AppSettings;

/**
 * Constants:
 * URLs for loading and related JavaScript function names.
 *
 */
public class Constants {

    public static final String URL_INVALID_QA = "shop.stage.example";

    public static String DEEP_LINK_INTENT_URL = "";

    public static final String URL_INVALID_DEV = "shop.prod.example";

    /**
     * Evaluated once when Constants is first loaded, so AppSettings must already return the base
     * URL by then.
     */
    private static final String URL_BASE = AppSettings.getInstance().getSWTBaseURL();
    public static String URL_MOBILE = URL_BASE + "/mobile/";
    /**
     * These two fields are not final, but reassigning them later leaves the page URLs that were
     * already built from them unchanged.
     */
    public static String URL_LOGIN = URL_MOBILE + "account/login";

    /**
     * urls for the fragments
     */
    private static final String URL_CURRENT_TRADES = getUrlMobile();

    /**
     * getUrlMobile reads URL_MOBILE during static initialization. This works only because
     * URL_MOBILE is assigned above; moving these lines above it would produce URLs beginning with
     * null.
     */
    private static final String URL_PAST_TRADES = getUrlMobile() + "#/pastTrades/";
    private static final String URL_MARKET_ACTION = getUrlMobile() + "#/marketAction/";
    private static final String URL_RECENT_ALERTS = getUrlMobile() + "#/recentAlerts/";
    private static final String URL_MORE = getUrlMobile() + "#/about/";

    public static final String URL_BASE_CALCULATOR = getUrlMobile() + "#/calculator/";

    // web view urls
    //   all the urls of MobileSite
    public static final String[] URLs = new String[]{
            URL_CURRENT_TRADES,
            URL_PAST_TRADES,
            URL_MARKET_ACTION,
            URL_RECENT_ALERTS,
            URL_MORE};


    /**
     * javascript function name
     */
    public static final String JS_INTERFACE_NAME = "WebViewJavascriptBridge";
    public static final String JS_FUNCTION_REFRESH_CURRENT_TRADES = "javascript:refreshCurrentTradesList()";
    public static final String JS_FUNCTION_REFRESH_PAST_TRADES = "javascript:refreshPastTrades()";
    public static String JS_FUNCTION_RESPONSE_NOTIFICATIONS(String symbol) {
        // The symbol is escaped, so a quote or backslash in it becomes a Unicode escape and cannot
        // end the single-quoted argument early.
        return "javascript:responseNotifications('" + escapeJsString(symbol) + "')";
    }

    public static final String JS_FUNCTION_REFRESH_MARKET_ACTION = "javascript:refreshMarketAction()";
    public static final String JS_FUNCTION_REFRESH_RECENT_ALERTS = "javascript:refreshRecentAlerts()";
    public static final String JS_FUNCTION_REFRESH_MORE = "javascript:trackMorePage()";
    public static String JS_FUNCTION_JUMP_TO_TRADE_DETAILS(String symbol) {
        return "javascript:jumpToTradeDetails('" + escapeJsString(symbol) + "')";
    }

    public static String JS_FUNCTION_PASS_LOCATION(String latitude, String longitude) {
        // Digits, '.' and '-' pass through escapeJsString unchanged, so a coordinate such as
        // -33.86 reaches the page exactly as written.
        return "javascript:collectGeolocation('" + escapeJsString(latitude) + "','" + escapeJsString(longitude) + "')";
    }
    public static String JS_FUNCTION_FILTER_PAST_TRADES(String yearInfo) {
        return "javascript:filterPastTrades('" + escapeJsString(yearInfo) + "')";
    }
    public static final String JS_FUNCTION_GO_PREVIOUS_PAGE = "javascript:goToPreviousPage()";
    public static final String JS_FUNCTION_GO_NEXT_PAGE = "javascript:goToNextPage()";
    public static String JS_FUNCTION_ORIENTATION(int orientation) {
        // The int is concatenated without escaping; any int renders only as digits with an
        // optional minus sign.
        return "javascript:checkOrientation('" + orientation + "')";
    }

    /**
     * URL for REST API
     *
     */
    // Forgot Password
    public static String API_FORGOT_PASSWORD(String userName) {
        return URL_BASE + "/api/user/forgotpassword/" + userName;
    }

    // Check cookie
    public static final String API_COOKIE_AUTHENTICATION = URL_BASE + "/api/user/info";

    // Airship Register
    public static final String API_UA_CHANNEL_REGISTRATION = URL_BASE + "/api/user/registerairshipchannel";

    /**
     * Name list of refresh function
     */
    public static final String[] REFRESH_FUNCNAME_LIST = new String[] {
            Constants.JS_FUNCTION_REFRESH_CURRENT_TRADES,
            Constants.JS_FUNCTION_REFRESH_PAST_TRADES,
            Constants.JS_FUNCTION_REFRESH_MARKET_ACTION,
            Constants.JS_FUNCTION_REFRESH_RECENT_ALERTS,
            Constants.JS_FUNCTION_REFRESH_MORE,
    };

    public static int DIRECTION_PORTRAIT = 1;
    public static int DIRECTION_LANDSCAPE = 0;

    public static int YEAR_FILTER_START = 2015;

    private static String getUrlMobile() {
        return URL_MOBILE;
    }

    /**
     * Encodes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the text null, so the page receives 'null'
        // instead of the caller getting an exception.
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The only characters kept are ASCII letters, digits, space, '.', '-', '_' and ','.
            // Quotes, backslashes and any non-ASCII text are replaced.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == '-' || c == '_' || c == ',') {
                sb.append(c);
            } else {
                // Each UTF-16 char becomes a backslash, the letter u and four lowercase hex
                // digits. For example, a single quote (39) gives 0027 and é (233) gives 00e9.
                // Characters beyond the BMP are written as their two surrogate halves.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
