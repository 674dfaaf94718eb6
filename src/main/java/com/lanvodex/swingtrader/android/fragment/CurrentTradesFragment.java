/*
 * Shows the current-trades page in a web view and layers a native calculator over it. When page
 * JavaScript calls setTradeInfoMessageIndex, the trade is saved on app and posted on the event
 * bus, and the calculator button appears. Tapping that button opens a dialog whose own web view
 * loads the calculator URL for the trade's symbol. Bus events take the page out of trade detail or
 * step it to the next or previous trade. Bus registration spans onCreateView to onDestroyView, and
 * calcWebView and the stored dialog are shared by the dialog, its dismiss listener and teardown.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.entity.TradeInfo;
import com.lanvodex.swingtrader.android.events.CurrentTradesCalculatorEvent;
import com.lanvodex.swingtrader.android.events.DetailSwitchOverEvent;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.widgets.webview.CalculatorWebView;
import com.lanvodex.swingtrader.android.widgets.webview.CurrentTradesWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurrentTradesFragment extends BaseWebViewFragment<CurrentTradesWebView> {

    private CoordinatorLayout container;
    private ImageView fabCalculator;
    private Dialog calculator;
    private ProgressBar calcLoading;
    private CalculatorWebView calcWebView;
    /**
     * Set once the page URL is loaded into the current view; onDestroyView clears it, so a
     * re-created view loads the page again.
     */
    private boolean isLoadedBefore = false;
    private EventBus eventBus;
    private CurrentTradesWebView currentTradesWebView;

    public static CurrentTradesFragment newInstance(Bundle arguments) {
        CurrentTradesFragment currentTradesFragment = new CurrentTradesFragment();
        if (arguments != null) {
            currentTradesFragment.setArguments(arguments);
        }
        return currentTradesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, index keeps Java's default of 0; with arguments that lack "index", it
        // becomes -1. getIndex() later passes this value to loadUrl.
        Bundle bundle = getArguments();
        if (bundle  != null) {
            index = bundle.getInt("index",-1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must pair with the unregister in onDestroyView, because EventBus throws when the
        // same subscriber is registered twice.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return inflater.inflate(R.layout.fragment_current_trades, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        currentTradesWebView = view.findViewById(R.id.fragment_currentTrades_webView);
        fabCalculator = view.findViewById(R.id.fragment_currentTrades_fab_calc);
        container = view.findViewById(R.id.fragment_currentTrades_container);

        // Hands the web view and the refresh function constant to the base class before any URL is
        // loaded below.
        setWebView(currentTradesWebView, Constants.JS_FUNCTION_REFRESH_CURRENT_TRADES);

        // Stays hidden until the page reports a trade through setTradeInfoMessageIndex, which
        // makes it visible.
        fabCalculator.setVisibility(View.INVISIBLE);
        fabCalculator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalculatorDialog(view);
            }
        });

        if (!isLoadedBefore) {
            loadUrl(getIndex());
            isLoadedBefore = true;
        }
    }

    /**
     * Builds a title-less Dialog from window_calculator, sized to full width and to the fragment
     * view's height. Any dismiss, including the close button, runs releaseCalculatorView. The URL
     * is the base constant followed by the stored symbol, e.g. symbol "XYZ" gives
     * URL_BASE_CALCULATOR + "XYZ". With no stored trade, the dialog opens with nothing loaded.
     */
    private void showCalculatorDialog(View view) {
        Dialog dialog;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View popupLayout = layoutInflater.inflate(R.layout.window_calculator, container, false);
        FloatingActionButton fabClose = popupLayout.findViewById(R.id.fragment_trades_window_dismiss);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupLayout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                releaseCalculatorView();
            }
        });
        dialog.show();
        // Sizing is applied after show(), and view.getHeight() is read only at this moment. On a
        // rotation, onConfigurationChanged dismisses the dialog rather than resizing it.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, view.getHeight());

        fabClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        setCalculatorDialog(dialog);
        if (app.getTradeInfo() != null) {
            String symbol = app.getTradeInfo().getSymbol();
            String url = Constants.URL_BASE_CALCULATOR + symbol;
            loadingCalculator(popupLayout, url);
        }
    }

    /**
     * Shows the calculator as a focusable PopupWindow at the top end of container, just below the
     * toolbar and status bar. For example, a 168 px toolbar plus a frame top of 72 px gives y =
     * 240. The background drawable plus outside touch lets a tap outside close it, and closing it
     * releases the calculator web view.
     */
    private void showCalculatorLayout(View view) {
        PopupWindow popupWindow;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity().getApplicationContext());
        View popupLayout = layoutInflater.inflate(R.layout.window_calculator, container, false);

        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, view.getHeight(), true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.window_calculator);

        int actionBarHeight = app.getToolbar().getMeasuredHeight();

        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;

        popupWindow.showAtLocation(container, Gravity.TOP | Gravity.END, 0, actionBarHeight + statusBarHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                releaseCalculatorView();
            }
        });

        if (app.getTradeInfo() != null) {
            String symbol = app.getTradeInfo().getSymbol();
            String url = Constants.URL_BASE_CALCULATOR + symbol;
            loadingCalculator(popupWindow.getContentView(), url);
        }
    }

    /**
     * Finds the web view and spinner inside the given layout and stores them in calcWebView and
     * calcLoading, replacing earlier ones. Every link loads in that same web view, and the spinner
     * hides when a page finishes.
     */
    private void loadingCalculator(View view, String calculatorUrl) {
        calcWebView = view.findViewById(R.id.fragment_trades_window_calc);
        calcLoading = view.findViewById(R.id.fragment_trades_window_loading);

        calcWebView.initSettings(calcWebView.getSettings());
        calcWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The isShown check makes later finishes, such as redirects, leave an already
                // hidden spinner alone.
                if (calcLoading != null && calcLoading.isShown()) { calcLoading.setVisibility(View.INVISIBLE); }
            }
        });
        calcWebView.loadUrl(calculatorUrl);
        // onPageFinished arrives later on the main thread, so it cannot hide the spinner before
        // this line shows it.
        calcLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Once the field is null, further calls do nothing, so the dismiss listener and teardown may
     * both call this.
     */
    private void releaseCalculatorView() {
        if (calcWebView != null) {
            calcWebView.destroy();
            calcWebView = null;
        }
    }

    /**
     * Unregisters first, then dismisses a showing calculator, whose listener releases the web
     * view. It releases again for the case where no dialog was open, and clears isLoadedBefore so
     * the next view reloads the page.
     */
    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        if (getCalculatorDialog() != null && getCalculatorDialog().isShowing()) {
            getCalculatorDialog().dismiss();
        }
        releaseCalculatorView();
        isLoadedBefore = false;
        super.onDestroyView();
    }

    /**
     * setUserVisibleHint can run before onViewCreated, so the web view may still be null here.
     */
    @Override
    protected void onInvisibleToUser() {
        if(currentTradesWebView != null) {
            currentTradesWebView.goToHomePage();
        }
    }

    @Override
    protected void onVisibleToUser() { }

    /**
     * Leaves trade-detail mode by hiding the button, turning off detail swiping and destroying any
     * calculator web view. The String "onLeftDetailPage" also reaches the String subscribers in
     * PastTradesFragment and RecentAlertsFragment, and their name checks ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoBack(CurrentTradesCalculatorEvent event) {
        isInTradeDetail = false;
        fabCalculator.setVisibility(View.GONE);
        currentTradesWebView.enableSwipeTradeDetail(false);

        if(calcWebView != null) {
            calcWebView.destroy();
            calcWebView = null;
        }

        eventBus.post("onLeftDetailPage");
    }

    /**
     * This method and onPreviousDetail both receive every DetailSwitchOverEvent, and each acts
     * only on its own direction, so one event makes exactly one page call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextDetail(DetailSwitchOverEvent event) {
        if(event.getDirection().equals(DetailSwitchOverEvent.Direction.next)){
            currentTradesWebView.loadUrl(Constants.JS_FUNCTION_GO_NEXT_PAGE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviousDetail(DetailSwitchOverEvent event) {
        if(event.getDirection().equals(DetailSwitchOverEvent.Direction.previous)){
            currentTradesWebView.loadUrl(Constants.JS_FUNCTION_GO_PREVIOUS_PAGE);
        }
    }

    /**
     * Called from page JavaScript on a non-UI thread, so the swipe and FAB changes are posted to
     * the main looper. Runs when at least one of symbol or companyName is non-null; isInTradeDetail
     * is set true either way.
     */
    @Override
    @JavascriptInterface
    public void setTradeInfoMessageIndex(String symbol, String companyName, int messageIndex){
        isInTradeDetail = true;
        if (symbol != null || companyName != null) {
            TradeInfo tradeInfo = new TradeInfo(symbol, companyName, messageIndex  );
            app.setTradeInfo(tradeInfo);
            // Posted from the JavaScript thread; EventBus delivers it to MAIN-mode subscribers on
            // the main thread.
            eventBus.post(tradeInfo);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    currentTradesWebView.enableSwipeTradeDetail(true);
                    fabCalculator.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A change to portrait or landscape closes an open calculator, whose height was fixed when
        // it was shown; its dismiss listener then destroys the calculator web view.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (getCalculatorDialog() != null && getCalculatorDialog().isShowing()) {
                getCalculatorDialog().dismiss();
            }
        }
    }

    /**
     * Requires onViewCreated to have run, since currentTradesWebView is used directly.
     */
    public void enableSlidingDirection(boolean left, boolean right) {
        currentTradesWebView.setCanSlidingLeft(left);
        currentTradesWebView.setCanSlidingRight(right);
    }

    public Dialog getCalculatorDialog() {
        if (calculator != null) {
            return calculator;
        }
        return null;
    }

    public void setCalculatorDialog(Dialog calculator) {
        this.calculator = calculator;
    }
}
