/*
 * Coordinates a vehicle's personalization bit string between the cloud, a local cache and the
 * vehicle over BLE. Reads go through ProfileFetcher, which caches what it fetches. updateSettings
 * fetches, edits, uploads through ProfileUploader and then hands off to CloudSaveCallback, which
 * caches the result and writes it over BLE. syncPersonalizationSettings pushes the cloud copy, or
 * the cached copy when the network or the fetch fails, to the vehicle. Public entry points check
 * authorization, input and network before any request, and report a failed check as a
 * QuaririaException on the callback.
 */
package com.quariria.key.business.personalization;

import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.cache.PersonalProfileCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.components.dependence.dharma.AnalyticsManager;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.precheck.PreCheck;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.BitTools;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.StringUtils;

import java.util.Map;

/**
 * <br>Description: 车辆个性化设置management
 */
public class PersonalizationManager {

    /**
     * Eagerly created shared instance that getInstance returns.
     */
    public static PersonalizationManager instance = new PersonalizationManager();

    /**
     * 将设置通过BLE同步到车端上
     * @param vin String
     * @param vehicleSetting String 全部车辆设置选项的位串数据
     * @param callback QuaririaCallback
     */
    public final void sendPersonalized2Ble(final String vin, final String vehicleSetting, final QuaririaCallback callback) {
        LogUtils.d(PersonalizationManager.class, "sendPersonalized2Ble()");
        QuaririaVehicleProperty property = VehicleConnectionPool.getInstance().get(vin).getVehicleProperty();
        // A null property falls through to setPersonalProfile with BleSettingCallback; only a
        // secure key policy of exactly 2 takes the PKI write path.
        boolean useNewSdk = property != null && property.getVehicleSecureKeyPolicy() == 2;
        if (useNewSdk) {
            PersonalProfileManager.setPkiPersonalProfile(vin, vehicleSetting, new BleWriteCallback(callback));
        } else {
            PersonalProfileManager.setPersonalProfile(vin, vehicleSetting, new BleSettingCallback(callback));
        }
    }

    /**
     * 从云端获取车辆个性化设置
     * @param vin String
     * @param callback QuaririaGetProfilesCallback
     */
    public final void getProfiles(final String vin, final QuaririaGetProfilesCallback callback) {
        // A null callback ends the call silently, because there is nowhere to report an error.
        if (callback == null) {
            return;
        }

        // Checks run in order (authorization, vin, network), and the first one that fails decides
        // the error code.
        if (!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }

        if (StringUtils.isEmpty(vin)) {
            callback.onError(new QuaririaException(3000,"invalid input \"vin\""));
            return;
        }

        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            callback.onError(new QuaririaException(4000));
            return;
        }

