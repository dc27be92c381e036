/*
 * Sends parking sync data to one vehicle over BLE at intervals. A background loop, started by
 * startHandShake or cancelParking, spawns a thread that sends getSyncRequest through
 * ParkingBleManager, then waits on mutex for up to 5 seconds. The write callback notifies mutex so
 * the next send can follow soon after a result. The parking methods only change the fields the
 * next request will carry. The loop ends when canSendData becomes false, which cancelParking and
 * completeParking schedule 3 seconds later on the main handler.
 */
package com.quariria.key.park.internal.rpa.sender;

import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.park.business.constants.RpaDeviceStatus;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

public class RpaDataSender extends BaseDataSender {
    /**
     * Loop guard: the loop thread reads it, while callers and the main handler write it.
     */
    public boolean canSendData = false;
    public final String connectVin;
    /**
     * Counts consecutive write failures and is reset to 0 by any success.
     */
    public int continuousFailTimes = 0;
    public final Object mutex = new Object();

    /**
     * Resets the manager's parking sender for this vin before any data is sent.
     */
    public RpaDataSender(String vin) {
        this.connectVin = vin;
        ParkingBleManager.getInstance().resetParkingSender(vin);
    }

    /**
     * One send thread is spawned per pass, followed by a wait. The first three consecutive
     * failures wake the loop at once, since the count is 0, 1 or 2 when checked. From the fourth
     * failure on, the count is already 3, so the loop waits the full 5 seconds before the next
     * send.
     */
    private void loop() {
        LogUtils.i(this, "开始发送泊车数据");
        while (canSendData) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long currentTIme = System.currentTimeMillis();
                    ParkingBleManager.getInstance().send(connectVin, getSyncRequest(), new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleWriteError bleWriteError) {
                            LogUtils.i(this, "=====泊车数据写数据失败，耗时：" + (System.currentTimeMillis() - currentTIme));
                            if (continuousFailTimes < 3) {
                                synchronized (mutex) {
                                    mutex.notify();
                                }
                            }
                            continuousFailTimes++;
                        }

                        @Override
                        public void onWriteSuccess(int i, int i1, byte[] bytes) {
                            LogUtils.i(this, "泊车数据写数据成功数据为：" + ByteTools.hexBytes2String(bytes) + "耗时：" + (System.currentTimeMillis() - currentTIme));
                            continuousFailTimes = 0;
                            synchronized (mutex) {
                                mutex.notify();
                            }
                        }
                    }, null);
                }
            }).start();
            // The 5000 ms timeout limits the pause when no write callback arrives.
            synchronized (mutex) {
                try {
                    mutex.wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i(this, "泊车数据结束发送");
    }

    /**
     * Runs loop on its own thread so the caller returns immediately.
     */
    private void startIntervalSender() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }).start();
    }

    /**
     * Marks cancel as pressed and valid and clears the other flags, so the requests sent over the
     * next 3 seconds carry the cancellation. If no loop is running, one is started so that this
     * data still goes out.
     */
    public void cancelParking() {
        LogUtils.i(this, "enter rpa data sender cancel parking");
        setRpaDeviceStatus(RpaDeviceStatus.RD_INACTIVE);
        direction = 0;
        rpaFailureReason = 0;
        rpaCheckRequest = 0;
        initGestureStatus = 0;
        setCancelBtnStatus(1);
        setCancelBtnStatusValid(1);
        setRpaBtnStatus(0);
        setRpaBtnStatusValid(0);
        // The stop is scheduled before the start check, so a loop started here runs for about 3
        // seconds.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCanSendData(false);
            }
        }, 3000);
        if (!canSendData) {
            setCanSendData(true);
            startIntervalSender();
        }
    }

    /**
     * Clears the same fields but leaves the cancel flags at 0. It does not start the loop, so
     * complete data goes out only if the loop is already running.
     */
    public void completeParking() {
        LogUtils.i(this, "parking complete, now send complete data");
        setRpaDeviceStatus(RpaDeviceStatus.RD_INACTIVE);
        this.direction = 0;
        this.rpaFailureReason = 0;
        this.rpaCheckRequest = 0;
        this.initGestureStatus = 0;
        setCancelBtnStatus(0);
        setCancelBtnStatusValid(0);
        setRpaBtnStatus(0);
        setRpaBtnStatusValid(0);
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCanSendData(false);
            }
        }, 3000);
    }

    /**
     * Clears the button and gesture flags but leaves the device status, direction and check
     * request unchanged.
     */
    public void pauseParking() {
        this.rpaBtnStatus = 0;
        this.rpaBtnStatusValid = 0;
        this.initGestureStatus = 0;
        this.cancelBtnStatus = 0;
        this.cancelBtnStatusValid = 0;
    }

    public void setCanSendData(boolean canSendData) {
        this.canSendData = canSendData;
    }

    /**
     * Requests a check with the device marked ready, then starts the sending loop.
     */
    public void startHandShake() {
        setRpaCheckRequest(1);
        setRpaDeviceStatus(RpaDeviceStatus.RD_READY);
        setCanSendData(true);
        startIntervalSender();
    }

    /**
     * Marks the parking button and gesture as active, clears cancel and sets the device active;
     * the next request the loop builds carries these values.
     */
    public void startParking() {
        this.rpaBtnStatus = 1;
        this.rpaBtnStatusValid = 1;
        this.initGestureStatus = 1;
        this.cancelBtnStatus = 0;
        this.cancelBtnStatusValid = 0;
        setRpaDeviceStatus(RpaDeviceStatus.RD_ACTIVE);
    }
}
