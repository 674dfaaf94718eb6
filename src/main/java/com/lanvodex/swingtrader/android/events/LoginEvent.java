/*
 * Carries a WebPageState describing a login page's loading stage, fixed at construction.
 */
package com.lanvodex.swingtrader.android.events;

/**
 * Login event
 */
public class LoginEvent {
    private WebPageState status;

    public LoginEvent(WebPageState status) {
        this.status = status;
    }

    public WebPageState getStatus() {
        return status;
    }
}
