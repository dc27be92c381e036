/*
 * Runs the remote parking flow for one vehicle by holding one parking session in rpaParking and
 * relaying its lifecycle events to a QuaririaParkListener. A park-in session is created lazily
 * when vehicle status arrives, and a park-out session is created by startParkOut. Most event
 * overrides call the base class, log, then post the listener call to the main thread through
 * MainHandler. Cancel, enable park-in and set-direction commands each run on a new thread and act
 * on whatever session is held when that thread runs. Vehicle challenge data goes straight to
 * RpaChallengeAnswer, and onParkingReset or reset drops the session so a new one can start.
 */
package com.quariria.key.park.internal.rpa;

import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.internal.rpa.base.RpaBase;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.challenge.RpaChallengeAnswer;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.parkin.RpaParkingIn;
import com.quariria.key.park.internal.rpa.parkout.RpaParkingOut;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * rpa业务实现
 **/
public class RpaBusiness extends RpaBase {

    public final RpaChallengeAnswer rpaChallengeAnswer;

    public QuaririaParkListener parkingListener;

    public RpaParkingBase rpaParking;

    public final String vin;

    /**
     * Listener calls go through here so they reach the caller on the main thread rather than the
     * BLE or worker thread that raised the event.
     */
    private void runOnUiThread(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }

    public RpaBusiness(String vin) {
        this.vin = vin;
        rpaChallengeAnswer = new RpaChallengeAnswer(vin);
    }

    /**
     * Any status arriving while no session is held starts a park-in session; park-out sessions are
     * only created by startParkOut.
     */
    private RpaParkingBase getRpaParking() {
        if (rpaParking == null) {
            LogUtils.i(this, "enter rpa parking in");
            rpaParking = new RpaParkingIn(vin, parkingInCallback);
        }
        return rpaParking;
    }


