/*
 * Bridges a cloud profile fetch to a QuaririaGetProfilesCallback. The fetched bit string is
 * converted with BitTools.bitStringToMap before onSuccess, and a fetch error is forwarded
 * unchanged; getProfiles creates one of these per request.
 */
package com.quariria.key.business.personalization;

import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BitTools;

/**
 * 获取个性化设置项的回调接口
 */
public final class GetProfilesCallback extends ProfileFetcher.ProfileFetchCallback{

    public QuaririaGetProfilesCallback callback;

    public GetProfilesCallback(QuaririaGetProfilesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        callback.onSuccess(BitTools.bitStringToMap(data));
    }

    @Override
    public void onError(QuaririaException ex) {
        callback.onError(ex);
    }
}
