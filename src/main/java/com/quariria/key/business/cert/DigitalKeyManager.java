/*
 * Wraps the digital-key operations for a vehicle identified by VIN. Signing goes through
 * DkNfcManager; activating, cancelling and reloading keys go through RequestCenter; local checks
 * read the certificates and key style numbers kept by KeyTaHelper. The network calls are
 * asynchronous and report through ResultCallback, except queryKeyStatus, which blocks its caller
 * until a listener method runs. isKeyActive, checkKeyValidity, reloadKey and isMasterKey branch on
 * vehicleSecureKeyPolicy: value 2 routes to certificate helpers such as CertPresenceChecker,
 * KeyValidator and PKICertDownloader, and other values use the key style. Instances only hold the
 * parameters and signature that signData forwards.
 */
package com.quariria.key.business.cert;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.BleMacFetcher;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.KeyManager;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.cert.fetch.CertPresenceChecker;
import com.quariria.key.cert.fetch.PKICertDownloader;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.ActRequest;
import com.quariria.key.components.implementation.http.request.KeyCancelRequest;
import com.quariria.key.components.implementation.http.request.KeyReLoadRequest;
import com.quariria.key.components.implementation.http.request.KeyStateRequest;
import com.quariria.key.components.implementation.http.response.KeyCancelResponse;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.digitalkey.DkNfcManager;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.result.Result;
import com.quariria.key.tools.DKDate;
import com.quariria.key.tools.StringUtils;
import com.quariria.key.util.encoders.Hex;

import java.util.HashMap;
import java.util.Map;

/**
 * 数字钥匙业务类
 * @hide
 */
public final class DigitalKeyManager {
    /**
     * Extra request parameters forwarded by signData; the two-argument constructor never leaves
     * this null, but the no-argument constructor does.
     */
    public Map<String, String> extraParams;
    public String dkSignature;

    public DigitalKeyManager() {}

    /**
     * A null params map is replaced with an empty HashMap, so signData never forwards null; a
     * non-null map is kept by reference, not copied.
     */
    public DigitalKeyManager(Map<String, String> params, String signature) {
        if (params == null) {
            this.extraParams = new HashMap<>();
        } else {
            this.extraParams = params;
        }
        this.dkSignature = signature;
    }

    /**
     * 签名
     */
    public final Response<SignDataBean> signData() {
        // Sends the stored parameters and signature through the DkNfcManager singleton and
        // converts the reply with parseSignResponse.
        DkNfcResponse dkNfcResponse = DkNfcManager.getInstance().requestSignData(extraParams, dkSignature);
        return parseSignResponse(dkNfcResponse);
    }


    /**
     * 解析信息
     */
    public static Response<SignDataBean> parseSignResponse(DkNfcResponse dkNfcResponse) {
        // Every rejection returns code 20000: an unsuccessful NFC response, an empty clear JSON
        // body, a Gson parse error, or a bean without sign data. Only a fully parsed bean keeps
        // the response's own code, with the message "success".
        if (!dkNfcResponse.isSuccess()) {
            return new Response<>(20000);
        }
        String signResult = dkNfcResponse.getServerResult().getClearJson();
        if (TextUtils.isEmpty(signResult)) {
            return new Response<>(20000);
        }
        SignDataBean signDataBean;
        try {
            Gson gson = new Gson();
            signDataBean = gson.fromJson(signResult, SignDataBean.class);
        } catch (Exception e) {
            return new Response<>(20000);
        }
        if (signDataBean == null
                || TextUtils.isEmpty(signDataBean.getSignData())) {
            return new Response<>(20000);
        }
        return new Response<>(dkNfcResponse.getCode(), "success", signDataBean);
    }

