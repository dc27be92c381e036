/*
 * Table of valet-parking result codes as int constants, each with a Chinese description attached
 * through DKErrorCodeAnnotation. getDesc turns a code back into its text by scanning the class's
 * declared fields with reflection. The codes group by prefix, with 0 for success: 200xx start and
 * route failures, 201xx pre-checks, 202xx interruptions, 203xx terminations, 204xx quit reasons
 * and 205xx completion notices. Every code must stay unique, because getDesc returns the first
 * field that matches.
 */
package com.quariria.key.park.internal.avp.exception;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * 代客泊车错误码大全
 */
public class QuaririaAvpErrorCode {
    /**
     * 0 is the only success code; every other constant here reports a failure, an interruption or
     * a notice.
     */
    @DKErrorCodeAnnotation(description = "执行成功")
    public static final int OK = 0;

    /**
     * 200xx codes cover failures while starting the service or getting a route, before any vehicle
     * checks run.
     */
    @DKErrorCodeAnnotation(description = "代客泊车正在进行中，请稍后重试")
    public static final int AVP_BUSY = 20001;

    @DKErrorCodeAnnotation(description = "代客泊车启动失败")
    public static final int AVP_START_FAILED = 20002;

    @DKErrorCodeAnnotation(description = "代客泊车启动超时")
    public static final int AVP_START_TIMEOUT = 20003;

    @DKErrorCodeAnnotation(description = "代客泊车系统自检失败")
    public static final int AVP_FAILURE = 20004;

    @DKErrorCodeAnnotation(description = "代客泊车功能已关闭")
    public static final int AVP_FUNCTION_OFF = 20005;

    @DKErrorCodeAnnotation(description = "车端未响应路线")
    public static final int AVP_VEHICLE_NO_RESPONSE_ROUTE = 20006;

    @DKErrorCodeAnnotation(description = "没有可用路线")
    public static final int AVP_NO_ROUTE = 20007;

    /**
     * 201xx codes are pre-checks, conditions on doors, charging, gear, power, belts and the phone
     * that must hold before parking starts.
     */
    @DKErrorCodeAnnotation(description = "车辆正在使用中")
    public static final int AVP_CHECK_VEHICLE_IS_IN_USE = 20101;

    @DKErrorCodeAnnotation(description = "请关闭所有车门")
    public static final int AVP_CHECK_CLOSE_ALL_DOOR = 20102;

    @DKErrorCodeAnnotation(description = "充电状态下不可使用")
    public static final int AVP_CHECK_NOT_USE_IN_CHARGING_STATE = 20103;

    @DKErrorCodeAnnotation(description = "请挂入P档")
    public static final int AVP_CHECK_CHANGE_TO_P = 20104;

    @DKErrorCodeAnnotation(description = "请将车辆下电")
    public static final int AVP_CHECK_POWER_NEED_TURN_OFF = 20105;

    /**
     * Same text as AVP_INTERRUPT_FASTEN_THE_SEAT_BELT; the description alone can't tell the two
     * codes apart, so branch on the code.
     */
    @DKErrorCodeAnnotation(description = "请系好安全带")
    public static final int AVP_CHECK_FASTEN_THE_SEAT_BELT = 20106;

    @DKErrorCodeAnnotation(description = "手机在车内，请下车操作")
    public static final int AVP_CHECK_MOBILE_PHONE_IN_CAR = 20107;

    @DKErrorCodeAnnotation(description = "检索超时")
    public static final int AVP_CHECK_CHECKING_TIME_OUT = 20108;

    /**
     * 202xx codes are interruptions the user can clear, such as releasing the button, weak
     * Bluetooth signal, open doors or obstacles.
     */
    @DKErrorCodeAnnotation(description = "请持续按压按钮")
    public static final int AVP_INTERRUPT_CONTINUE_PRESS = 20201;

    @DKErrorCodeAnnotation(description = "蓝牙信号弱")
    public static final int AVP_INTERRUPT_RSSI_WEAK = 20202;

    @DKErrorCodeAnnotation(description = "请关闭车门")
    public static final int AVP_INTERRUPT_CLOSE_DOOR = 20203;

    @DKErrorCodeAnnotation(description = "请移除障碍物")
    public static final int AVP_INTERRUPT_MOVE_OBSTACLE = 20204;

    @DKErrorCodeAnnotation(description = "请系好安全带")
    public static final int AVP_INTERRUPT_FASTEN_THE_SEAT_BELT = 20205;

    /**
     * 203xx codes end a manoeuvre in progress: timers, limits, driver input, faults and lost
     * connections.
     */
    @DKErrorCodeAnnotation(description = "计时器超时")
    public static final int AVP_TERMINATE_TIME_OUT = 20301;

    @DKErrorCodeAnnotation(description = "车辆移动次数超限")
    public static final int AVP_TERMINATE_MOVE_TIMES_OVERFLOW = 20302;

    @DKErrorCodeAnnotation(description = "AVP 次数达到上限")
    public static final int AVP_TERMINATE_TIMES_OVERFLOW = 20303;

    @DKErrorCodeAnnotation(description = "车速过高")
    public static final int AVP_TERMINATE_SPEED_TO_HIGH = 20304;

    @DKErrorCodeAnnotation(description = "油门踏板开度超过阈值")
    public static final int AVP_TERMINATE_GAS_PEDAL = 20305;

