/*
 * Deletes a digital NFC key for one card on a background thread and reports the outcome through
 * the callback. The worker reads the device CPLC, then requests the key deletion with the aid and
 * CPLC to get a token and key id. It then lists the keys on the card: with exactly one key it
 * signs a delete request and removes the card, otherwise it signs an update request and updates
 * the card. Both of these paths upload the result before calling back. The worker keeps
 * intermediate values in the task's fields, so the bean builders give complete beans only after
 * those fields are set.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business;

import com.quariria.key.business.cert.DigitalKeyManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.dk.bean.DeleteNfcKeyBean;
import com.quariria.key.nfc.interanl.dk.business.DeleteNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.business.NfcResultUpload;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CardListBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CplcBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.IssueCardBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.DeleteCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.DeleteCardStateRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.QueryCardInfoRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.QueryCplcRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.UpdateCardRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.card.UpdateCardStateRequest;

/**
 * An instance runs one worker at a time; execute may start a new run only after the previous
 * worker has terminated.
 */
public final class DeleteKeyTask<T> {
    public final String aid;
    public final QuaririaNfcCallback callback;
    /**
     * Set by the worker from the key deletion response, then used by both signing steps and by the
     * multi-key update bean.
     */
    public String token;
    public String cplc;
    public String signData;
    /**
     * Set by the worker from the key id in the deletion response; only buildIssueCardBean sends
     * it.
     */
    public String businessId;
    public final String cardCode;
    /**
     * Written once at the start of each run, so every bean built in that run carries the same
     * value.
     */
    public String timestamp;
    public final String spId;
    /**
     * Worker of the latest run; execute checks its state to refuse overlapping runs.
     */
    public Thread thread;

    /**
     * Card key list from the last successful query; its size picks the deletion path.
     */
    public CardListBean cardList;

    public DeleteKeyTask(String aid, String businessId, String token, String cardCode,String spId, QuaririaNfcCallback callback) {
        this.aid = aid;
        this.callback = callback;
        this.cardCode = cardCode;
        this.spId = spId;
    }

