/*
 * Checks a server endpoint for the date the privacy policy was last changed and shows an
 * acceptance dialog when that date is newer than the one the user last accepted. The server date
 * replaces the in-memory date once it parses. It reaches storage only when the dialog calls
 * privacyPolicyAccepted, so an update that is never accepted triggers the alert again on the next
 * check. The class keeps a single instance created when the class loads, and both the check and
 * the dialog use it.
 */
package com.lanvodex.swingtrader.android.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvodex.swingtrader.android.AppSettings;
import com.lanvodex.swingtrader.android.MyApplication;
import com.lanvodex.swingtrader.android.utils.OkHttpUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyUpdateChecker {

    /**
     * Holds the last accepted date ("yyyy-MM-dd") read from preferences, then the server date once
     * a response parses. privacyPolicyAccepted persists this value.
     */
    private String updatedDate;

    private PrivacyPolicyUpdateChecker() {

    }


    /**
     * The stored date is read before the request is sent, so a later comparison uses the value as
     * it was when the check started.
     */
    public void checkIfPrivacyPolicyAccepted(FragmentManager fragmentManager) {
        SharedPreferences prefs = MyApplication.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        updatedDate = prefs.getString("KEY_PP_UPDATED_DATE", null);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("ContentType", "application/json");
        headerMap.put("Application", "swtapp");

        OkHttpUtils .get(MyApplication.getContext(),AppSettings
                .getInstance(MyApplication.getContext()).getPrivacyPolicyUpdateCheckerURL(), headerMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any JSON or date parse error is only logged and leaves shouldShowAlert false, so
                // a malformed response never shows the dialog.
                String bodyString = response.body().string();
                Boolean shouldShowAlert = false;
                try {
                    JSONObject json = new JSONObject(bodyString);
                    String dateString = json.getString("lastUpdateDate");
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    try {
                        Date date = formatter.parse(dateString);
                        // With no stored date the alert always shows. Otherwise it shows only if
                        // the server date is strictly later; an equal date shows nothing.
                        if (updatedDate == null) {
                            shouldShowAlert = true;
                        } else if (date.after(formatter.parse(updatedDate))) {
                            shouldShowAlert = true;
                        }

                        // Updated even when no alert is shown, because the server date is what
                        // privacyPolicyAccepted must store.
                        updatedDate = dateString;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (shouldShowAlert) {
                    showAlert(fragmentManager);
                }
            }
        });

    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state. An
     * IllegalStateException from the fragment manager is logged and the dialog is skipped.
     */
    private void showAlert(FragmentManager fragmentManager) {
        PrivacyPolicyUpdateDialog dialog = PrivacyPolicyUpdateDialog.newInstance(fragmentManager, updatedDate, this);
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, PrivacyPolicyUpdateDialog.class.getName());
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Log.d(PrivacyPolicyUpdateDialog.class.getName(), "Exception", e);
        }

    }


    /**
     * commit writes synchronously, so the new date is on disk before the dialog dismisses.
     */
    public void privacyPolicyAccepted(){
        MyApplication.getGlobalMyApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("KEY_PP_UPDATED_DATE", updatedDate).commit();

    }

    /**
     * Created when the class loads, so getInstance needs no lazy check or locking.
     */
    private static volatile PrivacyPolicyUpdateChecker instance = new PrivacyPolicyUpdateChecker();

    public static PrivacyPolicyUpdateChecker getInstance() {
        return instance;
    }
}
