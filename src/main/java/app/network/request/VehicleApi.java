/*
 * Declares the remote calls the app relies on for login, registration and passwords, vehicle
 * binding, location and status, driving tracks, electric fences, saved collects, messages, digital
 * keys, AcTask entries, configuration and image uploads. Each method turns positional arguments or
 * one request bean into a single deferred result whose payload type is fixed by its generic
 * argument. The interface has no fields and no default methods, so it holds no state and imposes
 * no call order; all behaviour comes from whatever implements it.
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

import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Every call returns a Single wrapping HttpResult, so callers read the payload from HttpResult and
 * the outcome from the Single; the interface only declares signatures and does no work itself.
 */
public interface VehicleApi {

    /**
     * Unlike uploadImages, which takes File objects, the avatar payload is passed in as one
     * String.
     */
    Single<HttpResult<Object>> uploadAvatar(String data);

    Single<HttpResult<Object>> verifyControlPassword(String controlPassword);

    /**
     * Two-argument overload taking the old password and then the new one; the three-argument
     * resetPassword below is a separate call chosen by argument count, and since every parameter
     * is a String, swapped arguments still compile.
     */
    Single<HttpResult<Object>> resetPassword(String oldPassword, String newPassword);

    /**
     * All seven parameters are Strings, coordinates included, with longitude before latitude, so
     * an argument out of place compiles without warning.
     */
    Single<HttpResult<LoginBean>> login(String mobile, String loginPwd, String checkCode, String deviceId,
                                     String deviceName, String longitude, String latitude);

    Single<HttpResult<VehicleCheckBean>> queryVehicleCheck(String vin);

    Single<HttpResult<NewVersionBean>> queryNewVersion(int type,
                                                    String id);

    Single<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String userId, String vin);

    Single<HttpResult<Object>> register(String mobile, String verifyCode, String loginPwd);

    Single<HttpResult<Object>> updateVehicleInfo(String vin, String licenseNo, String certificateNo, String cardNo);

    Single<HttpResult<Object>> resetPassword(String mobile, String verifyCode, String password);

    Single<HttpResult<Object>> getVerifyCode(String mobile);

    Single<HttpResult<VehicleLocationBean>> queryVehicleLocation(String vin);

    Single<HttpResult<Integer>> checkAddress(ReqCheckAddress body);

    /**
     * Paging order here is pageSize then pageNum, followed by year and month. All are ints, so
     * copying the (pageNum, pageSize) order from listMessages compiles and silently requests a
     * different page.
     */
    Single<HttpResult<TrackListBean>> queryTrackList(String vin, int pageSize, int pageNum, int year, int month);

    Single<HttpResult<CountTrackBean>> queryCountTrack(String vin, int year, int month);

    /**
     * Four int arguments, one per corner, follow the VIN; getVehicleImage and
     * queryVehicleImageLatest return the same VehicleImageBean type from the VIN alone.
     */
    Single<HttpResult<VehicleImageBean>> queryVehicleImages(String vin, int leftFront, int leftRear, int rightFront, int rightRear);

    Single<HttpResult<ConfigBean>> loadConfig();

    Single<HttpResult<Object>> getRegisterVerifyCode(String mobile, boolean checkSignUp);

    Single<HttpResult<Object>> updateLicense(String vin, String licenseNo);

    Single<HttpResult<Object>> logout();

    /**
     * Takes a whole list, while saveElectricFence and updateElectricFence each take one
     * ElectricFenceBean.
     */
    Single<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> fences);

    Single<HttpResult<Object>> saveElectricFence(ElectricFenceBean fence);

    Single<HttpResult<Object>> updateElectricFence(ElectricFenceBean fence);

    /**
     * Batch form taking an int array of ids, where deleteCollect takes one int; deleteMessage and
     * deleteMessages follow the same single/array split.
     */
    Single<HttpResult<Object>> deleteCollects(int[] ids);

    Single<HttpResult<Object>> queryUserInfo(String phone);

    Single<HttpResult<List<LoginDeviceBean>>> listLoginDevices();

    Single<HttpResult<Object>> deleteAcTask(String vin, String taskId);

    /**
     * Paging order here is pageNum then pageSize, the reverse of queryTrackList and listCollects.
     */
    Single<HttpResult<MessageListBean>> listMessages(int type, int pageNum, int pageSize);

    Single<HttpResult<Object>> updateMessageStatus(int id, String aliasName);

    Single<HttpResult<Object>> deleteMessage(int id);

    Single<HttpResult<Object>> markMessagesRead(int[] ids);

    Single<HttpResult<Object>> deleteMessages(int[] ids);

    Single<HttpResult<Object>> cancelCustomer();

    Single<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages();

    /**
     * queryCollectDetail and queryCollectItem take no arguments and share the return type
     * CollectListBean.ListBean, the type nested in the CollectListBean that listCollects returns.
     */
    Single<HttpResult<CollectListBean.ListBean>> queryCollectDetail();

    Single<HttpResult<CollectListBean.ListBean>> queryCollectItem();

    /**
     * Only addCollect yields an Integer payload; cancelCollect and updateCollect take the same
     * ReqAddCollect body type but yield Object.
     */
    Single<HttpResult<Integer>> addCollect(ReqAddCollect body);

    Single<HttpResult<Object>> cancelCollect(ReqAddCollect body);

    Single<HttpResult<Object>> updateCollect(ReqAddCollect body);

    Single<HttpResult<Object>> deleteCollect(int id);

    Single<HttpResult<CollectListBean>> listCollects(int pageSize, int pageNum);

    Single<HttpResult<List<GarageBean>>> getGarageList();

    Single<HttpResult<List<CommonProblemBean>>> listCommonProblems();

    Single<HttpResult<FeedbackBean>> queryFeedback(int pageNum, int pageSize);

    /**
     * The new password comes first here, the opposite of the two-argument resetPassword; both
     * parameters are Strings, so a swapped call compiles.
     */
    Single<HttpResult<Object>> modifyControlPwd(String newPwd, String originPwd);

    Single<HttpResult<Object>> unbindVehicle(String vin, String certificateNo);

    Single<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey body);

    Single<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey body);

    Single<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey body);

    Single<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey body);

    Single<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo body);

    Single<HttpResult<Object>> switchVehicle(String vin);

    Single<HttpResult<VehicleImageBean>> getVehicleImage(String vin);

    Single<HttpResult<AcTaskBean>> getAcTaskList(String vin);

    Single<HttpResult<Object>> createAcTask(ReqCreateAcTask body);

    Single<HttpResult<Object>> modifyAcTask(ReqModifyAcTask body);

    Single<HttpResult<TrafficBean>> queryTraffic(String vin);

    Single<HttpResult<Object>> modifyConfig(ReqModifyConfig body);

    Single<HttpResult<Object>> verifyCode(String verifyCode, String controlPwd);

    Single<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String vin);

    /**
     * Three String fields come before the File array and must stay in the order vehicleId, type,
     * time, because the compiler cannot catch a swap.
     */
    Single<HttpResult<Object>> uploadImages(String vehicleId,
                                         String type,
                                         String time,
                                         File[] files);

    /**
     * queryChargeCurve and queryTempMap yield the same payload shape, a map from Integer keys to
     * Float values.
     */
    Single<HttpResult<Map<Integer, Float>>> queryChargeCurve(String vin);

    Single<HttpResult<Map<Integer, Float>>> queryTempMap(String vin);
}
