/*
 * Declares the server endpoints as a Retrofit interface that ApiClient turns into a live service.
 * Each method returns a Single that emits one HttpResult with the parsed payload, or fails once.
 * Paths resolve against ApiClient's base URL, and bodies and responses go through the Gson
 * converter. Every call passes through ApiClient's interceptor, which adds customer id and token
 * headers in login mode 1. Results are normally piped through HttpResultTransformers, which judges
 * success from the HttpResult fields rather than from the HTTP status.
 */
package app.network.api;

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

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Gson serializes ReqLogin as the JSON body, and the response is parsed as an HttpResult typed
     * with LoginBean.
     */
    @POST("mobilex/customer/login")
    Single<HttpResult<LoginBean>> login(@Body ReqLogin req);

    @POST("mobilex/customer/register")
    Single<HttpResult<Object>> register(@Body ReqRegister req);

    @POST("/mobilex/customer/checkUser/{phone}")
    Single<HttpResult<Object>> checkUser(@Path("phone") String phone);

    /**
     * Retrofit writes the boolean into the query string as checkSignUp=true or checkSignUp=false.
     */
    @GET("mobilex/customer/sendCheckCode/{mobile}")
    Single<HttpResult<Object>> sendCheckCode(@Path("mobile") String mobile, @Query("checkSignUp") boolean checkSignUp);

    @POST("mobilex/customer/forgotPassword")
    Single<HttpResult<Object>> forgetPassword(@Body ReqForgetPassword req);

    @POST("mobilex/customer/modifyPassword")
    Single<HttpResult<Object>> modifyPassword(@Body ReqModifyPassword req);

    /**
     * There is no body parameter, so Retrofit sends the POST with an empty body. The only per-user
     * data in the request is the headers ApiClient's interceptor adds.
     */
    @POST("mobilex/customer/logout")
    Single<HttpResult<Object>> logout();

    @POST("mobilex/customer/switchVehicle")
    Single<HttpResult<Object>> switchVehicle(@Body ReqSwitchVehicle req);

    @POST("mobilex/customer/bindVehicle")
    Single<HttpResult<Object>> bindVehicle(@Body ReqBindVehicle req);

    @POST("mobilex/customer/unbindVehicle")
    Single<HttpResult<Object>> unbindVehicle(@Body ReqUnBindVehicle req);

    @POST("mobilex/vehicle/customLicenseNo")
    Single<HttpResult<Object>> customLicenseNo(@Body ReqCustomLicenseNo req);

    /**
     * The payload is parsed from a JSON array into a List of GarageBean.
     */
    @GET("mobilex/customer/garage")
    Single<HttpResult<List<GarageBean>>> getGarages();

    @POST("mobilex/customer/updateBaseInfo")
    Single<HttpResult<Object>> updateBaseInfo(@Body ReqUpdateBaseInfo req);

    /**
     * Like logout, it takes no arguments and sends an empty POST body.
     */
    @POST("mobilex/customer/customerCancel")
    Single<HttpResult<Object>> cancelCustomer();

    /**
     * A POST carrying only a query parameter: vin goes into the URL and the body is empty.
     */
    @POST("mobilex/vehicleimg/index")
    Single<HttpResult<VehicleImageBean>> getIndexImages(@Query("vin") String vin);

    /**
     * The four ints become separate query parameters in the order leftfront, leftrear, rightfront,
     * rightrear. They share one type, so swapped arguments compile and silently change the
     * request.
     */
    @POST("mobilex/vehicleimg/door")
    Single<HttpResult<VehicleImageBean>> getDoorImages(@Query("vin") String vin,
                                                    @Query("leftfront") int leftfront,
                                                    @Query("leftrear") int leftrear,
                                                    @Query("rightfront") int rightfront,
                                                    @Query("rightrear") int rightrear);

    @POST("mobilex/vehicleimg/ck")
    Single<HttpResult<VehicleImageBean>> getCkImages(@Query("vin") String vin);

    /**
     * Retrofit expands an array query into repeated parameters, so ids {3, 7} becomes
     * ?ids=3&ids=7.
     */
    @POST("mobilexservice/vehicle/delVehicleDrivingTrack")
    Single<HttpResult<Object>> deleteDrivingTracks(@Query("ids") int[] ids);

    /**
     * vin goes into the path, while paging and the year and month filter go into the query. In the
     * argument list, pageSize comes before pageNum.
     */
    @GET("mobilexservice/vehicle/getVehicleDrivingTrack/{vin}")
    Single<HttpResult<TrackListBean>> getVehicleDrivingTrack(@Path("vin") String vin, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum, @Query("year") int year, @Query("month") int month);

    @GET("mobilex/vehicle/location/{vin}")
    Single<HttpResult<VehicleLocationBean>> getVehicleLocation(@Path("vin") String vin);

    @GET("mobilexservice/vehicle/countVehicleDrivingTrack/{vin}")
    Single<HttpResult<CountTrackBean>> countVehicleDrivingTrack(@Path("vin") String vin, @Query("year") int year, @Query("month") int month);

    @POST("mobilex/digitalkey/activDigitalKey")
    Single<HttpResult<Object>> activateDigitalKey(@Body ReqActiveDigitalKey req);

    @POST("mobilex/digitalkey/updateKey")
    Single<HttpResult<Object>> updateDigitalKey(@Body ReqUpdateDigitalKey req);

    /**
     * Its leading slash also roots it at the host, like checkUser.
     */
    @POST("/mobilex/digitalkey/selectShareKeyByVin")
    Single<HttpResult<List<DigitalKeyBean>>> querySharedDigitalKeys(@Body ReqQueryDigitalKey req);

    @POST("mobilex/digitalkey/shareDigitalKey")
    Single<HttpResult<Object>> shareDigitalKey(@Body ReqShareDigitalKey req);

    /**
     * type is an int path segment, so a value of 2 produces list/2.
     */
    @GET("messageservice/customerMessage/list/{type}")
    Single<HttpResult<MessageListBean>> getMessageList(@Path("type") int type, @Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    @GET("messageservice/customerMessage/unreadCount")
    Single<HttpResult<List<MessageUnreadBean>>> getUnreadMessageCount();

    /**
     * The array is the whole body, so Gson writes ids {3, 7} as [3,7]. This differs from
     * deleteDrivingTracks, which puts ids in the query.
     */
    @POST("messageservice/customerMessage/haveRead")
    Single<HttpResult<Object>> markMessagesRead(@Body int[] messageIds);

    @POST("messageservice/customerMessage/deleteMsg")
    Single<HttpResult<Object>> deleteMessages(@Body int[] messageIds);

    @POST("mobilexservice/electricFence/addElectricFence")
    Single<HttpResult<Object>> addElectricFence(@Body ElectricFenceBean electricFence);

    @GET("mobilexservice/electricFence/selectElectricFenceByUserAndVehicle")
    Single<HttpResult<List<ElectricFenceBean>>> getElectricFences(@Query("userId") String userId, @Query("vin") String vin);

    @POST("mobilexservice/electricFence/updateElectricFence")
    Single<HttpResult<Object>> updateElectricFence(@Body ElectricFenceBean electricFence);

    /**
     * Whole fence objects, not ids, are sent as a JSON array.
     */
    @POST("mobilexservice/electricFence/deleteElectricFence")
    Single<HttpResult<Object>> deleteElectricFences(@Body List<ElectricFenceBean> electricFences);

    @GET("mobilex/customerConfig/getConfig")
    Single<HttpResult<ConfigBean>> getConfig();

    @POST("mobilex/customerConfig/modify")
    Single<HttpResult<Object>> modifyConfig(@Body ReqModifyConfig request);

    @POST("mobilexservice/app/update")
    Single<HttpResult<NewVersionBean>> checkAppUpdate(@Body ReqAppUpdate request);

    @GET("mobilexservice/collect/getLocaleCollect")
    Single<HttpResult<CollectListBean>> getLocaleCollect(@Query("pageSize") int pageSize, @Query("pageNum") int pageNum);

    /**
     * The payload is parsed as an Integer rather than a bean.
     */
    @POST("mobilexservice/collect/addLocaleCollect")
    Single<HttpResult<Integer>> addLocaleCollect(@Body ReqAddCollect req);

    @POST("mobilexservice/collect/checkAddress")
    Single<HttpResult<Integer>> checkAddress(@Body ReqCheckAddress req);

    /**
     * Deletes through a GET, with the id in the path.
     */
    @GET("mobilexservice/collect/delLocaleCollect/{id}")
    Single<HttpResult<Object>> deleteLocaleCollect(@Path("id") int id);

    @POST("mobilexservice/collect/addHome")
    Single<HttpResult<Object>> addHome(@Body ReqAddCollect req);

    @GET("mobilexservice/collect/getHome")
    Single<HttpResult<CollectListBean.ListBean>> getHome();

    @GET("mobilex/customerConfig/deviceLoginLogList")
    Single<HttpResult<List<LoginDeviceBean>>> getDeviceLoginLogs();

    @POST("mobilex/customerConfig/modifyAliasName")
    Single<HttpResult<Object>> modifyDeviceAliasName(@Body ReqModifyLoginDevice req);

    /**
     * The only DELETE endpoint here; Retrofit sends it with no body.
     */
    @DELETE("mobilex/customerConfig/deviceLoginLog/{id}")
    Single<HttpResult<Object>> deleteDeviceLoginLog(@Path("id") int id);

    /**
     * Arguments run pageNum then pageSize, the reverse of getLocaleCollect and getMessageList.
     * Positional calls must not be copied between them.
     */
    @GET("mobilexservice/feedback/getFeedback")
    Single<HttpResult<FeedbackBean>> getFeedback(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("mobilexservice/collect/addCompany")
    Single<HttpResult<Object>> addCompany(@Body ReqAddCollect request);

    @GET("mobilexservice/collect/getCompany")
    Single<HttpResult<CollectListBean.ListBean>> getCompany();

    @GET("mobilexservice/traffic/msisdnTrafficAtThisMonth/{vin}")
    Single<HttpResult<TrafficBean>> getMonthlyTraffic(@Path("vin") String vin);

    /**
     * Gson parses the object's string keys into Integer keys and its values into Float, so {"1":
     * 2.5} becomes 1 -> 2.5f.
     */
    @POST("mobilex/flow/year")
    Single<HttpResult<Map<Integer, Float>>> getYearlyFlow(@Query("vin") String vin);

    @POST("mobilex/flow/month")
    Single<HttpResult<Map<Integer, Float>>> getMonthlyFlow(@Query("vin") String vin);

    @POST("mobilexservice/reservation/createAirConTask")
    Single<HttpResult<Object>> createAcTask(@Body ReqCreateAcTask request);

    @POST("mobilexservice/reservation/modifyAirConTask")
    Single<HttpResult<Object>> modifyAcTask(@Body ReqModifyAcTask request);

    @POST("mobilexservice/reservation/deleteAirConTask")
    Single<HttpResult<Object>> deleteAcTask(@Body ReqDeleteAcTask request);

    @POST("mobilexservice/reservation/getAirConTaskList")
    Single<HttpResult<AcTaskBean>> getAcTaskList(@Body ReqGetAcTaskList request);

    @POST("mobilex/customerConfig/checkControlPassword")
    Single<HttpResult<Object>> checkControlPassword(@Body ReqCheckControlPassword request);

    @POST("mobilex/customerConfig/modifyControlPassword?")
    Single<HttpResult<Object>> modifyControlPassword(@Body ReqModifyControlPassword request);

    @POST("mobilex/customerConfig/forgotControlPassword")
    Single<HttpResult<Object>> forgetControlPassword(@Body ReqForgetControlPassword request);

    @GET("mobilexservice/feedback/queryCommonProblem")
    Single<HttpResult<List<CommonProblemBean>>> getCommonProblems();

    @Multipart
    @POST("mobilexservice/feedback/saveFeedback")
    Single<HttpResult<Object>> saveFeedback(@Part("problemScene") RequestBody problemScene,
                                         @Part("problemDescription") RequestBody problemDescription,
                                         @Part("feedbackPhone") RequestBody feedbackPhone,
                                         @Part() MultipartBody.Part[] pics);

    /**
     * With the Gson converter, a String body is written as a quoted, escaped JSON string literal,
     * not as raw text.
     */
    @POST("mobilex/customer/avatarUpload")
    Single<HttpResult<Object>> uploadAvatar(@Body String data);

    /**
     * A POST with vin in the path and an empty body.
     */
    @POST("mobilexservice/vehicle/inspect/{vin}")
    Single<HttpResult<VehicleCheckBean>> getVehicleInspect(@Path("vin") String vin);
}
