/*
 * Static entry point for the secure-key SDK: each method forwards its arguments to a business
 * singleton, a static helper or a config holder, and returns that result, an int code or nothing.
 * Every method except setVehicleCommandListener is static synchronized on this class, so those
 * calls run one at a time. Setup goes through initSecureKey, which InitBusiness tracks and logout
 * resets. Each vehicle operation looks up its connector in VehicleConnectionPool by VIN. The
 * config setters write to QuaririaSdkConfig, QuaririaConfigBusiness or SDKDynamicConfiguration, so
 * later calls see the new values.
 */
package com.quariria.key;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.KeyManager;
import com.quariria.key.business.KeyShareRevoke;
import com.quariria.key.business.PhoneNumberUpdater;
import com.quariria.key.business.SecureKeyBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.BluetoothUnpairer;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCustomData;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.calibrate.singlemodule.SingleModuleCalibrator;
import com.quariria.key.business.calibrate.multi.MultipleBleCalibrator;
import com.quariria.key.business.activate.ActivateComponent;
import com.quariria.key.business.activate.VehicleActivator;
import com.quariria.key.business.init.QuaririaConfigBusiness;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.business.cert.SecureKeyFactory;
import com.quariria.key.business.cert.SharedKeyAction;
import com.quariria.key.business.customdata.CustomDataSender;
import com.quariria.key.business.customdata.VehicleCommandSender;
import com.quariria.key.business.personalization.PersonalizationManager;
import com.quariria.key.debug.CustomCiphertextBusiness;
import com.quariria.key.debug.DebugLogManager;
import com.quariria.key.app.CalibrateLogDelegate;
import com.quariria.key.app.VehicleConnectDelegate;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.callback.QuaririaCalibrateLogCallback;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.callback.QuaririaVehicleLogCallback;
import com.quariria.key.components.implementation.http.RequestHelper;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.QuaririaVersionInfo;
import com.quariria.key.config.SDKConfigBusiness;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.config.log.QuaririaLogListener;
import com.quariria.key.config.vehicleinfo.VehicleInfoRegulation;
import com.quariria.key.config.vehicleinfo.convert.VehicleInfoConvertor;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleCommandSendListener;
import com.quariria.key.listener.VehicleConnectListener;
import com.quariria.key.listener.VehicleCustomDataListener;
import com.quariria.key.listener.VehicleStatusDataListener;
import com.quariria.key.proxy.QuaririaSDKNetworkProxy;
import com.quariria.key.sdk.QuaririaSDKVersion;
import com.quariria.key.sdk.SDKDynamicConfiguration;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.tools.DKString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class has no fields. Its synchronized methods all lock this Class object, so a slow delegate
 * call blocks every other synchronized entry point until it returns.
 */
public class QuaririaSecureKeyManager {



    /**
     * 检查离线鉴权框架初始化状态
     *
     * @param context 上下文
     */
    public static synchronized int getInitializationStatus(Context context) {
        // This overload asks InitBusiness through a static check that takes the Context. The
        // no-argument overload instead reads the state stored on the InitBusiness singleton.
        return InitBusiness.checkOfflineAuthState(context);
    }

    /**
     * 检查离线鉴权框架初始化状态
     */
    public static synchronized int getInitializationStatus() {
        // Reads the state that initSecureKey sets on the InitBusiness singleton and that logout
        // clears with resetInitState.
        return InitBusiness.getInstance().getInitState();
    }

    /**
     * 初始化凤凰树功能
     *
     * @param context       上下文
     * @param configuration 初始化参数配置项
     * @param callback      初始化结果回调
     */
    public static synchronized void initSecureKey(Context context,
            QuaririaInitConfiguration configuration,
            QuaririaCallback callback) {
        // The result comes back only through callback, not as a return value. The class lock is
        // released as soon as initialize returns.
        InitBusiness.getInstance().initialize(context, configuration, callback);
    }

    /**
     * finish session，登出 SDK
     */
    public static synchronized void logout() {
        // Pooled connections are released first, while InitBusiness still holds its current state.
        // Only then is the init state reset, so the releases never run against a reset SDK.
        VehicleConnectionPool.getInstance().releaseAll();
        InitBusiness.getInstance().resetInitState();
    }

