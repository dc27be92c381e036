/*
 * Adapts the app's VehicleApi calls onto the remote api service held by an ApiClient. Each method
 * fetches the service through service.getApiService(), may pack its plain arguments into a request
 * object, and returns the service's Single as it comes. Nothing here subscribes, picks a thread,
 * caches or handles errors. The only method with real work is uploadImages, which turns files and
 * text fields into multipart bodies before the call. The one piece of shared state is the
 * ApiClient passed to the constructor. Several methods call service methods whose names differ
 * from their own, so the service call, not the method name, tells which endpoint is hit.
 */
package app.network.request;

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
import com.galrato.basemodule.data.network.model.ReqAppUpdate;
import com.galrato.basemodule.data.network.model.ReqBindVehicle;
import com.galrato.basemodule.data.network.model.ReqCheckAddress;
import com.galrato.basemodule.data.network.model.ReqCheckControlPassword;
import com.galrato.basemodule.data.network.model.ReqCreateAcTask;
import com.galrato.basemodule.data.network.model.ReqCustomLicenseNo;
import com.galrato.basemodule.data.network.model.ReqDeleteAcTask;
import com.galrato.basemodule.data.network.model.ReqForgetControlPassword;
import com.galrato.basemodule.data.network.model.ReqForgetPassword;
import com.galrato.basemodule.data.network.model.ReqGetAcTaskList;
import com.galrato.basemodule.data.network.model.ReqLogin;
import com.galrato.basemodule.data.network.model.ReqModifyAcTask;
import com.galrato.basemodule.data.network.model.ReqModifyConfig;
import com.galrato.basemodule.data.network.model.ReqModifyControlPassword;
import com.galrato.basemodule.data.network.model.ReqModifyLoginDevice;
import com.galrato.basemodule.data.network.model.ReqModifyPassword;
import com.galrato.basemodule.data.network.model.ReqQueryDigitalKey;
import com.galrato.basemodule.data.network.model.ReqRegister;
import com.galrato.basemodule.data.network.model.ReqShareDigitalKey;
import com.galrato.basemodule.data.network.model.ReqSwitchVehicle;
import com.galrato.basemodule.data.network.model.ReqUnBindVehicle;
import com.galrato.basemodule.data.network.model.ReqUpdateBaseInfo;
import com.galrato.basemodule.data.network.model.ReqUpdateDigitalKey;
import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.basemodule.data.network.model.TrafficBean;
import com.galrato.basemodule.data.network.model.VehicleCheckBean;
import com.galrato.basemodule.data.network.model.VehicleImageBean;
import com.galrato.basemodule.data.network.model.VehicleLocationBean;

import app.network.api.ApiClient;

import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * description: the api operations, delegating to the api service
 */
public class RequestApiImpl implements VehicleApi {

    /**
     * The client through which every method reaches the api service. It is public and not final,
     * so replacing it changes where all later calls go. getApiService() is called anew on each
     * request and its result is never stored.
     */
    public ApiClient service;

    /**
     * Stores the client as given with no null check, so a null client only fails, with a
     * NullPointerException, at the first request.
     */
    public RequestApiImpl(ApiClient service) {
        this.service = service;
    }

    /**
     * All seven strings, including the location pair, go into ReqLogin in the same order they
     * arrive; longitude and latitude stay strings and are not parsed here.
     */
    @Override
    public Single<HttpResult<LoginBean>> login(String mobile, String loginPwd, String checkCode,
                                            String deviceId, String deviceName, String longitude, String latitude) {
        return service.getApiService().login(new ReqLogin(mobile, loginPwd, checkCode, deviceId, deviceName, longitude, latitude));
    }

    /**
     * The ReqForgetPassword constructor takes the new password before the verification code, the
     * reverse of this method's parameters, so keep that order when editing. This three-argument
     * overload is the code-based reset; the two-argument one changes a known password.
     */
    @Override
    public Single<HttpResult<Object>> resetPassword(String mobile, String verifyCode, String password) {
        return service.getApiService().forgetPassword(new ReqForgetPassword(mobile, password, verifyCode));
    }

    @Override
    public Single<HttpResult<ConfigBean>> loadConfig() {
        return service.getApiService().getConfig();
    }

    /**
     * Packs the control password and the code into ReqModifyControlPassword and sends them to
     * modifyControlPassword; no check happens locally.
     */
    @Override
    public Single<HttpResult<Object>> verifyCode(String controlPwd, String verifyCode) {
        return service.getApiService().modifyControlPassword(new ReqModifyControlPassword(controlPwd, verifyCode));
    }

