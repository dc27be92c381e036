/*
 * Declares every stored value the app reads or writes, with a matching get or is method and a set
 * method for each, plus operations that remove saved data in groups. Callers depend on this
 * contract instead of on the storage class. The UserPrefs implementation backs it with MMKV, where
 * most flags read true and most strings read null until first written.
 */
package app.prefs;

import com.galrato.basemodule.data.network.model.LoginBean;

import java.util.List;

public interface UserPrefsStore {

    void setUserToken(String token);

    boolean isStartRemind();

    void setAvatar(String avatar);

    boolean isTrackProtect();

    boolean isLowBatteryRemind();

    /**
     * Returns an empty string when unset, unlike the other string getters, which return null.
     */
    String getCityCode();

    double getLongitude();

    String getAvatar();

    String getUserToken();

    String getShortcutOperation();

    String getAccount();

    boolean isHomeRefreshGuide();

    boolean isInstallGuide();

    /**
     * Returns 0 until a mode is set, and 2 after clearUserInfo.
     */
    int getLoginMode();

    boolean isSwipeDeleteGuide();

    String getNickName();

    int getLowBatteryValue();

    /**
     * Returns the plain password decrypted from storage, or null when none is saved.
     */
    String getPassword();

    /**
     * Removes the saved password and the remember flag only when the remember flag is currently
     * true.
     */
    void clearSavedPassword();

    boolean isLightControlProtect();

    String getBleMac();

    String getEmergency();

    double getLatitude();

    boolean isHomeSwipeGuide();

    /**
     * Returns null when no list has been saved, which is different from an empty list.
     */
    List<LoginBean.ServerListBean> getServerList();

    int getUserId();

    boolean isWhistleControlProtect();

    boolean isOffRemind();

    void setLatitude(double latitude);

    void setWhistleControlProtect(boolean isWhistleControlProtect);

    void setLongitude(double longitude);

    /**
     * Replaces the whole stored list; a null list reads back as null.
     */
    void setServerList(List<LoginBean.ServerListBean> list);

    void setOffRemind(boolean isOffRemind);

    void setTrackProtect(boolean isTrackProtect);

    void setWifiAutoDownload(int i);

    void setBleControlGuide(boolean bleControlGuide);

    void setUserId(int userId);

    void setDoorControlProtect(boolean isDoorControlProtect);

    void setLowBatteryValue(int lowBatteryValue);

    void setLowBatteryRemind(boolean isLowBatteryRemind);

    void setLightControlProtect(boolean isLightControlProtect);

    void setLoginMode(int mode);

    void setBleFeature(boolean isBleFeature);

    void setInstallGuide(boolean isInstallGuide);

    void setFingerPassword(boolean isFingerPassword);

    void setPasswordControlGuide(boolean isPasswordControlGuide);

    void setRechargeValue(int i);

    void setFixedBatteryRemind(boolean isFixedBatteryRemind);

    String getVin();

    String getLicense();

    boolean isDoorControlProtect();

    boolean isFixedBatteryRemind();

    void setRechargeRemind(boolean isRechargeRemind);

    /**
     * An empty or null value removes the saved password instead of storing it.
     */
    void setPassword(String password);

    void setCardNo(String cardNo);

    void setNickName(String nickName);

    /**
     * Reads false until set.
     */
    boolean isRemPassword();

    void setLicense(String license);

    void setRemPassword(boolean remPassword);

    boolean isFingerPassword();

    void setCityCode(String code);

    void setBleMac(String mac);

    void setAccount(String account);

    boolean isRechargeRemind();

    int getWifiAutoDownload();

    String getCardNo();

    void setVin(String vin);

    void setShortcutOperation(String shortcutOperation);

    boolean isAirControlProtect();

    boolean isBleControlGuide();

    int getRechargeValue();

    void setEmergency(String emergency);

    void setAirControlProtect(boolean isAirControlProtect);

    void setStartRemind(boolean isStartRemind);

    void setHomeSwipeGuide(boolean isHomeSwipeGuide);

    void setHomeRefreshGuide(boolean isHomeRefreshGuide);

    boolean isPasswordControlGuide();

    boolean isBleFeature();

    void setSwipeDeleteGuide(boolean isSwipeDeleteGuide);

    /**
     * Removes identity, profile and vehicle values and sets login mode to 2. Account, password and
     * settings are kept.
     */
    void clearUserInfo();

    /**
     * Removes only the vehicle and Bluetooth values and keeps the user's identity and token.
     */
    void clearVehicleInfo();


}
