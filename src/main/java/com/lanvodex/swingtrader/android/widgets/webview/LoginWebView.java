/*
 * Hosts the login page. Both base clients are replaced, so page start and finish post LoginEvent
 * instead of MainPagesEvent, and no progress is reported. Links load inside the view through the
 * WebView's own handling. Back is not handled by the view, because the Chrome-client hook swaps in
 * a key listener that never consumes. Pressing Enter hides the soft keyboard.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvodex.swingtrader.android.events.LoginEvent;
import com.lanvodex.swingtrader.android.events.WebPageState;

import org.greenrobot.eventbus.EventBus;

public class LoginWebView extends BaseWebView {
    public LoginWebView(Context context) {
        super(context);
    }

    public LoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setCustomWebViewClient() {
        setWebViewClient(new LoginWebViewClient());
    }

    @Override
    protected void setCustomWebChromeClient() {
        setWebChromeClient(new LoginChromeClient());
        // This hook runs after initSettings has registered the base Back listener. The
        // always-false listener replaces it, so Back is left to normal key handling even when
        // history exists.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * Extends WebViewClient directly, so none of BaseWebViewClient's MainPagesEvent posts happen.
     */
    private class LoginWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            EventBus.getDefault().post(new LoginEvent(WebPageState.ON_PAGE_START));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            EventBus.getDefault().post(new LoginEvent(WebPageState.ON_PAGE_FINISHED));
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Returning true stops the WebView from processing Enter, on both key down and key up.
            // HIDE_IMPLICIT_ONLY hides the keyboard only if it was not shown explicitly.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Hide the soft keyboard on Enter
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                return true;
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself, keeping navigation in this
            // view.
            return false;
        }
    }

    /**
     * Both overrides only call super, so the view gets default chrome behavior and posts no
     * progress events.
     */
    private class LoginChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
