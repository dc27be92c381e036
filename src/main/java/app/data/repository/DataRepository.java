package app.data.repository;

import app.user.repository.UserRepository;
import app.vehicle.model.KeyInfo;
import app.vehicle.model.ShortInfo;
import app.vehicle.model.VehicleStatus;
import app.network.request.VehicleApi;
import app.prefs.UserPrefsStore;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;
import com.galrato.basemodule.data.network.model.AcTaskBean;
import com.galrato.basemodule.data.network.model.CollectListBean;
import com.galrato.basemodule.data.network.model.CommonProblemBean;
import com.galrato.basemodule.data.network.model.ConfigBean;
import com.galrato.basemodule.data.network.model.CountTrackBean;
import com.galrato.basemodule.data.network.model.DigitalKeyBean;
import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.basemodule.data.network.model.FeedbackBean;
import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.basemodule.data.network.model.HttpResult;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.basemodule.data.network.model.LoginDeviceBean;
import com.galrato.basemodule.data.network.model.MessageListBean;
import com.galrato.basemodule.data.network.model.MessageUnreadBean;
import com.galrato.basemodule.data.network.model.NewVersionBean;
import com.galrato.basemodule.data.network.model.ReqActiveDigitalKey;
import com.galrato.basemodule.data.network.model.ReqAddCollect;
import com.galrato.basemodule.data.network.model.ReqCheckAddress;
import com.galrato.basemodule.data.network.model.ReqCreateAcTask;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.basemodule.data.network.model.ReqQueryDigitalKey;
import com.galrato.basemodule.data.network.model.ReqShareDigitalKey;
import com.galrato.basemodule.data.network.model.ReqUpdateBaseInfo;
import com.galrato.basemodule.data.network.model.ReqUpdateDigitalKey;
import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.basemodule.data.network.model.TrafficBean;
import com.galrato.basemodule.data.network.model.VehicleCheckBean;
import com.galrato.basemodule.data.network.model.VehicleImageBean;
import com.galrato.basemodule.data.network.model.VehicleLocationBean;

import h.b.b;
import h.b.n_2;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Single entry point for the rest of the app: every call is forwarded unchanged to one of three
 * backing stores, with no caching, retry or merging here. Local settings go to preferences, cached
 * records go to database, and server calls go to api.
 */
public class DataRepository implements RepositorySource {

    /**
     * The three collaborators are public and not final, so any holder of this repository can swap
     * them after construction. Each is set only by the constructor and is never checked for null,
     * so a null argument fails on the first delegated call.
     */
    public UserRepository database;
    public UserPrefsStore preferences;
    public VehicleApi api;


    /**
     * The argument order is database, preferences, api, and DataRepositoryFactory passes its
     * providers in that same order.
     */
    public DataRepository(UserRepository database, UserPrefsStore preferences, VehicleApi api) {
        this.database = database;
        this.preferences = preferences;
        this.api = api;
    }

    @Override
    public void setUserToken(String userToken) {
        preferences.setUserToken(userToken);
    }

    @Override
    public void setAvatar(String url) {
        preferences.setAvatar(url);
    }

    @Override
    public boolean isLowBatteryRemind() {
        return preferences.isLowBatteryRemind();
    }

    @Override
    public String getCityCode() {
        return preferences.getCityCode();
    }

    @Override
    public double getLongitude() {
        return preferences.getLongitude();
    }

    @Override
    public String getAvatar() {
        return preferences.getAvatar();
    }

    @Override
    public String getUserToken() {
        return preferences.getUserToken();
    }

    @Override
    public String getShortcutOperation() {
        return preferences.getShortcutOperation();
    }

    @Override
    public String getAccount() {
        return preferences.getAccount();
    }

    @Override
    public boolean isHomeRefreshGuide() {
        return preferences.isHomeRefreshGuide();
    }

    @Override
    public boolean isInstallGuide() {
        return preferences.isInstallGuide();
    }

    @Override
    public int getLoginMode() {
        return preferences.getLoginMode();
    }

