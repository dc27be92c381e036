/*
 * Drives the home screen for the current vehicle. It loads name, image, address and stored status
 * through the repository model, sends remote commands through the socket connection manager and
 * key commands through the key controller, and routes replies back to the view. Requests that
 * await a socket reply are kept in fetchInfoMessage and controlMessage and matched to incoming
 * messages by sequence id. A matching reply clears the field, as does the 60 s timeout for info
 * and a connection state change for control. attachView registers the listeners that deliver
 * replies, and detachView removes them and any pending handler messages.
 */
package app.home.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.galrato.basemodule.data.network.model.VehicleImageBean;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.message.RespFetchVehicleInfoMessage;
import com.galrato.library.netty.message.RespVehicleControlMessage;
import com.galrato.module.main.R;
import com.tencent.mars.xlog.Log;

import app.base.BasePresenter;
import app.data.repository.RepositorySource;
import app.vehicle.model.VehicleStatus;
import app.netty.connect.NettyConnectManager;
import app.netty.connect.VehicleMessageCallback;
import app.netty.connect.ResultCodeHandler;
import app.main.contract.HomeMvpPresenter;
import app.main.contract.VehicleView;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyStateListener;
import app.vehicle.key.KeyEventListener;
import app.network.api.HttpResultTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import app.base.BaseApplication;

/**
 * Generic over the view so any VehicleView can use it; methods declared only on VehicleView are
 * reached by casting getView().
 */
