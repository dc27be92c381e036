/*
 * Translates the wallet error codes that different phone vendors report into one set of SDK error
 * codes, each with a readable description. Each public int constant is an SDK code. Its
 * NfcErrorAnnotation carries the description and the per-vendor codes that stand for it. getDesc
 * walks the declared fields by reflection to find the description for an SDK code. getErrorMsg
 * walks them to find the field whose code for the current vendor, as reported by Hardware, equals
 * the incoming code, and returns the result in an ErrorMessage. Both lookups need the fields and
 * annotations to exist at run time, which the Keep annotation asks code shrinkers to preserve.
 */
package com.quariria.key.nfc.utils;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.util.Hardware;

import java.lang.reflect.Field;

/**
 * errorCode|errorMsg
 * 20001    | 当前用户不是车主
 * 20002    | 已在其他设备开通
 * 20003    | 卡片无效，请重新开通
 * 20004    | 当前设备已开通NFC钥匙
 * 20005    | SDK参数错误
 * 20006    | SDK网络不可用
 * 20007    | 未安全初始化
 * 20008    | 当前设备未开通NFC钥匙
 * 20100    | SDK通用错误
 * 20101    | 未安装钱包
 * 20102    | 钱包版本过低
 * 20103    | 钱包未同意用户协议
 * 20104    | 钱包未登录
 * 20105    | 钱包响应超时
 * 20106    | 钱包网络不可用
 * 20107    | 未知错误
 * 20108    | 参数错误
 * 20109    | NFC 未开启
 * 20110    | 已达到最大开卡数量
 * 20111    | 服务器应答错误
 * 20112    | 获取CPLC失败
 * 20113    | 设备不支持开通NFC钥匙
 * 20114    | 钱包系统内部错误
 * 20201    | 查询是否可添加该类型Pass失败
 * 20202    | PassType添加已达到最大数量
 * 20203    | 卡劵包超过最大限制
 * 20204    | Pass包为空或字段不全
 * 20205    | 文件保存失败
 * 20206    | 用户取消操作
 * 20207    | PassType对应的Group为空
 * 20208    | 白卡申领失败
 * 20209    | Pass包验签失败
 * 20210    | 获取Token、设备标识ID失败
 * 20211    | 创建文件夹失败
 * 20212    | Pass文件已存在
 * 20213    | 签名有误
 * 20214    | 获取临时公钥失败
 * 20215    | 写卡失败
 * 20216    | 非首次写卡, Reason不能为空
 * 20217    | 用户未同意授权，请重新去授权
 * 20218    | 当前用户非机主
 * 20219    | readerMatchValue已存在
 * 20220    | 验签失败
 * 20221    | 查询失败
 * 20222    | 请求整体或部分字段值为空
 * 20223    | 操作失败
 * 20224    | 没有查询到对应的pass
 * 20225    | 网络异常
 * 20226    | 该业务要求手机操作系统版本在EMUI10及以上，请先升级
 * 20227    | 当前手机操作系统版本及钱包版本过低，请先升级
 * 20228    | 当前手机不支持该业务
 * 20300    | 默认错误
 * 20301    | 无法获取服务
 * 20302    | 登录失败
 * 20303    | 授权失败
 * 20304    | APDU指令执行错误
 * 20305    | NFC错误
 * 20306    | 执行线程被中断
 * 20307    | IO异常
 * 20308    | 获取账号信息失败
 * 20309    | 获取设备信息时失败
 * 20310    | 操作不支持
 * 20311    | 权限被否
 * 20312    | eSE权限被否
 * 20313    | eSE Route开关被关闭
 * 20314    | 卡不存在
 * 20315    | 数据未准备好
 * 20400    | vivo-1004：调用方没有被授权
 * 20401    | vivo-1008：无该接口访问权限
 * 20402    | vivo-1009：网络异常，访问服务器所有接口失败
 * 20403    | vivo-1011
 * 20404    | vivo-1099：钱包内部错误
 * 20405    | vivo-1201：服务器端该卡片未开通
 * 20406    | vivo-1202：服务器端卡片已开通， 但是不是当前账号开通
 * 20407    | vivo-1203：ESE查询卡信息失败
 * 20408    | vivo-1301：更新服务目前处维护状态
 * 20409    | vivo-1302：卡片未开通，更新服务不可用
 * 20410    | vivo-1303：已有更新存疑订单，可调用更新接口重试
 * 20411    | vivo-1304：未知错误码
 * 20412    | vivo-1401：卡片服务目前处于维护状态
 * 20413    | vivo-1402：未知错误码
 * 20414    | vivo-1406：卡片在服务器侧记录已开通
 * 20415    | vivo-1407：目标卡片有开卡存疑订单，不再支持新开卡，(应直接调开卡接口重试)
 * 20416    | vivo-1408：目标卡已有删卡存疑
 * 20417    | vivo-1409：卡片已在服务器侧记录已开通并且非当前vivo 账号开通（应先删除卡片再开卡）
 * 20418    | vivo-1501：卡片未开通，不能删卡
 * 20419    | vivo-1502：已经有删卡流程，请稍后重试
 * 20420    | vivo-1503：已经有开卡流程，请稍后重试
 * 20421    | vivo-1504：已经有更新流程，请稍后重试
 * 20422    | vivo-1505：当前账户非开卡账户，请切换账号或删除卡片
 * 20423    | vivo-1506：删卡服务器正在维护
 * 20500    | 未授权
 * 20501    | 钱包没有读取设备状态权限
 * 20502    | 没有该接口访问权限
 * 20503    | 目标卡片不是本App支持的卡片
 * 20504    | 钱包不是默认付款应用
 * 20505    | 网络连接失败
 * 20506    | 服务不可用
 * 20507    | 指令执行失败
 * 20508    | 当前指令为空
 * 20509    | 获取指令失败
 * 20510    | Oppo错误码 20201
 * 20511    | Oppo-20301
 * 20512    | Oppo-10007
 * 20513    | oppo账号不一致，需要提示替换。
 */

