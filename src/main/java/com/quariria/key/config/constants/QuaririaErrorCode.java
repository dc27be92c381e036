/*
 * Maps integer status codes from the key SDK to Chinese descriptions that can be shown to the
 * user. Each public static int constant carries a DKErrorCodeAnnotation whose description is the
 * text for that code. The values fall into loose bands: 0 to 3 for basic results, 1000s for
 * environment and permissions, 2000s for key sharing, 3000s for input and service, 4000s for
 * connection, 5000s for vehicle control, 6000s for configuration, 7000s for calibration, 8800s for
 * the wallet and NFC, and 9800s for the security component TA. getErrorCodeDes finds the text by
 * scanning these fields through reflection at call time, so a constant added with the annotation
 * becomes resolvable with no further registration.
 */
package com.quariria.key.config.constants;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.annotation.DKErrorCodeAnnotation;

import java.lang.reflect.Field;

/**
 * Error code of all SDK
 */
public class QuaririaErrorCode {

    /**
     * 执行成功
     */
    @DKErrorCodeAnnotation(description = "执行成功")
    public static final int OK = 0;

    /**
     * TA尚未安装
     */
    @DKErrorCodeAnnotation(description = "TA尚未安装")
    public static final int NOT_INSTALL_TA = 3;

    /**
     * 执行失败
     */
    @DKErrorCodeAnnotation(description = "执行失败")
    public static final int FAILED = 1;

    /**
     * The device is in an unsafe environment
     */
    @DKErrorCodeAnnotation(description = "抱歉，您的设备当前存在不安全因素，无法进行此项操作")
    public static final int UN_SAFETY = 1000; // 不安全

    /**
     * Network exception, security initialization not possible
     */
    @DKErrorCodeAnnotation(description = "您的手机网络异常，无法进行安全初始化")
    public static final int NOT_NET_INIT = 1001;

    /**
     * This function does not have permissions
     */
    @DKErrorCodeAnnotation(description = "无此操作权限")
    public static final int No_Permission = 1004;

    /**
     * TEE_ID does not match
     */
    @DKErrorCodeAnnotation(description = "您的手机安全环境存在异常，请退出账号后重新登录")
    public static final int TEE_ID_NOT_MATCH = 1006;

    /**
     * Mobile security application service occur anomalies ,need to reinstall
     */
    @DKErrorCodeAnnotation(description = "SDK安全组件安装失败，需要卸载App重新初始化")
    public static final int TA_INSTALL_FAIL_NEED_UNINSTALL = 9899;

    /**
     * Other anomalies information
     */
    @DKErrorCodeAnnotation(description = "其他异常信息")
    public static final int OTHER = 9999;

    /**
     * 安全组件没有上下文
     */
    @DKErrorCodeAnnotation(description = "无上下文")
    public static final int NO_CONTEXT = -100;

    /**
     * Security initialization not performed yet
     */
    @DKErrorCodeAnnotation(description = "尚未进行安全初始化操作")
    public static final int NOT_INIT = 1010;

    /**
     * Not authorized location permissions
     */
    @DKErrorCodeAnnotation(description = "未授权定位权限")
    public static final int ACCESS_COARSE_LOCATION = 1011;

    /**
     * Not authorized writing permissions
     */
    @DKErrorCodeAnnotation(description = "未授权写权限")
    public static final int WRITE_EXTERNAL_STORAGE = 1013;

    /**
     * 未授权读权限
     */
    @DKErrorCodeAnnotation(description = "未授权读权限")
    public static final int READ_EXTERNAL_STORAGE = 1014;

    /**
     * 定位服务未开启
     */
    @DKErrorCodeAnnotation(description = "定位服务未开启，连接失败")
    public static final int NO_LOCATION_PERMISSION = 1015;

    /**
     * 未授权手机状态权限
     */
    @DKErrorCodeAnnotation(description = "未授权手机状态权限")
    public static final int READ_PHONE_STATE = 1012;

    /**
     * Exception car information ,the operation is not owner
     */
    @DKErrorCodeAnnotation(description = "异常车辆信息，无法进行此项操作")
    public static final int VEHICLE_UN_TRUST = 1022;

    /**
     * 手机未在车内
     */
    @DKErrorCodeAnnotation(description = "手机未在车内")
    public static final int PHONE_NOT_IN_CAR = 1023;
    /**
     * 蓝牙配对失败
     */
    @DKErrorCodeAnnotation(description = "蓝牙配对失败")
    public static final int PAIR_FAILED = 1032;

