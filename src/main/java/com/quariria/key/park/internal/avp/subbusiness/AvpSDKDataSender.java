/*
 * Keeps an 8-byte parking status frame going to the vehicle over BLE while canSendData is true. A
 * background loop starts one write thread per frame and then waits on mutex for up to 5 seconds,
 * so a write callback that notifies lets the next frame go out at once. Each frame is rebuilt from
 * the fields that the handshake, start, pause, cancel, select and fail-reason calls set.
 * cancelParking and completeParking stop sending after 3 seconds unless a newer handshake has
 * begun, which sendSession tracks.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.components.dependence.ble.exception.BleWriteError;
import com.quariria.key.components.dependence.ble.callback.BleWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.avp.request.AvpSDKDataRequest;
import com.quariria.key.park.business.constants.RpaDeviceFailReason;
import com.quariria.key.park.business.constants.RpaDeviceStatus;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;
import com.quariria.key.util.SystemUtil;

public class AvpSDKDataSender {
    // 发送业务数据的计数器
    public int msgCount = 0;
    // 发送业务数据的心跳位
    public byte heartBeat = 0;
    // 泊车过程中选择的轨迹id
    // 默认值为0，
    public int pathSelect;
    // SBM测RPA设备状态
    public int sbmRPADeviceSt;
    // RPA失败原因
    public int failReason;
    // 遥控器泊车开始按键状态
    public int rpaButtonStatus;
    /**
     * The validity bit for rpaButtonStatus, packed at bit 1 of byte 3.
     */
    public int rpaButtonStatusValid;
    // 遥控器泊车取消按键状态
    public int rpaCancelButtonStatus;
    public int rpaCancelButtonStatusValid;
    /**
     * Packed at bit 4 of byte 3; startParking sets it to 1, pause, cancel and complete set it to
     * 0, and reset leaves it unchanged.
     */
    public int initGestureStatus;
    // 是否协商成功
    public int avpAgree;
    // 是否继续发送业务数据
    public boolean canSendData;
    /**
     * One request object is reused for every frame, and each pass overwrites its bytes.
     */
    public final AvpSDKDataRequest avpSDKDataRequest;
    /**
     * The loop waits on this lock, and write callbacks notify it to release the next frame early.
     */
    public final Object mutex = new Object();
    public final String connectVin;
    // 连续写失败次数
    public int continuousFailTimes = 0;
    // 当前发送会话编号，延时停止任务只对所属会话生效
    private volatile int sendSession = 0;

    public AvpSDKDataSender(String vin) {
        connectVin = vin;
        avpSDKDataRequest = new AvpSDKDataRequest();
        // 重置当前设计，不再发送泊车业务数据
        canSendData = false;
        ParkingBleManager.getInstance().resetParkingSender(vin);
    }

    private void startIntervalSender() {
        final Thread noticeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        });
        noticeThread.start();
    }

    private void loop() {
        LogUtils.i(this, "开始发送泊车数据");
        // The flag is checked once per pass, so a stop takes effect only after the current wait
        // ends, up to 5 seconds later.
        while (isCanSendData()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final long startTime = System.currentTimeMillis();
                    final AvpSDKDataRequest playTextRequest = getAvpSDKDataRequest();
                    ParkingBleManager.getInstance()
                            .send(connectVin, playTextRequest, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int code, int msgId, byte[] result) {
                                    LogUtils.i(this, "泊车数据写数据成功数据为：" + ByteTools.hexBytes2String(result) + "耗时：" + (System.currentTimeMillis() - startTime));
                                    continuousFailTimes = 0;
                                    synchronized (mutex) {
                                        mutex.notify();
                                    }
                                }

                                @Override
                                public void onWriteFailure(BleWriteError bleException) {
                                    LogUtils.i(this, "=====泊车数据写数据失败，耗时：" + (System.currentTimeMillis() - startTime));
                                    // After three failures in a row the callback stops notifying,
                                    // so the loop falls back to the full 5-second wait per frame
                                    // until a write succeeds.
                                    if (continuousFailTimes < 3) {
                                        synchronized (mutex) {
                                            mutex.notify();
                                        }
                                    }
                                    continuousFailTimes++;
                                }
                            }, null);
                }
            }).start();
            synchronized (mutex) {
                try {
                    // The timeout sets the pace when no callback arrives; an interrupt is logged
                    // and the loop continues.
                    mutex.wait(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.i(this, "泊车数据结束发送");
    }

    public boolean isCanSendData() {
        return canSendData;
    }

    public void setCanSendData(boolean canSend) {
        canSendData = canSend;
    }

    public void stopSendData() {
        setCanSendData(false);
    }

    public AvpSDKDataRequest getAvpSDKDataRequest() {
        final byte[] packageBytes = getPackageData();
        avpSDKDataRequest.setSendBytes(packageBytes);
        return avpSDKDataRequest;
    }

    private byte[] getPackageData() {
        final byte[] sendData = new byte[8];
        // Byte 0 is the device state shifted left by 5 plus the path id in the low bits; for
        // example, state 1 and path 3 give 0x23.
        sendData[0] = (byte) ((sbmRPADeviceSt << 5) + pathSelect);
        sendData[1] = (byte) (SystemUtil.getBatteryCapacity(SdkInitProvider.getAppContext()));
        sendData[2] = (byte) (failReason << 4);
        // Byte 3 packs flags from low bit to high: start button, its valid bit, cancel button, its
        // valid bit, gesture state, then avpAgree at bit 5.
        sendData[3] = (byte) ((avpAgree << 5) + (initGestureStatus << 4) + (rpaCancelButtonStatusValid << 3)
                + (rpaCancelButtonStatus << 2) + (rpaButtonStatusValid << 1) + rpaButtonStatus);
        // sendData[4] 暂时不用
        // sendData[5] 暂时不用
        sendData[6] = (byte) ((getAndChangeHeartBeat() << 7) + getMsgCount());
        // The checksum adds bytes 0 to 6 as signed values, XORs the sum with 0xff and truncates it
        // to a byte; bytes 4 and 5 stay 0.
        sendData[7] = (byte) ((sendData[0] + sendData[1]
                + sendData[2] + sendData[3] + sendData[4] + sendData[5] + sendData[6]) ^ 0xff);
        return sendData;
    }

    /**
     * Returns the current heartbeat and then flips it, so successive frames alternate 0, 1, 0.
     */
    private byte getAndChangeHeartBeat() {
        final byte currentHeartBeat = heartBeat;
        if (heartBeat == 0) {
            heartBeat = 1;
        } else {
            heartBeat = 0;
        }
        return currentHeartBeat;
    }

    private int getMsgCount() {
        // Uses the same 0..15 wrap as the challenge counter, so 15 is followed by 0.
        if (msgCount > 15 || msgCount < 0) {
            msgCount = 0;
        }
        return msgCount++;
    }

    public void startHandShake() {
        sbmRPADeviceSt = RpaDeviceStatus.RD_READY;
        failReason = RpaDeviceFailReason.RD_NO_FAILURE;
        // Incrementing the session cancels any pending 3-second stop from an earlier cancel or
        // complete.
        sendSession++;
        setCanSendData(true);
        startIntervalSender();
    }

    public void startParking() {
        LogUtils.i(this, "enter dataSender startParking");
        rpaButtonStatus = 1;
        rpaButtonStatusValid = 1;
        initGestureStatus = 1;
        rpaCancelButtonStatus = 0;
        rpaCancelButtonStatusValid = 0;
    }

    public void pauseParking() {
        LogUtils.i(this, "enter dataSender pauseParking");
        rpaButtonStatus = 0;
        rpaButtonStatusValid = 1;
        initGestureStatus = 0;
        rpaCancelButtonStatus = 0;
        rpaCancelButtonStatusValid = 0;
    }

    public void cancelParking() {
        LogUtils.i(this, "enter dataSender cancelParking");
        rpaButtonStatus = 0;
        rpaButtonStatusValid = 0;
        initGestureStatus = 0;
        rpaCancelButtonStatus = 1;
        rpaCancelButtonStatusValid = 1;
        sbmRPADeviceSt = RpaDeviceStatus.RD_INACTIVE;
        // Path 0 clears the selected path in the frames that follow.
        selectPath(0);
        // Captures the session so the delayed stop is dropped if startHandShake runs within the 3
        // seconds.
        final int cancelSession = sendSession;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cancelSession == sendSession) {
                    setCanSendData(false);
                }
            }
        }, 3000L);
        // If sending had stopped, this restarts the loop so the cancel flags still reach the
        // vehicle during the 3-second window.
        if (!canSendData) {
            setCanSendData(true);
            startIntervalSender();
        }
    }

    public void completeParking() {
        LogUtils.i(this, "enter dataSender completeParking");
        rpaButtonStatus = 0;
        rpaButtonStatusValid = 0;
        initGestureStatus = 0;
        rpaCancelButtonStatus = 0;
        rpaCancelButtonStatusValid = 0;
        // Unlike cancelParking, this does not restart a stopped loop; it only schedules the stop.
        final int completeSession = sendSession;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (completeSession == sendSession) {
                    setCanSendData(false);
                }
            }
        }, 3000L);
    }

    public void selectPath(int pathId) {
        pathSelect = pathId;
    }


    public void setFailReason(int reason) {
        failReason = reason;
    }

    /**
     * Clearing canSendData ends the loop at its next pass; initGestureStatus, avpAgree,
     * continuousFailTimes and sendSession are not touched.
     */
    public void reset() {
        canSendData = false;
        msgCount = 0;
        heartBeat = 0;
        pathSelect = 0;
        sbmRPADeviceSt = 0;
        failReason = 0;
        rpaButtonStatus = 0;
        rpaButtonStatusValid = 0;
        rpaCancelButtonStatus = 0;
        rpaCancelButtonStatusValid = 0;
    }
}
