/*
 * Asks the wallet backend whether a card can be added. A single CanAddCardRequest runs on a fresh
 * thread, and its result is logged as JSON. Its code and message are then passed unchanged to the
 * callback on that thread.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.cardrequests.CanAddCardRequest;

/**
 * Description: NFC 查询是否可以添加钥匙数据
 */
public final class CanAddKeyTask {

    public final String userId;
    public final String cardToken;
    public final String appId;

    /**
     * Holds the last started thread; checkCanAddKey reads it to refuse overlapping runs on the
     * same instance.
     */
    public Thread worker;

    public CanAddKeyTask(String userId, String cardToken, String appId) {
        this.userId = userId;
        this.cardToken = cardToken;
        this.appId = appId;
    }

    /**
     * 检查是否可以添加 NFC 钥匙
     *
     * @param callback 结果回调
     */
    public final void checkCanAddKey(final QuaririaNfcCallback callback) {
        // A call made while the previous run is still alive throws; once that thread has
        // terminated, the same instance can run again.
        if (worker != null && worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                CanAddCardRequest canAddRequest = new CanAddCardRequest(userId, cardToken, appId);
                Response<Object> response = canAddRequest.execute();
                // Inside the anonymous Runnable, this refers to the Runnable, not to the task.
                LogUtils.i(this, "CanAddNFCKey 查询结果：" + new Gson().toJson(response));
                callback.onResult(new NfcApiResponse(response.getCode(), response.getMessage()));
            }
        });
        worker.start();
    }

}
