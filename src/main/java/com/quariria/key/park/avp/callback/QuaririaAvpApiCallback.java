package com.quariria.key.park.avp.callback;

/**
 * 代客泊车接口结果回调
 */
public interface QuaririaAvpApiCallback {

    /**
     * @param response 结果
     */
    void onResult(AvpResponse response);
}
