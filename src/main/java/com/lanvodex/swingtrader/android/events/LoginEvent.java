package com.lanvodex.swingtrader.android.events;

/**
 * Login event
 */
public class LoginEvent {
    private WebPageState status;

    public LoginEvent(WebPageState status) {
        this.status = status;
    }

    /**
     * Returns the page state, not a text message.
     */
    public WebPageState getMessage() {
        return status;
    }
}
