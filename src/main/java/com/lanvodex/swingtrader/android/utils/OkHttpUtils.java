/*
 * Wraps one lazily built OkHttpClient that every request helper here shares. The get and post
 * overloads build a Request from a URL, optional headers and, for post, a JSON body. They then
 * enqueue it so the result arrives on the given Callback; syncGET instead executes it on the
 * calling thread and returns the Response. The Context arguments are passed to getClient but never
 * read.
 */
package com.lanvodex.swingtrader.android.utils;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttpUtil:
 * This class is an util for using OkHttp,
 * it holds a single shared client and contains basic methods used.
 *
 */
public class OkHttpUtils {
    // Json format application
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Null until the first getClient call; after that, one instance and its connection pool serve
     * every request.
     */
    private static OkHttpClient client = null;

    public static OkHttpClient getClient(Context context) {
        synchronized (OkHttpUtils.class) {
            if (client == null) {
                // Redirects are not followed, so a 3xx response reaches the caller as is. Only the
                // connect timeout is set, to 10 seconds, leaving the read and write timeouts at
                // OkHttp's defaults.
                client = new OkHttpClient().newBuilder()
                        .followRedirects(false)
                        .followSslRedirects(false)
                        .connectTimeout(10, TimeUnit.SECONDS).build();
            }
            return client;
        }
    }

    /**
     * OkHttp httpGet method
     *
     * @param context           Context
     * @param url               API Request URL
     * @param okHttpCallback    API Callback to return
     */
    public static void get(Context context, String url, String json, Callback okHttpCallback) {
        // The json argument is not used; this sends the same bodiless GET as the three-argument
        // overload.
        final Request request = new Request.Builder().get()
                .url(url)
                .build();
        // enqueue returns at once, and the callback later gets onResponse or onFailure on an
        // OkHttp dispatcher thread, not the caller's thread.
        getClient(context).newCall(request).enqueue(okHttpCallback);
    }

    public static void get(Context context, String url, String type, String value, Callback okHttpCallback) {
        final Request request = new Request.Builder().get()
                .addHeader(type, value)
                .url(url)
                .build();
        getClient(context).newCall(request).enqueue(okHttpCallback);
    }

    public static void get(Context context, String url, Map<String,String> headers, Callback okHttpCallback) {
        // A null map throws NullPointerException here, before any request is built.
        Set<String> headerKeys = headers.keySet();
        Request.Builder builder = new Request.Builder().get();

        for (String headerKey : headerKeys) {
            builder.addHeader(headerKey, headers.get(headerKey));
        }

        final Request request = builder.url(url).build();
        getClient(context).newCall(request).enqueue(okHttpCallback);
    }

    /**
     * OkHttp httpGet method
     *
     * @param context           Context
     * @param  url              API Request URL
     * @param okHttpCallback    API Callback to return
     */
    public static void get(Context context, String url, Callback okHttpCallback) {
        final Request request = new Request.Builder().get()
                .url(url)
                .build();

        getClient(context).newCall(request).enqueue(okHttpCallback);
    }

    public static Response syncGET(Context context, String url, String type, String value) throws IOException {
        final Request request = new Request.Builder().get()
                .addHeader(type, value)
                .url(url)
                .build();
        // execute blocks until the response arrives or throws IOException. The caller owns the
        // returned Response and must close it to release the connection.
        return getClient(context).newCall(request).execute();
    }

    public static Response syncGET(Context context, String url, Map<String,String> headers) throws IOException {
        Set<String> headerKeys = headers.keySet();
        Request.Builder builder = new Request.Builder().get();

        for (String headerKey : headerKeys) {
            builder.addHeader(headerKey, headers.get(headerKey));
        }

        final Request request = builder
                .url(url)
                .build();
        return getClient(context).newCall(request).execute();
    }

    /**
     * OkHttp httpPost method
     *
     * @param context           Context
     * @param  url              API Request URL
     * @param okHttpCallback    API Callback to return
     */
    public static void post(Context context, String url, String json, String type, String value, Callback okHttpCallback) {
        // The body is the json string encoded as UTF-8 and sent with the JSON content type.
        RequestBody body = RequestBody.create(JSON, json);

        final Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);

        // The header is added only when both the name and the value are non-null; otherwise the
        // POST is sent without it.
        if (value != null && type != null) {
            builder.addHeader(type, value);
        }

        final Request request = builder.build();

        getClient(context).newCall(request).enqueue(okHttpCallback);
    }

    public static void post(Context context, String url, String json, Map<String,String> headers, Callback okHttpCallback) {
        RequestBody body = RequestBody.create(JSON, json);
        final Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);

        // Unlike the GET overloads that take a map, a null map here just means no extra headers.
        if (headers != null) {
            Set<String> headerKeys = headers.keySet();
            for (String headerKey : headerKeys) {
                builder.addHeader(headerKey, headers.get(headerKey));
            }
        }

        final Request request = builder.build();

        getClient(context).newCall(request).enqueue(okHttpCallback);
    }
}
