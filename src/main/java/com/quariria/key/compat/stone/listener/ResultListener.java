package com.quariria.key.compat.stone.listener;

import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;

/**
 * 结果回调
 * 失败时返回具体错误信息内容
 */
public interface ResultListener {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param error 错误信息
     */
    void onFailure(ConnectErrorInfo error);
}
