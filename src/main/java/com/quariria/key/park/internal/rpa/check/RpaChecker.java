/*
 * Checks whether the vehicle is ready for remote parking from a status byte array and reports one
 * code at a time to a Callback. executeCheck stores the callback, decodes flags from the array and
 * then picks a code in priority order: stop conditions first, then self-check failure, then
 * fixable failures, and finally a pass. The last reported failure and pass are remembered, so a
 * condition that stays the same across repeated status updates is reported only once. A fixable
 * failure starts a main-looper timeout that calls onStop(10042) unless a pass cancels it first.
 */
package com.quariria.key.park.internal.rpa.check;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;
import com.quariria.key.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class RpaChecker {
    public static final int MSG_SELF_CHECK_TIME_OUT = 1005;
    /**
     * 122000 ms and 32000 ms respectively.
     */
    public static final long TWO_MINUTE_TIMEOUT = 1000 * 122;
    public static final long NORMAL_TIMEOUT = 1000 * 32;
    public boolean gearPAndEpbApplied = false;          //档位及EPB状态
    public boolean cameraFail = false;                 //摄像头故障
    public boolean doorNotClose = false;               //车门未关
    public boolean trunkNotClose = false;              //后备箱未关
    public boolean rangeAtLeastThreeMetre = false;       //遥控钥匙距离异常
    public boolean mobileRangeToClose = false;               //遥控钥匙距离车太近
    public boolean mobileRangeToFar = false;                 //遥控钥匙距离车太远
    public boolean chargPlugLocked = false;                  //检测到充电枪
    public boolean selfCheckPassed = false;                      //自检是否通过
    public int apaStatus = 0x00;                                      //apaStatus             : APA状态
    public int apaDriverRequest = 0x00;                               //apaDriverRequest      :APA车主请求
    /**
     * -1 means no failure is currently recorded. It holds stop codes as well as fail codes.
     */
    public int lastFailCode = -1;                         // 用来保存上次自检失败的错误码
    public int lastPassedCode = -1;
    public Handler handler;
    public Callback checkCallback;

    /**
     * The callback is replaced on every call, and the timeout handler uses whichever one was
     * stored last.
     */
    public void executeCheck(byte[] status, Callback checkCallback) {
        this.checkCallback = checkCallback;
        parseVehicleInfo(status);
        processResult();
    }

    /**
     * Returns the first match in this order: door, trunk, too close, too far, out of range. With
     * both a door and the trunk open, only 10007 is reported.
     */
    private int getFailErrorCode() {
        List<Integer> result = new ArrayList<>(1);
        if (doorNotClose) {
            return 10007;// 车门未关
        }
        if (trunkNotClose) {
            return 10008;// 后备箱未关
        }
        if (mobileRangeToClose) {
            return 10010;// 遥控钥匙距离太近
        }
        if (mobileRangeToFar) {
            return 10011;// 遥控钥匙距离太远
        }
        if (rangeAtLeastThreeMetre) {
            return 10009;// 遥控钥匙距离超出范围
        }
        return -1;
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_SELF_CHECK_TIME_OUT:
                            // lastFailCode is left unchanged, so the same failure code is not
                            // reported again after the timeout.
                            checkCallback.onStop(10042);
                            break;
                    }
                    return false;
                }
            });
        }
        return handler;
    }

    private int getStopErrorCode() {
        // Low battery, read through SystemUtil, takes priority over every vehicle-side stop.
        if (SystemUtil.getBatteryCapacity(InitBusiness.getAppContext()) <= 10) {//电池电量不高于10
            return 10012;// 电量过低
        }
        if (chargPlugLocked) {// 车辆连接在充电桩上禁止泊入
            return 10013;
        }
        if (cameraFail) {
            return 10004;// camera fail
        }
        if (gearPAndEpbApplied) {
            return 10005;
        }
        return -1;
    }

    /**
     * 解析APA状态
     *
     * @param status
     */
    private void parseApaStatus(byte[] status) {
        // >> binds tighter than &, so this takes bits 4-6 of byte 7. For example, 0x25 gives 2.
        apaStatus = status[7] >> 4 & 0x07;
    }

    private void parseCamera(byte[] status) {
        // The shift sign-extends to 0 or -1, which is why the test below masks it with 0x01.
        int allOffLine = status[4] >> 7;
        int leftCameraErr = status[4] >> 6 & 0x1;
        int rightCameraErr = status[4] >> 5 & 0x1;
        int backCameraErr = status[4] >> 4 & 0x1;
        // Request value 0x04 also counts as a camera failure, which relies on apaDriverRequest
        // having been set earlier in parseVehicleInfo.
        cameraFail = (allOffLine & 0x01) == 1 || leftCameraErr == 1 || rightCameraErr == 1 || backCameraErr == 1
                || apaDriverRequest == 0x04;
    }

    /**
     * 充电枪连接状态
     */
    private void parseChargingPlugStatus(byte[] status) {
        int chargePlugFlag = status[3] & 0x03;
        // A plug reading of 1 is ignored while the request is 0x0B, so the self-check failure code
        // takes over instead.
        chargPlugLocked = chargePlugFlag == 0x01 && apaDriverRequest != 0x0B;
    }

    private void parseGearPAndEpb(byte[] status) {
        // This reads the same five bits as apaDriverRequest, so the flag is true exactly when that
        // request equals 3.
        int iGear = status[9] & 0x1F;
        gearPAndEpbApplied = iGear == 0x03;
    }

    /**
     * 解析遥控钥匙距离状态
     *
     * @param parseVehicle
     */
    private void parseMobileRange(byte[] parseVehicle) {
        // Range faults count only while apaStatus is 2. The 2-bit range field in byte 0 reads 1
        // for too close and 3 for too far.
        rangeAtLeastThreeMetre = apaDriverRequest == 0x08 && apaStatus == 0x02;
        int mobileRangeStatus = (parseVehicle[0] >> 6) & 0x03;
        mobileRangeToClose = mobileRangeStatus == 0x01
                && apaStatus == 0x02 && apaDriverRequest != 0x0B;
        mobileRangeToFar = mobileRangeStatus == 0x03
                && apaStatus == 0x02 && apaDriverRequest != 0x0B;
    }

    /**
     * apaDriverRequest and apaStatus are set first because the camera, range and plug parsers read
     * them. The array needs at least ten bytes.
     */
    private void parseVehicleInfo(byte[] status) {
        apaDriverRequest = status[9] & 0x1F;
        parseApaStatus(status);
        parseGearPAndEpb(status);
        parseCamera(status);
        parseAllDoorStatus(status);
        parseMobileRange(status);
        parseChargingPlugStatus(status);
        selfCheckPassed = isParkCheckPassed(status);
    }

    /**
     * Example: an open door gives 10007, which is reported through onResult and starts the 122 s
     * timeout. Later identical statuses report nothing. Once the door closes and the self-check
     * passes, the timer is cancelled and onResult(0) is sent once.
     */
    private void processResult() {
        int errorCode = 0;
        // Stop codes come first; a stop identical to the last reported code is suppressed rather
        // than being sent again.
        errorCode = getStopErrorCode();
        if (errorCode != -1 && errorCode != lastFailCode) {
            LogUtils.i(this, "receive check stop exception, the error code is " + errorCode);
            lastFailCode = errorCode;
            checkCallback.onStop(lastFailCode);
            return;
        }
        // When no stop code is found, errorCode is -1 at this point, and request 0x0B replaces it
        // with 10006.
        if (apaDriverRequest == 0x0B) {// 自检失败
            errorCode = 10006;
        }
        if (errorCode != -1 && errorCode != lastFailCode) {
            LogUtils.i(this, "receive check stop exception, the error code is " + errorCode);
            lastFailCode = errorCode;
            checkCallback.onStop(lastFailCode);
            return;
        }
        // A repeated stop or 10006 ends processing silently, so no fail or pass result is reported
        // while it lasts.
        if (errorCode != -1) {
            return;
        }
        errorCode = getFailErrorCode();
        // Clearing the record lets the pass branch run in this same call. It also lets the same
        // failure be reported again if it comes back later.
        if (errorCode == -1) {
            lastFailCode = -1;
        }
        if (errorCode != -1 && errorCode != lastFailCode) {// 因为一直刷新检测，所以重复的错误里面不需要一直上报
            // Clearing the pass record makes the next pass be reported again.
            lastPassedCode = -1;
            lastFailCode = errorCode;
            LogUtils.i(this, "receive check fail exception, the error code is " + errorCode);
            // For 10007 this picks TWO_MINUTE_TIMEOUT, 122000 ms.
            startSelfCheckTimeOut(needMinuteTwoMinFailed(lastFailCode) ? TWO_MINUTE_TIMEOUT : NORMAL_TIMEOUT);
            checkCallback.onResult(lastFailCode);
        } else if (lastFailCode != -1) {
            // 仍有未恢复的失败项
        } else {
            // This is reached only with no recorded failure, so any pending timeout is cancelled.
            removeSelfCheckTimeOut();
            errorCode = (selfCheckPassed == true) ? 0 : -1;
            if (errorCode == -1) {
                lastPassedCode = -1;
            }
            // 0 is reported once, and later passes stay silent until a failure or a non-passing
            // status resets lastPassedCode.
            if (errorCode != -1 && errorCode != lastPassedCode) {
                lastPassedCode = errorCode;
                LogUtils.i(this, "===自检成功===");
                checkCallback.onResult(0);
            }
        }
    }

    private void removeSelfCheckTimeOut() {
        if (getHandler().hasMessages(MSG_SELF_CHECK_TIME_OUT)) {
            LogUtils.i(this, "移除了自检失败的超时");
            getHandler().removeMessages(MSG_SELF_CHECK_TIME_OUT);
        }
    }

    private void startSelfCheckTimeOut(long timeOut) {
        LogUtils.i(this, "开始了自检失败的超时，超时时间为：" + timeOut);
        // Removing the old timeout first keeps at most one pending, so the new duration replaces
        // the old one.
        removeSelfCheckTimeOut();
        getHandler().sendEmptyMessageDelayed(MSG_SELF_CHECK_TIME_OUT, timeOut);
    }

    public boolean isParkCheckPassed(byte[] data) {
        RpaVehicleStatus vehicleStatus = RpaVehicleStatusParser.getVehicleStatus(data);
        // A pass needs remoteParkingEnable to be 1 and the request to be 9, both as decoded by
        // RpaVehicleStatusParser.
        return vehicleStatus.remoteParkingEnable == 1 && vehicleStatus.apaDriverRequest == 9;
    }

    public void parseAllDoorStatus(byte[] parseVehicle) {
        // Bits 2-5 of byte 1 are the four doors, and any set bit counts as open: 0x08 gives 2,
        // which means a door is open.
        int doorOpen = (parseVehicle[1] >> 2) & 0x0F;
        int trunkOpen = parseVehicle[1] & 0x01;
        doorNotClose = doorOpen != 0;
        trunkNotClose = trunkOpen == 1;
    }

    /**
     * Only the timer is cleared. The last codes stay recorded, so a code that was already reported
     * is not sent again after the reset.
     */
    public void reset() {
        removeSelfCheckTimeOut();
    }

    // 判断该自检失败是否使用2分钟的超时
    private boolean needMinuteTwoMinFailed(int errorCode) {
        // Returns true for the five fixable codes and for 10036.
        if (errorCode == 10008
                || errorCode == 10007
                || errorCode == 10009
                || errorCode == 10010
                || errorCode == 10011
                || errorCode == 10036
                ) {
            return true;
        }
        return false;
    }

    /**
     * onResult receives 0 for a pass or a fail code. onStop receives a stop code, 10006, or 10042
     * when the self-check timeout expires.
     */
    public interface Callback {
        void onResult(int code);

        void onStop(int reasonCode);
    }
}
