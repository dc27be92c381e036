/*
 * Looks up the NFC key info for an aid on a background thread and reports it through the callback.
 * The worker first reads the device CPLC, then queries the key info with the aid and that CPLC. On
 * success the callback gets code 0 with the key info attached; otherwise it gets the failing
 * step's code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CplcBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.QueryCplcRequest;

public final class QueryKeyInfoTask<T> {
    public final String aid;
    public final QuaririaNfcCallback callback;
    /**
     * Written by the worker from the CPLC query and kept from the last successful run.
     */
    public String cplc;
    public Thread thread;

    public QueryKeyInfoTask(String aid, QuaririaNfcCallback callback) {
        this.aid = aid;
        this.callback = callback;
    }

    /**
     * Returns null at once, with the result delivered on the worker thread; a call before the
     * previous worker has terminated throws IllegalStateException.
     */
    public Response<T> execute() {
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(() -> {
                QueryCplcRequest queryCplcRequest = new QueryCplcRequest();
                Response<CplcBean> response = queryCplcRequest.queryCplc();
                // A failed CPLC query ends the run without the key info query.
                if (response.isSuccess()){
                    cplc = response.getResult().cplc;
                    NfcKeyInfoQuery nfcKeyInfoQuery = new NfcKeyInfoQuery(aid,cplc);
                    Response<NfcKeyInfo> nfcKeyInfoResponse = nfcKeyInfoQuery.queryNfcKeyInfo();
                    if (nfcKeyInfoResponse.isSuccess()){
                        NfcKeyInfo nfcKeyInfo = nfcKeyInfoResponse.getResult();
                        NfcApiResponse apiResponse = new NfcApiResponse(0,"query succeed");
                        apiResponse.setKeyInfo(nfcKeyInfo);
                        callback.onResult(apiResponse);
                    }else {
                        callback.onResult(new NfcApiResponse(nfcKeyInfoResponse.getCode(), nfcKeyInfoResponse.getMessage()));
                    }
                }else {
                    callback.onResult(new NfcApiResponse(response.getCode(), response.getMessage()));
                }
            });
            thread.start();
        } else {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        return null;
    }

}
