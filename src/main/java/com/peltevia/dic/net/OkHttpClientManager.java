package com.peltevia.dic.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One OkHttpClient for the whole app. Requests are asynchronous: the callback runs on an OkHttp
 * thread. When the system property dic.server is set (for example http://127.0.0.1:8080), every
 * request goes to that scheme, host and port, with the path and query kept.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClientManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpClientManager();
                }
            }
        }
        return mInstance;
    }

    public void enqueueGet(String url, Callback callback) {
        Request request = new Request.Builder().url(serverUrl(url)).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * A POST with an empty body.
     */
    public void enqueuePost(String url, Callback callback) {
        Request request = new Request.Builder().url(serverUrl(url))
                .post(RequestBody.create(null, new byte[0])).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    private static HttpUrl serverUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        String server = System.getProperty("dic.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl target = HttpUrl.parse(server);
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
