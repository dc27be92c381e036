/*
 * Stores the signed-in user's session, profile, vehicle, location and app-setting values in one
 * MMKV store that the constructor opens by ID. Each getter and setter pair reads and writes the
 * same string key, with no caching in between. Booleans mostly default to true when never written,
 * strings to null and ints to 0, unless a call passes its own default. Two values are transformed
 * on the way in and out: the password goes through AES plus Base64, and the server list goes
 * through Gson as JSON. The two clear methods remove groups of keys in one call.
 */
package app.prefs;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.tencent.mmkv.MMKV;

import java.nio.charset.Charset;
import java.util.List;

public class UserPrefs implements UserPrefsStore {
    /**
     * Used only to turn the server list into JSON and back; it comes from whoever constructs this
     * class.
     */
    public Gson gson;

    /**
     * Every method goes straight through this store and nothing is cached in fields, so a read
     * always sees the latest write made through any instance opened with the same ID.
     */
    public MMKV mmkv;

    /**
     * MMKV has to be initialized by the app before this constructor runs, because the store is
     * opened here rather than on first use.
     */
    public UserPrefs(Gson gson) {
        this.gson = gson;
        // The ID picks which MMKV store is used. If it changes, values saved under the old ID are
        // no longer seen by any getter.
        mmkv = MMKV.mmkvWithID("jmev-preference");
    }

    @Override
    public void setUserToken(String token) {
        mmkv.encode("KEY_CUR_USER_TOKEN", token);
    }

    @Override
    public void setAvatar(String avatar) {
        mmkv.encode("KEY_CUR_USER_AVATAR", avatar);
    }

    @Override
    public boolean isLowBatteryRemind() {
        // A fresh install reads true, so this reminder is off only after false has been written
        // explicitly.
        return mmkv.decodeBool("KEY_LOW_BATTERY_REMIND", true);
    }

    @Override
    public String getCityCode() {
        // Returns an empty string, not null, when no city has been saved, unlike the other string
        // getters.
        return mmkv.decodeString("KEY_CUR_USER_CITYCODE", "");
    }

    @Override
    public double getLongitude() {
        // Returns 0.0 when unset, so a stored 0.0 and a missing value read the same.
        return mmkv.decodeDouble("KEY_CUR_USER_LONGITUDE", 0D);
    }

    @Override
    public String getAvatar() {
        // Returns null when never set or after clearUserInfo removed the key.
        return mmkv.decodeString("KEY_CUR_USER_AVATAR");
    }

    @Override
    public String getUserToken() {
        // Returns null when never set or after clearUserInfo removed the key.
        return mmkv.decodeString("KEY_CUR_USER_TOKEN");
    }

    @Override
    public String getShortcutOperation() {
        // The comma-separated default "0,1,3" is returned as-is until setShortcutOperation writes
        // a value. Splitting the string is left to callers.
        return mmkv.decodeString("KEY_SHORTCUT_OPERATION", "0,1,3");
    }

    @Override
    public String getAccount() {
        return mmkv.decodeString("KEY_CUR_USER_ACCOUNT");
    }

    @Override
    public boolean isHomeRefreshGuide() {
        return mmkv.decodeBool("KEY_HOME_REFRESH_GUIDE", true);
    }

    @Override
    public boolean isInstallGuide() {
        return mmkv.decodeBool("KEY_INSTALL_GUIDE", true);
    }

    @Override
    public int getLoginMode() {
        // No default is passed, so this returns 0 until a mode is set. After clearUserInfo it
        // reads 2, because that method writes 2 instead of removing the key.
        return mmkv.decodeInt("KEY_LOGIN_MODE");
    }

    @Override
    public boolean isSwipeDeleteGuide() {
        return mmkv.decodeBool("KEY_SWIPE_DELETE_GUIDE", true);
    }

    @Override
    public String getNickName() {
        return mmkv.decodeString("KEY_CUR_USER_NICK_NAME");
    }

    @Override
    public int getLowBatteryValue() {
        // Returns 0 when never set, the same as getRechargeValue.
        return mmkv.decodeInt("KEY_LOW_BATTERY_VALUE");
    }

