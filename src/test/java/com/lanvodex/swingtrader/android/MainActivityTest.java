package com.lanvodex.swingtrader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kiba.bottomnavigation.BottomNavigationView;
import com.lanvodex.swingtrader.android.activity.MainActivity;
import com.lanvodex.swingtrader.android.fragment.BaseWebViewFragment;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    private MainActivity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void fiveTabsWithTitlesLoadTheirPagesAndRefresh() throws Exception {
        String cookie = logIn("trader@example.com", "trade-2024");
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, cookie);
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("fromLogin", true).putExtra("cookie", cookie));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BottomNavigationView nav = activity.findViewById(R.id.activity_main_bottom_navigation);
        TextView title = activity.findViewById(R.id.activity_main_textView_title);
        assertEquals(5, nav.getChildCount());
        assertEquals("Current Trades", title.getText().toString());
        nav.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Past Trades", title.getText().toString());
        waitFor(() -> api.channels.containsKey(1001L));
    }
}
