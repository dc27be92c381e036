/*
 * Maps fixed int command ids to hex command strings, which are stored in DKValues annotations on
 * the constants and looked up at run time by reflection. getValue scans the declared fields for
 * the one whose value equals the id and picks the entry that suits the key version. getCommandWord
 * then parses the first two hex digits of that string into an int. Because one constant can list
 * several DKValue entries, the same command can resolve to different codes for different key
 * versions.
 */
package com.quariria.key.config.vehiclecommand.special;

import android.text.TextUtils;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.annotation.DKValue;
import com.quariria.key.config.vehiclecommand.annotation.DKValues;

import java.lang.reflect.Field;

/** Commands or value if command may change. */
public class SpecialCommand {
    /**
     * Any keyVersion other than 1 resolves this command to 500100, its first entry, which
     * getCommandWord turns into 0x50 (80); keyVersion 1 selects an entry by version, and F5 would
     * give 0xF5 (245).
     */
    @DKValues(
            values = {@DKValue("500100"), @DKValue(value = "F5", version = 1)},
            description = "车辆激活绑定"
    )
    public static final int CAR_ACTIVATE_BIND = 0x0000054B;
    @DKValues(
            values = {@DKValue("500101"), @DKValue(value = "F6", version = 1)},
            description = "车辆激活验签"
    )
    public static final int CAR_ACTIVATE_VERIFY = 0x0000054C;
    @DKValues(
            values = @DKValue("510100"),
            description = "蓝牙校准"
    )
    public static final int SET_BLE_CALIBRATION = 0x00000578;
    @DKValues(
            values = @DKValue("520100"),
            description = "个性化设置"
    )
    public static final int SET_PERSONALIZATION = 0x00000579;
    @DKValues(
            values = @DKValue("530100"),
            description = "请求配置信息"
    )
    public static final int GET_BLE_CONFIG = 0x0000057A;
    @DKValues(
            values = @DKValue("540100"),
            description = "用户登录信息(多模块校准数据)上传"
    )
    public static final int SET_LOGIN_SESSION = 0x0000057B;
    @DKValues(
            values = @DKValue("550100"),
            description = "恢复出厂设置"
    )
    public static final int RESET = 0x0000057C;
    @DKValues(
            values = @DKValue("560100"),
            description = "下线检测启动"
    )
    public static final int OFFLINE_CHECK_START = 0x0000057D;
    @DKValues(
            values = @DKValue("560101"),
            description = "下线检测停止"
    )
    public static final int OFFLINE_CHECK_STOP = 0x0000057E;
    @DKValues(
            values = @DKValue("570100"),
            description = "STB唤醒"
    )
    public static final int STB_WAKE_UP = 0x0000057F;
    @DKValues(
            values = @DKValue("580100"),
            description = "单模块校准-左车门门把手正前方5m"
    )
    public static final int SET_CALIBRATION_LEFT_DOOR_5M = 0x00000580;
    @DKValues(
            values = @DKValue("590100"),
            description = "单模块校准-左侧前车门外表面10cm"
    )
    public static final int SET_CALIBRATION_LEFT_DOOR_OUT_10CM = 0x00000581;
    @DKValues(
            values = @DKValue("600100"),
            description = "单模块校准-左侧前车门内表面10cm"
    )
    public static final int SET_CALIBRATION_LEFT_DOOR_IN_10CM = 0x00000582;
    @DKValues(
            values = @DKValue("610100"),
            description = "批准钥匙列表同步"
    )
    public static final int APPROVED_KEY_LIST_SYNC = 0x00000583;
    @DKValues(
            values = @DKValue(value = "C5", version = 1),
            description = "PKI激活指令"
    )
    public static final int PKI_ACTIVATE = 0x00000584;
    @DKValues(
            values = @DKValue("620100"),
            description = "自动泊车更新指令"
    )
    public static final int Piloted_PARKING_UPDATE = 0x00000584;
    @DKValues(
            values = @DKValue("630100"),
            description = "单模块校准-取消校准"
    )
    public static final int SET_CALIBRATION_CANCEL = 0x00000585;

    /**
     * Resolves the command's value through getValue and returns its first two hex digits as an
     * int. An unknown command, a value shorter than two characters or non-hex digits all give 0,
     * because the parse exception is caught.
     */
    public static int getCommandWord(final int command, final int keyVersion) {
        try {
            String value = getValue(command, keyVersion);
            if (TextUtils.isEmpty(value)) {
                return 0x0000;
            }
            // the command word is the first two hex digits of the value
            return value.length() >= 2 ? Integer.parseInt(value.substring(
                    0, 2
            ), 0x0010) : 0x0000;
        } catch (Exception e) {
            LogUtils.e(SpecialCommand.class, e);
            return 0x0000;
        }
    }

    public static String getValue(final int command, final int keyVersion) {
        String value = "";
        try {
            // Fields without a DKValues annotation are skipped, so adding an annotated constant
            // makes it available to lookup.
            Field[] fields = SpecialCommand.class.getDeclaredFields();
            for (Field f : fields) {
                DKValues values = f.getAnnotation(DKValues.class);
                if (values != null) {
                    // 通过反射获取字段的值
                    Object fValue = f.get(SpecialCommand.class);
                    // 是一个命令字
                    if (fValue.equals(command)) {
                        DKValue[] dkValues = values.values();
                        // First choice: the entry whose version equals keyVersion exactly.
                        for (DKValue dkValue : dkValues) {
                            // 当前版本
                            if (dkValue.version() == keyVersion) {
                                value = dkValue.value();
                                break;
                            }
                        }
                        // Second choice, used only when no entry matched keyVersion: an entry with
                        // version 0.
                        if (TextUtils.isEmpty(value)) {
                            for (DKValue dkValue : dkValues) {
                                if (dkValue.version() == 0) {
                                    value = dkValue.value();
                                    break;
                                }
                            }
                        }
                        // Last resort: the first listed entry, whatever its version.
                        if (TextUtils.isEmpty(value) && dkValues.length > 0) {
                            value = dkValues[0].value();
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // If reflective access fails, the error is logged and the value found so far is
            // returned, which may be empty.
            LogUtils.e(SpecialCommand.class, e);
        }
        // Empty string when no annotated field holds the given id; getCommandWord turns that into
        // 0.
        return value;
    }
}
