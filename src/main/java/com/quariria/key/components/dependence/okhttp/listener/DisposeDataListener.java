package com.quariria.key.components.dependence.okhttp.listener;

import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;

/**
 * 网络请求结果回调
 */
public interface DisposeDataListener<T> {
    /**
     * 请求成功回调事件处理
     */
    void onSuccess(T responseObj);

    /**
     * 请求失败回调事件处理
     */
    void onFailure(OkHttpException exception);
}
