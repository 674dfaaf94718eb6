/*
 * Robolectric tests of the screens shown before the main one, run on the AppTest base with the
 * local API server. The GDPR test walks from the terms page to the exit page and then accepts. The
 * login test drives the login page's bridge directly, then rotates the screen and follows the
 * forgot-password link. The forgot-password test sends three addresses. The first is refused on
 * the device, and the other two get the server's two answers, each shown as a toast.
 */
package com.lanvodex.swingtrader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvodex.swingtrader.android.activity.GDPRActivity;
import com.lanvodex.swingtrader.android.activity.LoginActivity;
import com.lanvodex.swingtrader.android.activity.forgotpassword.ForgotPasswordActivity;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.LoginJsInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The screens before the main one: GDPR consent, the web login of LoginActivity and forgot password.
 */
public class LoginScreensTest extends AppTest {

    @Test
    public void gdprTermsCancelShowsExitPageAndAcceptReturnsOk() {
        // setup() takes the activity through create, start and resume, so the first terms page has
        // already been loaded when it is checked.
        GDPRActivity activity = Robolectric.buildActivity(GDPRActivity.class).setup().get();
        WebView terms = activity.findViewById(R.id.gdpr_terms_webview);
        assertEquals("file:///android_asset/static/gdpr_a.html", shadowOf(terms).getLastLoadedUrl());

        // Cancel loads the second asset page and puts a back button where the cancel button was.
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals("file:///android_asset/static/gdpr_b.html", shadowOf(terms).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back_to_gdpr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cancel).getVisibility());

        activity.findViewById(R.id.btn_accept).performClick();
        // Accepting stores true under the same GDPR_TERMS key that GDPRRequestBean reads later.
        assertTrue(app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).getBoolean(app.getString(R.string.gdpr_pref), false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFailureClearsCookiesAndOrientationIsPushedToThePage() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.activity_login_webView);
        assertEquals(Constants.URL_LOGIN, shadowOf(webView).getLastLoadedUrl());
        // This is the object registered on the web view; calling it here does what the login
        // page's script would do.
        LoginJsInterface bridge = (LoginJsInterface) shadowOf(webView).getJavascriptInterface("WebViewJavascriptBridge");

        // A stale session is placed in both the local cookie store and the web view's cookie
        // manager, so the test can see that a failed login empties each of them.
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, "SWTSESSION=stale");
        CookieManager.getInstance().setCookie(Constants.URL_LOGIN, "SWTSESSION=stale");
        bridge.onLoginFailed();
        // Work posted to the main looper runs before the toast and the cookies are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(CookieUtil.getLocalCookie(app));
        assertNull(CookieManager.getInstance().getCookie(Constants.URL_LOGIN));

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotating to landscape makes the activity call the page's checkOrientation with '0'.
        controller.configurationChange(landscape);
        assertEquals("javascript:checkOrientation('0')", shadowOf(webView).getLastLoadedUrl());

        // Only the start of the forgot-password screen is checked here; the argument itself is not
        // inspected.
        bridge.forgotPassword("trader@example.com");
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Types the address and taps send, then moves the main looper's clock on by 600 ms so that
     * delayed work posted by the tap can run.
     */
    private static void send(ForgotPasswordActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.activity_forgot_password_email_editText)).setText(email);
        activity.findViewById(R.id.activity_forgot_password_send_email_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void forgotPasswordChecksTheAddressThenToastsTheAnswer() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // A malformed address is refused on the device, with a toast and no forgotpassword request
        // reaching the server.
        send(activity, "not-an-address");
        assertEquals("Email address is not valid.", ShadowToast.getTextOfLatestToast());
        assertFalse(api.requests.stream().anyMatch(r -> r.contains("forgotpassword")));

        send(activity, "trader@example.com");
        // The server's answer arrives off the main thread, so the test polls until the toast
        // appears and the send button is enabled again.
        waitFor(() -> "Email valid and reset password email sent.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> activity.findViewById(R.id.activity_forgot_password_send_email_btn).isEnabled());

        // This plus-addressed email passes the device check, but the server answers that it does
        // not know it.
        send(activity, "trader+alerts@example.com");
        waitFor(() -> "Email address not found.".equals(ShadowToast.getTextOfLatestToast()));
        // Three sends give three toasts: one refusal on the device and two answers from the
        // server.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