@Keep
public class NfcErrorCode {

    /**
     * Every vendor code here is 0, so under any vendor check getErrorMsg turns an incoming 0 into
     * SDK code 0 with the description Success.
     */
    @NfcErrorAnnotation(des = "Success",
            vivoCode = 0,
            hwCode = 0,
            xmCode = 0,
            oppoCode = 0)
    public static final int NFC_OK = 0;

    /**
     * The vendor codes equal the SDK value, so a code already in SDK numbering keeps its number
     * through getErrorMsg and only gets this des. The same holds for 20001 to 20004 and 20006 to
     * 20008.
     */
    @NfcErrorAnnotation(des = "服务端异常",
            vivoCode = 20000,
            hwCode = 20000,
            xmCode = 20000,
            oppoCode = 20000)
    public static final int NFC_INVALID_SERVICE = 20000;

    @NfcErrorAnnotation(des = "卡片无效，请重新开通",
            vivoCode = 20003,
            hwCode = 20003,
            xmCode = 20003,
            oppoCode = 20003)
    public static final int NFC_KEY_IS_INVALID = 20003;

    @NfcErrorAnnotation(des = "当前设备已开通NFC钥匙",
            vivoCode = 20004,
            hwCode = 20004,
            xmCode = 20004,
            oppoCode = 20004)
    public static final int NFC_KEY_IS_EXIST = 20004;

    /**
     * The SDK value 20005 differs from the vendor code 1020 used for all four vendors. getErrorMsg
     * maps an incoming 1020 to 20005, while getDesc(1020) finds no field holding 1020 and returns
     * an empty string.
     */
    @NfcErrorAnnotation(des = "SDK参数错误",
            vivoCode = 1020,
            hwCode = 1020,
            xmCode = 1020,
            oppoCode = 1020)
    public static final int NFC_INVALID_PARAM = 20005;

    @NfcErrorAnnotation(des = "SDK网络不可用",
            vivoCode = 20006,
            hwCode = 20006,
            xmCode = 20006,
            oppoCode = 20006)
    public static final int NFC_INVALID_NETWORK = 20006;

    @NfcErrorAnnotation(des = "未安全初始化",
            vivoCode = 20007,
            hwCode = 20007,
            xmCode = 20007,
            oppoCode = 20007)
    public static final int NFC_NOT_INIT = 20007;

