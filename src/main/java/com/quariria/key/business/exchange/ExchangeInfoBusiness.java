/*
 * Runs the information exchange with a vehicle over BLE, then reports whether the SDK
 * configuration is usable. startExchange sends an information request on the connection registered
 * for the VIN. A valid reply goes to handleResponse, which logs and records vehicle versions and
 * fills config types that are still unset; a write failure or response failure skips straight to
 * the final check. Every path ends in validateConfig, which reports success or an error code
 * through callback. callback posts the outcome to the main thread, where notifyResult hands it to
 * the listener; the listener and vin fields are set by startExchange before any of this runs.
 */
package com.quariria.key.business.exchange;

import android.text.TextUtils;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.ble.bean.send.BleInformationRequest;
import com.quariria.key.ble.receive.BleResponseCallback;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.exchange.result.ErrorState;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.data.BleSecurityContext;
import com.quariria.key.components.dependence.ble.exception.BleErrorInfo;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.QuaririaVehicleFeatureVersion;
import com.quariria.key.config.QuaririaVersionInfo;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.connection.ConnectionRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

/**
 * One instance handles one exchange at a time, because listener and vin are plain fields that each
 * startExchange call overwrites.
 */
public final class ExchangeInfoBusiness {

    /**
     * Receives the final ErrorState; it is set by startExchange and read on the main thread, and
     * callback drops the result while it is null.
     */
    public ResultListener listener;

    /**
     * Hex string of the bytes written by the last successful request write; it stays empty until a
     * write succeeds.
     */
    public String exchangeData;

    /**
     * Authentication type reported by the vehicle, updated only when the reply marks it as synced;
     * otherwise it keeps its initial 0.
     */
    public int vehicleAuthType;

    /**
     * VIN of the current exchange, used as the key for the connection lookup, the calibration
     * cache and the stored feature versions.
     */
    public String vin;

    public interface ResultListener {
        void onResult(ErrorState state);
    }

    public ExchangeInfoBusiness() {
        this.vehicleAuthType = 0;
        this.exchangeData = "";
    }

