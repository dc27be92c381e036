/*
 * Sends requests asynchronously through one shared OkHttpClient with 30-second connect, read and
 * write timeouts.
 */
package com.quariria.key.components.dependence.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * SDK 共用的 OkHttp 客户端，异步发送请求
 */
public class QuaririaOkHttpClient {
    private static final int TIME_OUT = 30;

    /**
     * Built once when the class loads, so every call reuses the same connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    public static Call sendRequest(Request request, Callback callback) {
        Call call = CLIENT.newCall(request);
        call.enqueue(callback);
        // The call is already enqueued when it is returned; the returned Call lets the caller
        // cancel it.
        return call;
    }
}