    @NfcErrorAnnotation(des = "已在其他设备开通",
            vivoCode = 20002,
            hwCode = 20002,
            xmCode = 20002,
            oppoCode = 20002)
    public static final int OTHER_DEVICE_HAS_ENABLE = 20002;

    /**
     * hwCode is omitted here, so it takes the annotation's default value. Under the hwCode check,
     * an incoming code equal to that default would match this field and every other field lacking
     * hwCode, and the last one read would win.
     */
    @NfcErrorAnnotation(des = "SDK通用错误",
            vivoCode = 998,
            xmCode = 998,
            oppoCode = 998)
    public static final int NFC_WALLET_COMMON_ERROR = 20100;

    @NfcErrorAnnotation(des = "未安装钱包",
            vivoCode = 999,
            xmCode = 999,
            oppoCode = 999)
    public static final int NFC_WALLET_NOT_INSTALL = 20101;

    /**
     * Each vendor reports this condition with its own code. For example, 93006 under the hwCode
     * check and 1403 under the vivoCode check both become 20102 with this field's des.
     */
    @NfcErrorAnnotation(des = "钱包版本过低",
            vivoCode = 1403,
            hwCode = 93006,
            xmCode = 1000,
            oppoCode = 1000)
    public static final int NFC_WALLET_VERSION_LOWER = 20102;

    @NfcErrorAnnotation(des = "钱包未同意用户协议",
            vivoCode = 1005,
            hwCode = 93008,
            oppoCode = 10011)
    public static final int NFC_WALLET_NOT_AGREE = 20103;

    @NfcErrorAnnotation(des = "钱包未登录",
            vivoCode = 1006,
            hwCode = 93007,
            oppoCode = 10006)
    public static final int NFC_WALLET_NOT_LOGIN = 20104;

    @NfcErrorAnnotation(des = "钱包响应超时",
            vivoCode = 997,
            hwCode = 997,
            xmCode = 997,
            oppoCode = 997)
    public static final int NFC_WALLET_RESPONSE_TIMEOUT = 20105;

    @NfcErrorAnnotation(des = "钱包网络不可用",
            vivoCode = 1002,
            xmCode = 2,
            oppoCode = 10002)
    public static final int ERROR_WALLET_INVALID_NETWORK = 20106;

    /**
     * The vivoCode -1 here and the xmCode -1 on DEFAULT_VALUE are read under different vendor
     * checks. An incoming -1 becomes 20107 when only isVivo holds and 20300 when only isXiaoMi
     * holds.
     */
    @NfcErrorAnnotation(des = "未知错误",
            vivoCode = -1,
            hwCode = 90099,
            xmCode = -2)
    public static final int ERROR_UNKNOWN = 20107;

    /**
     * Mapping goes by the annotation, not the field name. An incoming 93005 under the hwCode
     * check, or 1001, 1 or 10001 under the other checks, all give 20108.
     */
    @NfcErrorAnnotation(des = "参数错误",
            vivoCode = 1001,
            hwCode = 93005,
            xmCode = 1,
            oppoCode = 10001)
    public static final int ERROR_HW_CODE_93005 = 20108;

    @NfcErrorAnnotation(des = "NFC未开启",
            vivoCode = 1003,
            xmCode = 31,
            oppoCode = 10003)
    public static final int ERROR_NFC_DISABLED = 20109;

    @NfcErrorAnnotation(des = "当前设备未开通NFC钥匙",
            vivoCode = 20008,
            hwCode = 20008,
            xmCode = 20008,
            oppoCode = 20008)
    public static final int NOW_DEVICE_NOT_ENABLE_NFC_KEY = 20008;

    @NfcErrorAnnotation(des = "已达到最大开卡数量",
            vivoCode = 1404,
            hwCode = 90001)
    public static final int ERROR_HAS_MAXIMUM_CAR = 20110;

    @NfcErrorAnnotation(des = "服务器应答错误",
            vivoCode = 1010,
            xmCode = 16)
    public static final int ERROR_SERVER_RESPONSE = 20111;

    @NfcErrorAnnotation(des = "获取CPLC失败",
            xmCode = 13,
            oppoCode = 10101)
    public static final int ERROR_GET_CPLC = 20112;

