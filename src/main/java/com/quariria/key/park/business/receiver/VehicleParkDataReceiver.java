/*
 * Checks and forwards vehicle BLE frames for parking. Challenge frames are answered through a
 * ParkingDataSender with the XOR of their first two bytes. Park-info frames go through a
 * message-counter continuity check and a checksum in processCheckSum, then VehicleInfoParser
 * decodes them. Check outcomes go only to DataReceiverCallBack and never stop parsing.
 * lastParkInfoMsgCounter keeps state between frames, and reset clears it together with the parser.
 */
package com.quariria.key.park.business.receiver;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleChallengeInfoResponse;
import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.business.receiver.parser.QuaririaParkSelfCheckResult;
import com.quariria.key.park.business.receiver.parser.VehicleInfoParser;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.send.ParkingDataSender;
import com.quariria.key.tools.ByteTools;

import java.util.Random;

public class VehicleParkDataReceiver {

    public DataReceiverCallBack receiverCallBack;

    public VehicleInfoParser vehicleStatusParser;

    /**
     * Last counter seen at data[10]; zero also means no counted frame yet.
     */
    public int lastParkInfoMsgCounter = 0;

    public int lastChallengeMsgCounter = 0;

    /**
     * Used only to log about one frame in ten.
     */
    public Random random = new Random();

    public VehicleParkDataReceiver() {
        vehicleStatusParser = new VehicleInfoParser();
    }

    public DataReceiverCallBack getReceiverCallBack() {
        // With no callback set, a new no-op instance is returned on every call, so reports are
        // discarded.
        return receiverCallBack == null ? new DataReceiverCallBack() : receiverCallBack;
    }

    public void setReceiverCallBack(DataReceiverCallBack receiverCallBack) {
        this.receiverCallBack = receiverCallBack;
    }

    /**
     * Zeroed counters bring back the first-frame skip in processCheckSum.
     */
    public void reset() {
        lastParkInfoMsgCounter = 0;
        lastChallengeMsgCounter = 0;
        vehicleStatusParser.reset();
    }

    /**
     * 收到车端挑战码信息
     *
     * @param proto      车端挑战码
     * @param dataSender 数据发送服务类
     */
    public void onReceiveVehicleChallengeInfo(BleWholeProtocol proto, ParkingDataSender dataSender) {
        if (proto == null || !(proto.getProto() instanceof BleVehicleChallengeInfoResponse)) {
            return;
        }
        BleVehicleChallengeInfoResponse response = (BleVehicleChallengeInfoResponse) proto.getProto();
        byte[] data = response.getData();
        // At least 8 bytes are required, although only the first two are used below.
        if (data == null || data.length < 8) {
            LogUtils.i(this, "车端挑战码信息不正确");
            return;
        }
        if (random.nextInt(10) == 3) {
            LogUtils.i(this, "收到挑战码，数据为：" + ByteTools.hexBytes2String(data));
        }
        // Bytes are sign-extended before the XOR. So 0x12 and 0x34 give 0x26, while 0xF0 and 0x01
        // give -15.
        dataSender.setChallengeResponse(data[0] ^ data[1]);
        dataSender.answerVehicleChallenge(proto.getMsgId(), proto.getMsgSerialCode());
    }

    /**
     * 收到车端泊车状态信息
     *
     * @param infoResponse              车端泊车信息
     * @param vin              车辆vin码
     * @param parseVehicleInfoCallback 指令处理回调
     */
    public void onReceiveVehicleInfo(BleVehicleParkInfoResponse infoResponse, String vin, ParseVehicleInfoCallback parseVehicleInfoCallback) {
        byte[] data = infoResponse.getData();
        // Twelve bytes are needed because processCheckSum reads indices 10 and 11.
        if (data == null || data.length < 12) {
            LogUtils.i(this, "车端泊车数据格式不正确");
            return;
        }

        if (random.nextInt(10) == 3) {
            LogUtils.v(this, "车辆" + vin + "的泊车数据：" + ByteTools.hexBytes2String(data));
        }
        //解析车辆泊车信息
        processCheckSum(data);
        // Parsing runs whatever processCheckSum reported.
        vehicleStatusParser.parseVehicleInfo(data, parseVehicleInfoCallback);
    }

    /**
     * 开始自检
     */
    public void startSelfCheck(ParseVehicleInfoCallback parseVehicleInfoCallback) {
        LogUtils.i(this, "开始自检");
        vehicleStatusParser.startSelfCheck(parseVehicleInfoCallback);
    }

    /**
     * 终止自检
     */
    public void stopSelfCheck() {
        LogUtils.i(this, "调用了终止自检");
        vehicleStatusParser.stopSelfCheck();
    }


    /**
     * 通过消息计数检查丢帧，并校验 check sum
     *
     * @param data 泊车信息
     */
    public void processCheckSum(byte[] data) {
        // md1 is a signed byte, so counters from 0x80 upward compare as negative numbers.
        byte md1 = data[10];
        byte msgCheckSum = data[11];
        // Skipped while both the stored and the new counter are zero.
        if ((lastParkInfoMsgCounter != 0) || (md1 != 0)) {
            if (md1 - lastChallengeMsgCounter > 0) {
                // A forward gap above 2 fails: last 5 and md1 8 fails, while md1 7 passes.
                if (md1 - lastParkInfoMsgCounter > 2) {
                    getReceiverCallBack().setRpaDeviceFailReason(QuaririaParkSelfCheckResult.FAILED);
                    LogUtils.i(this, "通过msgCount发现泊车广播丢帧001");
                } else {
                    getReceiverCallBack().setRpaDeviceFailReason(QuaririaParkSelfCheckResult.PASSED);
                }
            }
            //计数回退超过13视为回绕，否则视为丢帧
            if ((md1 - lastParkInfoMsgCounter < 0)) {
                // Last 14 then 0 differs by 14 and counts as a wrap, so it passes. Last 5 then 3
                // fails.
                if (Math.abs(md1 - lastParkInfoMsgCounter) > 13) {
                    getReceiverCallBack().setRpaDeviceFailReason(QuaririaParkSelfCheckResult.PASSED);
                } else {
                    getReceiverCallBack().setRpaDeviceFailReason(QuaririaParkSelfCheckResult.FAILED);
                    LogUtils.i(this, "通过msgCount发现泊车广播丢帧002");
                }
            }
            // Stored even after a failure, so the next frame is measured from this one.
            lastParkInfoMsgCounter = md1;
        }
        //check sum 校验
        int sum = 0;
        // For a 12-byte frame this sums indices 0 to 10.
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        // Signed addition leaves the low eight bits equal to the unsigned sum, so this is the
        // one's complement of the low byte: a sum of 0x1A3 gives 0x5C.
        byte cal = (byte) (sum ^ 0xFF);
        if (msgCheckSum != cal) {
            // Reports 4 directly rather than a QuaririaParkSelfCheckResult value, and can follow a
            // PASSED report for the same frame.
            getReceiverCallBack().setRpaDeviceFailReason(4);
            LogUtils.i(this, "泊车数据，msg check sum 校验失败通过");
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class DataReceiverCallBack {
        /**
         * The default does nothing. It receives PASSED, FAILED or 4 from processCheckSum.
         */
        public void setRpaDeviceFailReason(int reason) {

        }
    }
}
