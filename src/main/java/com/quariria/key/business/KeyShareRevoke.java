/*
 * Checks input for revoking or sharing a digital key, then sends the matching HTTP request through
 * RequestCenter. Each entry point wraps the caller's QuaririaCallback in a listener, so local
 * check failures and the server reply both reach the caller as a QuaririaException. The server
 * reply is parsed by RevokeListener or ShareListener. A null callback throws
 * IllegalArgumentException at once; any other failed check calls onError once and returns without
 * sending a request.
 */
package com.quariria.key.business;

import android.content.Context;

import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.compat.stone.listener.CompletionListener;
import com.quariria.key.compat.stone.listener.NotifyListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.KeyRevokeRequest;
import com.quariria.key.components.implementation.http.request.KeyShareRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.StringUtils;

public class KeyShareRevoke {


    public static void revokeKey(final String keyId, final String vin, final QuaririaCallback callback) {

        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        // Built before any check, so check failures and the server result reach the caller the
        // same way, as a QuaririaException made from ConnectErrorInfo.
        CompletionListener listener = new CompletionListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(ConnectErrorInfo errorInfo) {
                callback.onError(new QuaririaException(errorInfo));
            }
        };
        // Checks run in the order authorization, keyId, vin, network, and the first failure stops
        // the request.
        if (!InitBusiness.isAuthorized()) {
            listener.onFailure(new ConnectErrorInfo(1010));
            return;
        }
        if (StringUtils.isEmpty(keyId)) {
            listener.onFailure(new ConnectErrorInfo(3000, "invalid input keyId "));
            return;
        }
        if (StringUtils.isEmpty(vin)) {
            listener.onFailure(new ConnectErrorInfo(3000, "invalid input vin"));
            return;
        }

        Context ctx = InitBusiness.getAppContext();
        // Falls back to the context held by AppStateCache when InitBusiness has none, so the
        // network check still receives a context.
        if (ctx == null) {
            ctx = AppStateCache.getInstance().getContext();
        }
        if (!NetTool.isNetOK(ctx)) {
            listener.onFailure(new ConnectErrorInfo(4000, "网络不可用"));
            return;
        }

        KeyRevokeRequest keyRevokeRequest = new KeyRevokeRequest(keyId, vin);
        // RevokeListener uses the vin only for its analytics event and forwards the parsed outcome
        // to listener.
        RequestCenter.requestKeyRevoke(keyRevokeRequest, new RevokeListener(vin, listener));

    }


    /**
     * Throws IllegalArgumentException on a null callback; every other failure is passed to
     * callback.onError as an QuaririaException.
     */
    public static void shareKey(QuaririaSharedSecureKey sharedSecureKey, final QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }

        // 仅记录密钥是否存在，不输出密钥内容
        if (sharedSecureKey != null) {
            if (sharedSecureKey.getKpreArray() != null && sharedSecureKey.getKpreArray().length > 0) {
                LogUtils.d(KeyShareRevoke.class, "kpreArray length ===> " + sharedSecureKey.getKpreArray().length);
            }
            LogUtils.d(KeyShareRevoke.class, "kpre present ===> " + (sharedSecureKey.getKpre() != DKString.toLong("FFFFFFFFFFFF", 16)));
        }

        // Copies the error code and message from ConnectErrorInfo into the QuaririaException
        // passed to onError.
        NotifyListener listener = new NotifyListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(ConnectErrorInfo errorInfo) {
                callback.onError(new QuaririaException(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
            }
        };
        if (!InitBusiness.isAuthorized()) {
            listener.onFailure(new ConnectErrorInfo(1010));
            return;
        }
        if (sharedSecureKey == null) {
            listener.onFailure(new ConnectErrorInfo(3000));
            return;
        }
        // A zero end timestamp is rejected outright. Otherwise an end equal to the start passes,
        // and only an end before the start fails, e.g. start 100 with end 99.
        if (0 == sharedSecureKey.getEndTimestamp()) {
            listener.onFailure(new ConnectErrorInfo(3000, "invalid input \"endDate\""));
            return;
        }

        if (sharedSecureKey.getEndTimestamp() < sharedSecureKey.getStartTimestamp()) {
            listener.onFailure(new ConnectErrorInfo(3000, "分享的结束时间不能小于开始时间！！！"));
            return;
        }
        // Style 0 is rewritten to 2 on the caller's object before validation, so inputs 0, 2 and 4
        // pass while 3 is rejected.
        if (sharedSecureKey.getStyle() == 0) {
            sharedSecureKey.setStyle(2);
        }
        if (sharedSecureKey.getStyle() != 2 && sharedSecureKey.getStyle() != 4) {
            listener.onFailure(new ConnectErrorInfo(3000, "分享的钥匙类型设置错误！！！"));
            return;
        }

        String vin = sharedSecureKey.getVin();
        if (StringUtils.isEmpty(vin)) {
            listener.onFailure(new ConnectErrorInfo(3000, "invalid input \"vin\""));
            return;
        }
        if (StringUtils.isEmpty(sharedSecureKey.getReceiverMobile())) {
            listener.onFailure(new ConnectErrorInfo(3000, "invalid input \"recMobileNo\""));
            return;
        }
        // An empty latitude or longitude becomes null on the caller's object before it is wrapped
        // in KeyShareRequest.
        if (StringUtils.isEmpty(sharedSecureKey.getLatitude())) {
            sharedSecureKey.setLatitude(null);
        }
        if (StringUtils.isEmpty(sharedSecureKey.getLongitude())) {
            sharedSecureKey.setLongitude(null);
        }
        KeyShareRequest keyShareRequest = new KeyShareRequest(sharedSecureKey);
        // The vin goes to ShareListener only for its analytics event; the server outcome reaches
        // callback through listener.
        RequestCenter.requestKeyShare(keyShareRequest, "0000", new ShareListener(vin, listener));


    }


}
