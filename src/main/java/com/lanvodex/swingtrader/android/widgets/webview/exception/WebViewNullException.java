/*
 * A checked exception that carries only a message, so callers must catch it or declare it.
 */
package com.lanvodex.swingtrader.android.widgets.webview.exception;

public class WebViewNullException extends Exception {
    public WebViewNullException(String message) {
        super(message);
    }
}