    @Override
    public boolean isSwipeDeleteGuide() {
        return preferences.isSwipeDeleteGuide();
    }

    @Override
    public String getNickName() {
        return preferences.getNickName();
    }

    @Override
    public int getLowBatteryValue() {
        return preferences.getLowBatteryValue();
    }

    @Override
    public String getPassword() {
        return preferences.getPassword();
    }

    /**
     * Clears only the stored password. The remember-password flag set through setRemPassword is a
     * separate stored value and is not changed here.
     */
    @Override
    public void clearSavedPassword() {
        preferences.clearSavedPassword();
    }

    @Override
    public boolean isSavedPassword() {
        return preferences.isSavedPassword();
    }

    @Override
    public String getBleMac() {
        return preferences.getBleMac();
    }

    @Override
    public String getEmergency() {
        return preferences.getEmergency();
    }

    @Override
    public double getLatitude() {
        return preferences.getLatitude();
    }

    @Override
    public boolean isHomeSwipeGuide() {
        return preferences.isHomeSwipeGuide();
    }

    @Override
    public List<LoginBean.ServerListBean> getServerList() {
        return preferences.getServerList();
    }

    @Override
    public int getUserId() {
        return preferences.getUserId();
    }

    @Override
    public boolean isWhistleControlProtect() {
        return preferences.isWhistleControlProtect();
    }

    @Override
    public boolean isOffRemind() {
        return preferences.isOffRemind();
    }

    @Override
    public void setLatitude(double latitude) {
        preferences.setLatitude(latitude);
    }

    @Override
    public void setLongitude(double longitude) {
        preferences.setLongitude(longitude);
    }

    @Override
    public void setTrackProtect(boolean trackProtect) {
        preferences.setTrackProtect(trackProtect);
    }

    @Override
    public void setUserId(int userId) {
        preferences.setUserId(userId);
    }

    @Override
    public void setDoorControlProtect(boolean doorControlProtect) {
        preferences.setDoorControlProtect(doorControlProtect);
    }

    @Override
    public void setLowBatteryRemind(boolean lowBatteryRemind) {
        preferences.setLowBatteryRemind(lowBatteryRemind);
    }

    @Override
    public void setLightControlProtect(boolean lightControlProtect) {
        preferences.setLightControlProtect(lightControlProtect);
    }

    @Override
    public void setBleFeature(boolean bleFeature) {
        preferences.setBleFeature(bleFeature);
    }

    @Override
    public void setInstallGuide(boolean isPass) {
        preferences.setInstallGuide(isPass);
    }

    @Override
    public boolean isFixedBatteryRemind() {
        return preferences.isFixedBatteryRemind();
    }

    @Override
    public void setFingerPassword(boolean isOpen) {
        preferences.setFingerPassword(isOpen);
    }

    /**
     * Forwards to the preference store only. Cached logins, searches and key records held in
     * database are left as they are.
     */
    @Override
    public void clearUserInfo() {
        preferences.clearUserInfo();
    }

    @Override
    public void setPasswordControlGuide(boolean isOpen) {
        preferences.setPasswordControlGuide(isOpen);
    }

    /**
     * Server-side call; it does not touch any locally stored data.
     */
    @Override
    public n_2<HttpResult<Object>> clearMessages() {
        return api.clearMessages();
    }

    @Override
    public void setFixedBatteryRemind(boolean fixedBatteryRemind) {
        preferences.setFixedBatteryRemind(fixedBatteryRemind);
    }

    @Override
    public String getVin() {
        return preferences.getVin();
    }

    /**
     * This only tells the server to remove the vehicle. The locally stored vin, license and other
     * vehicle fields stay until clearVehicleInfo is called.
     */
    @Override
    public n_2<HttpResult<Object>> removeVehicle(String vin) {
        return api.removeVehicle(vin);
    }

    @Override
    public void setRechargeRemind(boolean rechargeRemind) {
        preferences.setRechargeRemind(rechargeRemind);
    }

    @Override
    public String getLicense() {
        return preferences.getLicense();
    }

    @Override
    public void setLicense(String license) {
        preferences.setLicense(license);
    }

