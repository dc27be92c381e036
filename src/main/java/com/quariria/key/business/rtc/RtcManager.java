/*
 * Calibrates a vehicle's RTC clock, choosing the path from the configured calibration type. Type 1
 * reports success at once. Type 3 first asks the vehicle over BLE for a random value and a time
 * and then passes both to the server request, while every other type calls the server with empty
 * strings. The rtcTime string parsed from the server's JSON reply is sent to the vehicle in a
 * set-RTC BLE request, and the helper callback classes in this package report every later outcome
 * through the shared callback field. Because each calibrate call overwrites callback and
 * bleDevice, a second call on the same instance sends any pending results of the first call to the
 * new callback.
 */
package com.quariria.key.business.rtc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.send.BleGetRTCRandomRequest;
import com.quariria.key.ble.bean.send.BleSetRTCRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.request.RTCRequest;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.RtcTimeBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.StringUtils;

public final class RtcManager {

    /**
     * Set by calibrate and read by every helper callback in this package at the moment each result
     * arrives.
     */
    public RtcCallback callback;
    /**
     * Set by calibrate before any BLE or server step. It is read again when the server time is
     * written, because requestRtcTime takes no device parameter.
     */
    public BleSecurityContext bleDevice;


    /**
     * 上报rtc校准结果
     */
    public static void reportRtcResult(String vin, int state, int errorCode) {
        // Records event 001014006 with the given state, the error code and the analytics manager's
        // current elapsed time. RtcTimeResponseCallback passes state 0 with the BLE code on
        // failure and state 1 with code 0 on success.
        AnalyticsManager.getInstance().recordEvent(
                "001014006",
                new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", state)
                        .put("error_code", errorCode)
                        .put("time", AnalyticsManager.getInstance().getElapsedTime()));
    }


    /**
     * rtc校准
     */
    public void calibrate(final String vin,
                          final BleSecurityContext bleDevice, final RtcCallback callback) {
        // A null callback is rejected before any state changes, because every later outcome is
        // reported through it.
        if (null == callback) {
            throw new IllegalArgumentException("You must set callback");
        }
        this.callback = callback;
        /// 校准类型为1时直接成功
        if (SDKConfigManager.getRtcCalibrateType() == 1) {
            // Type 1 skips the device check, BLE and the network, and reports the local current
            // time.
            this.callback.onSuccess(vin, System.currentTimeMillis());
            return;
        }

        if (null == bleDevice) {
            // Any other type needs a device; a null one fails with 3000 without storing anything
            // or starting timing.
            this.callback.onFailure(new QuaririaException(3000));
            return;
        }
        this.bleDevice = bleDevice;
        // Timing starts only after both early exits, so calls that end with type 1 or code 3000
        // never start it.
        AnalyticsManager.getInstance().startTiming();


        // 校准类型为3时先从车辆获取随机数
        if (SDKConfigManager.getRtcCalibrateType() == 3) {

            BleGetRTCRandomRequest getRTCRandomRequest = new BleGetRTCRandomRequest();
            getRTCRandomRequest.setVin(vin);
            BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(vin);
            // Returns right after sending. RandomResponseCallback continues the flow
            // asynchronously and, on success, reaches requestRtcTime with the vehicle's random
            // value and time.
            bleDataSender.sendRequest(bleDevice, getRTCRandomRequest, new RandomWriteCallback(this), new RandomResponseCallback(this, vin));
            return;
        }

        ///请求校准时间
        requestRtcTime(vin, "", "");
    }

    /**
     * Package-private server step, called by calibrate with empty strings and by
     * RandomResponseRunnable with the vehicle's values. It relies on calibrate having already set
     * callback and bleDevice.
     */
    void requestRtcTime(String vin, String mccRandom, String mccTime) {

        // Without network the call fails with 4000 before any request is built.
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            this.callback.onFailure(new QuaririaException(4000));
            return;
        }
        RTCRequest rtcRequest = new RTCRequest(vin, mccRandom, mccTime);
        RequestCenter.requestRTCTime(rtcRequest, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                SimpleResponse response = (SimpleResponse) responseObj;
                LogUtils.d("RTCManager", "requestRTCTime : onSuccess()");
                String clearJson = response.getClearJson();
                // An empty clear JSON body fails with 3003, the same code used for a missing
                // rtcTime and for parse errors.
                if (TextUtils.isEmpty(clearJson)) {
                    LogUtils.d("RTCManager", "Failed to download rtc time：res data is null");
                    RtcManager.this.callback.onFailure(new QuaririaException(3003));
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // A malformed body, or JSON that parses to a null bean, throws inside the try,
                    // and the catch turns it into 3003.
                    RtcTimeBean timeBean = gson.fromJson(clearJson, RtcTimeBean.class);
                    String rtcTime = timeBean.getRtcTime();
                    LogUtils.d("RTCManager", "requestRTCTime : onSuccess() rtcTime:" + rtcTime);

                    if (StringUtils.isEmpty(rtcTime)) {
                        LogUtils.d("RTCManager", "requestRTCTime:onSuccess rtcTime is null or empty...");
                        RtcManager.this.callback.onFailure(new QuaririaException(3003));
                        return;
                    }
                    // Passes the bleDevice field stored by calibrate, not a parameter of this
                    // method.
                    writeRtcTimeToBle(vin, bleDevice, rtcTime);
                } catch (Exception e) {
                    // The catch also covers exceptions thrown synchronously while the BLE request
                    // is being sent from writeRtcTimeToBle, and those are reported as 3003 too.
                    RtcManager.this.callback.onFailure(new QuaririaException(3003));
                }

            }

            @Override
            public void onFailure(OkHttpException e) {
                LogUtils.d("RTCManager", "Failed to download rtc time：" + e);
                // HTTP failures pass the OkHttp error code straight through as the calibration
                // error.
                RtcManager.this.callback.onFailure(new QuaririaException(e.getErrorCode()));
            }
        });
    }


    /**
     * 发送设置rtc时间的请求
     */
    private void calibrationTimer(final BleSecurityContext bleDevice,
                                  final String vin, String rtcTime) {
        // The set-RTC request carries the server's time string unchanged. RtcTimeWriteCallback
        // handles its write and RtcTimeResponseCallback handles its reply, and both report to the
        // stored callback.
        BleSetRTCRequest btlRequest = new BleSetRTCRequest();
        btlRequest.setRtcTime(rtcTime);

        BleDataSender bleDataSender = ConnectionRegistry.getInstance()
                .get(vin);
        bleDataSender.sendRequest(bleDevice, btlRequest, new RtcTimeWriteCallback(this), new RtcTimeResponseCallback(this, vin));
    }


    /**
     * 把rtc时间写到ble中
     *
     * @param bleDevice 连接的ble设备
     * @param rtcTime   服务器返回的rtc时间
     */
    private void writeRtcTimeToBle(String vin, final BleSecurityContext bleDevice,
                                   final String rtcTime) {
        // Only delegates, with the arguments reordered into calibrationTimer's device-first order.
        calibrationTimer(bleDevice, vin, rtcTime);
    }


    /**
     * onSuccess receives the VIN and a local System.currentTimeMillis value taken when success is
     * reported, not the server's RTC time.
     */
    public interface RtcCallback {
        void onFailure(QuaririaException e);

        void onSuccess(String vin, long time);
    }
}
