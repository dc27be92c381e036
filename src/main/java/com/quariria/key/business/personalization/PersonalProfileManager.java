/*
 * Sends a vehicle's personalization profile string over BLE, as either a plain request or a PKI
 * request, and reports the outcome to the caller's ProfileCallback and to analytics. Each send
 * does three things: it takes the security context from the BLE connector held for the VIN, takes
 * the data sender registered under the same VIN, and passes two callbacks, one for the write step
 * and one for the vehicle's reply. A failed write, a failed reply or a failure result code ends in
 * onResult(false, ...), and the success result codes end in onResult(true, ...). Each of these
 * outcomes also tracks event 001998002, with state 1 for success and 0 for failure.
 */
package com.quariria.key.business.personalization;

import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleConnector;
import com.quariria.key.ble.BleReceiverMultiton;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIPersonalizedResponse;
import com.quariria.key.ble.bean.recv.BlePersonalizedResponse;
import com.quariria.key.ble.bean.send.BlePKIPersonalizedRequest;
import com.quariria.key.ble.bean.send.BlePersonalizedRequest;
import com.quariria.key.ble.receive.BleDataSender;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.multiton.Multiton;
import com.quariria.key.compat.stone.business.error.ConnectErrorInfo;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.connection.ConnectionRegistry;

public class PersonalProfileManager {


