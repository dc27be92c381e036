/*
 * Adapts OkHttp's Callback to a DisposeDataListener. The constructor takes the listener and an
 * optional target class from a DisposeDataHandle and keeps the handler returned by MainHandler.
 * Each OkHttp callback does its reading on the calling thread and then posts a UIRunnable to that
 * handler, so the listener is only invoked from posted code. On a response, a non-empty
 * Authorization header is saved into AccountCache before the post, and handleResponse turns the
 * body into onSuccess with a parsed object or onFailure with an OkHttpException. Transport
 * failures become onFailure with NETWORK_ERROR and are logged after the listener is called.
 */
package com.quariria.key.components.implementation.http.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataHandle;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.MainHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * json回调处理类
 */
public class CommonJsonCallback<T> implements Callback {
    public static final String TAG = "CommonJsonCallback";

    /**
     * the java layer exception, do not like json error, file error...
     */
    public static final int NETWORK_ERROR = 4000;
    public static final String NETWORK_ERROR_MSG = "无可用网络";

    /**
     * the json data error
     */
    public static final int JSON_ERROR = 3003;
    public static final String JSON_ERROR_MSG = "服务端异常";

    /**
     * server result code, define by server
     */
    public static final String RESULT_CODE = "code";
    /**
     * A parsed body counts as success only when its "code" field equals this value; any other
     * numeric code is passed to the listener as the error code.
     */
    public static final int RESULT_CODE_VALUE = 0;

    public static final String ERROR_MSG = "msg";

    /**
     * Set once in the constructor; every listener call in this class goes through a post to this
     * handler.
     */
    public Handler mDeliveryHandler;
    /**
     * When null, handleResponse hands the raw body string to onSuccess instead of a Gson-parsed
     * object.
     */
    public Class<T> mClass;
    public DisposeDataListener mListener;


    public CommonJsonCallback(DisposeDataHandle handle) {
        this.mListener = handle.mListener;
        this.mClass = handle.mClass;
        this.mDeliveryHandler = MainHandler.getInstance();
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        String request;
        try {
            // The request text is used only for the log line; if building it throws, a placeholder
            // text is logged instead.
            request = call.request().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            request = "request fail";
        }
        String finalEff = request;
        mDeliveryHandler.post(new UIRunnable("", e, finalEff) {
            @Override
            public void run() {
                // The code here is always NETWORK_ERROR; the message is the IOException's own
                // message, which may be null, because the exception is always stored in this
                // runnable.
                mListener.onFailure(new OkHttpException(NETWORK_ERROR, getErrorMsg()));
                logError(getErrorDetail(), e);
            }
        });
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        String json = "";
        if (response.body() != null) {
            // The body is read fully here, on the callback thread, so only a String crosses to the
            // handler; a missing body leaves json empty, which handleResponse reports as
            // NETWORK_ERROR.
            json = response.body().string();
        }
        String token = response.header("Authorization");
        // The token is stored before the post, so the cache already holds it when the listener
        // runs; a missing or empty header leaves the stored token unchanged.
        if (!TextUtils.isEmpty(token)) {
            AccountCache.getInstance().refresh(InitBusiness.getAppContext()).setSdkLoginToken(token)
                    .onSave(InitBusiness.getAppContext());
        }
        mDeliveryHandler.post(new UIRunnable(json, null, "") {
            @Override
            public void run() {
                handleResponse(getData());
            }
        });
    }

    private void logError(String detial, IOException e) {
        LogUtils.d(TAG, "onFailure() : " + detial + ", error = " + e.toString());
    }

    /**
     * handle the response from remote server
     *
     * @param responseContent json string
     */
    private void handleResponse(String responseContent) {
        // Covers both a missing body and an empty one.
        if (TextUtils.isEmpty(responseContent)) {
            mListener.onFailure(new OkHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
            return;
        }
        LogUtils.v(TAG, "handleResponse() responseContent:" + responseContent);
        OkHttpException returnOkHttpException;
        T returnT = null;
        try {
            JSONObject jo = new JSONObject(responseContent);
            // Example: {"code":1001,"msg":"x"} gives onFailure(1001, "x"); {"code":"abc"} or a
            // body that is not a JSON object throws and lands in the catch as JSON_ERROR; an
            // object without "code" gives JSON_ERROR with JSON_ERROR_MSG.
            if (jo.has(RESULT_CODE)) {
                if (jo.getInt(RESULT_CODE) == RESULT_CODE_VALUE) { //is normal
                    if (mClass != null) {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        returnT = gson.fromJson(responseContent, mClass);
                    } else {
                        // Unchecked cast: with no target class the listener receives the body text
                        // itself.
                        returnT = (T) responseContent;
                    }
                    // Prepared in case Gson yields null, because success is decided below only by
                    // returnT being non-null.
                    returnOkHttpException = new OkHttpException(JSON_ERROR, JSON_ERROR_MSG);
                } else { //the code is error
                    returnT = null;
                    // getString throws if "msg" is missing, and the catch then reports JSON_ERROR
                    // with the exception's message.
                    returnOkHttpException = new OkHttpException(jo.getInt(RESULT_CODE), jo.getString(ERROR_MSG));
                }
            } else { // error
                returnT = null;
                returnOkHttpException = new OkHttpException(JSON_ERROR, JSON_ERROR_MSG);
            }
        } catch (Exception e) {
            returnT = null;
            returnOkHttpException = new OkHttpException(JSON_ERROR, e.getMessage());
        }

        // Exactly one listener call per response: onSuccess for a non-null result, otherwise the
        // chosen error is logged and then passed to onFailure.
        if (returnT != null) {
            mListener.onSuccess(returnT);
        } else {
            final OkHttpException finalOkException = returnOkHttpException;
            LogUtils.e(TAG, "网络请求时发生异常，" + returnOkHttpException.toString());
            mListener.onFailure(finalOkException);
        }
    }

    /**
     * Carries values captured on the callback thread into the posted code; its own run is empty,
     * so each post overrides run with the real work.
     */
    public class UIRunnable implements Runnable {
        public String data;
        public Exception exception;
        public String errorDetail;

        public UIRunnable(String data, Exception e, String errorDetail) {
            this.data = data;
            this.exception = e;
            this.errorDetail = errorDetail;
        }

        @Override
        public void run() {

        }

        public String getData() {
            return data;
        }

        public String getErrorDetail() {
            return errorDetail;
        }

        /**
         * The fixed fallback message is used only when no exception was stored.
         */
        public String getErrorMsg() {
            if (exception == null) {
                return "网络请求异常";
            } else {
                return exception.getMessage();
            }
        }
    }

}