    /**
     * 车辆未点火
     */
    @DKErrorCodeAnnotation(description = "车辆未点火")
    public static final int VEHICLE_UN_IGNITION = 1024;

    /**
     * 钥匙激活超时
     */
    @DKErrorCodeAnnotation(description = "钥匙激活超时")
    public static final int KEY_ACTIVATION_TIMEOUT = 1025;

    /**
     * 钥匙激活失败
     */
    @DKErrorCodeAnnotation(description = "激活失败")
    public static final int KEY_ACTIVATION_FAILED = 1026;

    /**
     * 后台数据异常 ,TE UUID不一致
     */
    @DKErrorCodeAnnotation(description = "后台数据异常，TE UUID不一致")
    public static final int TE_UUID_NOT_MATCHED = 1027;

    /**
     * 钥匙无效
     */
    @DKErrorCodeAnnotation(description = "钥匙无效")
    public static final int KEY_INVALID = 2011;

    /**
     * 蓝牙未开启
     */
    @DKErrorCodeAnnotation(description = "蓝牙未开启")
    public static final int NOT_ENABLE_BLE = 4001;

    /**
     * 校准操作异常终止
     */
    @DKErrorCodeAnnotation(description = "校准操作异常终止")
    public static final int MATCH_ERROR = 7002;

    /**
     * 操作系统版本过低
     */
    @DKErrorCodeAnnotation(description = "操作系统版本过低")
    public static final int LOW_VERSION_SYSTEM = 6001;

    /**
     * 网络未开启
     */
    @DKErrorCodeAnnotation(description = "网络异常，请检查您的网络状况")
    public static final int NOT_ENABLE_NETWORK = 4000;


    /**
     * 蓝牙版本过低
     */
    @DKErrorCodeAnnotation(description = "蓝牙版本过低")
    public static final int LOW_VERSION_BLE = 6002;

    /**
     * 不支持数字钥匙功能
     */
    @DKErrorCodeAnnotation(description = "不支持数字钥匙功能")
    public static final int NOT_SUPPORT_VCK = 6000;

    /**
     * 未设置车辆蓝牙设备名称前缀
     */
    @DKErrorCodeAnnotation(description = "未设置车辆蓝牙设备名称前缀")
    public static final int BLE_NAME_PREFIX_NOT_SET = 6301;

    /**
     * 未设置蓝牙设备名称类型
     */
    @DKErrorCodeAnnotation(description = "未设置蓝牙设备名称类型")
    public static final int BLE_NAME_TYPE_NOT_SET = 6302;

    /**
     * 未设置车辆激活方式
     */
    @DKErrorCodeAnnotation(description = "未设置车辆激活方式")
    public static final int BLE_ACTIVE_TYPE_NOT_SET = 6303;

    /**
     * 未设置RTC校准方式
     */
    @DKErrorCodeAnnotation(description = "未设置RTC校准方式")
    public static final int BLE_RTC_CALIBRATION_TYPE_NOT_SET = 6304;

    /**
     * 未设置蓝牙广播类型
     */
    @DKErrorCodeAnnotation(description = "未设置蓝牙广播类型")
    public static final int BLE_ADVERTISING_TYPE_NOT_SET = 6305;

    /**
     * 未设置定位方式
     */
    @DKErrorCodeAnnotation(description = "未设置定位方式")
    public static final int BLE_LOCATION_TYPE_NOT_SET = 6306;

    /**
     * 未设置是否开启个性化设置
     */
    @DKErrorCodeAnnotation(description = "未设置是否开启个性化设置")
    public static final int BLE_PERSONALIZED_SETTING_STATUS_NOT_SET = 6307;

    /**
     * 未设置通讯协议版本
     */
    @DKErrorCodeAnnotation(description = "未设置通讯协议版本")
    public static final int BLE_PROTOCOL_VERSION_NOT_SET = 6308;

    /**
     * 连接车端的时候匹配超时
     */
    @DKErrorCodeAnnotation(description = "车辆连接超时")
    public static final int VEHICLE_CONNECT_TIMEOUT = 4007;

    /**
     * 搜索并连接车端失败
     */
    @DKErrorCodeAnnotation(description = "车辆连接失败")
    public static final int VEHICLE_CONNECT_FAIL = 4009;

