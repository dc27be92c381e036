/*
 * Paged callback: each success delivers one page of QuaririaSecureKey objects plus whether another
 * page follows, and failure delivers a QuaririaException.
 */
package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.exception.QuaririaException;

import java.util.List;

/**
 * 钥匙列表查询回调
 */
public interface QuaririaKeysCallback {
    /**
     * @param secureKeyList 钥匙列表
     * @param hasMore       是否还有下一页
     */
    void onSuccess(List<QuaririaSecureKey> secureKeyList, boolean hasMore);

    void onError(QuaririaException exception);
}
