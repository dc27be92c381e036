/*
 * Holds server version details and fetches the version over HTTP through RequestCenter.
 * requestServerVersion uses Gson to parse the decrypted JSON of a successful response into
 * ServerVersionBean, then reports its version to the listener. It does not store the value itself,
 * so the caller writes it back with setVersion.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ServerVersionRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.ServerVersionBean;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * sdk server 版本信息
 */
public class QuaririaServerVersion {

    public String version;
    public String baseUrl;
    public String path;

    public void requestServerVersion(final IServerVersion listener) {
        ServerVersionRequest versionRequest = new ServerVersionRequest();
        RequestCenter.requestServerVersion(versionRequest,
                new DisposeDataListener<SimpleResponse>() {
                    @Override
                    public void onSuccess(SimpleResponse responseObj) {
                        // Here this is the anonymous listener, whose tag getTagString reduces to
                        // QuaririaServerVersion.
                        LogUtils.d(this, "onSuccess" + responseObj.getClearJson());
                        String clearJson = responseObj.getClearJson();
                        // An empty body ends the request silently, and the listener is not called.
                        if (!TextUtils.isEmpty(clearJson)) {
                            try {
                                Gson gson = new Gson();
                                ServerVersionBean bean = gson
                                        .fromJson(clearJson, ServerVersionBean.class);
                                if (listener != null) {
                                    listener.onSuccess(bean.getCloudMiVersion());
                                }

                            } catch (Exception e) {
                                // Parse errors, or a null bean from a JSON null body, end up here
                                // and are only logged; the listener is not told.
                                LogUtils.i(this, "获取云端版本失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // Network failures are only logged, so callers cannot tell a failure from
                        // a request that is still pending.
                        LogUtils.i(this, "获取云端版本失败:" + e.toString());
                    }
                });
    }

    /**
     * Success-only callback; there is no failure method.
     */
    public interface IServerVersion {
        /**
         * 获取成功
         *
         * @param version 版本号
         */
        void onSuccess(String version);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public String getVersion() {
        return version;
    }


    public void setVersion(String version) {
        this.version = version;
    }

}
