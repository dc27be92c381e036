/*
 * Manages four slave modules for one vehicle, named by wrapping the vehicle id as STB<id> followed
 * by DD, PD, BC or TC. startConnect obtains each module's business object from
 * SlaveBusinessManager, initialises it, and starts connecting. verifyRandomData fetches random
 * values and hands each pair to the module whose name matches. disConnect stops every module in
 * the map and removes the four names from the manager. The name fields and slaveBusinessMap are
 * filled by startConnect, and the other calls work from what it left there.
 */
package com.quariria.key.multi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.multi.business.getter.MultiConnectInfoGetter;
import com.quariria.key.multi.business.slave.SlaveBusinessManager;
import com.quariria.key.multi.business.slave.SlaveDeviceBusiness;
import com.quariria.key.multi.business.slave.model.SlaveDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiConnect {
    public GetRandomCallback randomCallbacks;
    public String ddName;
    public String pdName;
    public String bcName;
    public String tcName;
    public Map<String, SlaveDeviceBusiness> slaveBusinessMap = new HashMap<>(4);
    /**
     * When fetching succeeds, the random values are applied 150 ms later on the main thread.
     * onGetRandomResult is called immediately in both outcomes, so it runs before that delayed
     * assignment.
     */
    public MultiConnectInfoGetter.CallBack assistDeviceCallBack = new MultiConnectInfoGetter.CallBack() {
        @Override
        public void onGetSlaveInfoReturn(boolean success, final List<SlaveDevice> list) {
            if (success) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MultiConnect.this.processSlaveVerify(list);
                    }
                }, 150L);
            } else {
                LogUtils.i(this, "获取从模块数据失败");
            }
            MultiConnect.this.randomCallbacks.onGetRandomResult();
        }
    };

    public interface GetRandomCallback {
        void onGetRandomResult();
    }

    private void processSlaveVerify(List<SlaveDevice> list) {
        for (SlaveDevice slaveDevice : list) {
            verifyRandom(slaveDevice);
        }
    }

    private void verifyRandom(SlaveDevice slaveDevice) {
        // Matches by device name against every map key. A device whose name has no entry is
        // ignored.
        for (Map.Entry<String, SlaveDeviceBusiness> entry : this.slaveBusinessMap.entrySet()) {
            if (slaveDevice.getDeviceName().equals(entry.getKey())) {
                entry.getValue().setRandom(slaveDevice.getRandomA(), slaveDevice.getRandomB());
            }
        }
    }

    private void init(Context context, String vehicleId) {
        if (this.slaveBusinessMap == null) {
            this.slaveBusinessMap = new HashMap<>(4);
        }
        // For vehicle id 123 this yields STB123DD; the other three names differ only in the last
        // two letters.
        this.ddName = "STB".concat(vehicleId).concat("DD");
        crateSlaveBusiness(context, vehicleId, this.ddName);
        this.pdName = "STB".concat(vehicleId).concat("PD");
        crateSlaveBusiness(context, vehicleId, this.pdName);
        this.bcName = "STB".concat(vehicleId).concat("BC");
        crateSlaveBusiness(context, vehicleId, this.bcName);
        this.tcName = "STB".concat(vehicleId).concat("TC");
        crateSlaveBusiness(context, vehicleId, this.tcName);
    }

    private void crateSlaveBusiness(Context context, String vehicleId, String deviceName) {
        // Stores the manager's object under the device name, then initialises the object the
        // manager returns for that name.
        this.slaveBusinessMap.put(deviceName, SlaveBusinessManager.getInstance().get(deviceName));
        LogUtils.i(this, "添加从模块" + deviceName);
        SlaveBusinessManager.getInstance().get(deviceName).init(context, vehicleId, deviceName);
    }

    public void disConnect() {
        if (this.slaveBusinessMap == null) {
            return;
        }
        for (Map.Entry<String, SlaveDeviceBusiness> entry : this.slaveBusinessMap.entrySet()) {
            entry.getValue().disConnect();
        }
        // Removes entries from the manager using the names from the last startConnect. Because the
        // map is cleared afterwards, a second disConnect has no modules to disconnect.
        SlaveBusinessManager.getInstance().remove(this.ddName);
        SlaveBusinessManager.getInstance().remove(this.pdName);
        SlaveBusinessManager.getInstance().remove(this.bcName);
        SlaveBusinessManager.getInstance().remove(this.tcName);
        this.slaveBusinessMap.clear();
    }

    public void startConnect(Context context, String vehicleId) {
        LogUtils.i(this, "开始扫描从模块");
        init(context, vehicleId);
        for (Map.Entry<String, SlaveDeviceBusiness> entry : this.slaveBusinessMap.entrySet()) {
            entry.getValue().startConnect();
        }
    }

    public void verifyRandomData(String vehicleId, GetRandomCallback getRandomCallback) {
        // The callback is held in a single field, so a later call replaces it for any fetch still
        // pending.
        this.randomCallbacks = getRandomCallback;
        new MultiConnectInfoGetter(vehicleId, this.assistDeviceCallBack).getMultiModuleRandom(vehicleId);
    }
}
