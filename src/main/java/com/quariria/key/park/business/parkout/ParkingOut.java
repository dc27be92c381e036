/*
 * Starts a park-out command for one vehicle and reports the outcome through an
 * InnerParkCommandCallback. startParkOut stores the caller's callback and looks the vehicle up by
 * VIN. When vehicle.O00000o() is false it reports code 4006 at once; otherwise it adds park state
 * 23 and hands the command and commandListener to an O00000o0. All three listener overrides lead
 * into handleCommandResult. On failure that method removes state 23, picks a park error code from
 * the response's result and reason, and notifies the callback.
 */
package com.quariria.key.park.business.parkout;

import com.quariria.key.business.O0000o00;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.e.O0000O0o;
import com.quariria.key.compat.stone.business.c.O00000o;
import com.quariria.key.compat.stone.business.e.a.O00000o0;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.state.ParkStateManager;

public class ParkingOut {

    /**
     * Public and replaced on every startParkOut call, so one ParkingOut instance reports to
     * whichever callback was passed last.
     */
    public InnerParkCommandCallback parkCommandCallback;


    private void handleCommandResult(boolean result,
                                     QuaririaVehicleCommandResponse quaririaVehicleCommandResponse,
                                     QuaririaException exception) {
        LogUtils.i(this, "泊出指令执行结果：" + result);

        // Result and reason are read before the success check, so the response must be non-null on
        // every path, including onSendFail.
        int r2 = quaririaVehicleCommandResponse.getResult();
        int r3 = quaririaVehicleCommandResponse.getReason();
        if (!result) {
            // State 23 is cleared before the callback runs, so the callback already sees it
            // removed.
            internalRemoveParkOutState();
            // Result 2 picks a code for each reason; for example, reason 3 becomes 10029. Reasons
            // without a case keep the exception the listener passed in.
            if (r2 == 2) {
                switch (r3) {
                    case 9:
                        exception = QuaririaParkException.toQuaririaException(10023);
                        break;
                    case 2:
                        exception = QuaririaParkException.toQuaririaException(10022);
                        break;
                    case 3:
                        exception = QuaririaParkException.toQuaririaException(10029);
                        break;
                    case 10:
                        exception = QuaririaParkException.toQuaririaException(10025);
                        break;
                    case 4:
                        exception = QuaririaParkException.toQuaririaException(10024);
                        break;
                    case 5:
                        exception = QuaririaParkException.toQuaririaException(10031);
                        break;
                    case 6:
                        exception = QuaririaParkException.toQuaririaException(10030);
                        break;
                    case 11:
                        exception = QuaririaParkException.toQuaririaException(10026);
                        break;
                    case 12:
                        exception = QuaririaParkException.toQuaririaException(10027);
                        break;
                    case 13:
                        exception = QuaririaParkException.toQuaririaException(10028);
                        break;
                }
            } else if(r2 == 3) {
                if (r3 == 4) {
                    exception = QuaririaParkException.toQuaririaException(10021);
                } else {
                    exception = QuaririaParkException.toQuaririaException(10020);
                }
            }
            getParkCommandCallback().onParkOutResult(false, exception, quaririaVehicleCommandResponse);
        } else {
            // Success always reports the code-0 exception and ignores the one passed in.
            getParkCommandCallback().onParkOutResult(true, QuaririaParkException.toQuaririaException(0), quaririaVehicleCommandResponse);
        }
    }


    /**
     * Every call builds the same fixed three-byte payload with timeout 30; only the VIN changes.
     */
    private QuaririaVehicleCommand getParkingOutCommand(String vin) {

        return new QuaririaVehicleCommand.Builder()
                .setVin(vin)
                .initWithData(new byte[]{0x25, 0x01, 0x01})
                .setTimeout(30)
                .create();
    }

    /**
     * Creates a no-op callback once and caches it, so a null callback passed to startParkOut drops
     * results instead of throwing.
     */
    private InnerParkCommandCallback getParkCommandCallback() {
        if (parkCommandCallback == null) {
            parkCommandCallback = new InnerParkCommandCallback();
        }
        return parkCommandCallback;
    }

    /**
     * 泊出命令回调
     */
    @SuppressWarnings("WeakerAccess")
    public static class InnerParkCommandCallback {

        /**
         * 泊出结果回调
         *
         * @param status  泊出结果
         * @param type    异常信息
         * @param details 详情
         */
        public void onParkOutResult(boolean status, QuaririaException type, QuaririaVehicleCommandResponse details) {
        }

    }

    /**
     * Each override calls its super method first and then goes to handleCommandResult, so send and
     * execute failures share one mapping.
     */
    public O00000o commandListener = new O00000o() {
        @Override
        public void onSendFail(QuaririaVehicleCommandResponse quaririaVehicleResponse, QuaririaException error) {
            super.onSendFail(quaririaVehicleResponse, error);
            handleCommandResult(false, quaririaVehicleResponse, error);
        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse quaririaVehicleResponse) {
            super.onExecuteSuccess(quaririaVehicleResponse);
            handleCommandResult(true, quaririaVehicleResponse, QuaririaParkException.toQuaririaException(0));
        }

        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse quaririaVehicleResponse, QuaririaException error) {
            super.onExecuteFail(quaririaVehicleResponse, error);
            handleCommandResult(false, quaririaVehicleResponse, error);
        }
    };

    /**
     * The callback is stored before the check so the 4006 failure reaches the caller. State 23 is
     * added only after the check passes, so a rejected start leaves no state behind.
     */
    public void startParkOut(String vin, InnerParkCommandCallback parkCommandCallback) {
        this.parkCommandCallback = parkCommandCallback;
        O0000o00 vehicle = (O0000o00) O0000O0o.O00000o().get(vin);
        boolean connected = vehicle.O00000o();
        if (!connected) {
            // A fresh empty response is passed because no command was sent, and
            // handleCommandResult is bypassed.
            getParkCommandCallback().onParkOutResult(false, new QuaririaException(4006), new QuaririaVehicleCommandResponse());
            return;
        }
        // Added before sending so the state is present while the command runs.
        internalAddParkOutState();
        //执行泊出命令
        new O00000o0()
                .O00000o0(getParkingOutCommand(vin))
                .O00000o0(commandListener)
                .O00000Oo();
    }

    private void internalAddParkOutState() {
        // The 23 here must match the value removed in internalRemoveParkOutState.
        ParkStateManager.getInstance().addParkState(23);
    }

    private void internalRemoveParkOutState() {
        ParkStateManager.getInstance().removeParkState(23);
    }
}