    /**
     * 扫描没有找到车端
     */
    @DKErrorCodeAnnotation(description = "未搜索到车辆")
    public static final int VEHICLE_SCAN_NO_FIND = 4010;


    /**
     * 校准操作超时
     */
    @DKErrorCodeAnnotation(description = "校准操作超时")
    public static final int MATCH_TIMEOUT = 7001;

    /**
     * 车端已注销
     */
    @DKErrorCodeAnnotation(description = "车端已注销")
    public static final int VEHICLE_DISABLED = 1100;

    /**
     * 无效的条件参数
     */
    @DKErrorCodeAnnotation(description = "抱歉，您的输入有误")
    public static final int INVALID_INPUT = 3000;

    /**
     * 您的操作过于频繁，请稍候再试
     */
    @DKErrorCodeAnnotation(description = "您的操作过于频繁，请稍候再试")
    public static final int RUNNING = 3001;

    /**
     * 服务端异常
     */
    @DKErrorCodeAnnotation(description = "服务端异常")
    public static final int INVALID_SERVICE = 3003;

    /**
     * 操作超时
     */
    @DKErrorCodeAnnotation(description = "操作超时")
    public static final int TIMEOUT = 3002;

    /**
     * 正在执行中
     */
    @DKErrorCodeAnnotation(description = "正在执行中")
    public static final int IS_MATCHING = 7000;

    /**
     * 钥匙已撤销
     */
    @DKErrorCodeAnnotation(description = "钥匙已撤销")
    public static final int KEY_HAS_REVOKED = 2001;

    /**
     * 钥匙已过期
     */
    @DKErrorCodeAnnotation(description = "钥匙已过期")
    public static final int KEY_TIMEOUT = 2002;

    /**
     * 分享钥匙超出可分享的个数
     */
    @DKErrorCodeAnnotation(description = "超出可分享的钥匙个数")
    public static final int KEY_TOO_MACH = 2003;

    /**
     * 分享钥匙的时间太长
     */
    @DKErrorCodeAnnotation(description = "分享钥匙的时间太长")
    public static final int KEY_TOO_LONG = 2004;

    /**
     * 授权码输入有误
     */
    @DKErrorCodeAnnotation(description = "授权码输入有误")
    public static final int AUTH_CODE_ERROR = 2005;

    /**
     * 授权码已过期
     */
    @DKErrorCodeAnnotation(description = "授权码已过期")
    public static final int AUTH_CODE_OVERTIME = 2006;

    /**
     * 分享的时间有误 结束时间必须大于开始时间
     */
    @DKErrorCodeAnnotation(description = "分享的时间有误，结束时间必须大于开始时间")
    public static final int ERROR_END_TIME_START = 2007;

    /**
     * 分享的时间有误 结束时间必须大于创建时间
     */
    @DKErrorCodeAnnotation(description = "分享的时间有误，结束时间必须大于创建时间")
    public static final int ERROR_END_TIME_CURRENT = 2008;

    /**
     * 不能重复分享
     */
    @DKErrorCodeAnnotation(description = "不能重复分享")
    public static final int KEY_REPEAT_SHARE = 2000;

    /**
     * 不能再次分享钥匙
     */
    @DKErrorCodeAnnotation(description = "不能再次分享钥匙")
    public static final int MIS_MATCHED_SHARE_KEY_TYPE = 1019;

    /**
     * 钥匙未生效
     */
    @DKErrorCodeAnnotation(description = "钥匙未生效")
    public static final int KEY_UNENFORCED = 2012;

    /**
     * 不能分享钥匙给自己
     */
    @DKErrorCodeAnnotation(description = "不能分享钥匙给自己")
    public static final int SHARE_TO_SELF = 2010;

    /**
     * 钥匙未下载
     */
    @DKErrorCodeAnnotation(description = "钥匙未下载")
    public static final int KEY_UN_DOWNLOAD = 2015;

    /**
     * 钥匙被冻结
     */
    @DKErrorCodeAnnotation(description = "钥匙被冻结")
    public static final int KEY_FROZEN = 2016;

    /**
     * 钥匙不存在
     */
    @DKErrorCodeAnnotation(description = "钥匙不存在")
    public static final int KEY_NON_EXISTENT = 2017;

