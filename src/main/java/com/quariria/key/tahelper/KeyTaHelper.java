/*
 * Wraps a security backend (the object returned by SecurityProvider.getInstance().getProvider())
 * behind a facade for one user's digital keys, one vehicle at a time. Almost every instance method
 * follows the same steps: read the cached userId, fail when it is empty, build an identity with
 * buildRequestBytes(msn, userId), call one backend operation, and turn its CallResult into a
 * Result. Several readers call getKeyInfo and slice fixed byte ranges out of the returned key
 * body: keyId, check code, start and end times, key style, and a trailing TLV list holding the
 * Bluetooth MAC. Static helpers cover SDK install, deletion and the identity encoding. The short
 * methods at the end only forward to other methods.
 */
package com.quariria.key.tahelper;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cert.fetch.CertPresenceChecker;
import com.quariria.key.cert.model.CertData;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.KeyMaterial;
import com.quariria.key.crypto.SecurityBackend;
import com.quariria.key.crypto.SecurityProvider;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.callback.SecurityCallback;
import com.quariria.key.result.Result;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;
import com.quariria.key.tools.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * Stateless apart from the lazily created singleton; each call fetches the backend again, so a
 * provider swapped by initSdk's refreshProvider is picked up by later calls.
 */
public final class KeyTaHelper {


    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object to another thread.
     */
    public static volatile KeyTaHelper instance;

    /**
     * 初始化android sdk.
     *
     * @param context  context.
     * @param msn      vin.
     * @param callback init callback.
     */
    public static void initSdk(Context context, String msn, SecurityCallback callback) {

        // A null callback is rejected by throwing, because every later failure is reported through
        // it.
        if (callback == null) {
            throw new IllegalArgumentException("the callback can't be null");
        }
        // An empty msn is reported through onRiskDetected(3000) and returns at once, so neither
        // refreshProvider nor install runs.
        if (TextUtils.isEmpty(msn)) {
            callback.onRiskDetected(3000);
            return;
        }
        // The provider is refreshed before install so that install runs on the freshly chosen
        // backend.
        SecurityProvider.getInstance().refreshProvider();
        SecurityProvider.getInstance().getProvider().install(context, callback);
    }

    /**
     * Asks the current backend whether it is installed for this context and does not run initSdk.
     */
    public static boolean checkSupport(Context context) {
        return SecurityProvider.getInstance().getProvider().isInstalled(context);
    }

    /**
     * The getters from here to getChannelId all read one field from the current backend's
     * getTaInfo() on every call, with no local caching.
     */
    public static String getSdkVersion() {
        return SecurityProvider.getInstance().getProvider().getTaInfo().getSdkVersion();
    }

    public static String getSdkKey() {
        return SecurityProvider.getInstance().getProvider().getTaInfo().getSdkKey();
    }

    public static String getSdkSecret() {
        return SecurityProvider.getInstance().getProvider().getTaInfo().getSdkSecret();
    }

    public static String getAuthCode() {
        return SecurityProvider.getInstance().getProvider().getTaInfo().getAuthCode();
    }

    public static String getChannelId() {
        return SecurityProvider.getInstance().getProvider().getTaInfo().getChannelId();
    }

