/*
 * Makes one wallet service call off the caller's thread and copies the parsed reply into the
 * caller's response. run picks the binder method by operation name, then parses the returned JSON
 * with the type token matching that operation. It notifies the caller's lock both after parsing
 * and when the call throws. A parse failure sets code 20107, while a failed call leaves the code
 * the response already held.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;

import java.util.Map;

public final class WalletRequestThread<T> extends Thread {
    private VivoWalletClient api;
    private String operation;
    private Map params;
    /**
     * The same object that sendRequest returns, so results are written into it rather than
     * returned.
     */
    private VivoWalletResponse<T> response;
    /**
     * Monitor for this call only, which sendRequest waits on.
     */
    private Object lock;

    WalletRequestThread(VivoWalletClient api, String operation, Map params, VivoWalletResponse<T> response, Object lock) {
        this.api = api;
        this.operation = operation;
        this.params = params;
        this.response = response;
        this.lock = lock;
    }

    @Override
    public final void run() {
        try {
            // Stays empty for an operation name not listed below. Gson parses an empty string as
            // null, so reading its code throws and the code becomes 20107.
            String requestStr = "";
            switch (operation) {
                case "vivo_nfc_operation_query_cplc":
                    // A null service throws into the outer catch, leaving the 997 set before the
                    // thread started.
                    requestStr = VivoWalletClient.getService(api).queryCplc();
                    break;
                case "vivo_nfc_operation_issue_card":
                    requestStr = VivoWalletClient.getService(api).issueCard(params);
                    break;
                case "vivo_nfc_operation_issue_card_state":
                    requestStr = VivoWalletClient.getService(api).issueCardState(params);
                    break;
                case "vivo_nfc_operation_update_card":
                    requestStr = VivoWalletClient.getService(api).updateCard(params);
                    break;
                case "vivo_nfc_operation_update_card_state":
                    requestStr = VivoWalletClient.getService(api).updateCardState(params);
                    break;
                case "vivo_nfc_operation_delete_card":
                    requestStr = VivoWalletClient.getService(api).deleteCard(params);
                    break;
                case "vivo_nfc_operation_delete_card_state":
                    requestStr = VivoWalletClient.getService(api).deleteCardState(params);
                    break;
                case "vivo_nfc_operation_query_card_info":
                    requestStr = VivoWalletClient.getService(api).queryCardInfo(params);
                    break;
            }
            LogUtils.i(this, "vivo wallet response is " + requestStr);
            try {
                VivoWalletResponse<T> parsed;
                // Only CPLC and card info replies carry structured payloads; every other
                // operation's payload is parsed as a string.
                if (operation.equalsIgnoreCase("vivo_nfc_operation_query_cplc")) {
                    parsed = new Gson().fromJson(requestStr, new CplcResponseType().getType());
                } else if (operation.equalsIgnoreCase("vivo_nfc_operation_query_card_info")) {
                    parsed = new Gson().fromJson(requestStr, new CarkeyListResponseType().getType());
                } else {
                    parsed = new Gson().fromJson(requestStr, new StringResponseType().getType());
                }
                response.setCode(parsed.getCode());
                response.setMessage(parsed.getMessage());
                // A null payload leaves any result already on the response in place.
                if (null != parsed.getResult()) {
                    response.setResult(parsed.getResult());
                }
            } catch (Exception e) {
                LogUtils.e(VivoWalletClient.getTag(), e.toString());
                LogUtils.i(this, "parse vivo wallet response data fail");
                response.setCode(20107);
            }
            // The caller holds this monitor until its wait begins, so this notify only reaches a
            // caller that is already waiting.
            synchronized (lock) {
                lock.notifyAll();
            }
        } catch (Exception e) {
            LogUtils.e(VivoWalletClient.class.getSimpleName(), e.toString());
            // Also notified on failure, so the caller wakes right away instead of waiting out the
            // full 41 seconds.
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
}
