package com.lanvodex.swingtrader.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

/**
 * Stores cookie text in the "cookies" preferences file and clears WebView cookies.
 */
public class CookieUtil {
    public final static String COOKIE_KEY_NAME = "cookies";

    public static SharedPreferences sp;

    /**
     * Writes value under the given key and returns true if the commit succeeded
     *
     * @param context
     * @param key     key to write data to
     * @param value   write this value
     * @return true if successfully written or else returns false
     */
    public static boolean write(Context context, final String key, String value) {
        SharedPreferences preferences = getSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously and reports success, unlike apply().
        return editor.commit();
    }

    public static String getLocalCookie(Context context) {
        // Returns null when nothing has been written under COOKIE_KEY_NAME.
        return getSharedPreferences(context).getString(COOKIE_KEY_NAME, null);
    }

    public static boolean isLocalCookieExists(Context context){
        return getLocalCookie(context) != null;
    }

    /**
     * Remove all local cookies
     */
    public static void removeLocalCookie(Context context) {
        // Clears every key in the file, not only COOKIE_KEY_NAME. apply() is asynchronous, so a
        // read right after still sees the cleared state in memory.
        getSharedPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The lock makes sure only one instance is created; the first caller's context opens it
        // and later contexts are ignored.
        synchronized (CookieUtil.class) {
            if (sp == null) {
                sp = context.getSharedPreferences(COOKIE_KEY_NAME, Context.MODE_PRIVATE);
            }
            return sp;
        }
    }

    /**
     * Remove all webview cookies
     */
    public static void removeWebViewCookie() {
        CookieManager cm = CookieManager.getInstance();
        // Removal completes asynchronously; cookies may still be present when this method returns.
        cm.removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
            }
        });
    }
}
