/*
 * Dialog for switching the backend environment the app uses. Creating it marks the user as a
 * tester in the default shared preferences. Its view pre-checks the button for the environment
 * AppSettings reports, and checking another stores that environment, clears cookies, asks for a
 * restart and closes the dialog. A reset button, after confirmation, wipes the "app_settings"
 * preferences while keeping the stored environment.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanvodex.swingtrader.android.AppSettings;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.utils.CookieUtil;

public class SelectFlavorDialog extends DialogFragment {

    public static SelectFlavorDialog newInstance() {
        return new SelectFlavorDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUserAsTester();
    }

    /**
     * Writes to the default preferences file, not "app_settings", so the reset below leaves this
     * flag in place. With no activity attached, nothing is written.
     */
    private void setUserAsTester() {
        if (getActivity() != null) {
            PreferenceManager
                    .getDefaultSharedPreferences(getActivity().getApplicationContext())
                    .edit()
                    .putBoolean("isTester", true)
                    .apply();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The title is dropped here, before onCreateView's layout becomes the content, since
        // window features must be requested before content is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A transparent window background lets the layout's own background show, and the width is
        // stretched to full width.
        Window window=getDialog().getWindow();
        if(window !=null) {
            window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment shows its dialog during super.onStart(), so the size is set again after
        // that: full width and content height.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_select_environment, container, false);

        setCancelable(true);

        // Starts on the production button, so an environment matching none of the four cases still
        // leaves a button to check.
        RadioButton radioButtonSelected = rootView.findViewById(R.id.production_button);
        switch( AppSettings.getInstance().getCurrentEnvironment() ) {
            case PRODUCTION:
                radioButtonSelected = rootView.findViewById(R.id.production_button);
                break;
            case ALPHA:
                radioButtonSelected = rootView.findViewById(R.id.alpha_button);
                break;
            case STAGE:
                radioButtonSelected = rootView.findViewById(R.id.stage_button);
                break;
            case DEVELOPMENT:
                radioButtonSelected = rootView.findViewById(R.id.development_button);
                break;
        }
        // Checked here, before onViewCreated attaches the change listener, so this pre-selection
        // neither saves an environment nor clears cookies.
        radioButtonSelected.setChecked(true);

        Button resetAllSettings = rootView.findViewById(R.id.reset_all_btn);
        resetAllSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Back and outside taps cannot cancel the confirmation; only OK or Cancel close it,
              // and neither closes the environment dialog.
              final AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.CustomDialog);
               alert.setTitle(getString(R.string.reset_all_settings_title));
               alert.setMessage(getString(R.string.reset_all_settings_message));
               alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {

                       // Get the current environment
                       final SharedPreferences loSharedPreferences = getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
                       // Read before clear() so the environment survives the reset; a missing key
                       // is read as 0 and passed to fromInteger.
                       final AppSettings.Environments env = AppSettings.Environments.fromInteger(loSharedPreferences.getInt( "Current_Environment", 0 ));

                       // Reset all Shared Preferences
                       final SharedPreferences.Editor loEditor = loSharedPreferences.edit();
                       loEditor.clear();
                       // The first commit applies clear() together with isTesting, and the second
                       // writes the environment back, leaving only those two keys in app_settings.
                       loEditor.putBoolean( "isTesting", true ).commit();
                       loEditor.putInt( "Current_Environment", AppSettings.Environments.toInteger(env) );
                       loEditor.commit();

                       dialog.dismiss();
                   }
               });

               alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.dismiss();

                   }
               });
               alert.setCancelable(false);
               final AlertDialog loAlertDialog = alert.create();
               loAlertDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RadioGroup radioGroup = view.findViewById(R.id.environment_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // An id outside the four buttons changes no environment but still clears cookies,
                // shows the toast and closes the dialog.
                switch (checkedId) {
                    case R.id.alpha_button:
                        AppSettings.getInstance().setCurrentEnvironment(AppSettings.Environments.ALPHA);
                        break;
                    case R.id.production_button:
                        AppSettings.getInstance().setCurrentEnvironment(AppSettings.Environments.PRODUCTION);
                        break;
                    case R.id.stage_button:
                        AppSettings.getInstance().setCurrentEnvironment(AppSettings.Environments.STAGE);
                        break;
                    case R.id.development_button:
                        AppSettings.getInstance().setCurrentEnvironment(AppSettings.Environments.DEVELOPMENT);
                        break;
                    default:
                        break;
                }

                // Remove local and WebView cookies
                CookieUtil.removeLocalCookie(getContext());
                CookieManager.getInstance().removeAllCookies(null);

                // The toast asks for a restart, and the dialog closes at once.
                Toast.makeText(getContext(), "Please kill and restart the app to use the new environment.", Toast.LENGTH_LONG).show();
                dismiss();
            }
        });
    }
}