    /**
     * 刷新 applicationToken
     *
     * @param sessionToken 开发者服务器 AppToken
     */
    public static synchronized void updateAppToken(String sessionToken) {
        // The token is stored as given; nothing here checks it for null or empty.
        InitBusiness.getInstance().saveSession(sessionToken);
    }

    /**
     * 清除 key 凭证
     */
    public static synchronized void resetSecureData() {
        // Only clears state in the KeyTaHelper singleton. Unlike logout, it leaves the connection
        // pool and the init state alone.
        KeyTaHelper.getInstance().reset();
    }

    /**
     * 获取当前用户拥有的 key
     *
     * @param options  查询条件
     * @param callback 获取结果回调
     */
    public static synchronized void getOwnedSecureKeys(HashMap<String, Object> options,
            QuaririaKeysCallback callback) {
        // The options map is passed through unchanged, so SecureKeyBusiness interprets its keys.
        SecureKeyBusiness.queryOwnedKeys(options, callback);
    }

    /**
     * Positional form of the same query: ids, page size, offset and category go to
     * queryOwnedKeysByList unchanged.
     */
    public static synchronized void getOwnedSecureKeys(List<String> ids, int size, int offset,
            int category, QuaririaKeysCallback callback) {
        SecureKeyBusiness.queryOwnedKeysByList(ids, size, offset, category, callback);
    }

    /**
     * 查询本地保存的 key
     *
     * @param vin 车架号
     */
    public static synchronized QuaririaSecureKey queryLocalKey(String vin) {
        // Unlike the key queries above, this answers synchronously from SecureKeyFactory's local
        // store, with no network callback.
        return SecureKeyFactory.getInstance().queryLocalKey(vin);
    }


    /**
     * 获取当前用户共享 key
     *
     * @param ids      当前 VIN 码或 KEY ID 集合
     * @param limit    查询 key 的数量
     * @param offset   当前查询的 key 在 key 列表的偏移量
     * @param category key 的类型
     * @param callback 获取结果回调
     */
    public static synchronized void getSharedSecureKeys(List<String> ids, int limit, int offset,
            int category, QuaririaKeysCallback callback) {
        // limit, offset and category are forwarded without range checks here, so any bounds are
        // enforced inside SecureKeyBusiness, if at all.
        SecureKeyBusiness.querySharedKeys(ids, limit, offset, category, callback);

    }

    /**
     * 获取当前用户共享 key
     *
     * @param options  查询条件
     * @param callback 获取结果回调
     */
    public static synchronized void getSharedSecureKeys(HashMap<String, Object> options,
            QuaririaKeysCallback callback) {
        // The map form of the shared-key query goes to querySharedKeysByMap.
        SecureKeyBusiness.querySharedKeysByMap(options, callback);
    }




    /**
     * 更新授权码冻结/解冻状态
     *
     * @param id       当前 keyId
     * @param operator 当前操作类型
     * @param callback 获取结果回调
     */
    public static synchronized void updateShareKeyFreezeState(String id, SharedKeyAction operator,
            QuaririaCallback callback) {
        // A single call handles both directions; the SharedKeyAction value decides whether the key
        // is frozen or thawed.
        SecureKeyBusiness.freezeOrThawSharedKey(id, operator, callback);
    }

    /**
     * 撤回授权码
     *
     * @param id       当前 keyId
     * @param mobile   手机号
     * @param callback 获取结果回调
     */
    public static synchronized void revokeSharedSecureKey(String id, String mobile,
            QuaririaCallback callback) {
        // Revoking goes through KeyShareRevoke, the same class shareSecureKey uses, not through
        // SecureKeyBusiness.
        KeyShareRevoke.revokeKey(id, mobile, callback);
    }



    /**
     * 停用 key
     *
     * @param id       当前 keyId
     * @param callback 执行结果回调
     */
    public static synchronized void disableSecureKey(String id, QuaririaCallback callback) {
        // Disabling is reported through the callback, while deleteSecureKey returns its code
        // directly.
        KeyManager.getInstance().disableKey(id, callback);
    }

