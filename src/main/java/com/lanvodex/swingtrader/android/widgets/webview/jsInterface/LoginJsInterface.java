package com.lanvodex.swingtrader.android.widgets.webview.jsInterface;

/**
 * Bridge calls of the web login page.
 */
public interface LoginJsInterface {
    void onLoginSuccess();

    void onLoginStart();

    void onLoginFailed();

    void onLoginTimeout();

    void rememberMe(boolean isRemember);

    void forgotPassword(String url);
}
