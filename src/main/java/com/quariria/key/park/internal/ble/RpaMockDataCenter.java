/*
 * Feeds canned RPA frames to ParkingBleManager.onDataReceive every 100 ms, with a fixed string as
 * vin. startSendData resets state and starts a fresh Timer. The first 20 ticks repeat one frame,
 * and only while startHandShake is true does currentCount move on through a sequence of frames,
 * ending with one frame repeated on every tick. setStartHandShake and startParking are the
 * controls callers use while the timer runs.
 */
package com.quariria.key.park.internal.ble;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.util.Timer;
import java.util.TimerTask;

public class RpaMockDataCenter {
    /**
     * Created on the first getInstance call, without any locking.
     */
    public static RpaMockDataCenter instance;

    public static RpaMockDataCenter getInstance() {
        if (instance == null) {
            instance = new RpaMockDataCenter();
        }
        return instance;
    }

    /**
     * Replaced in startSendData, because a cancelled Timer cannot schedule new tasks.
     */
    public Timer timer = new Timer();
    /**
     * Drives both phases: below 20 it selects the opening frame, 20 to 159 the handshake bands,
     * and 160 or more the last frame.
     */
    public int currentCount = 0;
    public int parkCount = 0;

    public boolean startHandShake = false;

    public boolean startParking = false;

    /**
     * Unlike reset, this leaves startHandShake as it is; the timer is stopped either way.
     */
    public void cancel() {
        LogUtils.i(this, "取消mock数据");
        timer.cancel();
        startParking = false;
        currentCount = 0;
        parkCount = 0;
    }

    public void reset() {
        timer.cancel();
        currentCount = 0;
        parkCount = 0;
        startHandShake = false;
        startParking = false;
    }

    public void setStartHandShake(boolean startHandShake) {
        this.startHandShake = startHandShake;
    }

    /**
     * Clearing startHandShake stops the handshake frames from the next tick on; currentCount keeps
     * its value.
     */
    public void startParking() {
        startParking = true;
        startHandShake = false;
    }

    public void startSendData() {
        reset();
        LogUtils.i(this, "enter startSendData");
        // A new Timer is needed because reset() cancelled the previous one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 20 ticks, about 2 s, of the opening frame; if startHandShake is already true,
                // the tick that lifts currentCount to 20 also sends the first handshake frame.
                if (currentCount < 20) {
                    ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C10005540418E052000000A43"));
                    currentCount += 1;
                }
                // The bands are separate ifs, so crossing a bound runs the next band in the same
                // tick: currentCount 29 sends one frame, becomes 30, and the 30..49 frame follows
                // at once. Without the flag, counting stops at 20 and nothing more is sent.
                if (startHandShake) {
                    if (currentCount >= 20 && currentCount < 30) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005548018E40A8000E0DB0"));
                        currentCount += 1;
                    }
                    if (currentCount >= 30 && currentCount < 50) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E652800090DB0"));
                        currentCount += 1;
                    }
                    if (currentCount >= 50 && currentCount < 80) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E653800090DB0"));
                        currentCount += 1;
                    }
                    if (currentCount >= 80 && currentCount < 100) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E653820090DB0"));
                        currentCount += 1;
                    }
                    if (currentCount >= 100 && currentCount < 120) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E653800090DB0"));
                        currentCount += 1;
                    }
                    if (currentCount >= 120 && currentCount < 160) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E654801010DB0"));
                        currentCount += 1;
                    }
                    // currentCount is not incremented here, so this frame repeats on every tick
                    // until the timer is cancelled or the flag is cleared.
                    if (currentCount >= 160) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A1000E0001100C20005508018E651801010DB0"));
                    }

                }
            }
        }, 0, 100);
    }
}
