/*
 * Provides the shared web view for the app's screens: settings, a Back-key listener and the page
 * clients are installed lazily on the first onResume. Page start, progress, finish and load errors
 * are then posted as MainPagesEvent on the default EventBus. Subclasses customize it through
 * protected hooks. initSettings registers the key listener and then calls setCustomWebViewClient
 * and setCustomWebChromeClient. The listener calls onKeyBack. Until onResume has run once, no
 * client or key listener is set, so the view behaves as a plain WebView.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvodex.swingtrader.android.events.MainPagesEvent;
import com.lanvodex.swingtrader.android.events.WebPageState;

import org.greenrobot.eventbus.EventBus;

public class BaseWebView extends WebView {
    /**
     * Guards initSettings so it runs once per instance; it is set only after initSettings returns.
     */
    protected boolean isSettingInitiated = false;
    protected View.OnKeyListener onKeyListener;
    /**
     * Held for callers through the getter and setter; nothing in this class reads it.
     */
    private Activity activityHolder;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, and only on the first resume; later resumes go straight to
        // the superclass.
        if (!isSettingInitiated) {
            initSettings(getSettings());
            isSettingInitiated = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A null settings object skips only the settings block; the key listener and both clients are
     * still installed. Subclasses that override this must call super, or they lose the listener
     * and clients.
     */
    protected void initSettings(WebSettings settings) {
        if (settings != null) {
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setJavaScriptEnabled(true);
            setVerticalScrollBarEnabled(false);
            settings.setAllowFileAccess(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setDefaultTextEncodingName("utf-8");
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Remote debugging of page content is on only when the app is built debuggable; the
            // call is static, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // Consumes only the release of Back, and only when there is history; otherwise it returns
        // false and normal key handling continues.
        onKeyListener = (v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && getBaseWebView().canGoBack()) {
                onKeyBack();
                return true;
            }
            return false;
        };
        setOnKeyListener(onKeyListener);
        // Runs after setOnKeyListener, so a client hook that sets its own key listener replaces
        // the one above.
        setWebViewAndChromeClients();
    }

    /**
     * The default Back action steps back one page; subclasses override it to go further or add
     * side effects.
     */
    protected void onKeyBack() {
        getBaseWebView().goBack();
    }

    private void setWebViewAndChromeClients() {
        setCustomWebViewClient();
        setCustomWebChromeClient();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, including each move, runs the page's global getTop function; the page
        // must define it, and no result is read here.
        loadUrl("javascript:getTop()");
        return super.onTouchEvent(event);
    }

    protected void setCustomWebViewClient() {
        setWebViewClient(new BaseWebViewClient());
    }

    protected void setCustomWebChromeClient() {
        setWebChromeClient(new BaseWebChromeClient());
    }

    private void notifyActivityPageStart(WebView view, String url) {
        EventBus.getDefault().post(new MainPagesEvent(WebPageState.ON_PAGE_START, view, url));
    }

    /**
     * Posts with progress -1, marking a finish that carries no progress value.
     */
    public void notifyActivityPageFinish(WebView view, String url) {
        notifyActivityPageFinish(view, url, -1);
    }

    public void notifyActivityPageFinish(WebView view, String url, int newProgress) {
        EventBus.getDefault().post(new MainPagesEvent(WebPageState.ON_PAGE_FINISHED, view, url, newProgress));
    }

    private void notifyActivityPageProgress(WebView view, int newProgress) {
        EventBus.getDefault().post(new MainPagesEvent(WebPageState.ON_PROGRESS, view, newProgress));
    }

    protected class BaseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded in this same view and reported as handled.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            notifyActivityPageStart(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            notifyActivityPageFinish(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error is posted as the same ON_PAGE_FINISHED event, for failingUrl, with no
            // separate error state.
            notifyActivityPageFinish(view, failingUrl);
        }
    }

    protected class BaseWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Forwards the 0–100 load progress as an ON_PROGRESS event.
            notifyActivityPageProgress(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * Returns this; the key listener lambda uses it to reach the view.
     */
    private BaseWebView getBaseWebView() {
        return this;
    }

    public Activity getActivityHolder() {
        return activityHolder;
    }

    public void setActivityHolder(Activity activityHolder) {
        this.activityHolder = activityHolder;
    }
}