public class HomePresenter<V extends VehicleView> extends BasePresenter<V>
        implements HomeMvpPresenter<V> {

    /**
     * Holds the NettyConnectManager, which sends info requests and remote commands and reports
     * replies to messageListener; stored data comes from getModel() instead.
     */
    public NettyConnectManager vehicleRepository;
    /**
     * Its key API sends key commands and reports the connect state and the pending key command;
     * its listeners are registered in attachView.
     */
    public KeyController vehicleController;
    /**
     * Reverse-geocoder used by loadVehicleAddress, whose synchronous lookup runs inside an Rx map
     * on the computation scheduler, off the main thread.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * Parses socket message bodies into the reply classes inside messageListener.
     */
    public Gson gson;

    /**
     * VIN of the last socket info request that went out; refreshHome compares it with the current
     * VIN to decide whether to reload everything.
     */
    public String lastVin;
    /**
     * Plate last shown by showVehicleName, set only when the plate is non-empty, so refreshHome
     * re-shows the name when the plate changes.
     */
    public String lastNickname;
    /**
     * Outstanding info request: while non-null, requestVehicleInfoRemote sends nothing, and only a
     * reply carrying its sequence id is taken as the info answer.
     */
    public BaseMessage fetchInfoMessage;
    /**
     * Outstanding remote command: while non-null, sendRemoteCommand and sendCommandWithValue
     * return false without sending.
     */
    public BaseMessage controlMessage;
    /**
     * Retry stored when the connection manager returned null; onOnlineChanged(true) and
     * onReadyChanged(true) run it, and a successful send sets it back to null.
     */
    public Runnable waitRunnable;

    /**
     * Only stores dependencies and builds the geocoder; no listener is registered until
     * attachView.
     */
    public HomePresenter(RepositorySource repository, CompositeDisposable compositeDisposable,
                         NettyConnectManager nettyConnectManager, KeyController controller, Gson gson) {
        // The base class keeps the model and disposable container behind getModel() and
        // addDisposable().
        super(repository, compositeDisposable);
        this.vehicleRepository = nettyConnectManager;
        this.vehicleController = controller;
        this.gson = gson;
        // Tied to the application context, so the geocoder outlives any attached view.
        this.geocodeSearch = new GeocodeSearch(BaseApplication.getContext());
    }

    // 4096：车辆信息请求超时；4097：控制成功后刷新实时信息
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Timeout: 60 s passed since an info request with no matching reply.
            if (msg.what == 4096) {
                // Clearing lets the next requestVehicleInfoRemote send again, and a late reply
                // with the old sequence id is then ignored.
                fetchInfoMessage = null;
                ((VehicleView)getView()).showWarning();
            } else if (msg.what == 4097) {
                // Sent 1000 ms after a successful control reply, re-requesting real-time info so
                // the view reflects the state after the command.
                loadLocalVehicleInfo();
            }
        }
    };

    /**
     * Null and empty VIN both count as no vehicle.
     */
    public boolean hasVin() {
        return !TextUtils.isEmpty(getModel().getVin());
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Registered after the base attach so callbacks that call getView() find the view.
        vehicleRepository.addListener(messageListener);
        vehicleController.addEventListener(controlListener);
        vehicleController.addStateListener(vehicleStateListener);
    }

    @Override
    public void detachView() {
        // Unregisters in reverse order of attachView, before the base class releases the view.
        vehicleController.removeStateListener(vehicleStateListener);
        vehicleController.removeEventListener(controlListener);
        vehicleRepository.removeListener(messageListener);
        // Drops pending timeout and refresh messages, which would otherwise call getView()
        // after the view is gone.
        timeoutHandler.removeCallbacksAndMessages(null);
        super.detachView();
    }

    /**
     * Shows the plate when set and remembers it; otherwise falls back to the VIN and leaves
     * lastNickname unchanged.
     */
    public void showVehicleName() {
        if (!TextUtils.isEmpty(getModel().getLicense())) {
            lastNickname = getModel().getLicense();
            getView().showMessage(lastNickname);
        } else {
            getView().showMessage(getModel().getVin());
        }
    }

    /**
     * Fetches the latest image for the current VIN through the HttpResultTransformers transformer;
     * only the image URL reaches the view, and errors are only printed.
     */
    public void loadVehicleImage() {
        addDisposable(
                getModel().queryVehicleImageLatest(getModel().getVin())
                        .compose(HttpResultTransformers.<VehicleImageBean>transform(getView()))
                        .subscribe(result -> ((VehicleView)getView()).showModel(result.getData().getImgUrl()),
                                throwable -> throwable.printStackTrace())
        );
    }

    /**
     * Looks up status by user id and VIN, the same keys saveVehicleInfo stores under, and shows it
     * at once. When no status comes back or the lookup fails, it falls back to a socket info
     * request.
     */
    public void fetchRemoteVehicleStatus() {
        // Without a VIN there is nothing to look up and the view is left unchanged.
        if (TextUtils.isEmpty(getModel().getVin())) {
            return;
        }
        addDisposable(
                getModel().getUserProfile(String.valueOf(getModel().getUserId()), getModel().getVin())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            // A missing status takes the same fallback as a failed lookup.
                            if(status!= null)
                            {
                                // Copies each status field into the socket reply's data type, the
                                // form showVehicleData takes; it is the same field set
                                // saveVehicleInfo copies the other way.
                                RespFetchVehicleInfoMessage.DataBean dataBean = new RespFetchVehicleInfoMessage.DataBean();
                                dataBean.setAirConditionerSwitch(status.getAirConditionerSwitch());
                                dataBean.setCabin(status.getCabin());
                                dataBean.setChargingStatus(status.getChargingStatus());
                                dataBean.setEnduranceMileage(status.getEnduranceMileage());
                                dataBean.setFourDoorLock(status.getFourDoorLock());
                                dataBean.setHighBeam(status.getHighBeam());
                                dataBean.setInVehicleTemperature(status.getInVehicleTemperature());
                                dataBean.setLeftFrontDoor(status.getLeftFrontDoor());
                                dataBean.setLeftFrontTirePressure(status.getLeftFrontTirePressure());
                                dataBean.setLeftFrontTirePressureStatus(status.getLeftFrontTirePressureStatus());
                                dataBean.setLeftFrontTireTemperature(status.getLeftFrontTireTemperature());
                                dataBean.setLeftFrontTireTemperatureStatus(status.getLeftFrontTireTemperatureStatus());
                                dataBean.setLeftFrontWindowStroke(status.getLeftFrontWindowStroke());
                                dataBean.setLeftRearDoor(status.getLeftRearDoor());
                                dataBean.setLeftRearTirePressure(status.getLeftRearTirePressure());
                                dataBean.setLeftRearTirePressureStatus(status.getLeftRearTirePressureStatus());
                                dataBean.setLeftRearTireTemperature(status.getLeftRearTireTemperature());
                                dataBean.setLeftRearTireTemperatureStatus(status.getLeftRearTireTemperatureStatus());
                                dataBean.setLeftRearWindowStroke(status.getLeftRearWindowStroke());
                                dataBean.setLowBeam(status.getLowBeam());
                                dataBean.setMotorLock(status.getMotorLock());
                                dataBean.setParkingLamp(status.getParkingLamp());
                                dataBean.setRightFrontDoor(status.getRightFrontDoor());
                                dataBean.setRightFrontTirePressure(status.getRightFrontTirePressure());
                                dataBean.setRightFrontTirePressureStatus(status.getRightFrontTirePressureStatus());
                                dataBean.setRightFrontTireTemperature(status.getRightFrontTireTemperature());
                                dataBean.setRightFrontTireTemperatureStatus(status.getRightFrontTireTemperatureStatus());
                                dataBean.setRightFrontWindowStroke(status.getRightFrontWindowStroke());
                                dataBean.setRightRearDoor(status.getRightRearDoor());
                                dataBean.setRightRearTirePressure(status.getRightRearTirePressure());
                                dataBean.setRightRearTirePressureStatus(status.getRightRearTirePressureStatus());
                                dataBean.setRightRearTireTemperature(status.getRightRearTireTemperature());
                                dataBean.setRightRearTireTemperatureStatus(status.getRightRearTireTemperatureStatus());
                                dataBean.setRightRearWindowStroke(status.getRightRearWindowStroke());
                                dataBean.setSoc(status.getSoc());
                                dataBean.setTailDoor(status.getTailDoor());
                                dataBean.setTimestamp(status.getTimestamp());
                                dataBean.setTireWarningSet(status.getTireWarningSet());
                                dataBean.setTotalCurrent(status.getTotalCurrent());
                                dataBean.setTotalMileage(status.getTotalMileage());
                                dataBean.setTotalVoltage(status.getTotalVoltage());
                                dataBean.setVehicleRealtimeWarningSet(status.getVehicleRealtimeWarningSet());
                                dataBean.setVehicleStatus(status.getVehicleStatus());
                                ((VehicleView) getView()).showVehicleData(dataBean);
                            }
                            else {
                                // If an info request is already outstanding, this call sends
                                // nothing.
                                requestVehicleInfoRemote();
                            }
                        }, throwable -> {
                            throwable.printStackTrace();
                            // Lookup errors take the same socket fallback.
                            requestVehicleInfoRemote();
                        }));
    }

    /**
     * Sends an info request unless one is outstanding. On a send, it records the VIN and restarts
     * the 60 s timeout. If the manager returns null, nothing was sent: it stores a retry that
     * reruns this method when the connection comes online or ready, and still arms the timeout.
     */
    public final void requestVehicleInfoRemote() {
        // Guards against duplicate requests; the matching reply or the timeout clears the field.
        if (fetchInfoMessage!=null) {
            return;
        }
        fetchInfoMessage = vehicleRepository.fetchVehicleInfo(getModel().getVin());
        if (fetchInfoMessage!=null) {
            lastVin = getModel().getVin();
            // Removing first keeps a single pending timeout, restarting the 60000 ms countdown
            // from this send.
            timeoutHandler.removeMessages(4096);
            timeoutHandler.sendEmptyMessageDelayed(4096, 60000);
            // Sent, so any stored retry is dropped.
            waitRunnable = null;
        } else {
            // messageListener runs this when the connection reports online or ready.
            waitRunnable = new Runnable() {
                @Override
                public void run() {
                    HomePresenter.this.requestVehicleInfoRemote();
                }
            };
            com.tencent.mars.xlog.Log.d("HomePresenter", "getVehicleInfoRemote mWaitRunnable");
            timeoutHandler.removeMessages(4096);
            // Armed even though nothing was sent, so the view warns if no retry succeeds within 60
            // s.
            timeoutHandler.sendEmptyMessageDelayed(4096, 60000);
        }
    }

    /**
     * Requests real-time info without the duplicate guard, replacing any outstanding info request
     * so only the newest sequence id is matched. A null send leaves waitRunnable and the timeout
     * as they were, unlike requestVehicleInfoRemote.
     */
    public final void loadLocalVehicleInfo() {
        fetchInfoMessage = vehicleRepository.fetchVehicleRealtimeInfo(getModel().getVin());
        if (fetchInfoMessage!=null) {
            lastVin = getModel().getVin();
            timeoutHandler.removeMessages(4096);
            timeoutHandler.sendEmptyMessageDelayed(4096, 60000);
            waitRunnable = null;
        }
    }

    /**
     * Fetches the vehicle's coordinates and reverse-geocodes them to a formatted address, all on
     * the computation scheduler; the result is shown on the main thread.
     */
    @Override
    public void loadVehicleAddress() {
        if (TextUtils.isEmpty(getModel().getVin())) {
            return;
        }
        addDisposable(
                getModel().queryVehicleLocation(getModel().getVin())
                        .map(result -> {
                            // Token expiry and remote-login results are checked only on the
                            // failure path, and each ends the session from inside the mapper.
                            if (result.isSuccess()) {
                                LatLonPoint pointg = new LatLonPoint(result.getData().getLatitude(),
                                        result.getData().getLongitude());
                                // 200 m search radius around the point, with coordinates given in
                                // the AMap coordinate system.
                                RegeocodeQuery query = new RegeocodeQuery(pointg, 200, GeocodeSearch.AMAP);
                                try {
                                    // Blocking network call, run on the computation scheduler
                                    // through subscribeOn.
                                    RegeocodeAddress rst = geocodeSearch.getFromLocation(query);
                                    return rst.getFormatAddress();
                                } catch (AMapException e) {
                                    // A geocoding failure falls through to the null return below.
                                    e.printStackTrace();
                                }
                            } else if (result.isTokenExpired()) {
                                getView().logout();
                            } else if (result.isTokenRemoteLogin()) {
                                getView().forceLogout(result.getMsg());
                            }
                            return null;
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(addr -> getView().showOwner(addr),
                                throwable -> throwable.printStackTrace())
        );
    }


    /**
     * Same send-and-timeout pattern as requestVehicleInfoRemote, but it always sends a real-time
     * request with no duplicate guard. Offline, it shows the network error and clears the view's
     * info instead of storing a retry.
     */
    @Override
    public void refreshVehicleInfo() {
        if (TextUtils.isEmpty(getModel().getVin())) {
            return;
        }
        // Checked before sending, so the view gets an error and empty info at once instead of
        // waiting 60 s for the timeout.
        if (!NetworkUtils.isConnected()) {
            getView().onError(R.string.base_net_error);
            ((VehicleView) getView()).showVehicleInfo((RespFetchVehicleInfoMessage)null);
            return;
        }
        fetchInfoMessage = vehicleRepository.fetchVehicleRealtimeInfo(getModel().getVin());
        if (fetchInfoMessage!=null) {
            lastVin = getModel().getVin();
            timeoutHandler.removeMessages(4096);
            timeoutHandler.sendEmptyMessageDelayed(4096, 60000);
            waitRunnable = null;
        } else {
            // The retry reruns the whole method, including the VIN and network checks.
            waitRunnable = new Runnable() {
                @Override
                public void run() {
                    HomePresenter.this.refreshVehicleInfo();
                }
            };
            com.tencent.mars.xlog.Log.d("HomePresenter", "refreshVehicleInfo mWaitRunnable");
            timeoutHandler.removeMessages(4096);
            timeoutHandler.sendEmptyMessageDelayed(4096, 60000);
        }
    }

    /**
     * Any flag equal to "0" skips the request. Otherwise "1" maps to 1 and anything else, null
     * included, to 0. Example: ("1", "2", "1", "x") gives image 1, front 0, side 1, back 0.
     */
    @Override
    public void loadStyledVehicleImage(String vehicle, String plate, String inside, String outside) {
        if ("0".equals(vehicle) || "0".equals(plate) || "0".equals(inside) || "0".equals(outside)) {
            return;
        }
        int image = "1".equals(vehicle) ? 1 : 0;
        int front = "1".equals(plate) ? 1 : 0;
        int side = "1".equals(inside) ? 1: 0;
        int back = "1".equals(outside) ? 1 : 0;
        // Argument order is image, side, front, back, so inside's flag is passed before plate's.
        addDisposable(
                getModel().queryVehicleImages(getModel().getVin(), image, side, front, back)
                        .compose(HttpResultTransformers.<VehicleImageBean>transform(getView()))
                        .subscribe(result -> ((VehicleView)getView()).showPlate(result.getData().getImgUrl()),
                                throwable -> throwable.printStackTrace())
        );
    }

    /**
     * Reloads stored status, name, address and image when the VIN differs from lastVin; a plate
     * change alone only re-shows the name. lastVin changes only when a socket info request goes
     * out, so until one does, each refresh reloads everything. Without a VIN the view is cleared.
     * showLoading runs in every case to restore the busy state of any pending command.
     */
    @Override
    public void refreshHome() {
        if (hasVin()) {
            if (!TextUtils.equals(getModel().getVin(), lastVin)) {
                fetchRemoteVehicleStatus();
                // Called on a VIN change as well as below, so a new VIN with an unchanged plate
                // still updates the name.
                showVehicleName();
                loadVehicleAddress();
                loadVehicleImage();
            }
            if (!TextUtils.equals(getModel().getLicense(), lastNickname)) {
                showVehicleName();
            }
        } else {
            getView().clearVehicle();
        }
        showLoading();
    }

    /**
     * 发送远程控制指令
     * @param command 界面指令
     * @return 指令是否已发出
     */
    @Override
    public boolean sendRemoteCommand(int command) {
        // One remote command at a time: refuse while the previous one has no reply.
        if (controlMessage != null) {
            return false;
        }
        // Maps view codes to setting types, for example command 0 to 4 and command 5 to 2. Codes
        // without a case, such as 4, leave -1, which is passed on as is. showLoading applies the
        // reverse mapping.
        int settingType = -1;
        switch (command) {
            case 0:
                settingType = 4;
                break;
            case 1:
                settingType = 1;
                break;
            case 2:
                settingType = 0;
                break;
            case 3:
                settingType = 7;
                break;
            case 5:
                settingType = 2;
                break;
            case 6:
                settingType = 3;
                break;
            case 7:
                settingType = 5;
                break;
            case 8:
                settingType = 6;
                break;
        }
        // The last two arguments are -1 here; sendCommandWithValue passes its value in the third.
        // A null return leaves controlMessage null, so false is returned.
        controlMessage = vehicleRepository.dispatchCommand(getModel().getVin(), settingType, -1, -1);
        return controlMessage != null;
    }

    /**
     * 通过蓝牙钥匙发送指令
     * @param command 界面指令
     * @return 指令是否已发出
     */
    @Override
    public boolean sendKeyCommand(int command) {
        // Only commands 1, 2 and 3 go to the key, and only while its connect state equals 204;
        // anything else returns false without sending.
        int byteData = 0;
        if (command != 1
                && command != 2
                && command != 3) {
            return false;
        }
        if (vehicleController.getKeyApi().getConnectState() != 204) {
            return false;
        }

        // 1 sends 1, 2 sends 0 and 3 sends 2. showLoading and onKeyStateChanged map these key
        // values back to the same view codes.
        switch (command) {
            case 1:
                byteData = 1;
                break;
            case 2:
                byteData = 0;
                break;
            case 3:
                byteData = 2;
                break;
            default:
                byteData = -1;
                break;
        }
        vehicleController.getKeyApi().sendCommand(byteData);
        // True means the command was handed to the key API.
        return true;
    }

    /**
     * 指令对应的功能是否可用
     * @param command 界面指令
     * @return 是否可用
     */
    @Override
    public boolean isControlEnabled(int command) {
        // Commands without a case, such as 4, stay enabled. The others take the model flag for
        // their group: door 1 and 2, air 5 and 6, whistle 3, light 0, 7 and 8.
        boolean isExpanded = true;
        switch (command) {
            case 1:
            case 2:
                isExpanded = getModel().isDoorControlProtect();
                break;
            case 5:
            case 6:
                isExpanded = getModel().isAirControlProtect();
                break;
            case 3:
                isExpanded = getModel().isWhistleControlProtect();
                break;
            case 0:
            case 7:
            case 8:
                isExpanded = getModel().isLightControlProtect();
                break;
        }
        return isExpanded;
    }

    /**
     * 发送带参数的远程控制指令
     * @param value 指令参数
     * @return 指令是否已发出
     */
    @Override
    public boolean sendCommandWithValue(int value) {
        // Shares controlMessage with sendRemoteCommand, so it also refuses while any remote
        // command awaits its reply.
        if (controlMessage != null) {
            return false;
        }
        // Always setting type 4, the type command 0 maps to, with the value in the third argument.
        controlMessage = vehicleRepository.dispatchCommand(
                getModel().getVin(), 4, value, -1);
        return controlMessage != null;
    }

    /**
     * 是否有正在执行的控制指令
     * @return 是否需要显示处理
     */
    @Override
    public boolean isLoading() {
        // Busy if the manager has a message waiting or the key API reports a pending command other
        // than -1.
        return vehicleRepository.getPendingMessage() != null
                || vehicleController.getKeyApi().getPendingCommand() != -1;
    }

    /**
     * Takes the manager's pending message as controlMessage so that a later reply or state change
     * settles it, then tells the view which command is busy. A remote command takes precedence
     * over a pending key command. Setting types map back as the inverse of sendRemoteCommand (type
     * 4 to 0, type 7 to 3); unknown types become Integer.MAX_VALUE.
     */
    @Override
    public void showLoading() {
        // Overwrites controlMessage; with nothing pending it becomes null, which lets the send
        // methods run again.
        controlMessage = vehicleRepository.getPendingMessage();
        int keyState = vehicleController.getKeyApi().getPendingCommand();
        if (controlMessage != null) {
            int commandType = 3;
            switch (vehicleRepository.getCommandType()) {
                case 0:
                    commandType = 2;
                    break;
                case 1:
                    commandType = 1;
                    break;
                case 2:
                    commandType = 5;
                    break;
                case 3:
                    commandType = 6;
                    break;
                case 4:
                    commandType = 0;
                    break;
                case 5:
                    commandType = 7;
                    break;
                case 6:
                    commandType = 8;
                    break;
                case 7:
                    break;
                default:
                    commandType = Integer.MAX_VALUE;
                    break;
            }
            getView().showStatus(commandType);
        } else if (keyState!= -1) {
            // Key values 0, 1 and 2 map back to view codes 2, 1 and 3; others become
            // Integer.MAX_VALUE. With nothing pending on either side, the view is not told.
            int commandType = 3;
            switch (keyState) {
                case 0:
                    commandType = 2;
                    break;
                case 1:
                    commandType = 1;
                    break;
                case 2:
                    break;
                default:
                    commandType = Integer.MAX_VALUE;
                    break;
            }
            getView().showStatus(commandType);
        }
    }

    // 车辆消息
    public VehicleMessageCallback messageListener = new VehicleMessageCallback() {

        @Override
        public void onVehicleMessage(BaseMessage message) {
            // Command ids 65544 and 65542 take the info branch; every other id is control traffic,
            // and id 10 ends the session.
            if (message.getCommandId() != 65544 && message.getCommandId() != 65542) {
                if (message.getCommandId() == 10) {
                    // A non-empty body is passed to forceLogout as its message; an empty body
                    // leads to plain logout.
                    if (!TextUtils.isEmpty(message.getBody())) {
                        getView().forceLogout(message.getBody());
                    } else {
                        getView().logout();
                    }
                } else {
                    // Parsed before the sequence check, so the refresh below also fires for
                    // successful control replies this presenter did not send.
                    RespVehicleControlMessage respVehicleControlMessage = gson.fromJson(message.getBody(), RespVehicleControlMessage.class);
                    // Only the reply matching the outstanding command settles it, and the field is
                    // cleared on every outcome so a new command can be sent.
                    if (controlMessage!=null && message.getSequenceId() == controlMessage.getSequenceId()) {
                        // Gson yields null for a null or empty body, which is treated as a failed
                        // command.
                        if (respVehicleControlMessage == null) {
                            getView().showEmpty();
                        } else if (200 == respVehicleControlMessage.getCode()) {
                            getView().hideVehicle();
                        } else {
                            ResultCodeHandler.handleResultCode(getView(), respVehicleControlMessage.getCode(), respVehicleControlMessage.getMsg());
                            getView().showEmpty();
                        }
                        controlMessage = null;
                    }
                    // Any successful control reply schedules a refresh after 1000 ms; removing
                    // first collapses a burst of replies into one refresh.
                    if (respVehicleControlMessage != null && 200 == respVehicleControlMessage.getCode()) {
                        timeoutHandler.removeMessages(4097);
                        timeoutHandler.sendEmptyMessageDelayed(4097, 1000);
                    }
                }
            } else if (fetchInfoMessage!=null && message.getSequenceId() == fetchInfoMessage.getSequenceId()) {
                // A matching info reply first cancels the pending timeout.
                timeoutHandler.removeMessages(4096);
                RespFetchVehicleInfoMessage respFetchVehicleInfoMessage = gson.fromJson(message.getBody(), RespFetchVehicleInfoMessage.class);
                if (respFetchVehicleInfoMessage == null) {
                    ((VehicleView) getView()).showVehicleInfo((RespFetchVehicleInfoMessage)null);
                } else if (200 == respFetchVehicleInfoMessage.getCode()) {
                    // Only code 200 replies are stored, so fetchRemoteVehicleStatus can show them
                    // on a later load.
                    saveVehicleInfo(respFetchVehicleInfoMessage.getData());
                    ((VehicleView) getView()).showVehicleInfo(respFetchVehicleInfoMessage);
                } else {
                    // Other codes go to ResultCodeHandler with the reply's message, and the view's
                    // info is cleared.
                    ResultCodeHandler.handleResultCode(getView(), respFetchVehicleInfoMessage.getCode(), respFetchVehicleInfoMessage.getMsg());
                    ((VehicleView) getView()).showVehicleInfo((RespFetchVehicleInfoMessage)null);
                }
                // Cleared on every outcome so the next requestVehicleInfoRemote can send.
                fetchInfoMessage = null;
            }
        }

        @Override
        public void onStateChanged(int state) {
            // Any connection state change abandons the outstanding command and re-enables sending;
            // an outstanding info request is left to its timeout.
            if (controlMessage != null) {
                getView().showEmpty();
                controlMessage = null;
            }
        }

        @Override
        public void onOnlineChanged(boolean isOnline) {
            // Going offline ends the session; coming online runs any stored retry.
            if (!isOnline) {
                getView().logout();
            } else {
                if (waitRunnable!=null) {
                    waitRunnable.run();
                }
            }
        }

        @Override
        public void onReadyChanged(boolean isReady) {
            // Readiness also runs any stored retry; losing readiness does nothing here.
            if (isReady) {
                if (waitRunnable!=null) {
                    waitRunnable.run();
                }
            }
        }
    };

    /**
     * Stores the reply under the current user and VIN. The save runs on the io scheduler; its
     * result is not observed and errors are only printed.
     */
    public final void saveVehicleInfo(RespFetchVehicleInfoMessage.DataBean vehicleInfote){
        // User id and VIN come from the model, so the record is filed under whichever user and VIN
        // are current when the reply arrives.
        VehicleStatus vehicleStatus = new VehicleStatus();
        vehicleStatus.setUserId(getModel().getUserId());
        vehicleStatus.setVin(getModel().getVin());
        // Same fields that fetchRemoteVehicleStatus copies back; a field added on one side must
        // also be added on the other.
        vehicleStatus.setAirConditionerSwitch(vehicleInfote.getAirConditionerSwitch());
        vehicleStatus.setCabin(vehicleInfote.getCabin());
        vehicleStatus.setChargingStatus(vehicleInfote.getChargingStatus());
        vehicleStatus.setEnduranceMileage(vehicleInfote.getEnduranceMileage());
        vehicleStatus.setFourDoorLock(vehicleInfote.getFourDoorLock());
        vehicleStatus.setHighBeam(vehicleInfote.getHighBeam());
        vehicleStatus.setInVehicleTemperature(vehicleInfote.getInVehicleTemperature());
        vehicleStatus.setLeftFrontDoor(vehicleInfote.getLeftFrontDoor());
        vehicleStatus.setLeftFrontTirePressure(vehicleInfote.getLeftFrontTirePressure());
        vehicleStatus.setLeftFrontTirePressureStatus(vehicleInfote.getLeftFrontTirePressureStatus());
        vehicleStatus.setLeftFrontTireTemperature(vehicleInfote.getLeftFrontTireTemperature());
        vehicleStatus.setLeftFrontTireTemperatureStatus(vehicleInfote.getLeftFrontTireTemperatureStatus());
        vehicleStatus.setLeftFrontWindowStroke(vehicleInfote.getLeftFrontWindowStroke());
        vehicleStatus.setLeftRearDoor(vehicleInfote.getLeftRearDoor());
        vehicleStatus.setLeftRearTirePressure(vehicleInfote.getLeftRearTirePressure());
        vehicleStatus.setLeftRearTirePressureStatus(vehicleInfote.getLeftRearTirePressureStatus());
        vehicleStatus.setLeftRearTireTemperature(vehicleInfote.getLeftRearTireTemperature());
        vehicleStatus.setLeftRearTireTemperatureStatus(vehicleInfote.getLeftRearTireTemperatureStatus());
        vehicleStatus.setLeftRearWindowStroke(vehicleInfote.getLeftRearWindowStroke());
        vehicleStatus.setLowBeam(vehicleInfote.getLowBeam());
        vehicleStatus.setMotorLock(vehicleInfote.getMotorLock());
        vehicleStatus.setParkingLamp(vehicleInfote.getParkingLamp());
        vehicleStatus.setRightFrontDoor(vehicleInfote.getRightFrontDoor());
        vehicleStatus.setRightFrontTirePressure(vehicleInfote.getRightFrontTirePressure());
        vehicleStatus.setRightFrontTirePressureStatus(vehicleInfote.getRightFrontTirePressureStatus());
        vehicleStatus.setRightFrontTireTemperature(vehicleInfote.getRightFrontTireTemperature());
        vehicleStatus.setRightFrontTireTemperatureStatus(vehicleInfote.getRightFrontTireTemperatureStatus());
        vehicleStatus.setRightFrontWindowStroke(vehicleInfote.getRightFrontWindowStroke());
        vehicleStatus.setRightRearDoor(vehicleInfote.getRightRearDoor());
        vehicleStatus.setRightRearTirePressure(vehicleInfote.getRightRearTirePressure());
        vehicleStatus.setRightRearTirePressureStatus(vehicleInfote.getRightRearTirePressureStatus());
        vehicleStatus.setRightRearTireTemperature(vehicleInfote.getRightRearTireTemperature());
        vehicleStatus.setRightRearTireTemperatureStatus(vehicleInfote.getRightRearTireTemperatureStatus());
        vehicleStatus.setRightRearWindowStroke(vehicleInfote.getRightRearWindowStroke());
        vehicleStatus.setSoc(vehicleInfote.getSoc());
        vehicleStatus.setTailDoor(vehicleInfote.getTailDoor());
        vehicleStatus.setTimestamp(vehicleInfote.getTimestamp());
        vehicleStatus.setTireWarningSet(vehicleInfote.getTireWarningSet());
        vehicleStatus.setTotalCurrent(vehicleInfote.getTotalCurrent());
        vehicleStatus.setTotalMileage(vehicleInfote.getTotalMileage());
        vehicleStatus.setTotalVoltage(vehicleInfote.getTotalVoltage());
        vehicleStatus.setVehicleRealtimeWarningSet(vehicleInfote.getVehicleRealtimeWarningSet());
        vehicleStatus.setVehicleStatus(vehicleInfote.getVehicleStatus());

        getModel().insertUserProfile(vehicleStatus).subscribeOn(Schedulers.io()).subscribe(
                () -> {}, throwable -> throwable.printStackTrace());
    }

    /**
     * Shows key state changes with the key-to-view mapping of showLoading: 0 to 2, 1 to 1, 2 to 3,
     * any other state to Integer.MAX_VALUE.
     */
    public KeyStateListener vehicleStateListener = new KeyStateListener() {

        @Override
        public void onKeyStateChanged(int state) {
            int commandType = Integer.MAX_VALUE;
            switch (state) {
                case 0:
                    commandType = 2;
                    break;
                case 1:
                    commandType = 1;
                    break;
                case 2:
                    commandType = 3;
                    break;
            }
            getView().showStatus(commandType);
        }

        @Override
        public void onLoginResult(int command) {
            // Hides the vehicle view whatever the login result is.
            getView().hideVehicle();
        }

        @Override
        public void onNetworkState(int command) {
            // Shows the empty view whatever network state is reported.
            getView().showEmpty();
        }
    };

    public KeyEventListener controlListener = new KeyEventListener() {

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onIdsReceived(List<Integer> idList) {
        }

        @Override
        public void onMessageEvent(int messageId, String... params) {
        }
    };
}
