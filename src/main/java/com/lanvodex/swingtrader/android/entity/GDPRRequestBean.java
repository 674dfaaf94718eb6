/*
 * Takes a one-time snapshot of this device at construction: the app name, the version name, the OS
 * release, the Android ID, the manufacturer and model, and the stored consent flag. Every field is
 * final, so a later change of consent needs a new bean. Failed lookups fall back to an empty
 * string or false instead of throwing.
 */
package com.lanvodex.swingtrader.android.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.lanvodex.swingtrader.android.R;

/**
 * This device's GDPR status; Gson sends the fields as the JSON keys of the POST body.
 */
public class GDPRRequestBean {
    private final String product_name;
    private final String product_version;
    private final String os_version;
    private final String device_id;
    private final String hardware;
    private final boolean gdpr_accepted;

    public GDPRRequestBean(Context context) {
        product_name = context.getString(R.string.app_name);
        String version;
        // If the package can't be found, the version is an empty string and construction still
        // succeeds.
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        product_version = version;
        os_version = Build.VERSION.RELEASE;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID is sent as an empty string, so the key is never null.
        device_id = androidId != null ? androidId : "";
        hardware = Build.MANUFACTURER + " " + Build.MODEL;
        // Read from the GDPR_TERMS preferences under the gdpr_pref key, the one the GDPR screen
        // writes; it is false when no consent was ever stored.
        gdpr_accepted = context.getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE)
                .getBoolean(context.getString(R.string.gdpr_pref), false);
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_version() {
        return product_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getHardware() {
        return hardware;
    }

    public boolean isGdpr_accepted() {
        return gdpr_accepted;
    }
}