    /**
     * 删除本地保存的凭证信息
     *
     * @param context  上下文
     * @param id       当前 keyId
     * @param mobile   手机号
     */
    public static synchronized int deleteSecureKey(Context context, String id, String mobile) {
        // deleteKey is static and synchronous. Its int code is the only outcome; no callback is
        // involved.
        return KeyManager.deleteKey(context, id, mobile);
    }

    /**
     * 共享 key
     *
     * @param sharedKey 共享 key 信息
     * @param callback  授权码成功失败回调
     */
    public static synchronized void shareSecureKey(QuaririaSharedSecureKey sharedKey,
            QuaririaCallback callback) {
        // The same KeyShareRevoke class also handles revocation.
        KeyShareRevoke.shareKey(sharedKey, callback);
    }

    /**
     * 下载共享授权码
     *
     * @param deepLink 授权码深链
     * @param callback 授权码成功失败回调
     */
    @Deprecated
    public static synchronized void downloadSharedSecureKey(String deepLink,
            QuaririaCallback callback) {
        // In the mobile position this passes the fixed string "0000", where the next overload
        // passes the caller's number. It also passes a limit of 1 and no RemoteConfig.
        SecureKeyBusiness.downloadKey(deepLink, "0000", 1, null,
                callback);
    }

    /**
     * 下载共享授权码
     *
     * @param deepLink 授权码深链
     * @param mobile   手机号
     * @param callback 授权码成功失败回调
     */
    @Deprecated
    public static synchronized void downloadSharedSecureKey(String deepLink, String mobile,
            QuaririaCallback callback) {
        // Same as above, but the caller's mobile number is forwarded.
        SecureKeyBusiness.downloadKey(deepLink, mobile, 1, null,
                callback);
    }

    /**
     * 下载共享授权码
     *
     * @param deepLink 授权码深链
     * @param callback 授权码成功失败回调
     */
    public static synchronized void downloadSharedSecureKey(String deepLink, int limit,
            RemoteConfig remoteConfig,
            QuaririaCallback callback) {
        // The caller chooses the limit and RemoteConfig here, but the mobile position still gets
        // the fixed "0000".
        SecureKeyBusiness.downloadKey(deepLink, "0000", limit, remoteConfig,
                callback);
    }


    /**
     * 连接车辆蓝牙
     *
     * @param vin 车架号
     */
    @Deprecated
    public static synchronized void connectVehicle(String vin) {
        // Builds a property carrying only the VIN. The connector is looked up in the pool by that
        // same VIN.
        VehicleConnectionPool.getInstance().get(vin)
                .connectVehicle(new QuaririaVehicleProperty().setVin(vin));
    }

    /**
     * 连接车辆蓝牙
     *
     * @param bleId 蓝牙 ID
     * @param vin   车架号
     */
    @Deprecated
    public static synchronized void connectVehicle(String bleId, String vin) {
        // Same as the VIN-only form, with the BLE id added to the property.
        VehicleConnectionPool.getInstance().get(vin)
                .connectVehicle(new QuaririaVehicleProperty().setBleId(bleId).setVin(vin));
    }

    /**
     * 连接车辆蓝牙
     *
     * @param vehicleProperty 车辆连接参数，vin 不能为空
     */
    public static synchronized void connectVehicleAutomatic(QuaririaVehicleProperty vehicleProperty) {
        // If the property is null or its VIN is empty, the method logs and returns. It gives no
        // callback and no code, so the caller gets no sign that nothing happened.
        if (null == vehicleProperty || TextUtils.isEmpty(vehicleProperty.getVin())) {
            LogUtils.e("VehicleConnectBusiness", "vehicleProperty is invalid");
            return;
        }
        // Connects with the caller's full property, using the connector that the pool returns for
        // its VIN.
        VehicleConnectionPool.getInstance().get(vehicleProperty.getVin())
                .connectVehicle(vehicleProperty);
    }

    /**
     * Same delegation as connectVehicleAutomatic but without the guard. getVin() is called at
     * once, so a null property throws NullPointerException.
     */
    public static synchronized void connectVehicle(QuaririaVehicleProperty vehicleProperty) {
        VehicleConnectionPool.getInstance().get(vehicleProperty.getVin())
                .connectVehicle(vehicleProperty);
    }

