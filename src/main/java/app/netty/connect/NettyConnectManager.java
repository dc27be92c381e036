/*
 * Binds to a service in this app's own package over AIDL, sends vehicle queries and control
 * commands through it, and passes everything the service reports to registered
 * VehicleMessageCallback listeners. Binder callbacks from the service are re-posted to the handler
 * as message codes (256 for a vehicle message, 257 for a connection status), so listeners run on
 * the handler's thread instead of a binder thread. A control command (lock, lights, air
 * conditioner, vehicle search) that the service accepts becomes the single pendingMessage and
 * starts a 30-second timeout. A reply with the same sequence id cancels that timeout, and expiry
 * reports commandType through onStateChanged. Every send method returns null until connect has
 * bound the service, which listeners learn from onReadyChanged(true); disconnect unregisters,
 * unbinds and stops the service.
 */
package app.netty.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.message.AirConditionerControlMessage;
import com.galrato.library.netty.message.FetchVehicleInfoMessage;
import com.galrato.library.netty.message.FetchVehicleRealtimeInfoMessage;
import com.galrato.library.netty.message.NettyMessageFactory;
import com.galrato.library.netty.message.RemoteVehicleSearchingMessage;
import com.galrato.library.netty.message.RespVehicleControlMessage;
import com.galrato.library.netty.message.VehicleLightControlMessage;
import com.galrato.library.netty.message.VehicleLockControlMessage;
import com.tencent.mars.xlog.Log;

import app.data.repository.RepositorySource;

import java.util.ArrayList;
import java.util.List;

public class NettyConnectManager {
    /**
     * Supplies the user id and token copied into every outgoing request at the moment it is built.
     */
    public RepositorySource session;
    public Context context;
    /**
     * Plain ArrayList with no locking and no duplicate check; dispatch iterates it on the
     * handler's thread.
     */
    public List<VehicleMessageCallback> listeners = new ArrayList<>();
    /**
     * At most one control command awaits a reply at a time; null when none. It is set by
     * scheduleTimeout and cleared by a matching reply, by the 4096 path or by the timeout.
     */
    public BaseMessage pendingMessage;
    /**
     * Null until onServiceConnected, and null again after disconnect or onServiceDisconnected;
     * every send method checks it first.
     */
    public NettyService nettyService;
    /**
     * Last type passed to dispatchCommand, or 100 before the first call; the timeout reports this
     * value even when the pending command came from a direct control call.
     */
    public int commandType = 100;

