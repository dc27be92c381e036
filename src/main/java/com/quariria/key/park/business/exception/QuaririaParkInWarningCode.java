/*
 * Maps park-in completion warnings, codes 0 to 7, to leave-the-car reminder texts with the same
 * annotation-and-reflection lookup used for the main error codes.
 */
package com.quariria.key.park.business.exception;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * 泊入离开警告
 */
public class QuaririaParkInWarningCode {
    /**
     * These fields are static but not final, so getErrorCodeDes matches against whatever values
     * they hold at call time.
     */
    @DKErrorCodeAnnotation(description = "泊入成功")
    public static int QUARIRIA_PARK_IN_WARNING_NONE = 0;

    @DKErrorCodeAnnotation(description = "车门未关闭，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_DOOR_UNCLOSED = 1;

    @DKErrorCodeAnnotation(description = "车门未锁好，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_DOOR_UNLOCK = 2;

    @DKErrorCodeAnnotation(description = "前舱盖未关好，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_HOOD_UNCLOSED = 3;

    @DKErrorCodeAnnotation(description = "后背门未关好，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_TRUNK_UNLOCK = 4;

    @DKErrorCodeAnnotation(description = "车窗未关好，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_WINDOW_UNCLOSED = 5;

    @DKErrorCodeAnnotation(description = "天窗未关好，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_SUNROOF_UNCLOSED = 6;

    @DKErrorCodeAnnotation(description = "电源未退电，离开前请检查")
    public static int QUARIRIA_PARK_IN_WARNING_POWER_NOT_OFF = 7;

    /**
     * Returns the reminder for errorCode, or an empty string for an unknown code or an access
     * failure; code 0 yields the success text.
     */
    public static String getErrorCodeDes(int errorCode) {
        Field[] fields = QuaririaParkInWarningCode.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                DKErrorCodeAnnotation annotation = field.getAnnotation(DKErrorCodeAnnotation.class);
                // Field.get boxes each int, and errorCode is boxed too, so the comparison is by
                // value; code 4, for example, returns the trunk reminder.
                if (annotation != null && field.get(QuaririaParkInWarningCode.class).equals(errorCode)) {
                    return annotation.description();
                }
            }
        } catch (IllegalAccessException e) {
            LogUtils.e(QuaririaParkInWarningCode.class, e);
        }
        return "";
    }
}