    @NfcErrorAnnotation(des = "设备不支持开通NFC钥匙",
            vivoCode = 1007,
            hwCode = 91019,
            xmCode = 80002,
            oppoCode = 263011)
    public static final int ERROR_DEVICE_NOT_SUPPORT_NFC = 20113;

    /**
     * vivoCode 1099 also appears on DATA_WALLET_ERROR. getErrorMsg does not stop at the first
     * match, so under the vivo check an incoming 1099 ends as whichever of 20114 and 20404 is read
     * last, and that depends on the unordered result of getDeclaredFields.
     */
    @NfcErrorAnnotation(des = "钱包系统内部错误",
            vivoCode = 1099,
            oppoCode = 10099)
    public static final int WALLET_INNER_ERROR = 20114;

    @NfcErrorAnnotation(des = "查询是否可添加该类型Pass失败",
            hwCode = 90002)
    public static final int ERROR_HW_CODE_90002 = 20201;

    @NfcErrorAnnotation(des = "PassType添加已达到最大数量",
            hwCode = 90004)
    public static final int ERROR_HW_CODE_90004 = 20202;

    @NfcErrorAnnotation(des = "卡劵包超过最大限制",
            hwCode = 90009)
    public static final int ERROR_HW_CODE_90009 = 20203;

    @NfcErrorAnnotation(des = "Pass包为空或字段不全",
            hwCode = 91002)
    public static final int ERROR_HW_CODE_91002 = 20204;

    @NfcErrorAnnotation(des = "文件保存失败",
            hwCode = 91003)
    public static final int ERROR_HW_CODE_91003 = 20205;

    @NfcErrorAnnotation(des = "用户取消操作",
            hwCode = 91004)
    public static final int ERROR_HW_CODE_91004 = 20206;

    @NfcErrorAnnotation(des = "PassType对应的Group为空",
            hwCode = 91008)
    public static final int ERROR_HW_CODE_91008 = 20207;

    @NfcErrorAnnotation(des = "白卡申领失败",
            hwCode = 91009)
    public static final int ERROR_HW_CODE_91009 = 20208;

    /**
     * Maps hwCode 91010 to 20209. Both lookups use only the field value and its annotation, so the
     * field name plays no part in them.
     */
    @NfcErrorAnnotation(des = "Pass包验签失败",
            hwCode = 91010)
    public static final int ERROR_HW_CODE_ = 20209;

    @NfcErrorAnnotation(des = "获取Token、设备标识ID失败",
            hwCode = 91011)
    public static final int ERROR_HW_CODE_91011 = 20210;

    @NfcErrorAnnotation(des = "创建文件夹失败",
            hwCode = 91012)
    public static final int ERROR_HW_CODE_91012 = 20211;

    @NfcErrorAnnotation(des = "Pass文件已存在",
            hwCode = 91013)
    public static final int ERROR_HW_CODE_91013 = 20212;

    @NfcErrorAnnotation(des = "签名有误",
            hwCode = 92001)
    public static final int ERROR_HW_CODE_92001 = 20213;

    @NfcErrorAnnotation(des = "获取临时公钥失败",
            hwCode = 92002)
    public static final int ERROR_HW_CODE_92002 = 20214;

    @NfcErrorAnnotation(des = "写卡失败",
            hwCode = 92003)
    public static final int ERROR_HW_CODE_92003 = 20215;

    @NfcErrorAnnotation(des = "非首次写卡, Reason不能为空",
            hwCode = 92004)
    public static final int ERROR_HW_CODE_92004 = 20216;

    @NfcErrorAnnotation(des = "用户未同意授权，请重新去授权",
            hwCode = 92005)
    public static final int ERROR_HW_CODE_92005 = 20217;

    @NfcErrorAnnotation(des = "当前用户非机主",
            hwCode = 90011)
    public static final int ERROR_HW_CODE_90011 = 20218;

    @NfcErrorAnnotation(des = "readerMatchValue已存在",
            hwCode = 91015)
    public static final int ERROR_HW_CODE_91015 = 20219;

    @NfcErrorAnnotation(des = "验签失败",
            hwCode = 93001)
    public static final int ERROR_HW_CODE_93001 = 20220;

