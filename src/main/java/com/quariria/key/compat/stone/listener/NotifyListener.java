/*
 * Same two methods as ResultListener, but not a subtype of it.
 */
package com.quariria.key.compat.stone.listener;

import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;

/**
 * 监听 成功/失败
 */

public interface NotifyListener {
    void onSuccess();
    void onFailure(ConnectErrorInfo error);
}
