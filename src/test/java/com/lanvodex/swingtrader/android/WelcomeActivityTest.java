/*
 * Robolectric tests that launch WelcomeActivity and check where it leads: the login page,
 * MainActivity, the GDPR screen, the offline dialog or the tester environment picker. Each test
 * builds the activity through a launcher or view intent, then polls with waitFor until the web
 * view's last loaded URL, a view's visibility or the next started activity shows the result.
 * Robolectric's web view only records loadUrl, so the tests fire the client's onPageFinished and
 * the JavaScript interface themselves. The state the tests arrange and assert lives in the
 * GDPR_TERMS preferences, the cookie kept by CookieUtil, the AppSettings singleton and the api
 * server field inherited from AppTest.
 */
package com.lanvodex.swingtrader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.adobe.marketing.mobile.Assurance;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.lanvodex.swingtrader.android.activity.GDPRActivity;
import com.lanvodex.swingtrader.android.activity.MainActivity;
import com.lanvodex.swingtrader.android.activity.WelcomeActivity;
import com.lanvodex.swingtrader.android.fragment.AskForTesterPassword;
import com.lanvodex.swingtrader.android.fragment.SelectFlavorDialog;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.LoginJsInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import api.ApiServer;

public class WelcomeActivityTest extends AppTest {

    /**
     * Builds the intent the system launcher would send, with no component set; buildActivity
     * supplies the activity class.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static WebView loginWebView(Activity activity) {
        return activity.findViewById(R.id.activity_login_webView);
    }

    /**
     * Compares with Constants.URL_LOGIN.equals so that the null returned before any loadUrl simply
     * keeps the wait going.
     */
    private static void waitForLoginPage(Activity activity) {
        waitFor(() -> Constants.URL_LOGIN.equals(shadowOf(loginWebView(activity)).getLastLoadedUrl()));
    }

