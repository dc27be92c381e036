/*
 * Derives the key state for a VIN from the certificate stored in KeyTaHelper. A certificate whose
 * name contains the friend marker is a shared key, and any other stored certificate is an owner
 * key. Expiry and status checks parse the credential start and end strings with a US-locale
 * pattern and compare them to the current clock. Shared keys also depend on the remaining uses in
 * OfflineUsageCounter. Revocation is asked of the server on a worker thread while the caller
 * blocks until a listener signals completion.
 */
package com.quariria.key.business.cert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.OfflineUsageCounter;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.bean.CertStatusBean;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.util.TextUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 车钥匙工具类
 *
 */
public class KeyValidator extends DigitalKeyUtil {

    public static final String TAG = "O0000OOo";


    /**
     * 检查钥匙有效期
     * 车主钥匙：有效期不足七天，就返回true
     * 非车主钥匙：返回false
     *
     * @return 是否过期
     */
    public static boolean isKeyExpired(QuaririaVehicleProperty vehicle) {

        String vin = vehicle.getVin();
        RemoteConfig remoteConfig = KeyTaHelper.getInstance().getCertificate(vin);
        if (remoteConfig == null) {
            // 无证书，直接返回true
            return true;
        }


        // 是否是车主钥匙
        boolean isOwnerKey;
        RemoteConfig certificate = KeyTaHelper.getInstance().getCertificate(vin);
        if (certificate == null) {
            isOwnerKey = true;
        } else {
            // The friend marker in the certificate name is the only thing separating shared keys
            // from owner keys; isFriendKey and getKeyStatus use the same test.
            isOwnerKey = !certificate.name.contains("CN=DIGK.FRND");
        }

        boolean isExpired;
        // Credential times must be English month-abbreviation text ending in a time zone to match
        // this pattern; any other form throws and lands in the catch.
        DateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss yyyy z", Locale.US);
        try {
            Date startTime = df.parse(remoteConfig.credential.startTime);
            Date endTime = df.parse(remoteConfig.credential.endTime);
            Date currentTime = new Date();

            LogUtils.d(TAG, "检查钥匙有效期：" + (isOwnerKey ? "车主" : "非车主") + "_开始时间：" + startTime + "_结束时间：" + endTime + "_当前时间：" + currentTime);

            if (isOwnerKey) {
                // Seven days is 604,800,000 ms, which fits in int, so the product does not
                // overflow. With the end ten days away the key is not expired; with six days away
                // it is.
                Date date = new Date(endTime.getTime() - 7 * 24 * 60 * 60 * 1000);

                //车主钥匙提前七天提醒
                isExpired = new Date().getTime() >= date.getTime();
            } else {
                // Shared keys are never reported expired by this method, whatever their end time.
                isExpired = false;
            }

        } catch (Exception e) {
            // A parse failure or a missing credential field reports the key as expired.
            return true;
        }

        return isExpired;
    }

    /**
     * 判断是否是分享钥匙
     *
     * @return true:是
     */
    public static boolean isFriendKey(String vin) {
        RemoteConfig certificate = KeyTaHelper.getInstance().getCertificate(vin);
        if (certificate == null) {
            return false;
        } else {
            return certificate.name.contains("CN=DIGK.FRND");
        }
    }


    public static String getTag() {
        return TAG;
    }

