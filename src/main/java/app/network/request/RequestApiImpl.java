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

import h.b.n_2;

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
     * Single client through which every call reaches the API service. Each method reads it when
     * called, so it must be set before the first request.
     */
    public ApiClient service;

    /**
     * The client is handed in from outside (see RequestApiImpl_Factory); this class never builds
     * one itself.
     */
    public RequestApiImpl(ApiClient service) {
        this.service = service;
    }

    /**
     * Every argument goes straight into one ReqLogin body in the same order as the parameter list.
     * Reordering the parameters without reordering the constructor arguments would send fields
     * under the wrong names.
     */
    @Override
    public n_2<HttpResult<LoginBean>> login(String deviceId, String isDebug, String languageCode,
                                            String loginPwd, String loginVin, String manufacturer, String mobile) {
        return service.getApiService().login(new ReqLogin(deviceId, isDebug, languageCode, loginPwd, loginVin, manufacturer, mobile));
    }

    /**
     * Sends a forget-password request. The constructor takes verifyCode before mobile, the reverse
     * of this parameter list, so the two are swapped on purpose when the body is built.
     */
    @Override
    public n_2<HttpResult<Object>> updateVehicleBinding(String loginPwd, String mobile, String verifyCode) {
        return service.getApiService().forgetPassword(new ReqForgetPassword(loginPwd, verifyCode, mobile));
    }

    @Override
    public n_2<HttpResult<ConfigBean>> queryConfig() {
        return service.getApiService().getConfig();
    }

    /**
     * Sends a modify-control-password body built from the two arguments in the order given.
     */
    @Override
    public n_2<HttpResult<Object>> verifyCode(String controlPwd, String verifyCode) {
        return service.getApiService().modifyControlPassword(new ReqModifyControlPassword(controlPwd, verifyCode));
    }

    /**
     * Both strings are packed into a ReqDeleteAcTask body and sent through deleteAcTask.
     */
    @Override
    public n_2<HttpResult<Object>> resetPassword(String customName, String mileageAlert) {
        return service.getApiService().deleteAcTask(new ReqDeleteAcTask(customName, mileageAlert));
    }

    @Override
    public n_2<HttpResult<List<GarageBean>>> listGarages() {
        return service.getApiService().getGarageList();
    }

    /**
     * Both strings are sent as a ReqCustomLicenseNo body, in the order given.
     */
    @Override
    public n_2<HttpResult<Object>> updateSetting(String licenseNumber, String whLoss) {
        return service.getApiService().customLicenseNo(new ReqCustomLicenseNo(licenseNumber, whLoss));
    }

    /**
     * The two new passwords go into a ReqModifyPassword body, control password first.
     */
    @Override
    public n_2<HttpResult<Object>> sendRemoteCommand(String newControlPwd, String newLoginPwd) {
        return service.getApiService().modifyPassword(new ReqModifyPassword(newControlPwd, newLoginPwd));
    }

    /**
     * Both strings are wrapped in a ReqUnBindVehicle body and sent through unBindVehicle.
     */
    @Override
    public n_2<HttpResult<Object>> updateProfile(String newMobile, String newPas) {
        return service.getApiService().unBindVehicle(new ReqUnBindVehicle(newMobile, newPas));
    }

    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String loginVin) {
        return service.getApiService().queryVehicleImageLatest(loginVin);
    }

    @Override
    public n_2<HttpResult<TrafficBean>> queryTraffic(String reqMonth) {
        return service.getApiService().queryTraffic(reqMonth);
    }

    @Override
    public n_2<HttpResult<Object>> clearMessages() {
        return service.getApiService().clearMessages();
    }

    /**
     * The single code is sent as a ReqCheckControlPassword body.
     */
    @Override
    public n_2<HttpResult<Object>> removeVehicle(String smsCode) {
        return service.getApiService().checkControlPassword(new ReqCheckControlPassword(smsCode));
    }

    @Override
    public n_2<HttpResult<VehicleCheckBean>> queryVehicleCheck(String command) {
        return service.getApiService().queryVehicleCheck(command);
    }

    /**
     * The VIN is sent as a ReqSwitchVehicle body, which switches the active vehicle.
     */
    @Override
    public n_2<HttpResult<Object>> unbindDevice(String vinLogin) {
        return service.getApiService().switchVehicle(new ReqSwitchVehicle(vinLogin));
    }

    /**
     * The VIN is wrapped in a ReqGetAcTaskList body rather than passed as a bare value.
     */
    @Override
    public n_2<HttpResult<AcTaskBean>> queryAcTask(String loginVin) {
        return service.getApiService().getAcTaskList(new ReqGetAcTaskList(loginVin));
    }

    /**
     * Builds a ReqRegister body. verifyCode moves ahead of manufacturer, and the third and fourth
     * constructor slots are always passed as null.
     */
    @Override
    public n_2<HttpResult<Object>> bindVehicle(String loginPwd, String manufacturer, String verifyCode) {
        return service.getApiService().register(new ReqRegister(loginPwd, verifyCode, null, null, manufacturer));
    }

    @Override
    public n_2<HttpResult<List<LoginDeviceBean>>> listLoginDevices() {
        return service.getApiService().listLoginDevices();
    }

    /**
     * The ids array is passed through as given, so an empty or null array reaches the service
     * unchanged.
     */
    @Override
    public n_2<HttpResult<Object>> markMessagesRead(int[] ids) {
        return service.getApiService().markMessagesRead(ids);
    }

    @Override
    public n_2<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages() {
        return service.getApiService().queryUnreadMessages();
    }

    @Override
    public n_2<HttpResult<Map<Integer, Float>>> queryTempMap(String loginVin) {
        return service.getApiService().queryTempMap(loginVin);
    }

    @Override
    public n_2<HttpResult<Object>> changePassword(String newPwd, String verifyCode) {
        return service.getApiService().forgetControlPassword(new ReqForgetControlPassword(newPwd, verifyCode));
    }

    @Override
    public n_2<HttpResult<Map<Integer, Float>>> queryChargeCurve(String reqTime) {
        return service.getApiService().queryChargeCurve(reqTime);
    }

    @Override
    public n_2<HttpResult<CollectListBean.ListBean>> queryCollectItem() {
        return service.getApiService().queryCollectItem();
    }

    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImage(String loginVin) {
        return service.getApiService().queryVehicleImage(loginVin);
    }

    @Override
    public n_2<HttpResult<Object>> logout() {
        return service.getApiService().logout();
    }

    @Override
    public n_2<HttpResult<VehicleLocationBean>> queryVehicleLocation(String loginVin) {
        return service.getApiService().queryVehicleLocation(loginVin);
    }

    /**
     * Calls updateNotifySetting with the VIN as the id and the flag fixed to true; no unbind
     * endpoint is called here.
     */
    @Override
    public n_2<HttpResult<Object>> unbindVehicle(String vinLogin) {
        return service.getApiService().updateNotifySetting(vinLogin, true);
    }

    @Override
    public n_2<HttpResult<Object>> deleteCollects(int[] ids) {
        return service.getApiService().deleteCollects(ids);
    }

    @Override
    public n_2<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String loginVin, String reqTime) {
        return service.getApiService().queryElectricFences(loginVin, reqTime);
    }

    @Override
    public n_2<HttpResult<CollectListBean.ListBean>> queryCollectDetail() {
        return service.getApiService().queryCollectDetail();
    }

    @Override
    public n_2<HttpResult<Object>> sendCommand(String command) {
        return service.getApiService().sendCommand(command);
    }

    @Override
    public n_2<HttpResult<List<CommonProblemBean>>> listCommonProblems() {
        return service.getApiService().listCommonProblems();
    }

    @Override
    public n_2<HttpResult<Object>> requestCode(String mobile) {
        return service.getApiService().requestCode(mobile);
    }

    @Override
    public n_2<HttpResult<Object>> updateNotifySetting(String id, boolean open) {
        return service.getApiService().updateNotifySetting(id, open);
    }

    @Override
    public n_2<HttpResult<Object>> updateElectricFence(ElectricFenceBean reqSaveFence) {
        return service.getApiService().updateElectricFence(reqSaveFence);
    }

    @Override
    public n_2<HttpResult<Object>> cancelCollect(ReqAddCollect reqCollect) {
        return service.getApiService().cancelCollect(reqCollect);
    }

    /**
     * All five values are forwarded in this order. The service call is positional, so reordering
     * them here changes their meaning.
     */
    @Override
    public n_2<HttpResult<VehicleImageBean>> queryVehicleImages(String loginVin, int pageNum, int pageSize, int type, int accountId) {
        return service.getApiService().queryVehicleImages(loginVin, pageNum, pageSize, type, accountId);
    }

    /**
     * Forwarded positionally. The two int type arguments are distinct and must not be swapped.
     */
    @Override
    public n_2<HttpResult<TrackListBean>> queryTrackList(String loginVin, int type, int extraType, int day, int type1) {
        return service.getApiService().queryTrackList(loginVin, type, extraType, day, type1);
    }

    /**
     * The four strings become a ReqBindVehicle body, keeping the same order, and go through
     * bindVehicle.
     */
    @Override
    public n_2<HttpResult<Object>> updateVehicleInfo(String customName, String location, String lat, String lng) {
        return service.getApiService().bindVehicle(new ReqBindVehicle(customName, location, lat, lng));
    }

    @Override
    public n_2<HttpResult<Object>> updateCollect(ReqAddCollect reqCollect) {
        return service.getApiService().updateCollect(reqCollect);
    }

    @Override
    public n_2<HttpResult<Object>> modifyConfig(ReqModifyConfig reqModifyConfig) {
        return service.getApiService().modifyConfig(reqModifyConfig);
    }

    @Override
    public n_2<HttpResult<Object>> deleteMessage(int id) {
        return service.getApiService().deleteMessage(id);
    }

    @Override
    public n_2<HttpResult<Object>> deleteCollect(int id) {
        return service.getApiService().deleteCollect(id);
    }

    @Override
    public n_2<HttpResult<FeedbackBean>> queryFeedback(int pageNum, int pageSize) {
        return service.getApiService().queryFeedback(pageNum, pageSize);
    }

    /**
     * state comes before id in ReqModifyLoginDevice; the body is sent through modifyLoginDevice.
     */
    @Override
    public n_2<HttpResult<Object>> updateMessageStatus(int state, String id) {
        ReqModifyLoginDevice device = new ReqModifyLoginDevice(state, id);
        return service.getApiService().modifyLoginDevice(device);
    }

    /**
     * Builds a ReqAppUpdate body from the version number and package type and sends it as an
     * app-update check.
     */
    @Override
    public n_2<HttpResult<NewVersionBean>> queryNewVersion(int vos, String apkType) {
        return service.getApiService().checkAppUpdate(new ReqAppUpdate(vos, apkType));
    }

    @Override
    public n_2<HttpResult<Object>> modifyAcTask(ReqModifyAcTask reqModifyTask) {
        return service.getApiService().modifyAcTask(reqModifyTask);
    }

    @Override
    public n_2<HttpResult<Object>> createAcTask(ReqCreateAcTask reqCreateTask) {
        return service.getApiService().createAcTask(reqCreateTask);
    }

    @Override
    public n_2<HttpResult<MessageListBean>> listMessages(int pageNum, int pageSize, int isReadAll) {
        return service.getApiService().listMessages(pageNum, pageSize, isReadAll);
    }

    @Override
    public n_2<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo reqBaseInfo) {
        return service.getApiService().updateBaseInfo(reqBaseInfo);
    }

    @Override
    public n_2<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> reqSaveFences) {
        return service.getApiService().saveElectricFences(reqSaveFences);
    }

    @Override
    public n_2<HttpResult<Object>> saveElectricFence(ElectricFenceBean reqSaveFence) {
        return service.getApiService().saveElectricFence(reqSaveFence);
    }

    @Override
    public n_2<HttpResult<CountTrackBean>> queryCountTrack(String loginVin, int type, int day) {
        return service.getApiService().queryCountTrack(loginVin, type, day);
    }

    @Override
    public n_2<HttpResult<Object>> deleteMessages(int[] ids) {
        return service.getApiService().deleteMessages(ids);
    }

    @Override
    public n_2<HttpResult<CollectListBean>> listCollects(int pageNum, int pageSize) {
        return service.getApiService().listCollects(pageNum, pageSize);
    }

    @Override
    public n_2<HttpResult<Integer>> addCollect(ReqAddCollect reqCollect) {
        return service.getApiService().addCollect(reqCollect);
    }

    @Override
    public n_2<HttpResult<Integer>> checkAddress(ReqCheckAddress reqAddress) {
        return service.getApiService().checkAddress(reqAddress);
    }

    /**
     * Sends a multipart upload made of three text fields plus up to five image parts. A null or
     * empty files array sends five null image slots.
     */
    @Override
    public n_2<HttpResult<Object>> uploadImages(String type, String category, String text, File[] files) {
        // fixed room for five image parts; unused slots stay null
        MultipartBody.Part[] part = new MultipartBody.Part[5];
        // Holds each newly built part only until it is stored in the array.
        MultipartBody.Part part1;
        // The array has only five slots, so a sixth file throws ArrayIndexOutOfBoundsException
        // before any request is made.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Each file is streamed from disk when the request body is written, not read into
                // memory here.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files[i]);
                // Every image uses the same "feedbackImgs[]" field name so the server receives
                // them as one list. The file name on disk is sent as the part's filename.
                part1 = MultipartBody.Part.createFormData("feedbackImgs[]", files[i].getName(), requestBody);
                part[i] = part1;
            }
        }
        // The text fields are sent as multipart bodies with the same media type as the images,
        // instead of as query or form parameters.
        RequestBody tp = RequestBody.create(MediaType.parse("multipart/form-data"), type);
        RequestBody cg = RequestBody.create(MediaType.parse("multipart/form-data"), category);
        RequestBody mlt = RequestBody.create(MediaType.parse("multipart/form-data"), text);
        // Part order is fixed: type, category, text, then the image array.
        return service.getApiService().uploadImages(tp, cg, mlt, part);
    }

    @Override
    public n_2<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey reqShareDigitalKey) {
        return service.getApiService().shareDigitalKey(reqShareDigitalKey);
    }

    @Override
    public n_2<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey reqActiveDigitalKey) {
        return service.getApiService().activateDigitalKey(reqActiveDigitalKey);
    }

    @Override
    public n_2<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey reqQueryDigitalKey) {
        return service.getApiService().queryDigitalKeys(reqQueryDigitalKey);
    }

    @Override
    public n_2<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey reqUpdateDigitalKey) {
        return service.getApiService().updateDigitalKey(reqUpdateDigitalKey);
    }

}
