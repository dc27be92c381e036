/*
 * Routes each incoming vehicle frame through a fixed sequence of checks and sub-parsers, and
 * reports results through the supplied callback. Each of the three direct checks pairs a no…State
 * query on the ParkStateManager singleton with addParkState before calling back. The interrupt and
 * terminate parsers run only when ParkStatusHelper reports the guidance-active state. The four
 * sub-parsers are created once per instance and are reused for every frame. lastApaStatus carries
 * the previous Rpa status between frames, and reset() returns it to -1.
 */
package com.quariria.key.park.business.receiver.parser;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.state.ParkStateManager;

import java.util.ArrayList;
import java.util.List;

public class VehicleInfoParser {

    public ParseParkSelfCheck parseParkSelfCheck = new ParseParkSelfCheck();
    public ParseInterruptInfo parseInterruptInfo = new ParseInterruptInfo();
    public ParseTerminateInfo parseTerminateInfo = new ParseTerminateInfo();
    public ParseParkStartAndEnd startAndEndParse = new ParseParkStartAndEnd();

    /**
     * -1 never equals 2 or 3, so the first frame after construction or reset cannot be reported as
     * an Rpa off or failure.
     */
    public int lastApaStatus = -1;

    public VehicleInfoParser() {
        super();
    }

    /**
     * 执行原地自检
     *
     * @param callback 解析回调
     */
    public void startSelfCheck(ParseVehicleInfoCallback callback) {
        this.parseParkSelfCheck.startSelfCheck(callback);
    }

    public void stopSelfCheck() {
        this.parseParkSelfCheck.stopSelfCheck();
    }

    /**
     * 解析车机发送过来的信息
     */
    public void parseVehicleInfo(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        // Runs first, so onStartGuidance is called before any interrupt or terminate callback for
        // the same frame; both steps depend on the same guidance-active test.
        processApaStatus(vehicleInfo, callback);
        processSelectDirection(vehicleInfo, callback);
        // Every frame is passed to the self-check parser, whether or not startSelfCheck was
        // called.
        processSelfCheckUpdateData(vehicleInfo);
        processParkStartAndEndComplete(vehicleInfo, callback);
        if (ParkStatusHelper.getInstance().isApaGuidanceActiveState(vehicleInfo)) {
            processParkInterrupt(vehicleInfo, callback);
            processParkTerminate(vehicleInfo, callback);
        }
        // Runs last, and is the only step that reads or updates lastApaStatus.
        processRpaException(vehicleInfo, callback);
    }


    /**
     * 重置
     */
    public void reset() {
        this.lastApaStatus = -1;
    }

    //----------------------执行原地自检-----------------------

    private void processSelfCheckUpdateData(byte[] vehicleInfo) {
        // 更新原地泊入自检的数据

        this.parseParkSelfCheck.updateVehicleInfo(vehicleInfo);

    }

    /**
     * 选择方向
     */
    private void processSelectDirection(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        // Low nibble of byte 9. isRpaStop compares the same nibble with 0x0B, so one frame can
        // satisfy at most one of the two tests.
        int segAvailable = vehicleInfo[9] & 0x0F;

        if (ParkStatusHelper.getInstance().noParkDirection(vehicleInfo)//标志位
                && segAvailable == 0x0E
                && ParkStateManager.getInstance().noEngineStartState()) {
            ParkStateManager.getInstance().addParkState(14);
            callback.onEngineStart();
        }
    }

    /**
     * 泊车开始和完成
     */
    private void processParkStartAndEndComplete(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        this.startAndEndParse.parseParkModel(vehicleInfo, callback);
    }

    /**
     * 泊车中断
     */
    private void processParkInterrupt(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        this.parseInterruptInfo.parseParkInterrupt(vehicleInfo, callback);
    }

    /**
     * 泊车终止
     */
    private void processParkTerminate(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        this.parseTerminateInfo.parseParkTerminate(vehicleInfo, callback);
    }

    // ----------------------------------------------------------

    private void processApaStatus(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        if (ParkStatusHelper.getInstance().isApaGuidanceActiveState(vehicleInfo)
                && ParkStateManager.getInstance().noGuidanceState()) {
            LogUtils.i(this, "到了画圈阶段，开始监控电源状态");
            ParkStateManager.getInstance().addParkState(16);
            callback.onStartGuidance();
        }
    }

    private boolean isRpaStop(byte[] vehicleInfo) {
        int seg = vehicleInfo[9] & 0x0F;
        int stopReason = seg;
        return stopReason == 0x0B;
    }

    /**
     * 出现Function Off或者Rpa Failure的时候进行处理
     */
    private void processRpaException(byte[] vehicleInfo, ParseVehicleInfoCallback callback) {
        // Because || short-circuits, isRpaOffOrFailures is evaluated only when isRpaStop is false.
        // A frame whose nibble is 0x0B therefore leaves lastApaStatus unchanged.
        if ((isRpaStop(vehicleInfo) || isRpaOffOrFailures(vehicleInfo))
                && ParkStateManager.getInstance().noParkOutCompleteState()
                && ParkStateManager.getInstance().noParkInCompleteWarningState()
                && ParkStateManager.getInstance().noFunctionOffState()
                && ParkStateManager.getInstance().noSelfCheckStopState()
                && ParkStateManager.getInstance().noParkTerminateState()) {
            // State 17 is added for both outcomes. isRpaStop is evaluated again below to choose
            // between onRpaTerminal and onParkStop.
            ParkStateManager.getInstance().addParkState(17);
            if (isRpaStop(vehicleInfo)) {
                LogUtils.i(this, "SDK收到了Function Off");
                callback.onRpaTerminal();
                return;
            }
            LogUtils.i(this, "SDK收到了Rpa Failure Or Off");
            List<QuaririaException> quaririaExceptionList = new ArrayList<>(1);
            quaririaExceptionList.add(QuaririaParkException.toQuaririaException(10061));
            callback.onParkStop(quaririaExceptionList);
        }
    }

    /**
     * The status is bits 4-6 of byte 7. Returns true on a change from 2 or 3 to 0 or 5, and in
     * that case lastApaStatus is not updated. It therefore stays 2 or 3, and a later frame with 0
     * or 5 also returns true. Example: lastApaStatus 2 and byte 7 = 0x50 give (0x50 >> 4) & 0x07 =
     * 5, so the result is true.
     */
    private boolean isRpaOffOrFailures(byte[] vehicleInfo) {
        int apaStatus = ((vehicleInfo[7] >> 4) & 0x07); // 本次Rpa的状态
        int lastStatus = this.lastApaStatus;
        if (lastStatus == 0x02 || lastStatus == 0x03) {
            if (apaStatus == 0 || apaStatus == 5) {
                return true;
            }
        }
        this.lastApaStatus = apaStatus;
        return false;
    }
}
