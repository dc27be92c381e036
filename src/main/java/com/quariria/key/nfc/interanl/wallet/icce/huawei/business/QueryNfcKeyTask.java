/*
 * Reads an NFC key's state on a background thread. It adds the wallet pass, fetches the device id,
 * then queries the key info for that device and token. The first failing step reports its code and
 * message to the callback and ends the run. On success, the key info is attached to a code-0
 * response. One instance allows only one running worker at a time.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.AddPassOperation;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassDeviceIdQuery;

public final class QueryNfcKeyTask {

    public final String token;

    public final String appId;

    public final String passType;

    /**
     * The latest worker thread. execute refuses to start while it is NEW or alive, and allows a
     * rerun once it has TERMINATED.
     */
    public Thread workerThread;

    public QueryNfcKeyTask(final String token, final String appId, final String passType) {
        this.token = token;
        this.appId = appId;
        this.passType = passType;
    }

    public final void execute(final QuaririaNfcCallback callback) {
        if (workerThread != null && workerThread.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        workerThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                // Each call blocks this worker thread, and a failure returns before the next step,
                // so the key query needs both a successful add and a device id.
                final Response<Object> add = new AddPassOperation(appId, passType).addPass();
                if (!add.isSuccess()) {
                    callback.onResult(new NfcApiResponse(add.getCode(), add.getMessage()));
                    return;
                }
                final Response<String> deviceId = new PassDeviceIdQuery(appId).getDeviceId();
                if (!deviceId.isSuccess()) {
                    callback.onResult(new NfcApiResponse(deviceId.getCode(), deviceId.getMessage()));
                    return;
                }
                final String id = deviceId.getResult();
                final Response<NfcKeyInfo> query = new NfcKeyInfoQuery(token, id).queryNfcKeyInfo();
                if (!query.isSuccess()) {
                    // Only failures reach this branch, so the conditionals always choose the
                    // query's code and message.
                    callback.onResult(new NfcApiResponse(!query.isSuccess() ? query.getCode() : 0,
                            query.isSuccess() ? "success" : query.getMessage()));
                    return;
                }
                final NfcKeyInfo keyInfo = query.getResult();
                final NfcApiResponse response = new NfcApiResponse(0, "query succeed");
                // The key info is attached as returned, so the callback sees whatever fields the
                // query filled, and it is invoked on the worker thread.
                response.setKeyInfo(keyInfo);
                callback.onResult(response);
            }
        });
        workerThread.start();
    }

}
