/*
 * Queries the wallet for the issue state of one card on a background thread and reports it through
 * the callback. The request name and a map holding only the card code go to the wallet client. Any
 * response code other than 1007 is reported as code 0, while 1007 is passed through with its
 * message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.HashMap;
import java.util.Map;

public final class IssueCardStateTask<T> {
    public final QuaririaNfcCallback callback;
    public Thread thread;
    /**
     * Filled once in the constructor and reused unchanged by every run.
     */
    public final Map<String, String> params = new HashMap<>();

    public IssueCardStateTask(String cardCode, QuaririaNfcCallback callback) {
        this.callback = callback;
        this.params.clear();
        params.put("cardCode", cardCode);
    }

    /**
     * Returns null at once and refuses a new run until the previous worker has terminated.
     */
    public Response<T> execute() {
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(() -> {
                VivoWalletResponse vivoWalletResponse = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_issue_card_state", params);
                if (vivoWalletResponse.getCode() != 1007){
                    callback.onResult(new NfcApiResponse(0, vivoWalletResponse.getMessage()));
                }else {
                    callback.onResult(new NfcApiResponse(vivoWalletResponse.getCode(), vivoWalletResponse.getMessage()));
                }
            });
            thread.start();
        } else {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        return null;

    }

}