    /**
     * Bridges validateConfig to the listener: each outcome is posted through MainHandler, so the
     * listener runs there instead of on the thread that ran the validation.
     */
    public QuaririaCallback callback = new QuaririaCallback() {
        @Override
        public void onSuccess() {
            if (listener == null) {
                return;
            }
            // Success is still delivered with an exception object of code 0, so the ErrorState
            // passed to the listener carries an exception on both paths.
            final QuaririaException e = new QuaririaException(0);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    notifyResult(true, e);
                }
            });
        }

        @Override
        public void onError(final QuaririaException exception) {
            if (listener == null) {
                return;
            }
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    notifyResult(false, exception);
                }
            });
        }
    };

    /**
     * active is true only on the success path; callback checks listener for null before posting
     * this call.
     */
    private void notifyResult(boolean active, QuaririaException e) {
        ErrorState state = new ErrorState();
        state.setActive(active);
        state.setException(e);
        listener.onResult(state);
    }

    //开始交换信息
    public void startExchange(String vin, BleSecurityContext context, ResultListener listener) {
        // Listener and vin are stored before sending, because the BLE callbacks below and
        // handleResponse read them later.
        this.listener = listener;
        this.vin = vin;
        LogUtils.v("ExchangeInfoBusiness", "开始信息交换");
        BleInformationRequest command = new BleInformationRequest();
        // The vehicle's reply must arrive within the handshake protocol timeout taken from
        // QuaririaSdkConfig.
        command.setTimeOut(QuaririaSdkConfig.getHandshakeProtocolTimeOut());
        ConnectionRegistry.getConnections().get(vin).sendRequest(context, command, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int i1, int i2, byte[] bytes) {
                // The written bytes are only logged and kept in exchangeData; the exchange
                // continues in the response callback.
                exchangeData = ByteTools.hexBytes2String(bytes);
                LogUtils.i(this, "信息交换写数据成功，数据为：" + exchangeData);
            }

            @Override
            public void onWriteFailure(BleWriteError e) {
                // 失败原因
                LogUtils.i(this, "信息交换写数据失败，失败原因为：" + e.toString());

                // Code 100 is logged as a write timeout but otherwise handled like any other write
                // failure.
                if (e.getCode() == 100) {
                    LogUtils.i(this, "信息交换时因为超时导致写数据失败");

                }
                // A failed write does not abort the exchange: validation runs on whatever config
                // is already set, so the listener still gets a result.
                validateConfig();
            }
        }, new BleResponseCallback() {
            @Override
            public void onReceive(Object response, BleWholeProtocol bleWholeProtocol) {
                // The cast assumes the connection delivers a BleInformationResponse for this
                // request type.
                BleInformationResponse informationResponse = (BleInformationResponse) response;
                String exchangeDataResp = ByteTools.hexBytes2String(informationResponse.getVehicleHello());
                handleResponse(informationResponse);
            }

            @Override
            public void onFail(BleErrorInfo e) {
                //信息交换失败时跳过，继续校验配置
                LogUtils.i(this, "信息交换失败，失败原因为：" + e.toString());
                // Same fallback as a write failure: the exchange is skipped and only the config
                // check decides the result.
                validateConfig();
            }
        });
    }

    private void handleResponse(BleInformationResponse response) {

        // An invalid result skips all parsing, but validateConfig at the end still runs.
        if (response.isResultValid()) {
            // The builder collects only four versions (BLE software, secure chip, location
            // algorithm and module hardware), each as "main.minor"; for example, main 2 and minor
            // 5 give "2.5".
            QuaririaVehicleFeatureVersion.Builder builder = new QuaririaVehicleFeatureVersion.Builder();
            if (response.isSyncLiteAuth()) {
                vehicleAuthType = response.getVehicleAuthType();
                LogUtils.i(ExchangeInfoBusiness.this, "车端认证类型为：" + vehicleAuthType);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "车端认证类型未同步");
            }

            if (response.isSyncSecurityKit()) {
                LogUtils.i(ExchangeInfoBusiness.this, "安全套件版本：" + response.getSecurityKit());
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "安全套件版本未同步");
            }

            if (response.isSyncCommunicationVersion()) {
                String communicationProtocol = "主版本" + response.getCommunicationMainVersion() + ","
                        + "次版本" + response.getCommunicationMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "通讯协议版本：" + communicationProtocol);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "通讯协议版本未同步");
            }

            if (response.isSyncBleSoftwareVersion()) {
                builder.setBleSoftwareVersion(response.getBleSoftwareMainVersion() + "." + response.getBleSoftwareMinorVersion());
                String bleSoftwareVersion = "主版本" + response.getBleSoftwareMainVersion() + ","
                        + "次版本" + response.getBleSoftwareMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙软件版本：" + bleSoftwareVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙软件版本未同步");
            }

            if (response.isSyncBleFirmwareVersion()) {
                String bleHardwareVersion = "主版本" + response.getBleHardwareMainVersion() + ","
                        + "次版本" + response.getBleHardwareMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙硬件版本：" + bleHardwareVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙硬件版本未同步");
            }

            if (response.isSyncBleProtocolVersion()) {
                String bleProtocolVersion = "主版本" + response.getBleProtocolMainVersion() + ","
                        + "次版本" + response.getBleProtocolMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙协议栈版本：" + bleProtocolVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙协议栈版本未同步");
            }

            if (response.isSyncSecurityComponentVersion()) {
                String securityComponentVersion = "主版本" + response.getSecurityComponentMainVersion() + ","
                        + "次版本" + response.getSecurityComponentMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "安全组件版本：" + securityComponentVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "安全组件版本未同步");
            }

            if (response.isSyncSecurityChipVersion()) {
                builder.setSecureChipVersion(response.getSecurityChipMainVersion() + "." + response.getSecurityChipMinorVersion());
                String securityChipVersion = "主版本" + response.getSecurityChipMainVersion() + ","
                        + "次版本" + response.getSecurityChipMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "安全芯片版本：" + securityChipVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "安全芯片版本未同步");
            }

            if (response.isSyncBleLocationAlgorithmVersion()) {
                builder.setLocationAlgorithmVersion(response.getBleLocationMainVersion() + "." + response.getBleLocationMinorVersion());
                String bleLocationVersion = "主版本" + response.getBleLocationMainVersion() + ","
                        + "次版本" + response.getBleLocationMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "定位算法版本：" + bleLocationVersion);

                // The location algorithm version, built as "main.minor", and the calibrate brand
                // are stored per VIN in the calibration cache and then saved with the app context.
                BleCalibrateCache.getInstance().init(InitBusiness.getAppContext())
                        .setBleVersion(vin, String.valueOf(response.getBleLocationMainVersion()).concat(".").concat(String.valueOf(response.getBleLocationMinorVersion())))
                        .setCalibrateBrand(vin, response.getBleLocationCalibrateBrand())
                        .onSave(InitBusiness.getAppContext());
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "定位算法版本未同步");
            }

            if (response.isSyncBleModuleHardwareVersion()) {
                builder.setMCUHardwareVersion(response.getBleModuleHardwareMainVersion() + "." + response.getBleModuleHardwareMinorVersion());
                String bleModuleHardwareVersion = "主版本" + response.getBleModuleHardwareMainVersion() + ","
                        + "次版本" + response.getBleModuleHardwareMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙模块硬件版本号：" + bleModuleHardwareVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙模块硬件版本号未同步");
            }

            if (response.isSyncBleModuleSoftwareVersion()) {
                String bleModuleSoftwareVersion = "主版本" + response.getBleModuleSoftwareMainVersion() + ","
                        + "次版本" + response.getBleModuleSoftwareMinorVersion();
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙模块软件版本号：" + bleModuleSoftwareVersion);
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙模块软件版本号未同步");
            }

            // The communication main version becomes the GATT version; when it is not synced,
            // validateConfig sets 0 if the version is still -1.
            if (response.isSyncCommunicationVersion()) {
                QuaririaSdkConfig.setGattVersion(response.getCommunicationMainVersion());
            }

            // Feature versions are stored only when the VIN is non-empty; otherwise the collected
            // builder values are discarded.
            if (!TextUtils.isEmpty(vin)) {
                QuaririaVersionInfo.getInstance().setVehicleFeatureVersions(vin,builder.setVin(vin).build());
            }

            if (response.isSyncBleAttributes()) {
                String deviceType = String.valueOf(response.getDeviceType());
                // Each type is taken from the vehicle only while SDKConfigManager reports it as 0,
                // so values set beforehand are kept.
                if (SDKConfigManager.getBleAdvertisingType() == 0) {
                    QuaririaSdkConfig.setBleAdvertisingType(response.getBleAdvertisingType());
                }

                if (SDKConfigManager.getBleLocationType() == 0) {
                    QuaririaSdkConfig.setBleLocationType(response.getBleLocationType());
                }

                if (SDKConfigManager.getPersonalizationSettingType() == 0) {
                    QuaririaSdkConfig.setPersonalizationType(response.getPersonalizationType());
                }

                if (SDKConfigManager.getRtcCalibrateType() == 0) {
                    QuaririaSdkConfig.setRtcCalibrateType(response.getRtcCalibrationType());
                }

                LogUtils.i(ExchangeInfoBusiness.this, "终端类型：" + deviceType);
                LogUtils.i(ExchangeInfoBusiness.this, "从模块连接：" + response.getSlaveConnectionType());
                LogUtils.i(ExchangeInfoBusiness.this, "从模块总个数：" + response.getSlaveModuleCount());
                LogUtils.i(ExchangeInfoBusiness.this, "从模块可用个数：" + response.getAvailableSlaveModuleCount());
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙广播类型：" + response.getBleAdvertisingType());
                LogUtils.i(ExchangeInfoBusiness.this, "定位方式：" + response.getBleLocationType());
                LogUtils.i(ExchangeInfoBusiness.this, "个性化信息同步类型：" + response.getPersonalizationType());
                LogUtils.i(ExchangeInfoBusiness.this, "登录信息同步：" + response.getSyncLoginInfoType());
                LogUtils.i(ExchangeInfoBusiness.this, "RTC校准方式：" + response.getRtcCalibrationType());
            } else {
                LogUtils.i(ExchangeInfoBusiness.this, "蓝牙属性未同步");
            }

        }
        // Runs for valid and invalid replies alike, so every received response ends in exactly one
        // result.
        validateConfig();
    }

    /**
     * Checks four config types in a fixed order, and each one at 0 overwrites exception, so the
     * last failing check wins. For example, with both the RTC calibrate type and the location type
     * at 0, the error is 6306. If no check fails, the result is success.
     */
    private void validateConfig() {

        QuaririaException exception = null;

        if (SDKConfigManager.getRtcCalibrateType() == 0) {
            exception = new QuaririaException(6304);
        }

        if (SDKConfigManager.getBleAdvertisingType() == 0) {
            exception = new QuaririaException(6305);
        }
        if (SDKConfigManager.getBleLocationType() == 0) {
            exception = new QuaririaException(6306);
        }

        if (SDKConfigManager.getPersonalizationSettingType() == 0) {
            exception = new QuaririaException(6307);
        }

        // A GATT version of -1 is not treated as an error; it is logged and replaced with 0 before
        // the result is reported.
        if (SDKConfigManager.getGattVersion() == -1) {
            LogUtils.i(ExchangeInfoBusiness.this,
                    "未设置或同步通信协议，设置为默认的老版本协议");
            QuaririaSdkConfig.setGattVersion(0);
        }

        // Exactly one callback method is called per validation, and it passes the outcome on to
        // the listener.
        if (exception == null) {
            callback.onSuccess();
        } else {
            callback.onError(exception);
        }
    }
}