    @Override
    public void cancelParking() {
        super.cancelParking();
        // The field is read when the thread runs, so if the session was reset in between, nothing
        // is cancelled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (rpaParking != null) {
                    rpaParking.cancelParking();
                }
            }
        }).start();
    }

    public void enableParkingIn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the held session is park-out or absent.
                if (rpaParking instanceof RpaParkingIn) {
                    ((RpaParkingIn) rpaParking).enableParkingIn();
                }
            }
        }).start();
    }

    public QuaririaParkListener getParkingListener() {
        // A default listener is created when none was set, so event delivery never calls into
        // null.
        if (parkingListener == null) {
            parkingListener = new QuaririaParkListener();
        }
        return parkingListener;
    }

    @Override
    public void onParkingCheckResult(final int resultCode) {
        super.onParkingCheckResult(resultCode);
        LogUtils.i(this, "enter parking check result, the result code is " + resultCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> list = new ArrayList<>();
                list.add(QuaririaParkException.toQuaririaException(resultCode));
                // Status is 0 only for resultCode 0 and 1 for any other code, e.g. 5 gives 1; the
                // list always holds one exception built from the code, even for 0.
                getParkingListener().onParkSelfCheckResult(resultCode == 0 ? 0 : 1, list);
            }
        });
    }

    @Override
    public void onParkingInComplete() {
        super.onParkingInComplete();
        LogUtils.i(this, "enter parking in complete");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkInComplete();
            }
        });
    }

    @Override
    public void onParkingInCompleteWithWarning(final List<QuaririaParkInWarning> warnings) {
        super.onParkingInCompleteWithWarning(warnings);
        LogUtils.i(this, "enter parking in complete warning");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkInCompleteWarning(warnings);
            }
        });
    }

    @Override
    public void onParkingOutComplete() {
        super.onParkingOutComplete();
        LogUtils.i(this, "enter parking out complete");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkOutComplete();
            }
        });
    }

    @Override
    public void onParkingOutResult(final int resultCode, final QuaririaVehicleCommandResponse response) {
        super.onParkingOutResult(resultCode, response);
        LogUtils.i(this, "enter parking out result, the result code is " + resultCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> list = new ArrayList<>();
                list.add(QuaririaParkException.toQuaririaException(resultCode));
                // Success is reported only for resultCode 0; the response object is passed through
                // unchanged.
                getParkingListener().onStartParkOutResult(resultCode == 0, list, response);
            }
        });
    }

    @Override
    public void onParkingPause(final int code) {
        super.onParkingPause(code);
        LogUtils.i(this, "enter parking pause, the result code is " + code);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> list = new ArrayList<>();
                list.add(QuaririaParkException.toQuaririaException(code));
                getParkingListener().onParkPause(list);
            }
        });
    }

    @Override
    public void onParkingReset() {
        super.onParkingReset();
        LogUtils.i(this, "enter parking rest, the rpa parking is finish");
        // Only clears the session, without a listener call, so the next status or startParkOut
        // begins a fresh session.
        rpaParking = null;
    }

    @Override
    public void onParkingResume() {
        super.onParkingResume();
        LogUtils.i(this, "enter parking resume");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkResume();
            }
        });
    }

    @Override
    public void onParkingStop(final int code) {
        super.onParkingStop(code);
        LogUtils.i(this, "enter on parking stop, the result code is " + code);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> list = new ArrayList<>();
                list.add(QuaririaParkException.toQuaririaException(code));
                getParkingListener().onParkStop(list);
            }
        });
    }

    @Override
    public void onReceiveParkingIn() {
        super.onReceiveParkingIn();
        LogUtils.i(this, "enter receive parking in ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onReceiveParkIn();
            }
        });
    }


    public void onReceiveVehicleChallengeInfo(int dataId, int length, byte[] data) {
        rpaChallengeAnswer.answer(dataId, length, data);
    }

    public void onReceiveVehicleInfo(BleVehicleParkInfoResponse response, String vin) {
        // Data must be at least 12 bytes; null or shorter data is only logged and reaches neither
        // the session nor the listener.
        if (response.getData() != null && response.getData().length >= 12) {
            // The session sees the status before the listener, and this call may create a park-in
            // session.
            getRpaParking().onReceiveStatus(response.getData());
            final byte[] status = response.getData();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getParkingListener().onReceiveParkStatus(status);
                }
            });
        } else {
            LogUtils.i(this, "车端泊车数据格式不正确");
        }
    }

    @Override
    public void onRevokeParkingIn() {
        super.onRevokeParkingIn();
        LogUtils.i(this, "enter parking in revoke");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onRevokeParkIn();
            }
        });
    }

    public void onVehicleDisConnected() {
        // Only an active session is stopped; with no session a disconnect is silent.
        if (rpaParking != null) {
            LogUtils.i(this, "receive disconnect when rpa");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<QuaririaException> list = new ArrayList<>(1);
                    // The listener gets a stop with the fixed code 10072.
                    list.add(QuaririaParkException.toQuaririaException(10072));
                    getParkingListener().onParkStop(list);
                }
            });
            // Runs at once on the calling thread, while the listener's stop is posted, so the
            // session handles the disconnect before the listener hears of it.
            rpaParking.onVehicleDisconnect();
        }
    }

    public QuaririaParkConfig queryVehicleConfig() {
        // Returns null when no session is active.
        return rpaParking == null ? null : rpaParking.getConfig();
    }

    public void reset() {
        // Drops the session without cancelling it or notifying the listener.
        rpaParking = null;
    }

    public void setEffectivelyTouching(boolean effectivelyTouching) {
        if (rpaParking != null) {
            rpaParking.setEffectivelyTouching(effectivelyTouching);
        }
    }

    public void setParkListener(QuaririaParkListener parkingListener) {
        this.parkingListener = parkingListener;
    }

    public void setParkOutDirection(final int parkOutDirection) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the held session is park-in or absent.
                if (rpaParking instanceof RpaParkingOut) {
                    ((RpaParkingOut) rpaParking).setParkOutDirection(parkOutDirection);
                }
            }
        }).start();
    }

    public void startParkOut() {
        // Only one session at a time: if any session is held, even park-in, park-out is refused
        // with code 10071 and an empty response.
        if (rpaParking != null) {
            LogUtils.i(this, "now have parking business");
            List<QuaririaException> list = new ArrayList<>(1);
            list.add(QuaririaParkException.toQuaririaException(10071));
            // This failure is delivered directly on the calling thread, not posted like the other
            // listener events.
            getParkingListener().onStartParkOutResult(false, list, new QuaririaVehicleCommandResponse());
        } else {
            LogUtils.i(this, "enter rpa parking out");
            // The session is stored before the thread starts, so a second startParkOut made
            // meanwhile is refused.
            rpaParking = new RpaParkingOut(vin, parkingOutCallback);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ((RpaParkingOut) rpaParking).startParkOut(vin);
                }
            }).start();
        }
    }
}
