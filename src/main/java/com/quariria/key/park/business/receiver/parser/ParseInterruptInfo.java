/*
 * Turns the interrupt field of a park-info frame into pause and resume callbacks.
 * parseParkInterrupt first sets three flags from data[8], then builds a list of park error codes
 * and compares it with lastFailReasons. onParkPause fires only when the list changes, and
 * onParkResume only when a non-empty list becomes empty.
 */
package com.quariria.key.park.business.receiver.parser;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.business.exception.QuaririaParkException;
import com.quariria.key.park.business.receiver.parser.callback.ParseVehicleInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class ParseInterruptInfo {
    /**
     * Holds the reasons from the last reported pause and persists between frames.
     */
    public List<QuaririaException> lastFailReasons = new ArrayList<>(1);

    public boolean userNotPress;
    public boolean foundObstacleInTrajectory;
    public boolean mobileOutOfReasonableRange;

    /**
     * Returns true when the sizes differ or any code differs at the same position, and always
     * replaces the stored list. Two empty lists give false.
     */
    private boolean canCallBackCheckFail(List<QuaririaException> newFailReasons) {
        boolean result = true;
        if (lastFailReasons == null) {
            lastFailReasons = new ArrayList<>(1);
        }
        if (lastFailReasons.size() == newFailReasons.size()) {
            result = false;
            for (int i = 0; i < newFailReasons.size(); i++) {
                if (lastFailReasons.get(i).getErrorCode() != newFailReasons.get(i).getErrorCode()) {
                    result = true;
                    break;
                }
            }
        }
        lastFailReasons.clear();
        lastFailReasons.addAll(newFailReasons);
        return result;
    }

    public void parseParkInterrupt(byte[] data, ParseVehicleInfoCallback parseVehicleInfoCallback) {
        parseInterrupt(data);
        processResult(parseVehicleInfoCallback);
    }

    private void parseInterrupt(byte[] data) {
        // All three flags read the same three-bit field from bits 5-7, so at most one is true, for
        // the values 1, 4 or 5.
        userNotPress = ((data[8] >> 5) & 0b111) == 1;
        foundObstacleInTrajectory = ((data[8] >> 5) & 0b111) == 4;
        mobileOutOfReasonableRange = ((data[8] >> 5) & 0b111) == 5;
    }

    private void processResult(ParseVehicleInfoCallback parseVehicleInfoCallback) {
        // Code 4 on two frames and then 0 gives one onParkPause with 10035, then onParkResume. Two
        // empty lists in a row call nothing.
        List<QuaririaException> failReasons = new ArrayList<>(1);
        //用户没有主动按按钮
        if (userNotPress) {
            failReasons.add(QuaririaParkException.toQuaririaException(10034));
        }
        //发现轨迹中有障碍物
        if (foundObstacleInTrajectory) {
            failReasons.add(QuaririaParkException.toQuaririaException(10035));
        }
        //手机超出合理范围
        if (mobileOutOfReasonableRange) {
            failReasons.add(QuaririaParkException.toQuaririaException(10036));
        }
        //failReasons list长度为0，说明没有用泊车中断状态了，lastFailReasons存在即将中断状态，说明处于恢复状态
        if (failReasons.size() == 0 && lastFailReasons.size() > 0) {
            //清空中断异常
            lastFailReasons.clear();
            //回调告诉业务方处于泊车中状态
            parseVehicleInfoCallback.onParkResume();
            LogUtils.i(this, "已经没有了泊车中断信息，清除缓存中断信息");
        } else if (canCallBackCheckFail(failReasons)) {
            //判断可以回调失败封装的原因列表失败
            LogUtils.i(this, "泊车过程中收到了泊车暂停的信号");
            parseVehicleInfoCallback.onParkPause(failReasons);
        }
    }


}