    /**
     * Returns null at once, and results arrive only through callback.onResult, called on the
     * worker thread. A call made before the previous worker has terminated throws
     * IllegalStateException.
     */
    public Response<T> execute() {
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(() -> {
                timestamp = String.valueOf(System.currentTimeMillis());
                QueryCplcRequest queryCplcRequest = new QueryCplcRequest();
                Response<CplcBean> response = queryCplcRequest.queryCplc();
                if (response.isSuccess()) {
                    cplc = response.getResult().cplc;
                    // The CPLC read just above is required here; if the CPLC query fails, its code
                    // and message go straight to the callback and nothing else runs.
                    DeleteNfcKeyRequest deleteNfcKeyRequest = new DeleteNfcKeyRequest(aid, cplc);
                    Response<DeleteNfcKeyBean> response1 = deleteNfcKeyRequest.deleteNfcKey();
                    if (response1.isSuccess()) {
                        // The token and key id from this response feed every bean built later in
                        // this run.
                        token = response1.getResult().getToken();
                        businessId = response1.getResult().getKeyId();
                        //先查一下钥匙列表 --如果是多个钥匙,走删除钥匙 ; 如果是一个钥匙，走删除nfc
                        QueryCardInfoRequest queryCardInfoRequest = new QueryCardInfoRequest(cardCode);
                        Response<CardListBean> cardListResponse = queryCardInfoRequest.execute();
                        if (cardListResponse.isSuccess()) {
                            cardList = cardListResponse.getResult();
                            for (int i = 0; i < cardList.getCarkeyList().size(); i++) {
                                LogUtils.i(this,"cardlist------cardid--"+cardList.getCarkeyList().get(i)+"-----"+cardList.getCarkeyList().get(i).getCardId());
                                LogUtils.i(this,"cardlist------readerid--"+cardList.getCarkeyList().get(i)+"-----"+cardList.getCarkeyList().get(i).getReaderId());
                            }
                            // Exactly one key takes the last-key path; any other count, including
                            // an empty list, takes the update path below.
                            if (cardList.getCarkeyList().size() == 1) {
                                LogUtils.i(this,"剩一个钥匙，走删除nfc操作");
                                //走nfc删除的流程
                                DigitalKeyManager mDigitalKeyManager = new DigitalKeyManager(buildCplcBean(token).transDeleteSignParam(), "2");
                                Response<SignDataBean> signBeanResponse = mDigitalKeyManager.signData();
                                if (signBeanResponse.isSuccess()) {
                                    signData = signBeanResponse.getResult().getSignData();
                                    DeleteCardStateRequest deleteCardStateRequest = new DeleteCardStateRequest(cardCode);
                                    Response<String> deleteState = deleteCardStateRequest.execute();
                                    // The card is removed only after the state request succeeds;
                                    // if that request fails, deleteState keeps the failure, and
                                    // that failure is what gets uploaded and reported.
                                    if (deleteState.isSuccess()) {
                                        DeleteCardRequest deleteCardRequest = new DeleteCardRequest(buildSignBean(signData));
                                        deleteState = deleteCardRequest.execute();
                                    }
                                    //结果上传数据
                                    NfcResultUpload nfcResultUpload= new NfcResultUpload(aid, 2,
                                            cplc, (!deleteState.isSuccess()?1:0), android.os.Build.BRAND);
                                    // The upload flag is 1 when the final request failed and 0
                                    // when it succeeded; for example, a failed state request gives
                                    // 1, and the callback then receives that request's code and
                                    // message.
                                    nfcResultUpload.uploadNfcResult();
                                    callback.onResult(new NfcApiResponse(deleteState.getCode(), deleteState.getMessage()));

                                } else {
                                    //请求失败
                                    callback.onResult(new NfcApiResponse(signBeanResponse.getCode(), signBeanResponse.getMessage()));
                                }
                            } else {
                                LogUtils.i(this,"多个钥匙，走删除钥匙操作");
                                //走删除钥匙
                                DigitalKeyManager mDigitalKeyManager = new DigitalKeyManager(buildIssueCardBean(token, token).transDeleteParam(), "2");
                                Response<SignDataBean> signDataBeanResponse = mDigitalKeyManager.signData();
                                if (signDataBeanResponse.isSuccess()) {
                                    signData = signDataBeanResponse.getResult().getSignData();
                                    UpdateCardStateRequest updateCardStateRequest = new UpdateCardStateRequest(cardCode);
                                    Response<String> response2 = updateCardStateRequest.execute();
                                    // The update runs only if the state request succeeded;
                                    // otherwise response2 still holds the state failure, which is
                                    // then uploaded and reported.
                                    if (response2.isSuccess()) {
                                        //状态返回成功则走更新
                                        UpdateCardRequest updateCardRequest = new UpdateCardRequest(buildIssueCardBean(token, signData));
                                        response2 = updateCardRequest.execute();
                                    }
                                    //结果上传数据
                                    NfcResultUpload nfcResultUpload= new NfcResultUpload(aid, 2,
                                            cplc, (!response2.isSuccess()?1:0), android.os.Build.BRAND);
                                    nfcResultUpload.uploadNfcResult();
                                    callback.onResult(new NfcApiResponse(response2.getCode(), response2.getMessage()));
                                } else {
                                    callback.onResult(new NfcApiResponse(signDataBeanResponse.getCode(), signDataBeanResponse.getMessage()));
                                }
                            }
                        } else {
                            // Code 1000 from the card list query is reported as success with code
                            // 0, without signing, deleting or uploading.
                            if (cardListResponse.getCode() == 1000) {
                                callback.onResult(new NfcApiResponse(0, "delete key success"));
                            } else {
                                callback.onResult(new NfcApiResponse(cardListResponse.getCode(), cardListResponse.getMessage()));
                            }
                        }
                    } else {
                        //请求失败，上报删除结果
                        callback.onResult(new NfcApiResponse(response1.getCode(), response1.getMessage()));
                    }
                } else {
                    //请求失败，上报删除结果
                    callback.onResult(new NfcApiResponse(response.getCode(), response.getMessage()));
                }
            });
            thread.start();
        } else {
            throw new IllegalStateException("Cannot execute task: the task is already running.");
        }
        return null;
    }

    /**
     * 删除
     */
    private IssueCardBean buildIssueCardBean(String token, String signData) {
        // Builds the full bean for the multi-key path from the task fields, with operation type
        // "1" and an empty ExtraInfo. It reads cplc, businessId and timestamp, so it is complete
        // only after the worker has set them.
        IssueCardBean bean = new IssueCardBean();
        bean.setCardCode(cardCode);
        bean.setCplc(cplc);
        bean.setBusinessID(businessId);
        bean.setSpId(spId);
        bean.setTimestamp(timestamp);
        bean.setOperationType("1");
        bean.setSignData(signData);
        bean.setToken(token);
        bean.setExtraInfo(new IssueCardBean.ExtraInfo());
        return bean;
    }

    /**
     * 删除最后一张 签名
     */
    private IssueCardBean buildSignBean(String signData) {
        // Carries only the card code, spId, timestamp and signature, and is used for the final
        // card removal.
        IssueCardBean bean = new IssueCardBean();
        bean.setCardCode(cardCode);
        bean.setSpId(spId);
        bean.setTimestamp(timestamp);
        bean.setSignData(signData);
        return bean;
    }
    /**
     * 删除最后一张 签名参数
     */
    private IssueCardBean buildCplcBean(String signData) {
        // Same as buildSignBean plus the CPLC; the last-key path passes the token in as signData
        // and turns this bean into the parameters to sign.
        IssueCardBean bean = new IssueCardBean();
        bean.setCplc(cplc);
        bean.setCardCode(cardCode);
        bean.setSpId(spId);
        bean.setTimestamp(timestamp);
        bean.setSignData(signData);
        return bean;
    }
}
