/*
 * Looks up the key stored on the device for a vehicle through the KeyTaHelper singleton, and
 * returns it as a QuaririaSecureKey only when the caller is authorized and the key's validity
 * window covers the current time. A factory key is read field by field from the helper. Otherwise
 * a certificate is fetched and its start and end date strings are parsed. Every rejection returns
 * null instead of throwing.
 */
package com.quariria.key.business.cert;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.tahelper.KeyTaHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
* 本地钥匙查询组件
*/
public final class LocalKeyProvider {


    /**
    * 查询本地钥匙
    *
    * @param vin 车辆唯一标识
    * @return 车辆钥匙
    */
    public final QuaririaSecureKey getLocalKey(String vin) {

        // Authorization is checked before any helper lookup, so an unauthorized caller gets null
        // without touching stored keys.
        boolean isAuthorized = InitBusiness.isAuthorized();
        if (!isAuthorized) {
            //未授权
            return null;
        }

        if (TextUtils.isEmpty(vin)) {
            return null;
        }

        // 先判断是车厂钥匙
        boolean isFactoryKey = KeyTaHelper.getInstance().hasCertificate(vin);
        // Both flags are read up front. The factory branch wins when both are true, and the
        // certificate branch runs only when this flag alone is true.
        boolean isActivated = KeyTaHelper.getInstance().isFreeKey(vin);
        if (!isFactoryKey && !isActivated) {
            return null;
        }

        QuaririaSecureKey tmpKey = null;
        if (isFactoryKey) {
            long startTime = KeyTaHelper.getInstance().getStartTime(vin);
            long endTime = KeyTaHelper.getInstance().getEndTime(vin);
            // A zero start or end means there is no stored window. In that case tmpKey stays null
            // and the method returns null at the end.
            if (startTime != 0 && endTime != 0) {
                // 存在有效时间
                long now = System.currentTimeMillis();
                // Both bounds are inclusive, so now equal to endTime still counts as valid.
                if (now >= startTime && now <= endTime) {
                    // 有效
                    String keyId = KeyTaHelper.getInstance().getKeyIdByVehicle(vin);
                    if (TextUtils.isEmpty(keyId)) {
                        return null;
                    }
                    // Keys whose style is 3 are dropped even when they fall inside a valid window.
                    int keyStyle = KeyTaHelper.getInstance().getKeyStyle(vin);
                    // 过滤类型为3的钥匙
                    if (3 == keyStyle) {
                        return null;
                    }
                    tmpKey = new QuaririaSecureKey();
                    tmpKey.setKeyId(keyId);
                    tmpKey.setStyle(keyStyle);
                    tmpKey.setStatus(4);
                    tmpKey.setStartTimestamp(startTime);
                    tmpKey.setEndTimestamp(endTime);
                } else {
                    // 密钥失效
                    return null;
                }
            }
        } else {
            RemoteConfig remoteConfig = KeyTaHelper.getInstance().getCertificate(vin);
            if (null == remoteConfig) {
                return null;
            }
            // Locale.US makes the MMM pattern parse English month abbreviations whatever the
            // device language is.
            DateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss yyyy z", Locale.US);
            try {
                Date startTime = df.parse(remoteConfig.credential.startTime);
                Date endTime = df.parse(remoteConfig.credential.endTime);
                Date currentTime = new Date();
                // This window is also inclusive: a key is rejected only when its end is strictly
                // before now or its start is strictly after now.
                if (endTime.before(currentTime) || startTime.after(currentTime)) {
                    // friend钥匙失效
                    return null;
                } else {
                    // Style is 2 when the certificate name contains that marker and 1 otherwise.
                    // Certificate keys get an empty key id.
                    boolean isOwnerKey = !remoteConfig.name.contains("CN=DIGK.FRND");
                    tmpKey = new QuaririaSecureKey();
                    tmpKey.setKeyId("");
                    tmpKey.setStyle(isOwnerKey ? 1 : 2);
                    tmpKey.setStatus(4);
                    tmpKey.setStartTimestamp(startTime.getTime());
                    tmpKey.setEndTimestamp(endTime.getTime());
                }
            } catch (Exception e) {
                //证书日期解析错误
                LogUtils.e(this, "query local key with exception:" + e.toString());
                // A parse failure, or a null date string or name, ends here and yields null.
                return null;
            }
        }

        // At this point null can only come from a factory key with a zero bound.
        return tmpKey;
    }
}
