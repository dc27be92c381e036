/*
 * Replays canned vehicle frames into ParkingBleManager.onDataReceive on a timer, moving through
 * phases set by counters and by the pathSelect and startParking flags that callers flip through
 * selectPath and startParking. startSendData resets all state, starts a new Timer that ticks every
 * 100 ms with no initial delay, and each tick picks frames from the counters; startSendPathData is
 * called from inside that tick. Every frame is passed with the same fixed string as its vin, so it
 * is handled only once something is registered in the manager and that vehicle's connection
 * reports state 0.
 */
package com.quariria.key.park.internal.ble;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.ByteTools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * mock数据下发
 */
public class MockDataCenter {
    /**
     * Created lazily on the first getInstance call, without any locking.
     */
    public static MockDataCenter instance;

    public static MockDataCenter getInstance() {
        if (instance == null) {
            instance = new MockDataCenter();
        }
        return instance;
    }

    /**
     * Replaced in startSendData, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    public Timer timer = new Timer();
    /**
     * Counts ticks of the opening phase; together with pathSelect it decides when the path frame
     * and the second frame are sent.
     */
    public int currentCount = 0;
    /**
     * Counts ticks sent while a path is selected and parking has not started.
     */
    public int pathMatchCount = 0;
    /**
     * Steps through the parking sequence; the parking phase sends nothing once this reaches 130.
     */
    public int parkCount = 0;

    public boolean pathSelect = false;

    public boolean startParking = false;

    /**
     * Same state reset as reset(), plus a log line; after it no frames are sent until
     * startSendData runs again.
     */
    public void cancel() {
        LogUtils.i(this, "取消mock数据");
        timer.cancel();
        startParking = false;
        pathSelect = false;
        currentCount = 0;
        pathMatchCount = 0;
        parkCount = 0;
    }

    public void reset() {
        timer.cancel();
        currentCount = 0;
        pathMatchCount = 0;
        parkCount = 0;
        startParking = false;
        pathSelect = false;
    }

    public void selectPath() {
        pathSelect = true;
    }

    public void startParking() {
        startParking = true;
    }

    public void startSendData() {
        // Cancels the previous timer and clears counters and flags, so a restart always begins
        // from the opening phase.
        reset();
        LogUtils.i(this, "enter startSendData");
        // A new Timer is required because reset() cancelled the old one, and scheduling on a
        // cancelled Timer throws IllegalStateException.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first 20 ticks (about 2 s at 100 ms) send the same frame; when the increment
                // brings currentCount to 15 through 20, i.e. on ticks 15 to 20, the path frame
                // also goes out unless a path is already selected.
                if (currentCount < 20) {
                    ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000000000000000"));
                    currentCount += 1;
                    if (currentCount >= 15) {
                        startSendPathData();
                    }
                }
                // From tick 20 on, while no path is selected, a second frame repeats each tick and
                // currentCount keeps rising; on tick 20 itself both this block and the one above
                // run.
                if (currentCount >= 20) {
                    if (!pathSelect) {
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000010000000000"));
                        currentCount += 1;
                    }
                }

                // After selectPath, this frame repeats on every tick until startParking is called.
                if (pathSelect && !startParking) {
                    ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000020020000000"));
                    pathMatchCount += 1;
                }

                // The bands are separate ifs, not else-if, so a tick that lifts parkCount onto the
                // next band's lower bound also runs that band: parkCount 9 sends the first frame,
                // becomes 10, and the 10..19 frame goes out in the same tick. Past 130 nothing is
                // sent here, though the timer keeps ticking.
                if (startParking) {
                    if (parkCount < 10) {
                        LogUtils.i(this, "park count < 10");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000030020000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 10 && parkCount < 20) {
                        LogUtils.i(this, "park count >= 10 && park count < 20");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B0000000000000B0020000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 20 && parkCount < 40) {
                        LogUtils.i(this, "park count >= 20 && park count < 30");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000030020000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 30 && parkCount < 50) {
                        LogUtils.i(this, "park count >= 30 && park count < 50");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000030020000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 50 && parkCount < 90) {
                        LogUtils.i(this, "park count >= 30 && park count < 90");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000040011000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 90 && parkCount < 110) {
                        LogUtils.i(this, "park count >= 90 && park count < 110");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B000000000000010011000000"));
                        parkCount += 1;
                    }
                    if (parkCount >= 110 && parkCount < 130) {
                        LogUtils.i(this, "park count >= 110 && park count < 130");
                        ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A00001310B00000000000001000F000000"));
                        parkCount += 1;
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Sends the path frame only while no path is selected; it is called from the timer tick.
     */
    public void startSendPathData() {
        if (!pathSelect) {
            ParkingBleManager.getInstance().onDataReceive("YF0000060371B70AA", ByteTools.hexStringToBytes("D0A100A0000130202100000000000000000000000000000000000000000000000000000000000000"));
        }
    }
}
