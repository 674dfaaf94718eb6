/*
 * Holds process-wide state that the screens share, reached through a static reference that
 * onCreate sets. onCreate must run first: getContext, getGlobalMyApp and the
 * AppSettings.getInstance() form without a context all depend on that reference. onCreate also
 * creates the settings and registers two push-service listeners. One listener stores each channel
 * id in the shared subscription info. The other forwards each notification to the default event
 * bus as a NotificationEvent, for screens to pick up. The remaining members are plain fields for
 * login, the trade detail being shown and a pending notification.
 */
package com.lanvodex.swingtrader.android;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import com.lanvodex.swingtrader.android.entity.SubscriptionInfo;
import com.lanvodex.swingtrader.android.entity.TradeInfo;
import com.lanvodex.swingtrader.android.events.NotificationEvent;
import com.urbanairship.UAirship;

import dagger.hilt.android.HiltAndroidApp;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds state shared by the screens, makes the settings ready before Constants is
 * first read, and joins the push service to the subscription info and the event bus.
 */
@HiltAndroidApp(Application.class)
public class MyApplication extends Hilt_MyApplication {
    /**
     * Null until onCreate runs, so calling getContext earlier throws a NullPointerException and
     * getGlobalMyApp returns null.
     */
    private static MyApplication globalMyApp;

    private Toolbar toolbar;
    private boolean hasLogin;
    private boolean rememberMe;
    private TradeInfo tradeInfo;
    /**
     * Final and created with the application, so every screen reads and updates this same
     * instance.
     */
    private final SubscriptionInfo subscriptionInfo = new SubscriptionInfo();

    /**
     * Notification data waiting to be shown; -1 means none.
     */
    private int notificationEventType = -1;
    private String notificationSymbol;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the settings are created, so that anything reaching getContext from then on
        // finds this application.
        globalMyApp = this;
        AppSettings.getInstance(this);

        // Each channel id the push service reports is stored in the shared subscriptionInfo,
        // together with this context.
        UAirship.shared().getChannel().addChannelListener(channelId -> subscriptionInfo.setSubscriptionId(this, channelId));
        // Screens learn of notifications only through the default event bus, as a
        // NotificationEvent that carries the extras.
        UAirship.shared().setNotificationListener(extras -> EventBus.getDefault().post(new NotificationEvent(extras)));
    }

    public static Context getContext() {
        return globalMyApp.getApplicationContext();
    }

    public static MyApplication getGlobalMyApp() {
        return globalMyApp;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public boolean hasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public int getNotificationEventType() {
        return notificationEventType;
    }

    public void setNotificationEventType(int notificationEventType) {
        this.notificationEventType = notificationEventType;
    }

    public String getNotificationSymbol() {
        return notificationSymbol;
    }

    public void setNotificationSymbol(String notificationSymbol) {
        this.notificationSymbol = notificationSymbol;
    }
}
