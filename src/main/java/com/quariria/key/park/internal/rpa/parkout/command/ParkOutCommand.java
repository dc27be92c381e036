/*
 * Sends one park-out command to a vehicle and blocks the caller until a listener callback reports
 * how it ended. execute checks the vehicle's connection in VehicleConnectionPool, then, holding
 * parkOutMutex, starts a thread that sends the command and waits on that mutex. The listener
 * routes success, execute failure and send failure into handleCommandResult, which turns the
 * response's result and reason into an error code. onReceiveParkOutResult stores that code in the
 * shared parkOutResult and wakes the waiter. Every call returns the same ParkOutResult instance,
 * so each execute overwrites the previous outcome.
 */
package com.quariria.key.park.internal.rpa.parkout.command;

import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.vehicle.VehicleConnectionPool;
import com.quariria.key.compat.stone.business.command.VehicleCommandSender;
import com.quariria.key.compat.stone.business.listener.VehicleCommandWarningListener;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.internal.rpa.parkout.command.result.ParkOutResult;

public class ParkOutCommand {
    /**
     * Shared mutable outcome: callback threads write it and execute returns it after waking.
     */
    public final ParkOutResult parkOutResult = new ParkOutResult();
    /**
     * Monitor used both as the lock around the wait and as the condition that
     * onReceiveParkOutResult signals.
     */
    public final Object parkOutMutex = new Object();

    /**
     * Builds the command for the given vin with a fixed three-byte payload and a timeout of 30, in
     * whatever unit the builder uses.
     */
    private QuaririaVehicleCommand getParkingOutCommand(String vin) {
        return new QuaririaVehicleCommand.Builder()
                .setVin(vin)
                .initWithData(new byte[]{37, 1, 1})
                .setTimeout(30)
                .create();

    }

    /**
     * Each callback runs the superclass handler first, then passes a success flag into
     * handleCommandResult.
     */
    public final VehicleCommandWarningListener commandListener = new VehicleCommandWarningListener() {
        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse vehicleCommandResponse, QuaririaException e) {
            super.onExecuteFail(vehicleCommandResponse, e);
            handleCommandResult(false, vehicleCommandResponse, e);
        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse vehicleCommandResponse) {
            super.onExecuteSuccess(vehicleCommandResponse);
            // The success path in handleCommandResult returns before it reads e, so this
            // exception's code is never used.
            handleCommandResult(true, vehicleCommandResponse, QuaririaParkException.toQuaririaException(0));
        }

        @Override
        public void onSendFail(QuaririaVehicleCommandResponse vehicleCommandResponse, QuaririaException e) {
            super.onSendFail(vehicleCommandResponse, e);
            handleCommandResult(false, vehicleCommandResponse, e);
        }
    };

    /**
     * On success the error code is 0. On failure, result 2 picks a code by reason, so reason 9
     * gives 10023. Result 3 gives 10021 for reason 4 and 10020 for any other reason. Any other
     * result, or result 2 with an unlisted reason such as 7, keeps the exception the listener
     * passed. The response is read before the success check, so every path needs a non-null
     * response.
     */
    private void handleCommandResult(boolean isSuccess, QuaririaVehicleCommandResponse vehicleCommandResponse, QuaririaException e) {
        LogUtils.i(this, "泊出指令执行结果：" + isSuccess);
        int result = vehicleCommandResponse.getResult();
        int reason = vehicleCommandResponse.getReason();
        int errorCode = 0;
        if (isSuccess) {
            onReceiveParkOutResult(errorCode, vehicleCommandResponse);
            return;
        }
        if (result == 2) {
            switch (reason) {
                case 2:
                    e = QuaririaParkException.toQuaririaException(10022);
                    break;
                case 3:
                    e = QuaririaParkException.toQuaririaException(10029);
                    break;
                case 4:
                    e = QuaririaParkException.toQuaririaException(10024);
                    break;
                case 5:
                    e = QuaririaParkException.toQuaririaException(10031);
                    break;
                case 6:
                    e = QuaririaParkException.toQuaririaException(10030);
                    break;
                case 9:
                    e = QuaririaParkException.toQuaririaException(10023);
                    break;
                case 10:
                    e = QuaririaParkException.toQuaririaException(10025);
                    break;
                case 11:
                    e = QuaririaParkException.toQuaririaException(10026);
                    break;
                case 12:
                    e = QuaririaParkException.toQuaririaException(10027);
                    break;
                case 13:
                    e = QuaririaParkException.toQuaririaException(10028);
                    break;
                default:
                    break;
            }
        } else if (result == 3) {
            if (reason == 4) {
                e = QuaririaParkException.toQuaririaException(10021);
            } else {
                e = QuaririaParkException.toQuaririaException(10020);
            }
        }
        // When no mapping applied, the code comes from the listener's own exception.
        errorCode = e.getErrorCode();
        onReceiveParkOutResult(errorCode, vehicleCommandResponse);
    }

    /**
     * The code and response are stored before the lock is taken, so the waiter sees both once it
     * reacquires the mutex.
     */
    private void onReceiveParkOutResult(int errorCode, QuaririaVehicleCommandResponse vehicleCommandResponse) {
        parkOutResult.setErrorCode(errorCode);
        parkOutResult.setResponse(vehicleCommandResponse);
        synchronized (parkOutMutex) {
            parkOutMutex.notifyAll();
        }
    }

    /**
     * If the vin's connection is not connected, returns 4006 with an empty response at once and
     * sends nothing.
     */
    public ParkOutResult execute(final String vin) {
        if (!VehicleConnectionPool.getInstance().get(vin).isConnected()) {
            parkOutResult.setErrorCode(4006);
            parkOutResult.setResponse(new QuaririaVehicleCommandResponse());
            return parkOutResult;
        }
        // Taking the lock before starting the sender thread means a callback's notifyAll cannot
        // run until wait() has released the mutex.
        synchronized (parkOutMutex) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new VehicleCommandSender().setCommand(getParkingOutCommand(vin)).setListener(commandListener).send();
                }
            }).start();
            try {
                // No timeout; this returns when notified or on a spurious wakeup.
                parkOutMutex.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait is recorded as 10020 with an empty response.
                onReceiveParkOutResult(10020, new QuaririaVehicleCommandResponse());
            }
        }
        return parkOutResult;
    }
}
