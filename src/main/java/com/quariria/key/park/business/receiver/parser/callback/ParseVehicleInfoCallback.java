/*
 * Receives parking-flow events as callbacks: self-check results, park-in and park-out progress,
 * pause, resume, stop and completion. Every method has an empty body, so any event a subclass does
 * not override is ignored, and a receiver overrides only the events it handles.
 */
package com.quariria.key.park.business.receiver.parser.callback;

import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * <p>
 * 事件描述：接受数据的回调
 * <P>
 */
public class ParseVehicleInfoCallback {

    /**
     * Only this event carries an int result. Nothing in this class reads or checks the result or
     * the exception lists passed here and to onSelfCheckStop, onParkPause and onParkStop.
     */
    public void onSelfCheckResult(int result, List<QuaririaException> exceptionList) {

    }

    public void onSelfCheckStop(List<QuaririaException> exceptionList) {

    }

    public void onEnableParkInSelfCheck() {

    }

    public void onEnableParkOutSelfCheck() {

    }

    /**
     * 车辆点火
     */
    public void onEngineStart() {

    }

    /**
     * 开始泊车
     */
    public void onParkInStart() {

    }

    /**
     * 开始引导
     */
    public void onStartGuidance() {

    }

    /**
     * 泊车暂停
     */
    public void onParkPause(List<QuaririaException> exceptionList) {

    }

    /**
     * 泊车恢复
     */
    public void onParkResume() {

    }

    /**
     * 泊车停止
     */
    public void onParkStop(List<QuaririaException> exceptionList) {

    }

    /**
     * 泊入完毕
     */
    public void onParkInComplete() {

    }

    /**
     * 泊入完毕提醒
     */
    public void onParkInCompleteWarning(List<QuaririaParkInWarning> quaririaParkInWarningList) {

    }

    /**
     * 泊出完毕
     */
    public void onParkOutComplete() {

    }

    /**
     * 撤回泊入
     */
    public void revokeParkIn() {

    }

    /**
     * 结束当前泊车流程
     */
    public void onRpaTerminal() {

    }
}
