/*
 * Continues syncPersonalizationSettings after a cloud fetch. The fetched string, which
 * ProfileFetcher has already cached, is written to the vehicle over BLE. If the fetch fails, the
 * last cached profile is written instead.
 */
package com.quariria.key.business.personalization;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

/**
 * 从云端获取最新设置后将其同步到车端
 */
public final class FetchThenSendCallback extends ProfileFetcher.ProfileFetchCallback {

    public PersonalizationManager manager;

    public String vin;

    public QuaririaCallback callback;

    public FetchThenSendCallback(PersonalizationManager manager, String vin, QuaririaCallback callback) {
        this.manager = manager;
        this.vin = vin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        /*
         * 同样的设置内容尝试再通过ble发送到车端
         */
        manager.sendPersonalized2Ble(vin, result, callback);
    }

    /**
     * The fetch error is dropped, so the caller only learns the outcome of the BLE write.
     */
    @Override
    public void onError(QuaririaException ex) {
        /*
         * 从云端获取最新数据失败时，再把最近一次本地已保存的数据发送到车端
         */
        PersonalizationManager.sendStoredToBle(manager, vin, callback);
    }
}
