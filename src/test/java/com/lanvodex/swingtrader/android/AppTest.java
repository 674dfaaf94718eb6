package com.lanvodex.swingtrader.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lanvodex.swingtrader.android.utils.CookieUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import api.ApiServer;

/**
 * Base of the tests: the real MyApplication in the DEVELOPMENT environment, as the app stores it,
 * with the API stand-in running on this machine. Static state that outlives one Robolectric
 * application (the event bus, the settings and the cookie store) starts afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer api;
    protected Application app;

    @Before
    public void startApp() throws Exception {
        api = ApiServer.start(ApiServer.PORT);
        api.askConsent = false;
        api.policyDate = "2026-01-15";
        api.requests.clear();
        clearStatic(EventBus.class, "defaultInstance");
        clearStatic(AppSettings.class, "instance");
        CookieUtil.sp = null;
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit()
                .putInt("Current_Environment", AppSettings.Environments.toInteger(AppSettings.Environments.DEVELOPMENT)).commit();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in as the login page does, posting its form; returns the session cookie. */
    protected static String logIn(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + ApiServer.PORT + "/mobile/account/login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) return null;
        return connection.getHeaderField("Set-Cookie").split(";")[0];
    }
}
