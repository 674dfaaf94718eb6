/*
 * Gives each activity that extends this class the theme status bar color and a font scale fixed at
 * 1. The scale is forced in two places: in attachBaseContext, which runs before any view is
 * inflated, and in getResources, which covers any later lookup. Both onCreate overloads set the
 * bar color, so it is applied whichever one the platform calls.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.utils.extension.AppExtKt;

class BaseActivity extends AppCompatActivity {
    /**
     * A scale of 1 makes sp text sizes ignore the font size the user picked in system settings.
     */
    private static final Float FONT_SCALE = 1.f;

    /**
     * The platform calls this overload only for activities declared to persist across reboots, so
     * the bar color is set here as well as in the single-argument overload.
     */
    @Override
    public void onCreate(
            Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        int statusBarColor = ContextCompat.getColor(this, R.color.color_theme);
        AppExtKt.setStatusBarColor(this, this.getWindow(), statusBarColor);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarColor = ContextCompat.getColor(this, R.color.color_theme);
        AppExtKt.setStatusBarColor(this, this.getWindow(), statusBarColor);
    }

    /**
     * Example: with a system font scale of 1.3, the check fails, a context with scale 1 is built,
     * and its resources are returned, so a 14sp text stays at its 1.0 size.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != FONT_SCALE) {
            config.fontScale = FONT_SCALE;
            Context baseContext = createConfigurationContext(config);
            res = baseContext.getResources();
        }
        return res;
    }

    /**
     * Replaces the base context with one whose configuration has scale 1, so resources used while
     * inflating layouts already carry the fixed scale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.fontScale = FONT_SCALE;
        Context context = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(context);
    }
}
