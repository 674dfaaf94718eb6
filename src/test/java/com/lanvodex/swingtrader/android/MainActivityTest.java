/*
 * Tests of the main screen against the local API server that AppTest starts. startLoggedIn logs in
 * over HTTP, stores the session cookie and opens MainActivity with the login extras. tab, bridge
 * and lastUrl find a tab fragment by its index and read its web view through Robolectric shadows.
 * select taps the bottom bar. settleAfter waits until the server has seen a request a given number
 * of times, then gives the app time to handle the answer. The tests cover tab loading, the year
 * filter, logout on the shop page, push and GDPR registration, the trade detail header,
 * notifications, and the privacy policy and grace-period dialogs.
 */
package com.lanvodex.swingtrader.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kiba.bottomnavigation.BottomNavigationView;
import com.lanvodex.swingtrader.android.activity.LoginActivity;
import com.lanvodex.swingtrader.android.activity.MainActivity;
import com.lanvodex.swingtrader.android.activity.PrivacyPolicyUpdateDialog;
import com.lanvodex.swingtrader.android.fragment.BaseWebViewFragment;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.CommonJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.CurrentTradesJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.MoreJsInterface;
import com.lanvodex.swingtrader.android.widgets.webview.jsInterface.RecentAlertsJsInterface;
import com.urbanairship.UAirship;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import api.ApiServer;

public class MainActivityTest extends AppTest {
    /**
     * Set by startLoggedIn, or by a test that builds its own activity; every helper below works on
     * this activity's tabs.
     */
    private MainActivity activity;

    /** Logs in as the user, then opens the main screen as the login screen does. */
    private ActivityController<MainActivity> startLoggedIn(String email, String password, Intent intent) throws Exception {
        // This posts the same login form the web page sends; a refused login leaves the cookie
        // null here.
        String cookie = logIn(email, password);
        CookieUtil.write(app, CookieUtil.COOKIE_KEY_NAME, cookie);
        // The caller's intent keeps its own extras, such as a notification type, and gets the
        // class and the two login extras added.
        intent.setClass(app, MainActivity.class).putExtra("fromLogin", true).putExtra("cookie", cookie);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Runs the work posted during setup before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void startLoggedIn() throws Exception {
        startLoggedIn("trader@example.com", "trade-2024", new Intent());
    }

    /**
     * Matches fragments by their index, not by their order in the manager, so a tab that has not
     * been created yet ends in the AssertionError.
     */
    private BaseWebViewFragment<?> tab(int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseWebViewFragment && ((BaseWebViewFragment<?>) fragment).getIndex() == index) {
                return (BaseWebViewFragment<?>) fragment;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private Object bridge(int index) {
        // The JavaScript interface is registered under the name WebViewJavascriptBridge; callers
        // cast it to the bridge interface they need.
        return shadowOf(tab(index).getWebView()).getJavascriptInterface("WebViewJavascriptBridge");
    }

    private String lastUrl(int index) {
        return shadowOf(tab(index).getWebView()).getLastLoadedUrl();
    }

    private void select(int index) {
        BottomNavigationView nav = activity.findViewById(R.id.activity_main_bottom_navigation);
        // Clicks the bar's child at that position, as a tap would, then drains the looper so the
        // switch to the new tab completes.
        nav.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.activity_main_textView_title)).getText().toString();
    }