    @Override
    public String getPassword() {
        // Holds the Base64 bytes produced by setPassword's AES step, or null when the key is
        // absent.
        byte[] bytePsd = mmkv.decodeBytes("KEY_CUR_USER_PASSWORD");
        String realPsd = null;
        // A missing entry yields null rather than an empty string. That happens after setPassword
        // with an empty value or after clearSavedPassword.
        if (bytePsd != null) {
            // Reverses setPassword by Base64-decoding and then decrypting with the same key bytes,
            // the same transformation string and no IV. Both methods must change together, or
            // previously saved passwords stop decoding.
            byte[] bytes = EncryptUtils.decryptBase64AES(bytePsd,
                    "REPLACE_WITH_KEY".getBytes(Charset.forName("utf-8")),
                    "AES/ECB/PKCS5Padding", null);
            realPsd = new String(bytes, Charset.forName("utf-8"));
        }
        return realPsd;
    }

    @Override
    public void clearSavedPassword() {
        // Both keys are removed only while the remember flag reads true. With the flag false or
        // unset, the method does nothing, even if a password entry exists.
        if (isRemPassword()) {
            // Once the flag is removed, isRemPassword falls back to false, because it reads with
            // no default.
            mmkv.removeValueForKey("KEY_REM_PASSWORD");
            mmkv.removeValueForKey("KEY_CUR_USER_PASSWORD");
        }
    }


    @Override
    public boolean isLightControlProtect() {
        return mmkv.decodeBool("KEY_LIGHT_CONTROL_PROTECT", true);
    }

    @Override
    public String getBleMac() {
        return mmkv.decodeString("KEY_CUR_BLE_MAC");
    }

    @Override
    public String getEmergency() {
        return mmkv.decodeString("KEY_CUR_USER_EMERGENCY");
    }

    @Override
    public double getLatitude() {
        // Returns 0.0 when unset, like getLongitude.
        return mmkv.decodeDouble("KEY_CUR_USER_LATITUDE", 0D);
    }

    @Override
    public boolean isHomeSwipeGuide() {
        return mmkv.decodeBool("KEY_HOME_SWIPE_GUIDE", true);
    }

    @Override
    public List<LoginBean.ServerListBean> getServerList() {
        // The early null return tells callers that no list has ever been saved, which is different
        // from an empty list saved as "[]".
        String json = mmkv.decodeString("KEY_SERVER_LIST");
        if (json == null) return null;
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ServerListBean objects instead of generic maps.
        return gson.fromJson(json, new TypeToken<List<LoginBean.ServerListBean>>() {
        }.getType());
    }

    @Override
    public int getUserId() {
        return mmkv.decodeInt("KEY_CUR_USER_ID");
    }

    @Override
    public boolean isWhistleControlProtect() {
        return mmkv.decodeBool("KEY_WHISTLE_CONTROL_PROTECT", true);
    }

    @Override
    public boolean isOffRemind() {
        return mmkv.decodeBool("KEY_OFF_REMIND", true);
    }

    @Override
    public void setLatitude(double latitude) {
        mmkv.encode("KEY_CUR_USER_LATITUDE", latitude);
    }

    @Override
    public void setWhistleControlProtect(boolean isWhistleControlProtect) {
        mmkv.encode("KEY_WHISTLE_CONTROL_PROTECT", isWhistleControlProtect);
    }

    @Override
    public void setLongitude(double longitude) {
        mmkv.encode("KEY_CUR_USER_LONGITUDE", longitude);
    }

    @Override
    public void setServerList(List<LoginBean.ServerListBean> list) {
        // The whole list is replaced on each call. A null list is written as the JSON text null,
        // which getServerList parses back to null.
        mmkv.encode("KEY_SERVER_LIST", gson.toJson(list));
    }

    @Override
    public void setOffRemind(boolean isOffRemind) {
        mmkv.encode("KEY_OFF_REMIND", isOffRemind);
    }

    @Override
    public void setTrackProtect(boolean isTrackProtect) {
        mmkv.encode("KEY_TRACK_PROTECT", isTrackProtect);
    }

    @Override
    public void setWifiAutoDownload(int i) {
        mmkv.encode("KEY_WIFI_AUTO_DOWNLOAD", i);
    }

    @Override
    public void setBleControlGuide(boolean bleControlGuide) {
        mmkv.encode("KEY_BLE_CONTROL_GUIDE", bleControlGuide);
    }

    @Override
    public void setUserId(int userId) {
        mmkv.encode("KEY_CUR_USER_ID", userId);
    }

    @Override
    public void setDoorControlProtect(boolean isDoorControlProtect) {
        mmkv.encode("KEY_DOOR_CONTROL_PROTECT", isDoorControlProtect);
    }

    @Override
    public void setLowBatteryValue(int lowBatteryValue) {
        mmkv.encode("KEY_LOW_BATTERY_VALUE", lowBatteryValue);
    }

