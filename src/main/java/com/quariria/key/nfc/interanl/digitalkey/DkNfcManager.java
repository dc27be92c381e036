/*
 * Wraps callback-style HTTP requests to the digital-key service in blocking methods that each
 * return one DkNfcResponse. Every method builds a request object and hands it to
 * RequestCenter.sendCommonRequest with a matching listener from this package. It then blocks on a
 * fresh lock object for up to 35000 ms, until that listener stores the result in a one-element
 * array and calls notifyAll. The instance has no fields, so concurrent calls share no state. Most
 * methods turn a missing result into code 20000, but the SIM methods and nfcOperation return null
 * in that case.
 */
package com.quariria.key.nfc.interanl.digitalkey;

import android.text.TextUtils;

import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.dk.bean.GetSignRequest;
import com.quariria.key.nfc.interanl.dk.request.DeleteSimNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.request.GetBusinessIDRequest;
import com.quariria.key.nfc.interanl.dk.request.GetCancelReportLossNfcKeyRequest;
import com.quariria.key.nfc.interanl.dk.request.GetCardKeyListRequest;
import com.quariria.key.nfc.interanl.dk.request.GetDeleteTokenRequest;
import com.quariria.key.nfc.interanl.dk.request.GetNfcKeyInfoRequest;
import com.quariria.key.nfc.interanl.dk.request.GetNfcReportLossKeyRequest;
import com.quariria.key.nfc.interanl.dk.request.GetPassDataRequest;
import com.quariria.key.nfc.interanl.dk.request.GetPersonalizeForSimRequest;
import com.quariria.key.nfc.interanl.dk.request.GetPersonalizeRequest;
import com.quariria.key.nfc.interanl.dk.request.GetSimCardInfoRequest;
import com.quariria.key.nfc.interanl.dk.request.NFCOperationRequest;
import com.quariria.key.nfc.interanl.dk.request.QueryHasSimCardRequest;
import com.quariria.key.nfc.interanl.dk.request.QuerySignDataRequest;
import com.quariria.key.nfc.interanl.dk.request.QuerySimNfcOperationResult;
import com.quariria.key.nfc.interanl.dk.request.VerifyRegisterResultRequest;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * NFC数字钥匙管理类<br>
 * 封装DK的各个接口
 */
public class DkNfcManager {

    /**
     * Holder idiom: the JVM runs this class's static initializer only on first use. INSTANCE is
     * therefore built once, when getInstance is first called, not when DkNfcManager itself is
     * loaded.
     */
    public static final class SingletonHolder {
        public static final DkNfcManager INSTANCE = new DkNfcManager();