    @NfcErrorAnnotation(des = "查询失败",
            hwCode = 95001)
    public static final int ERROR_HW_CODE_95001 = 20221;

    @NfcErrorAnnotation(des = "请求整体或部分字段值为空",
            hwCode = 98003)
    public static final int ERROR_HW_CODE_98003 = 20222;

    @NfcErrorAnnotation(des = "操作失败",
            hwCode = 91001)
    public static final int ERROR_HW_CODE_91001 = 20223;

    @NfcErrorAnnotation(des = "没有查询到对应的pass",
            hwCode = 93009)
    public static final int ERROR_HW_CODE_93009 = 20224;

    @NfcErrorAnnotation(des = "网络异常",
            hwCode = 90010)
    public static final int ERROR_HW_CODE_90010 = 20225;

    @NfcErrorAnnotation(des = "该业务要求手机操作系统版本在EMUI10及以上，请先升级",
            hwCode = 90007)
    public static final int ERROR_HW_CODE_90007 = 20226;

    @NfcErrorAnnotation(des = "当前手机操作系统版本及钱包版本过低，请先升级",
            hwCode = 90013)
    public static final int ERROR_HW_CODE_90013 = 20227;

    @NfcErrorAnnotation(des = "当前手机不支持该业务",
            hwCode = 90008)
    public static final int ERROR_HW_CODE_90008 = 20228;

    /**
     * Shares SDK value 20228 with ERROR_HW_CODE_90008, so two hwCode values map to 20228.
     * getDesc(20228) returns whichever of the two fields it reaches first, and both carry the same
     * des.
     */
    @NfcErrorAnnotation(des = "当前手机不支持该业务",
            hwCode = 90014)
    public static final int ERROR_HW_CODE_90014 = 20228;

    /**
     * Shares 20226 with ERROR_HW_CODE_90007 in the same way, so hwCode 90007 and 90015 both become
     * 20226.
     */
    @NfcErrorAnnotation(des = "该业务要求手机操作系统版本在EMUI10及以上，请先升级",
            hwCode = 90015)
    public static final int ERROR_HW_CODE_90015 = 20226;


    @NfcErrorAnnotation(des = "无法获取服务",
            xmCode = 3)
    public static final int ERROR_NOT_GET_SERVICE = 20301;

    @NfcErrorAnnotation(des = "登录失败",
            xmCode = 5)
    public static final int ERROR_LOGIN_FAILED = 20302;

    @NfcErrorAnnotation(des = "小米API授权错误",
            xmCode = 7)
    public static final int ERROR_AUTH_FAILED = 20303;

    @NfcErrorAnnotation(des = "APDU指令执行错误",
            xmCode = 8)
    public static final int ERROR_TRANSMIT_APDU = 20304;

    @NfcErrorAnnotation(des = "NFC错误",
            xmCode = 10)
    public static final int ERROR_NFC = 20305;

    @NfcErrorAnnotation(des = "执行线程被中断",
            xmCode = 11)
    public static final int ERROR_INTERRUPTED = 20306;

    @NfcErrorAnnotation(des = "IO异常",
            xmCode = 12)
    public static final int ERROR_IO_EXCEPTION = 20307;

    @NfcErrorAnnotation(des = "获取账号信息失败",
            xmCode = 14)
    public static final int ERROR_GET_ACCOUNT = 20308;

    @NfcErrorAnnotation(des = "获取设备信息时失败",
            xmCode = 15)
    public static final int ERROR_GET_DEVICE_INFO = 20309;

    @NfcErrorAnnotation(des = "操作不支持",
            xmCode = 17)
    public static final int ERROR_OPERATION_NOT_SUPPORT = 20310;

    /**
     * xmCode 20 is also set on ERROR_OPPO_10008. Under the xm check an incoming 20 ends as 20311
     * or 20502, depending on which field is read last.
     */
    @NfcErrorAnnotation(des = "没有权限",
            xmCode = 20)
    public static final int ERROR_NO_PERMISSION = 20311;

    @NfcErrorAnnotation(des = "SE受限",
            xmCode = 32)
    public static final int ERROR_SE_RESTRICTED = 20312;

    @NfcErrorAnnotation(des = "eSE Route关闭",
            xmCode = 33)
    public static final int ERROR_ESE_ROUTE_DISABLED = 20313;

