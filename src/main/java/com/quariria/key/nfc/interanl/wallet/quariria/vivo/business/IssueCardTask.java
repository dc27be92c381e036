/*
 * Adds an NFC card key on a worker thread by chaining service calls. It reads the CPLC, refuses
 * accounts that already hold an NFC card, fetches the business id, checks whether the card is
 * already open on the server, and obtains a personalization token. It then signs the request data
 * and either updates the existing card or issues a new one, uploads the outcome, and reports it.
 * Intermediate results (timestamp, cplc, keyId, status, token, signData) live in instance fields
 * that later steps and the two bean builders read, so the steps must run in this order. The first
 * failing step reports its own code and message and ends the run.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business;

import android.os.Build;

import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PersonalizedKeyBean;
import com.quariria.key.nfc.interanl.dk.business.BusinessQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcKeyInfoQuery;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.dk.business.PersonalizedKeyQuery;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.BusinessBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CplcBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.IssueCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.IssueCardStateRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.QueryCplcRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.UpdateCardParamRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.UpdateCardStateRequest;

public final class IssueCardTask<T> {
    public final String          accountId;
    public final QuaririaNfcCallback callback;
    /**
     * Kept so execute can refuse to start while an earlier run of this object is still alive.
     */
    public       Thread          workerThread;
    public       String          keyId;
    public       String          cplc;
    public       String          signData;
    public final String cardCode;
    public       String token;
    public       int            status;    // 状态: 1卡片在服务器未开卡 2卡片在服务器记录已开通

    public final String spId;
    /**
     * Set once per run and copied into every bean that run builds, so the signed data and the
     * request sent afterwards carry the same timestamp.
     */
    public String timestamp;


    /**
     * The keyId field is filled during the run from the business query, not from the argument of
     * the same name; mobileModel is not stored.
     */
    public IssueCardTask(String accountId, String mobileModel, String keyId, String cardCode, String spId, QuaririaNfcCallback callback) {
        this.accountId = accountId;
        this.callback = callback;
        this.cardCode = cardCode;
        this.spId = spId;
    }

    /**
     * 执行任务，在工作线程中运行
     */
    public Response<T> execute() {
        // A thread that was never started or has finished lets the task run again. Calling execute
        // while a run is in progress throws IllegalStateException.
        if (workerThread != null && workerThread.getState() != Thread.State.TERMINATED) {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }

        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // With no callback there is nowhere to report results, so the thread ends before
                // any network call.
                if (callback == null) {
                    return;
                }
                timestamp = String.valueOf(System.currentTimeMillis());

                //查询CPLC
                Response<CplcBean> queryCplcRet = new QueryCplcRequest().queryCplc();
                // Every later step needs the CPLC, so failing to read it ends the run with that
                // response's code and message.
                if (queryCplcRet.isSuccess()) {
                    cplc = queryCplcRet.getResult().cplc;
                } else {
                    callback.onResult(new NfcApiResponse(queryCplcRet.getCode(), queryCplcRet.getMessage()));
                    return;
                }

                //nfc卡状态查询
                NfcKeyInfoQuery nfcKeyInfoQuery = new NfcKeyInfoQuery(accountId, cplc);
                Response<NfcKeyInfo> nfcKeyInfoRet = nfcKeyInfoQuery.queryNfcKeyInfo();
                if (nfcKeyInfoRet.isSuccess()) {
                    NfcKeyInfo nfcKeyInfo = nfcKeyInfoRet.getResult();
                    // An account that already has an NFC card gets code 20004 and no message, and
                    // nothing is issued.
                    if (nfcKeyInfo.hasNFCCard()) {
                        callback.onResult(new NfcApiResponse(20004));
                        return;
                    }
                } else {
                    callback.onResult(new NfcApiResponse(nfcKeyInfoRet.getCode(), nfcKeyInfoRet.getMessage()));
                    return;
                }
                //查询BusinessID
                BusinessQuery businessQuery = new BusinessQuery(accountId, cplc);
                Response<BusinessBean> queryBusinessRet = businessQuery.queryBusiness();
                if (queryBusinessRet.isSuccess()) {
                    // This overwrites keyId; from here on the bean builders use the business id
                    // returned by the server.
                    keyId = queryBusinessRet.getResult().getKeyId();
                } else {
                    callback.onResult(new NfcApiResponse(queryBusinessRet.getCode(), queryBusinessRet.getMessage()));
                    return;
                }

                //查询卡片在服务器是否开通
                IssueCardStateRequest issueCardStateRequest = new IssueCardStateRequest(cardCode);
                Response<String> issueCardState = issueCardStateRequest.execute();
                // Only code 1406 means the card is already open, which gives status 2 and the
                // update path. Any other code, whether success or an error, gives status 1 and the
                // issue path. For example, a network failure on this request leads to a fresh
                // issue attempt.
                if (issueCardState.getCode() == 1406){
                    status = 2;
                } else {
                    status = 1;
                }
                // The status chosen above goes into the token query, so the token matches the path
                // taken below.
                PersonalizedKeyQuery personalizedKeyRequest = new PersonalizedKeyQuery(accountId, keyId, status, null, cplc);
                Response<PersonalizedKeyBean> tokenRet = personalizedKeyRequest.queryPersonalizedKey();
                if(tokenRet.isSuccess()){
                    token = tokenRet.getResult().getToken();
                } else {
                    callback.onResult(new NfcApiResponse(tokenRet.getCode(), tokenRet.getMessage()));
                    return;
                }
                //开卡签名
                IssueCardBean issueCardBean = buildIssueCardBean(token, token);
                DigitalKeyManager digitalKeyManager = new DigitalKeyManager(issueCardBean.transToParam(),
                        "2");
                Response<SignDataBean> signDataRet = digitalKeyManager.signData();
                if (signDataRet.isSuccess()) {
                    signData = signDataRet.getResult().getSignData();
                } else {
                    callback.onResult(new NfcApiResponse(signDataRet.getCode(), signDataRet.getMessage()));
                    return;
                }

                //开卡
                Response<String> openCardRet;
                // If the state update fails, openCardRet keeps that failure, no parameter update
                // is sent, and the run goes on to the upload with a failure flag.
                if (status == 2) {//卡片已开通,以更新方式调接口,需重新签名
                    LogUtils.i(this,"response----------卡片在服务器记录已开通，调用更新接口 添加钥匙操作");
                    UpdateCardStateRequest updateCardStateRequest = new UpdateCardStateRequest(cardCode);
                    openCardRet = updateCardStateRequest.execute();
                    if (openCardRet.isSuccess()) {
                        // The update path builds beans with the operation type set and signs them
                        // through transToUpdateParam, not transToParam.
                        issueCardBean = buildIssueCardBeanWithType(token, token);
                        digitalKeyManager = new DigitalKeyManager(issueCardBean.transToUpdateParam(),
                                "2");
                        Response<SignDataBean> signDataAgainRet = digitalKeyManager.signData();
                        if (signDataAgainRet.isSuccess()) {
                            signData = signDataAgainRet.getResult().getSignData();
                            // Rebuilt with the new signature replacing the token in the signature
                            // slot; token and timestamp stay the same as in the signed data.
                            issueCardBean = buildIssueCardBeanWithType(token, signData);
                            UpdateCardParamRequest updateCardParamRequest = new UpdateCardParamRequest(issueCardBean);
                            openCardRet = updateCardParamRequest.execute();
                        } else {
                            callback.onResult(new NfcApiResponse(signDataAgainRet.getCode(), signDataAgainRet.getMessage()));
                            return;
                        }
                    }
                } else { //第一次开卡,以开卡方式调用接口,需重新签名
                    LogUtils.i(this,"response--------卡片在服务器未开卡");
                    issueCardBean = buildIssueCardBean(token, token);
                    digitalKeyManager = new DigitalKeyManager(issueCardBean.transToParam(),
                            "2");
                    Response<SignDataBean> signDataAgainRet = digitalKeyManager.signData();
                    if (signDataAgainRet.isSuccess()) {
                        signData = signDataAgainRet.getResult().getSignData();
                        // Same pattern as the update path: sign the bean that carries the token,
                        // then send a bean that carries the resulting signature.
                        issueCardBean = buildIssueCardBean(token, signData);
                        IssueCardRequest issueCardRequest = new IssueCardRequest(issueCardBean);
                        openCardRet = issueCardRequest.execute();
                    } else {
                        callback.onResult(new NfcApiResponse(signDataAgainRet.getCode(), signDataAgainRet.getMessage()));
                        return;
                    }
                }

                // The upload flag is 0 when the open or update call succeeded and 1 otherwise. The
                // upload's own result is not checked, so it never changes what the callback
                // receives.
                NfcResultUpload nfcResultUpload = new NfcResultUpload(accountId, 1, cplc, openCardRet.isSuccess() ? 0 : 1, Build.BRAND);
                nfcResultUpload.uploadNfcResult();
                callback.onResult(new NfcApiResponse(openCardRet.getCode(), openCardRet.getMessage()));
            }
        });
        workerThread.start();
        // Always returns null; the outcome is delivered only through the callback.
        return null;
    }

    /**
     * Reads cardCode, cplc, keyId, spId and timestamp from the fields, so it must not be called
     * before the run has set them. Each bean gets a new default ExtraInfo.
     */
    private IssueCardBean buildIssueCardBean(String token, String signData) {
        IssueCardBean bean = new IssueCardBean();
        bean.setCardCode(cardCode);
        bean.setCplc(cplc);
        bean.setBusinessID(keyId);
        bean.setSpId(spId);
        bean.setTimestamp(timestamp);
        bean.setSignData(signData);
        bean.setToken(token);

        IssueCardBean card = new IssueCardBean();
        IssueCardBean.ExtraInfo extraInfo = new IssueCardBean.ExtraInfo();
        bean.setExtraInfo(extraInfo);
        return bean;
    }

    /**
     * Builds the same bean as buildIssueCardBean but also sets operation type "2". It is used only
     * on the path for a card that is already open.
     */
    private IssueCardBean buildIssueCardBeanWithType(String token, String signData) {
        IssueCardBean bean = new IssueCardBean();
        bean.setCardCode(cardCode);
        bean.setCplc(cplc);
        bean.setBusinessID(keyId);
        bean.setSpId(spId);
        bean.setOperationType("2");
        bean.setTimestamp(timestamp);
        bean.setSignData(signData);
        bean.setToken(token);

        IssueCardBean card = new IssueCardBean();
        IssueCardBean.ExtraInfo extraInfo = new IssueCardBean.ExtraInfo();
        bean.setExtraInfo(extraInfo);
        return bean;
    }
}
