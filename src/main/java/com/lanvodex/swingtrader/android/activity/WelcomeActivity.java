/*
 * The activity is the app's entry screen: it captures a deep-link URL, settles GDPR consent from a
 * stored flag, a remote check or a consent screen, and then loads the web login page. Each resume
 * starts three pool tasks. One waits for the login page to finish loading when no cookie is
 * stored, one validates the stored cookie against the server, and one combines their results into
 * a private EventBus event. That event either opens MainActivity or reveals the web login. The
 * page reports login progress back through the JavaScript interface methods. The lock and
 * loginPageFinished flag hand the page-finished signal from the main thread to the waiting task.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanvodex.swingtrader.android.AppSettings;
import com.lanvodex.swingtrader.android.MyApplication;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.activity.forgotpassword.ForgotPasswordActivity;
import com.lanvodex.swingtrader.android.entity.GDPRResultBean;
import com.lanvodex.swingtrader.android.events.LoginEvent;
import com.lanvodex.swingtrader.android.events.WebPageState;
import com.lanvodex.swingtrader.android.fragment.AskForTesterPassword;
import com.lanvodex.swingtrader.android.fragment.SelectFlavorDialog;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.utils.OkHttpUtils;
import com.lanvodex.swingtrader.android.utils.Utils;
import com.lanvodex.swingtrader.android.widgets.webview.LoginWebView;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.LoginJsInterface;
import com.orhanobut.logger.Logger;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the JavaScript interface, so the page calls these methods on a WebView
 * thread rather than the main thread. The callbacks that touch views post their work to the main
 * thread first.
 */
public class WelcomeActivity extends BaseActivity implements LoginJsInterface {

    private TextView title, subtitle, footer;
    /**
     * isCookieExist is read once in onCreate and decides both whether the loading task waits and
     * whether onPageFinished signals it. isSuccess is written by the cookie-check task on a pool
     * thread.
     */
    private boolean isCookieExist, isSuccess = false;
    private EventBus eventBus;
    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * networkOffline runs there and may show a dialog.
     */
    private Handler handler = new Handler();
    private boolean activityStarted = false;
    private ProgressBar progressBar;
    /**
     * -1 matches no Configuration orientation constant, so the first onConfigurationChanged always
     * sends an orientation to the page.
     */
    private int currentOrientation = -1;
    private final Object lock = new Object();
    /** Whether the login page has finished loading since it was last requested; guarded by lock. */
    private boolean loginPageFinished = false;
    private LoginWebView loginWebView;
    private RelativeLayout loadingContainer;
    private MyApplication app;
    /**
     * Counts header taps from non-testers; only the password dialog's two callbacks reset it to
     * zero.
     */
    private int actionbarClickCounter = 0;
    /**
     * Pairs the consent screen launched in showGDPRActivity with the branch in onActivityResult.
     */
    private static final int REQUEST_SHOW_GDPR = 4098;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout so that a VIEW intent's URI is stored in the static Constants
        // field even if onCreate returns early.
        captureDeepLinks(getIntent());
        setContentView(R.layout.activity_welcome);

        eventBus = EventBus.getDefault();
        // Registered before any task can post, because the combiner task's events and the
        // page-state LoginEvents reach this activity only through the default bus.
        eventBus.register(this);