    @NfcErrorAnnotation(des = "卡不存在",
            xmCode = 2003)
    public static final int ERROR_CARD_NOT_EXIST = 20314;

    @NfcErrorAnnotation(des = "数据尚未准备好",
            xmCode = 3007)
    public static final int DATA_NOT_READY = 20315;

    @NfcErrorAnnotation(des = "默认错误",
            xmCode = -1)
    public static final int DEFAULT_VALUE = 20300;

    @NfcErrorAnnotation(des = "当前用户不是车主",
            hwCode = 20001,
            vivoCode = 20001,
            xmCode = 20001,
            oppoCode = 20001)
    public static final int CURRENT_USER_NOT_OWNER = 20001;

    @NfcErrorAnnotation(des = "调用方没有被授权",
            vivoCode = 1004)
    public static final int DATA_VIVO_1004 = 20400;

    @NfcErrorAnnotation(des = "无该接口访问权限",
            vivoCode = 1008)
    public static final int DATA_VIVO_1008 = 20401;

    @NfcErrorAnnotation(des = "网络异常，访问服务器所有接口失败",
            vivoCode = 1009)
    public static final int DATA_VIVO_1009 = 20402;

    @NfcErrorAnnotation(des = "eSE底层执行异常",
            vivoCode = 1011)
    public static final int DATA_ESE_EXCEPTION = 20403;

    @NfcErrorAnnotation(des = "钱包内部错误",
            vivoCode = 1099)
    public static final int DATA_WALLET_ERROR = 20404;

    @NfcErrorAnnotation(des = "服务器端该卡片未开通",
            vivoCode = 1201)
    public static final int DATA_CARD_NOT_ISSUE = 20405;

    @NfcErrorAnnotation(des = "服务器端卡片已开通，但是不是当前账号开通",
            vivoCode = 1202)
    public static final int DATA_VIVO_1202 = 20406;

    @NfcErrorAnnotation(des = "eSE查询卡信息失败",
            vivoCode = 1203)
    public static final int DATA_CARD_1203 = 20407;

    @NfcErrorAnnotation(des = "更新服务目前处维护状态",
            vivoCode = 1301)
    public static final int DATA_CARD_UPDATE_SERVER_NOT_READY = 20408;

    @NfcErrorAnnotation(des = "卡片未开通，更新服务不可用",
            vivoCode = 1302)
    public static final int DATA_UPDATE_SERVER_NOT_READY_NO_CARD = 20409;

    @NfcErrorAnnotation(des = "已有更新存疑订单，可调用更新接口重试",
            vivoCode = 1303)
    public static final int DATA_VIVO_ERROR_EXIST_DOUBT_ORDER = 20410;

    @NfcErrorAnnotation(des = "未知错误码，钱包方反馈不返回此错误码",
            vivoCode = 1304)
    public static final int DATA_VIVO_1304 = 20411;

    @NfcErrorAnnotation(des = "卡片服务目前处于维护状态",
            vivoCode = 1401)
    public static final int DATA_VIVO_1401 = 20412;

    @NfcErrorAnnotation(des = "未知错误码，钱包方反馈不返回此错误码",
            vivoCode = 1402)
    public static final int DATA_VIVO_1402 = 20413;

    @NfcErrorAnnotation(des = "卡片在服务器侧记录已开通",
            vivoCode = 1406)
    public static final int DATA_VIVO_1406 = 20414;

    @NfcErrorAnnotation(des = "目标卡片有开卡存疑订单，不再支持新开卡，(应直接调开卡接口重试)",
            vivoCode = 1407)
    public static final int DATA_VIVO_1407 = 20415;

    @NfcErrorAnnotation(des = "目标卡已有删卡存疑",
            vivoCode = 1408)
    public static final int DATA_VIVO_1408 = 20416;

    @NfcErrorAnnotation(des = "卡片已在服务器侧记录已开通并且非当前vivo 账号开通（应先删除卡片再开卡）",
            vivoCode = 1409)
    public static final int DATA_VIVO_1409 = 20417;

    @NfcErrorAnnotation(des = "卡片未开通，不能删卡",
            vivoCode = 1501)
    public static final int DATA_VIVO_1501 = 20418;

