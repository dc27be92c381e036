/*
 * Fetches a vehicle's personalization string from the cloud. fetch stores the callback and sends
 * the request with listener. On an HTTP success, saveProfile extracts the "parameter" value,
 * caches it and calls onSuccess. An HTTP failure becomes onError with the server's code and
 * message. After an HTTP success, onError is never called, because a missing or unparsable value
 * falls back to a default.
 */
package com.quariria.key.business.personalization;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.cache.PersonalProfileCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.PersonalProfileGetRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 个性化设置从云端获取类
 */
public class ProfileFetcher {

    public ProfileFetchCallback callback;

    /**
     * The listener reads the callback field only when the response arrives, so it reports to
     * whichever callback the latest fetch on this instance set.
     */
    public DisposeDataListener<SimpleResponse> listener = new DisposeDataListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse data) {
            saveProfile(data.getClearJson());
        }

        @Override
        public void onFailure(OkHttpException ex) {
            callback.onError(new QuaririaException(ex.getErrorCode(), ex.getErrorMessage()));
        }
    };

    /**
     * 执行获取个性化配置任务，最终结果在成功时会存储到本地，调用一次只可执行一个任务，务必注意
     * @param vin 车辆 VIN 码
     * @param callback 回调接口
     */
    public final void fetch(String vin, ProfileFetchCallback callback) {
        // The field must be set before the request is sent, because the listener reads it when the
        // response arrives.
        this.callback = callback;
        RequestCenter.getPersonalProfile(new PersonalProfileGetRequest(vin), listener);
    }

    /**
     * 从返回的 json 格式数据中解析个性化配置值
     * @param clearData json 数据
     */
    private void saveProfile(String clearData) {
        LogUtils.i(this, "云端获取到的个性化设置数据为：" + clearData);
        // result stays empty if clearData is empty, has no "parameter" key, or fails to parse; a
        // parse exception is logged and swallowed.
        String result = "";
        if (!TextUtils.isEmpty(clearData)) {
            try {
                JsonElement element = new JsonParser().parse(clearData);
                JsonObject jsonObject = element.getAsJsonObject();
                if (jsonObject.has("parameter")) {
                    result = jsonObject.get("parameter").getAsString();
                }
            } catch (Exception e) {
                LogUtils.e(ProfileFetcher.class, "格式化错误" + e.getMessage());
            }
        }

        if (TextUtils.isEmpty(result)) {
            // The default is eight '1' characters, so the callback and the cache never receive an
            // empty profile.
            result = "11111111";
        }

        // The fetched or default value replaces the local cache before the callback runs, so the
        // callback's code already sees it cached.
        PersonalProfileCache.getInstance()
                .ensureLoaded(InitBusiness.getAppContext())
                .setProfile(result)
                .onSave(InitBusiness.getAppContext());

        callback.onSuccess(result);
    }

    /**
     * 从云端获取个性化配置成功或失败的回调接口
     */
    public static class ProfileFetchCallback {
        /**
         * These are no-op defaults, so subclasses override only the outcome they handle.
         */
        public void onSuccess(String result) {}
        public void onError(QuaririaException ex) {}
    }
}
