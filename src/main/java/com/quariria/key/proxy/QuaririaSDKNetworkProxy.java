package com.quariria.key.proxy;

import com.quariria.key.callback.QuaririaRequestCallback;

import java.util.Map;

/**
 * 接入方代理 SDK 的网络请求：设置后 SDK 不再自己发送 HTTP 请求
 */
public interface QuaririaSDKNetworkProxy {
    /**
     * @param url      请求地址
     * @param method   请求方法
     * @param headers  请求头
     * @param content  请求体
     * @param callback 结果回调
     */
    void onProxyRequest(String url, String method, Map<String, String> headers, String content,
                        QuaririaRequestCallback callback);
}