    @NfcErrorAnnotation(des = "已经有删卡流程，请稍后重试",
            vivoCode = 1502)
    public static final int DATA_VIVO_1502 = 20419;

    @NfcErrorAnnotation(des = "已经有开卡流程，不能删卡，请稍后重试",
            vivoCode = 1503)
    public static final int DATA_VIVO_1503 = 20420;

    @NfcErrorAnnotation(des = "已经有更新流程，不能删卡，请稍后重试",
            vivoCode = 1504)
    public static final int DATA_VIVO_1504 = 20421;

    @NfcErrorAnnotation(des = "当前账号非开卡时账号，请切换账号或删除卡片",
            vivoCode = 1505)
    public static final int DATA_VIVO_1505 = 20422;

    @NfcErrorAnnotation(des = "删卡服务器正在维护",
            vivoCode = 1506)
    public static final int DATA_VIVO_1506 = 20423;

    @NfcErrorAnnotation(des = "调用方没有被授权，签名未加入白名单",
            oppoCode = 10004)
    public static final int ERROR_OPPO_10004 = 20500;

    @NfcErrorAnnotation(des = "钱包没有读取设备状态权限",
            oppoCode = 10005)
    public static final int ERROR_OPPO_10005 = 20501;

    /**
     * Carries both an oppoCode and an xmCode, so this field can be the result under either of
     * those vendor checks.
     */
    @NfcErrorAnnotation(des = "无该接口访问权限",
            oppoCode = 10008,
            xmCode = 20)
    public static final int ERROR_OPPO_10008 = 20502;

    @NfcErrorAnnotation(des = "目标卡片不是本App支持的卡片",
            oppoCode = 10009)
    public static final int ERROR_OPPO_10009 = 20503;

    @NfcErrorAnnotation(des = "钱包不是默认付款应用",
            oppoCode = 10010)
    public static final int ERROR_OPPO_10010 = 20504;

    @NfcErrorAnnotation(des = "网络连接失败",
            oppoCode = 10082)
    public static final int ERROR_OPPO_10082 = 20505;

    @NfcErrorAnnotation(des = "服务不可用",
            oppoCode = 10083)
    public static final int ERROR_OPPO_10083 = 20506;

    @NfcErrorAnnotation(des = "指令执行失败",
            oppoCode = 10504)
    public static final int ERROR_OPPO_10504 = 20507;

    @NfcErrorAnnotation(des = "当前指令为空，请重新获取指令传递",
            oppoCode = 10505)
    public static final int ERROR_OPPO_10505 = 20508;

    @NfcErrorAnnotation(des = "请求指令失败1",
            oppoCode = 10506)
    public static final int ERROR_OPPO_10506 = 20509;

    @NfcErrorAnnotation(des = "访问接口无权限",
            oppoCode = 20201)
    public static final int ERROR_OPPO_20201 = 20510;

    @NfcErrorAnnotation(des = "默认返回错误码",
            oppoCode = 20301)
    public static final int ERROR_OPPO_20301 = 20511;

    @NfcErrorAnnotation(des = "机型不支持eSE芯片",
            oppoCode = 10007)
    public static final int ERROR_OPPO_10007 = 20512;

    @NfcErrorAnnotation(des = "用户切换了oppo帐号,需要删除原有帐号下的车钥匙",
            oppoCode = 9)
    public static final int ERROR_OPPO_9 = 20513;

    /**
     * The SIM codes carry no NfcErrorAnnotation. getErrorMsg never maps a vendor code to them, and
     * getDesc returns an empty string for 20600 to 20602.
     */
    public static final int ERROR_SIM_20600 = 20600;

    public static final int ERROR_SIM_20601 = 20601;

    public static final int ERROR_SIM_20602 = 20602;

