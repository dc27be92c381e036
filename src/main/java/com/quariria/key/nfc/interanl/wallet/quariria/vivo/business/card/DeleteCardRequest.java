/*
 * Sends a delete-card operation through the wallet client singleton. It uses the four-key map that
 * IssueCardBean.transDeleteNFCParam builds when the request is constructed.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.Map;

public final class DeleteCardRequest {

    public final Map<String, String> params;

    public DeleteCardRequest(IssueCardBean issueCardBean) {
        this.params = issueCardBean.transDeleteNFCParam();
    }

    /**
     * Waits for sendRequest to return and passes back only the reply's code and message; any
     * result payload in the reply is dropped.
     */
    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_delete_card", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
