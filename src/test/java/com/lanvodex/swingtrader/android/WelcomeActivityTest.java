package com.lanvodex.swingtrader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanvodex.swingtrader.android.activity.MainActivity;
import com.lanvodex.swingtrader.android.activity.WelcomeActivity;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WelcomeActivityTest extends AppTest {

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void withoutCookieTheLoginPageIsRevealedOnceLoaded() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        WebView webView = activity.findViewById(R.id.activity_login_webView);
        waitFor(() -> Constants.URL_LOGIN.equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals("http://localhost:8089/mobile/account/login", Constants.URL_LOGIN);
        assertTrue(app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).getBoolean(app.getString(R.string.gdpr_pref), false));

        View container = activity.findViewById(R.id.activity_loading_container);
        waitFor(() -> {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, Constants.URL_LOGIN);
            return container.getVisibility() == View.INVISIBLE;
        });
    }

    @Test
    public void withValidCookieMainActivityOpens() throws Exception {
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, logIn("trader@example.com", "trade-2024"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher()).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