    @Override
    public void setAirControlProtect(boolean airControlProtect) {
        preferences.setAirControlProtect(airControlProtect);
    }

    @Override
    public boolean isDoorControlProtect() {
        return preferences.isDoorControlProtect();
    }

    @Override
    public n_2<HttpResult<VehicleCheckBean>> queryVehicleCheck(String vin) {
        return api.queryVehicleCheck(vin);
    }

    @Override
    public void setStartRemind(boolean startRemind) {
        preferences.setStartRemind(startRemind);
    }

    @Override
    public boolean isBleFeature() {
        return preferences.isBleFeature();
    }

    /**
     * Passes the password string to the preference store unchanged.
     */
    @Override
    public void setPassword(String password) {
        preferences.setPassword(password);
    }

    @Override
    public void setSwipeDeleteGuide(boolean isPass) {
        preferences.setSwipeDeleteGuide(isPass);
    }

    /**
     * Like clearUserInfo, this clears only the preference store and makes no server call.
     */
    @Override
    public void clearVehicleInfo() {
        preferences.clearVehicleInfo();
    }

    @Override
    public void setCardNo(String cardNo) {
        preferences.setCardNo(cardNo);
    }

    @Override
    public void setHomeSwipeGuide(boolean isPass) {
        preferences.setHomeSwipeGuide(isPass);
    }

    @Override
    public String getCardNo() {
        return preferences.getCardNo();
    }

    @Override
    public void setNickName(String nickName) {
        preferences.setNickName(nickName);
    }

    @Override
    public void setHomeRefreshGuide(boolean isPass) {
        preferences.setHomeRefreshGuide(isPass);
    }

    @Override
    public boolean isPasswordControlGuide() {
        return preferences.isPasswordControlGuide();
    }

    @Override
    public void setVin(String vin) {
        preferences.setVin(vin);
    }

    @Override
    public void setRemPassword(boolean remPassword) {
        preferences.setRemPassword(remPassword);
    }

    @Override
    public boolean isRechargeRemind() {
        return preferences.isRechargeRemind();
    }

    @Override
    public void setShortcutOperation(String value) {
        preferences.setShortcutOperation(value);
    }

    @Override
    public boolean isFingerPassword() {
        return preferences.isFingerPassword();
    }

    @Override
    public n_2<HttpResult<Object>> unbindDevice(String deviceId) {
        return api.unbindDevice(deviceId);
    }

    @Override
    public boolean isAirControlProtect() {
        return preferences.isAirControlProtect();
    }

    @Override
    public void setCityCode(String cityCode) {
        preferences.setCityCode(cityCode);
    }

    @Override
    public boolean isBleControlGuide() {
        return preferences.isBleControlGuide();
    }

    @Override
    public void setBleMac(String bleMac) {
        preferences.setBleMac(bleMac);
    }

    @Override
    public int getRechargeValue() {
        return preferences.getRechargeValue();
    }

    @Override
    public void setAccount(String account) {
        preferences.setAccount(account);
    }

    @Override
    public boolean isRemPassword() {
        return preferences.isRemPassword();
    }

    @Override
    public void setEmergency(String emergency) {
        preferences.setEmergency(emergency);
    }

    @Override
    public int getWifiAutoDownload() {
        return preferences.getWifiAutoDownload();
    }

    @Override
    public n_2<HttpResult<AcTaskBean>> queryAcTask(String vin) {
        return api.queryAcTask(vin);
    }

    @Override
    public boolean isStartRemind() {
        return preferences.isStartRemind();
    }

    @Override
    public boolean isTrackProtect() {
        return preferences.isTrackProtect();
    }

    @Override
    public void setWhistleControlProtect(boolean whistleControlProtect) {
        preferences.setWhistleControlProtect(whistleControlProtect);
    }

    @Override
    public void setServerList(List<LoginBean.ServerListBean> serverList) {
        preferences.setServerList(serverList);
    }

    @Override
    public void setWifiAutoDownload(int wifiAutoDownload) {
        preferences.setWifiAutoDownload(wifiAutoDownload);
    }

