/*
 * Keeps a subscription id, user id and session cookie, and sends this device's Airship channel id
 * to the channel registration endpoint. setUserId stores the id and cookie and always sends;
 * setSubscriptionId sends only once a user id exists, so each request it starts carries the cookie
 * from setUserId. The request body holds only the channel id and the type android.
 */
package com.lanvodex.swingtrader.android.entity;

import android.content.Context;

import com.google.gson.JsonObject;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.utils.OkHttpUtils;
import com.orhanobut.logger.Logger;
import com.urbanairship.UAirship;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubscriptionInfo {
    private static final int DEVICE_TYPE = 3;
    private String subscriptionId;
    private String userId;
    private String cookie;

    public SubscriptionInfo() {
        subscriptionId = null;
        userId = null;
        cookie  = null;
    }

    public void setSubscriptionId(Context context, String id) {
        subscriptionId = id;

        // Before setUserId has run nothing is sent; the id is only stored.
        if (getUserId() != null) {
            postIds(context);
        }
    }

    public void setUserId(Context context, String id, String cookie) {
        userId = id;
        this.cookie = cookie;

        postIds(context);
    }

    public void postIds(Context context) {

        JsonObject jsonObj = new JsonObject();
        // Reads the channel id from the shared Airship instance at the moment of sending.
        jsonObj.addProperty("ChannelId", UAirship.shared().getChannel().getId());
        jsonObj.addProperty("ChannelType", "android");
        String json = jsonObj.toString();

        Map<String, String> headers = new HashMap<>();
        headers.put("Application", "swtapp");
        headers.put("Cookie", cookie);

        // Asynchronous; failures and status codes are only logged, and nothing is retried.
        OkHttpUtils.post(context, Constants.API_UA_CHANNEL_REGISTRATION, json, headers, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("Sending subscription ids failed.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.d("Sending subscription ids returned " + response.code() + ".");
                // Closing the response frees its connection.
                response.close();
            }
        });
    }

    public String getCookie() {
        return cookie;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getUserId() {
        return userId;
    }
}