        public static DkNfcManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the instance held by SingletonHolder, so every call yields the same object.
     */
    public static DkNfcManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * @describe 获取业务ID
     * @param cardNo
     *            主卡号
     * @param appId
     *            应用标识
     * @return response对象
     */
    public final DkNfcResponse getBusinessId(String cardNo, String appId) {
        LogUtils.i(this, "enter dk get business id");
        // A new lock per call, so one call's listener can wake only this call's waiting thread.
        final Object wait = new Object();
        // Single-element box shared with the listener, which writes slot 0. A plain local variable
        // could not be set from inside the listener.
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // BusinessIdListener later puts code 0 with the SimpleResponse, or code 20000 on failure,
        // into info[0] and notifies wait.
        RequestCenter.sendCommonRequest(new GetBusinessIDRequest(cardNo, appId), new BusinessIdListener(info, wait));
        // wait() must be called while holding the monitor of wait. It releases that monitor so the
        // listener can enter its synchronized block and call notifyAll.
        synchronized (wait) {
            try {
                // Blocks for at most 35000 ms, that is 35 s. It returns early when the listener
                // notifies; after the timeout it simply goes on with whatever info[0] holds.
                wait.wait(35000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early. The trace is printed, the exception is not
                // rethrown, and the method still returns below.
                e.printStackTrace();
            }
        }
        // info[0] is still null when no callback arrived during the wait, for example after the
        // 35000 ms timeout or an interrupt. It then gets the same code 20000 with no response that
        // onFailure writes, so this method never returns null.
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }
    /**
     * @describe 获取NFC钥匙信息
     * @param cardNo
     *            主卡号
     * @param deviceId
     *            设备ID
     * @return response对象
     */
    public final DkNfcResponse getNfcKeyInfo(String cardNo, String deviceId) {

        // Unlike getBusinessId, the log line includes deviceId. The rest follows the same send,
        // wait up to 35000 ms, and null-to-20000 steps.
        LogUtils.i(this, "enter dk get nfc key info, the deviceId is " + deviceId);
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // NfcKeyInfoListener fills info[0] and also logs when the request succeeds.
        RequestCenter.sendCommonRequest(new GetNfcKeyInfoRequest(cardNo, deviceId), new NfcKeyInfoListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }
    /**
     * @describe 获取档案数据
     * @param cardNo
     *            主卡号
     * @param deviceId
     *            设备ID
     * @return response对象
     */
    public final DkNfcResponse getPassData(String cardNo, String deviceId) {

        LogUtils.i(this, "enter dk get pass data, the deviceId is " + deviceId);
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // Same pattern as getNfcKeyInfo, with PassDataListener filling info[0].
        RequestCenter.sendCommonRequest(new GetPassDataRequest(cardNo, deviceId), new PassDataListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 获取卡钥匙列表
     * @return response对象
     */
    public final DkNfcResponse getCardKeyList(String cardNo, int pageNum, int size, boolean isShare) {
        LogUtils.i(this, "enter dk get card list");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // The request is built from the pageNum, size and isShare arguments passed in.
        RequestCenter.sendCommonRequest(new GetCardKeyListRequest(cardNo, pageNum, size, isShare), new CardKeyListListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // As in getBusinessId, a timeout or interrupt yields code 20000 rather than null.
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 个性化
     * @param cardNo
     *            主卡号
     * @param keyType
     *            NFC 类型
     * @param deviceId
     *            设备ID
     * @param appidName
     *            小程序名称
     * @param operationId
     *            成功后的唯一标识
     * @return response对象
     */
    public final DkNfcResponse requestPersonalize(String cardNo, String deviceId, int keyType, String appidName, String operationId) {
        LogUtils.i(this, "enter dk request personalize from server");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // PersonalizeListener fills info[0]. The wait and the fallback match getBusinessId.
        RequestCenter.sendCommonRequest(
                new GetPersonalizeRequest(cardNo, deviceId, keyType, appidName, operationId),
                new PersonalizeListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 请求签名
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse requestSign(String cardNo) {
        LogUtils.i(this, "enter dk request sign");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // Only the card number goes into GetSignRequest. SignRequestListener stores the outcome.
        RequestCenter.sendCommonRequest(new GetSignRequest(cardNo), new SignRequestListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 获取删除令牌
     * @param cardNo
     *            主卡号
     * @param deviceId
     *            设备ID
     * @return response对象
     */
    public final DkNfcResponse getCardDeleteToken(String cardNo, String deviceId) {
        LogUtils.i(this, "enter dk get card token");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // DeleteTokenListener stores the outcome. Thanks to the fallback below, this method never
        // returns null.
        RequestCenter.sendCommonRequest(new GetDeleteTokenRequest(cardNo, deviceId), new DeleteTokenListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 按键名排序拼接签名原文并请求签名数据
     * @param dataMap
     *            参与签名的数据
     * @param signData
     *            签名数据
     * @return response对象
     */
    public final DkNfcResponse requestSignData(Map<String, String> dataMap, String signData) {
        LogUtils.i(this, "enter dk request sign data");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];

        // Builds the sign source: entries sorted by key and joined as key=value pairs separated by
        // &.
        StringBuilder sb = new StringBuilder();
        // Copies the key set so it can be sorted without touching dataMap. A null dataMap throws
        // NullPointerException here.
        List<String> keyList = new ArrayList<>(dataMap.keySet());
        // Natural String order compares UTF-16 code units, so upper-case keys sort before
        // lower-case ones. A null key makes the sort throw NullPointerException.
        Collections.sort(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            // The key signData is never part of the source text, whatever its value.
            if ("signData".equals(key)) {
                continue;
            }
            String value = dataMap.get(key);
            // TextUtils.isEmpty is true for null and for "", so such entries are dropped entirely,
            // separator included. For example, {b=2, a=1, c="", signData=x} gives a=1&b=2.
            if (!TextUtils.isEmpty(value)) {
                // The "&" separator is added only when text has already been appended.
                sb.append(sb.length() == 0 ? "" : "&").append(key).append("=").append(value);
            }
        }
        // Logs only the length of the sign source text, which can hold the key token.
        LogUtils.d(DkNfcManager.class.getSimpleName(), "签名原文长度:" + sb.length());
        // The joined text and the separate signData argument go to QuerySignDataRequest. An empty
        // dataMap sends an empty source string.
        RequestCenter.sendCommonRequest(new QuerySignDataRequest(sb.toString(), signData), new SignDataListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 查询是否有SIM卡
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse queryHasSimCard(String cardNo) {
        // Same send-and-wait as getBusinessId, but without the log line and without the null
        // fallback.
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(new QueryHasSimCardRequest(cardNo), new HasSimCardListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Returns null if no callback arrived within 35000 ms or the wait was interrupted, so
        // callers must check for null before reading the result.
        return info[0];
    }

    /**
     * @describe 获取SIM卡信息
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse getSimCardInfo(String cardNo) {
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(new GetSimCardInfoRequest(cardNo), new SimCardInfoListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // May be null for the same reason as queryHasSimCard.
        return info[0];
    }

    /**
     * @describe 查询SIM卡NFC操作结果
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse querySimNfcOperationResult(String cardNo, String deviceId, String operationId) {

        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(new QuerySimNfcOperationResult(cardNo, deviceId, operationId), new SimNfcOperationResultListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Null when no callback arrived in time; there is no 20000 fallback here.
        return info[0];
    }

    /**
     * @describe 个性化SIM卡钥匙
     * @param cardNo
     *            主卡号
     * @param keyType
     *            NFC 类型
     * @param token
     *            令牌
     * @return response对象
     */
    public final DkNfcResponse personalizeForSim(String cardNo, String deviceId, int keyType, String token) {
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(new GetPersonalizeForSimRequest(cardNo, deviceId, keyType, token), new PersonalizeForSimListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // No null fallback, so a call that gets no callback during the wait returns null.
        return info[0];
    }

    /**
     * @describe 删除SIM卡NFC钥匙
     * @param cardNo
     *            主卡号
     * @param deviceId
     *            设备ID
     * @param deviceNfcId
     *            NFC钥匙设备ID
     * @return response对象
     */
    public final DkNfcResponse deleteSimNfcKey(String cardNo, String deviceId, String deviceNfcId) {
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(new DeleteSimNfcKeyRequest(cardNo, deviceId, deviceNfcId), new DeleteSimNfcKeyListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // deviceNfcId is sent together with cardNo and deviceId. The result is null if the wait
        // ends without a callback.
        return info[0];
    }

    /**
     * @describe 上报NFC操作结果到服务器
     * @param cardNo
     *            主卡号
     * @param operName
     *            操作模式
     * @param deviceId
     *            设备ID
     * @param operationId
     *            后台生成的operationId
     * @param lifeCycleData
     *            生命周期返回数据
     * @return response对象
     */
    public final DkNfcResponse nfcOperation(String cardNo, int operName, String deviceId, int operationId, String lifeCycleData) {

        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        RequestCenter.sendCommonRequest(
                new NFCOperationRequest(cardNo, operName, deviceId, operationId, lifeCycleData),
                new NfcOperationListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // operName and operationId are ints here, unlike the String operationId of
        // querySimNfcOperationResult. Like the SIM methods, this returns null when the wait ends
        // without a callback.
        return info[0];
    }

    /**
     * @describe 挂失申请
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse reportNfcLoss(String cardNo) {

        LogUtils.i(this, "enter dk nfc reset");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // NfcReportLossListener fills info[0]. Unlike nfcOperation, a missing result becomes code
        // 20000.
        RequestCenter.sendCommonRequest(new GetNfcReportLossKeyRequest(cardNo), new NfcReportLossListener(info, wait));

        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 挂失解除
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse cancelNfcReportLoss(String cardNo) {
        LogUtils.i(this, "enter dk cancel nfc reset");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // Mirrors reportNfcLoss, using GetCancelReportLossNfcKeyRequest and
        // CancelReportLossListener.
        RequestCenter.sendCommonRequest(new GetCancelReportLossNfcKeyRequest(cardNo), new CancelReportLossListener(info, wait));

        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }

    /**
     * @describe 校验注册小程序结果
     * @param cardNo
     *            主卡号
     * @return response对象
     */
    public final DkNfcResponse verifyRegisterResult(String cardNo) {

        LogUtils.i(this, "enter dk verify register applet result");
        final Object wait = new Object();
        final DkNfcResponse[] info = new DkNfcResponse[1];
        // VerifyRegisterResultListener fills info[0]. The 20000 fallback below keeps the return
        // value non-null.
        RequestCenter.sendCommonRequest(new VerifyRegisterResultRequest(cardNo), new VerifyRegisterResultListener(info, wait));
        synchronized (wait) {
            try {
                wait.wait(35000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (null == info[0]) {
            info[0] = new DkNfcResponse(20000, null);
        }
        return info[0];
    }
}