    /**
     * 不能重新下载钥匙
     */
    @DKErrorCodeAnnotation(description = "不能重新下载钥匙")
    public static final int KEY_DISALLOW_REDOWNLOAD = 2018;

    /**
     * 钥匙被冻结不能下载
     */
    @DKErrorCodeAnnotation(description = "钥匙被冻结不能下载")
    public static final int KEY_FROZEN_DISALLOW_REDOWNLOAD = 2019;

    /**
     * 被分享人钥匙被冻结不能分享
     */
    @DKErrorCodeAnnotation(description = "被分享人钥匙被冻结不能分享")
    public static final int USER_FROZEN_DISALLOW_SHARE = 2020;

    /**
     * 被授权钥匙被冻结无法撤销
     */
    @DKErrorCodeAnnotation(description = "被授权钥匙被冻结无法撤销")
    public static final int FROZEN_LIMITED_KEY_DISALLOW_REVOKE = 2021;

    /**
     * 分享钥匙有效期不得超过自身钥匙有效期
     */
    @DKErrorCodeAnnotation(description = "分享钥匙有效期不得超过自身钥匙有效期")
    public static final int KEY_MISMATCHED_TIME = 2022;

    /**
     * 钥匙已被冻结
     */
    @DKErrorCodeAnnotation(description = "钥匙已被冻结")
    public static final int SHARED_KEY_HAS_BEEN_FROZEN = 2023;

    /**
     * 钥匙需要更新
     */
    @DKErrorCodeAnnotation(description = "分享钥匙需要更新")
    public static final int SHARED_KEY_NEED_UPDATA = 2026;

    /**
     * 手机sim卡不存在
     */
    @DKErrorCodeAnnotation(description = "手机SIM卡不存在")
    @Deprecated
    public static final int DEVICE_NOT_SIM = 4005;

    /**
     * 手机号发生变更
     */
    @DKErrorCodeAnnotation(description = "手机号发生变更")
    public static final int MOBILE_NUMBER_CHANGED = 4002;

    /**
     * 手机sim卡信息变更
     */
    @DKErrorCodeAnnotation(description = "手机SIM卡信息变更")
    @Deprecated
    public static final int DEVICE_CHANGE_SIM = 4004;

    /**
     * 车辆未连接
     */
    @DKErrorCodeAnnotation(description = "车辆未连接")
    public static final int DISCONNECT_VEHICLE = 4006;

    /**
     * 超过最大可同时连接车辆数
     */
    @DKErrorCodeAnnotation(description = "超过最大可同时连接车辆数")
    public static final int OVER_MAX_CONNECT_LIMIT = 4012;

    /**
     * MTU设置失败
     */
    @DKErrorCodeAnnotation(description = "MTU设置失败")
    public static final int SET_MTU_FAIL = 4015;

    /**
     * 车辆已被绑定
     */
    @DKErrorCodeAnnotation(description = "车辆已被绑定")
    public static final int VEHICLE_IS_BOUND = 1020;

    /**
     * 自动连接车辆失败
     */
    @DKErrorCodeAnnotation(description = "自动连接车辆失败")
    public static final int VEHICLE_AUTO_CONNECT_FAILED = 4011;

    /**
     * 非自有车辆无法进行此操作
     */
    @DKErrorCodeAnnotation(description = "非自有车辆无法进行此操作")
    public static final int VEHICLE_IS_NOT_BOUND = 1021;

    /**
     * 重复的手机号码
     */
    @DKErrorCodeAnnotation(description = "重复的手机号码")
    public static final int ACCOUNT_REPEATED_MOBILE_NO = 4008;

    /**
     * SBM执行操作已超时
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为SBM执行操作已超时")
    public static final int RUN_TIMEOUT = 5107;


    /**
     * 门锁已上锁
     */
    @DKErrorCodeAnnotation(description = "车门已上锁")
    public static final int DOOR_LOCKED = 5200;

    /**
     * 天窗已关闭
     */
    @DKErrorCodeAnnotation(description = "天窗已关闭")
    public static final int SKYLIGHT_CLOSED = 5201;

    /**
     * 天窗已打开
     */
    @DKErrorCodeAnnotation(description = "天窗已打开")
    public static final int SKYLIGHT_OPENED = 5202;

    /**
     * 双闪灯已打开
     */
    @DKErrorCodeAnnotation(description = "双闪灯已打开")
    public static final int DOUBLE_FLASH_ON = 5203;

