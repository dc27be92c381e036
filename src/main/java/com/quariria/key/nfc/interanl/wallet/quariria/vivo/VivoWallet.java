/*
 * Maps the generic NFC key operations onto background tasks that share one spId and cardCode taken
 * from the configuration. Each operation reads what it needs from the request map and runs the
 * inherited environment check. A failed check goes straight to the caller's callback on the
 * calling thread. Otherwise the operation starts the matching task with a wrapped callback, and
 * the outcome is reported later through that callback.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcOperation;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.params.RequestKeys;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.DeleteKeyTask;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.IssueCardStateTask;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.IssueCardTask;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.QueryKeyInfoTask;

import java.util.Map;

public final class VivoWallet extends BaseNfcOperation {

    /**
     * Both values are fixed at construction, so every task started by this instance uses the same
     * spId and cardCode pair.
     */
    public final String spId;
    public final String cardCode;

    public VivoWallet(ConfigWrapper.NfcConfig.VivoProperty vivoProperty) {
        this.spId = vivoProperty.spId;
        this.cardCode = vivoProperty.cardCode;
    }

    @Override
    public void enableNfcKey(final Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this,"enter nfc enable Nfc Key ");
        // The VIN entry acts as the account id for the tasks. The car-model and action-type
        // entries are passed on as mobileModel and keyId.
        String accountId = params.get(RequestKeys.vinKey);
        String mobileModel = params.get(RequestKeys.carModelKey);
        String keyId = params.get(RequestKeys.actionTypeKey);
        // A passing check has its code forced to 0 before the task starts. A failing check is
        // returned unchanged and no task is created.
        NfcApiResponse check = super.checkEnvironment();
        if(check.isSuccess()){
            check.setCode(0);
        }
        if(!check.isSuccess()){
            callback.onResult(check);
            return;
        }
        // execute starts a worker thread and returns at once, so nothing after this line sees the
        // result; it arrives only through the wrapped callback.
        IssueCardTask<Void> issueCardTask = new IssueCardTask<>(accountId, mobileModel, keyId, cardCode, spId, wrapCallback(callback));
        issueCardTask.execute();
    }

    @Override
    public void queryNfcKeyState(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this,"enter nfc query Nfc Key Info ");
        String accountId = params.get(RequestKeys.vinKey);
        NfcApiResponse check = super.checkEnvironment();
        if(check.isSuccess()){
            check.setCode(0);
        }
        if(!check.isSuccess()){
            callback.onResult(check);
            return;
        }
        // The query needs only the account id, so the model and action-type entries are not read
        // here.
        QueryKeyInfoTask<Object> queryTask = new QueryKeyInfoTask<>(accountId, wrapCallback(callback));
        queryTask.execute();
    }

    @Override
    public void canAddNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this,"enter can Add Nfc Key ");
        NfcApiResponse check = super.checkEnvironment();
        if(check.isSuccess()){
            check.setCode(0);
        }
        if(!check.isSuccess()){
            callback.onResult(check);
            return;
        }
        // params is ignored; whether a key can be added is asked by card code alone.
        IssueCardStateTask<Void> queryTask = new IssueCardStateTask<>(cardCode, wrapCallback(callback));
        queryTask.execute();
    }

    @Override
    public void deleteNfcKey(Map<String, String> params, QuaririaNfcCallback callback) {
        LogUtils.i(this,"enter nfc delete Nfc Key ");
        String accountId = params.get(RequestKeys.vinKey);
        String mobileModel = params.get(RequestKeys.carModelKey);
        String keyId = params.get(RequestKeys.actionTypeKey);
        NfcApiResponse check = super.checkEnvironment();
        if(check.isSuccess()){
            check.setCode(0);
        }
        if(!check.isSuccess()){
            callback.onResult(check);
            return;
        }
        // Deletion takes the same five inputs as issuing, so both identify the key in the same
        // way.
        DeleteKeyTask<Void> deleteKeyTask = new DeleteKeyTask<>(accountId, mobileModel, keyId, cardCode, spId, wrapCallback(callback));
        deleteKeyTask.execute();

    }

    /**
     * Returns a failed base response unchanged and sets code 0 on a passing one. The four
     * operations above call the base check directly and apply the same normalization themselves.
     */
    @Override
    public NfcApiResponse checkEnvironment() {
        NfcApiResponse nfcApiResponse = super.checkEnvironment();
        if(!nfcApiResponse.isSuccess()){
            return nfcApiResponse;
        }
        nfcApiResponse.setCode(0);
        return nfcApiResponse;
    }
}
