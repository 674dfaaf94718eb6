/*
 * Hosts the app's main screen: five web-view pages (current trades, past trades, market action,
 * recent alerts, more) in a pager that cannot be swiped, switched only by a bottom navigation bar,
 * under one toolbar whose title, arrows, year filter and search button change per page. onCreate
 * builds the titles, fragments, pager, buttons and navigation in that order, because later steps
 * index the lists that earlier steps fill, using the position constants. Page loads, trade
 * details, filter status, detail exits and push notifications arrive through the default EventBus
 * and are mapped back to a page by web-view type or index. After login it authenticates the cookie
 * to store the user id and may post consent status; it also observes a grace-period state from the
 * view model and can start an Assurance session from a pending deep link.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.adobe.marketing.mobile.Assurance;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanvodex.swingtrader.android.AppSettings;
import com.lanvodex.swingtrader.android.MyApplication;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.activity.adapter.MyFragmentPagerAdapter;
import com.lanvodex.swingtrader.android.activity.viewInterface.IViewWebLoad;
import com.lanvodex.swingtrader.android.activity.viewmodel.MainViewModel;
import com.lanvodex.swingtrader.android.activity.viewmodel.UiState;
import com.lanvodex.swingtrader.android.entity.GDPRRequestBean;
import com.lanvodex.swingtrader.android.entity.TradeInfo;
import com.lanvodex.swingtrader.android.events.DetailSwitchOverEvent;
import com.lanvodex.swingtrader.android.events.FilterEvent;
import com.lanvodex.swingtrader.android.events.MainPagesEvent;
import com.lanvodex.swingtrader.android.events.NotificationEvent;
import com.lanvodex.swingtrader.android.events.RecentAlertsToDetailPageEvent;
import com.lanvodex.swingtrader.android.events.WebPageState;
import com.lanvodex.swingtrader.android.fragment.BaseWebViewFragment;
import com.lanvodex.swingtrader.android.fragment.CurrentTradesFragment;
import com.lanvodex.swingtrader.android.fragment.MarketActionFragment;
import com.lanvodex.swingtrader.android.fragment.MoreFragment;
import com.lanvodex.swingtrader.android.fragment.PastTradesFragment;
import com.lanvodex.swingtrader.android.fragment.RecentAlertsFragment;
import com.lanvodex.swingtrader.android.grace_period.presentation.GracePeriodDialog;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.CookieUtil;
import com.lanvodex.swingtrader.android.utils.EventType;
import com.lanvodex.swingtrader.android.utils.OkHttpUtils;
import com.lanvodex.swingtrader.android.widgets.MyViewPager;
import com.lanvodex.swingtrader.android.widgets.webview.BaseWebView;
import com.lanvodex.swingtrader.android.widgets.webview.CurrentTradesWebView;
import com.lanvodex.swingtrader.android.widgets.webview.MarketActionWebView;
import com.lanvodex.swingtrader.android.widgets.webview.MoreWebView;
import com.lanvodex.swingtrader.android.widgets.webview.PastTradesWebView;
import com.lanvodex.swingtrader.android.widgets.webview.RecentAlertsWebView;
import com.lanvodex.swingtrader.android.widgets.wheelpicker.CustomPicker;
import com.kiba.bottomnavigation.BottomNavigationItem;
import com.kiba.bottomnavigation.BottomNavigationView;
import com.kiba.bottomnavigation.OnNavigationItemSelectListener;
import com.kiba.bottomnavigation.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint(BaseActivity.class)
public class MainActivity extends Hilt_MainActivity implements IViewWebLoad {
    /**
     * Obtained in onCreate and used only to run the grace-period check and observe its result.
     */
    private MainViewModel viewModel;
    /**
     * Page positions shared by the titles list, the fragments list, the bottom navigation items,
     * the pager items and the index into Constants.REFRESH_FUNCNAME_LIST. initTitles,
     * initFragments and initBottomNavigation must add their entries in this same order.
     */
    private static final int CURRENT_TRADES = 0;
    private static final int PAST_TRADES = 1;
    private static final int MARKET_ACTION = 2;
    private static final int RECENT_ALERTS = 3;
    private static final int MORE = 4;


    private TextView titleTextView;
    private TextView yearSelectorTextView;
    private ImageView previousArrow;
    private ImageView nextArrow;
    private ImageView btnSearch;
    private MyViewPager viewPager;
    private BottomNavigationView bottomNavigationView;
    private Toolbar toolbar;
    private EventBus eventBus;

    /**
     * Toolbar titles indexed by page position; filled by initTitles before anything reads them.
     */
    private List<String> titles;
    private List<BaseWebViewFragment> fragments;
    private MyFragmentPagerAdapter adapter;
    /**
     * True while the current-trades web view shows a trade detail. onTradeInfo sets it;
     * reselecting the tab (which sends the web view home) or onLeftDetailPage clears it.
     */
    private boolean isInTradeDetails = false;
    /**
     * True while the More page is in its concierge view. Set from outside through setInConcierge;
     * cleared when the More tab is reselected (the web view goes back) or the detail is left.
     */
    private boolean isInConcierge = false;
    /**
     * -1 until onCreate reads the configuration. onConfigurationChanged compares against it so the
     * orientation script runs only on a real change.
     */
    private int currentOrientation = -1;
    /**
     * One-shot flag. recentAlertsToDetailsPage sets it so that the tab switch it triggers skips
     * the list refresh, which would otherwise compete with the detail-page jump; the navigation
     * listener clears it.
     */
    private boolean isFromRecentAlerts = false;
    /**
     * Application object holding the state shared with other screens: the toolbar, the login flag,
     * pending notification data and subscription info.
     */
    private MyApplication app;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(MainViewModel.class);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        app = (MyApplication) getApplicationContext();
        app.setToolbar(toolbar);
        // Marks the session as logged in. onPageStart checks this flag so that an expired login
        // triggers logout only once.
        app.setHasLogin(true);

        // Records the starting orientation so the first onConfigurationChanged has something to
        // compare against.
        currentOrientation = getResources().getConfiguration().orientation;

        Intent intent = getIntent();
        boolean fromLogin = intent.getBooleanExtra("fromLogin", false);
        // Only a launch from the login screen carries the cookie that sendSubscriptionIds uses to
        // fetch the user id.
        if (fromLogin) {
            String cookie = intent.getStringExtra("cookie");
            sendSubscriptionIds(cookie);
        }

        // Store notification data passed with the launch intent
        Bundle bundle = intent.getExtras();
        // Any extras bundle is read, even one without notification keys. In that case getInt
        // yields 0 and the symbol is null, and both are stored in the application object.
        if (bundle != null) {
            int eventType = bundle.getInt(EventType.KEY_EVENT_TYPE);
            String symbol = bundle.getString(EventType.KEY_SYMBOL);
            app.setNotificationSymbol(symbol);
            app.setNotificationEventType(eventType);
        }

        eventBus = EventBus.getDefault();
        // Registered before the fragments are built so that no event they post is missed.
        // onDestroy unregisters the activity.
        eventBus.register(this);

        titleTextView = findViewById(R.id.activity_main_textView_title);
        yearSelectorTextView = findViewById(R.id.activity_main_year_selector_textView);
        previousArrow = findViewById(R.id.activity_main_imageView_previousArrow);
        nextArrow = findViewById(R.id.activity_main_imageView_nextArrow);
        btnSearch = findViewById(R.id.activity_main_imageView_search);
        viewPager = findViewById(R.id.activity_main_viewPager);
        bottomNavigationView = findViewById(R.id.activity_main_bottom_navigation);

        // Runs the privacy policy acceptance check with this activity's fragment manager so it can
        // show its own UI.
        PrivacyPolicyUpdateChecker.getInstance().checkIfPrivacyPolicyAccepted(getSupportFragmentManager());

        // The order matters: the pager needs the fragments list, and the navigation listener reads
        // the titles, fragments and pager.
        initTitles();
        initFragments();
        initViewPager();
        initArrowButtons();
        initBottomNavigation(bottomNavigationView);
        initYearFilter();

        // Restores the tab saved by onSaveInstanceState (the pager's current item). A fresh start
        // opens current trades.
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt("position");
            bottomNavigationView.setTab(position);
            setTitle(titles.get(position));
        } else {
            bottomNavigationView.setTab(CURRENT_TRADES);
            setTitle(titles.get(CURRENT_TRADES));
        }
        // Start an Assurance session if a pending deep link asks for one
        handleDeepLink();

        // Called last so the observer is attached once the views it may cover are set up.
        checkGracePeriod();
    }

    /**
     * Reads the static pending link and clears it before checking, so each stored link is handled
     * at most once. A link without the marker text is simply discarded. This runs from onCreate
     * and again after every page finish, and repeat calls do nothing until a new link is stored.
     */
    public void handleDeepLink() {
        String link = Constants.DEEP_LINK_INTENT_URL;
        Constants.DEEP_LINK_INTENT_URL = "";
        if(link.contains("griffon")) {
            Assurance.startSession(link);
        }
    }

    /**
     * Sends a GET to the cookie-authentication endpoint with the login cookie. If the JSON answer
     * has an id, it is stored with the cookie in the subscription info, and the consent status is
     * posted when the consent screen has been shown. Called after login and when a notification
     * arrives before all ids are known.
     */
    private void sendSubscriptionIds(final String cookie) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", cookie);
        headers.put("ContentType", "application/json; charset=utf-8");
        headers.put("Application", "swtapp");
        OkHttpUtils.get(getApplicationContext(), Constants.API_COOKIE_AUTHENTICATION, headers, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.w("Cookie authentication request failed.");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Declared outside the try so the parse-error log below can include the raw body.
                String result = null;
                try {
                    // Reading the body can throw IOException, which is caught below and only
                    // printed.
                    result = response.body().string();
                    Logger.d("cookie Authentication in MainActivity returned " + response.code());

                    JsonParser parser = new JsonParser();
                    JsonElement element = parser.parse(result);
                    // An error answer, such as 401 for a rejected cookie, has no id and is logged
                    // below like any other answer without one.
                    if (element.isJsonObject() && element.getAsJsonObject().has("id")) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        // The numeric id is stored as text through setUserId, together with the
                        // cookie that produced it.
                        long id = jsonObject.get("id").getAsLong();

                        app.getSubscriptionInfo().setUserId(getApplicationContext(), String.valueOf(id), cookie);
                        // The consent status is posted only after a valid id, so the post always
                        // follows a successful authentication.
                        if (isGDPRShown())
                            updateGDPRStatus(cookie);
                    } else {
                        Logger.e("result = " + result + "\n" + "Not a valid json returned.");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    Logger.e("result = " + result + "\n" + "Not a valid json returned. Sending subscription ids interrupted.");
                }
            }
        });
    }

    /**
     * Builds the consent request from device data. The same fields go out both as the JSON body
     * and as separate headers, together with the cookie. The request is fire-and-forget: any
     * response, whatever its status code, is logged as successful and closed.
     */
    private void updateGDPRStatus(String cookie) {
        Map<String, String> headers = new HashMap<>();
        GDPRRequestBean bean = new GDPRRequestBean(this);
        Gson gson = new Gson();

        String json = gson.toJson(bean);

        headers.put("ContentType", "application/json");
        headers.put("product-name", bean.getProduct_name());
        headers.put("product-version", bean.getProduct_version());
        headers.put("os-version", bean.getOs_version());
        headers.put("device_id", bean.getDevice_id());
        headers.put("hardware", bean.getHardware());
        // The boolean is sent as the literal text true or false.
        headers.put("gdpr_accepted", bean.isGdpr_accepted() ? "true" : "false");
        headers.put("Cookie", cookie);
        headers.put("Application", "swtapp");

        OkHttpUtils.post(getApplicationContext(), AppSettings.getInstance(getApplicationContext()).getGDPRServiceURL(), json, headers, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Logger.w("GDPR status request failed [" + e.getMessage() + "]");
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                Logger.w("GDPR post successful");
                // Closing the unread response releases its connection.
                response.close();
            }
        });
    }

    /**
     * Reads the consent flag from the "GDPR_TERMS" preferences under the gdpr_pref key. It is
     * false when the flag was never stored.
     */
    private boolean isGDPRShown() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE);

        return preferences.getBoolean(getString(R.string.gdpr_pref), false);
    }

    /**
     * Applies the bundled font to the title view and fills titles in page-position order, so
     * titles.get(PAST_TRADES) is the past-trades title.
     */
    private void initTitles() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato_Regular.ttf");
        titleTextView.setTypeface(typeface);

        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.current_trades_title));
        titles.add(getResources().getString(R.string.past_trades_title));
        titles.add(getResources().getString(R.string.market_action_title));
        titles.add(getResources().getString(R.string.recent_alerts_title));
        titles.add(getResources().getString(R.string.more_title));

    }

    /**
     * A String overload beside Activity's own setTitle. String arguments resolve here and change
     * only the custom title view, not the action bar title.
     */
    public void setTitle(String titleString) {
        if (titleTextView != null) {
            titleTextView.setText(titleString);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background replays any notification that arrived meanwhile and is
        // still pending in the application object.
        onNotificationFromBackground();
    }

    /**
     * Opens the page that fits the pending notification type. -1 means nothing is pending;
     * onPageStart resets it to -1. Unknown types fall to past trades here, while
     * onNotificationEvent ignores them. After the tab change, the subscription ids are synced.
     */
    private void onNotificationFromBackground() {
        int eventType = app.getNotificationEventType();
        String symbol = app.getNotificationSymbol();
        if (eventType != -1) {
            switch (eventType) {
                case EventType.AddTrade:
                case EventType.EnterBuyzone:
                    // Both branches open current trades and hide search. Only a known symbol also
                    // makes the web view run the notification script for that symbol.
                    if (symbol != null) {
                        bottomNavigationView.setTab(CURRENT_TRADES);
                        btnSearch.setVisibility(View.INVISIBLE);
                        fragments.get(CURRENT_TRADES).getWebView().loadUrl(Constants.JS_FUNCTION_RESPONSE_NOTIFICATIONS(symbol));
                    } else {
                        bottomNavigationView.setTab(CURRENT_TRADES);
                        btnSearch.setVisibility(View.INVISIBLE);
                    }
                    break;
                case EventType.CloseTradeNotTriggered:
                case EventType.CloseTradeStopLoss:
                case EventType.CloseTradeHitGoal:
                    onResetToolbarContent();
                    bottomNavigationView.setTab(PAST_TRADES);
                    break;
                case EventType.AdditionalAlert:
                    onResetToolbarContent();
                    bottomNavigationView.setTab(RECENT_ALERTS);
                    break;
                default:
                    onResetToolbarContent();
                    bottomNavigationView.setTab(PAST_TRADES);
                    break;
            }
            // When the local cookie and all three subscription values are known, the ids are
            // posted directly. Otherwise, if a cookie is stored, it re-authenticates first so the
            // user id can be recovered.
            if (CookieUtil.getLocalCookie(getApplicationContext()) != null && app.getSubscriptionInfo().getUserId() != null && app.getSubscriptionInfo().getSubscriptionId() != null && app.getSubscriptionInfo().getCookie() != null) {
                app.getSubscriptionInfo().postIds(getApplicationContext());
            } else if (app.getSubscriptionInfo() != null && app.getSubscriptionInfo().getCookie() != null) {
                sendSubscriptionIds(app.getSubscriptionInfo().getCookie());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent notificationEvent) {
        int eventType;
        String symbol = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> myMap = gson.fromJson(notificationEvent.getAdditionalData().getString(), type);
            symbol = myMap.get(EventType.KEY_SYMBOL);
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric value,
            // and the catch below maps that to -1.
            eventType = Integer.parseInt(myMap.get(EventType.KEY_EVENT_TYPE));
        } catch (Exception e) {
            Logger.e("Using default values to show default screen");
            eventType = -1;
        }
        if (eventType != -1) {
            switch (eventType) {
                case EventType.AddTrade:
                case EventType.EnterBuyzone:

                    bottomNavigationView.setTab(CURRENT_TRADES);
                    btnSearch.setVisibility(View.INVISIBLE);
                    if (symbol != null) {
                        fragments.get(CURRENT_TRADES).getWebView().loadUrl(Constants.JS_FUNCTION_RESPONSE_NOTIFICATIONS(symbol));
                    }
                    break;
                case EventType.CloseTradeNotTriggered:
                case EventType.CloseTradeStopLoss:
                case EventType.CloseTradeHitGoal:
                    onResetToolbarContent();
                    bottomNavigationView.setTab(PAST_TRADES);
                    break;
                case EventType.AdditionalAlert:
                    onResetToolbarContent();
                    bottomNavigationView.setTab(RECENT_ALERTS);
                    break;
            }
            if (CookieUtil.getLocalCookie(getApplicationContext()) != null && app.getSubscriptionInfo().getUserId() != null && app.getSubscriptionInfo().getSubscriptionId() != null && app.getSubscriptionInfo().getCookie() != null) {
                app.getSubscriptionInfo().postIds(getApplicationContext());
            } else if (app.getSubscriptionInfo() != null && app.getSubscriptionInfo().getCookie() != null) {
                sendSubscriptionIds(app.getSubscriptionInfo().getCookie());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Adds the five items in page-position order, so a tapped item's position indexes titles,
     * fragments and the pager directly.
     */
    private void initBottomNavigation(BottomNavigationView bottomNavigationView) {
        BottomNavigationItem itemCurrentTrades = new BottomNavigationItem(getString(R.string.nav_current_trades_title), R.drawable.current_trades_nav_icon_inactive, R.drawable.current_trades_nav_icon_active);
        BottomNavigationItem itemPastTrades = new BottomNavigationItem(getString(R.string.nav_past_trades_title), R.drawable.past_trades_nav_icon_inactive, R.drawable.past_trades_nav_icon_active);
        BottomNavigationItem itemMarketAction = new BottomNavigationItem(getString(R.string.nav_market_action_title), R.drawable.market_action_nav_icon_inactive, R.drawable.market_action_nav_icon_active);
        BottomNavigationItem itemRecentAlerts = new BottomNavigationItem(getString(R.string.nav_recent_alerts_title), R.drawable.recent_alerts_nav_icon_inactive, R.drawable.recent_alerts_nav_icon_active);
        BottomNavigationItem itemMore = new BottomNavigationItem(getString(R.string.nav_more_title), R.drawable.more_nav_icon_inactive, R.drawable.more_nav_icon_active);
        List<BottomNavigationItem> itemList = new ArrayList<>();
        itemList.add(itemCurrentTrades);
        itemList.add(itemPastTrades);
        itemList.add(itemMarketAction);
        itemList.add(itemRecentAlerts);
        itemList.add(itemMore);
        bottomNavigationView.addItems(itemList);

        bottomNavigationView.setNavigationItemSelectListener(new OnNavigationItemSelectListener() {
            @Override
            public void onSelected(BottomNavigationView bottomNavigationView, View view, int position) {
                if (viewPager != null) {

                    if (position != viewPager.getCurrentItem()) {
                        if (titles != null && titles.size() != 0) {
                            MainActivity.this.setTitle(titles.get(position));
                        } else {
                            MainActivity.this.setTitle("");
                        }
                        // Reset first, then show only what this page needs: search on past trades
                        // and recent alerts, and the year selector on past trades.
                        onResetToolbarContent();
                        // false turns off the page-change animation.
                        viewPager.setCurrentItem(position, false);

                        if (position == PAST_TRADES || position == RECENT_ALERTS) {
                            btnSearch.setVisibility(View.VISIBLE);
                        }
                        if (position == PAST_TRADES) {
                            yearSelectorTextView.setVisibility(View.VISIBLE);
                        }
                        if (!isFromRecentAlerts) {
                            // The refresh function name comes from REFRESH_FUNCNAME_LIST at the
                            // same position index. That list must have an entry for each of the
                            // five pages.
                            fragments.get(position).callRefreshingPage(Constants.REFRESH_FUNCNAME_LIST[position]);
                        } else {
                            isFromRecentAlerts = false;
                        }
                    }
                    // Tapping current trades while a detail is open sends the web view back to its
                    // home page.
                    if (position == CURRENT_TRADES && isInTradeDetails) {
                        ((CurrentTradesWebView) fragments.get(CURRENT_TRADES).getWebView()).goToHomePage();
                        isInTradeDetails = false;
                    }
                    // Reads the bar's own current position rather than the tapped position.
                    if (bottomNavigationView.getCurrentPosition() == MORE && isInConcierge) {
                        ((MoreWebView) fragments.get(MORE).getWebView()).goBack();
                        isInConcierge = false;
                    }

                }
            }
        });
    }

    /**
     * Each fragment receives its own position under "index". Adding them in ascending order keeps
     * each list index equal to its constant.
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        Bundle item0 = new Bundle();
        item0.putInt("index", CURRENT_TRADES);
        CurrentTradesFragment fragment0 = CurrentTradesFragment.newInstance(item0);

        Bundle item1 = new Bundle();
        item1.putInt("index", PAST_TRADES);
        PastTradesFragment fragment1 = PastTradesFragment.newInstance(item1);

        Bundle item2 = new Bundle();
        item2.putInt("index", MARKET_ACTION);
        MarketActionFragment fragment2 = MarketActionFragment.newInstance(item2);

        Bundle item3 = new Bundle();
        item3.putInt("index", RECENT_ALERTS);
        RecentAlertsFragment fragment3 = RecentAlertsFragment.newInstance(item3);

        Bundle item4 = new Bundle();
        item4.putInt("index", MORE);
        MoreFragment fragment4 = MoreFragment.newInstance(item4);

        fragments.add(CURRENT_TRADES, fragment0);
        fragments.add(PAST_TRADES, fragment1);
        fragments.add(MARKET_ACTION, fragment2);
        fragments.add(RECENT_ALERTS, fragment3);
        fragments.add(MORE, fragment4);
    }

    private void initViewPager() {

        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps all pages and their web views alive, so load events and scripts can
        // reach pages that are not on screen.
        viewPager.setOffscreenPageLimit(5);
        // Swiping is turned off, so only the bottom navigation changes pages.
        viewPager.setScrollEnable(false);

    }

    private void initArrowButtons() {
        previousArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPreviousDetail();
            }
        });

        nextArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextDetail();
            }
        });

        // Posts a string event built from the current fragment's class name, for example
        // "PastTradesFragment:toggleSearch", so only the matching fragment reacts.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                String fragmentName = fragments.get(index).getClass().getSimpleName();
                eventBus.post(fragmentName.concat(":toggleSearch"));
            }
        });
    }

    private void initYearFilter() {
        yearSelectorTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearSelector();
            }

        });
    }

    /**
     * Offers the default label first, then the years from the current year down to
     * YEAR_FILTER_START inclusive. For a current year Y and a start S, the list is the default, Y,
     * Y-1, …, S. If the device clock reads a year before S, only S is offered and a warning is
     * shown.
     */
    private void showYearSelector() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> yearList = new ArrayList<>();
        yearList.add(getString(R.string.year_selector_default));

        if (currentYear >= Constants.YEAR_FILTER_START) {
            while (currentYear >= Constants.YEAR_FILTER_START) {
                // Post-decrement adds the current value and then steps it down, so the loop ends
                // after S has been added.
                yearList.add(String.valueOf(currentYear--));
            }
        } else {
            yearList.add(String.valueOf(Constants.YEAR_FILTER_START));
            Toast.makeText(this, getString(R.string.year_selector_warning), Toast.LENGTH_SHORT).show();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final CustomPicker customPicker = new CustomPicker(this, yearList);
        builder.setView(customPicker.getView());
        builder.setNegativeButton("Cancel", null);
        // OK shows the picked value and posts it as a FilterEvent. The picked value may be the
        // default label.
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            String selectedYear = customPicker.getSelectedValue();
            yearSelectorTextView.setText(selectedYear);
            eventBus.post(new FilterEvent(selectedYear));
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The width is set after show(), when the dialog window exists: 300dp is converted to
        // pixels for this device.
        if (alertDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.width = Utils.dip2px(getApplicationContext(), 300);
            alertDialog.getWindow().setAttributes(layoutParams);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFilterStatus(FilterEvent filterEvent) {
        if (filterEvent.getFilterType() == FilterEvent.Type.refreshed) {
            yearSelectorTextView.setText(getString(R.string.year_selector_default));
            yearSelectorTextView.setEnabled(true);
        }

        if (filterEvent.getFilterType() == FilterEvent.Type.refreshing)
            yearSelectorTextView.setEnabled(false);
    }

    @Override
    public void showNextDetail() {
        eventBus.post(new DetailSwitchOverEvent(DetailSwitchOverEvent.Direction.next));
    }

    @Override
    public void showPreviousDetail() {
        eventBus.post(new DetailSwitchOverEvent(DetailSwitchOverEvent.Direction.previous));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != currentOrientation) {
            BaseWebView currentWebView = fragments.get(bottomNavigationView.getCurrentPosition()).getWebView();
            if (currentWebView == null) {
                currentOrientation = newConfig.orientation;
                return;
            }
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
                currentWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_PORTRAIT));
            else
                currentWebView.loadUrl(Constants.JS_FUNCTION_ORIENTATION(Constants.DIRECTION_LANDSCAPE));
            currentOrientation = newConfig.orientation;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageStart(MainPagesEvent event) {
        if (event.getWebPageState().equals(WebPageState.ON_PAGE_START)) {
            // Clear the pending notification data once a page starts loading
            app.setNotificationEventType(-1);
            app.setNotificationSymbol(null);
            // Landing on the shop page means the login has expired
            if (event.getUrl().contains("shop.vendor.example") || event.getUrl().contains("shop.vendor-stage.example")) {
                // The hasLogin check and reset inside the lock mean that several shop-page loads
                // log out only once.
                synchronized (this) {
                    if (app.hasLogin()) {
                        Toast.makeText(this, getString(R.string.login_expired_message), Toast.LENGTH_LONG).show();
                        app.setHasLogin(false);
                        logout();
                    }
                }
            } else {
                if (event.getView() instanceof CurrentTradesWebView) {
                    fragments.get(CURRENT_TRADES).setProgressBarVisibility(View.VISIBLE);
                    fragments.get(CURRENT_TRADES).setCurrentPageFinished(false);
                }
                if (event.getView() instanceof PastTradesWebView) {
                    fragments.get(PAST_TRADES).setProgressBarVisibility(View.VISIBLE);
                    fragments.get(PAST_TRADES).setCurrentPageFinished(false);
                }
                if (event.getView() instanceof MarketActionWebView) {
                    fragments.get(MARKET_ACTION).setProgressBarVisibility(View.VISIBLE);
                    fragments.get(MARKET_ACTION).setCurrentPageFinished(false);
                }
                if (event.getView() instanceof RecentAlertsWebView) {
                    fragments.get(RECENT_ALERTS).setProgressBarVisibility(View.VISIBLE);
                    fragments.get(RECENT_ALERTS).setCurrentPageFinished(false);
                }
                if (event.getView() instanceof MoreWebView) {
                    fragments.get(MORE).setProgressBarVisibility(View.VISIBLE);
                    fragments.get(MORE).setCurrentPageFinished(false);
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageFinished(MainPagesEvent event) {
        // Both a finished load and a stopped load hide the spinner. A real index marks that page
        // as finished; -1 means a pull-to-refresh load, so its fragment is told the refresh is
        // complete. A deep link stored in the meantime is then handled.
        if (event.getWebPageState().equals(WebPageState.ON_PAGE_FINISHED) ||
                event.getWebPageState().equals(WebPageState.ON_STOP_LOADING)) {
            if (event.getView() instanceof CurrentTradesWebView) {
                fragments.get(CURRENT_TRADES).setProgressBarVisibility(View.GONE);
                if (event.getIndex() != -1) {
                    fragments.get(event.getIndex()).setCurrentPageFinished(true);
                } else {
                    fragments.get(CURRENT_TRADES).notifyRefreshComplete();
                }
            }
            if (event.getView() instanceof PastTradesWebView) {
                fragments.get(PAST_TRADES).setProgressBarVisibility(View.GONE);
                if (event.getIndex() != -1) {
                    fragments.get(event.getIndex()).setCurrentPageFinished(true);
                } else {
                    fragments.get(PAST_TRADES).notifyRefreshComplete();
                }
            }
            if (event.getView() instanceof MarketActionWebView) {
                fragments.get(MARKET_ACTION).setProgressBarVisibility(View.GONE);
                if (event.getIndex() != -1) {
                    fragments.get(event.getIndex()).setCurrentPageFinished(true);
                } else {
                    fragments.get(MARKET_ACTION).notifyRefreshComplete();
                }
            }
            if (event.getView() instanceof RecentAlertsWebView) {
                fragments.get(RECENT_ALERTS).setProgressBarVisibility(View.GONE);
                if (event.getIndex() != -1) {
                    fragments.get(event.getIndex()).setCurrentPageFinished(true);
                } else {
                    fragments.get(RECENT_ALERTS).notifyRefreshComplete();
                }
            }
            if (event.getView() instanceof MoreWebView) {
                fragments.get(MORE).setProgressBarVisibility(View.GONE);
                if (event.getIndex() != -1) {
                    fragments.get(event.getIndex()).setCurrentPageFinished(true);
                } else {
                    fragments.get(MORE).notifyRefreshComplete();
                }
            }
            handleDeepLink();

        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressChanged(MainPagesEvent event) {
        event.getWebPageState().equals(WebPageState.ON_PROGRESS);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTradeInfo(TradeInfo info) {

        String companyName = info.getCompanyName();
        String symbol = info.getSymbol();
        int action = info.getFlag();

        if (companyName != null) {
            if (symbol != null) {
                String titleString = companyName.concat(" (").concat(symbol).concat(")");
                float nameWidth = titleTextView.getPaint().measureText(companyName);
                float textWidth = titleTextView.getPaint().measureText(titleString);

                if (titleTextView.getWidth() < textWidth) {
                    // Shortens the company name so the title and symbol fit the view width. The
                    // overflow in pixels is divided by the average character width of the name,
                    // and 3 more characters are dropped to make room for the ellipsis. Example: a
                    // 20-character name 200px wide gives 10px per character. With a 260px full
                    // title in a 230px view, offset = ceil(30 / 10) = 3, so 20 - 3 - 3 = 14
                    // characters are kept before "...". A name too short for that is dropped whole.
                    int offset = (int) Math.ceil((textWidth - titleTextView.getWidth()) / (nameWidth / companyName.length()));
                    titleString = companyName.substring(0, Math.max(0, companyName.length() - offset - 3)).concat("...").concat(" (").concat(symbol).concat(")");
                }
                titleTextView.setText(titleString);
            } else {
                titleTextView.setText(companyName);
            }

            // The cast relies on initFragments placing a CurrentTradesFragment at CURRENT_TRADES.
            CurrentTradesFragment fragment = (CurrentTradesFragment) fragments.get(CURRENT_TRADES);
            switch (action) {
                case 0:
                    enablePreviousArrow(false);
                    enableNextArrow(true);
                    fragment.enableSlidingDirection(false, true);
                    break;
                case 1:
                    enablePreviousArrow(true);
                    enableNextArrow(true);
                    fragment.enableSlidingDirection(true, true);
                    break;
                case 2:
                    enablePreviousArrow(true);
                    enableNextArrow(false);
                    fragment.enableSlidingDirection(true, false);
                    break;
                default:
                    enablePreviousArrow(true);
                    enableNextArrow(true);
                    fragment.enableSlidingDirection(true, true);

            }

        }
        // The nav item is drawn inactive while a detail is shown. onLeftDetailPage makes it active
        // again.
        if (bottomNavigationView.getCurrentPosition() == CURRENT_TRADES) {
            bottomNavigationView.resetActiveItemToDefault(CURRENT_TRADES);
            isInTradeDetails = true;

        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeftDetailPage(String message) {
        if (message.equals("onLeftDetailPage")) {
            onResetToolbarContent();
            if (isInTradeDetails && bottomNavigationView.getCurrentPosition() == CURRENT_TRADES) {
                bottomNavigationView.setItemToActive(CURRENT_TRADES);
                isInTradeDetails = false;
            }
            if (bottomNavigationView.getCurrentPosition() == MORE && isInConcierge) {
                bottomNavigationView.setItemToActive(MORE);
                isInConcierge = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recentAlertsToDetailsPage(RecentAlertsToDetailPageEvent event) {
        String symbol = event.getSymbol();
        isFromRecentAlerts = true;
        bottomNavigationView.setTab(CURRENT_TRADES);
        fragments.get(CURRENT_TRADES).loadUrl(Constants.JS_FUNCTION_JUMP_TO_TRADE_DETAILS(symbol));
    }

    /**
     * Sets the title for the bar's current position and hides the arrows, year selector and
     * search. Search is hidden only if it is currently shown.
     */
    public void onResetToolbarContent() {
        titleTextView.setText(titles.get(bottomNavigationView.getCurrentPosition()));
        previousArrow.setVisibility(View.INVISIBLE);
        nextArrow.setVisibility(View.INVISIBLE);
        yearSelectorTextView.setVisibility(View.INVISIBLE);
        if (btnSearch.isShown()) {
            btnSearch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager's page, which onCreate reads back under the same "position" key.
        outState.putInt("position", viewPager.getCurrentItem());
    }

    /**
     * Clears both the app's stored cookie and the web view cookies, then opens login. finish()
     * removes this screen so Back cannot return to it.
     */
    public void logout() {
        CookieUtil.removeLocalCookie(getApplicationContext());
        CookieManager.getInstance().removeAllCookies(null);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enablePreviousArrow(boolean enable) {
        this.previousArrow.setVisibility(View.VISIBLE);
        if (enable) {
            this.previousArrow.setImageResource(R.drawable.ic_keyboard_arrow_left_24dp);
            this.previousArrow.setClickable(true);
        } else {
            this.previousArrow.setImageResource(R.drawable.ic_keyboard_arrow_disable_left_24dp);
            this.previousArrow.setClickable(false);
        }

    }

    /**
     * Same as enablePreviousArrow, for the next-detail arrow and showNextDetail.
     */
    public void enableNextArrow(boolean enable) {
        this.nextArrow.setVisibility(View.VISIBLE);
        if (enable) {
            this.nextArrow.setImageResource(R.drawable.ic_keyboard_arrow_right_24dp);
            this.nextArrow.setClickable(true);
        } else {
            this.nextArrow.setImageResource(R.drawable.ic_keyboard_arrow_disable_right_24dp);
            this.nextArrow.setClickable(false);
        }
    }

    public boolean isInConcierge() {
        return isInConcierge;
    }

    /**
     * Entering the concierge view on the More tab draws the More item inactive. onLeftDetailPage
     * makes it active again.
     */
    public void setInConcierge(boolean inConcierge) {
        isInConcierge = inConcierge;
        if (inConcierge) {
            if (bottomNavigationView.getCurrentPosition() == MORE)
                bottomNavigationView.resetActiveItemToDefault(MORE);
        }
    }

    private void checkGracePeriod() {
        // Starts the check, then observes the result with this activity's lifecycle, so updates
        // arrive only while the activity is active.
        viewModel.checkGracePeriod();
        viewModel.getUiState().observe(this, this::onUiStateChanged);
    }

    private void onUiStateChanged(UiState uiState) {
        // The dialog is shown each time a delivered state asks for it.
        if (uiState.getShouldShowGracePeriodAlert()) {
            GracePeriodDialog.Companion.newInstance().show(getSupportFragmentManager(), "GracePeriodDialog");
        }
    }
}
