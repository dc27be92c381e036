/*
 * Fetches the collection strategy for an app id from the server and reports it through
 * StrategyCallback. Each outcome handled here, including an empty app id, a request failure, an
 * empty body, a parse error or a null parse result, passes a new empty StrategyBean instead of
 * null. A caller blocked on the callback is therefore released with something it can check with
 * isValid. A non-empty body is parsed with Gson into a StrategyBean.
 */
package com.quariria.key.components.dependence.dharma.strategy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.GetStrategyRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * The fetch worker of the dharma strategy.
 */
public final class StrategyGetter {

    public final void fetchStrategy(final String appId,
                              final StrategyCallback callback) {
        // A null or empty appId is answered at once on the caller's thread, without a network
        // request.
        if (TextUtils.isEmpty(appId)) {
            callback.onStrategy(new StrategyBean());
            return;
        }
        GetStrategyRequest request = new GetStrategyRequest(appId);
        // The response comes back later through the listener, not on this call.
        RequestCenter.getStrategy(request, new StrategyResponseListener(callback));
    }

    public static final class StrategyResponseListener implements DisposeDataListener {
        public StrategyCallback callback;

        public StrategyResponseListener(StrategyCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onFailure(OkHttpException e) {
            // The callback runs before logging, so the waiting side is woken first.
            callback.onStrategy(new StrategyBean());
            LogUtils.v(StrategyResponseListener.this,  "fail to get strategy data " + e.getErrorMessage() );
        }

        @Override
        public final void onSuccess(Object o) {
            // The listener assumes the request layer delivers a SimpleResponse, whose getClearJson
            // gives the body to parse.
            SimpleResponse simpleResponse = (SimpleResponse) o;
            String jsonContent = simpleResponse.getClearJson();
            LogUtils.v("DMStrategyGetter", jsonContent);
            if (TextUtils.isEmpty(jsonContent)) {
                callback.onStrategy(new StrategyBean());
                return;
            }
            try {
                StrategyBean strategyBean = new Gson().fromJson(jsonContent, StrategyBean.class);
                // Gson returns null for input such as an all-whitespace body, which passes the
                // isEmpty check. This branch turns that case into an empty bean.
                if (strategyBean != null) {
                    callback.onStrategy(strategyBean);
                } else {
                    callback.onStrategy(new StrategyBean());
                }
            } catch (Exception e) {
                callback.onStrategy(new StrategyBean());
                LogUtils.v(StrategyResponseListener.this, "埋点策略更新失败 ：" +e.getMessage());
            }
        }
    }

    /**
     * Shared by the server fetch here and by StrategyManager's blocking wrappers, which store the
     * bean and notify a waiting thread.
     */
    public interface StrategyCallback {
        void onStrategy(StrategyBean strategyBean);
    }

}
