/*
 * Runs a two-step BLE handshake with the vehicle named by vin. An auth request goes out through
 * the sender registered for that vin, and the bytes of a successful auth response become the
 * payload of a session request. writeAuth stores the caller's AuthCallback on the instance, and
 * the asynchronous replies report through it: onSuccess when the session response arrives, onError
 * for write failures and rejected responses, and onProgress once for a retryable auth failure. The
 * retried flag limits that retry signal to one until resetRetry is called. Auth and session
 * results are also sent as analytics events under one event id.
 */
package com.quariria.key.business.auth;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleAuthResponse;
import com.quariria.key.ble.bean.recv.BleSessionResponse;
import com.quariria.key.ble.bean.send.BleAuthRequest;
import com.quariria.key.ble.bean.send.BleSessionRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

import java.util.Locale;

/**
 * AES模式下蓝牙认证、建立会话
 */
public final class AESAuthHelper {

    /**
     * Set on the first retryable auth failure so that the next one ends in onError instead of
     * onProgress; only resetRetry clears it, so a reused helper needs that call before a new
     * attempt.
     */
    public boolean retried = false;

    /**
     * Written by writeAuth and read later by the BLE callbacks, so a second writeAuth on the same
     * instance redirects replies still pending from the first.
     */
    public AuthCallback callback;