    /**
     * 根据下面顺序
     * 依次判断：
     * 1、是否有钥匙
     * 2.当前是否是车主钥匙
     * 3、当前是否在证书的有效期
     *
     * @param vehicle
     * @return 钥匙状态
     */
    public static int getKeyStatus(QuaririaVehicleProperty vehicle) {
        // Returns 0 when usable, 1 when unusable (no stored key, offline uses spent, no
        // certificate, end passed or unparsable dates), and 2012 when a shared key's start time is
        // still ahead.
        String vin = vehicle.getVin();

        boolean isContainsKey = KeyTaHelper.getInstance().isKeyStoredLocally(vin);
        LogUtils.d(KeyValidator.class,"本地是否存储了钥匙:" + isContainsKey);
        if (!isContainsKey) {
            //无钥匙
            return 1;
        }

        boolean isOwnerKey;
        RemoteConfig certificate = KeyTaHelper.getInstance().getCertificate(vin);
        if (certificate == null) {
            isOwnerKey = true;
        } else {
            isOwnerKey = !certificate.name.contains("CN=DIGK.FRND");
        }
        LogUtils.d(KeyValidator.class,"是否是车主:" + isOwnerKey);

        //2.非车主钥匙，检查离线使用次数
        if (!isOwnerKey) {
            // 判断当前是否可用
            int cache = OfflineUsageCounter.create(vin).getRemainingUses();
            // Clamps the cached count down to the configured allowance and saves it, unless the
            // allowance is 50. With an allowance of 20 and a cache of 35, both become 20; with an
            // allowance of 50 the cache is left as is.
            if (SDKConfigManager.getOfflineUsageTime() != 50 && cache >= SDKConfigManager.getOfflineUsageTime()) {
                cache = SDKConfigManager.getOfflineUsageTime();
                OfflineUsageCounter.create(vin).setRemainingUses(SDKConfigManager.getOfflineUsageTime()).saveUsage();
            }
            LogUtils.d(KeyValidator.class, "OfflineUsageCache Times:" + cache);
            // Zero or negative remaining uses make a shared key unusable before its dates are even
            // checked.
            if (cache <= 0) {
                // 当前已失效
                LogUtils.d(KeyValidator.class, "73....onlineKeyStatus:");

                return 1;
            }

        }

        //3.是否在有效期内
        RemoteConfig remoteConfig = KeyTaHelper.getInstance().getCertificate(vin);
        if (remoteConfig == null) {
            return 1;
        }
        DateFormat df = new SimpleDateFormat("MMM dd HH:mm:ss yyyy z", Locale.US);
        try {
            Date startTime = df.parse(remoteConfig.credential.startTime);
            Date endTime = df.parse(remoteConfig.credential.endTime);
            Date currentTime = new Date();

            LogUtils.d(TAG, "检查钥匙有效期：" + (isOwnerKey ? "车主" : "非车主") + "_开始时间：" + startTime + "_结束时间：" + endTime + "_当前时间：" + currentTime);

            if (isOwnerKey) {
                // Owner keys are judged only by end time; a start time still in the future does
                // not block them.
                if (endTime.after(currentTime)) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                if (endTime.before(currentTime)) {
                    //friend钥匙失效
                    return 1;
                }
                if (startTime.after(currentTime)) {
                    //friend钥匙未到开始时间
                    return 2012;
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "证书日期解析失败，需要更新证书...," + "失败原因：message == " + e.getMessage() + "cause ==== " + e.getCause());

            //证书日期解析错误
            return 1;
        }
        // Reached by a shared key whose window contains now, including now equal to either bound,
        // since only a strictly earlier end or strictly later start rejects it.
        return 0;
    }

    /**
     * Sends the certificate's description to the server as the only index. A missing certificate
     * or an empty description counts as revoked without any request.
     */
    public final boolean isCertRevoked(final String token) {
        final RemoteConfig config = KeyTaHelper.getInstance().getCertificate(token);
        if (config == null || !TextUtils.isNotEmpty(config.description)) {
            return true;
        }
        final Object lock = new Object();
        final boolean[] result = new boolean[1];
        final boolean[] done = new boolean[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> indices = new ArrayList<>();
                indices.add(config.description);

                RequestCenter.requestCertState(indices, new DisposeDataListener() {
                    @Override
                    public void onFailure(OkHttpException reasonObj) {
                        // Server error code 3100 is read as revoked; every other failure is read
                        // as not revoked.
                        if (reasonObj.getErrorCode() == 3100) {
                            result[0] = true;
                        } else {
                            result[0] = false;
                        }
                        synchronized (lock) {
                            done[0] = true;
                            lock.notifyAll();
                        }
                    }

                    @Override
                    public void onSuccess(Object responseObj) {
                        SimpleResponse response = (SimpleResponse) responseObj;
                        String responseToString = response.getClearJson();
                        LogUtils.v(getTag(), "获取证书状态结果：" + responseToString);

                        if (android.text.TextUtils.isEmpty(responseToString)) {
                            result[0] = false;
                            synchronized (lock) {
                                done[0] = true;
                                lock.notifyAll();
                            }
                        }
                        try {

                            Type type = new TypeToken<List<CertStatusBean>>() {
                            }.getType();
                            Gson gson = new GsonBuilder().create();
                            List<CertStatusBean> time = gson.fromJson(responseToString, type);
                            if (time.size() > 0) {
                                CertStatusBean bean = time.get(0);

                                // Only the first entry is checked: status 1 means not revoked, and
                                // any other value means revoked. An empty list also counts as
                                // revoked.
                                result[0] = bean.certStatus != 1;
                            } else {
                                result[0] = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed as the list reports not revoked.
                            result[0] = false;
                        }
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
                // Looping on the done flag covers a listener that finishes before the wait begins,
                // when its notifyAll would otherwise be missed, and also covers spurious wakeups.
                while (!done[0]) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                // If interrupted, the method stops waiting and returns whatever the result holds:
                // false unless a listener has already set it.
                e.printStackTrace();
            }
        }
        return result[0];
    }

}