        if (activityStarted && getIntent() != null) {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                finish();
                return;
            }
        }

        activityStarted = true;

        title = findViewById(R.id.welcome_textView_title);
        subtitle = findViewById(R.id.welcome_textView_subtitle);
        footer = findViewById(R.id.welcome_textView_footer);
        loginWebView = findViewById(R.id.activity_login_webView);
        progressBar = findViewById(R.id.activity_login_progressbar);
        loadingIndicatorView = findViewById(R.id.activity_welcome_loading);
        loadingContainer = findViewById(R.id.activity_loading_container);
        app = (MyApplication) getApplicationContext();

        Typeface fontLight = Typeface.createFromAsset(getAssets(), "fonts/Lato_Light.ttf");
        Typeface fontBold = Typeface.createFromAsset(getAssets(), "fonts/Lato_Bold.ttf");
        title.setTypeface(fontBold);
        subtitle.setTypeface(fontLight);
        footer.setTypeface(fontLight);

        // Decided once per activity instance. A cookie written later by onLoginSuccess does not
        // change it, because the activity finishes right after.
        isCookieExist = CookieUtil.isLocalCookieExists(getApplicationContext());
        // Must exist before onResume calls preLoading, whose combiner task clears and fills it.
        blockingDeque = new LinkedBlockingDeque<>();

        loginWebView.onResume();
        loginWebView.setActivityHolder(this);
        // The same object is exposed under two names, so page script can call these methods
        // through either the local MOBILE_LOGIN name or the name in Constants.
        loginWebView.addJavascriptInterface(this, JS_INTERFACE_NAME);
        loginWebView.addJavascriptInterface(this, Constants.JS_INTERFACE_NAME);

        // The GDPR path always ends in continueApp or finish, and continueApp loads the login
        // page. Its page-finished event is what releases a loading task submitted by onResume,
        // which runs after onCreate.
        checkGDPRStatus();

        findViewById(R.id.login_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLoginHeadClick();
            }
        });
    }

    /**
     * Only ACTION_VIEW intents with a non-null URI are recorded. Objects.equals lets an intent
     * with a null action pass without an exception.
     */
    private void captureDeepLinks(Intent intent) {
        String action = intent.getAction();
        if (Objects.equals(action, Intent.ACTION_VIEW)) {
            Uri data = intent.getData();
            if (data!= null) {
                Constants.DEEP_LINK_INTENT_URL = data.toString();
            }
        }
    }

    /**
     * A stored true flag skips the network request entirely.
     */
    private void checkGDPRStatus() {
        if (isGDPRShown()) {
            continueApp();
        } else {
          proceedGDPRCheck();
        }
    }

    /**
     * Returns false when the flag was never written, which sends a first launch to the remote
     * check.
     */
    private boolean isGDPRShown() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(getString(R.string.gdpr_pref), false);
    }

    /**
     * The request is asynchronous and its callbacks run on an OkHttp thread. Every outcome except
     * "should show" calls continueApp, so network, read and parse errors all fall through to the
     * login page.
     */
    private void proceedGDPRCheck() {
        Map<String, String> header = new HashMap<>();
        header.put("ContentType", "application/json");
        header.put("Application", "swtapp");

        AppSettings settings = AppSettings.getInstance(getApplicationContext());
        OkHttpUtils.get(getApplicationContext(), settings.getGDPRServiceURL(), header, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("GDPR status request failed [" + e.getMessage() + "]");
                e.printStackTrace();
                continueApp();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String result = null;
                try {
                    // A null body, or Gson returning null for an empty string, throws a
                    // NullPointerException that the generic catch turns into continueApp.
                    result = response.body().string();
                    Logger.d("GDPR status request returned " + response.code());

                    GDPRResultBean gdprResultBean = new Gson().fromJson(result, GDPRResultBean.class);
                    if (gdprResultBean.isShould_show_gdpr()) {
                        showGDPRActivity();
                    } else {
                        // The flag is stored only on this branch. Accepting on the consent screen
                        // leads to continueApp without writing it, so the server is asked again on
                        // the next launch.
                        SharedPreferences.Editor editor = WelcomeActivity.this.getApplicationContext().getSharedPreferences("GDPR_TERMS", MODE_PRIVATE).edit();
                        editor.putBoolean(WelcomeActivity.this.getString(R.string.gdpr_pref), true);
                        editor.apply();
                        continueApp();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    continueApp();
                } catch (JsonParseException jsonParseException) {
                    Logger.e("result = " +  result + "\nNot a valid json returned. Sending subscription ids interrupted.");
                    jsonParseException.printStackTrace();
                    continueApp();
                } catch (Exception e) {
                    Logger.e("some error occurred = " + result + "\n error [" + e.getMessage() + "] --");
                    e.printStackTrace();
                    continueApp();
                }
            }
        });
    }

    private void showGDPRActivity() {
        startActivityForResult(new Intent(this, GDPRActivity.class), REQUEST_SHOW_GDPR);
    }

    /**
     * Called from OkHttp callback threads as well as the main thread, so the page load is posted
     * with runOnUiThread. The privacy status is set to opt-in on every path that reaches here,
     * failures included.
     */
    void continueApp() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginWebView.loadUrl(Constants.URL_LOGIN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request is handled here. Any result other than RESULT_OK, such as
        // backing out, closes this screen.
        if (requestCode == REQUEST_SHOW_GDPR) {
            if (resultCode == RESULT_OK) {
                continueApp();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLoadingAnimation();
        // A new pool is made each resume because onStop shuts the previous one down. Three threads
        // let the loading task, the cookie check and the combiner, which blocks on both futures,
        // all run at once.
        service = Executors.newFixedThreadPool(3);
        preLoading();
    }

    @Override
    protected void onStop() {
        // Cancels a pending offline-dialog post so that no dialog appears after the activity has
        // stopped.
        handler.removeCallbacks(networkOffline);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        try {
            if (service != null) {
                // Blocks the main thread for up to one second while tasks still run. shutdownNow
                // then interrupts them, which ends a loading task stuck in lock.wait.
                service.shutdown();
                service.awaitTermination(1, TimeUnit.SECONDS);
                service.shutdownNow();
                service = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        stopLoadingAnimation();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops bus events, such as a late combiner result, from being
        // delivered to a destroyed activity.
        loginWebView.destroy();
        eventBus.unregister(this);
        super.onDestroy();
    }

    private LoadingBiggy loadingIndicatorView;
    public void startLoadingAnimation() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }

    public void stopLoadingAnimation() {
        loadingIndicatorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Not cancelable, so the user can only choose Retry or Exit. Retry clears loginPageFinished
     * before preLoading, so the new loading task waits for the reload rather than seeing the
     * earlier finish. If still offline, preLoading posts this dialog again.
     */
    private void showOfflineDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(getString(R.string.network_not_available))
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        synchronized (lock) {
                            loginPageFinished = false;
                        }
                        preLoading();
                        loginWebView.loadUrl(Constants.URL_LOGIN);
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        WelcomeActivity.this.finish();
                    }
                })
                .setCancelable(false);
        // Kept in a field so that onStop can dismiss it when it is showing.
        dialog = builder.create();
        dialog.show();
    }

    private AlertDialog dialog;
    private ExecutorService service;
    private BlockingDeque<Boolean> blockingDeque;
    /**
     * A single shared instance, so handler.removeCallbacks in onStop can cancel the exact post
     * made by preLoading.
     */
    private Runnable networkOffline = new Runnable() {
        @Override
        public void run() {
            WelcomeActivity.this.showOfflineDialog(WelcomeActivity.this);
        }
    };

    private void preLoading() {
        if (!Utils.isOnline(getApplicationContext())) {
            // Nothing is submitted while offline. The dialog's Retry button calls preLoading
            // again and reloads the login page.
            handler.postDelayed(networkOffline, 2000);
        } else {
            // Both tasks run in parallel on the pool. The combiner below joins them in submission
            // order through Future.get.
            Future<Boolean> loadingTask = service.submit(loading);
            Future<Boolean> validationTask = service.submit(checkCookie);
            // Combines the page-loading and cookie-validation results once both are done
            service.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Results of an earlier resume are dropped, so this run's two are counted.
                        blockingDeque.clear();
                        blockingDeque.offer(loadingTask.get());
                        blockingDeque.offer(validationTask.get());

                        // After two offers on the unbounded deque the size is 2. A single false
                        // picks the invalid branch. With no stored cookie, the loading task
                        // returns true once the page finishes and checkCookie returns false, so
                        // the web login is revealed. With a stored cookie accepted by the server,
                        // both are true and MainActivity opens.
                        if (blockingDeque.size() == 2) {
                            if (blockingDeque.contains(false)) {
                                eventBus.post(new CookieInvalidEvent());
                            } else {
                                eventBus.post(new CookieValidEvent());
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        // A task that failed reveals the web login, as a false result does.
                        eventBus.post(new CookieInvalidEvent());
                    }
                }
            });
        }
    }

    /**
     * Always returns true. Without a stored cookie it blocks until the login page has finished,
     * which onPageFinished may report before this task starts, or until shutdownNow interrupts it.
     */
    private Callable<Boolean> loading = new Callable<Boolean>() {
        @Override
        public Boolean call() throws Exception {
            // Without a stored cookie, wait until the login page has finished loading
            if (!isCookieExist) {
                synchronized (lock) {
                    while (!loginPageFinished) {
                        lock.wait();
                    }
                }
            }
            return true;
        }
    };

    private String localCookie;
    /**
     * Runs on a pool thread and makes a blocking request. A missing local cookie returns false
     * without any network call.
     */
    private Callable<Boolean> checkCookie = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            Response response = null;
            localCookie = CookieUtil.getLocalCookie(getApplicationContext());
            if (localCookie != null) {
                try {
                    Map<String, String> header = new HashMap<>();
                    header.put("Cookie", localCookie);
                    header.put("ContentType", "application/json; charset=utf-8");
                    header.put("Application", "swtapp");

                    // Sends the stored cookie to the authentication endpoint synchronously. The
                    // call blocks until a response arrives or an IOException is thrown.
                    response = OkHttpUtils.syncGET(getApplicationContext(), Constants.API_COOKIE_AUTHENTICATION, header);

                    int code = response.code();
                    Logger.d("cookie Authentication returned " + code);

                    // Only HTTP 200 counts. Any other code returns false without reading the body.
                    isSuccess = (code == 200);

                    if (isSuccess) {
                        String strResponse = response.body().string();
                        JsonParser parser = new JsonParser();
                        JsonElement element = null;

                        try {
                            element = parser.parse(strResponse);
                            // A body that parses to JSON null, or lacks a numeric "id", which
                            // makes getLong throw JSONException, yields false.
                            if (!element.isJsonNull()) {
                                JSONObject root = new JSONObject(strResponse);
                                long userId = root.getLong("id");

                                // Saves the user id from the response together with the cookie
                                // that was accepted.
                                app.getSubscriptionInfo().setUserId(getApplicationContext(), String.valueOf(userId), localCookie);
                                isSuccess = true;
                            } else {
                                isSuccess = false;
                            }
                        } catch (JsonParseException | JSONException jsonParseException) {
                            isSuccess = false;
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Posts a plain String, which the bus delivers to timeout() on the main thread
                    // as a toast.
                    eventBus.post("Timeout");
                } finally {
                    // Closes the response on every path, including the 200 path whose body was
                    // already read.
                    if (null != response) {
                        response.close();
                    }
                }
            } else {
                isSuccess = false;
            }
            return isSuccess;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cookieValid(CookieValidEvent event) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        stopLoadingAnimation();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cookieInvalid(CookieInvalidEvent event) {
        // Hiding the loading container reveals the web login page. The WebView keeps its state, so
        // the user can sign in there.
        loadingContainer.setVisibility(View.INVISIBLE);
        stopLoadingAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timeout(String msg) {
        if (msg.equals("Timeout")) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private static final String JS_INTERFACE_NAME = "MOBILE_LOGIN";

    @JavascriptInterface
    @Override
    public void onLoginSuccess() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                String cookies = CookieManager.getInstance().getCookie(Constants.URL_LOGIN);
                CookieUtil.write(getApplicationContext(), CookieUtil.COOKIE_KEY_NAME, cookies);
                app.setRememberMe(true);
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("fromLogin", true);
                intent.putExtra("cookie", cookies);
                startActivity(intent);
                finish();
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onLoginStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onLoginFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(WelcomeActivity.this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                CookieUtil.removeLocalCookie(getApplicationContext());
                CookieManager.getInstance().removeAllCookies(null);
            }
        });
    }

    @JavascriptInterface
    @Override
    public void onLoginTimeout() {

    }

    @JavascriptInterface
    @Override
    public void rememberMe(boolean isRemember) {
    }

    @JavascriptInterface
    @Override
    public void forgotPassword(String url) {
        // The url argument is not used; the native forgot-password screen opens instead.
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    @JavascriptInterface
    public void sendPageStatus(boolean isRefreshSucceeded, int retryTimesLeft) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both arguments are ignored. The page always receives the
                // location call with two empty strings.
                loginWebView.loadUrl(Constants.JS_FUNCTION_PASS_LOCATION("", ""));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStart(LoginEvent event) {
        // Each LoginEvent is delivered to both this method and onPageFinished, so each one filters
        // on its own status.
        if (event.getStatus().equals(WebPageState.ON_PAGE_START)) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageFinished(LoginEvent event) {
        if (event.getStatus().equals(WebPageState.ON_PAGE_FINISHED)) {
            progressBar.setVisibility(View.GONE);

            // Signals only in the no-cookie case, the only case in which the loading task waits.
            // The flag is set under the lock, so a task that starts later sees true and returns
            // without waiting.
            if (!isCookieExist) {
                synchronized (lock) {
                    loginPageFinished = true;
                    lock.notify();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The orientation is sent only when it changes. For example, a first call with portrait
        // differs from -1, so PORTRAIT is sent and stored. A later change that keeps portrait
        // sends nothing. Any value other than portrait is sent as landscape.
        if (newConfig.orientation != currentOrientation) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                loginWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_PORTRAIT));
            } else {
                loginWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_LANDSCAPE));
            }
            currentOrientation = newConfig.orientation;
        }
    }

    private void handleLoginHeadClick() {
        // A non-tester's fifth tap opens the password dialog, and later taps do nothing until a
        // dialog callback resets the counter. For a tester, every tap opens flavor selection.
        if(!isUserATester()) {
            actionbarClickCounter++;
            if (actionbarClickCounter == 5) {
                askForPassword();
            }
        } else {
            showFlavorSelection();
        }
    }

    private void showFlavorSelection() {
        DialogFragment dialogFragment = SelectFlavorDialog.newInstance();
        dialogFragment.show(getSupportFragmentManager(), SelectFlavorDialog.class.getName());
    }

    private void askForPassword() {
        DialogFragment dialogFragment = AskForTesterPassword.newInstance(new AskForTesterPassword.ActionListener() {
            @Override
            public void onActionPerformed() {
                actionbarClickCounter = 0;
                // Success marks the app as a tester, so later header taps go straight to flavor
                // selection.
                AppSettings.getInstance().becomeTester();
                showFlavorSelection();
            }

            @Override
            public void onActionCancelled() {
                actionbarClickCounter = 0;
            }
        });
        dialogFragment.show(getSupportFragmentManager(), AskForTesterPassword.class.getName());
    }

    private boolean isUserATester() {
        return AppSettings.getInstance(getApplicationContext()).isTesting();
    }

    /**
     * Private marker events, so only this activity's combiner can post them. The bus routes them
     * by class to cookieValid and cookieInvalid.
     */
    private class CookieValidEvent {

    }

    private class CookieInvalidEvent {

    }
}