    @Override
    public void setBleControlGuide(boolean isOpen) {
        preferences.setBleControlGuide(isOpen);
    }

    @Override
    public void setLowBatteryValue(int lowBatteryValue) {
        preferences.setLowBatteryValue(lowBatteryValue);
    }

    @Override
    public void setLoginMode(int loginMode) {
        preferences.setLoginMode(loginMode);
    }

    @Override
    public void setRechargeValue(int rechargeValue) {
        preferences.setRechargeValue(rechargeValue);
    }

    /**
     * Returns the api's stream unchanged, with no subscription or thread switch. Nothing is sent
     * until the caller subscribes.
     */
    @Override
    public n_2<HttpResult<Object>> sendVehicleCommand(String vin, String commandCode) {
        return api.sendVehicleCommand(vin, commandCode);
    }

    @Override
    public n_2<HttpResult<Object>> updateProfile(String nickname, String headPic) {
        return api.updateProfile(nickname, headPic);
    }

    @Override
    public void setOffRemind(boolean offRemind) {
        preferences.setOffRemind(offRemind);
    }

    @Override
    public n_2<HttpResult<TrafficBean>> queryTraffic(String vin) {
        return api.queryTraffic(vin);
    }

    @Override
    public n_2<HttpResult<VehicleLocationBean>> queryVehicleLocation(String vin) {
        return api.queryVehicleLocation(vin);
    }

