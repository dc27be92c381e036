/*
 * Sends an issue-card operation through the wallet client, with the eight-key map from
 * IssueCardBean.transToParam captured at construction.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

import java.util.Map;

public final class IssueCardRequest {

    public final Map<String, String> params;

    public IssueCardRequest(IssueCardBean issueCardBean) {
        this.params = issueCardBean.transToParam();
    }

    /**
     * Returns a Response holding only the reply's code and message; the payload, if any, is not
     * copied.
     */
    public final Response<String> execute() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_issue_card", params);
        Response<String> r = new Response<>(response.getCode(), response.getMessage());
        return r;
    }
}
