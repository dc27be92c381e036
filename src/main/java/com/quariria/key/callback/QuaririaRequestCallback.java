/*
 * Success hands back the response headers and body text; failures arrive as any Exception.
 */
package com.quariria.key.callback;

import java.util.Map;

/**
 * 代理网络请求结果回调
 */
public interface QuaririaRequestCallback {
    void onSuccess(Map<String, String> headers, String response);

    void onError(Exception e);
}
