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

import h.b.n_2;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Every call returns an n_2 wrapping HttpResult, so callers read the payload from HttpResult and
 * the outcome from n_2; the interface only declares signatures and does no work itself.
 */
public interface VehicleApi {

    n_2<HttpResult<Object>> sendCommand(String vehicleId);

    n_2<HttpResult<Object>> sendVehicleRequest(String vehicleId);

    /**
     * The body is passed as a raw String, so the caller must build it in the form the server
     * expects.
     */
    n_2<HttpResult<Object>> sendRemoteCommand(String deviceId,
                                              String body);

    /**
     * All seven arguments are positional Strings of the same type, so swapping two of them
     * compiles silently; keep the call order exact.
     */
    n_2<HttpResult<LoginBean>> login(String phone,
                                     String code,
                                     String language,
                                     String pkgName,
                                     String imei,
                                     String deviceId,
                                     String tz);

    n_2<HttpResult<VehicleCheckBean>> queryVehicleCheck(String vehicleId);

    n_2<HttpResult<NewVersionBean>> queryNewVersion(int type,
                                                    String id);

    /**
     * eventJson is a String, so fences are not serialized here; the caller supplies JSON text.
     */
    n_2<HttpResult<List<ElectricFenceBean>>> queryElectricFences(String vin,
                                                                 String eventJson);

    n_2<HttpResult<Object>> bindVehicle(String vin,
                                        String name,
                                        String code);

    n_2<HttpResult<Object>> updateVehicleInfo(String vin,
                                              String name,
                                              String code,
                                              String remark);

    n_2<HttpResult<Object>> updateVehicleBinding(String vin,
                                                 String name,
                                                 String remark);

    n_2<HttpResult<Object>> unbindVehicle(String vehicleId);

    n_2<HttpResult<VehicleLocationBean>> queryVehicleLocation(String vehicleId);

    n_2<HttpResult<Integer>> checkAddress(ReqCheckAddress body);

    /**
     * The time bounds are int, not long, so the caller must narrow any long timestamp before
     * passing it; the same holds for queryCountTrack and queryVehicleImages.
     */
    n_2<HttpResult<TrackListBean>> queryTrackList(String vin,
                                                  int timestamp1,
                                                  int timestamp2,
                                                  int page,
                                                  int pageSize);

    n_2<HttpResult<CountTrackBean>> queryCountTrack(String vin,
                                                    int timestamp1,
                                                    int timestamp2);

    n_2<HttpResult<VehicleImageBean>> queryVehicleImages(String vin,
                                                         int timestamp1,
                                                         int timestamp2,
                                                         int page,
                                                         int pageSize);

    n_2<HttpResult<ConfigBean>> queryConfig();

    /**
     * Takes one vin, while updateSetting below takes a vins string; the two are not
     * interchangeable.
     */
    n_2<HttpResult<Object>> updateNotifySetting(String vin,
                                                boolean on);

    /**
     * jsonText is raw JSON, which the caller can build, for example, with SetJson.formatSet.
     */
    n_2<HttpResult<Object>> updateSetting(String vins,
                                          String jsonText);

    n_2<HttpResult<Object>> logout();

    n_2<HttpResult<Object>> saveElectricFences(List<ElectricFenceBean> fences);

    n_2<HttpResult<Object>> addElectricFence(ElectricFenceBean fence);

    n_2<HttpResult<Object>> updateElectricFence(ElectricFenceBean fence);

    /**
     * Ids are a primitive array; an empty array is passed through as is, with no guard here.
     */
    n_2<HttpResult<Object>> deleteCollects(int[] ids);

    n_2<HttpResult<Object>> requestCode(String phone);

    n_2<HttpResult<List<LoginDeviceBean>>> listLoginDevices();

    n_2<HttpResult<Object>> resetPassword(String newPassword,
                                          String code);

    /**
     * version and count are plain ints, so callers cannot leave them unset; zero is sent as a real
     * value.
     */
    n_2<HttpResult<MessageListBean>> listMessages(int type,
                                                  int version,
                                                  int count);

    n_2<HttpResult<Object>> updateMessageStatus(int messageId,
                                                String tid);

    n_2<HttpResult<Object>> deleteMessage(int messageId);

    n_2<HttpResult<Object>> markMessagesRead(int[] ids);

    n_2<HttpResult<Object>> deleteMessages(int[] ids);

    n_2<HttpResult<Object>> clearMessages();

    n_2<HttpResult<List<MessageUnreadBean>>> queryUnreadMessages();

    /**
     * Both this and queryCollectItem take no arguments and return the same type; the return type
     * alone does not tell the calls apart.
     */
    n_2<HttpResult<CollectListBean.ListBean>> queryCollectDetail();

    n_2<HttpResult<CollectListBean.ListBean>> queryCollectItem();

    /**
     * Returns an Integer payload, while cancelCollect and updateCollect take the same body type
     * and return Object.
     */
    n_2<HttpResult<Integer>> addCollect(ReqAddCollect body);

    n_2<HttpResult<Object>> cancelCollect(ReqAddCollect body);

    n_2<HttpResult<Object>> updateCollect(ReqAddCollect body);

    n_2<HttpResult<Object>> deleteCollect(int id);

    n_2<HttpResult<CollectListBean>> listCollects(int start,
                                                  int size);

    n_2<HttpResult<List<GarageBean>>> listGarages();

    n_2<HttpResult<List<CommonProblemBean>>> listCommonProblems();

    n_2<HttpResult<FeedbackBean>> queryFeedback(int offset,
                                                int limit);

    n_2<HttpResult<Object>> changePassword(String oldPassword,
                                           String newPassword);

    n_2<HttpResult<Object>> updateProfile(String userName,
                                          String phone);

    n_2<HttpResult<Object>> shareDigitalKey(ReqShareDigitalKey body);

    n_2<HttpResult<Object>> activateDigitalKey(ReqActiveDigitalKey body);

    n_2<HttpResult<Object>> updateDigitalKey(ReqUpdateDigitalKey body);

    n_2<HttpResult<List<DigitalKeyBean>>> queryDigitalKeys(ReqQueryDigitalKey body);

    n_2<HttpResult<Object>> updateBaseInfo(ReqUpdateBaseInfo body);

    n_2<HttpResult<Object>> unbindDevice(String id);

    n_2<HttpResult<VehicleImageBean>> queryVehicleImage(String vehicleId);

    n_2<HttpResult<AcTaskBean>> queryAcTask(String vehicleId);

    n_2<HttpResult<Object>> createAcTask(ReqCreateAcTask body);

    n_2<HttpResult<Object>> modifyAcTask(ReqModifyAcTask body);

    n_2<HttpResult<TrafficBean>> queryTraffic(String vehicleId);

    n_2<HttpResult<Object>> modifyConfig(ReqModifyConfig body);

    n_2<HttpResult<Object>> verifyCode(String phone,
                                       String code);

    n_2<HttpResult<VehicleImageBean>> queryVehicleImageLatest(String retCode);

    /**
     * type and time are Strings, unlike the int timestamps above, so callers must format them
     * before the call.
     */
    n_2<HttpResult<Object>> uploadImages(String vehicleId,
                                         String type,
                                         String time,
                                         File[] files);

    /**
     * The map keys are Integer and the values Float, so callers must read entries in those types;
     * queryTempMap uses the same shape.
     */
    n_2<HttpResult<Map<Integer, Float>>> queryChargeCurve(String vehicleId);

    n_2<HttpResult<Map<Integer, Float>>> queryTempMap(String vehicleId);
}
