/*
 * Hands the raw vehicle-info bytes from a response to a VehicleInfoParseTask queued on the shared
 * WorkerThread, so parsing runs off the caller's thread and tasks run one at a time in posting
 * order.
 */
package com.quariria.key.ble.receive2;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleInfoResponse;
import com.quariria.key.business.vehicle.VehicleInfoParseTask;
import com.quariria.key.ble.send.worker.WorkerThread;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * vehicle info process
 */
public final class VehicleInfoProcessor {
    /**
     * vehicle info process method
     */
    public static void process(String vin, BleWholeProtocol response) {
        try {
            // The cast assumes the frame carries a BleVehicleInfoResponse; a different type or a
            // null response throws, and the catch below prints the exception.
            BleVehicleInfoResponse proto = (BleVehicleInfoResponse) response.getProto();
            // Null or empty data is logged as an error and nothing is queued.
            if (proto.getData() == null || proto.getData().length <= 0) {
                LogUtils.e("BleVehicleInfoProcessor", new Exception("车辆信息返回数据为空"));
                return;
            }

            byte[] bytes = proto.getData();
            VehicleInfoParseTask infoParseTask = new VehicleInfoParseTask(vin, bytes);
            WorkerThread.getInstance().post(infoParseTask);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
