/*
 * Base class with empty callbacks for a command's send and execute outcomes. Two raw-data switches
 * return false by default, each with a vin-taking and a vin-less overload. The matching
 * onReceiveCommandRawData pair also does nothing unless overridden.
 */
package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;

/**
 * 车辆命令回调，子类只需重写关心的事件。
 */
public class VehicleCommandListener {

    public void onSendSuccess(QuaririaVehicleCommandResponse response) {
    }

    public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException exception) {
    }

    public void onExecuting(QuaririaVehicleCommandResponse response) {
    }

    public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
    }

    public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException exception) {
    }

    /**
     * 车辆控制回调是否返回 raw data，默认不返回
     */
    public boolean isEnableCommandRawDataReturn(String vin) {
        return false;
    }

    /**
     * The two overloads are independent: overriding only one leaves the other returning false.
     */
    public boolean isEnableCommandRawDataReturn() {
        return false;
    }

    public void onReceiveCommandRawData(String vin, byte[] data, QuaririaException exception) {
    }

    /**
     * This vin-less overload does nothing by default, just like the vin-taking one, so a subclass
     * must override whichever form is called.
     */
    public void onReceiveCommandRawData(byte[] data, QuaririaException exception) {
    }
}