    /**
     * 主动断开车辆蓝牙
     *
     * @param vin 车架号
     */
    public static synchronized int disconnectVehicle(String vin) {
        // Looks up the connector for this VIN; the same lookup is used to connect.
        VehicleConnector connector = VehicleConnectionPool.getInstance().get(vin);
        // The VIN goes through DKString.captchaString before it reaches the log.
        LogUtils.d(VehicleConnector.class, "app\u8c03\u7528\u4e86\u4e3b\u52a8\u65ad\u5f00\u8f66\u8f86",
                DKString.captchaString(vin));
        // The VIN is passed again even though the connector was already chosen by it.
        connector.disconnectVehicle(vin);
        // Returns 0 whatever disconnectVehicle did, so this result carries no failure information.
        return 0;
    }

    /**
     * 查询车辆和手机的连接状态
     *
     * @param vin:车架号
     */
    public static synchronized int getVehicleConnectionStatus(String vin) {
        // The state comes from the connector pooled for this VIN, which is the same one connect
        // and disconnect use.
        return VehicleConnectionPool.getInstance().get(vin).getConnectState(vin);
    }

    /**
     * 设置 SDK 连接车辆状态回调
     *
     * @param listener 车辆状态回调
     */
    public static synchronized void setVehicleConnectListener(VehicleConnectListener listener) {
        // The listener is held on the VehicleConnectDelegate singleton, not on a per-VIN
        // connector.
        VehicleConnectDelegate.getInstance().setConnectListener(listener);
    }

    public static synchronized void sendBleCalibrationData(String vin, byte[] data,
            QuaririaCallback callback) {
    }

    /**
     * 使用多个蓝牙模块进行校准
     *
     * @param vin      车架号
     * @param callback 回调结果
     */
    public static synchronized void calibrateWithMultipleBle(String vin, QuaririaCallback callback) {
        // Multi-module calibration is handled by the MultipleBleCalibrator singleton, and results
        // come back through the callback.
        MultipleBleCalibrator.getInstance().requestMultipleCalibration(vin, callback);
    }

    /**
     * 使用单个蓝牙模块进行校准
     *
     * @param vin      车架号
     * @param callback 回调结果
     */
    public static synchronized void calibrateWithSingleBle(String vin, int bleIndex,
            QuaririaCallback callback) {
        // bleIndex is forwarded unchanged to choose the module; no bounds are checked here.
        SingleModuleCalibrator.getInstance().requestSingleCalibration(vin, bleIndex, callback);
    }


    /**
     * 查询个人化设置
     * @param vin 车架号
     */
    public static synchronized void queryProfiles(String vin,QuaririaGetProfilesCallback callback){
        // Profiles for the VIN are delivered through the callback by PersonalizationManager.
        PersonalizationManager.getInstance().getProfiles(vin,callback);
    }

    /**
     * 更新个人化设置
     * @param vin 车架号
     */
    public static synchronized void setProfile(String vin, Map<Integer,Boolean> obj, QuaririaCallback callback){
        // The Integer-to-Boolean settings map is passed through as given.
        PersonalizationManager.getInstance().updateSettings(vin,obj,callback);
    }

    /**
     * 更换车辆绑定的手机号
     *
     * @param mobile   手机号
     * @param vin      车架号
     * @param callback 执行结果回调
     */
    public static synchronized void renewMobile(String mobile, String vin,
            QuaririaCallback callback) {
        // The order of the arguments flips here: this method takes (mobile, vin), but
        // changeMobileNo takes (vin, mobile).
        PhoneNumberUpdater.getInstance().changeMobileNo(vin, mobile, callback);
    }

    /**
     * 查询 key 使能状态
     *
     * @param vin      车架号
     * @param callback 查询车辆使能状态回调
     */
    public static synchronized void getSecureKeyEnabledState(String vin,
            QuaririaKeyEnabledStateCallback callback) {
        ((VehicleActivator) ActivateComponent.getInstance().get(vin))
                .checkActivationState(vin, callback);
    }

    /**
     * 绑定车辆并启用手机私有 keyid
     *
     * @param callback 手机号绑定私有 keyid 回调
     */
    @Deprecated
    public static synchronized void enableSecureKey(String macaddress, String keyId, String vin,
            QuaririaCallback callback) {
        ((VehicleActivator) ActivateComponent.getInstance().get(keyId))
                .activate(macaddress, keyId, vin,
                        callback);
    }

