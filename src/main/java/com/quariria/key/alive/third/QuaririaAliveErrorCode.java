/*
 * Integer error codes for the keep-alive feature, each tagged with a readable description through
 * DKErrorCodeAnnotation. getErrorCodeDes finds a code's description by reflecting over this
 * class's own fields, so adding a code only needs a new annotated constant. Fields without the
 * annotation are ignored by the lookup.
 */
package com.quariria.key.alive.third;

import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * Error codes of the phone makers' keep-alive wrappers.
 */
public class QuaririaAliveErrorCode {

    @DKErrorCodeAnnotation(description = "成功")
    public static final int OK = 0;

    @DKErrorCodeAnnotation(description = "应用未配置厂商保活参数")
    public static final int VENDOR_ALIVE_NOT_CONFIGURED = 100001;

    @DKErrorCodeAnnotation(description = "当前手机品牌不支持保活")
    public static final int BRAND_NOT_SUPPORTED = 100002;

    @DKErrorCodeAnnotation(description = "当前手机不支持保活功能")
    public static final int ALIVE_NOT_SUPPORTED = 100003;

    @DKErrorCodeAnnotation(description = "保活服务尚未初始化完成")
    public static final int ALIVE_NOT_INITIALIZED = 100004;

    @DKErrorCodeAnnotation(description = "应用未配置保活授权")
    public static final int AUTH_NOT_CONFIGURED = 100005;

    @DKErrorCodeAnnotation(description = "车架号为空")
    public static final int EMPTY_VIN = 100006;

    @DKErrorCodeAnnotation(description = "未找到车辆的蓝牙MAC地址")
    public static final int EMPTY_MAC = 100007;

    /**
     * @return the description annotated on the code, or "" for an unknown code
     */
    public static String getErrorCodeDes(int code) {
        // Scans the declared fields in reflection order, which Java does not specify; the first
        // annotated field whose value equals code wins. Example: 100006 matches EMPTY_VIN and
        // returns its description, while 42 matches nothing and falls through to the empty string.
        for (Field field : QuaririaAliveErrorCode.class.getDeclaredFields()) {
            DKErrorCodeAnnotation annotation = field.getAnnotation(DKErrorCodeAnnotation.class);
            try {
                // field.get(null) reads the static value boxed as Integer, and equals(code) boxes
                // code too, so the comparison is by value.
                if (annotation != null && field.get(null).equals(code)) {
                    return annotation.description();
                }
            } catch (IllegalAccessException e) {
                // An inaccessible field ends the whole search with an empty string rather than
                // moving on to the next field.
                return "";
            }
        }
        return "";
    }
}