    /**
     * 左前门车窗已关闭
     */
    @DKErrorCodeAnnotation(description = "左前门车窗已关闭")
    public static final int LEFT_FONT_DOOR_CLOSED = 5204;

    /**
     * 四门车窗已关闭
     */
    @DKErrorCodeAnnotation(description = "四门车窗已关闭")
    public static final int DOOR_WINDOW_CLOSED = 5205;

    /**
     * 四门车窗已打开
     */
    @DKErrorCodeAnnotation(description = "四门车窗已打开")
    public static final int DOOR_WINDOW_OPENED = 5206;

    /**
     * 尾门已经关闭
     */
    @DKErrorCodeAnnotation(description = "尾门已关闭")
    public static final int TAILGATE_CLOSED = 5207;

    /**
     * 尾门已打开
     */
    @DKErrorCodeAnnotation(description = "尾门已打开")
    public static final int TAILGATE_OPENED = 5208;


    /**
     * Command Unapproved
     */
    @DKErrorCodeAnnotation(description = "钥匙认证未通过")
    public static final int COMMAND_UN_APPROVED = 5002;

    /**
     * 发动机未启动
     */
    @DKErrorCodeAnnotation(description = "执行失败，发动机未启动")
    public static final int ENGINE_NO_STARTED = 5104;

    /**
     * Execution failed, command error
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为控制指令错误")
    public static final int ERR_ORDER = 5106;

    /**
     * 车门未关闭
     */
    @DKErrorCodeAnnotation(description = "执行失败，车门未关闭")
    public static final int OPEN_DOOR = 5105;


    /**
     * 执行失败，车辆未设防
     */
    @DKErrorCodeAnnotation(description = "执行失败，车辆未设防")
    public static final int NO_DEFENCE = 5102;

    /**
     * 执行失败，车辆未断电
     */
    @DKErrorCodeAnnotation(description = "执行失败，车辆电源未退电")
    public static final int NO_POWER_OFF = 5101;

    /**
     * 执行失败，蓄电池电压不正常
     */
    @DKErrorCodeAnnotation(description = "执行失败，蓄电池电压不正常")
    public static final int BATTERY_ABNORMAL = 5100;

    /**
     * 执行失败，车辆不处于远程控制状态
     */
    @DKErrorCodeAnnotation(description = "执行失败，车辆不处于远程控制状态")
    public static final int PEPS_NO_CTRL = 5103;

    /**
     * 执行失败，车辆通讯异常
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为车辆通讯异常")
    public static final int CAN_CONN = 5108;

    /**
     * 执行失败，权限不足
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为权限不足")
    public static final int PERMISSION_NO_ENOUGH = 5109;

    /**
     * 执行失败，安全认证失败，请重新连接车辆
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为安全认证失败，请重新连接车辆")
    public static final int SECURE_COMMUNICATION_ERROR = 5110;

    /**
     * 执行失败，原因为等待执行中断
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为等待执行中断")
    public static final int WAIT_INTERRUPT = 5112;

    /**
     * 执行失败，原因为SDK执行失败
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为SDK执行失败")
    public static final int SDK_RUN_FAIL = 5113;

    /**
     * RTC模块出现异常，请去4S店维修
     */
    @DKErrorCodeAnnotation(description = "RTC模块出现异常，请去4S店维修")
    public static final int UN_RTC = 5114;

    /**
     * 执行失败，原因为执行操作频繁
     */
    @DKErrorCodeAnnotation(description = "执行失败，原因为执行操作频繁")
    public static final int ORDER_QUICK = 5111;

    /**
     * 车控指令失败
     */
    @DKErrorCodeAnnotation(description = "车控指令失败")
    public static final int RKE_FAILURE = 5007;

    /**
     * 车端状态出错
     */
    @DKErrorCodeAnnotation(description = "车端状态出错")
    public static final int VEHICLE_STATUS_ERROR = 5008;

    /**
     * TBOX已休眠处于紧急模式
     */
    @DKErrorCodeAnnotation(description = "TBOX已休眠处于紧急模式")
    public static final int TBOX_STATE_OF_EMERGENCY = 5009;