    /**
     * 获取错误码描述
     *
     * @param errorCode 错误码
     * @return 错误描述
     */
    public static String getDesc(int errorCode) {
        // getDeclaredFields returns the constants in no guaranteed order. When two fields share a
        // value, as 20226 and 20228 do, which one is found first is not fixed.
        Field[] fields = NfcErrorCode.class.getDeclaredFields();
        // Stays null when no field holds errorCode, which leads to the empty string at the end.
        Field field = null;
        for (Field error : fields) {
            // If reading a field fails, value stays -1, so a call with errorCode -1 would stop on
            // that field. No constant here equals -1.
            int value = -1;
            try {
                // The object argument is ignored for static fields, so passing the Class object
                // works. The value read is the SDK code, not a vendor code.
                value = error.getInt(NfcErrorCode.class);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // The first match ends the loop. For example, getDesc(20109) stops on
            // ERROR_NFC_DISABLED and returns its des.
            if (value == errorCode) {
                field = error;
                break;
            }
        }
        if (field != null) {
            NfcErrorAnnotation annotation = field.getAnnotation(NfcErrorAnnotation.class);
            // A matched field without the annotation, such as ERROR_SIM_20600, falls through to
            // the empty string.
            if (annotation != null) {
                return annotation.des();
            }
        }
        // Unknown codes give an empty string rather than null, since annotation members cannot be
        // null.
        return "";
    }

    /**
     * 根据当前厂商的错误码，映射为SDK错误码及描述
     */
    public static ErrorMessage getErrorMsg(int errorCode, String msg) {
        // A non-empty msg is kept as the description. Otherwise getDesc looks errorCode up as an
        // SDK value, so a vendor code equal to no SDK value yields an empty description unless a
        // field below matches.
        String description = TextUtils.isEmpty(msg) ? getDesc(errorCode) : msg;
        // Starts as the unmapped code, so an unknown vendor code such as 12345 comes back
        // unchanged with the description chosen above.
        ErrorMessage errorMessage = new ErrorMessage(errorCode, description);
        try {
            // Loads this same class by its full name. If that name stops resolving, for example
            // after a rename, the exception is caught below and the unmapped result is returned.
            Class<?> klass = Class.forName("com.quariria.key.nfc.utils.NfcErrorCode");
            Field[] fields = klass.getDeclaredFields();
            // The loop never breaks, so when several fields match, each overwrites the previous
            // one and the last field read decides the result.
            for (Field field : fields) {
                // Fields without the annotation, such as the SIM codes, are skipped, which also
                // guarantees annotation is non-null below.
                if (field.isAnnotationPresent(NfcErrorAnnotation.class)) {
                    NfcErrorAnnotation annotation = field.getAnnotation(NfcErrorAnnotation.class);
                    // The four vendor checks are separate ifs, not else-ifs, so each field is
                    // compared on every attribute whose vendor check is true. For example, under
                    // isVivo an incoming 1003 matches ERROR_NFC_DISABLED, so errorCode becomes
                    // 20109 and the description becomes its des.
                    if (Hardware.isVivo() && annotation.vivoCode() == errorCode) {
                        errorMessage.errorCode = field.getInt(klass);
                        errorMessage.errorMessage = annotation.des();
                    }
                    // A match replaces both fields, so a msg supplied by the caller is lost
                    // whenever any check matches.
                    if (Hardware.isHuaWei() && annotation.hwCode() == errorCode) {
                        errorMessage.errorCode = field.getInt(klass);
                        errorMessage.errorMessage = annotation.des();
                    }
                    if (Hardware.isXiaoMi() && annotation.xmCode() == errorCode) {
                        errorMessage.errorCode = field.getInt(klass);
                        errorMessage.errorMessage = annotation.des();
                    }
                    if (Hardware.isOppo() && annotation.oppoCode() == errorCode) {
                        errorMessage.errorCode = field.getInt(klass);
                        errorMessage.errorMessage = annotation.des();
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as ClassNotFoundException or IllegalAccessException, is
            // logged with the Response class name as the tag. The result keeps whatever values
            // were set before the failure.
            LogUtils.e(Response.class.getSimpleName(), e.toString());
        }
        // Never null. If nothing matched, it carries the incoming code unchanged.
        return errorMessage;
    }

    /**
     * Mutable holder returned by getErrorMsg. Its fields start as the incoming code and
     * description and are overwritten in place when a field matches.
     */
    public static class ErrorMessage {
        /**
         * SDK code after mapping, or the vendor code if nothing matched.
         */
        public int errorCode;
        public String errorMessage;

        public ErrorMessage(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

}
