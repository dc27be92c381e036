/*
 * Thin adapter that feeds AESAuthHelper's AuthCallback into the caller's AuthListener. Progress
 * becomes onRtcInvalid, errors become onAuthFailed, and success becomes onAuthSuccess. The helper
 * and its retry state live exactly as long as this object.
 */
package com.quariria.key.business.auth;

import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.exception.QuaririaException;

/**
 * AES模式下的身份认证：每辆车一个，通过AESAuthHelper认证并建立会话，结果交给AuthListener
 */
public class AuthBusiness {

    /**
     * Each AuthBusiness owns its own helper, so retry state is never shared between instances.
     */
    public final AESAuthHelper helper = new AESAuthHelper();

    /**
     * 开始认证；认证中要求重试时（车端时钟不准）回调onRtcInvalid
     */
    public void startAuth(BleSecurityContext securityContext, String vin, final AuthListener listener) {
        // The listener must be non-null; it is invoked directly inside each helper callback, with
        // no thread switch here.
        helper.writeAuth(securityContext, vin, new AESAuthHelper.AuthCallback() {
            @Override
            public void onProgress(String vin) {
                listener.onRtcInvalid(vin);
            }

            @Override
            public void onError(QuaririaException e) {
                listener.onAuthFailed(e);
            }

            @Override
            public void onSuccess(String vin) {
                listener.onAuthSuccess(vin);
            }
        });
    }

    /**
     * 新的认证流程前清除重试标记
     */
    public void reset() {
        // Call this before each startAuth that begins a fresh flow; otherwise a retry mark left
        // from an earlier flow carries over.
        helper.resetRetry();
    }

    public interface AuthListener {
        void onAuthSuccess(String vin);

        void onAuthFailed(QuaririaException e);

        void onRtcInvalid(String vin);
    }
}