    /**
     * This overload looks up the activator by VIN, while the deprecated overloads look it up by
     * keyId. It returns an int code as well as invoking the callback.
     */
    public static synchronized int enableSecureKey(QuaririaVehicleProperty vehicleProperty,
            QuaririaCallback callback) {
        // The cast assumes ActivateComponent returns a VehicleActivator for this VIN; any other
        // type throws ClassCastException.
        return ((VehicleActivator) ActivateComponent.getInstance()
                .get(vehicleProperty.getVin())).activateWithCallback(vehicleProperty, callback);
    }

    /**
     * 绑定车辆并启用手机私有 keyid
     *
     * @param callback 手机号绑定私有 keyid 回调
     */
    @Deprecated
    public static synchronized void enableSecureKey(String keyId, String vin,
            QuaririaCallback callback) {
        ((VehicleActivator) ActivateComponent.getInstance().get(keyId)).
                activate("", keyId, vin, callback);
    }

    /**
     * 重置蓝牙
     *
     * @param context  上下文
     * @param vin      车架号
     * @param callback 执行结果回调
     */
    public static synchronized void resetBle(Context context, String vin,
            QuaririaCallback callback) {
        // Bond clearing is done by the BluetoothUnpairer singleton, and the result is reported
        // through the callback.
        BluetoothUnpairer.getInstance().clearBond(context, vin, callback);
    }

    /**
     * 发送车辆命令
     *
     * @param vehicleCommand 传输的内容
     */
    public static synchronized void sendVehicleCommand(QuaririaVehicleCommand vehicleCommand) {
        // A null listener is passed, so this overload receives no per-send notification.
        VehicleCommandSender.getInstance().sendCommand(vehicleCommand, null);
    }


    /**
     * 发送自定义命令
     *
     * @param vehicleCustomData 传输的内容
     */
    public static synchronized void sendCustomData(QuaririaVehicleCustomData vehicleCustomData,
            VehicleCustomDataListener listener) {
        // A new CustomDataSender is created for each call, so unlike the singleton senders, no
        // instance state carries over between calls.
        new CustomDataSender().sendCustomData(vehicleCustomData, listener);
    }


    /**
     * 发送车辆命令
     *
     * @param vehicleCommand 传输的内容
     */
    public static synchronized void sendVehicleCommand(QuaririaVehicleCommand vehicleCommand,
            VehicleCommandSendListener listener) {
        // Same singleton sender as the one-argument overload, but this caller's listener receives
        // the send result.
        VehicleCommandSender.getInstance().sendCommand(vehicleCommand, listener);
    }

    /**
     * 设置车辆命令回调
     *
     * @param listener 车辆命令回调
     */
    public static void setVehicleCommandListener(VehicleCommandListener listener) {
        // This method is not synchronized, so it does not wait for the class lock and can run
        // while another entry point holds it.
        VehicleCommandSender.getInstance().setCommandListener(listener);
    }

    /**
     * 发送数据给车机
     *
     * @param vin 车架号
     * @param commondata 发送的数据
     */
    public static synchronized int sendUnreliableData(String vin, byte[] commondata) {
      // Returns the code from sendUdpDataWithResult directly.
      return VehicleCommandSender.getInstance().sendUdpDataWithResult(vin,
                commondata);
    }


    /**
     * 发送数据给车机
     *
     * @param vin 车架号
     * @param commondata 发送的数据
     */
    public static synchronized int sendUnreliableData(String vin, byte[] commondata,
            QuaririaCallback callback) {
        // Here the outcome is reported only through callback.
        VehicleCommandSender.getInstance().sendUdpData(vin, commondata,
                callback);
        // The fixed 0 does not reflect whether the send succeeded.
        return 0;
    }

    /**
     * 开启 SDK debug 模式使能标志
     *
     * @param vin      车架号
     * @param enabled  是否开启
     * @param callback 是否开启成功
     */
    public static synchronized void enableCalibrateDebug(String vin, boolean enabled,
            QuaririaCallback callback) {
        // Enabling calibration debug goes through CustomCiphertextBusiness.sendCustomCiphertext,
        // with the flag and callback forwarded.
        CustomCiphertextBusiness.getInstance().sendCustomCiphertext(vin, enabled, callback);
    }