    /**
     * Server-side logout only. The token and user fields stay stored until setUserToken or
     * clearUserInfo changes them.
     */
    @Override
    public n_2<HttpResult<Object>> logout() {
        return api.logout();
    }

    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String vin) {
        return api.queryVehicleImageLatest(vin);
    }

    @Override
    public n_2<HttpResult<Object>> updateSetting(String key, String value) {
        return api.updateSetting(key, value);
    }

    @Override
    public n_2<HttpResult<Object>> resetPassword(String password, String smsCode) {
        return api.resetPassword(password, smsCode);
    }

    /**
     * Database reads return the store's stream directly, just like the network methods, so callers
     * handle both the same way.
     */
    @Override
    public n_2<List<ShortInfo>> getUserLogins() {
        return database.getUserLogins();
    }

    @Override
    public n_2<List<UserFenceSearchEntity>> getFenceSearches(String userId) {
        return database.getFenceSearches(userId);
    }

    @Override
    public n_2<List<UserSearchEntity>> getUserSearches(String userId) {
        return database.getUserSearches(userId);
    }

    @Override
    public n_2<HttpResult<List<GarageBean>>> listGarages() {
        return api.listGarages();
    }

    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImage(String vin) {
        return api.queryVehicleImage(vin);
    }

    @Override
    public n_2<HttpResult<Object>> requestCode(String phoneOrEmail) {
        return api.requestCode(phoneOrEmail);
    }

    @Override
    public n_2<HttpResult<Map<Integer, Float>>> queryTempMap(String vin) {
        return api.queryTempMap(vin);
    }

    @Override
    public n_2<HttpResult<Object>> changePassword(String phone, String password) {
        return api.changePassword(phone, password);
    }

    @Override
    public n_2<HttpResult<Map<Integer, Float>>> queryChargeCurve(String vin) {
        return api.queryChargeCurve(vin);
    }

    @Override
    public n_2<HttpResult<CollectListBean.ListBean>> queryCollectItem() {
        return api.queryCollectItem();
    }

    /**
     * Returns the database's completion type b, not a network result. Errors show up through that
     * stream and are not wrapped in HttpResult.
     */
    @Override
    public b insertUserLogin(ShortInfo shortInfo) {
        return database.insertUserLogin(shortInfo);
    }

    @Override
    public n_2<KeyInfo> getUserCheck(String vin, String userId) {
        return database.getUserCheck(vin, userId);
    }

    @Override
    public n_2<HttpResult<ConfigBean>> queryConfig() {
        return api.queryConfig();
    }

    @Override
    public n_2<HttpResult<Object>> verifyCode(String phone, String smsCode) {
        return api.verifyCode(phone, smsCode);
    }

    @Override
    public b insertUserCheck(KeyInfo keyInfo) {
        return database.insertUserCheck(keyInfo);
    }

    @Override
    public b deleteUserSearch(String name) {
        return database.deleteUserSearch(name);
    }

    @Override
    public n_2<HttpResult<Object>> markMessagesRead(int[] ids) {
        return api.markMessagesRead(ids);
    }

    @Override
    public n_2<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages() {
        return api.queryUnreadMessages();
    }

    @Override
    public n_2<HttpResult<CollectListBean.ListBean>> queryCollectDetail() {
        return api.queryCollectDetail();
    }

    @Override
    public n_2<HttpResult<Object>> sendRemoteCommand(String commandCode) {
        return api.sendRemoteCommand(commandCode);
    }

    @Override
    public n_2<HttpResult<List<CommonProblemBean>>> listCommonProblems() {
        return api.listCommonProblems();
    }

    @Override
    public b insertUserSearch(UserSearchEntity userSearchEntity) {
        return database.insertUserSearch(userSearchEntity);
    }

    @Override
    public n_2<HttpResult<Object>> updateVehicleBinding(String vin, String account, String appVin) {
        return api.updateVehicleBinding(vin, account, appVin);
    }

    @Override
    public n_2<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String service, String director) {
        return api.queryElectricFences(service, director);
    }

    @Override
    public b insertFenceSearch(UserFenceSearchEntity userFenceSearchEntity) {
        return database.insertFenceSearch(userFenceSearchEntity);
    }

    @Override
    public n_2<HttpResult<List<LoginDeviceBean>>> listLoginDevices() {
        return api.listLoginDevices();
    }

    @Override
    public n_2<HttpResult<Object>> cancelCollect(ReqAddCollect reqAddCollect) {
        return api.cancelCollect(reqAddCollect);
    }

    /**
     * The second argument is passed to the database lookup unchanged, together with the vin.
     */
    @Override
    public n_2<VehicleStatus> getUserProfile(String vin, String capital) {
        return database.getUserProfile(vin, capital);
    }

    @Override
    public n_2<HttpResult<Object>> deleteMessages(int[] ids) {
        return api.deleteMessages(ids);
    }

    @Override
    public b insertUserProfile(VehicleStatus vehicleStatus) {
        return database.insertUserProfile(vehicleStatus);
    }

    @Override
    public n_2<HttpResult<Object>> updateElectricFence(ElectricFenceBean electricFenceBean) {
        return api.updateElectricFence(electricFenceBean);
    }

    /**
     * Sends the credentials and device fields exactly as received. Nothing from the LoginBean
     * reply is stored here, so the caller must save the token, user id and server list through the
     * matching setters.
     */
    @Override
    public n_2<HttpResult<LoginBean>> login(String clientId, String username, String password, String phoneModel, String phoneOS, String versionName, String versionCode) {
        return api.login(clientId, username, password, phoneModel, phoneOS, versionName, versionCode);
    }

    /**
     * The four int arguments are passed through in this exact order. Swapping two of them still
     * compiles but sends different query values.
     */
    @Override
    public n_2<HttpResult<TrackListBean>> queryTrackList(String vin, int ids, int actionType, int type, int orientation) {
        return api.queryTrackList(vin, ids, actionType, type, orientation);
    }

    @Override
    public n_2<HttpResult<Object>> bindVehicle(String vin, String push, String location) {
        return api.bindVehicle(vin, push, location);
    }

    @Override
    public n_2<HttpResult<Object>> updateCollect(ReqAddCollect reqAddCollect) {
        return api.updateCollect(reqAddCollect);
    }

    @Override
    public n_2<HttpResult<Object>> unbindVehicle(String vin) {
        return api.unbindVehicle(vin);
    }

    @Override
    public n_2<HttpResult<Object>> deleteMessage(int id) {
        return api.deleteMessage(id);
    }

    @Override
    public n_2<HttpResult<Object>> updateNotifySetting(String vin, boolean pushd) {
        return api.updateNotifySetting(vin, pushd);
    }

    @Override
    public n_2<HttpResult<FeedbackBean>> queryFeedback(int type, int pageSize) {
        return api.queryFeedback(type, pageSize);
    }

    /**
     * startDate and endDate are plain ints and are forwarded without any range check or
     * conversion.
     */
    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImages(String vin, int pageNum, int startDate, int endDate, int pageSize) {
        return api.queryVehicleImages(vin, pageNum, startDate, endDate, pageSize);
    }

    @Override
    public n_2<HttpResult<NewVersionBean>> queryNewVersion(int type, String bin) {
        return api.queryNewVersion(type, bin);
    }

    @Override
    public n_2<HttpResult<Object>> updateVehicleInfo(String vin, String nickName, String displacement, String plateNo) {
        return api.updateVehicleInfo(vin, nickName, displacement, plateNo);
    }

    @Override
    public n_2<HttpResult<Object>> modifyConfig(ReqModifyConfig reqModifyConfig) {
        return api.modifyConfig(reqModifyConfig);
    }

    @Override
    public n_2<HttpResult<Object>> deleteCollect(int ids) {
        return api.deleteCollect(ids);
    }

    @Override
    public n_2<HttpResult<Object>> updateMessageStatus(int id, String subPushStatus) {
        return api.updateMessageStatus(id, subPushStatus);
    }

    @Override
    public n_2<HttpResult<Object>> modifyAcTask(ReqModifyAcTask reqModifyAcTask) {
        return api.modifyAcTask(reqModifyAcTask);
    }

    @Override
    public n_2<HttpResult<Object>> createAcTask(ReqCreateAcTask reqCreateAcTask) {
        return api.createAcTask(reqCreateAcTask);
    }

    @Override
    public n_2<HttpResult<MessageListBean>> listMessages(int pageNum, int pageSize, int content) {
        return api.listMessages(pageNum, pageSize, content);
    }

    @Override
    public n_2<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo reqUpdateBaseInfo) {
        return api.updateBaseInfo(reqUpdateBaseInfo);
    }

    @Override
    public n_2<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> list) {
        return api.saveElectricFences(list);
    }

    @Override
    public n_2<HttpResult<Object>> saveElectricFence(ElectricFenceBean electricFenceBean) {
        return api.saveElectricFence(electricFenceBean);
    }

    @Override
    public n_2<HttpResult<CountTrackBean>> queryCountTrack(String id, int managerId, int selectType) {
        return api.queryCountTrack(id, managerId, selectType);
    }

    @Override
    public n_2<HttpResult<Object>> deleteCollects(int[] ids) {
        return api.deleteCollects(ids);
    }

    @Override
    public n_2<HttpResult<CollectListBean>> listCollects(int pageNum, int pageSize) {
        return api.listCollects(pageNum, pageSize);
    }

    @Override
    public n_2<HttpResult<Integer>> addCollect(ReqAddCollect reqAddCollect) {
        return api.addCollect(reqAddCollect);
    }

    @Override
    public n_2<HttpResult<Integer>> checkAddress(ReqCheckAddress reqCheckAddress) {
        return api.checkAddress(reqCheckAddress);
    }

    /**
     * The File array is forwarded as given; this method does not check for null, empty or missing
     * files.
     */
    @Override
    public n_2<HttpResult<Object>> uploadImages(String vin, String appVin, String capital, File[] files) {
        return api.uploadImages(vin, appVin, capital, files);
    }

    @Override
    public n_2<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey reqShareDigitalKey) {
        return api.shareDigitalKey(reqShareDigitalKey);
    }

    @Override
    public n_2<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey reqActiveDigitalKey) {
        return api.activateDigitalKey(reqActiveDigitalKey);
    }

    @Override
    public n_2<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey reqQueryDigitalKey) {
        return api.queryDigitalKeys(reqQueryDigitalKey);
    }

    @Override
    public n_2<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey reqUpdateDigitalKey) {
        return api.updateDigitalKey(reqUpdateDigitalKey);
    }
}