    /**
     * Logs the raw profile string and then sends it in a BlePersonalizedRequest. The method
     * returns right after handing the request off, so the caller learns the outcome only through
     * profileCallback.
     */
    public static void setPersonalProfile(final String vin, final String standProfiles, final ProfileCallback profileCallback) {

        LogUtils.d(PersonalProfileManager.class, "personalProfiles原数据 " + standProfiles);
        BlePersonalizedRequest blePersonalizedRequest = new BlePersonalizedRequest();
        blePersonalizedRequest.setVin(vin);
        blePersonalizedRequest.setProfile(standProfiles);


        Multiton reciverBle = BleReceiverMultiton.getInstance();
        // A null or empty VIN skips the lookup and sends with a null security context. Otherwise
        // the object that the receiver multiton holds for this VIN is cast to BleConnector so that
        // its scan device can be read.
        BleSecurityContext mBleDevice = TextUtils.isEmpty(vin) ? null : ((BleConnector) reciverBle.get(vin)).getScanDevice();


        // The sender comes from the connection registry, looked up under the same VIN key as the
        // connector above.
        BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(vin);
        bleDataSender.sendRequest(mBleDevice, blePersonalizedRequest, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError bleWriteError) {
                LogUtils.e(PersonalProfileManager.class, "setPersonalProfile BlePersonalizedRequest : onWriteFailure");
                // A null write error is reported as code -1, so the analytics event and the
                // callback still get a number.
                int errorCode = bleWriteError == null ? -1 : bleWriteError.getCode();
                AnalyticsManager.getInstance().trackEvent(
                        "001998002",
                        new AnalyticsValue()
                                .put("vehicle_id", vin)
                                .put("state", "0")
                                .put("error_code", String.valueOf(errorCode)));

                // This path builds the error info from the bare integer code and tracks the same
                // fields as reportFailure inline, instead of calling it.
                profileCallback.onResult(false,
                        new ConnectErrorInfo(errorCode));
            }

            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                // A completed write only logs here; the outcome reaches the caller later through
                // the reply callback below.
                LogUtils.d(PersonalProfileManager.class, "sendPersonalized2Ble() send() onWriteSuccess() ");
            }

        }, new BleResponseCallback() {
            @Override
            public void onFail(BleErrorInfo be) {
                // A reply-level BLE failure is wrapped in ConnectErrorInfo and goes through
                // reportFailure, which tracks the event before calling back.
                reportFailure(vin, profileCallback, new ConnectErrorInfo(be));
            }

            @Override
            public void onReceive(Object o, BleWholeProtocol bleWholeProtocol) {
                // The cast assumes the sender delivers a BlePersonalizedResponse for this request.
                BlePersonalizedResponse response = (BlePersonalizedResponse) o;
                // Example: a result of -13 or 0 calls reportSuccess, and 63 or 3 calls
                // reportFailure with code 9999. Any other value, such as 5, matches neither
                // branch, so profileCallback is not invoked for that reply.
                if (response.getResult() == -13
                        || response.getResult() == 0) {
                    //写入成功
                    reportSuccess(vin, profileCallback);
                } else if (response.getResult() == 63
                        || response.getResult() == 3) {
                    //写入失败
                    reportFailure(vin, profileCallback, new ConnectErrorInfo(9999, "写个性化设置失败"));
                }
            }
        });

    }

    /**
     * Follows the same flow as setPersonalProfile but sends a BlePKIPersonalizedRequest and reads
     * a BlePKIPersonalizedResponse. It does not log the raw profile first, and its write-failure
     * log text still names the plain request.
     */
    public static void setPkiPersonalProfile(final String vin, final String standProfiles, final ProfileCallback profileCallback) {

        BlePKIPersonalizedRequest blePersonalizedRequest = new BlePKIPersonalizedRequest();
        blePersonalizedRequest.setVin(vin);
        blePersonalizedRequest.setProfile(standProfiles);


        Multiton reciverBle = BleReceiverMultiton.getInstance();
        // Same rule as the plain flow: an empty VIN means a null security context, and otherwise
        // the connector's scan device is used.
        BleSecurityContext mBleDevice = TextUtils.isEmpty(vin) ? null : ((BleConnector) reciverBle.get(vin)).getScanDevice();


        BleDataSender bleDataSender = ConnectionRegistry.getInstance().get(vin);
        bleDataSender.sendRequest(mBleDevice, blePersonalizedRequest, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleWriteError bleWriteError) {
                LogUtils.e(PersonalProfileManager.class, "setPersonalProfile BlePersonalizedRequest : onWriteFailure");
                // A null write error again becomes code -1 in both the event and the callback.
                int errorCode = bleWriteError == null ? -1 : bleWriteError.getCode();
                AnalyticsManager.getInstance().trackEvent(
                        "001998002",
                        new AnalyticsValue()
                                .put("vehicle_id", vin)
                                .put("state", "0")
                                .put("error_code", String.valueOf(errorCode)));

                profileCallback.onResult(false,
                        new ConnectErrorInfo(errorCode));
            }

            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                LogUtils.d(PersonalProfileManager.class, "sendPersonalized2Ble() send() onWriteSuccess() ");
            }

        }, new BleResponseCallback() {
            @Override
            public void onFail(BleErrorInfo be) {
                reportFailure(vin, profileCallback, new ConnectErrorInfo(be));
            }

            @Override
            public void onReceive(Object o, BleWholeProtocol bleWholeProtocol) {
                BlePKIPersonalizedResponse response = (BlePKIPersonalizedResponse) o;
                // Uses the same result codes as the plain flow: -13 or 0 succeed, 63 or 3 fail
                // with 9999, and any other value leaves the callback uncalled.
                if (response.getResult() == -13
                        || response.getResult() == 0) {
                    //写入成功
                    reportSuccess(vin, profileCallback);
                } else if (response.getResult() == 63
                        || response.getResult() == 3) {
                    //写入失败
                    reportFailure(vin, profileCallback, new ConnectErrorInfo(9999, "写个性化设置失败"));
                }
            }
        });

    }

    /**
     * 写个性化设置成功
     */
    public static void reportSuccess(String vin, ProfileCallback profileCallback) {
        // Success tracks state 1 with no error_code field, unlike the failure events.
        AnalyticsManager.getInstance().trackEvent("001998002",
                new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", "1"));

        // A success result still carries an error info, with code 0.
        profileCallback.onResult(true, new ConnectErrorInfo(0));
    }

    /**
     * 写个性化设置失败
     */
    public static void reportFailure(String vin, ProfileCallback profileCallback, ConnectErrorInfo cei) {
        // The tracked error_code comes from the given ConnectErrorInfo, so the analytics event and
        // the callback report the same code.
        AnalyticsManager.getInstance().trackEvent("001998002",
                new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", "0")
                        .put("error_code", String.valueOf(cei.getErrorCode())));

        profileCallback.onResult(false, cei);
    }

    /**
     * A concrete class with an empty onResult, so callers subclass it and override only onResult.
     * The result flag is true only together with an error info of code 0 from reportSuccess.
     */
    public static class ProfileCallback {
        public void onResult(boolean result, ConnectErrorInfo errorInfo) {

        }
    }
}
