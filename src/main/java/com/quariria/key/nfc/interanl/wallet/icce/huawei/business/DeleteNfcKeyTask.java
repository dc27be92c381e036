/*
 * Deletes an NFC key on a background thread as a chain of blocking steps. It adds the wallet pass,
 * reads the device id, and queries the key info. It then fetches pass data to get the pass id,
 * requests a signature for that id, deletes the key on the server, and updates the wallet pass
 * with the signature. The first failing step reports its code and message to the callback and ends
 * the run. After the update, a result upload always runs before the final callback. One instance
 * allows only one running worker at a time.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business;

import android.os.Build;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PassDataBean;
import com.quariria.key.nfc.interanl.dk.bean.SignBean;
import com.quariria.key.nfc.interanl.dk.business.DeleteNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.dk.business.PassDataRequest;
import com.quariria.key.nfc.interanl.dk.business.SignRequest;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.AddPassOperation;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassDeviceIdQuery;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.operation.PassUpdate;

public final class DeleteNfcKeyTask {
    public final String token;

    public final String appId;

    public final String passType;

    /**
     * Holds the most recent worker. execute inspects its state to refuse overlapping runs, and a
     * task whose worker has finished can be executed again.
     */
    public Thread workerThread;

    public DeleteNfcKeyTask(final String token, final String appId, final String passType) {
        this.token = token;
        this.appId = appId;
        this.passType = passType;
    }

    public final void execute(final QuaririaNfcCallback callback) {
        // A thread that is NEW or still alive counts as running. Only no thread, or a TERMINATED
        // one, lets a new run start.
        if (workerThread != null && workerThread.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        workerThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                // Every step blocks this worker thread. Any failure returns early, so later steps,
                // including the upload, never happen.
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
                    // This branch is reached only when the query failed, so both conditionals
                    // always pick the query's own code and message.
                    callback.onResult(new NfcApiResponse(!query.isSuccess() ? query.getCode() : 0,
                            query.isSuccess() ? "success" : query.getMessage()));
                    return;
                }
                // If the key info reports no NFC card, the run ends with code 20008 before any
                // pass data, signature or delete request is made.
                if (query.getResult().noNFCCard()) {
                    callback.onResult(new NfcApiResponse(20008));
                    return;
                }
                final Response<PassDataBean> passDataRequest = new PassDataRequest(token, id).getPassData();
                if (!passDataRequest.isSuccess()) {
                    callback.onResult(new NfcApiResponse(passDataRequest.getCode(), passDataRequest.getMessage()));
                    return;
                }
                final PassDataBean passDataBean = passDataRequest.getResult();
                // The key id from the pass data serves as the pass id for both the sign request
                // and the wallet pass update.
                final String passId = passDataBean.getKeyId();
                LogUtils.i(this, "请求下来的passId是：" + passId);
                final Response<SignBean> signBeanResponse = new SignRequest(passId).getSign();
                if (!signBeanResponse.isSuccess()) {
                    callback.onResult(new NfcApiResponse(signBeanResponse.getCode(), signBeanResponse.getMessage()));
                    return;
                }
                final SignBean signBean = signBeanResponse.getResult();
                final String sign = signBean.getSign();
                // The server-side delete runs before the wallet pass update. If it fails, the pass
                // is not updated and no result is uploaded.
                final Response<DeleteNfcKeyBean> delete = new DeleteNfcKeyRequest(token, id).deleteNfcKey();
                if (!delete.isSuccess()) {
                    callback.onResult(new NfcApiResponse(delete.getCode(), delete.getMessage()));
                    return;
                }
                // The upload below runs whether or not this update succeeded. It sends 0 on
                // success and 1 on failure, with the fixed value 2, the device id and the device
                // brand, and its own outcome is ignored.
                final Response<Object> pass = new PassUpdate(passType, passId, sign).updatePass();
                // report the wallet delete result to the server
                new NfcResultUpload(token, 2,
                        id,
                        !pass.isSuccess() ? 1 : 0,
                        Build.BRAND
                ).uploadNfcResult();
                // A failed update is reported only after the upload, so the callback still
                // receives the update's code and message last.
                if (!pass.isSuccess()) {
                    callback.onResult(new NfcApiResponse(pass.getCode(), pass.getMessage()));
                    return;
                }
                callback.onResult(new NfcApiResponse(0, "delete nfc key success"));
            }
        });
        // The callback is invoked on this worker thread, never on the thread that called execute.
        workerThread.start();
    }

}
