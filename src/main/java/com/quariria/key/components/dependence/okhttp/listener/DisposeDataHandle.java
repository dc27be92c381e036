/*
 * Pairs a response listener with an optional target class; the one-argument constructor leaves
 * mClass null, so code reading it must handle that case.
 */
package com.quariria.key.components.dependence.okhttp.listener;

/**
 * 定义回调业务，将反序列化细节封装给调用者
 */
public class DisposeDataHandle<T> {
    public DisposeDataListener mListener = null;
    public Class<T> mClass = null;

    public DisposeDataHandle(final DisposeDataListener listener) {
        this.mListener = listener;
    }

    public DisposeDataHandle(final DisposeDataListener listener, final Class<T> clz) {
        this.mListener = listener;
        this.mClass = clz;
    }
}