    @Override
    public void setLowBatteryRemind(boolean isLowBatteryRemind) {
        mmkv.encode("KEY_LOW_BATTERY_REMIND", isLowBatteryRemind);
    }

    @Override
    public void setLightControlProtect(boolean isLightControlProtect) {
        mmkv.encode("KEY_LIGHT_CONTROL_PROTECT", isLightControlProtect);
    }

    @Override
    public void setLoginMode(int mode) {
        mmkv.encode("KEY_LOGIN_MODE", mode);
    }

    @Override
    public void setBleFeature(boolean isBleFeature) {
        mmkv.encode("KEY_CUR_BLE_FEATURE", isBleFeature);
    }

    @Override
    public void setInstallGuide(boolean isInstallGuide) {
        mmkv.encode("KEY_INSTALL_GUIDE", isInstallGuide);
    }

    @Override
    public void setFingerPassword(boolean isFingerPassword) {
        mmkv.encode("KEY_FINGER_PASSWORD", isFingerPassword);
    }

    @Override
    public void setPasswordControlGuide(boolean isPasswordControlGuide) {
        mmkv.encode("KEY_PASSWORD_CONTROL_GUIDE", isPasswordControlGuide);
    }

    @Override
    public void setRechargeValue(int i) {
        mmkv.encode("KEY_RECHARGE_VALUE", i);
    }

    @Override
    public void setFixedBatteryRemind(boolean isFixedBatteryRemind) {
        mmkv.encode("KEY_FIXED_BATTERY_REMIND", isFixedBatteryRemind);
    }

    @Override
    public String getVin() {
        return mmkv.decodeString("KEY_CUR_USER_VIN");
    }

    @Override
    public String getLicense() {
        return mmkv.decodeString("KEY_CUR_USER_LICENSE");
    }

    @Override
    public boolean isDoorControlProtect() {
        return mmkv.decodeBool("KEY_DOOR_CONTROL_PROTECT", true);
    }

    @Override
    public boolean isFixedBatteryRemind() {
        return mmkv.decodeBool("KEY_FIXED_BATTERY_REMIND", true);
    }

    // Stored AES-encrypted and Base64-encoded; an empty password removes the entry.
    @Override
    public void setPassword(String password) {
        if (!TextUtils.isEmpty(password)) {
            byte[] bytes = EncryptUtils.encryptAES2Base64(password.getBytes(Charset.forName("utf-8")),
                    "REPLACE_WITH_KEY".getBytes(Charset.forName("utf-8")),
                    "AES/ECB/PKCS5Padding", null);
            // Written as raw bytes, so getPassword has to read it with decodeBytes and not
            // decodeString.
            mmkv.encode("KEY_CUR_USER_PASSWORD", bytes);
        } else {
            // The key is removed rather than storing empty bytes, so getPassword returns null
            // afterwards.
            mmkv.removeValueForKey("KEY_CUR_USER_PASSWORD");
        }
    }

    @Override
    public void setCardNo(String cardNo) {
        mmkv.encode("KEY_CUR_USER_CARD_NO", cardNo);
    }

    @Override
    public void setNickName(String nickName) {
        mmkv.encode("KEY_CUR_USER_NICK_NAME", nickName);
    }

    @Override
    public boolean isRemPassword() {
        // Reads false when the key is unset or was removed by clearSavedPassword.
        return mmkv.decodeBool("KEY_REM_PASSWORD");
    }

    @Override
    public void setRechargeRemind(boolean isRechargeRemind) {
        mmkv.encode("KEY_RECHARGE_REMIND", isRechargeRemind);
    }

    @Override
    public boolean isRechargeRemind() {
        return mmkv.decodeBool("KEY_RECHARGE_REMIND", true);
    }

    @Override
    public void setRemPassword(boolean remPassword) {
        mmkv.encode("KEY_REM_PASSWORD", remPassword);
    }

    @Override
    public boolean isFingerPassword() {
        // Defaults to false, unlike most other flags in this class, which default to true.
        return mmkv.decodeBool("KEY_FINGER_PASSWORD", false);
    }

    @Override
    public void setLicense(String license) {
        mmkv.encode("KEY_CUR_USER_LICENSE", license);
    }

    @Override
    public void setCityCode(String code) {
        mmkv.encode("KEY_CUR_USER_CITYCODE", code);
    }

    @Override
    public void setBleMac(String mac) {
        mmkv.encode("KEY_CUR_BLE_MAC", mac);
    }

    @Override
    public void setAccount(String account) {
        mmkv.encode("KEY_CUR_USER_ACCOUNT", account);
    }

