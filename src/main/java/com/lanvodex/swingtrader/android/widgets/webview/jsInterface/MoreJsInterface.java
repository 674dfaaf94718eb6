/*
 * Tests cast the More tab's bridge to this interface and check that each call changes the title or
 * starts a dialer or the login screen.
 */
package com.lanvodex.swingtrader.android.widgets.webview.jsInterface;

/**
 * Bridge calls of the More page.
 */
public interface MoreJsInterface {
    void openTerms();

    void openPrivacyPolicy();

    void openConcierge();

    void logout();

    void callInsideUS(String number);

    void callOutsideUS(String number);

    void trackMorePage();
}
