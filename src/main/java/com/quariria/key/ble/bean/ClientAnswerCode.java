/*
 * Defines the one-byte answer codes a client reply can carry, each tagged with a DKValue
 * description, and turns a code into readable text. Lookup works by reflection:
 * getExceptionDescription scans every declared field of the class, keeps those carrying DKValue,
 * and returns the description of the first whose static byte value equals the given code.
 * getErrorDescription builds on it by appending the code as two lowercase hex digits, so even an
 * unknown code yields a message that names it. Adding an annotated static byte field is enough for
 * a new code to be found; no registration or ordering is needed.
 */
package com.quariria.key.ble.bean;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.vehiclecommand.annotation.DKValue;

import java.lang.reflect.Field;

/**
 * Codes run from 0x00 to 0x6E with gaps, for example 0x19 and 0x26–0x2F have no field, and a gap
 * code gets an empty description.
 */
public class ClientAnswerCode {
    @DKValue(description = "成功")
    public final static byte SUCCESS = 0X00;
    @DKValue(description = "车端:CRC检验失败")
    public final static byte CRC_ERR = 0X01;
    @DKValue(description = "车端:输入无效参数")
    public final static byte INPUT_ERR = 0X02;
    @DKValue(description = "车端:SE返回非9000，出错")
    public final static byte SE_NO_9000 = 0X03;
    @DKValue(description = "车端:应用选择失败")
    public final static byte APP_CHOOSE_ERR = 0X04;
    @DKValue(description = "车端:应用选择返回状态不对")
    public final static byte APP_CHOOSE_STATUS_ERR = 0X05;
    @DKValue(description = "车端:SDK状态出错")
    public final static byte SDK_STATUS_ERR = 0X06;
    @DKValue(description = "车端:打包APDU指令出错")
    public final static byte PACK_APDU_ERR = 0X07;
    @DKValue(description = "车端:SPI非空闲状态")
    public final static byte SPI_BUSY = 0X08;
    @DKValue(description = "车端:SE复位应答失败")
    public final static byte SE_RESET_ANSWER_ERR = 0X09;
    @DKValue(description = "车端:不支持APDU指令类型")
    public final static byte NO_SUPPORT_APDU = 0X0A;
    @DKValue(description = "车端:有效期校验失败")
    public final static byte USE_TIME_CHECK_ERR = 0X0B;
    @DKValue(description = "车端:获取时间失败")
    public final static byte GET_TIME_ERR = 0X0C;
    @DKValue(description = "车端:设置时间失败")
    public final static byte SET_TIME_ERR = 0X0D;
    @DKValue(description = "车端:参数项输入错误")
    public final static byte INPUT_PARM_ERR = 0X0E;
    @DKValue(description = "车端:时间格式非法")
    public final static byte TIME_FORMAT_ERR = 0X0F;
    @DKValue(description = "车端:钥匙过期")
    public final static byte KEY_OUT_TIMD = 0X10;
    @DKValue(description = "车端:车控指令检查失败")
    public final static byte VEHICLE_CTRL_ERR = 0X11;
    @DKValue(description = "车端:RTC时间格式有误")
    public final static byte RTC_TIME_FORMAT_ERR = 0X12;
    @DKValue(description = "车端:SE无响应，需要重新复位")
    public final static byte SE_NO_RESPONSE_ERROR = 0X14;
    @DKValue(description = "车端:SPI接口返回异常")
    public final static byte SPI_RETURN_ERROR = 0X15;
    /**
     * Declared out of numeric order (0x13 after 0x15, 0x17 before 0x16); lookup scans all fields,
     * so source position does not affect results.
     */
    @DKValue(description = "车端:T=1*入参有误")
    public final static byte T_PARM_ERR = 0X13;
    @DKValue(description = "车端:T=1*resyncs次数达到上限")
    public final static byte T_PARM_OUT_OF_LIMIT = 0X17;
    @DKValue(description = "车端:T=1*入参越界")
    public final static byte T_PARM_INDEX_OUT = 0X16;
    @DKValue(description = "车端:激活条件判断不满足")
    public final static byte T_PARM_ACTIVATE_OUT_OF_LIMIT = 0X18;
    @DKValue(description = "车端:TBOX已休眠处于紧急模式")
    public final static byte VEHICLE_TBOX_STATE_OF_EMERGENCY = 0X1A;
    @DKValue(description = "车端:输入参数错误")
    public final static byte SOFT_INPUT_ERR = 0X30;
    @DKValue(description = "车端:CMPK灌装失败")
    public final static byte CMPK_KEY_ERROR = 0X31;
    @DKValue(description = "车端:CMPK获取失败")
    public final static byte CMPK_KEY_GET_ERROR = 0X32;
    @DKValue(description = "车端:SDK状态错误")
    public final static byte SDK_STATE_ERROR = 0X33;
    @DKValue(description = "车端:获取SEID输入参数错误")
    public final static byte SEID_PARAM_ERROR = 0X34;
    @DKValue(description = "车端:计算VCKinfo的消息摘要错误")
    public final static byte VCK_INFO_ERROR = 0X35;
    @DKValue(description = "车端:计算DK（VCK）失败")
    public final static byte DK_ERROR = 0X36;
    @DKValue(description = "车端:SK（会话密钥）计算失败")
    public final static byte SK_ERROR = 0X37;
    @DKValue(description = "车端:SSC（会话计数器）计算失败")
    public final static byte SSC_ERROR = 0X38;
    @DKValue(description = "车端:验签失败")
    public final static byte AUTH_CHECK_ERROR = 0X39;
    @DKValue(description = "车端:AES解密失败")
    public final static byte AES_DECRYPT_ERROR = 0X3B;
    @DKValue(description = "车端:AES加密失败")
    public final static byte AES_ENCRYPT_ERROR = 0X3A;
    @DKValue(description = "车端:AES_CMAC结算错误")
    public final static byte AES_CMAC_ERROR = 0X3D;
    @DKValue(description = "车端:eIV计算失败")
    public final static byte EIV_ERROR = 0X3C;
    @DKValue(description = "车端:SESSION数据不合法 AUTH释放的挑战码")
    public final static byte SESSION_DATA_ERROR = 0X3E;
    @DKValue(description = "车端:CMAC校验失败")
    public final static byte CMAC_CHECK_ERROR = 0X3F;
    @DKValue(description = "车端:密钥读取失败")
    public final static byte KEY_READ_ERROR = 0X42;
    @DKValue(description = "车端:密钥存储失败")
    public final static byte KEY_STORE_ERROR = 0X41;
    @DKValue(description = "车端:SDK初始化失败")
    public final static byte SDK_INIT_ERROR = 0X40;
    @DKValue(description = "车端:钥匙期限无效")
    public final static byte KEY_TIME_INVALID = 0X43;
    @DKValue(description = "车端:RTC校时失败")
    public final static byte RTC_CHECK_ERROR = 0X44;
    @DKValue(description = "车端:RTC校时数据格式错误")
    public final static byte RTC_TIME_FORMAT_ERROR = 0X46;
    @DKValue(description = "车端:VCKinfo格式错误")
    public final static byte VCK_FORMAT_ERROR = 0X45;
    @DKValue(description = "车端:不支持TAG类型")
    public final static byte TAG_TYPE_ERROR = 0X47;
    @DKValue(description = "车端:车控权限不足")
    public final static byte COMMAND_PERMISSION_ERROR = 0X48;
    @DKValue(description = "车端:钥匙未生效")
    public final static byte KEY_UNENFORCED_ERROR = 0X60;
    @DKValue(description = "车端:钥匙已过期")
    public final static byte KEY_TIMEOUT_ERROR = 0X61;
    @DKValue(description = "车端:车辆未激活")
    public final static byte VEHICLE_NOT_ENABLE = 0X6E;
    @DKValue(description = "车端:空间不足")
    public final static byte PKI_SAPCE_NOT_ENOUGH = 0X52;
    /**
     * Shares its description text with AUTH_CHECK_ERROR (0x39), so only the hex suffix added by
     * getErrorDescription tells the two apart.
     */
    @DKValue(description = "车端:验签失败")
    public final static byte PKI_ATUH_FAILED = 0X53;
    @DKValue(description = "车端:数据结构错误")
    public final static byte PKI_STRUCT_ERROR = 0X51;
    @DKValue(description = "车端:密文数据校验错误")
    public final static byte PKI_CIPH_CHECK_FAILED = 0X54;
    @DKValue(description = "车端:安全状态不满足")
    public final static byte PKI_NOT_SAFTY = 0X55;
    @DKValue(description = "车端:获取的TAG数据不存在/指纹对应的证书不存在")
    public final static byte PKI_FP_CERTS_NOT_EXISTED = 0X56;
    @DKValue(description = "车端:证书已过期")
    public final static byte PKI_CERT_EXPIRED = 0X57;
    @DKValue(description = "车端:证书链查询失败")
    public final static byte PKI_CHAIN_CHECK_FAILED = 0X58;
    /**
     * The 0x20–0x25 group carries descriptions without the prefix used by the other codes.
     */
    @DKValue(description = "包长度与实际长度不符")
    public final static byte PACK_LEN_ERR = 0X22;
    @DKValue(description = "包长度超出最大接收缓存")
    public final static byte PACK_LEN_MAX_CACHE_ERR = 0X23;
    @DKValue(description = "组包校验长度错误")
    public final static byte PACK_CHECK_ERR = 0X24;
    @DKValue(description = "流水号错误")
    public final static byte SERIAL_ERR = 0X21;
    @DKValue(description = "帧序列错误")
    public final static byte FRAME_INDEX_ERR = 0X20;
    @DKValue(description = "消息ID不支持或者分包数据丢包")
    public final static byte MSG_ID_ERROR_OR_LEFT_PACK = 0X25;