    @Test
    public void withoutCookieTheLoginPageIsRevealedOnceLoaded() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitForLoginPage(activity);
        // Pins the login URL to the local server, so that the environment used by these tests is
        // the one that points at localhost.
        assertEquals("http://localhost:8089/mobile/account/login", Constants.URL_LOGIN);
        // A launch where the server does not ask for consent ends with the stored consent flag
        // true and the privacy status opted in.
        assertTrue(app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).getBoolean(app.getString(R.string.gdpr_pref), false));
        assertEquals(MobilePrivacyStatus.OPT_IN, MobileCore.getPrivacyStatus());

        WebView webView = loginWebView(activity);
        View container = activity.findViewById(R.id.activity_loading_container);
        // Fires onPageFinished on every poll rather than once, so the test does not depend on when
        // the activity starts listening. The loop ends only on INVISIBLE; GONE would keep it
        // polling.
        waitFor(() -> {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.URL_LOGIN);
            return container.getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void aLoginPageFinishedBeforeTheWaitRevealsTheFormOnEveryResume() {
        // Consent is stored before launch, so the launch starts from an already accepted state.
        app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).edit().putBoolean(app.getString(R.string.gdpr_pref), true).commit();
        // Only create() runs here, so the page-finished callback at the next steps arrives before
        // start and resume, as the test name requires.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class, launcher()).create();
        WebView webView = loginWebView(controller.get());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.URL_LOGIN);
        controller.start().postCreate(null).resume().visible();
        View container = controller.get().findViewById(R.id.activity_loading_container);
        waitFor(() -> container.getVisibility() == View.INVISIBLE);

        View loading = controller.get().findViewById(R.id.activity_welcome_loading);
        // A full pause, stop, restart, start and resume cycle checks that the loading view is
        // hidden again on a later resume, not just the first.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> loading.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void withValidCookieMainActivityOpens() throws Exception {
        // logIn comes from AppTest and returns a cookie the server accepts. The user id 1001
        // asserted below is read back from the server's user info.
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, logIn("trader@example.com", "trade-2024"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", ((MyApplication) app).getSubscriptionInfo().getUserId());
    }

    @Test
    public void withRejectedCookieTheLoginIsRevealedWithoutWaitingForThePage() {
        // A forged session value: the server must be asked for user info, no activity may start,
        // and the container hides without any onPageFinished call.
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, ApiServer.SESSION_COOKIE + "=forged");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitFor(() -> activity.findViewById(R.id.activity_loading_container).getVisibility() == View.INVISIBLE);
        assertTrue(api.requests.contains("GET /api/user/info"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCookieThatCannotBeSentStillRevealsTheLogin() {
        // The ü puts a non-ASCII character into the cookie header value. Whatever sending it does,
        // the loading container must still end INVISIBLE.
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, ApiServer.SESSION_COOKIE + "=J\u00fcrgen");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitFor(() -> activity.findViewById(R.id.activity_loading_container).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void gdprScreenOpensWhenTheServiceAsksAndAcceptContinues() {
        // Makes the server ask for consent, which routes the launch to GDPRActivity before any
        // login page is loaded.
        api.askConsent = true;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent gdpr = shadowOf(activity).getNextStartedActivity();
        assertEquals(GDPRActivity.class.getName(), gdpr.getComponent().getClassName());
        assertNull(shadowOf(loginWebView(activity)).getLastLoadedUrl());

        // Hands RESULT_OK back to the activity as an accepted GDPR screen would, after which the
        // login page must load.
        shadowOf(activity).receiveResult(gdpr, Activity.RESULT_OK, null);
        waitForLoginPage(activity);
    }

    @Test
    public void offlineShowsRetryAndExit() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the offline case is simulated.
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        // Advances the main looper by three seconds, so that work posted with a delay runs before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.network_not_available), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The negative button is the exit choice; idling runs the click's handling, which must
        // finish the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineRetryOnceOnlineRevealsTheLoginFormWhenThePageFinishes() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored at the Retry step.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitForLoginPage(activity);
        WebView webView = loginWebView(activity);
        // The first page finish plus the three-second idle brings up the offline dialog even
        // though the login page was loaded.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.URL_LOGIN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        shadowOf(manager).setActiveNetworkInfo(online);
        // Forgets the first load, so that only a reload after Retry counts.
        ReflectionHelpers.setField(shadowOf(webView), "lastUrl", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForLoginPage(activity);
        View container = activity.findViewById(R.id.activity_loading_container);
        waitFor(() -> {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.URL_LOGIN);
            return container.getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void unreachableServerStillShowsTheLoginAndToastsTimeout() throws Exception {
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, logIn("trader@example.com", "trade-2024"));
        // Stops the server so every request fails. The finally block restarts it on the same port
        // and reassigns the inherited api field, so later tests get a running server.
        ApiServer.stop();
        try {
            WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
            waitForLoginPage(activity);
            // With the server down, a Timeout toast appears and the login page still loads.
            waitFor(() -> "Timeout".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).getBoolean(app.getString(R.string.gdpr_pref), false));
        } finally {
            api = ApiServer.start(ApiServer.PORT);
        }
    }

    @Test
    public void loginSuccessStoresTheCookieAndOpensMainActivity() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitForLoginPage(activity);
        String cookie = logIn("trader@example.com", "trade-2024");
        // The session cookie is put into CookieManager for the login URL, where the success
        // callback reads it from.
        CookieManager.getInstance().setCookie(Constants.URL_LOGIN, cookie);
        ((LoginJsInterface) shadowOf(loginWebView(activity)).getJavascriptInterface("MOBILE_LOGIN")).onLoginSuccess();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(cookie, CookieUtil.getLocalCookie(app));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("fromLogin", false));
        assertEquals(cookie, main.getStringExtra("cookie"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveHeaderTapsAndThePasswordOpenTheEnvironmentPicker() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        View head = activity.findViewById(R.id.login_head);
        // Four taps must not open the password dialog; only the fifth does. Fragments are found by
        // their class name used as tag.
        for (int i = 0; i < 4; i++) head.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AskForTesterPassword.class.getName()));
        head.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment password = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AskForTesterPassword.class.getName());

        EditText field = password.getView().findViewById(R.id.edt_password);
        // A wrong password leaves testing off and the dialog still added, so the same dialog is
        // reused below.
        field.setText("not the password");
        password.getView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.getInstance().isTesting());
        assertTrue(password.isAdded());

        field.setText(app.getString(R.string.tester_password));
        password.getView().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.getInstance().isTesting());
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectFlavorDialog.class.getName());

        // An old cookie is stored before choosing STAGE, so that switching environment can be seen
        // to clear it.
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, "SWTSESSION=old");
        picker.getView().findViewById(R.id.stage_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppSettings.Environments.STAGE, AppSettings.getInstance().getCurrentEnvironment());
        assertNull(CookieUtil.getLocalCookie(app));

        SharedPreferences settings = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // A stored settings key that reset all must remove, while isTesting and the chosen
        // environment survive the reset.
        settings.edit().putString("KEY_PP_UPDATED_DATE", "2026-01-15").commit();
        // With testing on, a single header tap reopens the picker.
        head.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectFlavorDialog.class.getName());
        picker.getView().findViewById(R.id.reset_all_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.getString("KEY_PP_UPDATED_DATE", null));
        assertTrue(settings.getBoolean("isTesting", false));
        assertEquals(AppSettings.Environments.STAGE, AppSettings.getInstance().getCurrentEnvironment());
    }

    @Test
    public void deepLinkStartsAnAssuranceSessionOnceMainActivityRuns() throws Exception {
        // A view intent carrying an assurance session id. The session must start only once
        // MainActivity runs with a valid cookie, after which the stored deep link is emptied.
        String link = "swingtrader://assurance?adb_validation_sessionid=griffon-42";
        Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, logIn("trader@example.com", "trade-2024"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(link, Assurance.getSessionUrl());
        assertEquals("", Constants.DEEP_LINK_INTENT_URL);
    }
}
