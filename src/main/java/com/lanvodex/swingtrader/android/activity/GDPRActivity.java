/*
 * Shows the GDPR terms in a web view and records consent. The screen has two local HTML pages: the
 * main terms, and an exit page reached through Cancel; a third button leads back from the exit
 * page. The cancel and back buttons swap visibility so that only one of them shows at a time.
 * Accept stores a flag in a private preferences file, sets RESULT_OK and finishes, which returns
 * the result to the activity that started this one.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Toast;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.BaseWebView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class GDPRActivity extends BaseActivity {

    Button btnAccept;
    Button btnCancel;
    Button btnBackToGDPR;
    BaseWebView gdprTermsWebView;
    ScrollView scrollView;
    /**
     * bindViews must run before the listeners are attached, because it fills the button fields the
     * listeners are set on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gdpr);
        bindViews();
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setGDPRShown();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitTerms();
            }
        });
        btnBackToGDPR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGDPRTerms();
            }
        });
    }

    /**
     * Cancel and back use the regular Lato face and Accept uses the black face, both loaded from
     * the app's assets.
     */
    private void bindViews(){
        gdprTermsWebView = findViewById(R.id.gdpr_terms_webview);
        btnCancel = findViewById(R.id.btn_cancel);
        btnBackToGDPR = findViewById(R.id.btn_back_to_gdpr);
        btnAccept = findViewById(R.id.btn_accept);
        scrollView = findViewById(R.id.scroll_view);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Lato_Regular.ttf");
        btnCancel.setTypeface(tf);
        btnBackToGDPR.setTypeface(tf);
        tf = Typeface.createFromAsset(getAssets(), "fonts/Lato_Black.ttf");
        btnAccept.setTypeface(tf);

    }

    /**
     * Posts the toast through runOnUiThread, so a caller on any thread can use it.
     */
    private void showErrorMessage(final String msg) {
        GDPRActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GDPRActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finishing right after setResult delivers RESULT_OK to the caller and removes this screen
     * from the back stack.
     */
    void handleGDPRAccepted() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Runs on every return to the foreground, so the screen always starts again on the main terms
     * page, even if the user left while on the exit page.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showGDPRTerms();
    }

    /**
     * Also scrolls to the top, so the newly loaded page is read from its start rather than at the
     * old scroll offset.
     */
    void showExitTerms() {
        btnCancel.setVisibility(View.GONE);
        btnBackToGDPR.setVisibility(View.VISIBLE);
        gdprTermsWebView.loadUrl("file:///android_asset/static/gdpr_b.html");
        scrollView.scrollTo(0,0);
    }

    void showGDPRTerms() {
        btnCancel.setVisibility(View.VISIBLE);
        btnBackToGDPR.setVisibility(View.GONE);
        gdprTermsWebView.loadUrl("file:///android_asset/static/gdpr_a.html");
        scrollView.scrollTo(0,0);
    }

    /**
     * Wraps the context for Calligraphy font injection, then passes it on through BaseActivity's
     * override, which applies the fixed font scale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * apply writes the flag asynchronously, so the activity finishes without waiting for the disk.
     * Other code reads the flag from the "GDPR_TERMS" file under the key held in the gdpr_pref
     * string.
     */
    private void setGDPRShown() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("GDPR_TERMS", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(getString(R.string.gdpr_pref), true);
        editor.apply();

        handleGDPRAccepted();
    }
}