    /**
     * E.g. 0x0A gives toHexString(10) = "a", padded to "0a", so the text ends with "错误码: 0x0a".
     */
    public static String getErrorDescription(byte ansercode) {
        // Masking with 0xff reads the byte as unsigned, so a negative byte such as (byte) 0xF3
        // prints as "f3" instead of the sign-extended "fffffff3".
        String code = Integer.toHexString(ansercode&0xff);
        // Pads single-digit results so every code prints as exactly two hex digits; values from
        // 0x10 up already have two.
        if(code.length()==1){
            code = '0'+code;
        }
        // An unknown code contributes an empty description, leaving only the code part of the
        // message.
        return getExceptionDescription(ansercode) + "错误码: 0x" + code  ;
    }

    /**
     * Returns an empty string when no field matches or reflection fails.
     */
    public static String getExceptionDescription(byte ansercode) {
        // getDeclaredFields lists only this class's own fields and does not fix their order; since
        // the current codes are all distinct, at most one field can match.
        Field[] declaredFields = ClientAnswerCode.class.getDeclaredFields();
        try {
            for (Field field : declaredFields) {
                DKValue dkValue = field.getAnnotation(DKValue.class);
                if (dkValue != null) {
                    // Field.get ignores its argument for static fields; the returned Byte is
                    // compared by value with the autoboxed ansercode, so an annotated field of
                    // another numeric type would never match.
                    if (field.get(ClientAnswerCode.class).equals(ansercode)) {
                        return dkValue.description();
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Access failure is logged and reported as an empty description, the same result as an
            // unknown code.
            LogUtils.e(ClientAnswerCode.class, e);
            return "";
        }
        return "";
    }
}
