/*
 * Groups result bytes for vehicle commands into nested classes of annotated static byte constants
 * and maps them to text or numeric codes by reflection. Each lookup scans the declared fields of
 * one class, keeps those with DKValue, and compares each field's byte value with the input:
 * getStatusStr returns the description, getErrcode parses the annotation's value into an int, and
 * getNotice reads a bit mask. The condition, failure and existing-status classes carry numeric
 * values that getErrcode returns, with 9999 for their DEFAULT entries.
 */
package com.quariria.key.ble.bean;

import android.annotation.SuppressLint;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.annotation.DKValue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ResultCode {
    /**
     * E.g. getErrcode((byte) 0x02, Fail.class) finds RUN_TIMEOUT and returns 5107; no match or an
     * access failure returns 9999.
     */
    public static int getErrcode(byte result, Class<?> clz) {
        final Field[] declaredFields = clz.getDeclaredFields();
        try {
            for (Field field : declaredFields) {
                DKValue dkValue = field.getAnnotation(DKValue.class);
                if (dkValue != null) {
                    // Byte.equals matches only another Byte of the same value, which holds for
                    // every annotated constant here.
                    if (field.get(clz).equals(result)) {
                        // Only IllegalAccessException is caught, so a value that is not a decimal
                        // integer throws NumberFormatException to the caller.
                        return Integer.parseInt(dkValue.value());
                    }
                }
            }
        } catch (IllegalAccessException e) {
            LogUtils.e("getErrcode", e);
        }
        // DEFAULT entries also map to 9999, so callers cannot tell a default detail from an
        // unmatched one.
        return 9999;
    }

    public static final class VehicleCommandResult {
        @DKValue(description = "成功")
        public final static byte SUCCESS = 0x00;
        @DKValue(description = "成功但需提醒")
        public final static byte SUCCESS_WITH_NOTICE = 0x01;
        @DKValue(description = "条件不满足")
        public final static byte CONDITION_NOT_ENOUGH = 0x02;
        @DKValue(description = "失败")
        public final static byte FAIL = 0x03;
        @DKValue(description = "已接收指令")
        public final static byte RECEIVED = 0x04;
        @DKValue(description = "车辆状态已存在")
        public final static byte STATUS_EXIST = 0x05;
        @DKValue(description = "正在执行中")
        public final static byte DOING = 0x06;

        /**
         * E.g. 0x06 gives "正在执行中"; any byte outside 0x00–0x06, or a reflection failure, gives
         * "状态不存在".
         */
        public static String getStatusStr(byte status) {
            final Field[] declaredFields = VehicleCommandResult.class.getDeclaredFields();
            try {
                for (Field field : declaredFields) {
                    DKValue dkValue = field.getAnnotation(DKValue.class);
                    if (dkValue != null) {
                        if (field.get(VehicleCommandResult.class).equals(status)) {
                            return dkValue.description();
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                LogUtils.e(ResultCode.class, e);
            }
            return "状态不存在";
        }
    }

    public final static class OtherCommandResult {
        @DKValue(description = "成功")
        public final static byte SUCCESS = -0x0D;
        @DKValue(description = "失败")
        public final static byte FAIL = 0x3F;
        @DKValue(description = "已接收指令")
        public final static byte RECEIVED = 0x5A;
    }

    public final static class OnOff {
        @DKValue(description = "开")
        public final static byte ON = 0x01;
        @DKValue(description = "关")
        public final static byte OFF = 0x00;
    }

    public final static class SuccessWithNotice {
        @DKValue(description = "后备箱", value = "0")
        public final static byte TRUNK = 0x00;
        @DKValue(description = "车窗", value = "1")
        public final static byte WINDOW = 0x01;
        @DKValue(description = "前舱盖", value = "2")
        public final static byte FRONT = 0x02;
        @DKValue(description = "天窗", value = "3")
        public final static byte SKYLIGHT = 0x03;

        @SuppressLint("UseSparseArrays")
        public static HashMap<Byte, String> mapDesc = new HashMap<>();
        /**
         * Shared across calls; getNotice refills it each time, and its puts overwrite the same
         * four keys rather than adding new ones.
         */
        @SuppressLint("UseSparseArrays")
        public static HashMap<Byte, Integer> mapValue = new HashMap<>();

        // Each set bit of the notice byte yields the notice value registered for that bit index.
        public static ArrayList<Integer> getNotice(byte data) {
            final ArrayList<Integer> list = new ArrayList<>();
            final Field[] declaredFields = SuccessWithNotice.class.getDeclaredFields();
            try {
                for (Field field : declaredFields) {
                    DKValue dkValue = field.getAnnotation(DKValue.class);
                    if (dkValue != null) {
                        // Keys are the constant's byte, used as a bit index, and values the parsed
                        // annotation value; for these four constants both are 0–3.
                        mapValue.put((byte) field.get(SuccessWithNotice.class), Integer.parseInt(dkValue.value()));
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // A byte counter boxes to Byte, matching the map's key type; an int counter would box
            // to Integer and never find a key.
            for (byte i = 0; i < 8; i++) {
                // Shifting sign-extends a negative byte, but masking with 0x01 after a shift below
                // 8 still reads the original bit, so bit 7 is handled.
                if (0x01 == ((data >> i) & 0x01)) {
                    // Bits 4–7 have no registered constant, so get returns null and a null is
                    // added; e.g. data 0x15 (bits 0, 2, 4) gives [0, 2, null].
                    list.add(mapValue.get(i));
                }
            }
            return list;
        }
    }

    /**
     * Detail bytes 0x01–0x06 map to getErrcode results 5100–5105, and DEFAULT maps to 9999.
     */
    public final static class ConditionNotEnough {
        @DKValue(description = "默认值", value = "9999")
        public final static byte DEFAULT = 0x00;
        @DKValue(description = "蓄电池电压不正常", value = "5100")
        public final static byte BATTERY_ABNORMAL = 0x01;
        @DKValue(description = "电源处于未退电状态", value = "5101")
        public final static byte NO_POWER_OFF = 0x02;
        @DKValue(description = "车辆未设防", value = "5102")
        public final static byte NO_DEFENCE = 0x03;
        @DKValue(description = "车辆不处于远程状态", value = "5103")
        public final static byte PEPS_NO_CTRL = 0x04;
        @DKValue(description = "发动机未启动", value = "5104")
        public final static byte ENGINE_NO_STARTED = 0x05;
        @DKValue(description = "车门未关闭", value = "5105")
        public final static byte OPEN_DOOR = 0x06;

    }

    /**
     * Error numbers do not follow byte order: AUTH_ERR 0x05 gives 5110, WAIT_INTERRUPT 0x06 gives
     * 5112 and ORDER_QUICK 0x08 gives 5111.
     */
    public final static class Fail {
        @DKValue(description = "默认值", value = "9999")
        public final static byte DEFAULT = 0x00;
        @DKValue(description = "指令错误", value = "5106")
        public final static byte ERR_ORDER = 0X01;
        @DKValue(description = "执行超时", value = "5107")
        public final static byte RUN_TIMEOUT = 0x02;
        @DKValue(description = "车辆总线通讯异常", value = "5108")
        public final static byte CAN_CONN = 0X03;
        @DKValue(description = "权限不满足", value = "5109")
        public final static byte PERMISSION_NO_ENOUGH = 0x04;
        @DKValue(description = "认证失败", value = "5110")
        public final static byte AUTH_ERR = 0x05;
        @DKValue(description = "等待执行中断", value = "5112")
        public final static byte WAIT_INTERRUPT = 0x06;
        @DKValue(description = "SDK认证失败", value = "5113")
        public final static byte SDK_RUN_FAIL = 0x07;
        @DKValue(description = "操作频繁", value = "5111")
        public final static byte ORDER_QUICK = 0x08;
    }

    /**
     * Bytes 0x01–0x09 map to 5200–5208 through getErrcode.
     */
    public final static class StatusExits {
        @DKValue(description = "默认值", value = "9999")
        public final static byte DEFAULT = 0x00;
        @DKValue(description = "车门已上锁", value = "5200")
        public final static byte DOOR_LOCKED = 0x01;
        @DKValue(description = "天窗已关闭", value = "5201")
        public final static byte SKYLIGHT_CLOSED = 0x02;
        @DKValue(description = "天窗已打开", value = "5202")
        public final static byte SKYLIGHT_OPENED = 0x03;
        @DKValue(description = "双闪灯已打开", value = "5203")
        public final static byte DOUBLE_FLASH_ON = 0x04;
        @DKValue(description = "左前门车窗已关闭", value = "5204")
        public final static byte LEFT_FONT_DOOR_CLOSED = 0x05;
        @DKValue(description = "四门车窗已关闭", value = "5205")
        public final static byte DOOR_WINDOW_CLOSED = 0x06;
        @DKValue(description = "四门车窗已打开", value = "5206")
        public final static byte DOOR_WINDOW_OPENED = 0x07;
        @DKValue(description = "尾门已关闭", value = "5207")
        public final static byte TAILGATE_CLOSED = 0x08;
        @DKValue(description = "尾门已打开", value = "5208")
        public final static byte TAILGATE_OPENED = 0x09;
    }
}