    @Override
    public Single<HttpResult<Object>> deleteAcTask(String vin, String taskId) {
        return service.getApiService().deleteAcTask(new ReqDeleteAcTask(vin, taskId));
    }

    @Override
    public Single<HttpResult<List<GarageBean>>> getGarageList() {
        return service.getApiService().getGarages();
    }

    @Override
    public Single<HttpResult<Object>> updateLicense(String vin, String licenseNo) {
        return service.getApiService().customLicenseNo(new ReqCustomLicenseNo(vin, licenseNo));
    }

    /**
     * Two-string overload: sends the old and new password to modifyPassword, with no phone number
     * or code involved.
     */
    @Override
    public Single<HttpResult<Object>> resetPassword(String oldPassword, String newPassword) {
        return service.getApiService().modifyPassword(new ReqModifyPassword(oldPassword, newPassword));
    }

    @Override
    public Single<HttpResult<Object>> unbindVehicle(String vin, String certificateNo) {
        return service.getApiService().unbindVehicle(new ReqUnBindVehicle(vin, certificateNo));
    }

    /**
     * Reads getIndexImages for the vin; getVehicleImage below reads getCkImages, and
     * queryVehicleImages reads getDoorImages, all returning the same VehicleImageBean type.
     */
    @Override
    public Single<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String vin) {
        return service.getApiService().getIndexImages(vin);
    }

    @Override
    public Single<HttpResult<TrafficBean>> queryTraffic(String vin) {
        return service.getApiService().getMonthlyTraffic(vin);
    }

    @Override
    public Single<HttpResult<Object>> cancelCustomer() {
        return service.getApiService().cancelCustomer();
    }

    @Override
    public Single<HttpResult<Object>> verifyControlPassword(String controlPassword) {
        return service.getApiService().checkControlPassword(new ReqCheckControlPassword(controlPassword));
    }

    @Override
    public Single<HttpResult<VehicleCheckBean>> queryVehicleCheck(String vin) {
        return service.getApiService().getVehicleInspect(vin);
    }

    @Override
    public Single<HttpResult<Object>> switchVehicle(String vin) {
        return service.getApiService().switchVehicle(new ReqSwitchVehicle(vin));
    }

    @Override
    public Single<HttpResult<AcTaskBean>> getAcTaskList(String vin) {
        return service.getApiService().getAcTaskList(new ReqGetAcTaskList(vin));
    }

    /**
     * The ReqRegister constructor wants the login password before the verification code, again the
     * reverse of this method's parameter order, and its two trailing fields are passed as null.
     */
    @Override
    public Single<HttpResult<Object>> register(String mobile, String verifyCode, String loginPwd) {
        return service.getApiService().register(new ReqRegister(mobile, loginPwd, verifyCode, null, null));
    }

    @Override
    public Single<HttpResult<List<LoginDeviceBean>>> listLoginDevices() {
        return service.getApiService().getDeviceLoginLogs();
    }

    /**
     * The id array is handed over as is, so an empty array is forwarded too.
     */
    @Override
    public Single<HttpResult<Object>> markMessagesRead(int[] ids) {
        return service.getApiService().markMessagesRead(ids);
    }

    @Override
    public Single<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages() {
        return service.getApiService().getUnreadMessageCount();
    }

    /**
     * Reads getMonthlyFlow for the vin and hands back its Integer-to-Float map untouched;
     * queryChargeCurve does the same with getYearlyFlow.
     */
    @Override
    public Single<HttpResult<Map<Integer, Float>>> queryTempMap(String vin) {
        return service.getApiService().getMonthlyFlow(vin);
    }

    /**
     * Sends the new control password and code through forgetControlPassword, whereas verifyCode
     * above goes through modifyControlPassword; the two build different request types.
     */
    @Override
    public Single<HttpResult<Object>> modifyControlPwd(String newPwd, String verifyCode) {
        return service.getApiService().forgetControlPassword(new ReqForgetControlPassword(newPwd, verifyCode));
    }

    @Override
    public Single<HttpResult<Map<Integer, Float>>> queryChargeCurve(String vin) {
        return service.getApiService().getYearlyFlow(vin);
    }

    /**
     * Returns getCompany, while queryCollectDetail returns getHome; both yield a single
     * CollectListBean.ListBean.
     */
    @Override
    public Single<HttpResult<CollectListBean.ListBean>> queryCollectItem() {
        return service.getApiService().getCompany();
    }

    @Override
    public Single<HttpResult<VehicleImageBean>> getVehicleImage(String vin) {
        return service.getApiService().getCkImages(vin);
    }

    @Override
    public Single<HttpResult<Object>> logout() {
        return service.getApiService().logout();
    }

    @Override
    public Single<HttpResult<VehicleLocationBean>> queryVehicleLocation(String vin) {
        return service.getApiService().getVehicleLocation(vin);
    }

    /**
     * Always passes false as the sign-up flag; getRegisterVerifyCode reaches the same
     * sendCheckCode endpoint but lets the caller choose that flag.
     */
    @Override
    public Single<HttpResult<Object>> getVerifyCode(String mobile) {
        return service.getApiService().sendCheckCode(mobile, false);
    }

    /**
     * Forwards the ids to deleteDrivingTracks.
     */
    @Override
    public Single<HttpResult<Object>> deleteCollects(int[] ids) {
        return service.getApiService().deleteDrivingTracks(ids);
    }

    @Override
    public Single<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String userId, String vin) {
        return service.getApiService().getElectricFences(userId, vin);
    }

    @Override
    public Single<HttpResult<CollectListBean.ListBean>> queryCollectDetail() {
        return service.getApiService().getHome();
    }

    @Override
    public Single<HttpResult<Object>> uploadAvatar(String data) {
        return service.getApiService().uploadAvatar(data);
    }

    @Override
    public Single<HttpResult<List<CommonProblemBean>>> listCommonProblems() {
        return service.getApiService().getCommonProblems();
    }

    @Override
    public Single<HttpResult<Object>> queryUserInfo(String phone) {
        return service.getApiService().checkUser(phone);
    }

    @Override
    public Single<HttpResult<Object>> getRegisterVerifyCode(String mobile, boolean checkSignUp) {
        return service.getApiService().sendCheckCode(mobile, checkSignUp);
    }

    @Override
    public Single<HttpResult<Object>> updateElectricFence(ElectricFenceBean reqSaveFence) {
        return service.getApiService().updateElectricFence(reqSaveFence);
    }

    /**
     * Sends the body to addCompany. updateCollect sends the same ReqAddCollect type to addHome and
     * addCollect sends it to addLocaleCollect, so the chosen endpoint, not the body type, decides
     * which saved place is written.
     */
    @Override
    public Single<HttpResult<Object>> cancelCollect(ReqAddCollect body) {
        return service.getApiService().addCompany(body);
    }

    /**
     * The four door ints are passed in the order left front, left rear, right front, right rear;
     * swapping them would silently ask for other doors.
     */
    @Override
    public Single<HttpResult<VehicleImageBean>> queryVehicleImages(String vin, int leftFront, int leftRear, int rightFront, int rightRear) {
        return service.getApiService().getDoorImages(vin, leftFront, leftRear, rightFront, rightRear);
    }

    /**
     * getVehicleDrivingTrack takes page size before page number, matching this method's own
     * parameter order, followed by year and month.
     */
    @Override
    public Single<HttpResult<TrackListBean>> queryTrackList(String vin, int pageSize, int pageNum, int year, int month) {
        return service.getApiService().getVehicleDrivingTrack(vin, pageSize, pageNum, year, month);
    }

    /**
     * Builds ReqBindVehicle from all four strings and calls bindVehicle.
     */
    @Override
    public Single<HttpResult<Object>> updateVehicleInfo(String vin, String licenseNo, String certificateNo, String cardNo) {
        return service.getApiService().bindVehicle(new ReqBindVehicle(vin, licenseNo, certificateNo, cardNo));
    }

    @Override
    public Single<HttpResult<Object>> updateCollect(ReqAddCollect body) {
        return service.getApiService().addHome(body);
    }

    @Override
    public Single<HttpResult<Object>> modifyConfig(ReqModifyConfig reqModifyConfig) {
        return service.getApiService().modifyConfig(reqModifyConfig);
    }

    /**
     * Forwards the id to deleteLocaleCollect.
     */
    @Override
    public Single<HttpResult<Object>> deleteMessage(int id) {
        return service.getApiService().deleteLocaleCollect(id);
    }

    /**
     * Forwards the id to deleteDeviceLoginLog.
     */
    @Override
    public Single<HttpResult<Object>> deleteCollect(int id) {
        return service.getApiService().deleteDeviceLoginLog(id);
    }

    @Override
    public Single<HttpResult<FeedbackBean>> queryFeedback(int pageNum, int pageSize) {
        return service.getApiService().getFeedback(pageNum, pageSize);
    }

    /**
     * Wraps the id and alias name into ReqModifyLoginDevice and calls modifyDeviceAliasName.
     */
    @Override
    public Single<HttpResult<Object>> updateMessageStatus(int id, String aliasName) {
        return service.getApiService().modifyDeviceAliasName(new ReqModifyLoginDevice(id, aliasName));
    }

    @Override
    public Single<HttpResult<NewVersionBean>> queryNewVersion(int vos, String apkType) {
        return service.getApiService().checkAppUpdate(new ReqAppUpdate(vos, apkType));
    }

    @Override
    public Single<HttpResult<Object>> modifyAcTask(ReqModifyAcTask reqModifyTask) {
        return service.getApiService().modifyAcTask(reqModifyTask);
    }

    @Override
    public Single<HttpResult<Object>> createAcTask(ReqCreateAcTask reqCreateTask) {
        return service.getApiService().createAcTask(reqCreateTask);
    }

    /**
     * getMessageList takes page size before page number, so the two ints are passed swapped
     * relative to this method's own order; for pageNum 2 and pageSize 20 the service receives
     * (type, 20, 2).
     */
    @Override
    public Single<HttpResult<MessageListBean>> listMessages(int type, int pageNum, int pageSize) {
        return service.getApiService().getMessageList(type, pageSize, pageNum);
    }

    @Override
    public Single<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo reqBaseInfo) {
        return service.getApiService().updateBaseInfo(reqBaseInfo);
    }

    /**
     * Hands the whole list to deleteElectricFences, while saveElectricFence below sends one fence
     * to addElectricFence and updateElectricFence sends one to updateElectricFence.
     */
    @Override
    public Single<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> fences) {
        return service.getApiService().deleteElectricFences(fences);
    }

    @Override
    public Single<HttpResult<Object>> saveElectricFence(ElectricFenceBean fence) {
        return service.getApiService().addElectricFence(fence);
    }

    @Override
    public Single<HttpResult<CountTrackBean>> queryCountTrack(String vin, int year, int month) {
        return service.getApiService().countVehicleDrivingTrack(vin, year, month);
    }

    @Override
    public Single<HttpResult<Object>> deleteMessages(int[] ids) {
        return service.getApiService().deleteMessages(ids);
    }

    @Override
    public Single<HttpResult<CollectListBean>> listCollects(int pageSize, int pageNum) {
        return service.getApiService().getLocaleCollect(pageSize, pageNum);
    }

    /**
     * Unlike the other writes here, the result carries an Integer payload rather than Object.
     */
    @Override
    public Single<HttpResult<Integer>> addCollect(ReqAddCollect body) {
        return service.getApiService().addLocaleCollect(body);
    }

    @Override
    public Single<HttpResult<Integer>> checkAddress(ReqCheckAddress reqAddress) {
        return service.getApiService().checkAddress(reqAddress);
    }

    /**
     * Builds a multipart feedback request from three text values and up to five image files, then
     * calls saveFeedback with the text bodies and the part array.
     */
    @Override
    public Single<HttpResult<Object>> uploadImages(String type, String category, String text, File[] files) {
        // fixed room for five image parts; unused slots stay null
        MultipartBody.Part[] part = new MultipartBody.Part[5];
        MultipartBody.Part part1;
        // A null or empty files array skips the loop, so all five slots are sent empty. Since
        // index i writes straight into the five-slot array, files must hold at most five entries;
        // for three files, slots 0 to 2 are filled.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                // Every image part uses the same field name "feedbackImgs[]", so the server
                // receives a repeated field; the part's filename comes from File.getName().
                part1 = MultipartBody.Part.createFormData("feedbackImgs[]", files[i].getName(), requestBody);
                part[i] = part1;
            }
        }
        // The three text fields each become their own form-data body; type, category and text are
        // used as given, with no null check.
        RequestBody tp = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        RequestBody cg = RequestBody.create(MediaType.parse("multipart/form-data"), category);
        RequestBody mlt = RequestBody.create(MediaType.parse("multipart/form-data"), text);
        return service.getApiService().saveFeedback(tp, cg, mlt, part);
    }

    @Override
    public Single<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey reqShareDigitalKey) {
        return service.getApiService().shareDigitalKey(reqShareDigitalKey);
    }

    @Override
    public Single<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey reqActiveDigitalKey) {
        return service.getApiService().activateDigitalKey(reqActiveDigitalKey);
    }

    /**
     * Passes the query body to querySharedDigitalKeys and returns its list of DigitalKeyBean.
     */
    @Override
    public Single<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey body) {
        return service.getApiService().querySharedDigitalKeys(body);
    }

    @Override
    public Single<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey reqUpdateDigitalKey) {
        return service.getApiService().updateDigitalKey(reqUpdateDigitalKey);
    }

}
