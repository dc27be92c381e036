/*
 * Runs AddPassOperation.addPass with the stored appId and serviceId on a new background thread and
 * turns its Response into one NfcApiResponse for the caller's callback. disable returns as soon as
 * the thread starts.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.AddPassOperation;

public final class PassDisableTask {
    private final String appId;
    private final String serviceId;

    private Thread worker;

    public PassDisableTask(String appId, String serviceId) {
        this.appId = appId;
        this.serviceId = serviceId;
    }

    public final void disable(final QuaririaNfcCallback callback) {
        // A call made while the earlier worker is not yet terminated throws. Once that thread has
        // finished, the same task object can run again.
        if (this.worker != null && this.worker.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        this.worker = new Thread(new Runnable() {
            @Override
            public void run() {
                Response<Object> updateResponse = new AddPassOperation(appId, serviceId).addPass();
                // Success maps to code 0 and "success". Otherwise the operation's own code and
                // message are passed on.
                callback.onResult(new NfcApiResponse(
                        updateResponse.isSuccess() ? 0 : updateResponse.getCode(),
                        updateResponse.isSuccess() ? "success" : updateResponse.getMessage()));
            }
        });
        this.worker.start();
    }
}