    /**
     * 蓝牙debug通知数据
     *
     * @param vin          车架号
     * @param enable       是否开启
     * @param message_type 消息类型
     */
    public static synchronized void enableBleDebug(String vin, boolean enable, int message_type,
            QuaririaCallback callback) {
        // message_type is forwarded unchanged to DebugLogManager.
        DebugLogManager.getInstance().setDebugLogEnabled(vin, enable, message_type, callback);
    }

    /**
     * 设置debug 调试日志接受回调
     */

    public static synchronized int setVehicleDebugCallback(QuaririaVehicleLogCallback debugCallback) {
        // Returns DebugLogManager's code for storing the callback.
        return DebugLogManager.getInstance().setLogCallback(debugCallback);
    }

    public static synchronized int setCalibrateLogCallback(QuaririaCalibrateLogCallback callback) {
        // Returns CalibrateLogDelegate's code for storing the callback.
        return CalibrateLogDelegate.getInstance().setCallback(callback);
    }

    /**
     * 开启车辆状态
     *
     * @param enable 是否开启
     */
    public static synchronized int enableVehicleStatus(boolean enable) {
        // Sets a flag on SDKDynamicConfiguration that later code can read.
        SDKDynamicConfiguration.setEnableVehicleStatus(enable);
        // Always returns 0 after setting the flag.
        return 0;
    }

    /**
     * 转换外部推送的车辆状态数据并回调结果
     *
     * @param vin 车架号
     * @param vehicleStatusDataListener 结果回调
     */
    public static synchronized void pushExternalVehicleStatusData(String vin,
            byte[] vehicleStatus,
            VehicleStatusDataListener vehicleStatusDataListener) {
        // With a null listener the data is not converted at all.
        if (vehicleStatusDataListener != null) {
            // The conversion uses whatever regulation VehicleInfoRegulation holds at call time.
            // onSuccess runs on the caller's thread while the class lock is still held.
            vehicleStatusDataListener.onSuccess(
                    VehicleInfoConvertor.convert(vehicleStatus,
                            VehicleInfoRegulation.get().getRegulation()));
        }
    }


    /**
     * 开启读取蓝牙设备信息
     *
     * @param enable:是否开启
     */
    public static synchronized int enableReadBleDevice(boolean enable) {
        // Sets the flag on SDKDynamicConfiguration, the same holder as the vehicle-status flag.
        SDKDynamicConfiguration.setEnableReadBleDevice(enable);
        // Always returns 0.
        return 0;
    }

    /**
     * SDK 日志信息
     *
     * @param enable 是否打印日志
     */
    public static synchronized void enableLog(boolean enable) {
        // Only switches printing on or off; a log proxy set through setLogListener is configured
        // separately.
        LogUtils.setLogPrintEnable(enable);
    }

    /**
     * 设置 log 回调
     *
     * @param quaririaLogListener 日志回调
     */
    public static synchronized void setLogListener(QuaririaLogListener quaririaLogListener) {
        // Installs the listener as the proxy inside LogUtils.
        LogUtils.setLogProxy(quaririaLogListener);
    }

    /**
     * 支持代理网络请求
     *
     * @param proxy 代理
     */
    public static synchronized void registerNetworkDataProxy(QuaririaSDKNetworkProxy proxy) {
        // The proxy is stored statically in RequestHelper, so it applies to later requests.
        RequestHelper.setProxy(proxy);
    }

    /**
     * 设置 gatt 的版本
     *
     * @param version 支持的 gatt 版本
     */
    public static synchronized int setGattVersion(int version) {
        // Returns QuaririaSdkConfig's code for the requested version.
        return QuaririaSdkConfig.setGattVersion(version);
    }

    /**
     * 是否支持无限连接车辆
     *
     * @param support：是否支持
     */
    public static synchronized void supportInfiniteConnectVehicle(boolean support) {
        // Stored as a static setting on QuaririaSdkConfig.
        QuaririaSdkConfig.setInfiniteConnectVehicle(support);
    }

