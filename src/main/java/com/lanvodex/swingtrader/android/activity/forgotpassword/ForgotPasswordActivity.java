/*
 * Screen that asks the server to send a password-reset email. init wires three listeners: the
 * email field turns red when it loses focus holding a non-empty invalid address; the back button
 * finishes the activity; the send button disables input and checks the address. If the address
 * passes, it posts to the forgot-password endpoint after 600 ms, maps the HTTP status to a toast
 * and then restores the inputs. onDestroy cancels outstanding calls on the OkHttp client.
 */
package com.lanvodex.swingtrader.android.activity.forgotpassword;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.OkHttpUtils;
import com.lanvodex.swingtrader.android.utils.Utils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ForgotPasswordActivity extends BaseActivity {
    private EditText emailEditText;
    private Button btnSendEmail;

    private Button btnBackToLogin;

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forgot_password);
    }

    @Override
    protected void bindViewById() {
        emailEditText = findViewById(R.id.activity_forgot_password_email_editText);
        btnSendEmail = findViewById(R.id.activity_forgot_password_send_email_btn);
        // The base class owns this field, and it must be bound here because showLoading and
        // dismissLoading throw while it is null.
        loadingIndicatorView = findViewById(R.id.avi);
        btnBackToLogin = findViewById(R.id.activity_forgot_password_back_to_login_btn);
    }

    @Override
    protected void init() {
        // This check only colors the text; it never blocks typing or sending.
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    String email = emailEditText.getText().toString().trim();
                    boolean isEmail = true;
                    // An empty field is skipped, so leaving the box blank does not turn it red.
                    if(email.length() != 0) {
                        isEmail = Utils.isEmail(email);
                        if (isEmail == false) {
                            emailEditText.setTextColor(Color.RED);
                        }
                    }
                } else {
                    // Regaining focus resets the color to white, which clears any earlier red
                    // mark.
                    emailEditText.setTextColor(Color.WHITE);
                }
            }
        });

        btnBackToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both controls are disabled first so that a second tap cannot start a parallel
                // request; each branch below turns them back on.
                btnSendEmail.setEnabled(false);
                emailEditText.setEnabled(false);
                String email = emailEditText.getText().toString().trim();
                if (Utils.isEmail(email)) {
                    showLoading();

                    Map<String, String> header = new HashMap<>();
                    header.put("Application", "swtapp");
                    // Handler with no argument uses the calling thread's Looper, and onClick runs
                    // on the main thread, so the request starts there 600 ms later, after
                    // showLoading has posted the indicator.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The body is an empty JSON object "{}"; the address is passed to
                            // Constants.API_FORGOT_PASSWORD to build the endpoint, and the header
                            // map adds the Application entry.
                            OkHttpUtils.post(getApplicationContext(), Constants.API_FORGOT_PASSWORD(email), "{}", header, new Callback() {

                                @Override
                                public void onFailure(Call call, IOException e) {
                                    toast("Request failed. Please retry.");
                                    // UI changes are wrapped in runOnUiThread so they work on
                                    // whichever thread the callback arrives; toast already posts
                                    // itself.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnSendEmail.setEnabled(true);
                                            emailEditText.setEnabled(true);
                                            dismissLoading();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    int code = response.code();
                                    // Only the status code is needed, so the response is closed at
                                    // once to release its connection before the UI work.
                                    response.close();
                                    switch (code) {
                                        case 200:
                                            toast("Email valid and reset password email sent.");
                                            break;
                                        case 404:
                                            toast("Email address not found.");
                                            break;
                                        case 400:
                                            toast("Invalid email format or empty email address.");
                                            break;
                                        case 500:
                                            toast("Internal server error ");
                                            break;
                                        // Any other status, for example 403 or 502, is logged and
                                        // shown with the same message as 500.
                                        default:
                                            Logger.w("Forgot password returned: " + code);
                                            toast("Internal server error ");
                                            break;
                                    }

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnSendEmail.setEnabled(true);
                                            emailEditText.setEnabled(true);
                                            dismissLoading();
                                        }
                                    });
                                }
                            });
                        }
                    }, 600);

                } else {
                    btnSendEmail.setEnabled(true);
                    emailEditText.setEnabled(true);
                    toast("Email address is not valid.");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispatcher.cancelAll cancels every queued and running call on this client, so started
        // calls do not deliver a response after the screen is gone; the cancelled calls report
        // through onFailure instead.
        OkHttpUtils.getClient(getApplicationContext()).dispatcher().cancelAll();
    }
}