    @Override
    public int getWifiAutoDownload() {
        // The explicit 0 gives the same result as decodeInt with no default.
        return mmkv.decodeInt("KEY_WIFI_AUTO_DOWNLOAD", 0);
    }

    @Override
    public boolean isStartRemind() {
        return mmkv.decodeBool("KEY_START_REMIND", true);
    }

    @Override
    public boolean isTrackProtect() {
        return mmkv.decodeBool("KEY_TRACK_PROTECT", true);
    }

    @Override
    public void setStartRemind(boolean isStartRemind) {
        mmkv.encode("KEY_START_REMIND", isStartRemind);
    }

    @Override
    public void setHomeSwipeGuide(boolean isHomeSwipeGuide) {
        mmkv.encode("KEY_HOME_SWIPE_GUIDE", isHomeSwipeGuide);
    }

    @Override
    public String getCardNo() {
        return mmkv.decodeString("KEY_CUR_USER_CARD_NO");
    }

    @Override
    public void setVin(String vin) {
        mmkv.encode("KEY_CUR_USER_VIN", vin);
    }

    @Override
    public void setShortcutOperation(String shortcutOperation) {
        mmkv.encode("KEY_SHORTCUT_OPERATION", shortcutOperation);
    }

    @Override
    public boolean isAirControlProtect() {
        return mmkv.decodeBool("KEY_AIR_CONTROL_PROTECT", true);
    }

    @Override
    public boolean isBleControlGuide() {
        return mmkv.decodeBool("KEY_BLE_CONTROL_GUIDE", true);
    }

    @Override
    public int getRechargeValue() {
        // Returns 0 when never set.
        return mmkv.decodeInt("KEY_RECHARGE_VALUE");
    }

    @Override
    public void setEmergency(String emergency) {
        mmkv.encode("KEY_CUR_USER_EMERGENCY", emergency);
    }

    @Override
    public void setAirControlProtect(boolean isAirControlProtect) {
        mmkv.encode("KEY_AIR_CONTROL_PROTECT", isAirControlProtect);
    }

    /**
     * Removes the user's identity, profile and vehicle keys. Account, password, remember flag,
     * location, server list and all setting flags stay in place.
     */
    @Override
    public void clearUserInfo() {
        mmkv.removeValueForKey("KEY_CUR_USER_ID");
        mmkv.removeValueForKey("KEY_CUR_USER_TOKEN");
        mmkv.removeValueForKey("KEY_CUR_USER_VIN");
        mmkv.removeValueForKey("KEY_CUR_USER_LICENSE");
        mmkv.removeValueForKey("KEY_CUR_USER_VEHICLE");
        mmkv.removeValueForKey("KEY_CUR_BLE_MAC");
        mmkv.removeValueForKey("KEY_CUR_BLE_FEATURE");
        mmkv.removeValueForKey("KEY_CUR_USER_AVATAR");
        mmkv.removeValueForKey("KEY_CUR_USER_NICK_NAME");
        mmkv.removeValueForKey("KEY_CUR_USER_CARD_NO");
        // Runs after the removals, so getLoginMode reads 2 rather than 0 once this method returns.
        mmkv.encode("KEY_LOGIN_MODE", 2);
    }

    @Override
    public void clearVehicleInfo() {
        // Removes the same vehicle and Bluetooth keys that clearUserInfo removes, while leaving
        // user ID, token and profile untouched.
        mmkv.removeValueForKey("KEY_CUR_USER_VIN");
        mmkv.removeValueForKey("KEY_CUR_USER_LICENSE");
        mmkv.removeValueForKey("KEY_CUR_USER_VEHICLE");
        mmkv.removeValueForKey("KEY_CUR_BLE_MAC");
        mmkv.removeValueForKey("KEY_CUR_BLE_FEATURE");
    }

    @Override
    public void setHomeRefreshGuide(boolean isHomeRefreshGuide) {
        mmkv.encode("KEY_HOME_REFRESH_GUIDE", isHomeRefreshGuide);
    }

    @Override
    public boolean isPasswordControlGuide() {
        return mmkv.decodeBool("KEY_PASSWORD_CONTROL_GUIDE", true);
    }

    @Override
    public boolean isBleFeature() {
        // Defaults to false, which is also what callers see after either clear method removes the
        // key.
        return mmkv.decodeBool("KEY_CUR_BLE_FEATURE", false);
    }

    @Override
    public void setSwipeDeleteGuide(boolean isSwipeDeleteGuide) {
        mmkv.encode("KEY_SWIPE_DELETE_GUIDE", isSwipeDeleteGuide);
    }


}
