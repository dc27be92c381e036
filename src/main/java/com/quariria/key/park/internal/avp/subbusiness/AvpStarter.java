/*
 * Starts an AVP session for one vehicle by sending a fixed three-byte command through
 * VehicleCommandSender and turning the sender's outcome into an AvpResponse. start stores the
 * caller's callback in a shared field, builds the command and registers commandListener. Each of
 * the listener's three outcomes goes to handleCommandResult, which reports OK on success and
 * AVP_START_FAILED on either a send or an execute failure.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.compat.stone.business.command.VehicleCommandSender;
import com.quariria.key.compat.stone.business.listener.VehicleCommandWarningListener;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.avp.callback.QuaririaAvpApiCallback;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.business.exception.QuaririaParkException;

public class AvpStarter {
    /**
     * Holds the callback of the most recent start; if start is called again before the first
     * result arrives, both results go to the newer callback.
     */
    public QuaririaAvpApiCallback avpCallback;
    public void start(String vin, QuaririaAvpApiCallback callback) {
        // Must be set before send, because the listener reads this field when a result comes back.
        avpCallback = callback;
        QuaririaVehicleCommand quaririaVehicleCommand = getParkingOutCommand(vin);
        new VehicleCommandSender().setCommand(quaririaVehicleCommand)
                .setListener(commandListener).send();
    }

    private QuaririaVehicleCommand getParkingOutCommand(String vin) {
        // Only the VIN varies between starts; the payload bytes and the timeout value of 30 are
        // fixed.
        return new QuaririaVehicleCommand.Builder().setVin(vin)
                .initWithData(new byte[]{0x26, 0x01, 0x01}).setTimeout(30).create();
    }

    private void handleCommandResult(boolean isSuccess, QuaririaVehicleCommandResponse response, QuaririaException throwable) {
        // The log line records only the boolean; the response and exception passed in do not
        // change which code is reported.
        LogUtils.i(this, "启动指令执行结果：" + isSuccess);
        if (isSuccess) {
            avpCallback.onResult(new AvpResponse(QuaririaAvpErrorCode.OK));
        } else {
            avpCallback.onResult(new AvpResponse(QuaririaAvpErrorCode.AVP_START_FAILED));
        }
    }

    public final VehicleCommandWarningListener commandListener = new VehicleCommandWarningListener() {

        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException throwable) {
            // The super call runs first, so the base listener's own handling happens before the
            // result reaches avpCallback.
            super.onExecuteFail(response, throwable);
            handleCommandResult(false, response, throwable);
        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
            super.onExecuteSuccess(response);
            // The exception built from code 0 only fills the parameter; handleCommandResult
            // reports OK whenever isSuccess is true.
            handleCommandResult(true, response, QuaririaParkException.toQuaririaException(0));
        }

        @Override
        public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException throwable) {
            super.onSendFail(response, throwable);
            handleCommandResult(false, response, throwable);
        }
    };
}
