/*
 * Requests the cplc from the wallet client with no parameters. It returns the reply's code,
 * message and CplcBean, or code 20000 if reading the result fails.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CplcBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletClient;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;

public class QueryCplcRequest {

    public static final String TAG = "O0000Oo0";

    public static Response<CplcBean> queryCplc() {
        VivoWalletResponse response = VivoWalletClient.getInstance().sendRequest("vivo_nfc_operation_query_cplc", null);
        CplcBean cplcBean;
        Response<CplcBean> result = new Response<>();
        try {
            // A null result casts without error, giving the reply's code and message with a null
            // bean. Only a result of another type, or an exception from getResult, reaches the
            // catch.
            cplcBean = ((CplcBean) response.getResult());
            result.setCode(response.getCode());
            result.setMessage(response.getMessage());
            result.setResult(cplcBean);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            result.setCode(20000);
            return result;
        }
        return result;
    }
}