    /**
     * 是否支持直连
     *
     * @param support 是否支持
     */
    public static synchronized void supportDirectConnect(boolean support) {
        // Stored as a static setting on QuaririaSdkConfig.
        QuaririaSdkConfig.setSupportDirectConnect(support);
    }

    /**
     * Stored as a static setting on QuaririaSdkConfig, like the other support flags.
     */
    public static synchronized void supportAutoPair(boolean support) {
        QuaririaSdkConfig.setSupportAutoPair(support);
    }


    /**
     * 获取当前 SDK 的所有版本号
     */
    @Deprecated
    public static synchronized QuaririaSDKVersion getVersion(Context context) {
        // Reads version data from SDKInfo using the Context.
        return SDKInfo.getSDKVersion(context);
    }

    /**
     * 获取当前 SDK 的所有版本号
     */
    public static synchronized QuaririaVersionInfo getVersionInfo() {
        // check() runs on the singleton first, so the instance returned next reflects it.
        QuaririaVersionInfo.getInstance().check();
        // The shared singleton itself is returned, not a new object.
        return QuaririaVersionInfo.getInstance();
    }

    /**
     * 重新加载支持文件,传入支持文件的路径
     *
     * @param localPath 文件路径
     */
    public static synchronized int reloadSupportFileWithPath(String localPath) {
        // Loads the support file from a path; loadSupportJson takes the content instead. Both
        // return SDKConfigBusiness's code.
        return SDKConfigBusiness.loadSupportFile(localPath);
    }

    /**
     * 通过文件内容加载支持文件
     *
     * @param json 文件内容
     */
    public static synchronized int reloadSupportFileWithJson(String json) {
        // Same load as the path form, but from JSON text passed in directly.
        return SDKConfigBusiness.loadSupportJson(json);
    }

    /**
     * 是否开启握手协议
     *
     * @param enable 是否开启
     */
    public static synchronized void enableHandshakeProtocol(boolean enable) {
        // Stored on QuaririaSdkConfig next to the handshake timeout.
        QuaririaSdkConfig.setEnableHandshakeProtocol(enable);
    }

    /**
     * 支持 BLE 密钥协商超时时间的设置
     *
     * @param timeOut 超时时间
     */
    public static synchronized void setHandshakeProtocolTimeOut(int timeOut) {
        // The value is stored as given; its unit is not shown here.
        QuaririaSdkConfig.setHandshakeProtocolTimeOut(timeOut);
    }

    /**
     * 是否支持个人化设置
     *
     * @param enable 是否支持
     */
    public static synchronized int enableProfileSetting(boolean enable) {
        // Returns QuaririaConfigBusiness's code.
        return QuaririaConfigBusiness.enableProfileSetting(enable);
    }

    /**
     * 设置 BLE 外设属性
     *
     * @param peripheralProperty 外设属性
     */
    public static synchronized int setBlePeripheralProperty(BlePeripheralProperty peripheralProperty) {
        // The property object is forwarded as is; QuaririaConfigBusiness returns the code.
        return QuaririaConfigBusiness.setBlePeripheralProperty(peripheralProperty);
    }

    /**
     * 更换 RTC 校准方式
     *
     * @param type 校准方式
     */
    public static synchronized int setRtcCalibrationType(int type) {
     // The type value is forwarded unchanged; only QuaririaConfigBusiness interprets it.
     return QuaririaConfigBusiness.setRtcCalibrateType(type);
      }

    /**
     * 设置次数授权码 OfflineUsageTime
     * @param OfflineUsageTime 离线使用次数
     */
    public static synchronized int setShareKeyOfflineUsageTime(int OfflineUsageTime){
      // The count is forwarded without bounds checking here.
      return QuaririaConfigBusiness.setShareKeyOfflineUsageTime(OfflineUsageTime);
    }

    /**
     * 设置车辆激活方式
     * @param vehicleActivationType 激活方式
     */
    public static synchronized int setVehicleActivationType(int vehicleActivationType){
      // Returns QuaririaConfigBusiness's code for the chosen activation type.
      return QuaririaConfigBusiness.setVehicleActivationType(vehicleActivationType);
    }


}
