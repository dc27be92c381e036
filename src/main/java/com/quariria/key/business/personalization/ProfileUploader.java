/*
 * Uploads a vehicle's edited personalization string to the cloud and reports the profile that the
 * server returns. upload stores the callback and sends the request with listener. A response with
 * no data, or an HTTP failure, becomes onResult(false, "", error). Otherwise handleResponse
 * extracts "parameter", falling back to a default, and reports success. Unlike ProfileFetcher, it
 * caches nothing; CloudSaveCallback does that.
 */
package com.quariria.key.business.personalization;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.PersonalProfileSetRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;

/**
 * 个性化设置保存到云端类
 */
public class ProfileUploader {

    public UploadCallback callback;

    public DisposeDataListener<SimpleResponse> listener = new DisposeDataListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse data) {
            // A successful HTTP call with null data is still reported as a failure, with code
            // 3003.
            if (data.getData() == null) {
                callback.onResult(false, "", new QuaririaException(3003));
                return;
            }

            handleResponse(data.getClearJson());
        }

        @Override
        public void onFailure(OkHttpException ex) {
            callback.onResult(false, "", new QuaririaException(ex.getErrorCode(), ex.getErrorMessage()));
        }
    };

    /**
     * 从 json 格式数据获取个性化配置选项内容
     * @param data json 数据
     */
    private void handleResponse(final String data) {
        // result stays empty if data is empty, has no "parameter" key, or fails to parse; a parse
        // exception is logged and swallowed.
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            try {
                JsonElement element = new JsonParser().parse(data);
                JsonObject jsonObject = element.getAsJsonObject();
                if (jsonObject.has("parameter")) {
                    result = jsonObject.get("parameter").getAsString();
                }
            } catch (Exception e) {
                LogUtils.e(ProfileUploader.class, "格式化错误" + e.getMessage());
            }
        }

        if (TextUtils.isEmpty(result)) {
            // This is the same eight-character default as ProfileFetcher uses, so a successful
            // result is never empty.
            result = "11111111";
        }

        // Even on success, the error argument is a non-null QuaririaException with code 0, so
        // receivers should check the state flag and not a null error.
        callback.onResult(true, result, new QuaririaException(0));
    }

    /**
     * 执行个性化设置保存任务，调用方需要注意不要并发执行任务
     * @param vin 车辆 VIN 码
     * @param profile 待保存的个性化设置数据
     * @param callback 保存任务执行后备调用接口
     */
    public final void upload(String vin, String profile, UploadCallback callback) {
        // The callback is kept in a single field that the listener reads later, so a second upload
        // on the same instance before the first returns redirects the first one's result.
        this.callback = callback;
        RequestCenter.setUpPersonalProfile(new PersonalProfileSetRequest(vin, profile), listener);
    }

    /**
     * 个性化配置保存结果回调接口
     */
    public static class UploadCallback {
        /**
         * This is a no-op default; state is true only when the server returned data.
         */
        public void onResult(boolean state, String result, QuaririaException ex) {}
    }
}
