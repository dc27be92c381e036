/*
 * Bridges a QuaririaRequestCallback to a DisposeDataListener. getCallback exposes a single adapter
 * instance. Its onSuccess and onError post a UIRunnable to the handler from MainHandler, and the
 * posted code calls the listener. On success, the Authorization header is matched
 * case-insensitively and saved into AccountCache before posting. handleResponse then maps the body
 * to onSuccess or onFailure with an OkHttpException. The listener and the target class are fixed
 * at construction.
 */
package com.quariria.key.components.implementation.http.callback;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.callback.QuaririaRequestCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.MainHandler;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 代理请求类
 */
public class ProxyRequest<T> {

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

    public static final int OTHER_ERROR = -3; //其他错误

    /**
     * server result code, define by server
     */
    public static final String RESULT_CODE = "code";
    public static final int RESULT_CODE_VALUE = 0;

    public static final String ERROR_MSG = "msg";

    public Handler mDeliveryHandler;
    public Class<T> mClass;
    public DisposeDataListener mListener;

    /**
     * tClass may be null, in which case the raw body string is delivered to onSuccess.
     */
    public ProxyRequest(DisposeDataListener listener, Class<T> tClass) {
        mListener = listener;
        mClass = tClass;
        mDeliveryHandler = MainHandler.getInstance();
    }

    /**
     * Returns the same adapter instance each time; it reads mListener and mDeliveryHandler only
     * when a callback fires.
     */
    public QuaririaRequestCallback getCallback() {
        return callback;
    }

    /**
     * Adapter from QuaririaRequestCallback to DisposeDataListener; both paths post to the main
     * handler before touching the listener.
     */
    public QuaririaRequestCallback callback = new QuaririaRequestCallback() {
        @Override
        public void onSuccess(Map<String, String> headers, String response) {
            String token = "";
            if (headers != null) {
                // Copying into a case-insensitive TreeMap lets "authorization" or any other casing
                // of the header name match the lookup.
                Map<String, String> head = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                head.putAll(headers);
                token = head.get("Authorization");
            }
            // Covers null headers and an absent header. The token is stored before the post, so
            // the cache holds it when the listener runs.
            if (!TextUtils.isEmpty(token)) {
                AccountCache.getInstance().refresh(InitBusiness.getAppContext()).setSdkLoginToken(token)
                        .onSave(InitBusiness.getAppContext());
            }
            mDeliveryHandler.post(new UIRunnable(response, null) {
                @Override
                public void run() {
                    handleResponse(getData());
                }
            });
        }

        @Override
        public void onError(final Exception e) {
            // Any exception, not only an I/O failure, is reported as NETWORK_ERROR with that
            // exception's message.
            mDeliveryHandler.post(new UIRunnable("", e) {
                @Override
                public void run() {
                    mListener.onFailure(new OkHttpException(NETWORK_ERROR, getErrorMsg()));
                }
            });
        }
    };

    /**
     * Holds the data or exception for the posted code; its own run is empty, and each post
     * overrides it.
     */
    public class UIRunnable implements Runnable {
        public String data;
        public Exception exception;

        public UIRunnable(String data, Exception e) {
            this.data = data;
            this.exception = e;
        }

        @Override
        public void run() {

        }

        public String getData() {
            return data;
        }


        public String getErrorMsg() {
            if (exception == null) {
                return "网络请求异常";
            } else {
                return exception.getMessage();
            }
        }
    }

    /**
     * handle the response from remote server
     *
     * @param responseContent json string
     */
    private void handleResponse(String responseContent) {
        // A null or empty body is reported as NETWORK_ERROR without any parsing.
        if (TextUtils.isEmpty(responseContent)) {
            mListener.onFailure(new OkHttpException(NETWORK_ERROR, NETWORK_ERROR_MSG));
            return;
        }
        LogUtils.v(this, "handleResponse() responseContent:" + responseContent);
        try {
            JSONObject jo = new JSONObject(responseContent);
            if (jo.has(RESULT_CODE)) {
                // Success path: with a target class, Gson parses the body and a null result
                // becomes JSON_ERROR; without a class, the body string itself goes to onSuccess.
                if (jo.getInt(RESULT_CODE) == RESULT_CODE_VALUE) { //is normal
                    if (mClass != null) {
                        Gson gson = new Gson();
                        T returnT = gson.fromJson(responseContent, mClass);
                        if (returnT != null) {
                            mListener.onSuccess(returnT);
                        } else {
                            mListener.onFailure(new OkHttpException(JSON_ERROR, JSON_ERROR_MSG));
                        }
                    } else {
                        mListener.onSuccess(responseContent);
                    }
                } else { //the code is error
                    // A non-zero code is passed through with the server's "msg", e.g.
                    // {"code":5,"msg":"m"} gives onFailure(5, "m"); a missing "msg" throws and the
                    // catch reports JSON_ERROR.
                    mListener.onFailure(new OkHttpException(jo.getInt(RESULT_CODE), jo.getString(ERROR_MSG)));
                }
            } else { // error
                mListener.onFailure(new OkHttpException(JSON_ERROR, JSON_ERROR_MSG));
            }
        } catch (Exception e) {
            // Also covers a body that is not a JSON object and a non-numeric "code"; the message
            // is the exception's own.
            mListener.onFailure(new OkHttpException(JSON_ERROR, e.getMessage()));
            LogUtils.e(this, e);
        }
    }
}