        // The fetched string is also cached by ProfileFetcher before GetProfilesCallback turns it
        // into a map.
        new ProfileFetcher().fetch(vin, new GetProfilesCallback(callback));
    }

    /**
     * 从云端获取车辆个性化设置，修改后过双发送至云端和通过BLE发送至车端
     * @param vin String
     * @param settings Map<Integer, Boolean> {1:true,2:true}
     * @param callback QuaririaCallback
     */
    public final void updateSettings(final String vin, final Map<Integer, Boolean> settings, final QuaririaCallback callback) {
        // Unlike getProfiles, callback is not checked for null here and is used
        // right away.
        if(!InitBusiness.isAuthorized()) {
            callback.onError(new QuaririaException(1010));
            return;
        }

        // The BLE precheck runs before any network work, because a successful upload may be
        // followed by a BLE write.
        QuaririaException preError = new PreCheck().requireBle().check(InitBusiness.getAppContext());
        if (preError != null) {
            callback.onError(preError);
            return;
        }

        if (settings.isEmpty()) {
            callback.onError(new QuaririaException(3000));
            return;
        }

        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            callback.onError(new QuaririaException(4000));
            return;
        }

        // Captured so the anonymous fetch callback can pass this manager on to CloudSaveCallback.
        final PersonalizationManager manager = PersonalizationManager.this;

        new ProfileFetcher().fetch(vin, new ProfileFetcher.ProfileFetchCallback() {
            @Override
            public void onSuccess(String result) {

                // The edits are applied to the freshly fetched cloud string, so positions not
                // present in settings keep their cloud values. Each entry passes its key and "1"
                // for true or "0" for false to BitTools.replaceAtAndFill.
                for (Map.Entry<Integer, Boolean> entry:settings.entrySet()) {
                    result = BitTools.replaceAtAndFill(result, entry.getKey(), entry.getValue() ? "1" : "0");

                    LogUtils.d(PersonalizationManager.class, "当前设置的键=="+entry.getKey()+"   当前设置的值=="+entry.getValue());
                }

                LogUtils.d(PersonalizationManager.class, "发送到云端的个设数据为===》" + result);

                new ProfileUploader().upload(vin, result, new CloudSaveCallback(manager, vin, callback));
            }

            @Override
            public void onError(QuaririaException ex) {
                // A fetch failure ends the update before anything is uploaded or sent over BLE.
                callback.onError(ex);
            }
        });
    }

    /**
     * Returns 1 or 0 for a '1' or '0' at index bit, and -1 otherwise. For example, ("1011", 1)
     * gives 0, while ("1011", 4), a negative index or a character other than '0' or '1' gives -1.
     */
    public static int getBitValue(String origin, int bit) {
        if (bit >= 0 && bit <= (origin.length() - 1)) {
            char value = origin.charAt(bit);
            if (value == '1') {
                return 1;
            } else if (value == '0') {
                return 0;
            }
        }

        return -1;
    }

    public static PersonalizationManager getInstance() {
        return instance;
    }

    /**
     * Replaces the cached profile with result and persists it; CloudSaveCallback calls this after
     * reportChanges has used the old value.
     */
    public static void saveLocal(String result) {
        PersonalProfileCache.getInstance()
                .ensureLoaded(InitBusiness.getAppContext())
                .setProfile(result)
                .onSave(InitBusiness.getAppContext());
    }

    /**
     * 同步车端与云端的个性化设置，如果手机网络畅通，优先通过云端同步，如果网络断开，不通过云端单向发送本地设置至车端
     * @param vin String
     * @param callback QuaririaCallback
     */
    public final void syncPersonalizationSettings(final String vin, final QuaririaCallback callback) {
        // Setting type 1 skips the sync entirely: no fetch and no BLE write.
        if (SDKConfigManager.getPersonalizationSettingType() == 1) {
            // 此配置类型下不同步个设至车端，直接回调成功
            callback.onSuccess();
            return;
        }

        LogUtils.d(PersonalizationManager.class, "sendPersonalizedInfo() ");

        // Offline, the last cached profile is sent over BLE with no cloud round trip.
        if (!NetTool.isNetOK(InitBusiness.getAppContext())) {
            sendStoredToBle(this, vin, callback);
            return;
        }

        LogUtils.d(PersonalizationManager.class, "sendPersonalizedInfo() isNetAvailable...");
        // Online, FetchThenSendCallback writes the fetched profile over BLE, or falls back to the
        // cached one if the fetch fails.
        FetchThenSendCallback sendBleCallback = new FetchThenSendCallback(this, vin, callback);
        new ProfileFetcher().fetch(vin, sendBleCallback);
    }

    /**
     * Compares three brand-specific positions of the cached profile with result, and tracks an
     * analytics event for each position that changed. It returns early if either string is empty.
     */
    public static void reportChanges(PersonalizationManager personalizationManager, String vin, String result) {
        LogUtils.d(PersonalizationManager.class, "准备埋点个性化设置变更情况()");
        String localProfile = PersonalProfileCache.getInstance()
                .ensureLoaded(InitBusiness.getAppContext())
                .getProfile();

        if (TextUtils.isEmpty(localProfile) || TextUtils.isEmpty(result)) {
            return;
        }
        //被动
        int baseIndex = PersonalizationIndex.getBaseIndex();
        int localBase = getBitValue(localProfile, baseIndex);
        int cloudBase = getBitValue(result, baseIndex);
        boolean isBitBase = false;
        // An event is tracked only when the new value at the position is a real 0 or 1. A -1 for
        // the local value still counts as a change. For example, with FAW (index 3), a local
        // "11101111" and a result of "11111111" give 0 against 1, so state 1 is tracked.
        if (cloudBase == 1 || cloudBase == 0) {
            isBitBase = true;
        }
        if (isBitBase && localBase != cloudBase) {
            LogUtils.i(PersonalizationManager.class, "被动解锁(被动进入)的设置变了，准备埋点");
            AnalyticsManager.getInstance().track("001003001", new AnalyticsValue()
                    .put("vehicle_id", vin)
                    .put("state", cloudBase));
        }

        // The lock check runs only when its index differs from the base index, so the same
        // position is not tracked twice; for GAC_AFTER both indexes are 4.
        if (PersonalizationIndex.getBaseIndex() != PersonalizationIndex.getLockIndex()) {
            int lockIndex = PersonalizationIndex.getLockIndex();
            int localLock = getBitValue(localProfile, lockIndex);
            int cloudLock = getBitValue(result, lockIndex);
            boolean isBitLock = false;
            if (cloudLock == 1 || cloudLock == 0) {
                isBitLock = true;
            }
            if (isBitLock && localLock != cloudLock) {
                LogUtils.i(PersonalizationManager.class, "被动闭锁的设置变了，准备埋点");
                AnalyticsManager.getInstance().track("001003001", new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", cloudLock));
            }
        }
        //离车告警
        int alarmIndex = PersonalizationIndex.getAlarmIndex();
        // This check uses the same rule as the other two, but it tracks under its own event id.
        int localAlarm = getBitValue(localProfile, alarmIndex);
        int cloudAlarm = getBitValue(result, alarmIndex);
        boolean isBitAlarm = false;
        if (cloudAlarm == 1 || cloudAlarm == 0) {
            isBitAlarm = true;
        }
        if (isBitAlarm && localAlarm != cloudAlarm) {
            LogUtils.i(PersonalizationManager.class, "离车告警的开关设置变了，准备埋点");
            AnalyticsManager.getInstance().track("001003002", new AnalyticsValue()
                    .put("vehicle_id", vin)
                    .put("state", cloudAlarm));
        }
    }

    /**
     * Sends whatever profile is currently cached, through the given manager rather than the shared
     * instance.
     */
    public static void sendStoredToBle(PersonalizationManager personalizationManager, String vin, QuaririaCallback callback) {
        String localStored = PersonalProfileCache.getInstance()
                .ensureLoaded(InitBusiness.getAppContext())
                .getProfile();

        personalizationManager.sendPersonalized2Ble(vin, localStored, callback);
    }
}
