/*
 * Implements the combined repository interface by forwarding every call, with its arguments
 * unchanged, to one of three collaborators. The preferences store handles locally kept settings
 * and flags, which are read and written synchronously. The api handles server requests, and each
 * returns the Single it produces. The database handles stored records and returns a Single or
 * Completable. No method adds logic, caching, retries or error mapping, so results and failures
 * come straight from the collaborator. The only state is the three references set in the
 * constructor, and no method calls another method of this class, so local settings and server
 * state stay in step only through the caller's own calls.
 */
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DataRepository implements RepositorySource {

    /**
     * Local record store behind login history, search history, key checks and vehicle status
     * profiles; the field is public and not final, so reassigning it redirects every later call
     * that uses it.
     */
    public UserRepository database;
    /**
     * Settings store used by the synchronous getters and setters, which return at once with no
     * Single or Completable around them.
     */
    public UserPrefsStore preferences;
    /**
     * Server gateway; every network method hands back the Single from here untouched, and nothing
     * in this class subscribes to it or picks a scheduler.
     */
    public VehicleApi api;


    /**
     * Stores the references without checks; a null argument surfaces only as a
     * NullPointerException on the first call that uses that collaborator.
     */
    public DataRepository(UserRepository database, UserPrefsStore preferences, VehicleApi api) {
        this.database = database;
        this.preferences = preferences;
        this.api = api;
    }

    /**
     * Writes to preferences only; nothing in this class passes the token on to api or database.
     */
    @Override
    public void setUserToken(String userToken) {
        preferences.setUserToken(userToken);
    }

    /**
     * Stores the URL locally only; uploadAvatar is the separate server call, and neither calls the
     * other, so keeping the local and server copies alike takes both calls.
     */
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

    /**
     * Latitude and longitude are separate entries with separate setters, so a read made between
     * setLatitude and setLongitude can pair a new latitude with an old longitude.
     */
    @Override
    public double getLongitude() {
        return preferences.getLongitude();
    }

    @Override
    public String getAvatar() {
        return preferences.getAvatar();
    }

    @Override
    public boolean isLightControlProtect() {
        return preferences.isLightControlProtect();
    }

    /**
     * The data string goes to api unchanged; this class neither checks nor converts it.
     */
    @Override
    public Single<HttpResult<Object>> uploadAvatar(String data) {
        return api.uploadAvatar(data);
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

    /**
     * The remember flag read by isRemPassword is a separate entry, and this class does not tie the
     * two, so setRemPassword(false) leaves the stored password in place; removing it takes
     * clearSavedPassword.
     */
    @Override
    public String getPassword() {
        return preferences.getPassword();
    }

    @Override
    public void clearSavedPassword() {
        preferences.clearSavedPassword();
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

    /**
     * Hands back the list preferences returns, with no copy made here; setServerList likewise
     * passes the caller's list straight through.
     */
    @Override
    public List<LoginBean.ServerListBean> getServerList() {
        return preferences.getServerList();
    }

    /**
     * Returns an int, while getFenceSearches, getUserSearches, getUserCheck and
     * queryElectricFences take userId as a String, so callers convert it before those calls.
     */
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
     * Clears preference entries only; login history, searches, key checks and profiles in database
     * stay, and no server call is made.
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
     * Server call only; local settings and stored records are left as they were, whatever the
     * result.
     */
    @Override
    public Single<HttpResult<Object>> cancelCustomer() {
        return api.cancelCustomer();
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
     * Checked by the server only; no preference entry is read or written here, on success or on
     * failure.
     */
    @Override
    public Single<HttpResult<Object>> verifyControlPassword(String controlPassword) {
        return api.verifyControlPassword(controlPassword);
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
    public Single<HttpResult<VehicleCheckBean>> queryVehicleCheck(String vin) {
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

    @Override
    public void setPassword(String password) {
        preferences.setPassword(password);
    }

    @Override
    public void setSwipeDeleteGuide(boolean isPass) {
        preferences.setSwipeDeleteGuide(isPass);
    }

    /**
     * Clears local vehicle entries only; unbindVehicle is the matching server call and is not made
     * here.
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

    /**
     * Stores the VIN locally; switchVehicle informs the server and does not call this, so the two
     * stay in step only if the caller makes both calls.
     */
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
    public Single<HttpResult<Object>> switchVehicle(String vin) {
        return api.switchVehicle(vin);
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

    /**
     * An int rather than a boolean; any value is passed through, so the allowed values are set by
     * preferences and its callers.
     */
    @Override
    public int getWifiAutoDownload() {
        return preferences.getWifiAutoDownload();
    }

    @Override
    public Single<HttpResult<AcTaskBean>> getAcTaskList(String vin) {
        return api.getAcTaskList(vin);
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

    /**
     * No range check here; the threshold and the isLowBatteryRemind switch are stored apart, so
     * setting one leaves the other as it was. setRechargeValue and isRechargeRemind follow the
     * same pattern.
     */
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
     * Server call only; the VIN, license and card number kept in preferences are not touched here,
     * and clearing them locally is a separate call.
     */
    @Override
    public Single<HttpResult<Object>> unbindVehicle(String vin, String certificateNo) {
        return api.unbindVehicle(vin, certificateNo);
    }

    @Override
    public void setOffRemind(boolean offRemind) {
        preferences.setOffRemind(offRemind);
    }

    @Override
    public Single<HttpResult<TrafficBean>> queryTraffic(String vin) {
        return api.queryTraffic(vin);
    }

    @Override
    public Single<HttpResult<VehicleLocationBean>> queryVehicleLocation(String vin) {
        return api.queryVehicleLocation(vin);
    }

    /**
     * Server call only; the stored token and other local entries are not touched here, so clearing
     * them needs clearUserInfo or setUserToken.
     */
    @Override
    public Single<HttpResult<Object>> logout() {
        return api.logout();
    }

    @Override
    public Single<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String vin) {
        return api.queryVehicleImageLatest(vin);
    }

    /**
     * Updates the server copy; setLicense is the local one, and neither triggers the other.
     */
    @Override
    public Single<HttpResult<Object>> updateLicense(String vin, String licenseNo) {
        return api.updateLicense(vin, licenseNo);
    }

    @Override
    public Single<HttpResult<Object>> deleteAcTask(String vin, String taskId) {
        return api.deleteAcTask(vin, taskId);
    }

    /**
     * Reads saved login records from database; unlike the api methods the result is not wrapped in
     * HttpResult, so failures arrive as Single errors.
     */
    @Override
    public Single<List<ShortInfo>> getUserLogins() {
        return database.getUserLogins();
    }

    /**
     * Search history is split into fence searches and general searches, each read per String
     * userId and added through insertFenceSearch or insertUserSearch.
     */
    @Override
    public Single<List<UserFenceSearchEntity>> getFenceSearches(String userId) {
        return database.getFenceSearches(userId);
    }

    @Override
    public Single<List<UserSearchEntity>> getUserSearches(String userId) {
        return database.getUserSearches(userId);
    }

    @Override
    public Single<HttpResult<List<GarageBean>>> getGarageList() {
        return api.getGarageList();
    }

    @Override
    public Single<HttpResult<VehicleImageBean>> getVehicleImage(String vin) {
        return api.getVehicleImage(vin);
    }

    @Override
    public Single<HttpResult<Object>> queryUserInfo(String phone) {
        return api.queryUserInfo(phone);
    }

    /**
     * The map passes through exactly as api delivers it; no keys are sorted, filled or checked
     * here, and queryChargeCurve does the same.
     */
    @Override
    public Single<HttpResult<Map<Integer, Float>>> queryTempMap(String vin) {
        return api.queryTempMap(vin);
    }

    /**
     * The new password comes first, then the original; resetPassword(oldPassword, newPassword)
     * takes them the other way round, and since both are Strings a swap still compiles.
     */
    @Override
    public Single<HttpResult<Object>> modifyControlPwd(String newPwd, String originPwd) {
        return api.modifyControlPwd(newPwd, originPwd);
    }

    @Override
    public Single<HttpResult<Map<Integer, Float>>> queryChargeCurve(String vin) {
        return api.queryChargeCurve(vin);
    }

    @Override
    public Single<HttpResult<CollectListBean.ListBean>> queryCollectItem() {
        return api.queryCollectItem();
    }

    /**
     * Returns the database.s Completable, not a network result. Errors show up through that
     * stream and are not wrapped in HttpResult.
     */
    @Override
    public Completable insertUserLogin(ShortInfo shortInfo) {
        return database.insertUserLogin(shortInfo);
    }

    /**
     * Looks up the stored KeyInfo for one user and vehicle pair, which insertUserCheck writes; a
     * missing row follows database's own Single behaviour, not HttpResult.
     */
    @Override
    public Single<KeyInfo> getUserCheck(String userId, String vin) {
        return database.getUserCheck(userId, vin);
    }

    @Override
    public Single<HttpResult<ConfigBean>> loadConfig() {
        return api.loadConfig();
    }

    @Override
    public Single<HttpResult<Object>> verifyCode(String verifyCode, String controlPwd) {
        return api.verifyCode(verifyCode, controlPwd);
    }

    @Override
    public Completable insertUserCheck(KeyInfo keyInfo) {
        return database.insertUserCheck(keyInfo);
    }

    /**
     * Deletes by name alone, with no userId, so how rows from other users with the same name are
     * handled is up to database.
     */
    @Override
    public Completable deleteUserSearch(String name) {
        return database.deleteUserSearch(name);
    }

    /**
     * The caller's array goes to api as is; no copy, de-duplication or empty check happens here,
     * so an empty array is still passed along. deleteMessages and deleteCollects behave the same.
     */
    @Override
    public Single<HttpResult<Object>> markMessagesRead(int[] ids) {
        return api.markMessagesRead(ids);
    }

    @Override
    public Single<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages() {
        return api.queryUnreadMessages();
    }

    @Override
    public Single<HttpResult<CollectListBean.ListBean>> queryCollectDetail() {
        return api.queryCollectDetail();
    }

    /**
     * Two overloads share this name: this one takes the old and new password, while the other
     * takes mobile, verification code and new password; Java picks between them by argument count.
     */
    @Override
    public Single<HttpResult<Object>> resetPassword(String oldPassword, String newPassword) {
        return api.resetPassword(oldPassword, newPassword);
    }

    @Override
    public Single<HttpResult<List<CommonProblemBean>>> listCommonProblems() {
        return api.listCommonProblems();
    }

    @Override
    public Completable insertUserSearch(UserSearchEntity userSearchEntity) {
        return database.insertUserSearch(userSearchEntity);
    }

    @Override
    public Single<HttpResult<Object>> resetPassword(String mobile, String verifyCode, String password) {
        return api.resetPassword(mobile, verifyCode, password);
    }

    @Override
    public Single<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String userId, String vin) {
        return api.queryElectricFences(userId, vin);
    }

    @Override
    public Completable insertFenceSearch(UserFenceSearchEntity userFenceSearchEntity) {
        return database.insertFenceSearch(userFenceSearchEntity);
    }

    @Override
    public Single<HttpResult<List<LoginDeviceBean>>> listLoginDevices() {
        return api.listLoginDevices();
    }

    @Override
    public Single<HttpResult<Object>> cancelCollect(ReqAddCollect body) {
        return api.cancelCollect(body);
    }

    /**
     * Reads a stored VehicleStatus for a vin and capital pair from database; insertUserProfile
     * writes one.
     */
    @Override
    public Single<VehicleStatus> getUserProfile(String vin, String capital) {
        return database.getUserProfile(vin, capital);
    }

    @Override
    public Single<HttpResult<Object>> deleteMessages(int[] ids) {
        return api.deleteMessages(ids);
    }

    @Override
    public Completable insertUserProfile(VehicleStatus vehicleStatus) {
        return database.insertUserProfile(vehicleStatus);
    }

    @Override
    public Single<HttpResult<Object>> updateElectricFence(ElectricFenceBean electricFenceBean) {
        return api.updateElectricFence(electricFenceBean);
    }

    /**
     * Seven String parameters reach api in this fixed order; since all share one type, the
     * compiler cannot catch a swapped pair.
     */
    @Override
    public Single<HttpResult<LoginBean>> login(String clientId, String username, String password, String phoneModel, String phoneOS, String versionName, String versionCode) {
        return api.login(clientId, username, password, phoneModel, phoneOS, versionName, versionCode);
    }

    /**
     * Page size comes before page number here, as in listCollects, while queryFeedback and
     * listMessages take page number first. For example, queryTrackList(vin, 20, 1, year, month)
     * asks for page 1 with 20 items, but passing the same ints as queryFeedback(20, 1) asks for
     * page 20 with 1 item.
     */
    @Override
    public Single<HttpResult<TrackListBean>> queryTrackList(String vin, int pageSize, int pageNum, int year, int month) {
        return api.queryTrackList(vin, pageSize, pageNum, year, month);
    }

    /**
     * Same shape as the three-argument resetPassword: mobile, verification code, then password.
     */
    @Override
    public Single<HttpResult<Object>> register(String mobile, String verifyCode, String loginPwd) {
        return api.register(mobile, verifyCode, loginPwd);
    }

    @Override
    public Single<HttpResult<Object>> updateCollect(ReqAddCollect body) {
        return api.updateCollect(body);
    }

    @Override
    public Single<HttpResult<Object>> getVerifyCode(String mobile) {
        return api.getVerifyCode(mobile);
    }

    @Override
    public Single<HttpResult<Object>> deleteMessage(int id) {
        return api.deleteMessage(id);
    }

    /**
     * Differs from getVerifyCode only by the checkSignUp flag, which is forwarded untouched.
     */
    @Override
    public Single<HttpResult<Object>> getRegisterVerifyCode(String mobile, boolean checkSignUp) {
        return api.getRegisterVerifyCode(mobile, checkSignUp);
    }

    @Override
    public Single<HttpResult<FeedbackBean>> queryFeedback(int pageNum, int pageSize) {
        return api.queryFeedback(pageNum, pageSize);
    }

    /**
     * The four int arguments must stay in leftFront, leftRear, rightFront, rightRear order; the
     * compiler cannot catch a swap.
     */
    @Override
    public Single<HttpResult<VehicleImageBean>> queryVehicleImages(String vin, int leftFront, int leftRear, int rightFront, int rightRear) {
        return api.queryVehicleImages(vin, leftFront, leftRear, rightFront, rightRear);
    }

    @Override
    public Single<HttpResult<NewVersionBean>> queryNewVersion(int type, String bin) {
        return api.queryNewVersion(type, bin);
    }

    @Override
    public Single<HttpResult<Object>> updateVehicleInfo(String vin, String licenseNo, String certificateNo, String cardNo) {
        return api.updateVehicleInfo(vin, licenseNo, certificateNo, cardNo);
    }

    @Override
    public Single<HttpResult<Object>> modifyConfig(ReqModifyConfig reqModifyConfig) {
        return api.modifyConfig(reqModifyConfig);
    }

    @Override
    public Single<HttpResult<Object>> deleteCollect(int id) {
        return api.deleteCollect(id);
    }

    @Override
    public Single<HttpResult<Object>> updateMessageStatus(int id, String aliasName) {
        return api.updateMessageStatus(id, aliasName);
    }

    @Override
    public Single<HttpResult<Object>> modifyAcTask(ReqModifyAcTask reqModifyAcTask) {
        return api.modifyAcTask(reqModifyAcTask);
    }

    @Override
    public Single<HttpResult<Object>> createAcTask(ReqCreateAcTask reqCreateAcTask) {
        return api.createAcTask(reqCreateAcTask);
    }

    @Override
    public Single<HttpResult<MessageListBean>> listMessages(int type, int pageNum, int pageSize) {
        return api.listMessages(type, pageNum, pageSize);
    }

    @Override
    public Single<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo reqUpdateBaseInfo) {
        return api.updateBaseInfo(reqUpdateBaseInfo);
    }

    /**
     * Sends the whole list in one call, while saveElectricFence sends a single fence; the list is
     * not copied or checked for emptiness here.
     */
    @Override
    public Single<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> fences) {
        return api.saveElectricFences(fences);
    }

    @Override
    public Single<HttpResult<Object>> saveElectricFence(ElectricFenceBean fence) {
        return api.saveElectricFence(fence);
    }

    @Override
    public Single<HttpResult<CountTrackBean>> queryCountTrack(String vin, int year, int month) {
        return api.queryCountTrack(vin, year, month);
    }

    @Override
    public Single<HttpResult<Object>> deleteCollects(int[] ids) {
        return api.deleteCollects(ids);
    }

    @Override
    public Single<HttpResult<CollectListBean>> listCollects(int pageSize, int pageNum) {
        return api.listCollects(pageSize, pageNum);
    }

    /**
     * Returns HttpResult<Integer>, whereas cancelCollect and updateCollect take the same
     * ReqAddCollect body type but return Object.
     */
    @Override
    public Single<HttpResult<Integer>> addCollect(ReqAddCollect body) {
        return api.addCollect(body);
    }

    @Override
    public Single<HttpResult<Integer>> checkAddress(ReqCheckAddress reqCheckAddress) {
        return api.checkAddress(reqCheckAddress);
    }

    /**
     * The File array goes to api as given; files are not opened, checked or closed here.
     */
    @Override
    public Single<HttpResult<Object>> uploadImages(String vin, String appVin, String capital, File[] files) {
        return api.uploadImages(vin, appVin, capital, files);
    }

    /**
     * Each digital key call forwards a request object the caller builds; queryDigitalKeys is the
     * only one of the four that returns data, a list of DigitalKeyBean.
     */
    @Override
    public Single<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey reqShareDigitalKey) {
        return api.shareDigitalKey(reqShareDigitalKey);
    }

    @Override
    public Single<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey reqActiveDigitalKey) {
        return api.activateDigitalKey(reqActiveDigitalKey);
    }

    @Override
    public Single<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey body) {
        return api.queryDigitalKeys(body);
    }

    @Override
    public Single<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey reqUpdateDigitalKey) {
        return api.updateDigitalKey(reqUpdateDigitalKey);
    }
}