    /**
     * 进行认证流程
     */
    public final void writeAuth(BleSecurityContext securityContext, final String vin,  AuthCallback callback) {
        LogUtils.i("AESAuthHelper", "---------开始身份认证（writeAuth()）-------");
        // Checked before anything is sent because every outcome, including the invalid-request
        // exit below, is delivered through this callback.
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        this.callback = callback;
        //认证数据
        BleAuthRequest authRequest = new BleAuthRequest(vin);
        // An invalid request ends the flow with error 2017 before any connection is used.
        if (!authRequest.isValidRequest()) {
            this.callback.onError(new QuaririaException(2017));
            return;
        }
        // The result is used without a null check, so a sender must already be registered under
        // this vin.
        BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
        sender.sendRequest(securityContext, authRequest, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int onWriteTotal, int onWriteCount, byte[] data) {
                LogUtils.d("AESAuthHelper", String.format(Locale.getDefault(), "writerAuth共计%d包，第%d包写成功，数据为%s", onWriteCount, onWriteTotal, ByteTools.hexBytes2String(data)));

            }

            @Override
            public void onWriteFailure(BleWriteError bleException) {
                LogUtils.d("AESAuthHelper","writerAuth onWriteFailure() :" + bleException);
                notifyError(new QuaririaException(3002));
            }
        }, new BleResponseCallback<BleAuthResponse>() {
            @Override
            public void onReceive(BleAuthResponse data, BleWholeProtocol onReceivePack) {
                // Session setup starts only from inside this reply, so the session request is
                // never sent before the vehicle has answered auth; the reply bytes are passed on
                // unchanged.
                LogUtils.i("AESAuthHelper", "writeAuth onReceive:" + ByteTools.hexBytes2String(data.getData()));
                // 开始会话建立
                startSession(securityContext, vin, data.getData());
                reportAuthResult(vin, 1, 0);
            }

            @Override
            public void onFail(BleErrorInfo bleException) {
                LogUtils.e("AESAuthHelper", "writeAuth onFail:" + bleException);
                // The failure is reported with the BLE error code before any retry decision is
                // made.
                reportAuthResult(vin, 0, bleException.getErrorCode());
                boolean needRetryAuth = false;
                // When the RTC calibrate type is 1 no retry is offered, whatever the extra data
                // holds.
                if (SDKConfigManager.getRtcCalibrateType() == 1) {
                    LogUtils.e("AESAuthHelper", "车端蓝牙测RTC时钟不准确，但是未设置RTC校验!!");
                    needRetryAuth = false;
                } else if (bleException.getExtraData() != null){
                    // The extra data is read through its string form as an int, and only the five
                    // codes below make the failure retryable.
                    int errorCode = DKString.toInt(bleException.getExtraData().toString());
                    if (0xB == errorCode || 0x43 == errorCode || 0x61 == errorCode || 0x60 == errorCode || 0x46 == errorCode) {
                        needRetryAuth = true;
                    }
                }
                if (needRetryAuth) {
                    // First retryable failure: mark it and signal onProgress so the caller can
                    // start auth again; onError is not called this time.
                    if (!isRetried()) {
                        retried = true;
                        notifyProgress(vin);
                    } else {
                        // Second retryable failure: map the code to a specific error; 0x46 counts
                        // as retryable but has no case, so it falls through to 5002.
                        if (bleException.getExtraData() != null) {
                            switch (DKString.toInt(bleException.getExtraData().toString())) {
                                case 0xB:
                                case 0x43:
                                    notifyError(new QuaririaException(2011));
                                    break;
                                case 0x61:
                                    notifyError(new QuaririaException(2002));
                                    break;
                                case 0x60:
                                    notifyError(new QuaririaException(2012));
                                    break;
                                default:
                                    notifyError(new QuaririaException(5002));
                                    break;
                            }
                        } else {
                            notifyError(new QuaririaException(5002));
                        }
                    }
                } else {
                    // Non-retryable path: extra data equal to 0x1A gives 5009, and any other value
                    // or no extra data gives 5002.
                    if (bleException.getExtraData() != null && (Byte) bleException.getExtraData() == 0x1A) {
                        notifyError(new QuaririaException(5009));
                    } else {
                        notifyError(new QuaririaException(5002));
                    }
                }
            }
        });
    }


    /**
     * 开启会话建立
     * @param authData 认证返回的数据
     */
    private void startSession(BleSecurityContext securityContext, final String vin, byte[] authData) {
        AnalyticsManager.getInstance();
        LogUtils.d("AESAuthHelper", "开始会话建立（write Session）");
        // Empty auth data cannot seed a session, so the flow fails with 5002 and reports session
        // state 0 without writing anything.
        if (authData == null || authData.length == 0) {
            LogUtils.e("AESAuthHelper", "会话建立失败，认证数据为空！");
            notifyFailure(vin, new QuaririaException(5002));
        } else {
            BleSessionRequest sessionRequest = new BleSessionRequest();
            sessionRequest.setVin(vin);
            sessionRequest.setData(authData);
            BleDataSender sender = ConnectionRegistry.getInstance().get(vin);
            sender.sendRequest(securityContext, sessionRequest, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int onWriteTotal, int onWriteCount, byte[] data) {
                    LogUtils.d("AESAuthHelper", String.format(Locale.getDefault(), "writerSession 共计%d包，第%d包写成功，数据为%s", onWriteCount, onWriteTotal, ByteTools.hexBytes2String(data)));
                }


                @Override
                public void onWriteFailure(BleWriteError bleException) {
                    LogUtils.d("AESAuthHelper", "writeSession onWriteFailure(), bleException:" + bleException);
                    // Unlike auth write failures, session write failures go through notifyFailure
                    // and are therefore also reported to analytics.
                    notifyFailure(vin, new QuaririaException(3002));
                }

            }, new BleResponseCallback<BleSessionResponse>() {
                @Override
                public void onFail(BleErrorInfo bleException) {
                    LogUtils.d("AESAuthHelper", "writeSession onFail() bleException:" + bleException);
                    // Same 0x1A to 5009 mapping as the auth path, but with a null check on the
                    // error itself.
                    if (bleException != null && bleException.getExtraData() != null
                            && (Byte) bleException.getExtraData() == 0x1A) {
                        notifyFailure(vin, new QuaririaException(5009));
                    } else {
                        notifyFailure(vin, new QuaririaException(5002));
                    }
                }

                @Override
                public void onReceive(BleSessionResponse data, BleWholeProtocol onReceivePack) {
                    LogUtils.d("AESAuthHelper", "writeSession onReceive() data:" + data + ",onReceivePack:" + onReceivePack);
                    // The success event is sent before onSuccess, so it is recorded even if the
                    // caller's callback throws.
                    reportSuccess(vin);
                    getCallback().onSuccess(vin);
                }
            });
        }
    }

    /**
     * Session-stage failure: reports state 0 with the exception's code, then passes the exception
     * to the callback.
     */
    private void notifyFailure(String vin, QuaririaException exception) {
        reportState(vin, 0, exception.getErrorCode());
        notifyError(exception);
    }

    /**
     * Used by both stages; it throws rather than dropping the error when no callback was stored.
     */
    private void notifyError(QuaririaException exception) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        callback.onError(exception);
    }

    private AuthCallback getCallback() {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        return callback;
    }

    //上报：vehicle_id state error_code time
    public static void reportState(String vin, int state, int error_code) {
        // Session-stage event: attaches the session time from AnalyticsManager.
        AnalyticsManager.getInstance().reportEvent("001014008", new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("state", state)
                .put("error_code", error_code)
                .put("time", AnalyticsManager.getInstance().getSessionTime()));
    }

    /**
     * Shares the event id with reportState but attaches the auth time and a fixed msg field;
     * writeAuth calls it with state 1 on an auth reply and state 0 on failure.
     */
    public static void reportAuthResult(String vin, int state, int error_code) {
        AnalyticsManager.getInstance().reportEvent("001014008", new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("state", state)
                .put("error_code", error_code)
                .put("time", AnalyticsManager.getInstance().getAuthTime())
                .put("msg", "Auth失败"));
    }

    public static void reportSuccess(String vin) {
        reportState(vin, 1, 0);
    }


    /**
     * Tells the caller that a retryable auth failure occurred and that no final result has been
     * given yet.
     */
    private void notifyProgress(String vin) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        callback.onProgress(vin);
    }

    private boolean isRetried() {
        return retried;
    }

    /**
     * The only way to clear retried; without it, a helper that has already retried once turns
     * every later retryable failure straight into onError.
     */
    public final void resetRetry() {
        retried = false;
    }

    /**
     * 身份认证回调
     */
    public interface AuthCallback {
        /**
         * 中间过程，发现认证失败，为重试上传状态，注意区分onError
         * @param vin 车辆VIN码
         */
        void onProgress(String vin);

        /**
         * 认证建立失败
         * @param e 错误信息
         */
        void onError(QuaririaException e);

        /**
         * 认证建立成功
         * @param vin 车辆VIN码
         */
        void onSuccess(String vin);
    }


}
