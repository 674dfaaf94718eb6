package com.lanvodex.swingtrader.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings kept in the "app_settings" preferences: the chosen server environment and the
 * tester flag. The URLs returned belong to the current environment.
 */
public class AppSettings {

    public enum Environments {
        PRODUCTION, ALPHA, STAGE, DEVELOPMENT;

        /**
         * Unknown values fall back to PRODUCTION.
         */
        public static Environments fromInteger(int value) {
            if (value < 0 || value >= values().length) {
                return PRODUCTION;
            }
            return values()[value];
        }

        public static int toInteger(Environments environment) {
            return environment.ordinal();
        }
    }

    private static final String PREFERENCES_NAME = "app_settings";
    private static final String KEY_CURRENT_ENVIRONMENT = "Current_Environment";
    private static final String KEY_IS_TESTING = "isTesting";

    /**
     * Base URL of the mobile site and its API for each environment, in the order of Environments.
     * DEVELOPMENT is the API stand-in on this machine (stubs/api).
     */
    private static final String[] SWT_BASE_URLS = {
            "https://swingtrader.vendor.example",
            "https://swingtrader.vendor-alpha.example",
            "https://swingtrader.vendor-stage.example",
            "http://localhost:8089"};
    private static final String[] MY_IBD_URLS = {
            "https://myibd.vendor.example",
            "https://myibd.vendor-alpha.example",
            "https://myibd.vendor-stage.example",
            "http://localhost:8089/myibd"};
    private static final String[] GDPR_SERVICE_URLS = {
            "https://gdpr.vendor.example/api/gdpr",
            "https://gdpr.vendor-alpha.example/api/gdpr",
            "https://gdpr.vendor-stage.example/api/gdpr",
            "http://localhost:8089/api/gdpr"};

    private static AppSettings instance;

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call with a context creates the settings; MyApplication makes that call.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public static AppSettings getInstance() {
        return getInstance(MyApplication.getContext());
    }

    public Environments getCurrentEnvironment() {
        return Environments.fromInteger(preferences.getInt(KEY_CURRENT_ENVIRONMENT, 0));
    }

    public void setCurrentEnvironment(Environments environment) {
        preferences.edit().putInt(KEY_CURRENT_ENVIRONMENT, Environments.toInteger(environment)).commit();
    }

    public void becomeTester() {
        preferences.edit().putBoolean(KEY_IS_TESTING, true).commit();
    }

    public boolean isTesting() {
        return preferences.getBoolean(KEY_IS_TESTING, false);
    }

    public String getSWTBaseURL() {
        return SWT_BASE_URLS[getCurrentEnvironment().ordinal()];
    }

    public String getGDPRServiceURL() {
        return GDPR_SERVICE_URLS[getCurrentEnvironment().ordinal()];
    }

    public String getPrivacyPolicyUpdateCheckerURL() {
        return getSWTBaseURL() + "/api/privacypolicy/lastupdate";
    }

    public String getMyIBDURL() {
        return MY_IBD_URLS[getCurrentEnvironment().ordinal()];
    }

    public String getBillingMosaicPaymentURL() {
        return getMyIBDURL() + "/billing/mosaic";
    }
}
