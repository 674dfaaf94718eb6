/*
 * Hosts the web login page and acts as the JavaScript bridge that the page calls back into. The
 * page reports start, success and failure. On success the session cookie is saved and MainActivity
 * is opened. On failure all cookies are cleared. Page load progress arrives as EventBus
 * LoginEvents and toggles the progress bar. Tapping the header five times asks for a tester
 * password, and testers get a flavor selection dialog.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanvodex.swingtrader.android.AppSettings;
import com.lanvodex.swingtrader.android.MyApplication;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.activity.forgotpassword.ForgotPasswordActivity;
import com.lanvodex.swingtrader.android.events.LoginEvent;
import com.lanvodex.swingtrader.android.events.WebPageState;
import com.lanvodex.swingtrader.android.fragment.AskForTesterPassword;
import com.lanvodex.swingtrader.android.fragment.SelectFlavorDialog;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.widgets.webview.LoginWebView;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.LoginJsInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginJsInterface {

    /**
     * The bridge is registered under this name and under Constants.JS_INTERFACE_NAME, so the page
     * can reach it through either name.
     */
    private static final String JS_INTERFACE_NAME = "MOBILE_LOGIN";

    private MyApplication app;

    private LoginWebView loginWebView;
    private ProgressBar progressBar;
    private EventBus eventBus;
    /**
     * Starts at -1, which matches no orientation constant, so the first configuration change
     * always sends the orientation to the page.
     */
    private int currentOrientation = -1;

    /**
     * Counts header taps from users who are not yet testers. It goes back to 0 only when the
     * password dialog is confirmed or cancelled.
     */
    private int actionbarClickCounter = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events for the whole life of the activity.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        app = (MyApplication)getApplicationContext();
        loginWebView = findViewById(R.id.activity_login_webView);
        progressBar = findViewById(R.id.activity_login_progressbar);

        findViewById(R.id.login_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLoginHeadClick();
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();

        // The interface is added and the login URL loaded on every resume, so coming back from
        // another screen, such as forgot password, reloads the login page.
        loginWebView.onResume();
        loginWebView.setActivityHolder(this);
        loginWebView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        loginWebView.addJavascriptInterface(this, Constants.JS_INTERFACE_NAME);
        loginWebView.loadUrl(Constants.URL_LOGIN);

    }

    @Override
    protected void onPause() {
        super.onPause();
        loginWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        loginWebView.destroy();
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * JavaScript interface methods run on a WebView background thread, so the UI work and the
     * activity start are posted to the main looper.
     */
    @Override
    @JavascriptInterface
    public void onLoginSuccess() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                // Reads the cookie the web view holds for the login URL and stores it through
                // CookieUtil. It is also passed to MainActivity as an extra.
                String cookie = CookieManager.getInstance().getCookie(Constants.URL_LOGIN);
                CookieUtil.write(getApplicationContext(), CookieUtil.COOKIE_KEY_NAME, cookie);

                app.setRememberMe(true);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("fromLogin", true);
                intent.putExtra("cookie", cookie);
                startActivity(intent);

                // Finishing keeps the back button in MainActivity from returning to the login
                // page.
                finish();
            }
        });
    }

    @Override
    @JavascriptInterface
    public void onLoginStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clears both the copy stored by CookieUtil and every cookie in the web view, so a later
     * attempt starts with no stale session.
     */
    @Override
    @JavascriptInterface
    public void onLoginFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);

                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                CookieUtil.removeLocalCookie(getApplicationContext());
                CookieManager.getInstance().removeAllCookies(null);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void onLoginTimeout() {
    }

    /**
     * Both parameters are ignored, and each call answers the page by loading the location
     * JavaScript function with two empty strings.
     */
    @JavascriptInterface
    public void sendPageStatus(boolean isRefreshSucceeded, int retryTimesLeft) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginWebView.loadUrl(Constants.JS_FUNCTION_PASS_LOCATION("", ""));
            }
        });
    }

    @Override
    @JavascriptInterface
    public void rememberMe(boolean value) {
    }

    @Override
    @JavascriptInterface
    public void forgotPassword(String username) {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    /**
     * Example: for a user who is not a tester, taps one to four only count, and the fifth opens
     * the password dialog. A tester goes straight to flavor selection on every tap.
     */
    private void handleLoginHeadClick() {
        if (!isUserATester()) {
            ++actionbarClickCounter;
            if (actionbarClickCounter == 5)
                askForPassword();
        }
        else {
            showFlavorSelection();
        }
    }

    private void showFlavorSelection() {
        SelectFlavorDialog dialog = SelectFlavorDialog.newInstance();
        dialog.show(getSupportFragmentManager(), SelectFlavorDialog.class.getName());
    }

    /**
     * Confirming marks the app as in testing mode and opens flavor selection at once. Either
     * outcome resets the tap counter, so five new taps are needed to ask again.
     */
    private void askForPassword() {
        AskForTesterPassword dialog = AskForTesterPassword.newInstance(new AskForTesterPassword.ActionListener() {
            @Override
            public void onActionPerformed() {
                actionbarClickCounter = 0;
                AppSettings.getInstance().becomeTester();
                showFlavorSelection();
            }

            @Override
            public void onActionCancelled() {
                actionbarClickCounter = 0;
            }
        });
        dialog.show(getSupportFragmentManager(), AskForTesterPassword.class.getName());
    }

    private boolean isUserATester() {
        return AppSettings.getInstance(getApplicationContext()).isTesting();
    }

    /**
     * EventBus delivers each LoginEvent to both subscribers, and each one acts only on its own
     * status value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStart(LoginEvent event) {
        if (event.getStatus().equals(WebPageState.ON_PAGE_START)) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageFinished(LoginEvent event) {
        if (event.getStatus().equals(WebPageState.ON_PAGE_FINISHED)) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the page the orientation function only when the orientation actually changed. Every
     * orientation other than portrait is reported as landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != currentOrientation) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                loginWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_PORTRAIT));
            } else {
                loginWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_LANDSCAPE));
            }
            currentOrientation = newConfig.orientation;
        }
    }

    public LoginActivity getActivity() {
        return this;
    }

}