    /**
     * 激活钥匙
     * @hide
     *
     * @param vin vin码
     */
    public static void activateKey(String vin, String token, final ResultCallback callback) {
        // The three KeyTaHelper values are passed to ActRequest by position, after vin and token.
        String appUTC = KeyTaHelper.getInstance().getSdkKey();
        String appVersionName = KeyTaHelper.getInstance().getAuthCode();
        String appKeyId = KeyTaHelper.getInstance().getSdkSecret();
        ActRequest request = new ActRequest(vin, token, appUTC, appVersionName, appKeyId);
        RequestCenter.requestActivate(request, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                final SimpleResponse spResponse = (SimpleResponse) responseObj;
                String data = spResponse.getClearJson();
                LogUtils.v("DigitalKeyManager", "activate response received");
                // An empty decrypted body means no key material arrived, so the callback gets
                // false with code 3003 and nothing is stored.
                if (TextUtils.isEmpty(data)) {
                    LogUtils.d("DigitalKeyManager", "下载临时钥匙失败：data is null");
                    callback.onFailure(false, new QuaririaException(3003));
                    return;
                }
                Result result = null;
                try {
                    DigitalKeyBean digitalKeyBean = new Gson()
                            .fromJson(data, DigitalKeyBean.class);
                    KeyTaHelper keyTaHelper = KeyTaHelper.getInstance();
                    // vckInfo, encKey and df arrive as hex strings and are decoded to bytes before
                    // storeKey. Any parse or decode exception in this block is reported as 3003,
                    // the same as an empty body.
                    byte[] vckInfo = Hex.decode(digitalKeyBean.getVckInfo());
                    byte[] encKey = Hex.decode(digitalKeyBean.getEncKey());
                    byte[] df = Hex.decode(digitalKeyBean.getDf());
                    digitalKeyBean.getKeyId();
                    result = keyTaHelper.storeKey(vin, vckInfo, encKey, df);
                } catch (Exception e) {
                    LogUtils.e("DigitalKeyManager", "下载临时钥匙失败 " + e.toString());
                    callback.onFailure(false, new QuaririaException(3003));
                    return;
                }
                // Both outcomes go through callback.onFailure, and the boolean carries the result.
                // It is true with code 0 when storeKey succeeded. Otherwise it is false with code
                // 9999, and the message appends the Result text, which is empty when storeKey
                // returned null.
                if (result != null && result.isSuccess()) {
                    LogUtils.d("DigitalKeyManager", "保存临时钥匙成功");
                    callback.onFailure(true, new QuaririaException(0));
                } else {
                    String resultStr = result == null ? "" : result.toString();
                    LogUtils.d("DigitalKeyManager", "保存临时钥匙失败 " + resultStr);
                    callback.onFailure(false, new QuaririaException(9999, "下载钥匙失败 " + resultStr));
                }
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                String errorMsg = okHttpException.getErrorMessage();
                int errorCode = okHttpException.getErrorCode();
                LogUtils.d("DigitalKeyManager", "下载临时钥匙失败,错误码:" + errorCode
                        + ",错误消息:" + errorMsg);
                // A network failure passes the HTTP error code and message straight through.
                callback.onFailure(false, new QuaririaException(errorCode, errorMsg));
            }
        });
    }

    /**
     * 注销钥匙
     * @hide
     */
    public static void cancelKey(String vin, final ResultCallback callback) {
        RequestCenter.requestKeyCancel(new KeyCancelRequest(vin), new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                KeyCancelResponse response = (KeyCancelResponse) responseObj;
                KeyCancelResponse.DataBean data = response.getData();
                // The success analytics event (state 1) fires as soon as the cancel request
                // returns, before the payload or its status is checked.
                AnalyticsManager.getInstance().onEvent("001002001",
                        new AnalyticsValue()
                                .put("vehicle_id", vin)
                                .put("state", "1"));
                // A missing data block, or resData that parses to no bean, yields onPending(false)
                // with 3003.
                if (data == null) {
                    callback.onPending(false, new QuaririaException(3003));
                    return;
                }
                String resData = data.getResData();
                // resData arrives encrypted; CipherHelper decrypts it before Gson parses it into
                // the status bean.
                String dataClear = CipherHelper.getInstance().decrypt(resData);
                KeyCancelResponse.DataBean.ResDataBean resDataBean = new Gson()
                        .fromJson(dataClear, KeyCancelResponse.DataBean.ResDataBean.class);
                if (resDataBean == null) {
                    callback.onPending(false, new QuaririaException(3003));
                    return;
                }
                int status = resDataBean.getStatus();
                // Only status 1 counts as a completed cancellation. Any other status reports false
                // with 3003 and leaves local certificates and the calibration cache untouched.
                if (status == 1) {
                    //SDK删除证书
                    if (KeyTaHelper.getInstance() != null) {
                        // Each KeyTaHelper result is only logged; a failure here does not change
                        // what the callback receives.
                        Result localCertificate = KeyTaHelper.getInstance().loadLocalCertificate(vin);
                        if (localCertificate != null && localCertificate.isSuccess()) {
                            LogUtils.d(KeyManager.class, "delete device certificate success");
                        } else {
                            LogUtils.e(KeyManager.class, "delete device certificate failed");
                        }

                        Result localCertificateInfo = KeyTaHelper.getInstance().loadLocalCertificateInfo(vin);
                        if (localCertificateInfo != null && localCertificateInfo.isSuccess()) {
                            LogUtils.d(KeyManager.class, "delete vehicle certificate success");
                        } else {
                            LogUtils.e(KeyManager.class, "delete vehicle certificate failed");
                        }
                    }

                    //只有在状态为1的情况下，才执行清除绑车状态
                    BleCalibrateCache.getInstance().onDelete(InitBusiness.getAppContext());

                    callback.onPending(true, new QuaririaException(0));

                } else {
                    callback.onPending(false, new QuaririaException(3003));
                }
            }

            @Override
            public void onFailure(OkHttpException okHttpException) {
                int errorCode = okHttpException.getErrorCode();
                String errorMsg = okHttpException.getErrorMessage();
                LogUtils.d("DigitalKeyManager", "注销钥匙失败,错误码:" + errorCode
                        + ",错误消息:" + errorMsg);
                // The failure event carries state 0 plus the HTTP error code as a string.
                AnalyticsManager.getInstance().onEvent("001002001",
                        new AnalyticsValue()
                                .put("vehicle_id", vin)
                                .put("state", "0")
                                .put("error_code", String.valueOf(errorCode)));
                callback.onPending(false, new QuaririaException(okHttpException.getErrorCode(), okHttpException.getErrorMessage()));
            }
        });
    }


    /**
     * 根据vin码查询服务器上钥匙的情况
     * @return KeyStatusResponse
     */
    public static KeyStatusResponse queryKeyStatus(String vin) {
        // Turns the asynchronous key-status request into a blocking call. A worker thread starts
        // the request, and the caller waits on lock until either listener method sets done[0].
        // done and response are final holders so the anonymous listeners can write to them. If
        // neither listener method ever runs, the caller keeps waiting.
        final Object lock = new Object();
        final boolean[] done = {false};
        final KeyStatusResponse response = new KeyStatusResponse();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestCenter.requestKeyStatus(new KeyStateRequest(vin), new DisposeDataListener() {
                    @Override
                    public void onSuccess(Object responseObj) {
                        SimpleResponse spResponse = (SimpleResponse) responseObj;
                        String data = spResponse.getClearJson();
                        LogUtils.d("DigitalKeyManager", "get server key status result:" + data);
                        KeyStatusBean keyStatusBean = null;
                        try {
                            keyStatusBean = new Gson().fromJson(data, KeyStatusBean.class);
                        } catch (Exception e) {
                            LogUtils.e("DigitalKeyManager", "转换KeyStatusBean出错" + e.toString());
                        }
                        response.setKeyStatusBean(keyStatusBean);
                        // Error code 0 is set even when data was empty or parsing failed, so a
                        // caller can receive code 0 with a null KeyStatusBean.
                        response.setErrorCode(0);
                        synchronized (lock) {
                            done[0] = true;
                            lock.notifyAll();
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException okHttpException) {
                        LogUtils.d("DigitalKeyManager", "get server key status failure, the error code is " + okHttpException.getErrorCode());
                        response.setErrorCode(okHttpException.getErrorCode());
                        synchronized (lock) {
                            done[0] = true;
                            lock.notifyAll();
                        }
                    }
                });
            }
        }).start();

        synchronized (lock) {
            try {
                // wait runs in a loop checking a completion flag, so a notifyAll that comes before
                // this thread reaches wait is not lost.
                while (!done[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait ends early and marks the response with error code 1.
                response.setErrorCode(1);
            }
        }
        return response;
    }

    /**
     * Maps a server key status to an SDK error code: 0 to 2017, 3 to 2001, 4 to 2002, 5 to 2023
     * and 6 to 2011. Any other status, for example 1 or 2, returns 0. keyStatusBean must not be
     * null.
     */
    public static int statusToErrorCode(KeyStatusBean keyStatusBean) {
        int status = keyStatusBean.getStatus();
        switch (status) {
            case 0:
                return 2017;
            case 3:
                return 2001;
            case 4:
                return 2002;
            case 5:
                return 2023;
            case 6:
                return 2011;
            default:
                return 0;
        }
    }

    /**
     * 检查钥匙是否可用
     * @hide
     * @return 是否可用
     */
    public static boolean isKeyUsable(String vin) {
        // A key is usable when a certificate exists with key style 1, or when KeyTaHelper reports
        // a free key. isFreeKey is called even when the first test already passed.
        boolean validKey = KeyTaHelper.getInstance().hasCertificate(vin) && KeyTaHelper.getInstance().getKeyStyle(vin) == 1;
        boolean freeKey = KeyTaHelper.getInstance().isFreeKey(vin);
        return validKey || freeKey;
    }

    /**
     * 判断有否有钥匙
     * @hide
     */
    public static boolean isKeyActive(QuaririaVehicleProperty vehicleProperty) {

        // Under policy 2, both a general certificate and an event certificate must be present.
        // Other policies need a stored certificate with key style 3, and there vehicleProperty
        // must be non-null, because getVin is called on it directly.
        if (vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
            return CertPresenceChecker.hasAnyCertificate(vehicleProperty.getVin()) &&
                    CertPresenceChecker.hasEventCertificate(vehicleProperty.getVin());
        }

        String vin = vehicleProperty.getVin();
        if (!KeyTaHelper.getInstance().hasCertificate(vin)) {
            return false;
        }
        return KeyTaHelper.getInstance().getKeyStyle(vin) == 3;
    }

    /**
     * 判断钥匙的有效期是否可以
     *
     * @return 错误码, 返回值: 0-可用, 1-不可用, 2012-钥匙尚未生效
     */
    public static int checkKeyValidity(QuaririaVehicleProperty vehicleProperty) {

        // Policy 2 hands the whole decision to KeyValidator.getKeyStatus.
        if (vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
            KeyValidator keyValidator = new KeyValidator();
            return keyValidator.getKeyStatus(vehicleProperty);
        }

        String vin = vehicleProperty.getVin();

        // The checks run in order and the first failure returns 1: no certificate, matchesAccount
        // failing for the cached phone number, key style 3, or style 2 or 4 with no offline uses
        // left.
        if (!KeyTaHelper.getInstance().hasCertificate(vin)) {
            return 1;
        }
        if (!KeyTaHelper.getInstance().matchesAccount(vin, AccountCache.getInstance().getPhoneNumber())) {
            return 1;
        }
        if (KeyTaHelper.getInstance().getKeyStyle(vin) == 3) {
            return 1;
        }
        if ((KeyTaHelper.getInstance().getKeyStyle(vin) == 2
                || KeyTaHelper.getInstance().getKeyStyle(vin) == 4)
                && OfflineUsageCounter.create(vin).getRemainingUses() <= 0) {
            return 1;
        }

        // Style 1 keys are checked only against endTime; other styles also return 2012 when now is
        // before startTime. Example: with startTime 2000 and endTime 5000, now 1000 gives 2012 for
        // style 2 but 0 for style 1, and now 6000 gives 1 for both.
        long startTime = KeyTaHelper.getInstance().getStartTime(vin);
        long endTime = KeyTaHelper.getInstance().getEndTime(vin);
        boolean isDriverKey = KeyTaHelper.getInstance().getKeyStyle(vin) == 1;
        LogUtils.d("AESKeyManager", "检查钥匙有效期：" + (isDriverKey ? "车主" : "非车主") + "_开始时间：" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", startTime)
                + "_结束时间：" + DKDate.formatTime("yyyy-MM-dd HH:mm:ss", endTime));

        long now = System.currentTimeMillis();
        if (isDriverKey) {
            if (now > endTime) {
                return 1;
            }
        } else if (now > endTime) {
            return 1;
        } else if(now < startTime) {
            return 2012;
        }

        return 0;
    }

    /**
     * 重新下载钥匙
     * @param vehicleProperty 车辆属性信息
     * @param resultCallback  回调
     */
    public static void reloadKey(QuaririaVehicleProperty vehicleProperty, KeyStatusBean keyStatusBean,
                                 ResultCallback resultCallback) {

        LogUtils.d("DigitalKeyManager", "重新下载钥匙-------");

        // Policy 2 downloads only the certificates missing for the given status bean and reports
        // through CertUpdateCallback. Other policies send a KeyReLoad request, whose reply
        // KeyRedownloadListener handles with a new KeyBusiness.
        if (vehicleProperty != null
                && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
            KeyValidator keyValidator = new KeyValidator();
            String vin = vehicleProperty.getVin();

            new PKICertDownloader().downloadMissingCerts(vin, keyStatusBean, new CertUpdateCallback(keyValidator, vin, resultCallback));
        } else {
            KeyBusiness keyBusiness = new KeyBusiness();
            LogUtils.d("AESKeyManager", "重新下载钥匙-------");
            String vin = vehicleProperty.getVin();
            String sdkKey = KeyTaHelper.getInstance().getSdkKey();
            String authCode = KeyTaHelper.getInstance().getAuthCode();
            String sdkSecret = KeyTaHelper.getInstance().getSdkSecret();
            RequestCenter.requestKeyReLoad(new KeyReLoadRequest(vin, sdkKey, authCode, sdkSecret),
                    new KeyRedownloadListener(keyBusiness, resultCallback, vin));
        }
        // In both branches, a BLE MAC lookup for the VIN starts right after the reload request.
        // Its outcome is only logged and never reaches resultCallback, and vehicleProperty must be
        // non-null here.
        LogUtils.d("DigitalKeyManager", "通过Vin获取车辆信息-------");
        BleMacFetcher.getMacByVin(vehicleProperty.getVin(), new QuaririaCallback() {
            @Override
            public void onSuccess() {
                LogUtils.i(this, "mac address request success");
            }

            @Override
            public void onError(QuaririaException exception) {
                LogUtils.i(this, "mac address request failure");
            }
        });
    }

    /**
     * 判断钥匙是否为主钥匙
     * @hide
     * @return boolean true:主钥匙 false:非主钥匙
     */
    public static boolean isMasterKey(QuaririaVehicleProperty vehicleProperty) {

        if (vehicleProperty != null
                && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {

            // Under policy 2, an empty VIN or a missing certificate means not master. Otherwise
            // the key is master unless the certificate name contains the CN=DIGK.FRND marker.
            if (StringUtils.isEmpty(vehicleProperty.getVin())) {
                return false;
            }

            RemoteConfig config = KeyTaHelper.getInstance().getCertificate(vehicleProperty.getVin());

            if (config == null) {
                return false;
            }

            return !config.name.contains("CN=DIGK.FRND");

        } else {
            // Other policies treat key style 1 as the master key, the same style that isKeyUsable
            // accepts together with a certificate.
            String vin = vehicleProperty.getVin();
            return KeyTaHelper.getInstance().getKeyStyle(vin) == 1;
        }
    }

}