    ///////ta
    /**
     * 安全组件TA应用命令认证失败
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令认证失败")
    public static final int TA_COMMAND_AUTH_ERROR = 9803;
    /**
     * 安全组件TA应用命令不能执行，状态错误(比如没有完成认证就进行车控 指令的加密算 mac 请求等)
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令不能执行，状态错误(比如没有完成认证就进行车控 指令的加密算 mac 请求等)")
    public static final int TA_STATE_ERROR = 9802;

    /**
     * 安全组件TA应用命令输入参数长度错误
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令输入参数长度错误")
    public static final int TA_PARAM_LENGTH_ERROR = 9801;

    /**
     * 安全组件TA应用命令输入参数内容错误
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令输入参数内容错误")
    public static final int TA_PARAM_DATA_ERROR = 9804;

    /**
     * 安全组件TA应用命令输入参数类型错误
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令输入参数类型错误")
    public static final int TA_PARAM_TYPE_ERROR = 9807;

    /**
     * 安全组件TA应用命令输入数据过长，TA无法处理
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令输入数据过长，TA无法处理")
    public static final int TA_PARAM_TOO_LONG = 9806;

    /**
     * 安全组件TA提供的buffer太小，不足以容纳输出数据
     */
    @DKErrorCodeAnnotation(description = "安全组件TA提供的buffer太小，不足以容纳输出数据")
    public static final int TA_BUFFER_TOO_SMALL = 9809;

    /**
     * 安全组件TA找不到数据
     */
    @DKErrorCodeAnnotation(description = "安全组件TA找不到数据")
    public static final int TA_NO_DATA = 9808;

    /**
     * 安全组件TA应用命令不支持
     */
    @DKErrorCodeAnnotation(description = "安全组件TA应用命令不支持\t")
    public static final int TA_COMMAND_NOT_SUPPORT = 9805;

    /**
     * 安全组件TA 其他通用错误
     */
    @DKErrorCodeAnnotation(description = "安全组件TA其他通用错误")
    public static final int TA_COMMON_ERROR = 9800;

    /**
     * 查询Pass信息超时
     */
    @DKErrorCodeAnnotation(description = "查询Pass信息超时")
    public static final int HUAWEI_WALLET_QUERY_PASS_TIME_OUT = 8801;

    /**
     * 添加Pass到钱包超时
     */
    @DKErrorCodeAnnotation(description = "添加Pass到钱包超时")
    public static final int HUAWEI_WALLET_ADD_PASS_TIME_OUT = 8802;

    /**
     * 检查是否可添加Pass超时
     */
    @DKErrorCodeAnnotation(description = "检查是否可添加Pass超时")
    public static final int HUAWEI_WALLET_CAN_ADD_PASS_TIME_OUT = 8800;

    /**
     * 检查是否支持NFC超时
     */
    @DKErrorCodeAnnotation(description = "检查是否支持NFC超时")
    public static final int QUERY_SUPPORT_NFC_TIME_OUT = 8810;

    /**
     * 向钱包请求个性化数据失败
     */
    @DKErrorCodeAnnotation(description = "向钱包请求个性化数据失败")
    public static final int HW_WALLET_PERSONALIZE_REQUEST_FAILED = 8806;

    /**
     * 钱包输出的Session秘钥材料不合法
     */
    @DKErrorCodeAnnotation(description = "钱包输出的Session秘钥材料不合法")
    public static final int HUAWEI_WALLET_SESSION_DATA_ILLEGAL = 8805;

    /**
     * SDK存储钥匙失败
     */
    @DKErrorCodeAnnotation(description = "SDK存储钥匙失败")
    public static final int HUAWEI_WALLET_LOCAL_SAVE_ERROR = 8803;

    /**
     * 激活成功，写卡失败
     */
    @DKErrorCodeAnnotation(description = "激活成功，写卡失败")
    public static final int HUAWEI_WALLET_WRITE_MASTER_KEY_FAILED = 8807;

    /**
     * 跟钱包握手数据为空
     */
    @DKErrorCodeAnnotation(description = "跟钱包握手数据为空")
    public static final int HUAWEI_WALLET_CREATE_SESSION_EMPTY = 8804;


    /**
     * 钱包接口异常
     */
    @DKErrorCodeAnnotation(description = "钱包接口异常，请重试")
    public static final int WALLET_CONNECT_ERROR = 8900;

    /**
     * 在其他设备开通Key.
     */
    @DKErrorCodeAnnotation(description = "已在其他设备开通")
    public static final int OTHER_DEVICE_HAS_ENABLE = 8896;

