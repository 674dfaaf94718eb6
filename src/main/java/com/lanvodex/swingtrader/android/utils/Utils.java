/*
 * Static helpers that need only a context or a string: an email check against the Android
 * platform's address pattern, a check for a connected active network, and opening an address with
 * a VIEW intent.
 */
package com.lanvodex.swingtrader.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Patterns;

public class Utils {

    public static boolean isEmail(String text) {
        // A null text gives false instead of throwing.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the info is null, and that counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Opens the address in the browser; a context that is not an activity starts a new task.
     */
    public static void openURLBrowser(Context context, String url) {
        // Uri.parse does not validate the address; if no app can handle it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
