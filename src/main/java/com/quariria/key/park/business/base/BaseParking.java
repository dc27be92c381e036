/*
 * Connects parsed vehicle parking events, timeout events and park-out command results to the
 * app-side QuaririaParkListener and to the BLE data sender. Most callbacks post their work through
 * MainHandler. That work notifies the listener and then, when a run ends, calls the subclass's
 * stop or cancel hook. The listener, timeout manager and ParkingDataSender are created lazily and
 * shared by every callback, so device status, check request and fail reason all go into the one
 * sender. Subclasses supply self-check control, the BLE stop and cancel messages, and park-in
 * completion handling.
 */
package com.quariria.key.park.business.base;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.constants.CheckRequest;
import com.quariria.key.park.business.constants.RpaDeviceFailReason;
import com.quariria.key.park.business.constants.RpaDeviceStatus;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.business.parkout.ParkingOut;
import com.quariria.key.park.business.receiver.VehicleParkDataReceiver;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;
import com.quariria.key.park.business.send.ParkingDataSender;
import com.quariria.key.park.business.send.base.BaseDataSender;
import com.quariria.key.park.business.timeout.ParkTimeOutManager;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动泊车抽象类
 */
public abstract class BaseParking {

    //泊车回调接口
    public QuaririaParkListener parkListener;
    //车辆VIN
    public String parkVin;

    /**
     * Assigned from outside this class; unlike the sender and timeout manager, no getter here
     * creates it.
     */
    public VehicleParkDataReceiver vehicleParkDataReceiver;

    /**
     * Filled by getParkingDataSender on first use; every status, check-request and start-sending
     * call below goes through that getter.
     */
    public ParkingDataSender parkingDataSender;

    /**
     * Filled by getParkTimeOutManager on first use; the searching and guidance timeouts are
     * started and removed on this one instance.
     */
    public ParkTimeOutManager parkTimeOutManager;

    /**
     * Called from a posted task when the vehicle enables either park-in or park-out self-check;
     * the direction is not passed in.
     */
    public abstract void startSelfCheck();

    /**
     * Called when guidance begins, before the searching timeout is swapped for the guidance
     * timeout.
     */
    public abstract void stopSelfCheck();

    /**
     * Called only after the listener has been told that park-out completed.
     */
    public abstract void sendStopParkDataToBle();

    /**
     * Called after the listener is told of a stop: park stop, RPA terminal, any timeout, a
     * self-check stop without the low-battery code, and park-in revoke.
     */
    public abstract void sendCancelParkDataToBle();

    /**
     * Used only by onSelfCheckStop, with RpaDeviceFailReason.RD_LOW_BATTERY, when ParkStopHelper
     * finds the low-battery code.
     */
    public abstract void sendCancelParkDataToBle(int reason);

    /**
     * Runs in the same posted task, right after the listener's onParkInComplete.
     */
    public abstract void handleParkInComplete();

    public abstract void handleParkStop();

    public abstract void release(long releaseParkEndTime);