    public static KeyTaHelper getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (KeyTaHelper.class) {
                if (instance == null) {
                    instance = new KeyTaHelper();
                }
            }
        }
        return instance;
    }


    /**
     * query local certificate info.
     *
     * @param msn vin.
     * @return Result
     */
    public Result queryCertificate(String msn) {

        // This method has no try block, so the IllegalArgumentException reaches the caller; in the
        // wrapped methods further down the same throw is caught and becomes a failure Result.
        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);

        SecurityProvider.getInstance().getProvider();
        CallResult result = SecurityProvider.getInstance().getProvider().requestAuth(identity);

        // On success the backend data is passed on unchanged; on failure only the backend code is
        // kept and its message is dropped.
        if (result.isSuccess()) {

            return new Result().succeedWithData(result.getData());

        } else {
            return new Result().failWithCode(result.getCode());
        }
    }

    /**
     * 根据车辆属性获取钥匙正文中的keyId
     *
     * @param msn msn
     * @return keyId, 安全策略为2或vin为空时返回空串
     */
    public String getKeyIdByVehicle(String msn) {
        // The msn is looked up in VehicleConnectionPool; the chain calls getVehicleProperty on
        // whatever get returns.
        QuaririaVehicleProperty vehicleProperty = VehicleConnectionPool.getInstance().get(msn).getVehicleProperty();
        // With no vehicle property, the msn itself becomes the identity for the keyId lookup.
        if (vehicleProperty == null) {
            return parseKeyId(msn);
        }
        // Policy value 2 always yields an empty keyId, without any backend call.
        if (vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
            return "";
        }
        // With a property, the keyId lookup uses the vehicle's vin rather than the msn it was
        // looked up by.
        String vin = vehicleProperty.getVin();
        if (TextUtils.isEmpty(vin)) {
            return "";
        }
        return parseKeyId(vin);
    }

    /**
     * 根据车辆属性获取钥匙正文中的keyId
     *
     * @param vehicleProperty vehicleProperty
     * @return keyId, 安全策略为2或vin为空时返回空串
     */
    public String getKeyIdByProperty(QuaririaVehicleProperty vehicleProperty) {
        // Same rules as getKeyIdByVehicle: policy 2 or an empty vin give "", otherwise the vin is
        // passed to parseKeyId.
        if (vehicleProperty != null && vehicleProperty.getVehicleSecureKeyPolicy() == 2) {
            return "";
        }
        String vin = vehicleProperty.getVin();
        if (TextUtils.isEmpty(vin)) {
            return "";
        }
        return parseKeyId(vin);
    }

    /**
     * 解析钥匙正文中的keyId
     *
     * @param msn msn
     * @return keyId, 钥匙信息不合法时返回空串
     */
    private String parseKeyId(String msn) {

        // The key body is fetched from getKeyInfo using the userId+msn identity; the whole body is
        // logged in hex before it is sliced.
        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        LogUtils.v("DKTAHelper", "getKeyId : " + ByteTools.hexBytes2String(data));
        // The keyId is 16 bytes at offsets 131 to 146, so a body must be at least 147 bytes long;
        // shorter or null data logs an error and returns "".
        byte[] authCodes = new byte[16];
        //解析keyid
        if (data != null && data.length >= 147) {
            // Example: with a 200-byte body, bytes 131 through 146 are copied and rendered as 32
            // hex characters.
            System.arraycopy(data, 131, authCodes, 0, authCodes.length);
            return ByteTools.hexBytes2String(authCodes);
        } else {
            LogUtils.e("DKTAHelper", "获取到的钥匙信息不合法");
            return "";
        }

    }

    /**
     * 比较钥匙信息中的校验码与给定的校验码
     *
     * @param msn  msn
     * @param code 校验码
     * @return 是否一致(忽略大小写)
     */
    public boolean verifyVehicleCode(String msn, String code) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        String vehicleCode = "";
        //解析校验码
        if (data != null && data.length >= 147) {
            // The check code is 11 bytes at offsets 119 to 129, read only when the body is at
            // least 147 bytes long; otherwise vehicleCode stays "" and the method returns false.
            byte[] codeBytes = new byte[11];
            System.arraycopy(data, 119, codeBytes, 0, codeBytes.length);
            vehicleCode = ByteTools.bytesToString(codeBytes);
        }

        // An empty code on either side gives false, so two empty values never count as a match.
        if (TextUtils.isEmpty(vehicleCode)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        // The comparison ignores case, so "ab1" matches "AB1".
        return code.equalsIgnoreCase(vehicleCode);
    }


    /**
     * 获取钥匙的结束时间
     *
     * @param msn msn
     * @return 返回的钥匙有效期 0为错误数据、无效数据
     */
    public long getEndTime(String msn) {
        // hasCertificate already calls getKeyInfo once, so this method queries the backend twice,
        // and with no cached userId it throws from inside hasCertificate.
        if (!hasCertificate(msn)) {
            return 0;
        }

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        if (data == null) {
            return 0;
        }
        // The end time is a 16-byte text field at offsets 54 to 69; only null data is screened, so
        // a body shorter than 70 bytes makes arraycopy throw.
        byte[] timeData = new byte[16];
        System.arraycopy(data, 54, timeData, 0, timeData.length);
        String timeStr = ByteTools.bytesToString(timeData).trim();
        // Reshapes a trimmed string of the form YYYYMMDDxhhmmssz into "YYYY:MM:DD hh:mm:ss" for
        // dateToStamp: character 8 is skipped and the last character is dropped; a trimmed string
        // shorter than 14 characters throws here.
        timeStr = timeStr.substring(0, 4) + ":" + timeStr.substring(4, 6) + ":" + timeStr.substring(6, 8) + " " + timeStr.substring(9, 11) + ":" + timeStr.substring(11, 13) + ":" + timeStr.substring(13, timeStr.length() - 1);
        // The layout passed to dateToStamp is built on the line above; this method itself returns
        // 0 only when there is no key body.
        long l = StringUtils.dateToStamp(timeStr);
        return l;
    }

    /**
     * 获取钥匙的开始时间
     *
     * @param msn msn
     * @return 返回的钥匙有效期 0为错误数据、无效数据
     */
    public long getStartTime(String msn) {
        // Same steps as getEndTime, but the 16-byte text field starts at offset 38, and the raw
        // string is logged before it is reshaped.
        if (!hasCertificate(msn)) {
            return 0;
        }

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        if (data == null) {
            return 0;
        }
        byte[] timeData = new byte[16];
        System.arraycopy(data, 38, timeData, 0, timeData.length);
        String timeStr = ByteTools.bytesToString(timeData).trim();
        LogUtils.d("DKTAHelper", "钥匙开始时间timeData：>>>>>>：" + timeStr);
        // Uses the same reshaping as getEndTime: character 8 is skipped and the last character is
        // dropped before dateToStamp.
        timeStr = timeStr.substring(0, 4) + ":" + timeStr.substring(4, 6) + ":" + timeStr.substring(6, 8) + " " + timeStr.substring(9, 11) + ":" + timeStr.substring(11, 13) + ":" + timeStr.substring(13, timeStr.length() - 1);
        long l = StringUtils.dateToStamp(timeStr);
        return l;
    }


    /**
     * 获取有效数字钥匙的蓝牙mac
     *
     * @param msn msn
     * @return 钥匙的蓝牙mac
     */
    public String getBleMac(String msn) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        String strMac = "";
        if (data == null) {
            LogUtils.e(KeyTaHelper.class, "getBleMac return -1 ");
            return strMac;
        }
        try {
            // The MAC buffer starts as six zero bytes, so a body with no tag-0 entry gives
            // "00:00:00:00:00:00".
            byte[] bytesMac = new byte[6];
            // TLV parsing starts right after the 147-byte fixed part read by parseKeyId and
            // verifyVehicleCode.
            int index = 147;
            // 钥匙正文147字节后为TLV结构, tag为0的项是蓝牙mac
            while (data.length > index) {
                // The tag is read as a signed byte, while the length below is masked to 0 to 255.
                int tag = data[index++];
                int vLength = (data[index++] & 0xFF);
                if (tag == 0) {
                    // Example: bytes [0x00, 0x06, m0..m5] at offset 147 copy m0..m5 into bytesMac
                    // and move index to 155; when several tag-0 entries exist, the last one wins.
                    System.arraycopy(data, index, bytesMac, 0, vLength);
                }
                // Entries of every tag are skipped by their length, so the loop walks the whole
                // list until index reaches data.length.
                index += vLength;
            }
            strMac = ByteTools.hexBytes2String(bytesMac);
            // Puts a colon after every two hex characters and then trims the trailing colon:
            // "001122334455" becomes "00:11:22:33:44:55:" and then "00:11:22:33:44:55".
            strMac = strMac.replaceAll("(.{2})", "$1:");
            strMac = strMac.substring(0, 17);
        } catch (Exception e) {
            LogUtils.e("DKTAHelper", "get ble mac form vck info with exception:" + e.toString());
        }

        return strMac;
    }

    /**
     * 判断是否有数字钥匙基本信息
     *
     * @param msn msn
     * @return 是否有数字钥匙基本信息
     */
    public boolean hasCertificate(String msn) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        // Only checks that some non-empty key body exists; its length and contents are not
        // checked.
        return data != null && data.length > 0;
    }

    /**
     * 查询钥匙风格.
     *
     * @param msn msn
     * @return KeyStyle, 无钥匙信息时返回-1
     */
    public int getKeyStyle(String msn) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);
        CallResult keyInfo = SecurityProvider.getInstance().getProvider().getKeyInfo(identity);
        byte[] data = (byte[]) keyInfo.getData();
        if (data != null && data.length > 0) {
            // The key style is the unsigned byte at offset 130, giving 0 to 255; any non-empty
            // body is indexed, so -1 is returned only for null or empty data.
            return data[130] & 0XFF;
        }
        LogUtils.e("DKTAHelper", "getKeyStyle() return -1 ");
        return -1;
    }

    /**
     * 通过SE根证书请求认证.
     *
     * @param msn vin.
     * @return Result
     */
    public Result requestAuthWithSERootCert(String msn) {
        // This try also catches the "init sdk first" exception, so a missing userId comes back as
        // a failure Result carrying that message instead of a throw.
        try {
            LogUtils.d("DKTAHelper", "requestAuthWithSERootCert vin ====" + DKString.captchaString(msn));

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // Calls transmit on the identity; unlike queryCertificate, failure keeps both the
            // backend code and its message.
            CallResult result = SecurityProvider.getInstance().getProvider().transmit(identity);
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 通过SE根证书请求会话.
     *
     * @param msn  vin.
     * @param data data.
     * @return Result
     */
    public Result requestSessionWithSERootCert(String msn, byte[] data) {
        try {

            LogUtils.d("DKTAHelper", "requestSessionWithSERootCert vin ====" + DKString.captchaString(msn));

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // The caller's data goes to updateKey together with the identity; results are mapped
            // the same way as in requestAuthWithSERootCert.
            CallResult result = SecurityProvider.getInstance().getProvider().updateKey(identity, data);
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 生成 csr 请求.
     *
     * @param msn    msn
     * @param mode   mode
     * @param config config
     * @return Result
     */
    public Result generateCsr(String msn, int mode, RemoteConfig config) {
        try {
            LogUtils.d("DKTAHelper", "generateCSR vin ====" + DKString.captchaString(msn) + "===" + mode);

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // mode and config are passed straight to processCommand; the log line shows the masked
            // msn and the mode.
            CallResult result = SecurityProvider.getInstance().getProvider().processCommand(identity, mode, config);
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }

    }

    /**
     * 根据vin查询本地已存数字钥匙凭证并删除本地证书。
     *
     * @param msn          vin
     * @param pureClientDK 是否仅删除本地证书
     * @return Result
     */
    public Result deleteKey(String msn, boolean pureClientDK) {

        // When pureClientDK is true, a certificate read must succeed before the local certificate
        // entry is deleted, and a failed read is returned unchanged.
        if (pureClientDK) {
            Result certificate = loadLocalCertificate(msn);
            if (certificate.isSuccess()) {
                // Only the deletion's Result reaches the caller; the data from the certificate
                // read is dropped.
                Result response = loadLocalCertificateInfo(msn);
                LogUtils.i(this, "delete vehicle response is " + response.getCode());
                return response;
            }
            return certificate;
        } else {
            // Otherwise the backend key is deleted through deleteDigitalKey, using the app context
            // and the cached userId.
            return deleteDigitalKey(InitBusiness.getAppContext(), msn, AccountCache.getInstance().getUserId());
        }
    }

    /**
     * 删除本地证书.
     *
     * @param msn vin.
     */
    public Result loadLocalCertificate(String msn) {
        try {

            SecurityBackend provider = SecurityProvider.getInstance().getProvider();
            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            CallResult result = provider.getCertificate(buildRequestBytes(msn, userId));
            // A null CallResult means the backend keeps no local certificate, and this is reported
            // as a failure with a message.
            if (result == null) {//本安全方案，无本地证书需要删除
                return new Result().failWithMessage("本安全方案，无本地证书需要删除");
            }
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 删除本地证书.
     *
     * @param msn vin.
     */
    public static Result loadLocalCertificateInfo(String msn) {
        // Unlike the instance methods, this one does not check the userId first; a null userId or
        // msn makes buildRequestBytes throw, and that exception is turned into a failure message
        // here.
        try {
            // The vehicle certificate is stored under the request identity (see storeCertificate).
            CallResult result = SecurityProvider.getInstance().getProvider().deleteLocalCertificate(
                    ByteTools.hexBytes2String(buildRequestBytes(msn, AccountCache.getInstance().getUserId())));
            // A null CallResult is treated as in loadLocalCertificate: no local certificate exists
            // to delete.
            if (result == null) {
                return new Result().failWithMessage("本安全方案无本地证书需要删除");
            }
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 存储凭证.
     *
     * @param vin  vin
     * @param data data
     * @return Result
     */
    public Result storeCertificate(String vin, CertData data) {
        try {
            // data is used by the log line, so a null CertData throws here and is returned as a
            // failure message.
            LogUtils.d("DKTAHelper", "storeCertificate vin ====" + DKString.captchaString(vin) + "===" + data.getCertType());

            data.getCertType();

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(vin, userId);

            // The certificate is kept under the userId+vin identity through loadKey; success
            // returns an empty Result without data.
            CallResult result = SecurityProvider.getInstance().getProvider().loadKey(identity, data);
            if (result.isSuccess()) {
                return new Result().succeed();
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 上传服务端传回的Stream数据.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result requestRootAuth(String msn, byte[] data) {

        // Outside any try, so both this exception and any backend exception reach the caller.
        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);

        CallResult result = SecurityProvider.getInstance().getProvider().wrapKey(identity, data);

        if (result.isSuccess()) {

            return new Result().succeedWithData(result.getData());

        } else {
            // The backend code and message are replaced by one fixed failure message.
            return new Result().failWithMessage("输入参数有误");
        }
    }

    /**
     * 请求子证书.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result requestSessionCert(String msn, byte[] data) {
        try {

            LogUtils.d("DKTAHelper", "requestSessionCert vin ====" + DKString.captchaString(msn));

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // unwrapKey receives the identity and the server data; results are mapped the same way
            // as in the other wrapped calls.
            CallResult result = SecurityProvider.getInstance().getProvider().unwrapKey(identity, data);

            if (result.isSuccess()) {

                return new Result().succeedWithData(result.getData());

            } else {

                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 请求车机认证.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result authenticateKey(String msn, byte[] data) {
        try {
            SecurityBackend provider = SecurityProvider.getInstance().getProvider();

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            // Forwards to requestSession; the provider is fetched before the userId check, but the
            // identity is built only after it passes.
            CallResult result = provider.requestSession(buildRequestBytes(msn, userId), data);
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 存储密钥.
     *
     * @param msn  vin.
     * @param key  key.
     * @param data data.
     * @param iv   iv.
     */
    public Result storeKey(String msn, byte[] key, byte[] data, byte[] iv) {
        try {
            // The key, data and iv go into a KeyMaterial without copying or checking, so null
            // arrays are handed to the backend as they are.
            KeyMaterial keyMaterial = new KeyMaterial();
            keyMaterial.setKey(key);
            keyMaterial.setData(data);
            keyMaterial.setIv(iv);
            // 密钥材料不写入日志
            LogUtils.d("DKTAHelper", "存储钥匙");
            SecurityBackend provider = SecurityProvider.getInstance().getProvider();

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            // Success carries no data; failure carries only the backend code.
            CallResult result = provider.storeKey(buildRequestBytes(msn, userId), keyMaterial);
            if (result.isSuccess()) {
                return new Result().succeed();
            } else {
                return new Result().failWithCode(result.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 密钥校验.
     *
     * @param msn   msn
     * @param iData iData
     */
    public Result verifyKey(String msn, byte[] iData) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        // With no try block, exceptions reach the caller, and any failure collapses into one fixed
        // message with no code.
        CallResult result = SecurityProvider.getInstance().getProvider().verifySession(buildRequestBytes(msn, userId), iData);

        if (result.isSuccess()) { //钥匙认证成功
            return new Result().succeed();
        } else {
            return new Result().failWithMessage("钥匙认证失败");
        }
    }

    /**
     * 请求挑战.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result requestChallenge(String msn, byte[] data) {
        try {

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // Uses the same exchangeKey call as requestSessionKey; on failure only the backend
            // message is kept.
            CallResult result = SecurityProvider.getInstance().getProvider().exchangeKey(identity, data);

            if (result.isSuccess()) {

                return new Result().succeedWithData(result.getData());

            } else {
                return new Result().failWithMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 上传挑战结果.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result requestSessionResponse(String msn, byte[] data) {
        try {
            SecurityBackend provider = SecurityProvider.getInstance().getProvider();

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            // The challenge response is sent with sendSessionResponse; failure keeps both code and
            // message.
            CallResult result = provider.sendSessionResponse(buildRequestBytes(msn, userId), data);
            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());
            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 获取车机认证.
     *
     * @param msn msn.
     */
    public Result requestAuthWithCert(String msn) {
        try {
            LogUtils.d("DKTAHelper", "requestAuthWithCert vin ====" + DKString.captchaString(msn));

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // Signs the identity alone, with no caller data.
            CallResult result = SecurityProvider.getInstance().getProvider().sign(identity);

            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());

            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 加密发送.
     *
     * @param msn  msn.
     * @param data data.
     */
    public Result requestAuthData(String msn, byte[] data) {
        // hasCertificate throws the same init exception when no userId is cached, so that check
        // fires there first, together with a getKeyInfo lookup.
        hasCertificate(msn);

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);

        // decryptData receives the identity and the caller's bytes; a failure returns only the
        // code.
        CallResult result = SecurityProvider.getInstance().getProvider().decryptData(identity, data);

        if (!result.isSuccess()) {
            return new Result().failWithCode(result.getCode());
        }
        return new Result().succeedWithData(result.getData());
    }

    /**
     * 请求session key.
     *
     * @param msn  vin.
     * @param data data.
     */
    public Result requestSessionKey(String msn, byte[] data) {
        try {

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // Identical backend call and mapping to requestChallenge.
            CallResult result = SecurityProvider.getInstance().getProvider().exchangeKey(identity, data);

            if (result.isSuccess()) {
                return new Result().succeedWithData(result.getData());

            } else {
                return new Result().failWithMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 获取证书.
     *
     * @param msn msn
     * @return 证书配置, 获取失败时为null
     */
    public RemoteConfig getCertificate(String msn) {

        String userId = AccountCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            throw new IllegalArgumentException("you must init sdk first");
        }

        byte[] identity = buildRequestBytes(msn, userId);

        // signWithMode is called with fixed mode 6, and its data is expected to be a RemoteConfig.
        CallResult result = SecurityProvider.getInstance().getProvider().signWithMode(identity, 6);

        if (result.isSuccess() && result.getData() != null) {

            // Data of another type causes a ClassCastException, which is caught and turned into
            // null, just as a failed call is.
            try {
                return (RemoteConfig) result.getData();
            } catch (Exception e) {
                return null;
            }
        }

        return null;

    }

    /**
     * 按类型请求session key.
     *
     * @param msn  vin.
     * @param type type.
     */
    public Result requestSessionKeyWithType(String msn, int type) {
        try {

            String userId = AccountCache.getInstance().getUserId();
            if (TextUtils.isEmpty(userId)) {
                throw new IllegalArgumentException("you must init sdk first");
            }

            byte[] identity = buildRequestBytes(msn, userId);

            // The type argument goes straight to transmitWithLength; hasValidCertificates calls
            // this with 4 and then 6.
            CallResult result = SecurityProvider.getInstance().getProvider().transmitWithLength(identity, type);

            if (result.isSuccess()) {
                // Built with succeed().setData, which differs from the succeedWithData used
                // elsewhere.
                return new Result().succeed().setData(result.getData());

            } else {
                return new Result().failWithCode(result.getCode()).setMessage(result.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 清除 key 凭证：删除当前用户在当前车辆上的本地数字钥匙.
     */
    public void reset() {
        // Without an application context there is nothing to delete, and the method returns
        // silently.
        Context context = InitBusiness.getAppContext();
        if (context == null) {
            return;
        }
        // Reads the vin and userId stored in SPHelper rather than AccountCache; the Result is
        // discarded, so a missing stored value ends silently.
        deleteDigitalKey(context, SPHelper.getIns(context).getVinNO(), SPHelper.getIns(context).getUserId());
    }

    /**
     * 删除本地数字钥匙.
     *
     * @param appContext appContext
     * @param vin        vin
     * @param userId2    userId
     */
    public static Result deleteDigitalKey(Context appContext, String vin, String userId2) {

        // Null context, empty vin or empty userId give a failure before the backend is touched.
        if (appContext == null || TextUtils.isEmpty(vin) || TextUtils.isEmpty(userId2)) {
            return new Result().failWithMessage("The input is error");
        }

        LogUtils.d("DKTAHelper", "deleteDigitalKey:" + DKString.captchaString(vin));

        try {
            SecurityBackend provider = SecurityProvider.getInstance().getProvider();

            // Deletion goes through provider.deleteKey on the same userId+vin identity that
            // storeCertificate and storeKey use.
            CallResult result = provider.deleteKey(buildRequestBytes(vin, userId2));
            if (result.isSuccess()) {
                return new Result().succeed();
            } else {
                return new Result().failWithCode(result.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Result().failWithMessage(e.getMessage());
        }
    }

    /**
     * 确保安全方案实例已创建.
     */
    public static void initSecurity() {
        // Calls getProvider only for its effect; the returned backend is not kept.
        SecurityProvider.getInstance().getProvider();
    }

    /**
     * 是否有有效凭据.
     *
     * @param vin vin
     * @return true, 为有本地凭据..
     */
    public static boolean hasValidCertificates(String vin) {

        // CertPresenceChecker must report a certificate first; otherwise no backend call is made
        // and the result is false.
        if (CertPresenceChecker.hasAnyCertificate(vin)) {
            Result certificateResponse = KeyTaHelper.getInstance().requestSessionKeyWithType(vin, 4);
            // A probe counts as present only when all three hold: code not -3, success, and
            // non-null data.
            boolean hasCertificate = (certificateResponse.getCode() != -3 && certificateResponse.isSuccess() && certificateResponse.getData() != null);
            if (hasCertificate) {
                // The type-6 probe runs only after the type-4 probe passes, so both must pass for
                // a true result.
                Result certificateResponse3 = KeyTaHelper.getInstance().requestSessionKeyWithType(vin, 6);
                boolean hasCertificate2 = (certificateResponse3.getCode() != -3 && certificateResponse3.isSuccess() && certificateResponse3.getData() != null);
                if (hasCertificate2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 拼接TA请求标识: 大写的userId + 大写的msn + 结尾空格(utf-8).
     *
     * @param msn    msn
     * @param userId userId
     * @return 请求标识
     */
    public static byte[] buildRequestBytes(String msn, String userId) {
        // A single space byte (32) ends every identity.
        byte[] suffix = {32};
        byte[] identity = new byte[0];
        try {
            // Both parts are uppercased, so "ab" and "AB" give the same identity; a null msn or
            // userId throws NullPointerException, which this method does not catch.
            String upperMsn = msn.toUpperCase();
            byte[] userIdBytes = userId.toUpperCase().getBytes("utf-8");
            byte[] msnBytes = upperMsn.getBytes("utf-8");
            // Example: userId "u1" and msn "v9" give the bytes of "U1V9 ", 5 in total, with the
            // userId first.
            identity = new byte[userIdBytes.length + msnBytes.length + 1];
            System.arraycopy(userIdBytes, 0, identity, 0, userIdBytes.length);
            System.arraycopy(msnBytes, 0, identity, userIdBytes.length, msnBytes.length);
            System.arraycopy(suffix, 0, identity, userIdBytes.length + msnBytes.length, 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return identity;
    }

    /**
     * Same as getKeyIdByVehicle.
     */
    public String getKeyId(String msn) {
        return getKeyIdByVehicle(msn);
    }

    /**
     * Returns the keyId from getKeyIdByProperty, not the whole key info.
     */
    public String getKeyInfo(QuaririaVehicleProperty vehicleProperty) {
        return getKeyIdByProperty(vehicleProperty);
    }

    /**
     * Same as deleteKey with the same flag.
     */
    public Result invalidateKey(String msn, boolean pureClientDK) {
        return deleteKey(msn, pureClientDK);
    }

    /**
     * Same as hasCertificate, so it is true for any non-empty key body.
     */
    public boolean isKeyStoredLocally(String msn) {
        return hasCertificate(msn);
    }

    /**
     * Same as hasValidCertificates, so both session-key probes must pass.
     */
    public boolean isFreeKey(String vin) {
        return hasValidCertificates(vin);
    }

    /**
     * The mobile argument is compared, ignoring case, with the 11-byte check code read by
     * verifyVehicleCode.
     */
    public boolean matchesAccount(String msn, String mobile) {
        return verifyVehicleCode(msn, mobile);
    }

    /**
     * Same as requestAuthWithCert, which signs the identity.
     */
    public Result requestAuth(String msn) {
        return requestAuthWithCert(msn);
    }
}