    public NettyConnectManager(Context context, RepositorySource session) {
        this.context = context;
        this.session = session;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * that thread must have one, and all listener callbacks below run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    BaseMessage baseMessage = (BaseMessage) msg.obj;
                    // A reply clears the pending command only when its sequence id matches.
                    // Every reply still goes to every listener, matched or not.
                    if (pendingMessage != null && baseMessage.getSequenceId() == pendingMessage.getSequenceId()) {
                        // Cancels the queued timeout so onStateChanged is not reported for a
                        // command that was answered.
                        handler.removeMessages(259);
                        pendingMessage = null;
                    }
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        listeners.get(i).onVehicleMessage(baseMessage);
                    }
                    break;
                // Listeners get a message even when nothing is pending. In that case it is an
                // empty BaseMessage with no command id, sequence id or body.
                case 4096:
                    // reports the pending command as answered with code 200
                    BaseMessage timeoutMsg = new BaseMessage();
                    if (pendingMessage != null) {
                        timeoutMsg.setCommandId(pendingMessage.getCommandId());
                        timeoutMsg.setSequenceId(pendingMessage.getSequenceId());
                        RespVehicleControlMessage msg2 = new RespVehicleControlMessage();
                        msg2.setCode(200);
                        timeoutMsg.setBody(new Gson().toJson(msg2));
                        handler.removeMessages(259);
                        pendingMessage = null;
                    }
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onVehicleMessage(timeoutMsg);
                    }
                    break;
                case 257:
                    // arg1 carries the status passed to onStatusChanged: 400 reports offline, 200
                    // reports online, and any other value notifies nobody.
                    if (400 == msg.arg1) {
                        for (int i = 0, size = listeners.size(); i < size; i++) {
                            listeners.get(i).onOnlineChanged(false);
                        }
                    } else if (200 == msg.arg1) {
                        for (int i = 0, size = listeners.size(); i < size; i++) {
                            listeners.get(i).onOnlineChanged(true);
                        }
                    }
                    break;
                case 259:
                    // the pending command got no reply in time
                    if (pendingMessage != null) {
                        // Listeners receive commandType, not the pending message's own command id;
                        // clearing pendingMessage means a late reply with the old sequence id
                        // reaches listeners without matching anything.
                        for (int i = 0, size = listeners.size(); i < size; i++) {
                            listeners.get(i).onStateChanged(commandType);
                        }
                        pendingMessage = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * These methods run on a binder thread, so each one only posts to handler instead of touching
     * listeners or pendingMessage directly.
     */
    public MessageListener callback = new MessageListener.Stub() {
        @Override
        public void onMessage(BaseMessage msg) throws RemoteException {
            handler.obtainMessage(256, msg).sendToTarget();
        }

        @Override
        public void onLoginStatus(int status) throws RemoteException {
            handler.obtainMessage(258, status, 0).sendToTarget();
        }

        @Override
        public void onStatusChanged(int status) throws RemoteException {
            Log.d("NettyConnectManager", "onNettyLogin: " + status);
            handler.obtainMessage(257, status, 0).sendToTarget();
        }
    };

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d("NettyConnectManager", "onServiceConnected");
            // asInterface wraps the binder in a proxy; registering callback lets the service push
            // messages and status changes back to this manager.
            nettyService = NettyService.Stub.asInterface(iBinder);
            try {
                nettyService.registerListener(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Listeners are told ready even if registerListener threw, because the exception is
            // only printed.
            for (int i = 0, size = listeners.size(); i < size; i++) {
                listeners.get(i).onReadyChanged(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("NettyConnectManager", "onServiceDisconnected");
            try {
                nettyService.unregisterListener(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // With nettyService cleared, every send method returns null until connect binds again.
            nettyService = null;
        }
    };

    public void connect() {
        // Binding is skipped when already bound; setPackage limits the action to this app's own
        // package, and BIND_IMPORTANT asks that the service be given the same process priority as
        // this client.
        if (nettyService == null) {
            Intent intent = new Intent();
            intent.setAction("com.galrato.library.netty.service");
            intent.setPackage(AppUtils.getAppPackageName());
            context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT);
        }
    }

    public void disconnect() {
        // The listener is unregistered before unbinding, while the binder can still carry the
        // call.
        if (nettyService != null) {
            try {
                nettyService.unregisterListener(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            nettyService = null;
            context.unbindService(serviceConnection);
        }
        // This runs even when nothing is bound, because a service started through startService
        // keeps running after its last client unbinds.
        Intent intent = new Intent("com.galrato.library.netty.service");
        intent.setPackage(AppUtils.getAppPackageName());
        context.stopService(intent);
    }

    public void addListener(VehicleMessageCallback callback) {
        // A null callback is ignored; adding the same callback twice makes it receive every event
        // twice.
        if (callback != null) {
            listeners.add(callback);
        }
    }

    /**
     * serverList must be an ArrayList or null, since the cast throws ClassCastException for other
     * List types. ContextCompat uses startForegroundService on platform versions that require it
     * and plain startService on older ones.
     */
    public void startService(List<LoginBean.ServerListBean> serverList, int userId, String token) {
        Intent intent = new Intent("com.galrato.library.netty.service");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("serverList", (ArrayList<? extends Parcelable>) serverList);
        bundle.putInt("customerId", userId);
        bundle.putString("token", token);
        intent.putExtra("data", bundle);
        intent.setPackage(AppUtils.getAppPackageName());
        ContextCompat.startForegroundService(context, intent);
    }

    public void removeListener(VehicleMessageCallback callback) {
        // List.remove drops only the first occurrence, so a callback added twice needs two calls.
        if (callback != null) {
            listeners.remove(callback);
        }
    }

    /**
     * Queries never call scheduleTimeout, so they never become pendingMessage and their replies
     * only reach listeners. It returns the sent message so callers can match the reply by sequence
     * id, or null when unbound, when sendMessage returns false or on RemoteException.
     */
    public BaseMessage fetchVehicleInfo(String vin) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        FetchVehicleInfoMessage message = new FetchVehicleInfoMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        BaseMessage baseMessage = NettyMessageFactory.makeFetchVehicleInfoMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as fetchVehicleInfo, building the realtime-info request instead.
     */
    public BaseMessage fetchVehicleRealtimeInfo(String vin) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        FetchVehicleRealtimeInfoMessage message = new FetchVehicleRealtimeInfoMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        BaseMessage baseMessage = NettyMessageFactory.makeFetchVehicleRealtimeInfoMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * on = 0 sends switch value 2, -1 leaves the switch unset, and any other value sends 1; e.g.
     * dispatchCommand type 5 calls (vin, 0, -1) and sends only switch 2.
     */
    public BaseMessage controlAirConditioner(String vin, int on, int temperature) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        AirConditionerControlMessage message = new AirConditionerControlMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        // -1 leaves the value unchanged
        if (on != -1) {
            message.setAirConditionerSwitch(on == 0 ? 2 : 1);
        }
        if (temperature != -1) {
            message.setTemperature(temperature);
        }
        BaseMessage baseMessage = NettyMessageFactory.makeAirConditionerControlMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                // Only commands the service accepted become pending, and this replaces any earlier
                // pending command.
                scheduleTimeout(baseMessage);
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * on = true sends door-lock value 2 and false sends 1.
     */
    public BaseMessage controlLock(String vin, boolean on) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        VehicleLockControlMessage message = new VehicleLockControlMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        message.setFourDoorLock(on ? 2 : 1);
        BaseMessage baseMessage = NettyMessageFactory.makeVehicleLockControlMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                scheduleTimeout(baseMessage);
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BaseMessage searchRemoteVehicle(String vin) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        RemoteVehicleSearchingMessage message = new RemoteVehicleSearchingMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        // Search always sends the fixed value 2.
        message.setVehicleSearch(2);
        BaseMessage baseMessage = NettyMessageFactory.makeRemoteVehicleSearchingMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                scheduleTimeout(baseMessage);
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * lowBeam = true sends 1 and false sends 2.
     */
    public BaseMessage controlLights(String vin, boolean lowBeam) {
        if (nettyService == null) {
            Log.d("NettyConnectManager", "mNettyService is not ready");
            return null;
        }
        VehicleLightControlMessage message = new VehicleLightControlMessage();
        message.setCustomerId(session.getUserId());
        message.setToken(session.getUserToken());
        message.setVin(vin);
        message.setLowBeam(lowBeam ? 1 : 2);
        BaseMessage baseMessage = NettyMessageFactory.makeVehicleLightControlMessage(message);
        try {
            if (nettyService.sendMessage(baseMessage)) {
                scheduleTimeout(baseMessage);
                return baseMessage;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps one outstanding command: a second command within 30 s replaces the first and restarts
     * the timer, and a late reply to the first no longer matches pendingMessage.
     */
    public final void scheduleTimeout(BaseMessage baseMessage) {
        pendingMessage = baseMessage;
        // Removing any queued 259 first leaves only one timer, so the timeout is measured from the
        // newest command.
        handler.removeMessages(259);
        // reply timeout: 30 s
        handler.sendEmptyMessageDelayed(259, 30000L);
    }

    public BaseMessage getPendingMessage() {
        return pendingMessage;
    }

    /**
     * commandType is stored before the switch, so even an unmapped type that returns null
     * overwrites it. Type 0 calls controlLock(false), 1 controlLock(true), 2 controlLights(true),
     * 3 controlLights(false), 4 controlAirConditioner with switch 1 and the given temperature, 5
     * controlAirConditioner(0, -1), and 7 searchRemoteVehicle.
     */
    public BaseMessage dispatchCommand(String vin, int type, int temperature, int power) {
        commandType = type;
        switch (type) {
            case 0:
            case 1:
                return controlLock(vin, type == 1);
            case 2:
            case 3:
                return controlLights(vin, type == 2);
            case 4:
                return controlAirConditioner(vin, 1, temperature);
            case 5:
                return controlAirConditioner(vin, 0, -1);
            case 7:
                return searchRemoteVehicle(vin);
            default:
                return null;
        }
    }

    public int getCommandType() {
        return commandType;
    }
}
