/*
 * Turns the two parking callback interfaces, park-in and park-out, into one set of overridable
 * hook methods. Each callback forwards every event to a hook on the enclosing instance. Events
 * that both directions share (check result, reset, stop, pause, resume) go to the same hooks, so a
 * subclass that overrides onParkingStop sees stops from both directions. Every hook is empty here,
 * so an event does nothing unless a subclass overrides its hook.
 */
package com.quariria.key.park.internal.rpa.base;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.parkin.callback.ParkingInCallback;
import com.quariria.key.park.internal.rpa.parkout.callback.ParkingOutCallback;

import java.util.List;

public class RpaBase {

    /**
     * Hand this instance to the park-out flow. Its reset, stop, pause, resume and check events
     * reach the same hooks as park-in, so those hooks alone cannot tell which direction raised the
     * event.
     */
    public ParkingOutCallback parkingOutCallback = new ParkingOutCallback() {
        @Override
        public void onParkCheckResult(int result) {
            RpaBase.this.onParkingCheckResult(result);
        }

        @Override
        public void onParkOutComplete() {
            RpaBase.this.onParkingOutComplete();
        }

        @Override
        public void onParkOutReset() {
            RpaBase.this.onParkingReset();
        }

        @Override
        public void onParkOutResult(int reason, QuaririaVehicleCommandResponse response) {
            // The callback's reason arrives in the hook as errorCode, and the response object is
            // passed on unchanged.
            RpaBase.this.onParkingOutResult(reason, response);
        }

        @Override
        public void onParkOutStop(int reason) {
            RpaBase.this.onParkingStop(reason);
        }

        @Override
        public void onPause(int reason) {
            RpaBase.this.onParkingPause(reason);
        }

        @Override
        public void onResume() {
            RpaBase.this.onParkingResume();
        }
    };

    /**
     * Hand this instance to the park-in flow. Receive and revoke events and the warning-completion
     * event exist only on this side.
     */
    public ParkingInCallback parkingInCallback = new ParkingInCallback() {
        @Override
        public void onParkCheckResult(int result) {
            RpaBase.this.onParkingCheckResult(result);
        }

        @Override
        public void onParkInComplete() {
            RpaBase.this.onParkingInComplete();
        }

        @Override
        public void onParkInCompleteWithWarning(List<QuaririaParkInWarning> warnings) {
            RpaBase.this.onParkingInCompleteWithWarning(warnings);
        }

        @Override
        public void onParkInReset() {
            RpaBase.this.onParkingReset();
        }

        @Override
        public void onParkInStop(int reason) {
            RpaBase.this.onParkingStop(reason);
        }

        @Override
        public void onPause(int reason) {
            RpaBase.this.onParkingPause(reason);
        }

        @Override
        public void onReceiveParkIn() {
            RpaBase.this.onReceiveParkingIn();
        }

        @Override
        public void onResume() {
            RpaBase.this.onParkingResume();
        }

        @Override
        public void onRevokeParkIn() {
            RpaBase.this.onRevokeParkingIn();
        }
    };

    /**
     * The warning list is forwarded as received; onParkingInComplete is a separate hook and is not
     * called for a completion with warnings.
     */
    public void onParkingInCompleteWithWarning(List<QuaririaParkInWarning> warnings) {
    }

    public void onParkingCheckResult(int result) {
    }

    /**
     * 泊车完成
     */
    public void onParkingInComplete() {
    }

    /**
     * 走完所有出库步骤
     */
    public void onParkingOutComplete() {
    }

    /**
     * 泊出结果
     */
    public void onParkingOutResult(int errorCode, QuaririaVehicleCommandResponse response) {
    }

    /**
     * 重置
     */
    public void onParkingReset() {
    }

    /**
     * 收到泊入
     */
    public void onReceiveParkingIn() {
    }

    /**
     * 撤销泊入
     */
    public void onRevokeParkingIn() {
    }

    /**
     * 停止出(入)库
     */
    public void onParkingStop(int parkingStopReason) {
    }

    /**
     * 暂停
     */
    public void onParkingPause(int parkingPauseReason) {
    }

    /**
     * 恢复
     */
    public void onParkingResume() {
    }

    /**
     * Neither callback calls this; it runs only when outside code calls it directly.
     */
    public void cancelParking() {
    }

}
