/*
 * Hosts a web view of type T under a pull-to-refresh header and serves as the JavaScript bridge
 * object for the pages it shows. A subclass supplies the view through setWebView; the first time
 * the fragment becomes visible it loads Constants.URLs[index], and later visits only clear
 * history. A pull reloads the page, and the page ends the refresh by calling sendPageStatus. The
 * page reports its scroll offset through sendTop, and that offset, with the trade-detail and
 * concierge flags, decides whether a pull may start. Bridge methods run off the UI thread, so
 * their UI work is posted to the main thread.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvodex.swingtrader.android.MyApplication;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.activity.MainActivity;
import com.lanvodex.swingtrader.android.events.RecentAlertsToDetailPageEvent;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.widgets.webview.BaseWebView;
import com.lanvodex.swingtrader.android.widgets.webview.exception.WebViewNullException;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.CommonJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.CurrentTradesJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.MoreJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.RecentAlertsJsInterface;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

/**
 * T is the concrete web view type a subclass passes to setWebView and gets back from getWebView.
 */
@SuppressWarnings("unchecked")
public class BaseWebViewFragment<T extends BaseWebView> extends LazyFragment implements CommonJsInterface, CurrentTradesJsInterface, RecentAlertsJsInterface, MoreJsInterface {
    protected MyApplication app;
    /**
     * Selects the page in Constants.URLs loaded on first visibility, and is passed to the activity
     * when the page reports its status.
     */
    protected int index;
    /**
     * Never null once setWebView has run, since setRefreshDataFuncName rejects null.
     */
    protected String refreshDataFuncName;
    /**
     * True once a URL has been loaded; decides whether becoming visible loads the page or only
     * clears history.
     */
    protected boolean hasLoaded = false;
    protected T webView;
    protected ProgressBar progressBar;
    /**
     * Set through setCurrentPageFinished; gates the failure toast in sendPageStatus and the load
     * in callRefreshingPage.
     */
    protected boolean isCurrentPageFinished = false;

    protected PtrFrameLayout ptrFrameLayout;
    protected LoadingBiggy loadingIndicatorView;
    protected TextView refreshHeaderTextView;

    /**
     * Scroll offset written by page script on the bridge thread and read on the UI thread, hence
     * volatile; a pull may start only while it is 0 or more, so a page reporting -5 blocks
     * refresh.
     */
    protected volatile int top = 0;
    /**
     * Stays Integer.MAX_VALUE until the two-argument sendTop reports a value.
     */
    protected volatile int innerTop = Integer.MAX_VALUE;