    /** Waits until the stand-in has answered the request, then lets the app handle the answer. */
    private void settleAfter(String request, long count) {
        // Counts exact request lines such as "GET /api/user/info"; count lets a test wait for the
        // second call to the same endpoint.
        waitFor(() -> api.requests.stream().filter(request::equals).count() >= count);
        // Once the server has the request, the looper keeps running for half a second more, so the
        // app's handling of the answer is done before the checks.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private int startedActivityCount(String className) {
        int count = 0;
        Intent intent;
        // Drains every queued started intent, so later reads see none of the intents counted here.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component, such as implicit ones, are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) count++;
        }
        return count;
    }

    @Test
    public void tabsShowTitlesLoadPagesAndCallRefreshSearchAndFilter() throws Exception {
        startLoggedIn();
        // Titles in bottom-bar order, which matches the index into Constants.URLs.
        String[] titles = {"Current Trades", "Past Trades", "Market Action", "Recent Alerts", "More"};
        assertEquals(titles[0], title());
        // Each tab's first load is its own entry in Constants.URLs.
        assertEquals(Constants.URLs[0], lastUrl(0));
        for (int i = 1; i < 5; i++) {
            select(i);
            assertEquals(titles[i], title());
            assertEquals(Constants.URLs[i], lastUrl(i));
        }

        ((CommonJsInterface) bridge(2)).sendPageStatus(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the page has reported a successful load, leaving the tab and coming back calls its
        // refresh function instead of loading the URL again.
        select(0);
        select(2);
        assertEquals("javascript:refreshMarketAction()", lastUrl(2));

        select(1);
        // On Past Trades, the search icon calls the page's search function.
        activity.findViewById(R.id.activity_main_imageView_search).performClick();
        assertEquals("javascript:searchPastTrades()", lastUrl(1));
        activity.findViewById(R.id.activity_main_year_selector_textView).performClick();
        AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker has no id, so it is found by walking the dialog's view tree.
        NumberPicker picker = findPicker(years.getWindow().getDecorView());
        // Index 1 is this year, because index 0 holds the default entry, as the year-list test
        // shows.
        picker.setValue(1);
        years.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Confirming passes the chosen year to the page's filter function and also shows it on the
        // selector.
        assertEquals("javascript:filterPastTrades('" + year + "')", lastUrl(1));
        assertEquals(year, ((TextView) activity.findViewById(R.id.activity_main_year_selector_textView)).getText().toString());
    }

    @Test
    public void aTabWhoseViewIsRecreatedLoadsItsPageAgain() throws Exception {
        startLoggedIn();
        select(1);
        select(0);
        // Detaching and then attaching each of the first two tabs rebuilds their views while
        // keeping the same fragment objects.
        FragmentManager manager = activity.getSupportFragmentManager();
        for (int index = 0; index < 2; index++) {
            Fragment page = tab(index);
            manager.beginTransaction().detach(page).commitNow();
            manager.beginTransaction().attach(page).commitNow();
        }
        // Each rebuilt tab shows its starting URL again rather than a refresh call; tab 1 is
        // checked after it has been selected.
        assertEquals(Constants.URLs[0], lastUrl(0));
        select(1);
        assertEquals(Constants.URLs[1], lastUrl(1));
    }

    private static NumberPicker findPicker(View view) {
        // A depth-first search that returns the first NumberPicker it finds, or null if there is
        // none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void yearListRunsFromThisYearToTheStartYearOrWarns() throws Exception {
        startLoggedIn();
        select(1);
        activity.findViewById(R.id.activity_main_year_selector_textView).performClick();
        String[] years = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDisplayedValues();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // One entry for each year from YEAR_FILTER_START to this year, plus the default entry;
        // with a start five years back that gives 6 + 1 = 7.
        assertEquals(thisYear - Constants.YEAR_FILTER_START + 2, years.length);
        assertEquals(app.getString(R.string.year_selector_default), years[0]);
        assertEquals(String.valueOf(thisYear), years[1]);
        assertEquals(String.valueOf(Constants.YEAR_FILTER_START), years[years.length - 1]);

        int start = Constants.YEAR_FILTER_START;
        // A start year after this year leaves only the default entry and that start year, and a
        // warning toast is shown.
        Constants.YEAR_FILTER_START = thisYear + 1;
        try {
            activity.findViewById(R.id.activity_main_year_selector_textView).performClick();
            years = findPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDisplayedValues();
            assertEquals(2, years.length);
            assertEquals(String.valueOf(thisYear + 1), years[1]);
            assertEquals(app.getString(R.string.year_selector_warning), ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally, because YEAR_FILTER_START is static and shared with the other
            // tests.
            Constants.YEAR_FILTER_START = start;
        }
    }

    @Test
    public void shopPageAtPageStartLogsOutOnce() throws Exception {
        startLoggedIn();
        WebView webView = tab(0).getWebView();
        // The shop page starts twice in a row, but the checks show a single logout: one toast, one
        // login screen, the cookie cleared and the activity finishing.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://shop.vendor.example/renew", null);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://shop.vendor.example/renew", null);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.login_expired_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, startedActivityCount(LoginActivity.class.getName()));
        assertNull(CookieUtil.getLocalCookie(app));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterLoginTheUserIdIsFetchedTheChannelRegisteredAndGdprPosted() throws Exception {
        // Consent is stored before login, so the GDPR record the app posts carries true.
        app.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE).edit().putBoolean(app.getString(R.string.gdpr_pref), true).commit();
        startLoggedIn();
        // Waits until the channel id the server holds for user 1001 equals the device's id and at
        // least one consent has arrived.
        waitFor(() -> UAirship.shared().getChannel().getId().equals(api.channels.get(1001L)) && !api.consents.isEmpty());
        assertEquals("1001", ((MyApplication) app).getSubscriptionInfo().getUserId());
        assertTrue(api.consents.values().iterator().next());
    }

    @Test
    public void aCookieRejectedAfterLoginLeavesTheUserIdUnsetWithoutCrashing() {
        // Exceptions on background threads are collected instead of ending the run, and the old
        // handler is put back in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The cookie has the session cookie's name but a value the server does not accept, so
            // the user info request is refused.
            Intent intent = new Intent(app, MainActivity.class).putExtra("fromLogin", true).putExtra("cookie", ApiServer.SESSION_COOKIE + "=forged");
            activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // Waits until the refused user info request has been answered and handled before
            // checking.
            settleAfter("GET /api/user/info", 1);
            assertTrue(crashes.toString(), crashes.isEmpty());
            assertNull(((MyApplication) app).getSubscriptionInfo().getUserId());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void tradeDetailSetsTitleArrowsAndCalculatorUntilLeft() throws Exception {
        startLoggedIn();
        ((CurrentTradesJsInterface) bridge(0)).setTradeInfoMessageIndex("AAPL", "Apple", 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the first trade, so the previous arrow shows its disabled image and can't be
        // clicked, while the next arrow is live.
        assertEquals("Apple (AAPL)", title());
        ImageView previous = activity.findViewById(R.id.activity_main_imageView_previousArrow);
        ImageView next = activity.findViewById(R.id.activity_main_imageView_nextArrow);
        assertEquals(R.drawable.ic_keyboard_arrow_disable_left_24dp, shadowOf(previous.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_keyboard_arrow_right_24dp, shadowOf(next.getDrawable()).getCreatedFromResId());
        assertFalse(previous.isClickable());

        View calculatorButton = activity.findViewById(R.id.fragment_currentTrades_fab_calc);
        assertEquals(View.VISIBLE, calculatorButton.getVisibility());
        // The calculator dialog loads the calculator base URL with the symbol appended.
        calculatorButton.performClick();
        Dialog calculator = ShadowDialog.getLatestDialog();
        WebView calcView = calculator.findViewById(R.id.fragment_trades_window_calc);
        assertEquals(Constants.URL_BASE_CALCULATOR + "AAPL", shadowOf(calcView).getLastLoadedUrl());
        calculator.findViewById(R.id.fragment_trades_window_dismiss).performClick();

        // The next arrow calls the page's goToNextPage function.
        next.performClick();
        assertEquals("javascript:goToNextPage()", lastUrl(0));
        // Reselecting the current tab leaves the detail view: the calculator button hides, the tab
        // title comes back and the previous arrow turns invisible.
        select(0);
        assertEquals(View.GONE, calculatorButton.getVisibility());
        assertEquals("Current Trades", title());
        assertEquals(View.INVISIBLE, previous.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tradeTitlesThatFitShowWholeAndALongerOneIsShortenedToTheTitleWidth() throws Exception {
        startLoggedIn();
        CurrentTradesJsInterface trades = (CurrentTradesJsInterface) bridge(0);
        trades.setTradeInfoMessageIndex("NVDA", "NVIDIA Corporation", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // At a width of 360dp, titles that fit are shown unchanged.
        assertEquals("NVIDIA Corporation (NVDA)", title());
        trades.setTradeInfoMessageIndex("PG", "Procter & Gamble", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Procter & Gamble (PG)", title());

        // The expected cut is worked out from the title view's own paint and width. offset is the
        // overflow in pixels divided by the average width of a name character, rounded up. If the
        // full title is 60 px too wide and a character averages 10 px, 6 + 3 characters are cut
        // and "..." is added.
        TextView title = activity.findViewById(R.id.activity_main_textView_title);
        String company = "Alphabet Incorporated Class A";
        float nameWidth = title.getPaint().measureText(company);
        float fullWidth = title.getPaint().measureText(company + " (GOOGL)");
        int offset = (int) Math.ceil((fullWidth - title.getWidth()) / (nameWidth / company.length()));
        trades.setTradeInfoMessageIndex("GOOGL", company, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(company.substring(0, company.length() - offset - 3) + "... (GOOGL)", title());

        // When the symbol alone is too wide for any of the name to fit, only the ellipsis is left
        // before it.
        String symbol = "MMM.PREFERRED.CLASS.A.SERIES.2026.CONVERTIBLE.NOTES";
        trades.setTradeInfoMessageIndex(symbol, "3M", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("... (" + symbol + ")", title());
    }

    @Test
    public void recentAlertOpensTheTradeDetailInCurrentTrades() throws Exception {
        startLoggedIn();
        // Recent Alerts is tab 3, and its bridge asks for a trade detail on Current Trades.
        select(3);
        ((RecentAlertsJsInterface) bridge(3)).gotoCurrentTradeDetailsPage("MSFT");
        shadowOf(Looper.getMainLooper()).idle();
        // The main screen moves to tab 0 and calls jumpToTradeDetails with the symbol.
        assertEquals(0, ((BottomNavigationView) activity.findViewById(R.id.activity_main_bottom_navigation)).getCurrentPosition());
        assertEquals("Current Trades", title());
        assertEquals("javascript:jumpToTradeDetails('MSFT')", lastUrl(0));
    }

    @Test
    public void moreTabOpensPagesLinksDialerMailAndLogsOut() throws Exception {
        startLoggedIn();
        select(4);
        MoreJsInterface more = (MoreJsInterface) bridge(4);
        // Each page opened from More replaces the title, and the concierge page also sets the
        // activity's concierge state.
        more.openConcierge();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Concierge", title());
        assertTrue(activity.isInConcierge());
        more.openTerms();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Terms of Use", title());
        more.openPrivacyPolicy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Privacy Policy", title());

        ((CommonJsInterface) bridge(4)).openInBrowser("javascript:alert(1)");
        // A javascript: address starts nothing, while an https address starts a VIEW intent with
        // that address.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((CommonJsInterface) bridge(4)).openInBrowser("https://www.vendor.example/help");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.vendor.example/help", browser.getDataString());

        // The number opens the dialer with a tel: address rather than placing a call.
        more.callInsideUS("18005551234");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005551234", dial.getDataString());

        WebView moreView = tab(4).getWebView();
        // mailto links are taken from the web view and start a SENDTO intent through the
        // application, with the address in EXTRA_EMAIL.
        assertTrue(shadowOf(moreView).getWebViewClient().shouldOverrideUrlLoading(moreView, "mailto:help@vendor.example"));
        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("help@vendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // From here startActivity throws when no activity resolves the intent, and the second
        // mailto link must still be handled and return true.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(moreView).getWebViewClient().shouldOverrideUrlLoading(moreView, "mailto:help@vendor.example"));

        // Logout starts the login screen exactly once and removes the stored cookie.
        more.logout();
        assertEquals(1, startedActivityCount(LoginActivity.class.getName()));
        assertNull(CookieUtil.getLocalCookie(app));
    }

    @Test
    public void notificationsSwitchToTheirTabAndCallThePage() throws Exception {
        // The start intent carries a notification of type 2 for IBM, alongside the login extras.
        ActivityController<MainActivity> controller = startLoggedIn("trader@example.com", "trade-2024",
                new Intent().putExtra("eventType", 2).putExtra("symbol", "IBM"));
        BottomNavigationView nav = activity.findViewById(R.id.activity_main_bottom_navigation);

        // Type 5 switches to Recent Alerts, which is tab 3.
        UAirship.shared().openNotification("{\"eventType\":\"5\",\"symbol\":\"AAPL\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, nav.getCurrentPosition());
        assertEquals("Recent Alerts", title());

        // Type 1 switches to Current Trades and passes the symbol to the page's
        // responseNotifications.
        UAirship.shared().openNotification("{\"eventType\":\"1\",\"symbol\":\"AAPL\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, nav.getCurrentPosition());
        assertEquals("javascript:responseNotifications('AAPL')", lastUrl(0));

        // After the activity goes through stop and restart, the Past Trades tab, tab 1, is
        // selected.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentPosition());
        assertEquals("Past Trades", title());
    }

    @Test
    public void newerPrivacyPolicyAsksOnceAndAcceptingStoresItsDate() throws Exception {
        // The stored acceptance date is earlier than the date the server reports (set in AppTest),
        // so the dialog must appear.
        app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("KEY_PP_UPDATED_DATE", "2025-06-30").commit();
        startLoggedIn();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyUpdateDialog.class.getName()) != null);
        PrivacyPolicyUpdateDialog dialog = (PrivacyPolicyUpdateDialog) activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyUpdateDialog.class.getName());
        // The message shows the server's date written out in words.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.pp_message_view)).getText().toString().contains("January 15, 2026"));
        dialog.getView().findViewById(R.id.btn_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores the server's date in the form the server sent it.
        assertEquals("2026-01-15", app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("KEY_PP_UPDATED_DATE", null));

        // The server now reports a date earlier than the stored one, so a second main screen shows
        // no dialog.
        api.policyDate = "2025-12-01";
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second lastupdate request comes from this screen; settling lets its answer be
        // handled before the check.
        settleAfter("GET /api/privacypolicy/lastupdate", 2);
        assertNull(second.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyUpdateDialog.class.getName()));
    }

    @Test
    public void privacyPolicyIsAskedWhenNoneWasAcceptedAndAgainAfterTheProcessWasKilled() throws Exception {
        // Nothing has been accepted yet, so the dialog appears on the first start.
        ActivityController<MainActivity> controller = startLoggedIn("trader@example.com", "trade-2024", new Intent());
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyUpdateDialog.class.getName()) != null);

        Bundle saved = new Bundle();
        // Saving state and building a new activity from it acts like a screen brought back after
        // the process was killed.
        controller.saveInstanceState(saved);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // The restored dialog comes first; the new check may add another one.
        PrivacyPolicyUpdateDialog dialog = (PrivacyPolicyUpdateDialog) restored.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PrivacyPolicyUpdateDialog).findFirst().get();
        assertTrue(((TextView) dialog.getView().findViewById(R.id.pp_message_view)).getText().toString().contains("January 15, 2026"));
        // The restored screen's own check is answered before the tap, so accepting the restored
        // dialog still stores the date.
        settleAfter("GET /api/privacypolicy/lastupdate", 2);
        dialog.getView().findViewById(R.id.btn_accept).performClick();
        assertEquals("2026-01-15", app.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("KEY_PP_UPDATED_DATE", null));
    }

    private boolean gracePeriodShown(MainActivity main) {
        // The dialog is found by its fragment tag, GracePeriodDialog.
        return main.getSupportFragmentManager().findFragmentByTag("GracePeriodDialog") != null;
    }

    @Test
    public void gracePeriodAlertShowsOncePerPeriod() throws Exception {
        // The server flags this account for the grace-period alert.
        startLoggedIn("late.payer@example.com", "pay-later-7", new Intent());
        waitFor(() -> gracePeriodShown(activity));
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GracePeriodDialog");
        // Closing the dialog removes it and stores the time it was shown, in the preferences named
        // after the package.
        dialog.getDialog().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gracePeriodShown(activity));
        assertNotNull(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("graceAlertLastDateShowed", null));

        // A new main screen within the same period asks the server again but shows no alert.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        settleAfter("GET /myibd/allow-billing-grace-period", 2);
        assertFalse(gracePeriodShown(second));
    }

    @Test
    public void gracePeriodAlertShowsAgainAfterThePeriodButNotWithoutTheFlag() throws Exception {
        // A last-shown time 25 hours ago is past GRACE_PERIOD_ALERT_HOURS of 24, so
        // checkAvailabilityByHours allows the alert again; the pattern matches toDateString.
        String dayAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(new Date().getTime() - 25L * 3600 * 1000));
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("graceAlertLastDateShowed", dayAgo).commit();
        startLoggedIn("late.payer@example.com", "pay-later-7", new Intent());
        waitFor(() -> gracePeriodShown(activity));

        // For the default account the server gives no grace-period flag, so nothing shows even
        // though the period has passed.
        startLoggedIn();
        settleAfter("GET /myibd/allow-billing-grace-period", 2);
        assertFalse(gracePeriodShown(activity));
    }
}