    @DKErrorCodeAnnotation(description = "ACC 开启")
    public static final int AVP_TERMINATE_PATH_ACC_ACTIVE = 20306;

    @DKErrorCodeAnnotation(description = "用户主动退出")
    public static final int AVP_TERMINATE_HMI_CANCEL = 20307;

    @DKErrorCodeAnnotation(description = "手动换挡干预")
    public static final int AVP_TERMINATE_GEAR_INTERVENTION = 20308;

    @DKErrorCodeAnnotation(description = "非法换挡中断")
    public static final int AVP_TERMINATE_GEAR_INTERRUPT = 20309;

    @DKErrorCodeAnnotation(description = "EPB 拉起")
    public static final int AVP_TERMINATE_EPB_APPLY = 20310;

    @DKErrorCodeAnnotation(description = "车辆受阻")
    public static final int AVP_TERMINATE_VEHICLE_BLOCK = 20311;

    @DKErrorCodeAnnotation(description = "ECU 激活")
    public static final int AVP_TERMINATE_ECU_ACTIVE = 20312;

    @DKErrorCodeAnnotation(description = "方向盘干预")
    public static final int AVP_TERMINATE_WHEEL_INTERVENTION = 20313;

    @DKErrorCodeAnnotation(description = "AVP 系统故障")
    public static final int AVP_TERMINATE_AVP_SYS_FAILURE = 20314;

    @DKErrorCodeAnnotation(description = "ECU 故障")
    public static final int AVP_TERMINATE_ECU_FAILURE = 20315;

    @DKErrorCodeAnnotation(description = "连接断开")
    public static final int AVP_TERMINATE_DISCONNECT = 20316;

    @DKErrorCodeAnnotation(description = "无车位")
    public static final int AVP_TERMINATE_NO_PARKING_LOT = 20317;

    @DKErrorCodeAnnotation(description = "不安全驾驶行为")
    public static final int AVP_TERMINATE_UNSAFE_BEHAVIOR = 20318;

    @DKErrorCodeAnnotation(description = "远程设备故障")
    public static final int AVP_TERMINATE_REMOTE_DEVICE_ERROR = 20319;

    @DKErrorCodeAnnotation(description = "AVP 功能已关闭")
    public static final int AVP_TERMINATE_FUNCTION_OFF = 20320;

    @DKErrorCodeAnnotation(description = "蓝牙连接断开")
    public static final int AVP_TERMINATE_BLE_DISCONNECT = 20321;

    /**
     * 204xx codes give the reasons for quitting, about space, power, position and path matching.
     */
    @DKErrorCodeAnnotation(description = "空间受限")
    public static final int AVP_QUIT_SPACE_LIMIT = 20401;

    @DKErrorCodeAnnotation(description = "PT Ready 状态不通过")
    public static final int AVP_QUIT_PT_READY_FAILED = 20402;

    @DKErrorCodeAnnotation(description = "车辆位于停车位中")
    public static final int AVP_QUIT_IN_PARKING_SPACE = 20403;

    @DKErrorCodeAnnotation(description = "车辆代驾完到达目的地")
    public static final int AVP_QUIT_PATH_ENDING_ARRIVED = 20404;

    @DKErrorCodeAnnotation(description = "车辆未上电")
    public static final int AVP_QUIT_POWER_OFF = 20405;

    @DKErrorCodeAnnotation(description = "当前位置不在已代驾的路径范围内")
    public static final int AVP_QUIT_DRIVE_PATH_SCOPE = 20406;

    @DKErrorCodeAnnotation(description = "需要更新路径")
    public static final int AVP_QUIT_NEED_UPDATE_PATH = 20407;

    @DKErrorCodeAnnotation(description = "退车路径与路径匹配失败")
    public static final int AVP_QUIT_PATH_MATCH_FAILED = 20408;

    /**
     * 205xx codes mark a finished park with advice for the user, not a failure.
     */
    @DKErrorCodeAnnotation(description = "泊车完成，离开前请检查车辆")
    public static final int AVP_COMPLETE_NEED_WARNING = 20501;

    @DKErrorCodeAnnotation(description = "手机电量不足，请及时充电")
    public static final int AVP_COMPLETE_LOW_BATTERY = 20502;

    /**
     * Example: getDesc(20202) returns "蓝牙信号弱", and a code with no matching constant, such as
     * 12345, returns "".
     */
    public static String getDesc(int errorCode) {
        // getDeclaredFields returns every field of this class, in no guaranteed order; the
        // annotation check below skips any field without DKErrorCodeAnnotation.
        Field[] fields = QuaririaAvpErrorCode.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                DKErrorCodeAnnotation annotation = field.getAnnotation(DKErrorCodeAnnotation.class);
                // The fields are static, so the object given to field.get is ignored. The boxed
                // Integer it returns is compared by value with the autoboxed errorCode, so 20101
                // matches AVP_CHECK_VEHICLE_IS_IN_USE.
                if (annotation != null && field.get(QuaririaAvpErrorCode.class).equals(errorCode)) {
                    return annotation.description();
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection access failure is only logged, and the method then falls through to the
            // empty result.
            LogUtils.e(QuaririaAvpErrorCode.class, e);
        }
        return "";
    }
}