    /**
     * While true, checkCanDoRefresh refuses any pull.
     */
    protected boolean isInTradeDetail = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.fragment_progressbar);
        ptrFrameLayout = view.findViewById(R.id.fragment_ptrFrameLayout);
        refreshHeaderTextView = view.findViewById(R.id.include_refresh_header_text);
        loadingIndicatorView = view.findViewById(R.id.include_refresh_indicator_view);
        // The cast requires the application class to be MyApplication; any other throws
        // ClassCastException.
        app = (MyApplication) getActivity().getApplicationContext();

        // Runs after the lookups above because the refresh handlers use the header views found
        // there.
        initPtrFrameLayout();
    }

    private void initPtrFrameLayout() {
        // Layouts without the refresh frame simply get no pull-to-refresh.
        if (ptrFrameLayout != null) {
            // Horizontal swipes are not taken as pulls.
            ptrFrameLayout.disableWhenHorizontalMove(true);
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // The reload is posted so it runs on the UI thread after this callback
                    // returns; the header stays in refreshing state until notifyRefreshComplete,
                    // which sendPageStatus calls.
                    ptrFrameLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView != null) {
                                webView.reload();
                            }
                        }
                    });
                }

                /**
                 * Disable refresh when in trade details page or in concierge,
                 * and when top is less than 0.
                 * @see PtrFrameLayout#disableWhenHorizontalMove(boolean)
                 */
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The host activity must be a MainActivity, or this cast throws.
                    return !(isInTradeDetail || ((MainActivity) getActivity()).isInConcierge()) && top >= 0;
                }
            });
            ptrFrameLayout.addPtrUIHandler(new PtrUIHandler() {
                @Override
                public void onUIReset(PtrFrameLayout frame) {
                    // Back to idle: pull text shown, loading animation hidden.
                    refreshHeaderTextView.setText(getString(R.string.refresh_header_text));
                    refreshHeaderTextView.setVisibility(View.VISIBLE);
                    loadingIndicatorView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onUIRefreshPrepare(PtrFrameLayout frame) {

                }

                @Override
                public void onUIRefreshBegin(PtrFrameLayout frame) {
                    // Swap the text for the loading animation, then call onRefreshingBegin.
                    loadingIndicatorView.setVisibility(View.VISIBLE);
                    refreshHeaderTextView.setVisibility(View.INVISIBLE);
                    onRefreshingBegin();
                }

                @Override
                public void onUIRefreshComplete(PtrFrameLayout frame) {
                    // Restore the idle header before calling onRefreshingComplete.
                    refreshHeaderTextView.setText(getString(R.string.refresh_header_text));
                    refreshHeaderTextView.setVisibility(View.VISIBLE);
                    loadingIndicatorView.setVisibility(View.INVISIBLE);
                    onRefreshingComplete();
                }

                @Override
                public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch,
                                               byte status, PtrIndicator ptrIndicator) {
                    // Changes the header text only when the position crosses the refresh threshold
                    // while the finger is down in PREPARE state. Example: with offsetToRefresh
                    // 100, a move from 95 to 105 shows the release text, a move back from 105 to
                    // 95 restores the pull text, and moves that stay on one side change nothing.
                    final int offsetToRefresh = frame.getOffsetToRefresh();
                    final int currentPos = ptrIndicator.getCurrentPosY();
                    final int lastPos = ptrIndicator.getLastPosY();

                    if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
                        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                            refreshHeaderTextView.setText(getString(R.string.refresh_header_text));
                        }
                    } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
                        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                            refreshHeaderTextView.setText(getString(R.string.refresh_header_text_release));
                        }
                    }
                }
            });
        }
    }


    /**
     * Set progressbar's visibility state.
     */
    public void setProgressBarVisibility(int visibility) {
        // Does nothing if the layout has no progress bar.
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the web view and binds it to the current activity on each resume.
        if (webView != null) {
            webView.onResume();

            webView.setActivityHolder(getActivity());
        } else {
            // A missing web view is reported only as a printed stack trace; the lifecycle call
            // still completes.
            try {
                throw new WebViewNullException("Built-in WebView is null. (Did you forget setWebView()? )");
            } catch (WebViewNullException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        } else {
            try {
                throw new WebViewNullException("Built-in WebView is null. (Did you forget setWebView()? )");
            } catch (WebViewNullException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
        // A re-created view loads its page again on the next visit.
        hasLoaded = false;
    }

    /**
     * Must run before the page can call the bridge methods, since it registers this fragment as
     * the page's JavaScript interface under Constants.JS_INTERFACE_NAME.
     */
    protected void setWebView(T webView, String refreshDataFuncName) {
        this.webView = webView;
        // A null name throws here, after the web view is stored but before the interface is added.
        setRefreshDataFuncName(refreshDataFuncName);
        this.webView.addJavascriptInterface(this, Constants.JS_INTERFACE_NAME);
    }

    @Override
    protected void onInvisibleToUser() {
        if (webView != null) {
            // Steps back through the whole history so the page is at its first entry when the
            // fragment is next shown.
            while (webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    protected void onVisibleToUser() {
        if (webView != null) {
            webView.onResume();

            // First visibility loads Constants.URLs[index]; later visits only clear the history
            // left after onInvisibleToUser walked back, so a later visit does not reload the page.
            if (hasLoaded) {
                webView.clearHistory();
            } else {
                webView.loadUrl(Constants.URLs[index]);
                hasLoaded = true;
            }
        }
    }

    /**
     * Loads Constants.URLs[index] and marks this fragment as loaded, i.e. sets "hasLoaded" true.
     */
    public void loadUrl(int index) {
        // Uses the argument, not the index field, which stays unchanged; an index outside
        // Constants.URLs throws ArrayIndexOutOfBoundsException.
        if (webView != null) {
            webView.loadUrl(Constants.URLs[index]);
            hasLoaded = true;
        }
    }

    /**
     * Also marks the fragment loaded, so the next visibility will not load Constants.URLs[index].
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            hasLoaded = true;
        }
    }

    private void setRefreshDataFuncName(String refreshDataFuncName) {
        Objects.requireNonNull(refreshDataFuncName);
        this.refreshDataFuncName = refreshDataFuncName;
    }

    public void notifyRefreshComplete() {
        // Ends the header animation only if a refresh is running, so it can follow any page status
        // report.
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Called when the refresh animation starts; empty here so a subclass can override it.
     */
    public void onRefreshingBegin() {

    }

    /**
     * Called after the header returns to idle; empty here.
     */
    public void onRefreshingComplete() {

    }

    @Override
    @JavascriptInterface
    public void sendTop(int top) {
        // Invoked by page script; only top changes, and innerTop keeps its last value.
        this.top = top;
    }

    @Override
    @JavascriptInterface
    public void sendTop(int top, int innerTop) {
        // Invoked by page script to report both offsets at once.
        this.top = top;
        this.innerTop = innerTop;
    }

    @Override
    @JavascriptInterface
    public void sendPageStatus(final boolean isRefreshSucceeded, int retryTimesLeft) {
        // The activity is told about the page on the calling thread, before any UI work is posted.
        if (webView != null) {
            getWebView().notifyActivityPageFinish(getWebView(), "", index);
        }

        // Complete current refresh action.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // On success runs the location function with empty arguments if app is set; on
                // failure shows a toast only once the page had finished loading. Either way the
                // refresh header is closed afterwards.
                if (isRefreshSucceeded) {
                    if (app != null) {
                        webView.loadUrl(Constants.JS_FUNCTION_PASS_LOCATION("", ""));
                    }
                } else if (isCurrentPageFinished) {
                    Toast.makeText(getContext(), getString(R.string.fetch_data_failed_text), Toast.LENGTH_SHORT).show();
                }
                notifyRefreshComplete();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void openTerms() {
        // Bridge calls arrive off the UI thread, so title and concierge flag are set on it; the
        // flag then blocks pull-to-refresh through checkCanDoRefresh.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity activity = (MainActivity) getActivity();
                activity.setTitle(getString(R.string.terms_title));
                activity.setInConcierge(true);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void openPrivacyPolicy() {
        // Same as openTerms, with the privacy policy title.
        requireActivity().runOnUiThread(() -> {
            MainActivity activity = (MainActivity) getActivity();
            activity.setTitle(getString(R.string.privacy_policy_title));
            activity.setInConcierge(true);
        });
    }


    @Override
    public void callRefreshingPage(final String jsFunctionName) {
        // Posted to the main thread; if the page has not finished loading, the request is dropped
        // rather than queued.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isCurrentPageFinished) {
                    loadUrl(jsFunctionName);
                }
            }
        });
    }

    @Override
    @JavascriptInterface
    public void setTradeInfoMessageIndex(String symbol, String companyName, int messageIndex) {

    }

    @Override
    @JavascriptInterface
    public void gotoCurrentTradeDetailsPage(String symbol) {
        // Navigation is left to subscribers of RecentAlertsToDetailPageEvent on the default
        // EventBus.
        EventBus.getDefault().post(new RecentAlertsToDetailPageEvent(symbol));
    }

    @Override
    @JavascriptInterface
    public void openInBrowser(String address) {
        Uri uri = Uri.parse(address);
        String scheme = uri.getScheme();
        if (scheme == null
                || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Only activities declaring the BROWSABLE category can handle this intent.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public int getIndex() {
        return index;
    }

    /**
     * Get current fragment's inner Android's progressbar widget.
     *
     * @return progressbar.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getRefreshDataFuncName() {
        return refreshDataFuncName;
    }

    public T getWebView() {
        return webView;
    }

    public boolean isCurrentPageFinished() {
        return isCurrentPageFinished;
    }

    @Override
    @JavascriptInterface
    public void logout() {
        ((MainActivity) getActivity()).logout();
    }

    @Override
    @JavascriptInterface
    public void openConcierge() {
        // Posted to the main looper because bridge calls arrive on another thread; entering
        // concierge also disables pull-to-refresh.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MainActivity activity = (MainActivity) getActivity();
                activity.setTitle(getString(R.string.concierge_title));
                activity.setInConcierge(true);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void callInsideUS(String number) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call; the number
        // goes into the tel: URI as given.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void callOutsideUS(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public void trackMorePage() {

    }

    public void setCurrentPageFinished(boolean currentPageFinished) {
        isCurrentPageFinished = currentPageFinished;
    }
}