    /**
     * Each override first calls the superclass on the calling thread, then posts the listener and
     * hook calls through MainHandler instead of running them inline.
     */
    public ParseVehicleInfoCallback parseCallback = new ParseVehicleInfoCallback() {
        @Override
        public void onEnableParkInSelfCheck() {
            super.onEnableParkInSelfCheck();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(this, "开始泊入自检");
                    startSelfCheck();
                }
            });
        }

        @Override
        public void onEnableParkOutSelfCheck() {
            super.onEnableParkOutSelfCheck();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(this, "开始泊出自检");
                    startSelfCheck();
                }
            });
        }

        @Override
        public void onEngineStart() {
            super.onEngineStart();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    List<QuaririaException> parkExceptions = new ArrayList<>(1);
                    // Park-out start is reported as successful with a one-element list built from
                    // code 0 and a newly created, empty response object.
                    parkExceptions.add(QuaririaParkException.toQuaririaException(0));
                    getParkListener().onStartParkOutResult(true, parkExceptions, new QuaririaVehicleCommandResponse());
                }
            });
        }

        @Override
        public void onParkInComplete() {
            super.onParkInComplete();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkInComplete();
                    handleParkInComplete();
                }
            });
        }

        @Override
        public void onParkInCompleteWarning(final List<QuaririaParkInWarning> warnings) {
            super.onParkInCompleteWarning(warnings);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkInCompleteWarning(warnings);
                }
            });
        }

        @Override
        public void onParkInStart() {
            super.onParkInStart();
            LogUtils.i(this, "收到泊入激活的信号，开启10分钟的超时");
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Park-in activation arms the searching timeout before telling the listener;
                    // onStartGuidance removes it again once guidance begins.
                    getParkTimeOutManager().startSearchingTimeOut();
                    getParkListener().onReceiveParkIn();
                }
            });
        }

        @Override
        public void onParkOutComplete() {
            super.onParkOutComplete();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkOutComplete();
                    // Completing park-out ends the run with the stop message, not the cancel
                    // message used by the other end paths.
                    sendStopParkDataToBle();
                }
            });
        }

        @Override
        public void onParkPause(final List<QuaririaException> results) {
            super.onParkPause(results);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkPause(results);
                }
            });
        }

        @Override
        public void onParkResume() {
            super.onParkResume();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkResume();
                }
            });
        }

        @Override
        public void onParkStop(final List<QuaririaException> results) {
            super.onParkStop(results);
            LogUtils.i(this, "onParkStop, cancelPark");
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkStop(results);
                    sendCancelParkDataToBle();
                }
            });
        }

        @Override
        public void onRpaTerminal() {
            super.onRpaTerminal();
            // The list is built before posting and captured as final; it holds one exception from
            // code 10006 and is reported through onParkStop like any other stop.
            final List<QuaririaException> parkExceptions = new ArrayList<>(1);
            parkExceptions.add(QuaririaParkException.toQuaririaException(10006));
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkStop(parkExceptions);
                    sendCancelParkDataToBle();
                }
            });
        }

        @Override
        public void onSelfCheckResult(final int checkResult, final List<QuaririaException> errorOptions) {
            super.onSelfCheckResult(checkResult, errorOptions);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Only result 0 sets the device status to RD_ACTIVE, and it does so before the
                    // listener is notified; any other result leaves the status unchanged.
                    if (checkResult == 0) {
                        LogUtils.i(this, "自检通过，把rad device status 设置为rd_active");
                        setRpaDeviceStatus(RpaDeviceStatus.RD_ACTIVE);
                    }
                    getParkListener().onParkSelfCheckResult(checkResult, errorOptions);
                }
            });
        }

        @Override
        public void onSelfCheckStop(final List<QuaririaException> errorOptions) {
            super.onSelfCheckStop(errorOptions);
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkStop(errorOptions);
                    LogUtils.i(this, "onSelfCheckStop, cancelPark");
                    // Example: errors containing code 10012 send cancel with reason RD_LOW_BATTERY
                    // (3); any other list, including an empty one, sends the default cancel.
                    if (ParkStopHelper.isLowBattery(errorOptions)) {
                        sendCancelParkDataToBle(RpaDeviceFailReason.RD_LOW_BATTERY);
                    } else {
                        sendCancelParkDataToBle();
                    }
                }
            });
        }

        @Override
        public void onStartGuidance() {
            super.onStartGuidance();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.i(this, "到了画圈阶段");
                    // Self-check stops once guidance begins, and the searching timeout is removed
                    // before the guidance timeout starts, so the searching timer cannot fire
                    // during guidance.
                    stopSelfCheck();
                    getParkTimeOutManager().removeSearchingTimeOut();
                    getParkTimeOutManager().startGuidanceTimeOut();
                }
            });
        }

        @Override
        public void revokeParkIn() {
            super.revokeParkIn();
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Revoking park-in cancels the current run, then restarts park data sending on
                    // the same sender instance.
                    getParkListener().onRevokeParkIn();
                    sendCancelParkDataToBle();
                    getParkingDataSender().startSendParkData();
                }
            });
        }
    };

    /**
     * Searching and guidance timeouts both stop the park with code 10042, and the heartbeat
     * timeout uses 10070; all three go through parkTimeOut.
     */
    public ParkTimeOutManager.TimeOutCallBack timeOutCallBack = new ParkTimeOutManager.TimeOutCallBack() {
        @Override
        public void onGuidanceTimeOut() {
            LogUtils.i(this, "onGuidanceTimeOut, cancelPark");
            parkTimeOut(10042);
        }

        @Override
        public void onHeartTimeOut() {
            LogUtils.i(this, "触发了心跳超时");
            parkTimeOut(10070);
        }

        @Override
        public void onSearchingTimeOut() {
            LogUtils.i(this, "onSearchingTimeOut, cancelPark");
            parkTimeOut(10042);
        }
    };

    /**
     * Abnormal stops reported by the sender only notify the listener; no cancel message is sent
     * from here.
     */
    public BaseDataSender.SendDataCallback sendSendDataCallback = new BaseDataSender.SendDataCallback() {
        @Override
        public void onSendAbnormalStop(final List<QuaririaException> errorOptions) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    getParkListener().onParkStop(errorOptions);
                }
            });
        }
    };

    /**
     * Runs on the thread that delivers the command result, not through MainHandler, so the
     * listener call on failure is made on that thread too.
     */
    public ParkingOut.InnerParkCommandCallback parkCommandCallback = new ParkingOut.InnerParkCommandCallback() {
        @Override
        public void onParkOutResult(boolean result, QuaririaException exception, QuaririaVehicleCommandResponse response) {
            if (result) {
                LogUtils.i(this, "发动机启动成功，开始发送手机端泊车数据");
                // On success the searching timeout starts, and RD_READY and REQUEST are written to
                // the sender before sending begins, so it already holds them when it starts.
                getParkTimeOutManager().startSearchingTimeOut();
                setRpaDeviceStatus(RpaDeviceStatus.RD_READY);
                setRpaCheckRequest(CheckRequest.REQUEST);
                startSendParkData();
            } else {
                // On failure the single exception is wrapped in a one-element list, matching the
                // list form that onStartParkOutResult takes.
                List<QuaririaException> parkExceptions = new ArrayList<>(1);
                parkExceptions.add(exception);
                getParkListener().onStartParkOutResult(false, parkExceptions, response);
                LogUtils.i(this, "发动机启动失败");
            }
        }
    };

    public VehicleParkDataReceiver.DataReceiverCallBack receiverCallBack = new VehicleParkDataReceiver.DataReceiverCallBack() {
        @Override
        public void setRpaDeviceFailReason(int value) {
            super.setRpaDeviceFailReason(value);
            // Each fail reason the receiver reports is forwarded to the sender; the sender is
            // created here if it does not exist yet.
            getParkingDataSender().setRpaFailureReason(value);
        }
    };

    /**
     * Never returns null; when no listener is set, a new QuaririaParkListener is created and kept.
     */
    public QuaririaParkListener getParkListener() {
        if (parkListener == null) {
            parkListener = new QuaririaParkListener();
        }
        return parkListener;
    }

    public ParkTimeOutManager getParkTimeOutManager() {
        // Created with the no-argument constructor on first use; the field is public, so a
        // subclass can assign its own instance beforehand.
        if (parkTimeOutManager == null) {
            parkTimeOutManager = new ParkTimeOutManager();
        }
        return parkTimeOutManager;
    }

    public ParkingDataSender getParkingDataSender() {
        if (parkingDataSender == null) {
            // Built once with parkVin as it is at this first call, so a later change to parkVin
            // does not reach an existing sender; sendSendDataCallback is attached here.
            parkingDataSender = new ParkingDataSender(parkVin, sendSendDataCallback);
        }
        return parkingDataSender;
    }

    public void setParkListener(QuaririaParkListener parkListener) {
        // Replaces the listener for all later callbacks; passing null makes getParkListener create
        // a fresh default on its next call.
        this.parkListener = parkListener;
    }

    /**
     * 发送泊车数据
     */
    public void startSendParkData() {
        // Like setRpaDeviceStatus and setRpaCheckRequest below, this delegates to the lazily
        // created sender.
        getParkingDataSender().startSendParkData();
    }

    /**
     * 设置RPA设备状态
     */
    public void setRpaDeviceStatus(int status) {
        getParkingDataSender().setRpaDeviceStatus(status);
    }

    public void setRpaCheckRequest(int value) {
        getParkingDataSender().setRpaCheckRequest(value);
    }

    private void parkTimeOut(final int quaririaParkError) {
        // Shared by all three timeouts: posts a task that reports one exception built from the
        // given code through onParkStop, then sends the default cancel.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> parkExceptions = new ArrayList<>(1);
                parkExceptions.add(QuaririaParkException.toQuaririaException(quaririaParkError));
                getParkListener().onParkStop(parkExceptions);
                sendCancelParkDataToBle();
            }
        });
    }
}