    /**
     * 卡片无效，需重新开通.
     */
    @DKErrorCodeAnnotation(description = "卡片无效，请重新开通")
    public static final int NFC_KEY_IS_INVALID = 8897;


    /**
     * 当前设备已开通NFC数字钥匙.
     */
    @DKErrorCodeAnnotation(description = "当前设备已开通NFC数字钥匙")
    public static final int NFC_KEY_IS_EXIST = 8898;

    /**
     * 设备不支持NFC数字钥匙.
     */
    @DKErrorCodeAnnotation(description = "设备不支持NFC数字钥匙")
    public static final int THE_DEVICE_NOT_SUPPORT_NFC = 8899;

    /**
     * 当前登录用户不是车主.
     */
    @DKErrorCodeAnnotation(description = "当前用户不是车主")
    public static final int CURRENT_USER_NOT_OWNER = 8895;



    ////NFC

    /**
     * NFC:通用错误.
     */
    @DKErrorCodeAnnotation(description = "NFC:通用错误")
    public static final int NFC_WALLET_COMMON_ERROR = 8892;
    /**
     * NFC:未安装钱包.
     */
    @DKErrorCodeAnnotation(description = "NFC:未安装钱包")
    public static final int NFC_WALLET_NOT_INSTALL = 8893;

    /**
     * NFC:钱包版本过低.
     */
    @DKErrorCodeAnnotation(description = "NFC:钱包版本过低")
    public static final int NFC_WALLET_VERSION_LOWER = 8894;

    /**
     * Looks up the annotated description of an error code; returns an empty string when none matches.
     */
    public static String getErrorCodeDes(int i) {
        // getDeclaredFields returns every field declared directly in this class, whatever its
        // access, but no inherited ones. The array is built again on each call and nothing is
        // cached, so every lookup is a linear scan over all the constants. Reflection does not
        // guarantee the order of the returned array, so the scan order is not the order in which
        // the constants are written.
        Field[] declaredFields = QuaririaErrorCode.class.getDeclaredFields();
        // The try block wraps the whole loop rather than each field. An IllegalAccessException on
        // any one field therefore ends the search at once instead of moving on to the next field,
        // and control jumps to the catch and then to the final empty-string return.
        try {
            // The scan returns on the first field that matches. No two constants currently share a
            // value. If a duplicate were added, which description is returned would depend on the
            // unspecified reflection order.
            for (Field field : declaredFields) {
                // Fields that lack the annotation give null here and are skipped, so only
                // annotated constants can ever be matched. Constants marked @Deprecated, such as
                // DEVICE_NOT_SIM and DEVICE_CHANGE_SIM, still carry the annotation and so still
                // resolve to their text.
                DKErrorCodeAnnotation annotation = field.getAnnotation(DKErrorCodeAnnotation.class);
                // The && short-circuits, so field.get runs only for annotated fields. For a static
                // field the object argument to get is ignored, and the int value comes back boxed
                // as an Integer. The int parameter i is autoboxed to Integer for equals, which
                // compares numeric values, so negative codes such as NO_CONTEXT (-100) match
                // correctly. An annotated field of another type, for example a long, would box to
                // a different wrapper class and never be equal.
                if (annotation != null && field.get(QuaririaErrorCode.class).equals(i)) {
                    // The annotation text is returned exactly as written. For example,
                    // getErrorCodeDes(4010) returns "未搜索到车辆". TA_COMMAND_NOT_SUPPORT (9805)
                    // returns its text with a trailing tab character, because that tab is part of
                    // its annotation string.
                    return annotation.description();
                }
            }
        } catch (IllegalAccessException e) {
            // The exception is handed to LogUtils.e, tagged with this class, and is not rethrown.
            // Execution then falls through to the final return, so a reflection failure looks to
            // the caller the same as an unknown code.
            LogUtils.e(QuaririaErrorCode.class, e);
        }
        // Reached when no annotated field holds the value, or after the catch above. The method
        // therefore never returns null. For example, getErrorCodeDes(12345) returns "". The empty
        // string does not mean success: OK (0) is annotated and resolves to "执行成功" through the
        // normal path. Callers that need to tell "unknown code" apart from "lookup failed" cannot
        // do so from this return value alone.
        return "";
    }
}
