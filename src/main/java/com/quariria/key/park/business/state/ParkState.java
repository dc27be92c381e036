/*
 * Lists the integer codes for the parking flow's states as a source-only annotation, so parameters
 * marked with it show which ints they expect without any runtime check.
 */
package com.quariria.key.park.business.state;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParkState {
    /**
     * Codes need not follow declaration order, but each must stay unique. ParkStateManager keys
     * its state set by the code's decimal string, so two equal codes would share one entry.
     */
    int STATE_NONE = 0;
    // start
    int STATE_PRE_RECEIVE_PARK_IN = 1;
    int STATE_RECEIVE_PARK_IN = 2;
    int STATE_ENABLE_PARK_IN_START = 3;
    int STATE_START_ENGINE = 4;
    int STATE_PARK_SELF_CHECK_PASSED = 6;
    int STATE_RETRY_PARK_SELF_CHECK = 5;
    int STATE_PARK_SELF_CHECK_STOP = 7;
    // 画圈
    int STATE_IS_IN_DRAW_CIRCLE = 8;
    // 泊车暂停
    int STATE_IS_PARK_PAUSE = 9;
    int STATE_IS_PARK_TERMINATE = 10;
    // 车辆掉电
    int STATE_POWER_OFF = 11;
    // select direction
    int STATE_DIRECTION_SELECT = 15;
    int STATE_IS_GUIDANCE_ACTIVE = 16;
    // 引擎启动成功
    int STATE_ENGINE_START_SUCCEED = 14;
    // 泊车功能关闭
    int STATE_FUNCTION_OFF = 17;
    // 泊入引导中,准备泊入完成
    int STATE_PARK_IN_COMPLETE = 18;
    // 等待停车中
    int STATE_COMPLETE_TO_STANDBY = 19;
    // 泊入完成
    int STATE_PARK_IN_COMPLETE_WARNING = 20;
    // 自检的按钮激活
    int STATE_ENABLE_PARK_IN_SELF_CHECK = 21;
    // 泊出按钮可激活
    int STATE_ENABLE_PARK_OUT_SELF_CHECK = 22;
    // 泊出按钮激活
    int STATE_PARK_OUT = 23;
    int STATE_REVOKE_PARK_IN = 24;
    // 泊出完成
    int STATE_PARK_OUT_COMPLETE = 12;
    // 停止发送 BleParkDataSyncRequest
    int STATE_PARK_STOP_SEND_DATA = 13;
    // sdk 主动 cancel traveling
    int STATE_SDK_CANCEL_PARK_ING = 26;
}
